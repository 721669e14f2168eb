/*
 * Source that takes packaging entries from the local file system. Existence and date come from the
 * file named in the entry, and the PABD base name comes from the file currently open in the
 * director.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.gui.MainFrame;

import java.io.File;
import java.util.Date;

/**
 * Spezielle Realisierung der QuellDaten-Klasse
 * Hier kommen die Daten aus dem Dateisystem und nicht von der Datenbank
 */
class DateiQuelle extends QuellDaten {

  public DateiQuelle(DialogDirector director, MainFrame mainframe) {
     // The base constructor stores director and mainframe first, which getPabdName needs.
     super(director, mainframe);
     // PABD-Namen holen
     pabdName = getPabdName();
  }

  // ----------- Die eigentlichen abstrakten Methoden -------------  

  /**
   * findet man im dateisystem
   * @return true, wenn die Datei existiert, sonst false
   */
  protected boolean SrcExists(Entry entry) {
      // An entry with an empty file name, as getSrcInfo creates when no directory is set, refers
      // to no file and gives false.
      return (new File(entry.getFilename())).exists();
  }

  /**
   * Name der Datei
   */
  protected String getName(Entry entry) {
      return entry.getFilename();
  }
  
  /**
   * Datum der Datei
   */
  protected Date getDate(Entry entry) {
      // File.lastModified returns 0 for a missing file, so such an entry gets the epoch as its
      // date.
      return (new Date((new File(entry.getFilename())).lastModified()));
  }


  /**
   * PABD Namen ohne Pfad und ohne Erweiterung besorgen
   * @return 	Namen ohne Pfad und Erweiterung (wird aus der Datei geholt)
   */
  public String getPabdName() {
    // For example, a file "motor.v1.xml" gives "motor.v1": only the text after the last dot is
    // dropped.
    String name = director.getPabdFile().getName();
    return stripExtension(stripPath(name));
   }
 

}
