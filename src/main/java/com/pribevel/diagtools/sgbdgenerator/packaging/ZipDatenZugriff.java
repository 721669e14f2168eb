/*
 * Gathers the files of an SGBD package by category from a source, either a directory for packing
 * or a zip archive for unpacking. It then runs a chain of checks that prune the collection and
 * write results to the protocol. sammleQuellen fills dateien with one Entry list per descriptor
 * key, and each check reads from that map and often removes keys from it. The checks must
 * therefore run in the order fixed by datenSammelnPacken and datenSammelnEntpacken, because the
 * date, language and directory checks only look at categories that earlier steps kept.
 * getAllEntries returns the surviving entries as one list.
 */
package com.pribevel.diagtools.sgbdgenerator.packaging;

import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;

import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>Überschrift: SGBD Generator</p>
 *
 */
public class ZipDatenZugriff extends Protokollierung{


    /** enthält alle verfuegbaren SGBD-Daten eines bestimmten Verzeichnisses
     * {"Kommentar",{}}
     */
    HashMap dateien=null;

    DialogDirector director;
    MainFrame mainframe;

    /**
     * Every check asks this source about existence, dates and names. It is a DateiQuelle or a
     * ZipQuelle depending on which constructor was used.
     */
    QuellDaten quelldaten;
    ZipDatenBeschreibung strukturInfo;

    /**
     *
     * Konstruktor für beliebigen Verzeichnispfad
     */
    public ZipDatenZugriff(DialogDirector director, MainFrame mainframe) {
        this.director=director;
        this.mainframe = mainframe;
        strukturInfo=new ZipDatenBeschreibung();
        // Directory-based source, used by the packing path.
        quelldaten = new DateiQuelle(director, mainframe);
    }

    /**
     * Konstruktor für eine Zipdatei.
     */
    public ZipDatenZugriff(ZipUnzip zipfile, DialogDirector director, MainFrame mainframe) {
        this.director=director;
        this.mainframe = mainframe;
        strukturInfo=new ZipDatenBeschreibung();
        // Archive-based source reading the given zip file.
        quelldaten = new ZipQuelle(zipfile,director,mainframe);
    }


    /**
     * Each step runs only if all earlier ones passed, so the first failure skips the rest.
     * checkImanLog never fails and only adds a warning.
     */
    public boolean datenSammelnPacken() {
        boolean sammlungOK=true;
        // Must run first: it rebuilds dateien from scratch and discards the results of any earlier
        // run.
        sammleQuellen();
        // The existence check must come before the date check, since getDate reads the first entry
        // of XML and B2S and expects it to be there.
        sammlungOK=checkQuellenVorhanden();
        if (sammlungOK) sammlungOK=checkSprachversionen();
        if (sammlungOK) sammlungOK=checkDatum();
        if (sammlungOK) sammlungOK=checkFingerprint();
        if (sammlungOK) sammlungOK=checkImanLog();
        return sammlungOK;
    }
    public boolean datenSammelnEntpacken() {
        boolean sammlungOK=true;
        try{
            sammleQuellen();
        }catch(NullPointerException e){
            addToProtocol("Fehler: Die Zipdatei wurde manuell verändert/erstellt.\n (kein automatisches Entpacken möglich)");
            sammlungOK=false;
        }
		if(sammlungOK) {
			// An empty name means the archive holds no entry whose comment is XML.
			if(getSgbdName().equals("")) {
            sammlungOK=false;
            addToProtocol("Fehler: Zipdatei wurde nicht mit dem SGBD Generator erstellt \n (kein automatisches Entpacken möglich)");
			}
		}
        if(sammlungOK) sammlungOK=checkQuellenVorhanden();
        // This runs after existence pruning, so only categories still present need a configured
        // directory.
        if(sammlungOK) sammlungOK=checkDirectories();
        if(sammlungOK) sammlungOK=checkSprachversionen();
        if(sammlungOK) sammlungOK=checkImanLog();
        // The spec-include directory is emptied only when every check has passed.
        if(sammlungOK) clearSpecIncludeDir();

        return sammlungOK;
    }

    /**
     * Stores whatever the source returns for each descriptor under that descriptor's key, so every
     * key ends up in dateien. checkQuellenVorhanden expects each value to be a Vector of Entry.
     */
    private void sammleQuellen() throws NullPointerException {
        dateien = new HashMap();
        String comment;
        Iterator it = strukturInfo.DatenBeschreibung.keySet().iterator();
        while (it.hasNext()) {
            comment = (String)it.next();
        
            dateien.put(comment,quelldaten.getSrcInfo((String[])strukturInfo.DatenBeschreibung.get(comment)));

        }
    }


