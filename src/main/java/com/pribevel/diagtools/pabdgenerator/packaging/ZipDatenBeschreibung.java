/*
 * Holds the fixed table of file kinds that go into the archive, keyed by short name. Each kind is
 * a five-string array whose positions are named by the index constants.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

import java.util.HashMap;

/**
 * Sammlung aller notwendigen Informationen, um aus der Eingabe (Datenbank, Dateisystem) den Eintrag
 * zu entnehmen
 */
final class ZipDatenBeschreibung {
    
    final static int COMMENT	 = 0;	// Kommentar, der dem Eintrag in der ZIP hinzugefuegt wird
    final static int EXTENSION	 = 1;	// Endung der Quelldatei
    final static int PFADZIP     = 2; 	// Pfad auf der ZIP unter welchem der Eintrag abgelegt wird
    final static int PFADPROPERTY = 3;	// Property-Schluessel fuer das Quellverzeichnis
    final static int EXISTENZ 	 = 4; 	// Existenz der Datei (Kann optional oder kritisch sein)
    
    /**
     * Maps each key to a String[] ordered as the constants above. QuellDaten.getSrcInfo reads
     * these arrays by position.
     */
    HashMap DatenBeschreibung = null;


   /**
    * Konstruktor
    */    
    public ZipDatenBeschreibung() {
    	 DatenBeschreibung = new HashMap();
	 // The table is filled right away, so it is complete as soon as the object exists.
	 init();
    }
    
    /**
    * Inititalisiere die Datenbeschreibung
    * mit Eintragungen für: XML, IPS Datei
    */
    void init() {	    
	    // For example, XML: comment "XML", extension ".xml", an empty ZIP path so the file lands
	    // at the archive root, and its directory taken from property Option.XmlPabdPath.
	    DatenBeschreibung.put("XML", new String[] {"XML", ".xml", "", "Option.XmlPabdPath", "PFLICHT"});
	    DatenBeschreibung.put("IPS", new String[] {"IPS", ".ips", "", "Option.IpsPabdPath", "PFLICHT"});
    }
}
