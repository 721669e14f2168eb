/*
 * Open and save-as dialog for PABD files (XML format) in the directory of Option.XmlPabdPath.
 * Saving adds ".xml" when the name lacks it, so the generator can derive the .ips name.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import javax.swing.JFrame;

public class Dialog_OpenPabd extends Dialog_OpenFile {

  public Dialog_OpenPabd(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    setDialogTitles("PABD (XML-Format) \u00f6ffnen", "PABD (XML-Format) speichern unter...", ".xml");
  }
}