    private boolean checkDatum() {
        boolean datumOK=true;
        addToProtocol("Überprüfe Datum: ");


        // Datensaetze
        if (getDate("XML").after(getDate("B2S"))) {
            datumOK=false;
            addToProtocol("Fehler: XML jünger als B2S ");
        }
        // Optional categories are compared only if the existence and language checks kept them in
        // dateien.
        if (dateien.containsKey("PRG_DEUTSCH")) {
            if (getDate("B2S").after(getDate("PRG_DEUTSCH"))) {
                datumOK=false;
                addToProtocol("Fehler: B2S jünger als PRG_DEUTSCH ");
            }
        }
        if (dateien.containsKey("PRG_ENGLISCH")) {
           if (getDate("B2S").after(getDate("PRG_ENGLISCH"))) {
               datumOK=false;
               addToProtocol("Fehler: B2S jünger als PRG_ENGLISCH ");
           }
        }
        if (dateien.containsKey("PRG_ENGLISCHMETRISCH")) {
           if (getDate("B2S").after(getDate("PRG_ENGLISCHMETRISCH"))) {
               datumOK=false;
               addToProtocol("Fehler: B2S jünger als PRG_ENGLISCHMETRISCH ");
           }
        }

        // Richtlinien-Check-Logdatei
		if(dateien.containsKey("CHECK_LOG")) {
			if (getDate("B2S").after(getDate("CHECK_LOG"))) {
				datumOK=false;
				addToProtocol("Fehler: B2S jünger als Richtlinien-Check Logdatei ");
			}
		}


         // Every violation is reported before returning, not just the first.
         if (datumOK) addToProtocol("Ok.");
        return datumOK;
    }

    private boolean checkFingerprint() {
        boolean fingerprintOK=true;
        Vector entries;
        Entry entry;
        Fingerprint fingerprint;
        Enumeration enumeration;

        addToProtocol("Überprüfe Fingerprint: ");
        // B2S
        entries = (Vector)dateien.get("B2S");
        enumeration =entries.elements();
        while (enumeration.hasMoreElements()) {
            entry = (Entry)enumeration.nextElement();
            fingerprint = new Fingerprint(entry.getFilename());
            fingerprint.setType("B2S");
            if (!fingerprint.check()) {
                fingerprintOK=false;
                addToProtocol("Fehler: die Datei "+entry.getFilename()+" wurde verändert.");
                break;
             }
        }
        // XML
        entries = (Vector)dateien.get("XML");
        enumeration =entries.elements();
        while (enumeration.hasMoreElements()) {
            entry = (Entry)enumeration.nextElement();
            fingerprint = new Fingerprint(entry.getFilename());
            fingerprint.setType("XML");
            if (!fingerprint.check()) {
                fingerprintOK=false;
                addToProtocol("Fehler: die Datei "+entry.getFilename()+" wurde verändert.");
                break;
             }
        }
        // SPEZ_INCLUDE
        entries = (Vector)dateien.get("SPEZ_INCLUDE");
        if (entries!=null) {
            enumeration =entries.elements();
            while (enumeration.hasMoreElements()) {
                entry = (Entry)enumeration.nextElement();
                fingerprint = new Fingerprint(entry.getFilename());
                fingerprint.setType("B2S");
                if (!fingerprint.check()) {
                    fingerprintOK=false;
                    addToProtocol("Fehler: die Datei "+entry.getFilename()+" wurde verändert.");
                    break;
                 }
            }
        }
         if (fingerprintOK) addToProtocol("Ok.");
        return fingerprintOK;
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

        // Iterates the descriptor keys rather than dateien, so it relies on sammleQuellen having
        // put every key in place. It must run before any other step removes keys.
        Iterator it = strukturInfo.DatenBeschreibung.keySet().iterator();
        while (it.hasNext()) {
            comment = (String)it.next();
            entries = (Vector)dateien.get(comment);
            Beschreibung = (String[])strukturInfo.DatenBeschreibung.get(comment);

            // über eine Kopie iterieren, da Einträge entfernt werden
            enumeration =((Vector)entries.clone()).elements();
            while (enumeration.hasMoreElements()) {
                entry = (Entry)enumeration.nextElement();
                // A missing file is always removed from its list. It counts as an error only for
                // PFLICHT and PFLICHT_VARIABEL categories, so a missing optional TXT file stays
                // silent.
                if (!quelldaten.SrcExists(entry)) {
                    entries.remove(entry);
                    if (Beschreibung[strukturInfo.EXISTENZ].equals("PFLICHT") || Beschreibung[strukturInfo.EXISTENZ].equals("PFLICHT_VARIABEL")) {
                        quellenOK=false;
                        addToProtocol("Fehler: "+entry.getFilename()+" nicht gefunden.");

                    }
                }
            }
            // Wenn eine Liste leer ist, löschen wir sie
            if (entries.isEmpty()) {
                // Empty lists are removed except for PFLICHT categories, so the XML and B2S keys
                // stay in dateien even when empty. For example, an empty SPEZ_INCLUDE list
                // (PFLICHT_VARIABEL) is removed without an error.
                if (!Beschreibung[strukturInfo.EXISTENZ].equals("PFLICHT")) dateien.remove(comment);
            }
        }
        if (quellenOK) addToProtocol("Ok.");
        return quellenOK;
    }

