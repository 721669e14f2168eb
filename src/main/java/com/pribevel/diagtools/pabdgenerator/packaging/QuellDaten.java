/*
 * Base for sources that turn an entry description into ZIP entries, where the description is a
 * string array laid out as in ZipDatenBeschreibung. A local file name is a directory property plus
 * the PABD base name plus an extension. The ZIP name is a prefix plus the bare file name.
 * Subclasses supply existence, naming, date and base name, and must set pabdName in their
 * constructor before getSrcInfo or getZipFilename use it.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.gui.MainFrame;

import java.io.File;
import java.util.Date;
import java.util.Vector;

/**
 * Implementierung aller Daten, die benötigt werden um die Informationen
 * aus der Quelle (Datenbank oder Dateien) herauszuparsen
 */
abstract class QuellDaten {
  // Structure DialogDirector des Editors
  DialogDirector director;
  // MainFrame, in diesem Fall zum Lesen von Einstellungen aus dem Properties-File
  MainFrame mainframe;
  // PABD Name ohne Endung
  String pabdName;
	
  public QuellDaten(DialogDirector director, MainFrame mainframe) {
     this.director = director;
     this.mainframe = mainframe;
  }
  
  
  // ----------- Hilfsfunktionen, die allen Subklassen zur Verfügung stehen ---------------

  
  /**
   * @param pathproperty 	erwartete Referenz auf eine Pfad-Zeichenkette im Property-File
   *  		Übergeben werden quasi die Textkettenwerte der Propertydatei
   * @return 			Ergibt sich: Vollständige abschließende Pfadliste (mit Trennzeichen am Ende)
   */
  protected String getFilePath(String pathproperty) {
      	 // The separator is always appended, so an empty property yields just the separator, which
      	 // getSrcInfo treats as "no directory".
      	 String path = mainframe.getProperty(pathproperty);
	 path = path + File.separator;
	 return path;
  }
  
  /**
   * Alle Zeichen ab dem letzten Punkt werden gelöscht
   */
  protected String stripExtension(String name) {
	try {
	 // For example, "a.b.xml" becomes "a.b". Without a dot, lastIndexOf gives -1, substring
	 // throws, and the catch returns the name unchanged.
	 name = name.substring(0, name.lastIndexOf("."));
	} catch (IndexOutOfBoundsException e) {
	  // nichts tun -> keine erweiterung
	}
	return name;
  }
  
  /**
   * Namen ohne Pfadangabe zurückgeben
   */
  protected String stripPath(String name) {
  	    try {
    	    	 // A name without a separator gives -1 + 1 = 0 and comes back whole; for example,
    	    	 // "dir/x.xml" with "/" gives "x.xml".
    	    	 name = name.substring(name.lastIndexOf(File.separator)+1);
	    } catch (IndexOutOfBoundsException e) {
	  	// nichts tun -> keine Pfadangaben, also nur Name
	    }
	    return name;
  }
  
 
  // ----------- Die eigentlichen Prozedur-Schnittstellen -----------------------------
  
  abstract protected String getName(Entry entry);
  /**
   * Subclasses report the date of the source behind an entry.
   */
  abstract protected Date getDate(Entry entry);
  /**
   * Subclasses report whether the source behind an entry exists.
   */
  abstract protected boolean SrcExists(Entry entry);
 
  /**
   * PABD Namen ohne Pfad und ohne Erweiterung besorgen
   * @return 	Namen ohne Pfad und Erweiterung (wird je nach Quellentyp neu bestimmt)
   */
  abstract public String getPabdName();

  /**
   * Bestimmt zu einer Datenbeschreibung die zugehoerigen Eintraege.
   * In Entry werden alle Infos eines Files mitgeliefert: Der Kommentar, den Dateipfad
   * etc..
   *
   * @param DatenBeschreibung 	die Strukturinformation (ein Strukturarray) des Eintrages, zu
   *      			dem hier die Daten (aus der Datanbank, dem Dateisystem) geholt werden sollen.
   * @return 			Vector mit allen Entries, die dieser Eintrag enthält
   * 				(im Fall von Files immer nur ein Eintrag pro Vector)
  */  
  public Vector getSrcInfo(String[] DatenBeschreibung) {
      // Reads indexes 0 to 3 of the description: comment, extension, ZIP path and property key.
      // Index 4 is not used here.
      Vector entries = new Vector();
      // ermittle Quell- und Zieldateinamen durch Aufbereitung der Parameter...
      // Quelldateiname (Name der Engabedatei (Abfragebasis) und dessen Dateierweiterung)
      String filepath = getFilePath(DatenBeschreibung[3]);		// lokales Quellverzeichnis
      String filename;
      // An empty directory property leads to an empty file name. Otherwise, for example, directory
      // "in", base name "m" and extension ".xml" give "in/m.xml" with "/".
      if (filepath.equals(File.separator)) {
      	  filename = "";	// Dummyeintrag
      } else {
      	filename = filepath + pabdName + DatenBeschreibung[1];
      }
      // Zieldateinamen (aufbereitet mit dem Zielpfad auf der ZIP Datei)
      String zipname = DatenBeschreibung[2] + stripPath(filename);
      // Kommentar bekommt man nur direkt geliefert
      String comment = DatenBeschreibung[0];
      // Always exactly one entry per description.
      entries.add(new Entry(filename, zipname, comment));
      return entries;
  }

  
  /**
   * Hier wird der vollständige ZIP-Dateiname geliefert, der statisch ist also unabhängig
   * vom momentan aufgearbeiteten Datensatz
   * (PABD-Name mit Endung .zip im Verzeichnis der Option: Option.ZipPath)
   * @return 	vollständigen Zip-Dateinamen mit Pfadangabe und Endung
   */
  public String getZipFilename() {
      // For example, ZipPath "out" and base name "m" give "out/m.zip" with "/".
      return (getFilePath("Option.ZipPath") + pabdName + ".zip");
  }

}
