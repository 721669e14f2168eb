/*
 * Shared constants for the application: the window title and labels, relative file names for the
 * protocol and the properties file, key strings for stored settings, colours, table flags, dialog
 * result codes and classpath paths of the images. The class is final and declares only static
 * final fields, so code reaches every value through the class name and never needs an instance.
 * Since these fields are compile-time constants, classes that use them may carry copies of the
 * values, and a change here may need those classes rebuilt too.
 */
package com.pribevel.diagtools.pabdgenerator;

import java.awt.Color;

public final class PabdGeneratorConst {

	//	Globale Konstantem
	public static final String   PABDGENERATOR_TITEL          = "PABD-Generator";
	public static final String   PABDGENERATOR_VERSION        = "1.1.0";
	public static final String   PABDGENERATOR_DATUM          = "28.01.03";
	public static final String   PABDGENERATOR_COPYRIGHT      = "Copyright (c) 2002 / 03";
	/**
	 * Both are bare file names with no directory part, so the folder they end up in depends on how
	 * the code that opens them resolves relative names.
	 */
	public static final String   GENERATE_PROTOCOL_PATH       = "protokoll.txt";
	public static final String   PABD_PROPERTIES_FILE_PATH    = "PabdGenerator.properties";

	//	Properties
	public static final String   PROPERTY_FRAME_WIDTH         = "Frame.width";
	public static final String   PROPERTY_FRAME_HEIGHT        = "Frame.height";
	public static final String   PROPERTY_FRAME_X             = "Frame.x";
	public static final String   PROPERTY_FRAME_Y             = "Frame.y";
	public static final String   PROPERTY_OPTION_MUSTERPABDFILE  = "Option.MusterPabdFile";
	public static final String   PROPERTY_OPTION_MUSTERPABDPATH  = "Option.MusterPabdPath";
	public static final String   PROPERTY_OPTION_XMLPABDPATH  = "Option.XmlPabdPath";
	public static final String   PROPERTY_OPTION_IPSPABDPATH  = "Option.IpsPabdPath";
	public static final String   PROPERTY_OPTION_ZIPPATH      = "Option.ZipPath";
	public static final String   PROPERTY_OPTION_MAILVERSENDEN= "Option.MailVersenden";
	/**
	 * The constant's name and its key string spell the protocol differently; code refers to the
	 * name, while the stored file holds the key string on the right.
	 */
	public static final String   PROPERTY_OPTION_MAILSMPT     = "Option.MailSmtp";
	public static final String   PROPERTY_OPTION_MAILSENDER   = "Option.MailSender";
	public static final String   PROPERTY_OPTION_MAILDEFEMPFAENGER = "Option.MailDefaultEmpfaenger";
	public static final String   PROPERTY_OPTION_USERMODE     = "Option.AnwenderModus";
	
	/**
	 * A fixed marker string with no other use in this class, kept separate from the property keys.
	 */
	public static final String   KEYWORD_ADVANCEDMODE         = "***ADVANCED***";
	
	public static final String NO_TESTKEY = "scharfer Schlüssel";

	//	Farben
	public static final Color    dialogGray       = new Color(212, 208, 200);
	public static final Color    metalBlue        = new Color(204, 204, 255);
	public static final Color    metalGray        = new Color(204, 204, 204);
	public static final Color    lightBlue        = new Color(160, 160, 255);
	public static final Color    darkBlue         = new Color(64, 64, 128);
	public static final Color    lightYellow      = new Color(255, 255, 204);
	public static final Color    lightRed         = new Color(255, 125, 125);
	public static final Color    darkRed          = new Color(200, 0, 0);

	//	Table
	public static final boolean  ALLOW_COLUMN_SELECTION   = false;
	public static final boolean  ALLOW_ROW_SELECTION      = true;
	
	public static final String   PABD_TABLE_TYPE_SYSTEM   = "system";
	public static final String   PABD_TABLE_TYPE_USER     = "user";
	public static final String   PABD_TABLE_TYPE_SPECIAL  = "special";

	/**
	 * Swing table model columns count from zero, so 2 addresses the third model column.
	 */
	public static final int      TABLE_MODEL_VALUE_COL    = 2;


	//	Dialogrückgabeergebnisse
	public static final int      USERDIALOG_RESULT_YES      = 0;
	public static final int      USERDIALOG_RESULT_NO       = 1;
	public static final int      USERDIALOG_RESULT_CANCEL   = 2;


	//	Imagedefinitionen
	public static final String   IMAGE_NEWFILE_GIF         = "/com/pribevel/diagtools/pabdgenerator/images/newfile.gif";
	public static final String   IMAGE_OPENFILE_GIF        = "/com/pribevel/diagtools/pabdgenerator/images/openfile.gif";
	public static final String   IMAGE_CLOSEFILE_GIF       = "/com/pribevel/diagtools/pabdgenerator/images/closefile.gif";
	public static final String   IMAGE_GENERATE_GIF        = "/com/pribevel/diagtools/pabdgenerator/images/generate.gif";
	
	public static final String   IMAGE_ZIP_GIF             = "/com/pribevel/diagtools/pabdgenerator/images/Zip.gif";
	public static final String   IMAGE_UNZIP_GIF           = "/com/pribevel/diagtools/pabdgenerator/images/unzip.gif";	
	public static final String	 IMAGE_UNLOCKED_GIF        = "/com/pribevel/diagtools/pabdgenerator/images/unlocked.gif";
	public static final String	 IMAGE_LOCKED_GIF          = "/com/pribevel/diagtools/pabdgenerator/images/locked.gif";
	/**
	 * Unlike the other image paths this one carries no leading slash and no folder, so it is a
	 * relative resource name.
	 */
	public static final String 	 IMAGE_PROZESS_GIF 		   = "prozess.gif";
	
	public static final String 	 IMAGE_INFO_GIF 		   = "/com/pribevel/diagtools/pabdgenerator/images/info.gif";
	public static final String 	 IMAGE_HELP_GIF            = "/com/pribevel/diagtools/pabdgenerator/images/help.gif";
	public static final String 	 IMAGE_FOLDER_GIF		   = "/com/pribevel/diagtools/pabdgenerator/images/folder.gif";
	
	public static final String 	 IMAGE_ESGLOGO_GIF		   = "/com/pribevel/diagtools/pabdgenerator/images/esglogo.gif";	
	public static final String 	 IMAGE_BMWLOGO_GIF		   = "/com/pribevel/diagtools/pabdgenerator/images/bmwlogo.gif";
	public static final String 	 IMAGE_ESG_GIF		       = "/com/pribevel/diagtools/pabdgenerator/images/esg.gif";	
	public static final String 	 IMAGE_BMW_GIF		       = "/com/pribevel/diagtools/pabdgenerator/images/bmw.gif";
	
	public static final String 	 IMAGE_ECK_GIF		       = "/com/pribevel/diagtools/pabdgenerator/images/ecke.gif";
	
	public static final String 	 IMAGE_ARROWUPRED_GIF  	   = "/com/pribevel/diagtools/pabdgenerator/images/arrowupred.gif";
	public static final String 	 IMAGE_ARROWDOWNRED_GIF	   = "/com/pribevel/diagtools/pabdgenerator/images/arrowdownred.gif";
	
	public static final String 	 IMAGE_ACHTUNG_GIF		   = "/com/pribevel/diagtools/pabdgenerator/images/achtung.gif";
	

}
