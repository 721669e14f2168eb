/*
 * Merges an existing Pabd into the structure of a template (muster) Pabd, using the director to
 * load both. convert reads the existing file as the dummy (old) Pabd and the template file as the
 * actual (new) Pabd. It then points the director's Pabd file at the existing path and also loads
 * the template as the muster Pabd. After that it carries old data into the new Pabd: missing
 * authors, the head comment and family, and the values of parameters whose names appear in both.
 * setPabdPaths must be called before convert, or both paths are "".
 */
package com.pribevel.diagtools.pabdgenerator.editor;

import com.pribevel.diagtools.pabdgenerator.base.Author;
import com.pribevel.diagtools.pabdgenerator.base.Pabd;
import com.pribevel.diagtools.pabdgenerator.base.Parameter;

import java.io.File;
import java.util.ListIterator;

public class MusterPabdKonverter {

    DialogDirector director = null;

    /**
     * Set during convert only; oldpabd is cleared again at the end, while newpabd keeps pointing
     * at the director's actual Pabd.
     */
    Pabd oldpabd = null;
    Pabd newpabd = null;

    String pabdpath = "";
    String musterpabdpath = "";



    public MusterPabdKonverter( DialogDirector _director ) {
        director = _director;
    }



    public void setPabdPaths( String pabdpath, String musterpabdpath ) {
        this.pabdpath = pabdpath;
        this.musterpabdpath = musterpabdpath;
    }



    public void convert() {
        String filename = pabdpath;
        // The existing Pabd is read as the dummy, which becomes the source of the old values.
        director.readDummyPabd( filename );

        filename = musterpabdpath;
        // The template is loaded as the actual Pabd, but the file recorded next is the existing
        // Pabd's path, so the merged result is tied to the old file name.
        director.readActualPabd( filename );
        director.setPabdFile( new File( pabdpath ) );

        filename = musterpabdpath;
        director.readMusterPabd( filename );
        director.setMusterPabdFile( new File( musterpabdpath ) );

        // Both Pabds are fetched after all reads are done. The merge below expects each to have a
        // head with authors and a parameters container, since it makes no null checks.
        oldpabd = director.getDummyPabd();
        newpabd = director.getActualPabd();

        convertPabdHistory();
        convertPabdHead();
        convertPabdParameters();
        convertPabdCode();

        oldpabd = null;
    }



    private void convertPabdHistory() {

    }



    /**
     * The existing file's authors, comment and family are carried into the template's head.
     */
    private void convertPabdHead() {


        int indexzaehler = 0;
        ListIterator it = oldpabd.getHead().getAuthors().getAuthor().listIterator();
        while( it.hasNext() ) {
            Author alterAuthor = (Author)it.next();
            boolean found = false;

            // it2 is created fresh for each old author, so an author appended in an earlier pass
            // is also compared. For example, if the old list holds "A" twice and the new list
            // holds only "B", "A" is added once.
            ListIterator it2 = newpabd.getHead().getAuthors().getAuthor().listIterator();

            while( ( !found ) && ( it2.hasNext() ) ) {
                Author neuerAuthor = (Author)it2.next();

                // Authors are matched by exact, case-sensitive name, so "Mayer" and "mayer" count
                // as different authors and both end up in the new list.
                if( alterAuthor.getName().getTextfield().getEntry().getValue().getContent().compareTo( neuerAuthor.getName().getTextfield().getEntry().getValue()
                        .getContent() ) == 0 ) {
                    found = true;
                }
            }

            // Nur den fehlenden Autor übernehmen
            if( !found ) {
                // This adds to the new Pabd's list while the outer loop walks the old Pabd's list,
                // and the inner iterator has already finished, so no iterator is disturbed.
                newpabd.getHead().getAuthors().getAuthor().add( alterAuthor );
            }

            indexzaehler++;
        }

        // The template's own comment and family are replaced outright by the old ones, whatever
        // the template contained.
        newpabd.getHead().setComment( oldpabd.getHead().getComment() );
        newpabd.getHead().setSgfamily( oldpabd.getHead().getSgfamily() );



    }



    private void convertPabdParameters() {


        int indexzaehler = 0;
        // The template's parameters decide which parameters exist; old parameters whose names are
        // not in the template are not carried over.
        ListIterator it = newpabd.getParameters().getParameter().listIterator();
        while( it.hasNext() ) {
            Parameter neuerParameter = (Parameter)it.next();
            boolean found = false;

            ListIterator it2 = oldpabd.getParameters().getParameter().listIterator();

            // The search stops at the first old parameter with the same name, so if the old Pabd
            // repeats a name, only its first value is used.
            while( ( !found ) && ( it2.hasNext() ) ) {
                Parameter alterParameter = (Parameter)it2.next();

                if( neuerParameter.getName().getTextfield().getEntry().getValue().getContent().compareTo( alterParameter.getName().getTextfield().getEntry().getValue()
                        .getContent() ) == 0 ) {

                    //Das gefundene Element ist das, welches es im Neuen vorhanden ist.
                    found = true;
                    // Only the value is taken from the old parameter. The template parameter keeps
                    // its own name, modus and other settings.
                    neuerParameter.getTextfield().getEntry().setValue( alterParameter.getTextfield().getEntry().getValue() );
                    // indexzaehler equals the position of neuerParameter in the list, so set
                    // writes the same object back in place. This is not a structural change, so
                    // the outer ListIterator stays valid.
                    newpabd.getParameters().getParameter().set( indexzaehler, neuerParameter );
                }
            }

            indexzaehler++;
        }



    }



    private void convertPabdCode() {

    }

}