    /**
     * Es gibt drei Sprachversionen: deutsch, englisch und metrisches Englisch.
     * Es wird überprüft ob mindestens eine vollständige Sprachversion vorliegt;
     * unvollständige Sprachversionen werden entfernt.
     */
    private boolean checkSprachversionen() {
        boolean sprachenOK=true;
        int anzahl =0;
        boolean englischvorhanden=false;
        addToProtocol("Überprüfe Sprachversionen: ");

        // A language counts as complete with TXT, B2V and PRG, and a missing P2V only gives a
        // warning. For example, German TXT, B2V and PRG without P2V gives anzahl 1 plus a warning.
        if (dateien.containsKey("TXT_DEUTSCH") && dateien.containsKey("B2V_DEUTSCH") && dateien.containsKey("PRG_DEUTSCH")) {
            anzahl++;
            if (dateien.containsKey("P2V_DEUTSCH")) addToProtocol("- Deutsch vorhanden");
            else {
                addToProtocol("- Deutsch vorhanden");
                addWarning("p2v - Deutsch nicht vorhanden. ");
            }
        }
        else {
            // The parts of an incomplete version are dropped so that later date checks and
            // getAllEntries no longer see them.
            removeFile("TXT_DEUTSCH");
            removeFile("B2V_DEUTSCH");
            removeFile("P2V_DEUTSCH");
            removeFile("PRG_DEUTSCH");
        }
        if (dateien.containsKey("TXT_ENGLISCH")&& dateien.containsKey("B2V_ENGLISCH") && dateien.containsKey("PRG_ENGLISCH")) {
            anzahl++;
            if (dateien.containsKey("P2V_ENGLISCH")) addToProtocol("- Englisch vorhanden");
            else {
                addToProtocol("- Englisch vorhanden");
                addWarning("p2v - Englisch nicht vorhanden. ");
            }
            englischvorhanden=true;
        }
        else {
            // TXT_ENGLISCH is kept here because metric English shares it; the metric branch
            // decides whether to drop it.
            removeFile("P2V_ENGLISCH");
            removeFile("PRG_ENGLISCH");
            removeFile("B2V_ENGLISCH");
        }
        // Must follow the plain English check, since it reads englischvorhanden and the
        // TXT_ENGLISCH key that branch left in place. For example, English TXT and B2V without
        // PRG, plus metric B2V and PRG: plain English is pruned except for TXT, metric English
        // counts, and TXT is kept.
        if (dateien.containsKey("TXT_ENGLISCH")&& dateien.containsKey("B2V_ENGLISCHMETRISCH") && dateien.containsKey("PRG_ENGLISCHMETRISCH")) {
            anzahl++;
            if (dateien.containsKey("P2V_ENGLISCHMETRISCH")) addToProtocol("- metrisches Englisch vorhanden");
            else {
                addToProtocol("- metrisches Englisch vorhanden");
                addWarning("p2v - metrisches Englisch nicht vorhanden. ");
            }
        }
        else {
            removeFile("P2V_ENGLISCHMETRISCH");
            removeFile("PRG_ENGLISCHMETRISCH");
            removeFile("B2V_ENGLISCHMETRISCH");
            if (!englischvorhanden) removeFile("TXT_ENGLISCH"); // TXT_ENGLISCH wird nur gelöscht, wenn es nicht vom normalen Englisch gebraucht wird.
        }

        // Zero complete versions is a failure. More than one is allowed but gives a warning.
        if (anzahl==0) {
            sprachenOK=false;
            addToProtocol("Fehler: keine vollständige Sprachversion (TXT+B2V+P2V+PRG) gefunden");
        }
        if (anzahl>1) addWarning("Mehr als eine Sprachversion vorhanden.");

        return sprachenOK;
    }

