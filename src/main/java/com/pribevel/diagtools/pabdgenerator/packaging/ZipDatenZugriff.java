/*
 * Gathers the files of a PABD package (the XML and the IPS file, see ZipDatenBeschreibung) from a
 * source, either the option directories for packing or a zip archive for unpacking. It then runs
 * the checks that write their results to the protocol: sammleQuellen fills dateien with one Entry
 * list per descriptor key, checkQuellenVorhanden prunes missing sources, and before unpacking
 * checkDirectories makes sure every target directory exists. getAllEntries returns the surviving
 * entries as one list.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.gui.MainFrame;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>Überschrift: PABD Generator</p>
 *
 */
public class ZipDatenZugriff extends Protokollierung{


    /** enthält alle verfuegbaren PABD-Daten eines bestimmten Verzeichnisses
     * {"Kommentar",{}}
     */
    HashMap dateien=null;

    DialogDirector director;
    MainFrame mainframe;

    /**
     * Every check asks this source about existence and names. It is a DateiQuelle or a ZipQuelle
     * depending on which constructor was used.
     */
    QuellDaten quelldaten;
    ZipDatenBeschreibung strukturInfo;

    /**
     *
     * Konstruktor für die Verzeichnisse aus den Optionen (Packen)
     */
    public ZipDatenZugriff(DialogDirector director, MainFrame mainframe) {
        this.director=director;
        this.mainframe = mainframe;
        strukturInfo=new ZipDatenBeschreibung();
        quelldaten = new DateiQuelle(director, mainframe);
    }

    /**
     * Konstruktor für eine Zipdatei (Entpacken).
     */
    public ZipDatenZugriff(ZipUnzip zipfile, DialogDirector director, MainFrame mainframe) {
        this.director=director;
        this.mainframe = mainframe;
        strukturInfo=new ZipDatenBeschreibung();
        quelldaten = new ZipQuelle(zipfile,director,mainframe);
    }


    public boolean datenSammelnPacken() {
        // Must run first: it rebuilds dateien from scratch.
        sammleQuellen();
        return checkQuellenVorhanden();
    }

    public boolean datenSammelnEntpacken() {
        boolean sammlungOK=true;
        sammleQuellen();
        // An empty name means the archive holds no entry whose comment is XML.
        if(getPabdName().equals("")) {
            sammlungOK=false;
            addToProtocol("Fehler: Zipdatei wurde nicht mit dem PABD Generator erstellt \n (kein automatisches Entpacken möglich)");
        }
        if(sammlungOK) sammlungOK=checkQuellenVorhanden();
        if(sammlungOK) sammlungOK=checkDirectories();
        return sammlungOK;
    }

    /**
     * Stores whatever the source returns for each descriptor under that descriptor's key.
     */
    private void sammleQuellen() {
        dateien = new HashMap();
        String comment;
        Iterator it = strukturInfo.DatenBeschreibung.keySet().iterator();
        while (it.hasNext()) {
            comment = (String)it.next();
            dateien.put(comment,quelldaten.getSrcInfo((String[])strukturInfo.DatenBeschreibung.get(comment)));
        }
    }

     /**
     * prueft ob alle benoetigten Quellen vorhanden sind
     */
    private boolean checkQuellenVorhanden() {
        boolean quellenOK=true;
        String comment;
        String[] Beschreibung;
        Vector entries;
        Entry entry;
        Enumeration enumeration;

        addToProtocol("Überprüfe Quelldaten: ");

        Iterator it = strukturInfo.DatenBeschreibung.keySet().iterator();
        while (it.hasNext()) {
            comment = (String)it.next();
            entries = (Vector)dateien.get(comment);
            Beschreibung = (String[])strukturInfo.DatenBeschreibung.get(comment);

            // über eine Kopie iterieren, da Einträge entfernt werden
            enumeration =((Vector)entries.clone()).elements();
            while (enumeration.hasMoreElements()) {
                entry = (Entry)enumeration.nextElement();
                // A missing file is always removed from its list; for PFLICHT categories it is an
                // error.
                if (!quelldaten.SrcExists(entry)) {
                    entries.remove(entry);
                    if (Beschreibung[ZipDatenBeschreibung.EXISTENZ].equals("PFLICHT")) {
                        quellenOK=false;
                        addToProtocol("Fehler: "+quelldaten.getName(entry)+" nicht gefunden.");
                    }
                }
            }
            // Wenn eine Liste leer ist, löschen wir sie (ausser bei Pflichtdaten)
            if (entries.isEmpty()) {
                if (!Beschreibung[ZipDatenBeschreibung.EXISTENZ].equals("PFLICHT")) dateien.remove(comment);
            }
        }
        if (quellenOK) addToProtocol("Ok.");
        return quellenOK;
    }

    /**
     *
     * prueft ob vor dem Entpacken alle noetigen Directories vorhanden sind
     */
    private boolean checkDirectories() {
        boolean directoriesOK=true;
        String comment;
        String[] Beschreibung;
        String pathproperty;
        File directory;

        addToProtocol("Überprüfe Verzeichnisse: ");

        Iterator it = dateien.keySet().iterator();
        while (it.hasNext()) {
            comment = (String)it.next();

            Beschreibung = (String[])strukturInfo.DatenBeschreibung.get(comment);
            pathproperty = Beschreibung[ZipDatenBeschreibung.PFADPROPERTY];

            directory =new File(mainframe.getProperty(pathproperty));
            if (!directory.isDirectory()) {
                directoriesOK=false;
                addToProtocol("Fehler: ");
                addToProtocol("Directory für "+comment+" nicht vorhanden (Auswählen unter Extras->Optionen).");
            }
        }
        if (directoriesOK) addToProtocol("Ok.");
        return directoriesOK;
     }

    /**
     * Liefert alle Einträge in einen einzigen Vector
     */
    public Vector getAllEntries() {
        String comment;
        Vector temp;
        Entry entry;
        Vector alleDateien = new Vector();

        Iterator it = dateien.keySet().iterator();
        while (it.hasNext()) {
            comment = (String)it.next();
            temp = (Vector)dateien.get(comment);
            Enumeration enumeration =temp.elements();
            while (enumeration.hasMoreElements()) {
                entry = (Entry)enumeration.nextElement();
                // entries ohne filename oder zipname ausschliessen
                if (!entry.getFilename().equals("") && !entry.getZipname().equals("")) alleDateien.add(entry);
            }
        }
        return alleDateien;
    }

    /**
     * liefert den PABD-Namen zurück
     */
    public String getPabdName() {
        return quelldaten.getPabdName();
    }

    /**
     * liefert den Namen der Zipdatei zurück
     */
    public String getZipFilename() {
        return quelldaten.getZipFilename();
    }

}
