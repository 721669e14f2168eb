/*
 * Shows the Pabd's history text in the history form. initialize replaces a null history with ""
 * and keeps the string, show hands it to the form, and update does nothing, so edits made in the
 * form are not written back by this class.
 */
package com.pribevel.diagtools.pabdgenerator.editor;

import com.pribevel.diagtools.pabdgenerator.base.Pabd;
import com.pribevel.diagtools.pabdgenerator.gui.FormularHistory;

public class MediatorHistory
extends Mediator {

    FormularHistory formular;

    String history;



    public MediatorHistory( DialogDirector _director ) {
        super( _director );
    }



    public void initialize( Pabd pabd ) {
        if( pabd.getHistory() == null )	{
            String history = new String( "" );
            pabd.setHistory( history );
        }

        // Strings are immutable, so this field keeps the text as it was at initialize; a later
        // setHistory on the Pabd is not seen until initialize runs again.
        this.history = pabd.getHistory();
    }



    public void setFormular( FormularHistory _formular ) {
        formular = _formular;
    }



    public FormularHistory getFormular() {
        return formular;
    }



    public void show() {
        showHistory();
    }



    /**
     * Diese Methode liest die aktuelle Pabd History Versionsliste ein
     *
     */
    private void showHistory() {
        formular.setHistoryText( history );
    }



    public void update( int iTag ) {
    }

}
