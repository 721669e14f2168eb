/*
 * Holds a fixed table that describes every kind of file in an SGBD package, keyed by a category
 * name such as XML or PRG_ENGLISCH. Each value is a five-element String array whose positions are
 * named by the int constants, so callers read a column as descriptor[EXISTENZ] and the like. The
 * table is filled once in the constructor.
 */
package com.pribevel.diagtools.sgbdgenerator.packaging;

import java.io.File;
import java.util.HashMap;

/**
 * Struktur der Daten in einer Zipdatei
 */

final class ZipDatenBeschreibung {
    /**
     * Column indices into each descriptor array: category name, file extension, path prefix inside
     * the archive, name of the option property holding the local directory, and the existence
     * rule.
     */
    static final int COMMENT = 0;
    static final int EXTENSION = 1;
    static final int PFADZIP = 2;
    static final int PFADPROPERTY = 3;
    static final int EXISTENZ = 4;


    /**
     * Maps each category key to its descriptor. It is package-visible so ZipDatenZugriff can
     * iterate its keys directly, and its values must be cast to String[].
     */
    HashMap DatenBeschreibung = null;

    public ZipDatenBeschreibung() {
        DatenBeschreibung = new HashMap();
        init();
    }

    void init() {
        DatenBeschreibung.put("XML", new String[] {"XML",".xml","","Option.XmlSgbdPath","PFLICHT"});
        DatenBeschreibung.put("B2S", new String[] {"B2S",".b2s","","Option.B2sSgbdPath","PFLICHT"});
        // Language-specific files get a subdirectory prefix built with File.separator, so the
        // prefix depends on the platform the table is built on. XML, B2S and CHECK_LOG have an
        // empty prefix.
        DatenBeschreibung.put("TXT_DEUTSCH", new String[] {"TXT_DEUTSCH",".txt","deutsch"+File.separator,"Option.DeutschPath","OPTIONAL"});
        DatenBeschreibung.put("TXT_ENGLISCH", new String[] {"TXT_ENGLISCH",".txt","english"+File.separator,"Option.EnglischPath","OPTIONAL"});
        DatenBeschreibung.put("B2V_DEUTSCH", new String[] {"B2V_DEUTSCH",".b2v","deutsch"+File.separator,"Option.DeutschPath","OPTIONAL"});
        DatenBeschreibung.put("B2V_ENGLISCH", new String[] {"B2V_ENGLISCH",".b2v","english"+File.separator,"Option.EnglischPath","OPTIONAL"});
        DatenBeschreibung.put("B2V_ENGLISCHMETRISCH", new String[] {"B2V_ENGLISCHMETRISCH",".b2v","english.met"+File.separator,"Option.MetrischEnglischPath","OPTIONAL"});
        DatenBeschreibung.put("PRG_DEUTSCH", new String[] {"PRG_DEUTSCH",".prg","deutsch"+File.separator,"Option.DeutschPath","OPTIONAL"});
        DatenBeschreibung.put("PRG_ENGLISCH", new String[] {"PRG_ENGLISCH",".prg","english"+File.separator,"Option.EnglischPath","OPTIONAL"});
        DatenBeschreibung.put("PRG_ENGLISCHMETRISCH", new String[] {"PRG_ENGLISCHMETRISCH",".prg","english.met"+File.separator,"Option.MetrischEnglischPath","OPTIONAL"});
        DatenBeschreibung.put("P2V_DEUTSCH", new String[] {"P2V_DEUTSCH",".p2v","deutsch"+File.separator,"Option.DeutschPath","OPTIONAL"});
        DatenBeschreibung.put("P2V_ENGLISCH", new String[] {"P2V_ENGLISCH",".p2v","english"+File.separator,"Option.EnglischPath","OPTIONAL"});
        DatenBeschreibung.put("P2V_ENGLISCHMETRISCH", new String[] {"P2V_ENGLISCHMETRISCH",".p2v","english.met"+File.separator,"Option.MetrischEnglischPath","OPTIONAL"});
        // SPEZ_INCLUDE has an empty extension and uses PFLICHT_VARIABEL. ZipDatenZugriff reports
        // missing listed files as errors but drops the category when its list ends up empty.
        DatenBeschreibung.put("SPEZ_INCLUDE", new String[] {"SPEZ_INCLUDE","","","Option.SpezIncludePath","PFLICHT_VARIABEL"});
        DatenBeschreibung.put("CHECK_LOG", new String[] {"CHECK_LOG",".log", "","Option.ImanLogPath","OPTIONAL"});
    }
}
