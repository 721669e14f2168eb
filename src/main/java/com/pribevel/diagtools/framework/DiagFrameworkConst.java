/*
 * Holds constants shared across the framework. They cover the window title, version and date
 * strings, and the name of a properties file with the keys for the frame's width, height and
 * position. They also cover three RGB colours, the help mode name and the resource paths of the
 * bundled images.
 */
package com.pribevel.diagtools.framework;

import java.awt.Color;

public class DiagFrameworkConst {

  public static final String FRAMEWORK_TITLE = "Diagnose/Flash Tools";
  public static final String FRAMEWORK_VERSION = "1.0.0";
  public static final String FRAMEWORK_DATUM = "30.08.02";

  public static final String PROPERTIES_FILE_PATH = "DiagFramework.properties";

  /**
   * Keys for the frame's stored size and top-left position inside the properties file.
   */
  public static final String PROPERTY_FRAME_WIDTH = "Frame.width";
  public static final String PROPERTY_FRAME_HEIGHT = "Frame.height";
  public static final String PROPERTY_FRAME_X = "Frame.x";
  public static final String PROPERTY_FRAME_Y = "Frame.y";

  /**
   * Fixed RGB component values from 0 to 255, shared as immutable Color instances.
   */
  public static final Color lightgray = new Color(212, 208, 200);
  public static final Color yellowlight = new Color(243, 241, 226);
  public static final Color yellowfolder = new Color(222, 223, 90);

  public static final String HELPSYSTEM_MODE_NAME = "Hilfe";

  // Bilderpfade
  public static final String IMAGE_ESGLOGO_GIF = "/com/pribevel/diagtools/framework/images/esglogo.gif";
  /**
   * Each image path begins with a slash, so it is an absolute resource path from the classpath
   * root and does not depend on the calling class's package.
   */
  public static final String IMAGE_BMWLOGO_GIF = "/com/pribevel/diagtools/framework/images/bmwlogo.gif";
  public static final String IMAGE_ESG_GIF = "/com/pribevel/diagtools/framework/images/esg.gif";
  public static final String IMAGE_BMW_GIF = "/com/pribevel/diagtools/framework/images/bmw.gif";
  public static final String IMAGE_ECKE_GIF = "/com/pribevel/diagtools/framework/images/ecke.gif";
  public static final String IMAGE_ELEKTRONIKSYS_ENTW_JPG = "/com/pribevel/diagtools/framework/images/elektroniksys_entw.jpg";

}
