/*
 * Protocol dialog after "PABD generieren": one button shows the generator log, one the generated
 * file (the .ips, or the .ips.err after a failed generation). The log is shown first. Both are
 * files, so a button is enabled only when its file exists.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.gui.DialogProtocol;

import java.io.File;

import javax.swing.JFrame;

public class DialogGenerateProtocol extends DialogProtocol {
  String sProtocolPath = "";
  String sPabdIpsPath = "";

  public DialogGenerateProtocol(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
  }

  public void setProtocolPath(String s) {
    sProtocolPath = s;
  }

  public void setPabdIpsPath(String s) {
    sPabdIpsPath = s;
  }

  /**
   * Die zuletzt hinzugefuegte Ansicht (das Protokoll) wird zuerst angezeigt
   */
  public void showDialog() {
    if (sPabdIpsPath.endsWith(".err"))
      addMode("Fehlerhafte PABD (IPS.ERR): ", "Fehlerdatei anzeigen", new File(sPabdIpsPath));
    else
      addMode("PABD (IPS-Format): ", "PABD anzeigen", new File(sPabdIpsPath));
    addMode("Protokoll: PABD generieren ", "Protokoll anzeigen", new File(sProtocolPath));
    super.showDialog();
  }
}
