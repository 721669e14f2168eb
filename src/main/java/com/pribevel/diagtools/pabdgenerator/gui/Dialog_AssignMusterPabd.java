/*
 * A modal dialog shows a directory, a PABD name and a format as read-only fields, and lists the
 * directory's XML files in a combo box to choose from. showDialog fills the fields and the combo
 * box, then blocks in show() until the dialog is disposed. Afterwards the caller reads getFinished
 * and, on DIALOG_OK, getSelectedMusterPabd and getFilename. The finished flag starts as
 * DIALOG_CANCEL and becomes DIALOG_OK only through the assign button's checks.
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

public class Dialog_AssignMusterPabd
    extends JDialog {
  static final int DIALOG_OK = 0;
  static final int DIALOG_CANCEL = 1;
  /**
   * Stays DIALOG_CANCEL unless the assign button accepts the input, so closing from the window
   * frame also reports cancel.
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
  JComboBox m_cbMusterPabd = new JComboBox();
  JLabel jLabel6 = new JLabel();
  JTextPane jTextPane1 = new JTextPane();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  public Dialog_AssignMusterPabd(JFrame frame, String title, boolean modal) {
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
    this.setTitle("Neue Muster-PABD bestehender PABD zuordnen");
    this.getContentPane().setLayout(gridBagLayout2);
    jLabel1.setText("Verzeichnis:");
    buttonOpen.setMaximumSize(new Dimension(97, 27));
    buttonOpen.setMinimumSize(new Dimension(97, 27));
    buttonOpen.setPreferredSize(new Dimension(97, 27));
    buttonOpen.setMnemonic('Z');
    buttonOpen.setText("Zuordnen");
    buttonOpen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOpen_actionPerformed(e);
      }
    });
    buttonCancel.setMaximumSize(new Dimension(97, 27));
    buttonCancel.setMinimumSize(new Dimension(97, 27));
    buttonCancel.setPreferredSize(new Dimension(97, 27));
    buttonCancel.setMnemonic('B');
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });
    panel1.setBorder(BorderFactory.createEtchedBorder());
    panel1.setMinimumSize(new Dimension(335, 300));
    panel1.setPreferredSize(new Dimension(450, 300));
    jLabel2.setText("PABD:");
    jLabel3.setText("Format:");
    // The path, name and format fields are all disabled, so the user can only read them;
    // getFilename returns the name that showDialog set.
    m_tfPath.setEnabled(false);
    m_tfPath.setEditable(false);
    jLabel4.setText("(s. Optionen)");
    jLabel5.setText("Muster-PABD:");
    jLabel6.setFont(new Font("Dialog", 1, 12));
    jLabel6.setText("W\u00e4hlen Sie bitte eine Muster-PABD aus");
    m_tfFileFormat.setEnabled(false);
    jTextPane1.setEnabled(false);
    jTextPane1.setFont(new Font("Dialog", 0, 12));
    jTextPane1.setText(
        "Hinweis: Mit Hilfe dieses Dialogs k\u00f6nnen Sie manuell der PABD eine neue Muster-PABD zuordnen. Das Programm konvertiert dann automatisch die PABD auf die neue Muster-PABD. Da in der neuen Muster-PABD neue Parameter enthalten sein k\u00f6nnen, sollten Sie Ihre Daten daraufhin kontrollieren.");
    m_tfFileName.setEnabled(false);
    // Grid rows in panel1: 0 directory, 1 options note, 2 heading, 3 combo box, 4 hint text, 6
    // PABD name with the assign button, 7 format with the cancel button. Row 5 is empty, and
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
    panel1.add(m_cbMusterPabd,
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

  public void showDialog(String musterpabdpath, String pabdname,
                         String musterpabdname, String format) {
    // add data to be shown
    m_tfPath.setText(musterpabdpath);
    m_tfFileName.setText(pabdname);
    m_tfFileFormat.setText(format);
    // Fills the combo box after the text fields. addItem appends, so the combo box must be empty
    // beforehand for the preselected index to match.
    fillMusterPabd(musterpabdpath, musterpabdname);
    show();
  }

  public int getFinished() {
    return finished;
  }

  public String getSelectedMusterPabd() {
    // Null when the combo box is empty, because no item is selected then.
    return (String) m_cbMusterPabd.getSelectedItem();
  }

  public String getFilename() {
    return m_tfFileName.getText();
  }

  /**********************************************************
   *Collect all XML files from Muster-PABD directory and put them in combobox
   */
  public void fillMusterPabd(String path, String musterpabdname) {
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
        m_cbMusterPabd.addItem(liste[i]);
        // index counts only the XML names, so it matches positions in the combo box. For example,
        // with ["a.txt", "b.xml", "c.XML"] and musterpabdname "c.XML", b gets 0 and c gets 1, so 1
        // is selected. With no match the first entry (0) is selected.
        if (liste[i].compareTo(musterpabdname) == 0) {
          selectedIndex = index;
        }
        index++;
      }
    }
    if (m_cbMusterPabd.getItemCount() > 0) {
      m_cbMusterPabd.setSelectedIndex(selectedIndex);
    }
  }

  void buttonOpen_actionPerformed(ActionEvent e) {
    // Accepts only when a non-empty entry is selected and the PABD name is non-empty. Otherwise
    // the click does nothing and the dialog stays open with finished unchanged.
    if (getSelectedMusterPabd() != null &&
        getSelectedMusterPabd().length() > 0 &&
        getFilename().length() > 0) {
      finished = DIALOG_OK;
      dispose();
    }
  }

  void buttonCancel_actionPerformed(ActionEvent e) {
    finished = DIALOG_CANCEL;
    dispose();
  }
}
