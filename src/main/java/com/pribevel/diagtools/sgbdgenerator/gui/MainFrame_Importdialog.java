/*
 * Modal dialog of "Import Tabelle": the user picks the source format (ASCII file in CSV form with
 * ';' as column separator, or a B2S file), the source file and the target table. CSV files go
 * through Csv into MediatorTables.importTable(Csv, name); from a B2S file the table of the same
 * name is read by MediatorTables.importTable(file, name), and the table names of the file are
 * offered for choice. A target given by a form's Import button is fixed. Errors of the import,
 * such as a column count that does not match a fixed table, are shown and the dialog stays open.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.editor.Csv;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.MediatorTables;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class MainFrame_Importdialog
    extends JDialog {
  JFrame parent = null;
  DialogDirector director = null;
  MainFrame mainframe = null;
  /**
   * Target table given by the caller; empty when the user chooses it.
   */
  String sTarget = "";
  SgbdGeneratorUtil util = new SgbdGeneratorUtil();

  JPanel panel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JRadioButton m_rbCsv = new JRadioButton();
  JRadioButton m_rbB2s = new JRadioButton();
  ButtonGroup buttonGroupFormat = new ButtonGroup();
  JTextField m_tfFile = new JTextField();
  JButton buttonFile = new JButton();
  JComboBox m_cbTable = new JComboBox();
  JButton buttonImport = new JButton();
  JButton buttonCancel = new JButton();

  public MainFrame_Importdialog(JFrame frame, String title, boolean modal) {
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
    this.setTitle("Import Tabelle");
    this.getContentPane().setLayout(gridBagLayout2);
    panel1.setBorder(BorderFactory.createEtchedBorder());
    panel1.setPreferredSize(new Dimension(520, 220));
    jLabel1.setFont(new Font("Dialog", 1, 12));
    jLabel1.setText("Tabelle aus Datei importieren (vorhandene Daten werden \u00fcberschrieben)");
    jLabel2.setText("Format:");
    jLabel3.setText("Datei:");
    jLabel4.setText("Tabelle:");
    m_rbCsv.setText("ASCII (CSV, Trennzeichen ';')");
    m_rbCsv.setSelected(true);
    m_rbB2s.setText("B2S");
    buttonGroupFormat.add(m_rbCsv);
    buttonGroupFormat.add(m_rbB2s);
    ActionListener formatListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fillTableNames();
      }
    };
    m_rbCsv.addActionListener(formatListener);
    m_rbB2s.addActionListener(formatListener);
    m_tfFile.addActionListener(formatListener);
    m_cbTable.setEditable(true);
    buttonFile.setText("Ausw\u00e4hlen...");
    buttonFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonFile_actionPerformed(e);
      }
    });
    buttonImport.setPreferredSize(new Dimension(110, 27));
    buttonImport.setMnemonic('I');
    buttonImport.setText("Importieren");
    buttonImport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonImport_actionPerformed(e);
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
    panel1.add(jLabel1, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 10), 0, 0));
    panel1.add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_rbCsv, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_rbB2s, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel1.add(jLabel3, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_tfFile, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(buttonFile, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
        , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
    panel1.add(jLabel4, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_cbTable, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(buttonImport, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0
        , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(15, 5, 0, 10), 0, 0));
    panel1.add(buttonCancel, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
        , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 10, 10), 0, 0));
    this.getContentPane().add(panel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * @param director  the director of the loaded SGBD
   * @param mainframe the application
   * @param target    target table, "" to let the user choose
   */
  public void initialize(DialogDirector director, MainFrame mainframe, String target) {
    this.director = director;
    this.mainframe = mainframe;
    this.sTarget = (target == null) ? "" : target;
    // the forms' tables into the SGBD, so every standard table exists with its columns
    director.updateAllTables();
    fillTableNames();
  }

  /**
   * Fills the table choice: a fixed target alone; for a B2S file the tables found in it;
   * otherwise all tables of the SGBD (a new name creates a SG-specific table).
   */
  void fillTableNames() {
    Vector names = new Vector();
    if (sTarget.length() > 0) {
      names.add(sTarget);
    }
    else if (m_rbB2s.isSelected()) {
      File file = new File(m_tfFile.getText());
      if (file.isFile()) {
        try {
          FileInputStream fIn = new FileInputStream(file);
          try {
            names = getMediatorTables().getTableNames(fIn);
          }
          finally {
            fIn.close();
          }
        }
        catch (IOException e) {
          names = new Vector();
        }
      }
    }
    else {
      names = getMediatorTables().getAllStandardTableNames();
    }
    m_cbTable.removeAllItems();
    for (int i = 0; i < names.size(); i++) {
      m_cbTable.addItem(names.get(i));
    }
    m_cbTable.setEnabled(sTarget.length() == 0);
  }

  MediatorTables getMediatorTables() {
    return director.getMediatorTables();
  }

  void buttonFile_actionPerformed(ActionEvent e) {
    JFileChooser jFileChooser1 = new JFileChooser();
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if (m_rbB2s.isSelected())
      jFileChooser1.setCurrentDirectory(new File(mainframe.getProperty("Option.B2sSgbdPath")));
    else
      jFileChooser1.setCurrentDirectory(new File("."));
    jFileChooser1.setDialogTitle("Datei f\u00fcr den Import ausw\u00e4hlen");
    if (jFileChooser1.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      m_tfFile.setText(jFileChooser1.getSelectedFile().getAbsolutePath());
      fillTableNames();
    }
  }

  void buttonImport_actionPerformed(ActionEvent e) {
    File file = new File(m_tfFile.getText());
    String sTablename = (m_cbTable.getSelectedItem() == null) ? "" : m_cbTable.getSelectedItem().toString().trim();
    if (!file.isFile()) {
      util.UserInfoDialog("Bitte eine vorhandene Datei ausw\u00e4hlen.");
      return;
    }
    if (sTablename.length() == 0) {
      util.UserInfoDialog("Bitte eine Tabelle ausw\u00e4hlen.");
      return;
    }
    try {
      if (m_rbB2s.isSelected()) {
        getMediatorTables().importTable(file.getAbsolutePath(), sTablename);
      }
      else {
        getMediatorTables().importTable(new Csv(file), sTablename);
      }
    }
    catch (IndexOutOfBoundsException ex) {
      // column count of a fixed table does not match, or the B2S file lacks the table
      util.UserInfoDialog(ex.getMessage() != null ? ex.getMessage()
                          : "Tabelle " + sTablename + " kann nicht importiert werden.");
      return;
    }
    catch (Exception ex) {
      util.UserInfoDialog("<html>Tabelle: " + sTablename + ", kann nicht importiert werden <br>("
                          + ex.getMessage() + ")</html>");
      return;
    }
    // SG-specific tables are listed by their own form
    director.getMediatorUserTables().show();
    director.setDocIsEdited();
    dispose();
  }
}
