/*
 * Protocol dialog of "SGBD generieren". It is a DialogProtocol with two modes: the generated B2S
 * (or, after a failed run, the .b2s.err file) as a File mode, opened in the external editor set by
 * setEditor, and the generator log, read into the text area. showDialog adds both modes and shows
 * the dialog; the log is shown first, because DialogProtocol clicks the last mode.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFrame;

public class DialogGenerateProtocol
    extends DialogProtocol {
  /**
   * Log file of the generator; null when no log could be set up.
   */
  String sProtocolPath = null;
  String sSgbdB2sPath = "";

  public DialogGenerateProtocol(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
  }

  public void setProtocolPath(String s) {
    sProtocolPath = s;
  }

  public void setSgbdB2sPath(String s) {
    sSgbdB2sPath = s;
  }

  /**
   * The B2S file and the log become the two modes, then the dialog is shown.
   */
  public void showDialog() {
    if (sSgbdB2sPath.endsWith(".err")) {
      addMode("Fehlerhafte SGBD (B2S.ERR): ", "Fehlerdatei anzeigen", new File(sSgbdB2sPath));
    }
    else {
      addMode("SGBD (B2S): ", "B2S anzeigen", new File(sSgbdB2sPath));
    }
    addMode("Protokoll: SGBD generieren ", "Protokoll anzeigen", readProtocol());
    super.showDialog();
  }

  /**
   * Text of the generator log, or a note when there is none.
   */
  String readProtocol() {
    if (sProtocolPath == null || !(new File(sProtocolPath)).isFile()) {
      return "Kein Protokoll vorhanden.";
    }
    StringBuffer text = new StringBuffer();
    try {
      BufferedReader bR = new BufferedReader(new FileReader(sProtocolPath));
      String line;
      while ((line = bR.readLine()) != null) {
        text.append(line + "\n");
      }
      bR.close();
    }
    catch (IOException e) {
      text.append("Fehler beim Lesen von " + sProtocolPath);
    }
    return text.toString();
  }
}
