/*
 * Collects the generator's fixed settings as static constants in one final class: the window title
 * and release labels, the key strings named for the properties file, the program states and action
 * codes, job-parameter and table-type names, table colors and selection policy, dialog result
 * codes and the resource paths of the toolbar and logo images. Nothing here is computed or changed
 * at run time. Changing a key string changes which stored entry it matches. Changing a numeric
 * code changes the value any comparison against it expects.
 */
package com.pribevel.diagtools.sgbdgenerator;

import java.awt.Color;

/** Konstanten Definition */
public final class SgbdGeneratorConst {
	/* Version */
	public final static String SGBDGENERATOR_TITEL   = "SGBD-Generator";
	public final static String SGBDGENERATOR_VERSION = "2.3.3";
	public final static String SGBDGENERATOR_DATUM   = "25.04.2003";

	/**
	 * Plain file names with no directory part; a folder, if any, has to be joined to them by the
	 * code that opens the file.
	 */
	public final static String GENERATE_PROTOCOL_NAME = "protokoll.txt";
	public final static String GENERATE_PROTOCOL_PATH = "";
	public final static String RELEASE_NOTES_NAME = "release_notes.txt";
	public final static String INSTALL_NOTES_NAME = "install_notes.txt";

	/**
	 * A relative name: when opened as a File or stream it resolves against the process working
	 * directory, not against the location of the program.
	 */
	public final static String SGBD_PROPERTIES_FILE_PATH = "SgbdGenerator.properties";
	/* Properties fuer den Frame */
	public final static String PROPERTY_FRAME_WIDTH = "Frame.width";
	/**
	 * Width, height, x and y are four separate keys sharing the Frame. prefix, so a complete
	 * window geometry needs all four entries.
	 */
	public final static String PROPERTY_FRAME_HEIGHT = "Frame.height";
	public final static String PROPERTY_FRAME_X = "Frame.x";
	public final static String PROPERTY_FRAME_Y = "Frame.y";

	/* Properties fuer die Applikation */
	public final static String PROPERTY_APPLICATION_VERSION = "Application.Version";

	/* Properties fuer die Optionen */
	public final static String PROPERTY_OPTION_MUSTERSGBDPATH = "Option.MusterSgbdPath";
	/**
	 * Every option key starts with Option., which keeps the option entries apart from the Frame.
	 * and Application. keys in the same file.
	 */
	public final static String PROPERTY_OPTION_XMLSGBDPATH = "Option.XmlSgbdPath";
	public final static String PROPERTY_OPTION_B2SSGBDPATH = "Option.B2sSgbdPath";
	public final static String PROPERTY_OPTION_EXTERNSGBDPATH = "Option.ExternSgbdPath";
	public final static String PROPERTY_OPTION_SPEZINCLUDEPATH = "Option.SpezIncludePath";
	public final static String PROPERTY_OPTION_ZIPPATH = "Option.ZipPath";

	public final static String PROPERTY_OPTION_DEUTSCHPATH = "Option.DeutschPath";
	public final static String PROPERTY_OPTION_ENGLISCHPATH = "Option.EnglischPath";
	public final static String PROPERTY_OPTION_METRISCHENGLISCHPATH = "Option.MetrischEnglischPath";
	public final static String PROPERTY_OPTION_EDITORPFAD = "Option.Editorpfad";

	/**
	 * A second set of three paths that parallels the three language paths above, one key per
	 * language in the same order.
	 */
	public final static String PROPERTY_OPTION_WB_DEUTSCHPATH = "Option.WoerterbuchDeutschPath";
	public final static String PROPERTY_OPTION_WB_ENGLISCHPATH = "Option.WoerterbuchEnglischPath";
	public final static String PROPERTY_OPTION_WB_METRISCHENGLISCHPATH = "Option.WoerterbuchMetrischEnglischPath";

