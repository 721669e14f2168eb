/*
 * Text field that checks its text against a regular expression (the checkvalue of a Checktype).
 * After every change of text or pattern a mismatch is marked in red; the help text of the
 * Checktype is shown as tooltip. An empty pattern switches the check off.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.PabdGeneratorConst;

import java.awt.Color;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CheckTextField extends JTextField {

  // Pruefmuster, null = keine Pruefung
  private Pattern rePattern = null;

  public CheckTextField() {
    getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) { markCheck(); }
      public void removeUpdate(DocumentEvent e) { markCheck(); }
      public void changedUpdate(DocumentEvent e) { markCheck(); }
    });
  }

  /**
   * Setzt das Pruefmuster; "" schaltet die Pruefung ab
   */
  public void setCheckPattern(String sPattern) {
    if (sPattern == null || sPattern.equals(""))
      rePattern = null;
    else
      rePattern = Pattern.compile(sPattern);
    markCheck();
  }

  /**
   * Hilfetext zum erwarteten Inhalt, wird als Tooltip angezeigt
   */
  public void setDescription(String description) {
    setToolTipText((description == null || description.equals("")) ? null : description);
  }

  /**
   * @return true, wenn der Text zum Pruefmuster passt (oder kein Muster gesetzt ist)
   */
  public boolean check() {
    return rePattern == null || rePattern.matcher(getText()).matches();
  }

  /**
   * Gesperrt bzw. freigegeben: die Hintergrundfarbe folgt dem Zustand
   */
  public void setEditable(boolean b) {
    super.setEditable(b);
    markCheck();
  }

  // Fehlerhafte Eingabe rot markieren
  private void markCheck() {
    if (check()) {
      setBackground(UIManager.getColor(isEditable() ? "TextField.background" : "TextField.inactiveBackground"));
      setForeground(UIManager.getColor("TextField.foreground"));
    } else {
      setBackground(PabdGeneratorConst.lightRed);
      setForeground(PabdGeneratorConst.darkRed);
    }
  }
}
