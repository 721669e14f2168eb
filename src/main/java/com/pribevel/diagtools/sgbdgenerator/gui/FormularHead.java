/*
 * Builds the "Kopfdaten" form: name of the ECU, the origin (name, company, department), the
 * revision, an authors table, a table of the used SGBDs and a comment. The ECU address is only
 * shown; it is the global constant SG_Adresse of the Konstanten form. The revision is shown read
 * only, the history form sets it through externSetRevision from its last dated entry. Fields with
 * a check pattern (from the check types of the Muster-SGBD) show a failing value in red and their
 * help text as tooltip. Leaving a field or table sends its code to the mediator: 1 ECU, 2 name,
 * 3 company, 4 department, 5 authors, 6 uses, 8 revision, 9 comment. The constructor leaves the
 * form locked until lockFormular(true).
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Formular Kopfdaten
 */
public class FormularHead extends Formular {
  /** used table Objects */
  private GenericTable tableAuthors = null;
  private GenericTable tableUses = null;

  /** value, pattern and help of the checked fields */
  GenericCheckField checkEcuName = new GenericCheckField();
  GenericCheckField checkOriginName = new GenericCheckField();
  GenericCheckField checkOriginCompany = new GenericCheckField();
  GenericCheckField checkOriginDepartment = new GenericCheckField();

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanelSection = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabelSection = new JLabel();
  JPanel jPanelSheet = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JLabel jLabelEcu = new JLabel();
  JTextField jTextFieldEcu = new JTextField();
  JLabel jLabelEcuAddress = new JLabel();
  JTextField jTextFieldEcuAddress = new JTextField();
  JLabel jLabelOrigin = new JLabel();
  JLabel jLabelOriginName = new JLabel();
  JTextField jTextFieldOriginName = new JTextField();
  JLabel jLabelOriginCompany = new JLabel();
  JTextField jTextFieldOriginCompany = new JTextField();
  JLabel jLabelOriginDepartment = new JLabel();
  JTextField jTextFieldOriginDepartment = new JTextField();
  JLabel jLabelRevision = new JLabel();
  JTextField jTextFieldRevision = new JTextField();
  JLabel jLabelAuthors = new JLabel();
  JScrollPane jScrollPaneAuthors = new JScrollPane();
  JLabel jLabelUses = new JLabel();
  JScrollPane jScrollPaneUses = new JScrollPane();
  JLabel jLabelComment = new JLabel();
  JScrollPane jScrollPaneComment = new JScrollPane();
  JTextArea jTextAreaComment = new JTextArea();

  /**
  * Constructor
  */
  public FormularHead() {
    try {
      initTables();
      jbInit();
      }
    catch (Exception e) {
      e.printStackTrace();
      }
    lockFormular(false);
    }

  /**
  * Init of the tables in the formular
  */
  private void initTables() {
    ArrayList colnames = new ArrayList();
    ArrayList chktypes = new ArrayList();
    ArrayList colwidth = new ArrayList();

    // Autoren: columns 1 to 3 are read by MediatorHead as name, company and department
    colnames.add("Name");
    colnames.add("Firma");
    colnames.add("Abteilung");
    colwidth.add(new Integer(200));
    colwidth.add(new Integer(150));
    colwidth.add(new Integer(150));
    chktypes.add("");
    chktypes.add("");
    chktypes.add("");
    tableAuthors = new GenericTable(colnames, colwidth, chktypes, 10, true);

    // verwendete SGBDen (uses): column 1
    colnames.clear();
    colnames.add("SGBD");
    colwidth.clear();
    colwidth.add(new Integer(300));
    chktypes.clear();
    chktypes.add("");
    tableUses = new GenericTable(colnames, colwidth, chktypes, 5, true);
    }

  /**
  * Init of the Formular
  * @param director Handle to the Director
  * @param mediator Handle to the Mediator
  */
  public void initialize(DialogDirector director, Mediator mediator) {
    new SgbdGeneratorUtil();
    setDirector(director);
    setMediator(mediator);
    }