	/**
	 * Four fixed recent-file slots numbered 0 to 3; the number is part of each key string, so a
	 * fifth slot needs a new constant rather than a larger index.
	 */
	public final static String PROPERTY_OPTION_RECENTFILE0 = "Option.Recentfile0";
	public final static String PROPERTY_OPTION_RECENTFILE1 = "Option.Recentfile1";
	public final static String PROPERTY_OPTION_RECENTFILE2 = "Option.Recentfile2";
	public final static String PROPERTY_OPTION_RECENTFILE3 = "Option.Recentfile3";

	public final static String PROPERTY_OPTION_BASELANGUAGE = "Option.BasisSprache";

	/* Sprach-Einstellungen */
	public final static String deutsch = "Deutsch";
	public final static String englisch = "Englisch";
	public final static String englischmetrisch = "metrisches Englisch";
	/**
	 * Order matters for index access: 0 is Deutsch, 1 is Englisch and 2 is metrisches Englisch.
	 */
	public static final String[] languages =
		new String[] { deutsch, englisch, englischmetrisch };

	/* Properties fuer EDIABAS Pfad */
	public final static String PROPERTY_OPTION_EDIABASPATH = "Option.EdiabasPath";
	/* Properties fuer Email */
	public final static String PROPERTY_OPTION_MAILVERSENDEN = "Option.MailVersenden";
	public final static String PROPERTY_OPTION_MAILSMPT = "Option.MailSmtp";
	public final static String PROPERTY_OPTION_MAILSENDER = "Option.MailSender";
	public final static String PROPERTY_OPTION_MAILDEFEMPFAENGER = "Option.MailDefaultEmpfaenger";
	/* Properties fuer Iman Logging */
	public final static String PROPERTY_OPTION_IMANLOGPATH = "Option.ImanLogPath";
	/* Properties fuer Anwender Modus */
	public final static String PROPERTY_OPTION_USERMODE = "Option.AnwenderModus";

	/* Stichwort fuer Referenz Modus */
	public final static String KEYWORD_REFERENCEMODE = "***BMW_REFERENZ***";

	/* Programm States */
	public final static int STATE_INIT_MODE = 0;
	/**
	 * Three program states with the values 0, 1 and 2; they are distinct ints, so they can be
	 * compared directly or used as switch cases.
	 */
	public final static int STATE_SHOW_MODE = 1;
	public final static int STATE_EDIT_MODE = 2;

	public final static int ACTION_EXIT_PROGRAM = 0;
	/**
	 * Action codes run without gaps from 0 to 14 and are all distinct, so a new action must take
	 * an unused number, such as 15, to stay apart from the others.
	 */
	public final static int ACTION_NEW_SGBD = 1;
	public final static int ACTION_LOAD_SGBD = 2;
	public final static int ACTION_EDIT_SGBD = 3;
	public final static int ACTION_SAVE_SGBD = 4;
	public final static int ACTION_SAVEAS_SGBD = 5;
	public final static int ACTION_GENERATE_SGBD = 6;
	public final static int ACTION_COMPILE_SGBD = 7;
	public final static int ACTION_ZIP_SGBD = 8;
	public final static int ACTION_UNZIP_SGBD = 9;
	public final static int ACTION_ASSIGN_MUSTER_SGBD = 10;
	public final static int ACTION_IMPORT_TABLE = 11;
	public final static int ACTION_EXPORT_TABLE = 12;
	public final static int ACTION_CHECK_SGBD = 13;
	public final static int ACTION_LOAD_RECENTFILE = 14;


	/**
	 * Lowercase type and category names; Java string comparison with equals is case-sensitive, so
	 * Digital would not match digital.
	 */
	public final static String JOB_ARGUMENT_TYPE_DIGITAL = "digital";
	public final static String JOB_ARGUMENT_TYPE_DISKRET = "diskret";
	public final static String JOB_ARGUMENT_TYPE_ANALOG = "analog";
	public final static String JOB_PARAMETER_CAT_ARGUMENT = "argument";
	public final static String JOB_PARAMETER_CAT_RESULT = "result";

