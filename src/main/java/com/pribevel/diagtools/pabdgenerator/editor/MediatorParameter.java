/*
 * Connects the parameters whose modus is "standard" to the parameter form. initialize makes sure
 * the Pabd has a Parameters container, show rebuilds the table and its valid entries from the
 * standard parameters, and update(TAG_TABLE_PARAMETER) writes each row's edited value and comment
 * back to the parameter with the same name. It has the same structure as MediatorAdvancedParameter
 * but uses the other modus.
 */
package com.pribevel.diagtools.pabdgenerator.editor;

import com.pribevel.diagtools.pabdgenerator.base.Pabd;
import com.pribevel.diagtools.pabdgenerator.base.Parameter;
import com.pribevel.diagtools.pabdgenerator.base.Parameters;
import com.pribevel.diagtools.pabdgenerator.gui.FormularParameter;
import com.pribevel.diagtools.pabdgenerator.gui.TableCheckParameter;

import java.util.List;
import java.util.ListIterator;

public class MediatorParameter
extends Mediator {

    /**
     * Must be set with setFormular before show or update, both of which dereference it without a
     * check.
     */
    FormularParameter formular;

    Parameters parameters;



    /**
     * The class contructor method
     *
     * @param _director a DialogDirector object.
     */
    public MediatorParameter( DialogDirector _director ) {
        super( _director );

    }



    /**
     * Initialer Reste der Pabd Datenstruktur und Anpassungen zur Einpflegung in die Datenstruktur
     *
     */
    public void initialize( Pabd pabd ) {
        // A missing container is replaced with an empty one, so show and update iterate over an
        // empty list instead of failing on null.
        if( pabd.getParameters() == null ) {
            Parameters parameter = new Parameters();
            pabd.setParameters( parameter );
        }

        parameters = pabd.getParameters();
    }



    /**
     * @param _formular a FormularParameter object.
     */
    public void setFormular( FormularParameter _formular ) {
        formular = _formular;
    }



    /**
     * @return a FormularParameter object.
     */
    public FormularParameter getFormular() {
        return formular;
    }



    /**
     * Initialisiere alle Daten für alle Bereiche des Friends
     * Verbinde alle Dateninhalte mit den Objekten des Friends
     */
    public void show() {

        /* Zeige die weiteren qualifizierten Daten des Subfriend */
        showTableParameter();

    }



    /**
     * Diese Methode dient der Aufbereitung der Parameter aus der Pabd in die Parametertabelle
     *
     */
    private void showTableParameter() {
        // Clearing first keeps repeated show calls from duplicating rows or valid entries.
        formular.getTableModelParameter().deleteAll();
        formular.getTableEditorParameter().initValidEntries();

        List parameterList = parameters.getParameter();
        ListIterator it = parameterList.listIterator();

        while( it.hasNext() ) {
            Parameter parameter = (Parameter)it.next();
            // Advanced parameters are left to MediatorAdvancedParameter; a null modus would throw
            // here.
            if( parameter.getModus().equals( PARAMETER_MODUS_STANDARD ) ) {
                formular.getTableModelParameter().insertRow( parameter );
                formular.getTableEditorParameter().addValidEntries( parameter );
            }
        }

    }



    public void update( int iTag ) {

        // Only the parameter-table tag triggers a write-back; any other tag is ignored.
        switch( iTag ) {
            case TAG_TABLE_PARAMETER:
                updateTableParameter();
            break;

            default:
        }

    }



    private void updateTableParameter() {
        int tRowCount = formular.getTableModelParameter().getRowCount();
        for( int i = 0; i < tRowCount; i++ ) {

            // The columns are read by fixed position: the name in column 0, the cell editor in
            // column 2 and the comment in column 3.
            String name = (String)formular.getTableModelParameter().getValueAt( i, 0 );
            String typ = (String)formular.getTableModelParameter().getValueAt( i, 1 );
            TableCheckParameter parameterEditor = (TableCheckParameter)formular.getTableModelParameter().getValueAt( i, 2 );
            String comment = (String)formular.getTableModelParameter().getValueAt( i, 3 );

            //
            //  Hier wird die komplette Tabelle ausgelesen und in die Parameterdatenstruktur
            //  zurück geschrieben.
            //
            List parameterList = parameters.getParameter();
            ListIterator it = parameterList.listIterator();

            // The whole parameter list is scanned for each row. Unmatched rows change nothing, and
            // every standard parameter with an exactly equal name, compared case-sensitively, is
            // updated.
            while( it.hasNext() ) {
                Parameter parameter = (Parameter)it.next();
                if( ( parameter.getModus().equals( PARAMETER_MODUS_STANDARD ) ) && ( parameter.getName().getTextfield().getEntry().getValue().getContent().compareTo( name ) == 0 ) ) {
                    // For example, a row "Speed" whose editor prints "100" sets that parameter's
                    // content to "100" and its description to the row's comment.
                    parameter.getTextfield().getEntry().getValue().setContent( parameterEditor.toString() );
                    parameter.getTextfield().getEntry().setDescription( comment );
                }
            }
        }

    }

}
