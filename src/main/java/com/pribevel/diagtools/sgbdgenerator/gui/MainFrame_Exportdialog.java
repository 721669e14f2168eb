/*
 * Modal dialog of "Export Tabelle": the user picks one of the SGBD's tables
 * (MediatorTables.getTableNames) and a file; the table, header row first
 * (MediatorTables.TableToVektorFeld), is written as ASCII file in CSV form with ';' as column
 * separator, the form "Import Tabelle" reads.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.editor.Csv;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Builds its layout in the constructor, then packs and centres itself on the parent frame. The
 * caller must call initialize before showing the dialog, because that is where the director is set
 * and the table choice is filled. The file button only fills the path field, proposing a name
 * built from the chosen table. The export button checks both choices, takes the table's rows from
 * MediatorTables, writes them through Csv and closes the dialog only if a file then exists at the
 * chosen path.
 */
public class MainFrame_Exportdialog
    extends JDialog {
  /**
   * Used only by centerDialog; a null frame leaves the dialog at its default location.
   */
  JFrame parent = null;
  /**
   * Null until initialize runs; both initialize and the export read the tables through it.
   */
  DialogDirector director = null;
  MainFrame mainframe = null;
  /**
   * Shows the hints and error messages of the export.
   */
  SgbdGeneratorUtil util = new SgbdGeneratorUtil();

  JPanel panel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JComboBox m_cbTable = new JComboBox();
  JTextField m_tfFile = new JTextField();
  JButton buttonFile = new JButton();
  JButton buttonExport = new JButton();
  JButton buttonCancel = new JButton();

  public MainFrame_Exportdialog(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    parent = frame;
    // pack has to come before centerDialog, because getSize is still zero before pack and would
    // put the dialog's corner, not its middle, at the parent's centre.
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
    // While the dialog is already showing, the parent's on-screen location is used; otherwise its
    // getLocation is used.
    if (isShowing()) parentLocation = parent.getLocationOnScreen();
    else
      parentLocation = parent.getLocation();
    Dimension parentSize = parent.getSize();
    Dimension mySize = getSize();
    // The size is capped at the parent's size, so the dialog never starts left of or above the
    // parent. Example: parent at (100,50) sized 800x600 and dialog 540x220 give x = 100+400-270 =
    // 230 and y = 50+300-110 = 240.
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
    this.setTitle("Export Tabelle");
    this.getContentPane().setLayout(gridBagLayout2);
    panel1.setBorder(BorderFactory.createEtchedBorder());
    // This preferred size sets the size that pack gives the dialog.
    panel1.setPreferredSize(new Dimension(520, 180));
    jLabel1.setFont(new Font("Dialog", 1, 12));
    jLabel1.setText("Tabelle in ASCII-Datei (CSV, Trennzeichen ';') exportieren");
    jLabel2.setText("Tabelle:");
    jLabel3.setText("Datei:");
    buttonFile.setText("Ausw\u00e4hlen...");
    buttonFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonFile_actionPerformed(e);
      }
    });
    buttonExport.setPreferredSize(new Dimension(110, 27));
    buttonExport.setMnemonic('E');
    buttonExport.setText("Exportieren");
    buttonExport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonExport_actionPerformed(e);
      }
    });
    buttonCancel.setPreferredSize(new Dimension(110, 27));
    buttonCancel.setMnemonic('B');
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    // Column 0 holds the labels and column 1 the fields, whose weightx of 1.0 takes up any extra
    // width. Column 2 holds the buttons, stacked in rows 2 to 4.
    panel1.add(jLabel1, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 10), 0, 0));
    panel1.add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_cbTable, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_tfFile, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(buttonFile, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
        , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
    panel1.add(buttonExport, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
        , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(15, 5, 0, 10), 0, 0));
    panel1.add(buttonCancel, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
        , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 10, 10), 0, 0));
    this.getContentPane().add(panel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * @param director  the director of the loaded SGBD
   * @param mainframe the application
   */
  public void initialize(DialogDirector director, MainFrame mainframe) {
    this.director = director;
    this.mainframe = mainframe;
    // Updates all tables before the names are read, so the choice and the later export work on the
    // current tables.
    director.updateAllTables();
    Vector names = director.getMediatorTables().getTableNames();
    // Clearing first keeps a repeated initialize from listing the names twice.
    m_cbTable.removeAllItems();
    for (int i = 0; i < names.size(); i++) {
      m_cbTable.addItem(names.get(i));
    }
  }

  void buttonFile_actionPerformed(ActionEvent e) {
    JFileChooser jFileChooser1 = new JFileChooser();
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jFileChooser1.setCurrentDirectory(new File("."));
    jFileChooser1.setDialogTitle("Datei f\u00fcr den Export ausw\u00e4hlen");
    // Proposes "<table>.csv", e.g. "KENNUNG.csv" for table KENNUNG, in the working directory.
    if (m_cbTable.getSelectedItem() != null)
      jFileChooser1.setSelectedFile(new File(m_cbTable.getSelectedItem() + ".csv"));
    if (jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      m_tfFile.setText(jFileChooser1.getSelectedFile().getAbsolutePath());
    }
  }

  void buttonExport_actionPerformed(ActionEvent e) {
    // With no selection the name is "", which the check below rejects.
    String sTablename = (m_cbTable.getSelectedItem() == null) ? "" : m_cbTable.getSelectedItem().toString();
    String sFilename = m_tfFile.getText().trim();
    if (sTablename.length() == 0) {
      util.UserInfoDialog("Bitte eine Tabelle ausw\u00e4hlen.");
      return;
    }
    if (sFilename.length() == 0) {
      util.UserInfoDialog("Bitte eine Datei ausw\u00e4hlen.");
      return;
    }
    // One Vector per row, with the header row first; Csv writes them with ';' between columns.
    Vector[] data = director.getMediatorTables().TableToVektorFeld(sTablename);
    new Csv(data).writeCSV(new File(sFilename));
    // The write reports nothing back here, so success is judged by a regular file existing at the
    // path. If there is none, the dialog stays open so the user can pick another file.
    if (!(new File(sFilename)).isFile()) {
      util.UserInfoDialog("Datei " + sFilename + " konnte nicht geschrieben werden.");
      return;
    }
    // Reached only after a successful write; Abbrechen closes the dialog without writing.
    dispose();
  }
}
