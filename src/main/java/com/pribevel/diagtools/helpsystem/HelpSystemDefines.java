/*
 * Shared string constants for the help viewer: classpath paths of toolbar and logo images, the
 * help set file name, German labels and tooltips for buttons and menus, text for the about dialog,
 * and the navigator view names that Formular looks up. The GUI code refers to these names instead
 * of repeating the literals.
 */
package com.pribevel.diagtools.helpsystem;

public class HelpSystemDefines {

	//Ressources
	public static final String PRINT_GIF 			= "/com/pribevel/diagtools/helpsystem/images/print.gif";
	public static final String BACK_GIF 			= "/com/pribevel/diagtools/helpsystem/images/back.gif";
	public static final String FORWARD_GIF 			= "/com/pribevel/diagtools/helpsystem/images/forward.gif";
	public static final String HELP_GIF 			= "/com/pribevel/diagtools/helpsystem/images/help.gif";
	public static final String TOC_GIF 				= "/com/pribevel/diagtools/helpsystem/images/toc.gif";
	public static final String INDEX_GIF 			= "/com/pribevel/diagtools/helpsystem/images/index.gif";
	public static final String SEARCH_GIF 			= "/com/pribevel/diagtools/helpsystem/images/search.gif";
	public static final String IMAGE_ESGLOGO_GIF	= "/com/pribevel/diagtools/helpsystem/images/esglogo.gif";
	public static final String IMAGE_BMW_GIF		= "/com/pribevel/diagtools/helpsystem/images/bmw.gif";
	/**
	 * A bare help set name like this is the kind of name Formular's constructor hands to
	 * HelpSet.findHelpSet, which searches for it through the class loader.
	 */
	public static final String HELPSYSTEM_HELPSET	= "HelpSystem_HelpSet.hs";

	//Texte und Beschreibungen
	public static final String TOOLBARBUTTONPRINT_SETTEXT 		= "Drucken";
	public static final String TOOLBARBUTTONPRINT_TOOLTIP 		= "Druckt die angezeigte Hilfeseite";
	public static final String TOOLBARBUTTONBACK_SETTEXT 		= "Zurück";
	public static final String TOOLBARBUTTONBACK_TOOLTIP 		= "Eine Seite zurück";
	public static final String TOOLBARBUTTONFORWARD_SETTEXT 	= "Vorwärts";
	public static final String TOOLBARBUTTONFORWARD_TOOLTIP 	= "Eine Seite vorwärts";
	public static final String TOOLBARBUTTONINFO_SETTEXT 		= "Info";
	public static final String TOOLBARBUTTONINFO_TOOLTIP 		= "Über Help-System...";

	public static final String FORMBARBUTTONTOC 				= "Inhalt";
	public static final String FORMBARBUTTONINDEX 				= "Index";
	public static final String FORMBARBUTTONSEARCH 				= "Suchen";

	public static final String MENUFILE 						= "Datei";
	public static final String MENUFILEEXIT 					= "Beenden";
	public static final String MENUHELP 						= "Hilfe";
	public static final String MENUHELPINFO 					= "Info";

	public static final String DIAGFRAMEWORKTITLE 				= "Help-System";

	public static final String MODE_NAME						= "Hilfe";
	public static final String VERSION_INFO						= " Version: 1.0";

	//Info-Dialogtexte
	public static final String PRODUCT 			= "Help-System";
	public static final String 	VERSION_FULL 	= "Version: 1.0 vom 18.09.2002";
	public static final String 	COPYRIGHT 		= "Copyright (c) 2002";

	//Sonstige Konstanten
	public static final String TOP = "top";
	/**
	 * These must match the navigator view names declared in the help set files, because Formular
	 * fetches views by exactly these strings in both the main and the merged help sets.
	 */
	public static final String TOC_NAVIGATOR = "TOC";
	public static final String INDEX_NAVIGATOR = "Index";
	public static final String SEARCH_NAVIGATOR = "Search";

	}
