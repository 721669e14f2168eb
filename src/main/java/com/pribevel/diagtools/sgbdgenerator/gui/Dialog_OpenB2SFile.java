/*
 * Chooses a user include file (B2S format) in the directory of Option.SpezIncludePath for the
 * "Externe Daten" form. getSelectedFilename gives the bare name that the form writes into the
 * include table; generating resolves it against the same directory again.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import javax.swing.JFrame;

public class Dialog_OpenB2SFile extends Dialog_OpenFile {

  public Dialog_OpenB2SFile(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    setDialogTitles("Include-Datei (B2S-Format) ausw\u00e4hlen", "Include-Datei (B2S-Format) speichern unter...", ".b2s");
  }
}
