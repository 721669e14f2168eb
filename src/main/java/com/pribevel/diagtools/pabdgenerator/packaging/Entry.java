/*
 * Describes one file or directory to put into or take out of a ZIP archive: the local file name,
 * the name inside the archive and a comment. GetZipEntry builds the archive header from name and
 * comment. The stream methods open the local file for reading, or for writing after creating any
 * missing directories. Directory entries get no output stream.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;

/**
 * Beschreibung eines Eintrags in der ZIP mit Zugriff auf Ein- und Ausgabestroeme
 */
class Entry {
      /**
       * Empty strings as defaults, so a field not set by a constructor never reads as null.
       */
      private String filename = "";
      private String zipname = "";
      private String comment = "";
      /**
       * Set only by the five-argument constructor. It decides whether getOutputStream creates a
       * directory or opens a file.
       */
      private boolean isDirectory = false;      

      /**
       * Konstuktor
       * @param name	Name, unter dem die Datei in der ZIP gespeichert werden soll.
       * @param comment	Kommentar zur Datei, der in der ZIP mit gespeichert werden soll
       */
      public Entry(String name, String comment) {
      	   // The local file name stays empty until setFilename is called.
      	   this.zipname = name;
	   this.comment = comment;
      }
      
      /**
       * Konstruktor
       * @param filename	lokaler Name der Datei
       * @param name	Name, unter dem die Datei in der ZIP gespeichert werden soll.
       * @param comment	Kommentar zur Datei, der in der ZIP mit gespeichert werden soll
       */
      public Entry(String filename, String name, String comment) {
      	   this.zipname = name;
	   this.filename = filename;
	   this.comment = comment;
      }
      
      /**
       * Konstruktor
       * @param filename lokaler Name der Datei
       * @param name Name, unter dem die Datei in der ZIP gespeichert werden soll.
       * @param comment Kommentar zur Datei, der in der ZIP mit gespeichert werden soll
       * @param zeit Zeit zu der die Datei in der ZIP gespeichert werden soll (wird nicht ausgewertet)
       */
      public Entry(String filename, String name, String comment, long zeit) {
      	   this.zipname = name;
	   this.filename = filename;
	   this.comment = comment;
      }
      
      /**
       * Konstruktor
       * @param filename lokaler Name der Datei
       * @param name Name, unter dem die Datei in der ZIP gespeichert werden soll.
       * @param comment Kommentar zur Datei, der in der ZIP mit gespeichert werden soll
       * @param zeit Zeit zu der die Datei in der ZIP gespeichert werden soll (wird nicht ausgewertet)
       * @param ist_verzeichnis true, wenn dieser Eintrag ein Verzeichnis spezifiziert
       */
      public Entry(String filename, String name, String comment, long zeit, boolean ist_verzeichnis) {
      	   this.zipname = name;
	   this.filename = filename;
	   this.comment = comment;
	   // Only this constructor can mark an entry as a directory.
	   this.isDirectory = ist_verzeichnis;
      }
      
      
      /**
       * Kommentar der Zip
       */
      String getComment() {
      	     return comment;
      }
      
      /**
       * Fills in the local path after construction, for example for entries made with the
       * two-argument constructor.
       */
      void setFilename(String filename) {
      	   this.filename = filename;
      }

      /**
       * lokaler Name
       */
      String getFilename() {
      	   return filename;
      }
      
      /**
       * Name in der ZIP Datei, so wie er in der ZIP abgespeichert wird
       */
      String getZipname() {
      	   return zipname;
      }


      /**
       * @return true, wenn dieser Eintrag ein Verzeichnis spezifiziert
       */
      boolean isDirectory() {
       	   return isDirectory;
      }
      /**
       * @return ZIP-Objekt aus Name und Kommentar
       */
      ZipEntry GetZipEntry() {
      	  // The header gets only name and comment. isDirectory is not consulted, so the archive
      	  // name alone decides how the entry appears.
      	  ZipEntry zipentry = new ZipEntry(zipname);
	  zipentry.setComment(comment);
	  return zipentry;
      }
      
      /**
       * Ein Inputstream für die Datei liefern
       */
      BufferedInputStream getInputStream() throws FileNotFoundException {
      	   	// The caller owns the stream and must close it. A missing file raises
      	   	// FileNotFoundException here.
      	   	BufferedInputStream input = new BufferedInputStream(new FileInputStream(filename));
      	   	return input;
      }
      
      /**
       * Ein Outputstream für die Datei liefern
       * falls es sich um einen Ordner handelt, ist er auf null gesetzt!
       */
      BufferedOutputStream getOutputStream() throws FileNotFoundException {
      	     BufferedOutputStream output;
	     File file = new File(filename);
	     // The full path is needed to find the parent directory.
	     String path = file.getPath();
	     String fname = file.getName();
	     
	     if (!isDirectory()) {
		// The parent is everything before the last separator; for example, "out/xml/a.xml" with
		// "/" gives "out/xml". A bare name has no separator, so substring(0, -1) throws, and the
		// catch skips directory creation.
		try {
		 // Verzeichnis ermitteln und falls es nicht existiert, erzeugen!
	     	 String directory = path.substring(0, path.lastIndexOf(File.separator));
	     	 File dir = new File(directory);
		 if (!dir.exists()) {
	    	 	// Creates all missing levels of the parent path at once.
	    	 	dir.mkdirs();
		 }
		} catch (StringIndexOutOfBoundsException e) {
		  // falls es sich nur um den Dateinamen handelt
		}
		 // Kopiervorgang starten
	      	 output = new BufferedOutputStream(new FileOutputStream(file));
	     } else {
	          // Verzeichnis erzeugen, falls es nicht existiert!
	    	 File dir = new File(filename);
		 // For directory entries the whole local name is created as a directory.
		 if (!dir.exists()) {
    	    	 	dir.mkdirs();
		 }
		 // im Falle des Verzeichnises wird null zurueckgeliefert!
	     	 output = null;
	     }
	    // Callers must check for null before writing.
	    return output;
    }
    
}