	/* Farben in der Applikation */
	public static final Color metalBlue = new Color(204, 204, 255);
	/**
	 * RGB components in the range 0 to 255; metalBlue is the background that TableRenderer gives
	 * selected cells.
	 */
	public static final Color metalGray = new Color(204, 204, 204);
	public static final Color lightBlue = new Color(160, 160, 255);
	public static final Color darkBlue = new Color(64, 64, 128);
	public static final Color lightYellow = new Color(255, 255, 204);
	public static final Color lightRed = new Color(255, 125, 125);
	public static final Color darkRed = new Color(200, 0, 0);

	/* Tabellenmarkierungstyp */
	public final static boolean ALLOW_COLUMN_SELECTION = false;
	/**
	 * Row selection is allowed and column selection is not, so a click marks whole rows.
	 */
	public final static boolean ALLOW_ROW_SELECTION = true;

	/* Tabellentypen */
	public final static String SGBD_TABLE_TYPE_SYSTEM = "system";
	/**
	 * Each SGBD_TABLE_TYPE value has a GUI_TABLE_TYPE label with the same suffix, for example
	 * special pairs with Umweltbedingung.
	 */
	public final static String SGBD_TABLE_TYPE_USER = "user";
	public final static String SGBD_TABLE_TYPE_SPECIAL = "special";
	public final static String GUI_TABLE_TYPE_SYSTEM = "System";
	public final static String GUI_TABLE_TYPE_USER = "Allgemein";
	public final static String GUI_TABLE_TYPE_SPECIAL = "Umweltbedingung";

	/* Fehlerstrings */
	public final static String ERR_GENERATE__JOB_JOBHEADER_IS_NULL = "Fehler in Job #1: job-header ist null";

	/* Return Values von UserYesNoCancel Dialog Methode */
	public final static int USERDIALOG_RESULT_YES = 0; // Yes
	/**
	 * The values 0, 1 and 2 equal JOptionPane's YES_OPTION, NO_OPTION and CANCEL_OPTION, which is
	 * why the dialog helpers can return the literals 0 and 1 for these results.
	 */
	public final static int USERDIALOG_RESULT_NO = 1; // No
	public final static int USERDIALOG_RESULT_CANCEL = 2; // Cancel

	/* PathFiles */
	public final static String IMAGE_NEWFILE_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/newfile.gif";
	/**
	 * The leading slash makes these absolute resource names: passed to Class.getResource they
	 * resolve from the classpath root instead of the caller's package, and inside a jar the case
	 * must match exactly, as in Zip.gif.
	 */
	public final static String IMAGE_OPENFILE_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/openfile.gif";
	public final static String IMAGE_CLOSEFILE_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/closefile.gif";
	public final static String IMAGE_GENERATE_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/generate.gif";
	public final static String IMAGE_ZIP_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/Zip.gif";
	public final static String IMAGE_UNZIP_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/unzip.gif";
	public final static String IMAGE_UNLOCKED_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/unlocked.gif";
	public final static String IMAGE_LOCKED_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/locked.gif";
	public final static String IMAGE_PROZESS_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/prozess.gif";
	public final static String IMAGE_INFO_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/info.gif";
	public final static String IMAGE_HELP_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/help.gif";
	public final static String IMAGE_FOLDER_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/folder.gif";
	public final static String IMAGE_ESGLOGO_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/esglogo.gif";
	public final static String IMAGE_BMWLOGO_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/bmwlogo.gif";
	public final static String IMAGE_ESG_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/esg.gif";
	public final static String IMAGE_BMW_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/bmw.gif";
	public final static String IMAGE_ECK_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/ecke.gif";
	public final static String IMAGE_ARROWUPRED_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/arrowupred.gif";
	public final static String IMAGE_ARROWDOWNRED_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/arrowdownred.gif";
	public final static String IMAGE_ARROWUPGREEN_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/arrowupgreen.gif";
	public final static String IMAGE_ARROWDOWNGREEN_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/arrowdowngreen.gif";
	public final static String IMAGE_ARROWRIGHTGREEN_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/arrowrightgreen.gif";
	public final static String IMAGE_ACHTUNG_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/achtung.gif";
	public final static String IMAGE_COMPILE_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/compile.gif";
	public final static String IMAGE_CHECK_GIF = "/com/pribevel/diagtools/sgbdgenerator/images/imancheck.gif";
}
