/*
 * Keeps the head section of a Pabd in step with the head form: module name, control-unit family,
 * revision, comment, authors table and test key. initialize creates every missing level of the
 * nested name, value and content chains and supplies default values, so the show methods can walk
 * those chains without null checks. The show methods push the model into the form. update(tag)
 * pulls form values back, falling through from the matched case into all the cases listed after
 * it. The test key lives on the Pabd itself rather than on the Head, which is why the Pabd is kept
 * in a field alongside the Head.
 */
package com.pribevel.diagtools.pabdgenerator.editor;

import com.pribevel.diagtools.pabdgenerator.base.Author;
import com.pribevel.diagtools.pabdgenerator.base.Authors;
import com.pribevel.diagtools.pabdgenerator.base.Checktype;
import com.pribevel.diagtools.pabdgenerator.base.Company;
import com.pribevel.diagtools.pabdgenerator.base.Department;
import com.pribevel.diagtools.pabdgenerator.base.Entry;
import com.pribevel.diagtools.pabdgenerator.base.Head;
import com.pribevel.diagtools.pabdgenerator.base.Modulname;
import com.pribevel.diagtools.pabdgenerator.base.Name;
import com.pribevel.diagtools.pabdgenerator.base.Pabd;
import com.pribevel.diagtools.pabdgenerator.base.Revision;
import com.pribevel.diagtools.pabdgenerator.base.Sgfamily;
import com.pribevel.diagtools.pabdgenerator.base.Textfield;
import com.pribevel.diagtools.pabdgenerator.base.Value;
import com.pribevel.diagtools.pabdgenerator.gui.FormularHead;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class MediatorHead
extends Mediator {

    FormularHead formular;

    /**
     * Kept because the test key is read from and written to the Pabd, not the Head.
     */
    Pabd pabd;

    /**
     * The same Head object that the Pabd holds (or one created and attached in initialize), so
     * updates change the Pabd directly.
     */
    Head head;



    /**
     * The class contructor method
     */
    public MediatorHead( DialogDirector _director ) {
        super( _director );
    }



    public void initialize( Pabd pabd ) {
        this.pabd = pabd;

        // The default test key is the same string that showTestschluessel offers first in its list
        // of valid keys.
        if( pabd.getTestschluessel() == null ) {
            this.pabd.setTestschluessel( "scharfer Schlüssel" );
        }

        head = pabd.getHead();

        // The chains are rebuilt from the top down. Each check can rely on the level above it
        // because that level was created in the step before.
        if( head == null ) {
            head = new Head();
            pabd.setHead( head );
        }

        if( head.getModulname() == null ) {
            head.setModulname( new Modulname() );
        }

        if( head.getModulname().getTextfield() == null ) {
            head.getModulname().setTextfield( new Textfield() );
        }

        if( head.getModulname().getTextfield().getEntry() == null ) {
            head.getModulname().getTextfield().setEntry( new Entry() );
        }

        if( head.getModulname().getTextfield().getEntry().getValue() == null ) {
            head.getModulname().getTextfield().getEntry().setValue( new Value() );
        }

        // Empty content rather than null lets showModulname pass a plain string to the form and
        // lets later compareTo calls work.
        if( head.getModulname().getTextfield().getEntry().getValue().getContent() == null ) {
            head.getModulname().getTextfield().getEntry().getValue().setContent( "" );
        }

        if( head.getRevision() == null ) {
            head.setRevision( new Revision() );
        }

        if( head.getRevision().getTextfield() == null ) {
            head.getRevision().setTextfield( new Textfield() );
        }

        if( head.getRevision().getTextfield().getEntry() == null ) {
            head.getRevision().getTextfield().setEntry( new Entry() );
        }

        if( head.getRevision().getTextfield().getEntry().getValue() == null ) {
            head.getRevision().getTextfield().getEntry().setValue( new Value() );
        }

        if( head.getRevision().getTextfield().getEntry().getValue().getContent() == null ) {
            head.getRevision().getTextfield().getEntry().getValue().setContent( "" );
        }

        if( head.getSgfamily() == null ) {
            head.setSgfamily( new Sgfamily() );
        }

        if( head.getSgfamily().getTextfield() == null ) {
            head.getSgfamily().setTextfield( new Textfield() );
        }

        if( head.getSgfamily().getTextfield().getEntry() == null ) {
            head.getSgfamily().getTextfield().setEntry( new Entry() );
        }

        if( head.getSgfamily().getTextfield().getEntry().getValue() == null ) {
            head.getSgfamily().getTextfield().getEntry().setValue( new Value() );
        }

        if( head.getSgfamily().getTextfield().getEntry().getValue().getContent() == null ) {
            head.getSgfamily().getTextfield().getEntry().getValue().setContent( "" );
        }

        // The comment, like the three content fields, defaults to "", so the show methods never
        // pass null to the form.
        if( head.getComment() == null ) {
            head.setComment( "" );
        }

        // An empty Authors object lets showAuthor and updateAuthors iterate without a null check.
        // The individual author entries are not filled in here.
        if( head.getAuthors() == null ) {
            Authors authors = new Authors();
            head.setAuthors( authors );
        }

    }



    /**
     * Returns null until initialize has run.
     */
    public Head getPabdHead() {
        return head;
    }



    /**
     * @param _formular a FormularHead object.
     */
    public void setFormular( FormularHead _formular ) {
        formular = _formular;
    }



    /**
     * @return a FormularHead object.
     */
    public FormularHead getFormular() {
        return formular;
    }



    /**
     * Initialisiere alle Daten für alle Bereiche des Friends
     * Verbinde alle Dateninhalte mit den Objekten des Friends
     */
    public void show() {

        /* Zeige die allgemeinen Daten des Head */
        showModulname();

        /* Zeige die Autoren des Head */
        showAuthor();

        /* Zeige die Revisionsnummer des Head */
        showRevision();

        /* Zeige den Kommentar des Head */
        showComment();

        /* Zeige die SgFamilie des Head */
        showSgfamily();

        /* Zeige die weiteren qualifizierten Daten des Subfriend */
        showTestschluessel();

    }



    /**
     * Diese Methode setzt alle Autoren aus der Pabd in die Autorentabelle um
     *
     */
    public void showAuthor() {
        // The author rows are cleared first, so calling show again does not duplicate them.
        formular.getTableAuthorsModel().deleteAll();

        List authors = head.getAuthors().getAuthor();
        ListIterator it = authors.listIterator();
        while( it.hasNext() ) {
            Author author = (Author)it.next();
            // Null entries are skipped. A non-null author must carry the full name, company and
            // department chain, which updateAuthors always builds, or the insert throws.
            if( author != null ) {
                formular.getTableAuthorsModel().insertRow( author.getName().getTextfield().getEntry().getValue().getContent(), author.getCompany()
                        .getTextfield().getEntry().getValue().getContent(), author.getDepartment().getTextfield().getEntry().getValue().getContent() );
            }
        }

    }



    /**
     * Diese Methode zeigt die Revision der Pabd im Formular an
     *
     */
    public void showRevision() {
        formular.setRevision( head.getRevision().getTextfield().getEntry().getValue().getContent() );
    }



    /**
     * Diese Methode weißt die beliebige Kommentare der Pabd dem entsprechenden Gui zu
     *
     */
    public void showComment() {
        formular.setComment( head.getComment() );
    }



    /**
     * Diese Methode zeigt den Modulnamen aus der Pabd im Formular an
     *
     */
    public void showModulname() {
        formular.setModulname( head.getModulname().getTextfield().getEntry().getValue().getContent() );
    }



    /**
     * Projektfamilie
     *
     */
    public void showSgfamily() {

        // Only the family content is guaranteed by initialize; the check data below may be
        // missing.
        String sSgFamily = head.getSgfamily().getTextfield().getEntry().getValue().getContent();
        String sPattern = "";
        String sHelptext = "";

        // When the value has no check data, the NullPointerException is swallowed, and the pattern
        // and help text stay "" so the form still receives the family value.
        try {
            // The check data must be a Checktype; any other type raises a ClassCastException,
            // which this catch does not handle.
            sPattern = ( (Checktype)head.getSgfamily().getTextfield().getEntry().getValue().getCheckbydata() ).getCheckvalue();
            sHelptext = ( (Checktype)head.getSgfamily().getTextfield().getEntry().getValue().getCheckbydata() ).getHelptext();

        } catch( NullPointerException npe ) {

        }

        formular.setSgfamily( sSgFamily, sPattern, sHelptext );
    }



    /**
     * Diese Methode zeigt den Testschluessel und die gültigen Testschluessel im Formular an
     *
     */
    public void showTestschluessel() {

        // The list of valid keys is built again on every call and holds four fixed entries; its
        // first entry matches the default set in initialize.
        Vector testschluesselValid = new Vector();

        testschluesselValid.add( "scharfer Schlüssel" );
        testschluesselValid.add( "T_SMA" );
        testschluesselValid.add( "T_SMB" );
        testschluesselValid.add( "T_SMC" );

        // The valid keys are handed to the form before the current key, and the current key is
        // passed unchanged even when it is not in the list.
        formular.addValidTestschluessel( testschluesselValid );
        formular.setTestschluessel( pabd.getTestschluessel() );

    }



    public void update( int iTag ) {

        // None of the cases ends with break, so a matched tag runs its own update and every update
        // below it. For example, TAG_HEAD_REVISION (8) runs updateRevision, updateComment and
        // updateTestschluessel, while TAG_HEAD_MODULNAME runs all six. TAG_HEAD_ORIGIN_COMPANY and
        // TAG_HEAD_ORIGIN_DEPARTMENT match no case and do nothing.
        switch( iTag ) {
            case TAG_HEAD_MODULNAME:
                updateModulname();

            case TAG_HEAD_SGFAMILY:
                updateSgfamily();

            case TAG_HEAD_TABLE_AUTHORS:
                updateAuthors();

            case TAG_HEAD_REVISION:
                updateRevision();

            case TAG_HEAD_COMMENT:
                updateComment();

            case TAG_HEAD_TESTSCHLUESSEL:
                updateTestschluessel();
        }

    }



    /**
     * Liest den Modulnamen aus dem Formular aus
     *
     */
    public void updateModulname() {
        // Relies on the chain that initialize created; calling this before initialize throws
        // because head is null.
        head.getModulname().getTextfield().getEntry().getValue().setContent( formular.getModulname() );
    }



    /**
     * Diese Methode speichert die Projektfamilie aus dem Formular in die Pabd
     */
    public void updateSgfamily() {
        head.getSgfamily().getTextfield().getEntry().getValue().setContent( formular.getSgfamily() );
    }



    /**
     * Diese Methode übernimmt alle Aktuellen Autoren aus der Tabelle so wie diese aus dem GUI entnommen
     * wurden in die Pabd Datenbasis um
     *
     */
    public void updateAuthors() {

        int rowCount = 0;
        // The list is emptied before the rows are read, so the table fully replaces the stored
        // authors. An empty table leaves no authors, and the row order becomes the list order.
        head.getAuthors().emptyAuthor();

        rowCount = formular.getTableAuthorsModel().getRowCount();

        for( int i = 0; i < rowCount; i++ ) {
            // Each cell is cast to String, so a non-string cell value would throw a
            // ClassCastException.
            String name = (String)formular.getTableAuthorsModel().getValueAt( i, 0 );
            String company = (String)formular.getTableAuthorsModel().getValueAt( i, 1 );
            String department = (String)formular.getTableAuthorsModel().getValueAt( i, 2 );

            // Every level of the chain is created, so showAuthor and MusterPabdKonverter can read
            // the name without null checks.
            Author author = new Author();
            author.setCompany( new Company() );
            author.setDepartment( new Department() );
            author.setName( new Name() );
            author.getName().setTextfield( new Textfield() );
            author.getCompany().setTextfield( new Textfield() );
            author.getDepartment().setTextfield( new Textfield() );
            author.getName().getTextfield().setEntry( new Entry() );
            author.getCompany().getTextfield().setEntry( new Entry() );
            author.getDepartment().getTextfield().setEntry( new Entry() );
            author.getName().getTextfield().getEntry().setValue( new Value() );
            author.getCompany().getTextfield().getEntry().setValue( new Value() );
            author.getDepartment().getTextfield().getEntry().setValue( new Value() );
            author.getName().getTextfield().getEntry().getValue().setContent( name );
            author.getCompany().getTextfield().getEntry().getValue().setContent( company );
            author.getDepartment().getTextfield().getEntry().getValue().setContent( department );

            // The author is appended to the live list that getAuthor returns, which is the list
            // held by the Pabd.
            head.getAuthors().getAuthor().add( author );
        }

    }



    public void updateRevision() {
        head.getRevision().getTextfield().getEntry().getValue().setContent( formular.getRevision() );
    }



    public void updateComment() {
        head.setComment( formular.getComment() );
    }



    public void updateTestschluessel() {
        // The test key is written onto the Pabd, not the Head, mirroring how initialize and
        // showTestschluessel read it.
        pabd.setTestschluessel( formular.getTestschluessel() );
    }

}
