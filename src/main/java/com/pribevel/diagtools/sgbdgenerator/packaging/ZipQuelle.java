/*
 * Supplies package data to the QuellDaten checks by reading an existing zip archive. The SGBD name
 * comes from the first archive entry whose comment is XML, with path and extension stripped.
 * getIncludes selects entries by their comment and points each one's file name at the local
 * directory from the matching path property.
 */
package com.pribevel.diagtools.sgbdgenerator.packaging;

import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 *  Klasse fuer die Gewinnung von Daten aus der ZipDatei
 *
 */
class ZipQuelle extends QuellDaten {
    ZipUnzip zipfile;

    public ZipQuelle(ZipUnzip zipfile, DialogDirector director, MainFrame mainframe) {
        super(director, mainframe);
        this.zipfile = zipfile;
        // Computed once at construction from the archive's entry list. It is an empty string when
        // no entry carries the XML comment.
        sgbdName = getSgbdName();
    }
    public String getSgbdName() {
        Entry entry;
        String temp;
        String name="";
        Vector entries = zipfile.getEntryInfos();
        Enumeration enumeration =entries.elements();
        while (enumeration.hasMoreElements()) {
            entry = (Entry)enumeration.nextElement();
            // An entry with no comment raises NullPointerException on equals and is skipped here,
            // unlike in getIncludes, where it aborts the collection.
            try{
                if (entry.getComment().equals("XML")) {
                    temp = entry.getFilename();
                    temp = stripPath(temp);
                    temp = stripExtension(temp);
                    name = temp;
                    break;
                }
            } catch(NullPointerException e){
            }
        }
        return name;
    }

    /**
     * Prüft, ob der Eintrag in der Zipdatei vorhanden ist.
     */
    protected boolean SrcExists(Entry entry) {
        // Existence is judged by the entry's name inside the archive, not by its local file name.
        return zipfile.EntryExists(entry.getZipname());
    }
    protected String getName(Entry entry) {
        return entry.getZipname();
    }
    protected Date getDate(Entry entry) {
        // Every entry gets the epoch as its date, so an after() comparison between two zip entries
        // is always false.
        return new Date(0);
    }


    /**
     * Liefert alle Einträge der Zipdatei, deren Kommentar DatenBeschreibung[COMMENT]
     * entspricht, und setzt deren Zielpfad aus der Pfad-Eigenschaft.
     */
    protected Vector getIncludes(String [] DatenBeschreibung) throws NullPointerException {
        Entry entry;
        Vector entries = new Vector();
       // Iterating a shallow clone leaves the archive's list itself unchanged. The Entry objects
       // are shared, though, so setFilename changes the archive's own entries.
       Vector zipinfo = (Vector)zipfile.getEntryInfos().clone();
       Enumeration enumeration =zipinfo.elements();
       while (enumeration.hasMoreElements()) {
           entry = (Entry)enumeration.nextElement();

           try{
               if (entry.getComment().equals(DatenBeschreibung[ZipDatenBeschreibung.COMMENT])) {
                   // Filename setzen
                   entry.setFilename(getFilePath(DatenBeschreibung[ZipDatenBeschreibung.PFADPROPERTY])+stripPath(entry.getZipname()));
                   entries.add(entry);
               }
           } catch(NullPointerException e){
               // An entry without a comment is taken as one added by hand. The rethrown exception
               // ends the whole selection.
               throw new NullPointerException("Datei wurde manuell hinzugefügt");

           }
       }

        return entries;
    }

}
