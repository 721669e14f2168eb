/*
 * Connects the parameters whose modus is "advanced" to the advanced-parameter form. initialize
 * makes sure the Pabd has a Parameters container and keeps a reference to it. show rebuilds the
 * form table and its valid-entry editor from that container. update(TAG_TABLE_ADVANCED_PARAMETER)
 * writes each table row's edited value and comment back into the matching Parameter objects.
 * Because the container is the one held by the Pabd, write-backs change the Pabd directly.
 */
package com.pribevel.diagtools.pabdgenerator.editor;

import com.pribevel.diagtools.pabdgenerator.base.Pabd;
import com.pribevel.diagtools.pabdgenerator.base.Parameter;
import com.pribevel.diagtools.pabdgenerator.base.Parameters;
import com.pribevel.diagtools.pabdgenerator.gui.FormularAdvancedParameter;
import com.pribevel.diagtools.pabdgenerator.gui.TableCheckParameter;

import java.util.List;
import java.util.ListIterator;

public class MediatorAdvancedParameter
extends Mediator {

    /**
     * Set through setFormular; show and update dereference it without a check, so it must be set
     * before either is called.
     */
    FormularAdvancedParameter formular;

    /**
     * Filled only by initialize; show and update assume it is non-null.
     */
    Parameters parameters;



    /**
     * The class contructor method
     *
     * @param _director a DialogDirector object.
     */
    public MediatorAdvancedParameter( DialogDirector _director ) {
        super( _director );
    }



    /**
     * Initialer Reste der Pabd Datenstruktur und Anpassungen zur Einpflegung in die Datenstruktur
     *
     */
    public void initialize( Pabd pabd ) {
        // An empty container is created when none exists, so the iterations in show and update
        // work on an empty list instead of failing on null.
        if( pabd.getParameters() == null ) {
            Parameters parameter = new Parameters();
            pabd.setParameters( parameter );
        }

        parameters = pabd.getParameters();
    }



    /**
     * @param _formular a FormularAdvancedParameter object.
     */
    public void setFormular( FormularAdvancedParameter _formular ) {
        formular = _formular;
    }



    /**
     * @return a FormularAdvancedParameter object.
     */
    public FormularAdvancedParameter getFormular() {
        return formular;
    }



    /**
     * Initialisiere alle Daten für alle Bereiche des Friends
     * Verbinde alle Dateninhalte mit den Objekten des Friends
     */
    public void show() {

        /* Zeige den weiteren qualifizierten Daten des Subfriend */
        showTableAdvancedParameter();

    }



    /**
     * Diese Methode dient der Aufbereitung der Parameter aus der Pabd in die Parametertabelle
     *
     */
    private void showTableAdvancedParameter() {
        // Clearing the rows and resetting the valid entries first means repeated calls to show
        // rebuild the table instead of appending duplicate rows.
        formular.getTableModelAdvancedParameter().deleteAll();
        formular.getTableEditorAdvancedParameter().initValidEntries();

        List parameterList = parameters.getParameter();
        ListIterator it = parameterList.listIterator();

        while( it.hasNext() ) {
            Parameter parameter = (Parameter)it.next();
            // Only "advanced" parameters are listed here; standard ones are handled by
            // MediatorParameter. A parameter whose modus is null would throw here.
            if( parameter.getModus().equals( PARAMETER_MODUS_ADVANCED ) ) {
                // The row and the valid entries are added together, so the editor knows exactly
                // the parameters that the table shows.
                formular.getTableModelAdvancedParameter().insertRow( parameter );
                formular.getTableEditorAdvancedParameter().addValidEntries( parameter );
            }
        }

    }



    public void update( int iTag ) {

        // Only the advanced-parameter tag is acted on; any other tag reaches the empty default and
        // changes nothing.
        switch( iTag ) {
            case TAG_TABLE_ADVANCED_PARAMETER:
                updateTableParameter();
            break;

            default:
        }

    }



    private void updateTableParameter() {
        // The row count is read once, so the table must not change size while the write-back runs.
        int tRowCount = formular.getTableModelAdvancedParameter().getRowCount();
        for( int i = 0; i < tRowCount; i++ ) {

            // The columns are read by fixed position: 0 is the name used for matching, 2 is the
            // cell editor whose toString() becomes the stored value, and 3 is the description.
            String name = (String)formular.getTableModelAdvancedParameter().getValueAt( i, 0 );
            String typ = (String)formular.getTableModelAdvancedParameter().getValueAt( i, 1 );
            TableCheckParameter parameterEditor = (TableCheckParameter)formular.getTableModelAdvancedParameter().getValueAt( i, 2 );
            String comment = (String)formular.getTableModelAdvancedParameter().getValueAt( i, 3 );

            //
            //  Hier wird die komplette Tabelle ausgelesen und in die Parameterdatenstruktur
            //  zurück geschrieben.
            //
            List parameterList = parameters.getParameter();
            ListIterator it = parameterList.listIterator();

            // Every parameter is scanned for every row, so the cost is rows times parameters. A
            // row whose name matches no advanced parameter is ignored, and if two advanced
            // parameters share a name, both receive the row's value.
            while( it.hasNext() ) {
                Parameter parameter = (Parameter)it.next();
                // The names must match exactly, and compareTo is case-sensitive; a parameter whose
                // name chain or content is null would throw here.
                if( ( parameter.getModus().equals( PARAMETER_MODUS_ADVANCED ) ) && ( parameter.getName().getTextfield().getEntry().getValue().getContent().compareTo( name ) == 0 ) ) {
                    // Each cell editor's toString() text is stored as the value. For example, a
                    // row named "X" whose editor prints "5" sets the content of parameter X to
                    // "5".
                    parameter.getTextfield().getEntry().getValue().setContent( parameterEditor.toString() );
                    parameter.getTextfield().getEntry().setDescription( comment );

                }
            }
        }
    }



}
