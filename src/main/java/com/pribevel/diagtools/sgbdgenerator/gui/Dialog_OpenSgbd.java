/*
 * Open and save-as dialog for SGBD files (XML format) in the directory of Option.XmlSgbdPath.
 * Saving adds ".xml" when the name lacks it, so generate and compile can derive their file names.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import javax.swing.JFrame;

public class Dialog_OpenSgbd extends Dialog_OpenFile {

  public Dialog_OpenSgbd(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    setDialogTitles("SGBD (XML-Format) \u00f6ffnen", "SGBD (XML-Format) speichern unter...", ".xml");
  }
}
