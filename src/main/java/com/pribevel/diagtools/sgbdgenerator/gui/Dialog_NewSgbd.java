/*
 * A modal dialog for a new SGBD: it shows the XML directory and the format as read-only fields,
 * takes the name of the new SGBD and lists the XML files of the Muster-SGBD directory in a combo
 * box to choose from. showDialog fills the fields and the combo box, then blocks in show() until
 * the dialog is disposed. Afterwards the caller reads getFinished and, on DIALOG_OK, getFilename
 * (without ".xml") and getSelectedMusterSgbd. The finished flag starts as DIALOG_CANCEL and
 * becomes DIALOG_OK only through the button's checks: a muster is chosen and the name is a bare
 * file name not yet used in the XML directory.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

public class Dialog_NewSgbd
    extends JDialog {
  static final int DIALOG_OK = 0;
  static final int DIALOG_CANCEL = 1;
  /**
   * Stays DIALOG_CANCEL unless the button accepts the input, so closing from the window frame
   * also reports cancel.
   */
  int finished = DIALOG_CANCEL;
  JFrame parent = null;
  JPanel panel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JTextField m_tfPath = new JTextField();
  JButton buttonOpen = new JButton();
  JButton buttonCancel = new JButton();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JTextField m_tfFileName = new JTextField();
  JTextField m_tfFileFormat = new JTextField();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JComboBox m_cbMusterSgbd = new JComboBox();
  JLabel jLabel6 = new JLabel();
  JTextPane jTextPane1 = new JTextPane();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  String xmlpath = "";

  public Dialog_NewSgbd(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    parent = frame;
    try {
      jbInit();
      pack();
      centerDialog();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void centerDialog() {
    if (parent == null) {
      return;
    }
    Point parentLocation = null;
    if (isShowing()) parentLocation = parent.getLocationOnScreen();
    else
      parentLocation = parent.getLocation();
    Dimension parentSize = parent.getSize();
    Dimension mySize = getSize();
    // The dialog's size is capped at the parent's size, then its centre goes on the parent's
    // centre; for example, a parent at (0, 0) sized 600x400 and a dialog sized 450x300 give a
    // location of (75, 50).
    if (mySize.height > parentSize.height) mySize.height = parentSize.height;
    if (mySize.width > parentSize.width) mySize.width = parentSize.width;
    int x = (int) (parentLocation.getX() + parentSize.width / 2 -
                   mySize.width / 2);
    int y = (int) (parentLocation.getY() + parentSize.height / 2 -
                   mySize.height / 2);
    setLocation(x, y);
  }

  void jbInit() throws Exception {
    panel1.setLayout(gridBagLayout1);
    // Modal is forced on whatever the constructor was given, so show() in showDialog blocks until
    // dispose is called.
    this.setModal(true);
    this.setTitle("Neue SGBD aus Muster-SGBD erstellen");
    this.getContentPane().setLayout(gridBagLayout2);
    jLabel1.setText("Verzeichnis:");
    buttonOpen.setMaximumSize(new Dimension(110, 27));
    buttonOpen.setMinimumSize(new Dimension(110, 27));
    buttonOpen.setPreferredSize(new Dimension(110, 27));
    buttonOpen.setMnemonic('E');
    buttonOpen.setText("Erstellen");
    buttonOpen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOpen_actionPerformed(e);
      }
    });
    buttonCancel.setMaximumSize(new Dimension(110, 27));
    buttonCancel.setMinimumSize(new Dimension(110, 27));
    buttonCancel.setPreferredSize(new Dimension(110, 27));
    buttonCancel.setMnemonic('B');
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });
    panel1.setBorder(BorderFactory.createEtchedBorder());
    panel1.setMinimumSize(new Dimension(335, 300));
    panel1.setPreferredSize(new Dimension(560, 300));
    jLabel2.setText("Name der SGBD:");
    jLabel3.setText("Format:");
    // The path and format fields are disabled, so the user can only read them; the name of the
    // new SGBD is typed into m_tfFileName.
    m_tfPath.setEnabled(false);
    m_tfPath.setEditable(false);
    jLabel4.setText("(s. Optionen)");
    jLabel5.setText("Muster-SGBD:");
    jLabel6.setFont(new Font("Dialog", 1, 12));
    jLabel6.setText("Muster-SGBD ausw\u00e4hlen und Namen der neuen SGBD eingeben");
    m_tfFileFormat.setEnabled(false);
    jTextPane1.setEnabled(false);
    jTextPane1.setFont(new Font("Dialog", 0, 12));
    jTextPane1.setText(
        "Hinweis: Die neue SGBD \u00fcbernimmt den Inhalt der Muster-SGBD (Standardjobs, Tabellen, Konstanten). Sie wird unter dem angegebenen Namen (ohne \".xml\") im Verzeichnis abgelegt, sobald Sie sie speichern.");
    m_tfFileName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOpen_actionPerformed(e);
      }
    });
    // Grid rows in panel1: 0 directory, 1 options note, 2 heading, 3 combo box, 4 hint text, 6
    // SGBD name with the create button, 7 format with the cancel button. Row 5 is empty, and
    // column 2 holds the buttons.
    panel1.add(jLabel1,
               new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(10, 10, 0, 0), 0, 0));
    panel1.add(m_tfPath,
               new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(10, 10, 0, 10), 0, 0));
    panel1.add(buttonOpen,
               new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.EAST,
                                      GridBagConstraints.NONE,
                                      new Insets(5, 5, 0, 10), 0, 0));
    panel1.add(buttonCancel,
               new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.EAST,
                                      GridBagConstraints.NONE,
                                      new Insets(5, 5, 5, 10), 0, 0));
    panel1.add(jLabel2,
               new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(jLabel3,
               new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_tfFileName,
               new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(5, 5, 0, 10), 0, 0));
    panel1.add(m_tfFileFormat,
               new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(5, 5, 5, 10), 0, 0));
    panel1.add(jLabel4,
               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(5, 10, 10, 0), 0, 0));
    panel1.add(jLabel5,
               new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_cbMusterSgbd,
               new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(jLabel6,
               new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(10, 10, 0, 0), 0, 0));
    // The hint pane takes all extra space (weights 1.0) and spans three columns, so it grows with
    // the dialog while the other rows keep their height.
    panel1.add(jTextPane1,
               new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.BOTH,
                                      new Insets(15, 10, 5, 10), 0, 0));
    this.getContentPane().add(panel1,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                     , GridBagConstraints.CENTER,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(0, 0, 0, 0), 0, 0));
    // Escape goes through the cancel handler with a null event, which that handler never reads.
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          buttonCancel_actionPerformed(null);
        }
      }
    });
    this.getRootPane().registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  public void showDialog(String xmlsgbdpath, String mustersgbdpath, String format) {
    // add data to be shown
    xmlpath = xmlsgbdpath;
    m_tfPath.setText(xmlsgbdpath);
    m_tfFileName.setText("");
    m_tfFileFormat.setText(format);
    fillMusterSgbd(mustersgbdpath, "");
    show();
  }

  public int getFinished() {
    return finished;
  }

  public String getSelectedMusterSgbd() {
    // Null when the combo box is empty, because no item is selected then.
    return (String) m_cbMusterSgbd.getSelectedItem();
  }

  /**
   * @return Name der neuen SGBD ohne ".xml"
   */
  public String getFilename() {
    String name = m_tfFileName.getText().trim();
    if (name.toLowerCase().endsWith(".xml")) {
      name = name.substring(0, name.length() - 4);
    }
    return name;
  }

  /**********************************************************
   *Collect all XML files from Muster-SGBD directory and put them in combobox
   */
  public void fillMusterSgbd(String path, String mustersgbdname) {
    int selectedIndex = 0;
    int index = 0;
    // list() returns null if the path is not a readable directory, and then the combo box is left
    // unchanged.
    File dummy = new File(path, "");
    String[] liste = dummy.list();
    // directory missing or not readable
    if (liste == null) {
      return;
    }
    // fill combo with data
    for (int i = 0; i < liste.length; i++) {
      // Only names ending in exactly ".xml" or ".XML" are taken; other casings are skipped.
      if (liste[i].endsWith(".xml") || liste[i].endsWith(".XML")) {
        m_cbMusterSgbd.addItem(liste[i]);
        // index counts only the XML names, so it matches positions in the combo box. For example,
        // with ["a.txt", "b.xml", "c.XML"] and mustersgbdname "c.XML", b gets 0 and c gets 1, so 1
        // is selected. With no match the first entry (0) is selected.
        if (liste[i].compareTo(mustersgbdname) == 0) {
          selectedIndex = index;
        }
        index++;
      }
    }
    if (m_cbMusterSgbd.getItemCount() > 0) {
      m_cbMusterSgbd.setSelectedIndex(selectedIndex);
    }
  }

  void buttonOpen_actionPerformed(ActionEvent e) {
    // Accepts only a selected muster and a bare name whose XML file does not exist yet; otherwise
    // the hint says why and the dialog stays open.
    String name = getFilename();
    if (getSelectedMusterSgbd() == null || getSelectedMusterSgbd().length() == 0) {
      jTextPane1.setText("Im Verzeichnis der Muster-SGBD (s. Optionen) ist keine Muster-SGBD vorhanden.");
    }
    else if (name.length() == 0 || !new File(name).getName().equals(name)) {
      jTextPane1.setText("Bitte geben Sie einen Dateinamen ohne Verzeichnis ein.");
    }
    else if (new File(xmlpath, name + ".xml").exists()) {
      jTextPane1.setText("Die SGBD " + name + ".xml existiert bereits. Bitte w\u00e4hlen Sie einen anderen Namen.");
    }
    else {
      finished = DIALOG_OK;
      dispose();
    }
  }

  void buttonCancel_actionPerformed(ActionEvent e) {
    finished = DIALOG_CANCEL;
    dispose();
  }
}
