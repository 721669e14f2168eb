package com.pribevel.diagtools.sgbdgenerator.packaging;

import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;

import java.io.File;
import java.util.Date;
import java.util.Vector;

/**
 * Abstrakte Klasse wird bei der Erzeugung eines SGBDPakets zum erhalten der Quelldaten verwendet.
 *
 * Erwaltet werden von dieser Klasse Strings sie bei der Erstellung des SGBDs benötigt werden
**/

abstract class QuellDaten {

  DialogDirector director;
  MainFrame mainframe;
  String sgbdName;

  public QuellDaten (DialogDirector director, MainFrame mainframe) {
    this.director = director;
	this.mainframe = mainframe;
  }

/**
 *  Liefert den vollständigen Pfad des in 'pathproperty' angegebenen Verzeichnisses.
 *
 *  Beim SpezIncludePath im Referenz-Anwendermodus wird der SGBD-Name als
 *  Unterverzeichnis angehängt.
 */
  protected String getFilePath(String pathproperty){
    String path;

    path = mainframe.getProperty(pathproperty);
    if ((pathproperty.equals("Option.SpezIncludePath")) &&
	     ((mainframe.getProperty("Option.AnwenderModus")).equals("***BMW_REFERENZ***"))){
      path += (File.separator + sgbdName + File.separator);
    }
    else {
      path += File.separator;
    }
    return(path);
  }

 /**
 * Entfernung der Dateiendung aus einem String
 *  z.B. "sgbd.sgb" wird zu "sgbd"
 * 
 */
 protected String stripExtension(String name) {
		try {
			name = name.substring(0, name.lastIndexOf("."));
	    } catch (IndexOutOfBoundsException e) {
		}
    	return(name);
  }

/**
 * Entfernung des Pfades aus einem String
 * z.B. "C:\sgbd\sgbd" wird zu "sgbd"
 */
 protected String stripPath(String name)  {
		try {
			name = name.substring(name.lastIndexOf(File.separator) + 1);
		} catch (IndexOutOfBoundsException e) {
		}
	  return(name);
  }

/**
* Analysiert die Quelle und zerlegt sie in die einzelnen Bestandteile filename, zipname (relativer Name fuer das Zip-Archiv), comment (Beschreibung aus UserRights)
*@param	DatenBeschreibung	Die UserRights Beschreibung der SGBD-INFO Daten aus der ini Datei.
*/
  public Vector getSrcInfo(String[] DatenBeschreibung) throws NullPointerException{
		Vector entries;
		String filename,zipname,comment;

		if (DatenBeschreibung[0].equals("SPEZ_INCLUDE")){
		  entries = getIncludes(DatenBeschreibung);
		}
		else{
		  entries = new Vector();
		  String filepath = getFilePath(DatenBeschreibung[3]);
		  if(filepath.equals(File.separator))
			filename = "";
		  else
			filename = filepath+sgbdName+DatenBeschreibung[1];
		  zipname = DatenBeschreibung[2]+ stripPath(filename);
	      comment = DatenBeschreibung[0];
  		  entries.add(new Entry(filename,zipname,comment));
		}

       	return(entries);
	}
/**
 * Retuniert den Namen des Packetes
 */
	public String getZipFilename(){
	   return(getFilePath("Option.ZipPath")+sgbdName+".zip");
	}

 /**
 * @param entry der Eintrag
 */
	protected abstract String getName(Entry entry);
	/**
	 * @param entry der Eintrag
	 */
	protected abstract Date getDate(Entry entry);
	/**
	 *@param entry der Eintrag
	 */
	protected abstract boolean SrcExists(Entry entry);
	protected abstract Vector getIncludes(String[] DatenBeschreibung);
	/**
	 * Liefert den SGBD-Namen, wird je nach Quelle unterschiedlich ermittelt
	 */
 	public abstract String getSgbdName();

}
