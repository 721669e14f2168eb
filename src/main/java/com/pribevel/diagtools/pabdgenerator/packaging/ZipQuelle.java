/*
 * Supplies package data to the QuellDaten checks by reading an existing zip archive. The PABD name
 * comes from the first archive entry whose comment is XML, with path and extension stripped.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.gui.MainFrame;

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
        pabdName = getPabdName();
    }
    public String getPabdName() {
        Entry entry;
        String temp;
        String name="";
        Vector entries = zipfile.getEntryInfos();
        Enumeration enumeration =entries.elements();
        while (enumeration.hasMoreElements()) {
            entry = (Entry)enumeration.nextElement();
            // An entry with no comment raises NullPointerException on equals and is skipped here.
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
        // Every entry gets the epoch as its date.
        return new Date(0);
    }

}
