/*
 * Modal dialog for a new PABD: it shows the XML directory and the format as read-only fields,
 * lists the XML files of the Muster-PABD directory in a combo box and asks for the name of the new
 * PABD ("unbekannt" is proposed; such a PABD is saved through "Speichern unter"). showDialog fills
 * the fields and blocks until the dialog is disposed. Afterwards the caller reads getFinished and,
 * on DIALOG_OK, getFilename (without ".xml") and getSelectedMusterPabd.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The getters below read the components directly and only hold the user's answer once the blocking
 * show in showDialog has returned, so a caller reads them after showDialog, not before.
 */
public class Dialog_NewPabd extends JDialog {
  static final int DIALOG_OK = 0;
  static final int DIALOG_CANCEL = 1;
  /**
   * Only buttonOk_actionPerformed sets DIALOG_OK. Closing the window through its frame reaches no
   * handler here and leaves this value unchanged, so the caller then sees DIALOG_CANCEL.
   */
  int finished = DIALOG_CANCEL;
  JFrame parent = null;
  JPanel panel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JTextField m_tfPath = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField m_tfFileName = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField m_tfFileFormat = new JTextField();
  JLabel jLabel5 = new JLabel();
  JComboBox m_cbMusterPabd = new JComboBox();
  JLabel jLabel6 = new JLabel();
  JButton buttonOk = new JButton();
  JButton buttonCancel = new JButton();

  public Dialog_NewPabd(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    // Kept only for centerDialog; a null frame means the dialog is not centred.
    parent = frame;
    try {
      // The order matters: jbInit adds the components, pack sizes the dialog from their preferred
      // sizes, and only then can centerDialog read a real size instead of zero.
      jbInit();
      pack();
      centerDialog();
    }
    catch (Exception ex) {
      // A failure while building is only printed, so the dialog can still be shown partly built.
      ex.printStackTrace();
    }
  }

  private void centerDialog() {
    if (parent == null) {
      return;
    }
    // getLocationOnScreen throws when the parent is not showing, so a hidden parent falls back to
    // getLocation.
    Point parentLocation = parent.isShowing() ? parent.getLocationOnScreen() : parent.getLocation();
    Dimension parentSize = parent.getSize();
    Dimension mySize = getSize();
    // getSize returns a copy, so this clamping never resizes the dialog; a dialog larger than the
    // parent just ends up aligned to the parent's left or top edge.
    if (mySize.height > parentSize.height) mySize.height = parentSize.height;
    if (mySize.width > parentSize.width) mySize.width = parentSize.width;
    // Example: parent at (100, 50) with size 800x600 and dialog 460x230 gives x = 100 + 400 - 230
    // = 270 and y = 50 + 300 - 115 = 235.
    setLocation((int) (parentLocation.getX() + parentSize.width / 2 - mySize.width / 2),
                (int) (parentLocation.getY() + parentSize.height / 2 - mySize.height / 2));
  }