  private void jbInit() throws Exception {
    this.setLayout(gridBagLayout1);
    jPanelSection.setLayout(gridBagLayout2);
    jPanelSection.setBackground(Color.gray);
    jLabelSection.setBackground(Color.gray);
    jLabelSection.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabelSection.setForeground(Color.white);
    jLabelSection.setText("Kopfdaten");
    jPanelSheet.setLayout(gridBagLayout3);
    jPanelSheet.setBorder(BorderFactory.createEtchedBorder());

    jLabelEcu.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelEcu.setText("Steuergerät :");
    jTextFieldEcu.setToolTipText("Name des Steuergeräts");
    jLabelEcuAddress.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelEcuAddress.setText("SG-Adresse :");
    jTextFieldEcuAddress.setEditable(false);
    jTextFieldEcuAddress.setToolTipText("Adresse des Steuergeräts (globale Konstante SG_Adresse, Formular Konstanten)");
    jLabelOrigin.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelOrigin.setText("Ersteller");
    jLabelOriginName.setText("Name :");
    jLabelOriginCompany.setText("Firma :");
    jLabelOriginDepartment.setText("Abteilung :");
    jLabelRevision.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelRevision.setText("Revision :");
    jTextFieldRevision.setEditable(false);
    jTextFieldRevision.setToolTipText("Version des letzten Eintrags der SGBD-Historie");
    jLabelAuthors.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelAuthors.setText("Autoren");
    tableAuthors.setToolTipText("Tabelle mit Autoren (Name, Firma, Abteilung)");
    jScrollPaneAuthors.setPreferredSize(new Dimension(454, 110));
    jLabelUses.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelUses.setText("verwendete SGBDen (uses)");
    tableUses.setToolTipText("Tabelle mit den verwendeten SGBDen");
    jScrollPaneUses.setPreferredSize(new Dimension(454, 70));
    jLabelComment.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelComment.setText("Kommentar :");
    jTextAreaComment.setLineWrap(true);
    jTextAreaComment.setWrapStyleWord(true);
    jTextAreaComment.setRows(3);
    jScrollPaneComment.setPreferredSize(new Dimension(454, 60));

    // Leaving a field sends its code; MediatorHead writes that part and the parts after it.
    jTextFieldEcu.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        checkField(jTextFieldEcu, checkEcuName);
        getMediator().update(1);
      }
    });
    jTextFieldOriginName.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        checkField(jTextFieldOriginName, checkOriginName);
        getMediator().update(2);
      }
    });
    jTextFieldOriginCompany.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        checkField(jTextFieldOriginCompany, checkOriginCompany);
        getMediator().update(3);
      }
    });
    jTextFieldOriginDepartment.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        checkField(jTextFieldOriginDepartment, checkOriginDepartment);
        getMediator().update(4);
      }
    });
    tableAuthors.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        getMediator().update(5);
      }
    });
    tableUses.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        getMediator().update(6);
      }
    });
    jTextAreaComment.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        getMediator().update(9);
      }
    });

    this.add(jPanelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    jPanelSection.add(jLabelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPanelSheet, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // Labels in column 0, values in column 1; rows top to bottom: ECU, address, origin caption,
    // name, company, department, revision, authors, uses, comment.
    addRow(jLabelEcu, jTextFieldEcu, 0);
    addRow(jLabelEcuAddress, jTextFieldEcuAddress, 1);
    jPanelSheet.add(jLabelOrigin, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 10, 0, 0), 0, 0));
    addRow(jLabelOriginName, jTextFieldOriginName, 3);
    addRow(jLabelOriginCompany, jTextFieldOriginCompany, 4);
    addRow(jLabelOriginDepartment, jTextFieldOriginDepartment, 5);
    addRow(jLabelRevision, jTextFieldRevision, 6);
    jPanelSheet.add(jLabelAuthors, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 10, 0, 0), 0, 0));
    jPanelSheet.add(jScrollPaneAuthors, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.5
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 10, 0, 10), 0, 0));
    jScrollPaneAuthors.getViewport().add(tableAuthors, null);
    jPanelSheet.add(jLabelUses, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanelSheet.add(jScrollPaneUses, new GridBagConstraints(1, 8, 1, 1, 1.0, 0.3
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
    jScrollPaneUses.getViewport().add(tableUses, null);
    jPanelSheet.add(jLabelComment, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
    jPanelSheet.add(jScrollPaneComment, new GridBagConstraints(1, 9, 1, 1, 1.0, 0.2
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    jScrollPaneComment.getViewport().add(jTextAreaComment, null);
    }

  private void addRow(JLabel label, JTextField field, int row) {
    jPanelSheet.add(label, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    jPanelSheet.add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
    }

  /**
  * Takes text, pattern and help into the check field of a text field and shows the result
  */
  private void setCheckedField(JTextField field, GenericCheckField check, String value, String pattern, String help) {
    field.setText(value);
    try {
      check.setsPattern(pattern != null ? pattern : "");
      }
    catch (PatternSyntaxException e) {
      // a pattern Java cannot read is not checked
      check.setsPattern("");
      }
    check.setDescription(help != null ? help : "");
    if (check.getDescription().length() > 0) field.setToolTipText(check.getDescription());
    checkField(field, check);
    }

  /**
  * A value failing its pattern is shown in red, like a failing cell of a GenericTable
  */
  private void checkField(JTextField field, GenericCheckField check) {
    check.setValue(field.getText());
    field.setForeground(check.check() ? Color.black : Color.red);
    }

  public void setEcuName(String value, String pattern, String help) {
    setCheckedField(jTextFieldEcu, checkEcuName, value, pattern, help);
    }

  public String getEcuName() { return jTextFieldEcu.getText(); }

  public void setEcuAddress(String address) { jTextFieldEcuAddress.setText(address); }

  public void setOriginName(String value, String pattern, String help) {
    setCheckedField(jTextFieldOriginName, checkOriginName, value, pattern, help);
    }

  public String getOriginName() { return jTextFieldOriginName.getText(); }

  public void setOriginCompany(String value, String pattern, String help) {
    setCheckedField(jTextFieldOriginCompany, checkOriginCompany, value, pattern, help);
    }

  public String getOriginCompany() { return jTextFieldOriginCompany.getText(); }

  public void setOriginDepartment(String value, String pattern, String help) {
    setCheckedField(jTextFieldOriginDepartment, checkOriginDepartment, value, pattern, help);
    }

  public String getOriginDepartment() { return jTextFieldOriginDepartment.getText(); }

  public void setRevision(String text) { jTextFieldRevision.setText(text); }

  public String getRevision() { return jTextFieldRevision.getText(); }

  /**
  * The history form sets the revision: show it and write it into the SGBD (code 8)
  */
  public void externSetRevision(String text) {
    setRevision(text);
    getMediator().update(8);
    }

  public void setComment(String text) { jTextAreaComment.setText(text); }

  public String getComment() { return jTextAreaComment.getText(); }

  /**
  * Return the table Authors
  * @return GenericTable the Table Authors (columns 1 to 3: name, company, department)
  */
  public GenericTable getTableAuthors() { return tableAuthors; }

  /**
  * Return the table Uses
  * @return GenericTable the Table Uses (column 1)
  */
  public GenericTable getTableUses() { return tableUses; }

  /**
  * Local locking of a formular
  * @param bLock true makes the formular editable, false read only
  */
  public void lockFormular(boolean bLock) {
    jTextFieldEcu.setEditable(bLock);
    jTextFieldOriginName.setEditable(bLock);
    jTextFieldOriginCompany.setEditable(bLock);
    jTextFieldOriginDepartment.setEditable(bLock);
    jTextAreaComment.setEditable(bLock);
    tableAuthors.getGenericModel().setEnabled(bLock);
    tableUses.getGenericModel().setEnabled(bLock);
    }

  /**
  * Local function to update all values of this formular
  */
  public void UpdateAllTables() {
    stopCellEditing(tableAuthors);
    stopCellEditing(tableUses);
    // MediatorHead runs from code 1 through every later part, so this writes the whole head
    getMediator().update(1);
    }
}