	/**
	 * Always returns true; a missing log only adds a warning, so this check never stops the chain.
	 */
	private boolean checkImanLog() {
		boolean bSuccess = true;

		// check if there is a log file
		if (!dateien.containsKey("CHECK_LOG")) {
			addWarning("Datei für Richtlinien-Check (.log) nicht vorhanden.");
		}

		return bSuccess;
	}


    /**
     *
     * prueft ob vor dem Entpacken alles noetigen Directories vorhanden sind
     */
    private boolean checkDirectories() {
        boolean directoriesOK=true;
        String comment;
        String[] Beschreibung;
        String pathproperty;
        File directory;

        addToProtocol("Überprüfe Verzeichnisse: ");

        // Iterates dateien, which by now holds only the categories that were kept.
        Iterator it = dateien.keySet().iterator();
        while (it.hasNext()) {
            comment = (String)it.next();

            Beschreibung = (String[])strukturInfo.DatenBeschreibung.get(comment);
            pathproperty = Beschreibung[strukturInfo.PFADPROPERTY];

            // Several categories share one property; for example, all German TXT, B2V, PRG and P2V
            // files use Option.DeutschPath. A single missing directory is therefore reported once
            // per category.
            directory =new File(mainframe.getProperty(pathproperty));
            if (!directory.isDirectory()) {
                directoriesOK=false;
                addToProtocol("Fehler: ");
                addToProtocol("Directory für "+comment+" nicht vorhanden (Auswählen unter Extras->Optionen->Pfade/Paketierung).");

            }
        }
        if (directoriesOK) addToProtocol("Ok.");
        return directoriesOK;
     }

	/**
	 * Im Referenz-Anwendermodus werden die Dateien im Verzeichnis
	 * der spez. Includes gelöscht.
	 */
	private void clearSpecIncludeDir() {

        // Runs only when the Option.AnwenderModus property holds one specific reference-mode
        // value.
        if(mainframe.getProperty("Option.AnwenderModus").equals("***BMW_REFERENZ***")) {
			File directory, file;
			File files[];
			int index;
			String path;

			path = quelldaten.getFilePath("Option.SpezIncludePath");
			directory = new File(path);
			// listFiles returns null when the path is not a readable directory. That case and an
			// empty directory both skip deletion silently.
			files = directory.listFiles();
			if( (files != null) && (files.length > 0) ) {
		        addToProtocol("Lösche Dateien im Verzeichnis (spez.Include): "+path);
				for(index=0; index<files.length; index++) {
					file = files[index];
					// Only plain files are deleted; subdirectories and their contents remain, and
					// the result of delete is ignored.
					if(file.isFile() == true) file.delete();
				}
			}
        }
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


    private boolean exists(String comment) {
        Vector entries = (Vector)dateien.get(comment);
        // True when the category's list has at least one entry. The key must be present in
        // dateien.
        if (entries.size()>0) return true;
        else return false;

    }

     /**
     * liest die Änderungsdaten des ERSTEN Eintrags (dieses Comments) in der
     * dateien-Liste.
     * ES MUSS MINDESTENS EIN EINTRAG EXISTIEREN
     */
    private Date getDate(String comment){
        Vector entries = (Vector)dateien.get(comment);
        // firstElement throws when the list is empty, so callers must make sure at least one entry
        // exists.
        Entry entry =(Entry)entries.firstElement();
        // The date comes from the source, and ZipQuelle returns the epoch for every entry.
        return quelldaten.getDate(entry);

    }
    private void removeFile(String comment) {
        // Removing an absent key has no effect, so the language check can drop categories without
        // testing them first.
        dateien.remove(comment);
    }
    /**
     * liefert den SGBD-Namen zurück
     */

    public String getSgbdName() {
        return quelldaten.getSgbdName();
    }

    /**
     * liefert den Namen der Zipdatei zurück
     */

    public String getZipFilename() {
        return quelldaten.getZipFilename();
    }

}
