/*
 * Supplies packaging source data from files on disk. An entry's existence and modification time
 * come from the file system, and the SGBD name is the director's SGBD file name without its path
 * or extension. getIncludes turns every user job include, and then every user table include, of
 * the current SGBD into an Entry.
 */
package com.pribevel.diagtools.sgbdgenerator.packaging;

import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude;
import com.pribevel.diagtools.sgbdgenerator.base.UserTableInclude;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Quelldatei-Informationen aus dem SGBD-File auslesen
 */

class DateiQuelle extends QuellDaten {


	  public DateiQuelle(DialogDirector director, MainFrame mainframe) {
		super(director,mainframe);
	   	// This is set after super so that getFilePath, which appends sgbdName in reference mode,
	   	// can use it.
	   	sgbdName = getSgbdName();
	  }

	  protected boolean SrcExists(Entry entry) {
		return (new File(entry.getFilename())).exists();
  	  }

	  protected String getName(Entry entry) {
		return entry.getFilename();
   	  }

	  protected Date getDate(Entry entry) {
	   	// A missing file has a lastModified of 0, which gives the epoch date.
	   	return new Date((new File(entry.getFilename())).lastModified());
   	  }

	  public String getSgbdName() {
         String name = director.getSgbdFile().getName();
		 return stripExtension(stripPath(name));
      }

/**
 * Liefert eine List mit Entries aller Includes
 */
	  protected Vector getIncludes(String[] DatenBeschreibung) {
		 Vector entries = new Vector();

	   	 Sgbd sgbd = director.getActualSgbd();
		 List includes = sgbd.getIncludes().getUserIncludes().getUserJobIncludes().getUserJobInclude();
		 ListIterator it = includes.listIterator();
		 while (it.hasNext()) {
			UserJobInclude include = (UserJobInclude) it.next();
			 // Index 3 names the path property, index 2 the zip prefix and index 0 the comment.
			 // For example, directory C:\inc and file a.b2s give C:\inc\a.b2s, and the zip name is
			 // the prefix plus a.b2s.
			 String filename = (getFilePath(DatenBeschreibung[3])+include.getFile());
			 String zipname = DatenBeschreibung[2]+stripPath(filename);
			 String comment = DatenBeschreibung[0];
			 entries.add(new Entry(filename,zipname,comment));
		 }
		 includes = sgbd.getIncludes().getUserIncludes().getUserTableIncludes().getUserTableInclude();
		 it = includes.listIterator();
		 while (it.hasNext()) {
			UserTableInclude include = (UserTableInclude) it.next();
			 String filename = (getFilePath(DatenBeschreibung[3])+include.getFile());
			 String zipname = DatenBeschreibung[2]+stripPath(filename);
			 String comment = DatenBeschreibung[0];
			 entries.add(new Entry(filename,zipname,comment));
		 }
		 return entries;
	  }

}