  void jbInit() throws Exception {
    // Forces modality whatever the constructor's modal argument was, which the blocking show in
    // showDialog relies on.
    this.setModal(true);
    // Replaces the title passed to the constructor.
    this.setTitle("Neue PABD erstellen");
    this.getContentPane().setLayout(gridBagLayout2);
    panel1.setLayout(gridBagLayout1);
    panel1.setBorder(BorderFactory.createEtchedBorder());
    // The fixed preferred size makes pack give the same dialog size however long the displayed
    // path is.
    panel1.setPreferredSize(new Dimension(450, 220));
    jLabel1.setText("Verzeichnis:");
    // Disabled and not editable, so the path is display only.
    m_tfPath.setEnabled(false);
    m_tfPath.setEditable(false);
    jLabel6.setFont(new Font("Dialog", 1, 12));
    jLabel6.setText("W\u00e4hlen Sie bitte eine Muster-PABD aus");
    jLabel5.setText("Muster-PABD:");
    jLabel2.setText("PABD:");
    m_tfFileName.setToolTipText("Name der neuen PABD (ohne .xml)");
    jLabel3.setText("Format:");
    m_tfFileFormat.setEnabled(false);
    // Alt+E triggers Erstellen, and Alt+B below triggers Abbrechen.
    buttonOk.setMnemonic('E');
    buttonOk.setText("Erstellen");
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    // Enter im Namensfeld wirkt wie "Erstellen"
    m_tfFileName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonCancel.setMnemonic('B');
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });
    // Zeilen: 0 Verzeichnis, 1 Ueberschrift, 2 Muster-PABD, 3 Name + Erstellen, 4 Format + Abbrechen
    panel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    // Spans columns 1 and 2, so the path reaches across the button column.
    panel1.add(m_tfPath, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
    panel1.add(jLabel6, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(15, 10, 0, 0), 0, 0));
    panel1.add(jLabel5, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    // Fill NONE lets the combo box width follow its longest entry.
    panel1.add(m_cbMusterPabd, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    // Row 3 is the only row with weighty 1.0, so it takes all extra height, and the SOUTH anchors
    // keep the name field and Erstellen at its bottom, just above the Format row.
    panel1.add(jLabel2, new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTHWEST,
               GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_tfFileName, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
               GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), 0, 0));
    panel1.add(buttonOk, new GridBagConstraints(2, 3, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTHEAST,
               GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
    panel1.add(jLabel3, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));
    panel1.add(m_tfFileFormat, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10), 0, 0));
    panel1.add(buttonCancel, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
               GridBagConstraints.NONE, new Insets(5, 5, 5, 10), 0, 0));
    this.getContentPane().add(panel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
               GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * @param xmlpabdpath     Verzeichnis der PABDen (XML), wird nur angezeigt
   * @param musterpabdpath  Verzeichnis der Muster-PABDen, daraus wird die Auswahl gefuellt
   * @param format          angezeigtes Format
   */
  public void showDialog(String xmlpabdpath, String musterpabdpath, String format) {
    // Everything is filled in before show, because show blocks until the dialog is disposed.
    m_tfPath.setText(xmlpabdpath);
    m_tfFileName.setText("unbekannt");
    m_tfFileFormat.setText(format);
    fillMusterPabd(musterpabdpath);
    // Must follow setText; with the proposal selected, typing replaces "unbekannt" at once.
    m_tfFileName.selectAll();
    show();
  }

  public int getFinished() {
    return finished;
  }

  public String getSelectedMusterPabd() {
    // Returns null when the combo box is empty, which buttonOk_actionPerformed uses to refuse.
    return (String) m_cbMusterPabd.getSelectedItem();
  }

  /**
   * @return Name der neuen PABD ohne ".xml"
   */
  public String getFilename() {
    // Trims, then strips one ".xml" in any letter case: " Test.XML " gives "Test", "a.xml.xml"
    // gives "a.xml", and ".xml" gives an empty name.
    String name = m_tfFileName.getText().trim();
    if (name.toLowerCase().endsWith(".xml")) {
      name = name.substring(0, name.length() - 4);
    }
    return name;
  }

  /**
   * Alle XML-Dateien des Muster-PABD-Verzeichnisses in die Auswahl
   */
  void fillMusterPabd(String path) {
    // Clearing first keeps repeated showDialog calls from piling up entries.
    m_cbMusterPabd.removeAllItems();
    // File.list gives null when the path is not a readable directory, and the combo box then stays
    // empty.
    String[] liste = new File(path).list();
    if (liste == null) {
      return;
    }
    // String order sorts upper-case names before lower-case ones.
    java.util.Arrays.sort(liste);
    for (int i = 0; i < liste.length; i++) {
      // Only the exact suffixes ".xml" and ".XML" match, so a name like "a.Xml" is left out,
      // unlike the case-free check in getFilename.
      if (liste[i].endsWith(".xml") || liste[i].endsWith(".XML")) {
        m_cbMusterPabd.addItem(liste[i]);
      }
    }
  }

  /**
   * Reached from both Erstellen and Enter in the name field. Without a selected template or with
   * an empty name, nothing happens and the dialog stays open without any message.
   */
  void buttonOk_actionPerformed(ActionEvent e) {
    // Nur mit ausgewaehlter Muster-PABD und einem Namen
    if (getSelectedMusterPabd() != null && getFilename().length() > 0) {
      // Set before dispose because the caller's blocking show returns as soon as the dialog is
      // disposed.
      finished = DIALOG_OK;
      dispose();
    }
  }

  void buttonCancel_actionPerformed(ActionEvent e) {
    finished = DIALOG_CANCEL;
    dispose();
  }
}
