/*
 * Builds the "SG-spezifische Tabellen" form: a list of the SGBD's own tables (caption and type)
 * on the left, the name, type and comment of the selected table and a free grid for its content
 * on the right. Row 0 of the grid holds the column headers, the rows below the data, both from
 * grid column 1 on. Selecting a table in the list first saves the grid of the table shown so far
 * (code 40) and then shows the selected one (code 39). Changing name, type or comment renames and
 * retypes the shown table (code 411) and saves its grid; a name no table has yet (as with
 * "Neue Tabelle" or in an empty list) creates a new table. "Tabelle löschen" removes the shown
 * table (code 41). The constructor leaves the form locked until lockFormular(true).
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorConst;
import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Formular UserTables
 */
public class FormularUserTables extends Formular {
  /** number of columns of the free grid */
  static final int MAXCOLUMN = 26;

  /** list of the tables: caption, type label */
  DynamicTableModel tablemodelUserTableListe = new DynamicTableModel();
  JTable userTableListe = new JTable();
  /** content of the selected table */
  private GenericTable userTable = null;

  /** caption of the table shown in the grid ("" = none) */
  private String sShownTableName = "";
  /** type label of the table shown */
  private String sShownTableType = "";
  /** last selected row of the list, kept while the list is rebuilt */
  private int iSelectedTableIndex = -1;
  /** true while the program sets name, type or comment */
  private boolean bSetByProgram = false;

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanelSection = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabelSection = new JLabel();
  JPanel jPanelSheet = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel jPanelListe = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JLabel jLabelListe = new JLabel();
  JScrollPane jScrollPaneListe = new JScrollPane();
  JButton jButtonNewTable = new JButton();
  JButton jButtonDeleteTable = new JButton();
  JPanel jPanelTable = new JPanel();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  JLabel jLabelName = new JLabel();
  JTextField jTextFieldName = new JTextField();
  JLabel jLabelType = new JLabel();
  JComboBox jComboBoxType = new JComboBox();
  JLabel jLabelComment = new JLabel();
  JTextField jTextFieldComment = new JTextField();
  JScrollPane jScrollPaneTable = new JScrollPane();

  /**
  * Constructor
  */
  public FormularUserTables() {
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
    Vector columns = new Vector();
    columns.add("Tabellenname");
    columns.add("Typ");
    tablemodelUserTableListe.initColumn(columns);
    userTableListe.setModel(tablemodelUserTableListe);
    userTableListe.setRowHeight(20);
    userTableListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    userTableListe.setDefaultRenderer(Object.class, new SgbdGeneratorUtil().createTabelRender());

    // grid A, B, C ... with free text, row 0 = column headers of the table
    ArrayList colnames = new ArrayList();
    ArrayList chktypes = new ArrayList();
    ArrayList colwidth = new ArrayList();
    String alpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    for (int col = 0; col < MAXCOLUMN; col++) {
      colnames.add(alpha.substring(col, col + 1));
      colwidth.add(new Integer(100));
      chktypes.add("");
      }
    userTable = new GenericTable(colnames, colwidth, chktypes, 50, true);
    userTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    userTable.setRowHighlight(GenericTable.HIGHLIGHT_FIRST);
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
    jLabelSection.setText("SG-spezifische Tabellen");
    jPanelSheet.setLayout(gridBagLayout3);
    jPanelSheet.setBorder(BorderFactory.createEtchedBorder());
    jPanelListe.setLayout(gridBagLayout4);
    jPanelListe.setBorder(BorderFactory.createEtchedBorder());
    jPanelTable.setLayout(gridBagLayout5);
    jPanelTable.setBorder(BorderFactory.createEtchedBorder());

    jLabelListe.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelListe.setText("Tabellen");
    jScrollPaneListe.setPreferredSize(new Dimension(220, 100));
    jButtonNewTable.setText("Neue Tabelle");
    jButtonNewTable.setToolTipText("neue SG-spezifische Tabelle anlegen");
    jButtonNewTable.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonNewTable_actionPerformed(e);
      }
    });
    jButtonDeleteTable.setText("Tabelle löschen");
    jButtonDeleteTable.setToolTipText("ausgewählte Tabelle löschen");
    jButtonDeleteTable.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonDeleteTable_actionPerformed(e);
      }
    });
    userTableListe.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) userTableListe_selectionChanged();
      }
    });

    jLabelName.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelName.setText("Name :");
    jTextFieldName.setToolTipText("Name der Tabelle");
    jTextFieldName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        commitTableHead();
      }
    });
    jTextFieldName.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        commitTableHead();
      }
    });
    jLabelType.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelType.setText("Typ :");
    jComboBoxType.addItem(SgbdGeneratorConst.GUI_TABLE_TYPE_USER);
    jComboBoxType.addItem(SgbdGeneratorConst.GUI_TABLE_TYPE_SPECIAL);
    jComboBoxType.setToolTipText("Allgemein: freie Tabelle, Umweltbedingung: Tabelle für Umweltbedingungen");
    jComboBoxType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!bSetByProgram) commitTableHead();
      }
    });
    jLabelComment.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelComment.setText("Kommentar :");
    jTextFieldComment.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        commitTableHead();
      }
    });
    userTable.setToolTipText("Zeile 1: Spaltenüberschriften, ab Zeile 2: Daten");
    userTable.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        if (sShownTableName.length() > 0) getMediator().update(40);
      }
    });
    jScrollPaneTable.setPreferredSize(new Dimension(454, 200));

    this.add(jPanelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    jPanelSection.add(jLabelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPanelSheet, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // list panel left, table panel right taking the spare width
    jPanelSheet.add(jPanelListe, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanelSheet.add(jPanelTable, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanelListe.add(jLabelListe, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanelListe.add(jScrollPaneListe, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0));
    jScrollPaneListe.getViewport().add(userTableListe, null);
    jPanelListe.add(jButtonNewTable, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 10, 5), 0, 0));
    jPanelListe.add(jButtonDeleteTable, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 10, 10), 0, 0));
    jPanelTable.add(jLabelName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanelTable.add(jTextFieldName, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
    jPanelTable.add(jLabelType, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    jPanelTable.add(jComboBoxType, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));
    jPanelTable.add(jLabelComment, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    jPanelTable.add(jTextFieldComment, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
    jPanelTable.add(jScrollPaneTable, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    jScrollPaneTable.getViewport().add(userTable, null);
    }

  /**
  * Another table of the list is selected: save the grid of the shown one, show the selected one
  */
  void userTableListe_selectionChanged() {
    int row = userTableListe.getSelectedRow();
    if (row < 0) return;
    iSelectedTableIndex = row;
    saveTable();
    jTextFieldName.setText((String) tablemodelUserTableListe.getValueAt(row, 0));
    getMediator().update(39);
    }

  /**
  * Name, type or comment changed: rename/retype the shown table (411) and save its grid (40).
  * A name unknown to the SGBD creates a new table.
  */
  void commitTableHead() {
    String name = getSelectedTableName().trim();
    if (name.length() == 0) return;
    if (!name.equals(sShownTableName) && tableExists(name)) {
      jTextFieldName.setText(sShownTableName);
      new SgbdGeneratorUtil().UserInfoDialog("Eine Tabelle \"" + name + "\" existiert bereits.");
      return;
      }
    jTextFieldName.setText(name);
    stopCellEditing(userTable);
    getMediator().update(411);
    getMediator().update(40);
    // caption or type changed: the list shows them, so it is built again
    if (!name.equals(sShownTableName) || !getSelectedTableType().equals(sShownTableType))
      selectTableInList(name);
    }

  /**
  * Save the grid of the shown table under its caption
  */
  void saveTable() {
    stopCellEditing(userTable);
    if (sShownTableName.length() > 0) {
      jTextFieldName.setText(sShownTableName);
      getMediator().update(40);
      }
    }

  void jButtonNewTable_actionPerformed(ActionEvent e) {
    String name = JOptionPane.showInputDialog(this, "Name der neuen Tabelle:", "Neue Tabelle", JOptionPane.QUESTION_MESSAGE);
    if (name != null) newTable(name);
    }

  /**
  * Create a new, empty table of type "Allgemein" and show it
  * @param name caption of the new table
  */
  void newTable(String name) {
    name = name.trim();
    if (name.length() == 0) return;
    if (tableExists(name)) {
      new SgbdGeneratorUtil().UserInfoDialog("Eine Tabelle \"" + name + "\" existiert bereits.");
      return;
      }
    saveTable();
    jTextFieldName.setText(name);
    setSelectedTableType(SgbdGeneratorConst.GUI_TABLE_TYPE_USER);
    jTextFieldComment.setText("");
    userTable.getGenericModel().initCells();
    // unknown caption: the mediator appends a new table
    getMediator().update(40);
    selectTableInList(name);
    }

  void jButtonDeleteTable_actionPerformed(ActionEvent e) {
    if (sShownTableName.length() == 0) return;
    if (JOptionPane.showConfirmDialog(this, "Tabelle \"" + sShownTableName + "\" löschen?", "Tabelle löschen",
        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      deleteTable();
    }

  /**
  * Delete the shown table and show the list again
  */
  void deleteTable() {
    jTextFieldName.setText(sShownTableName);
    getMediator().update(41);
    getMediator().show();
    }

  /**
  * Caption used by any table of the SGBD (standard tables included)
  */
  private boolean tableExists(String name) {
    return getDirector().getMediatorTables().getAllStandardTableNames().contains(name);
    }

  /**
  * Build the list again and show the table with the given caption
  */
  private void selectTableInList(String name) {
    // rebuilds the list, selects the row of the last selection (or the first) and shows it
    getMediator().show();
    for (int row = 0; row < tablemodelUserTableListe.getRowCount(); row++) {
      if (name.equals(tablemodelUserTableListe.getValueAt(row, 0)) && row != userTableListe.getSelectedRow())
        userTableListe.setRowSelectionInterval(row, row);
      }
    }

  /**
  * Return the model of the table list (caption, type label)
  */
  public DynamicTableModel getTablemodelUserTableListe() { return tablemodelUserTableListe; }

  /**
  * Return the table list
  */
  public JTable getUserTableListe() { return userTableListe; }

  /**
  * Index of the selected table in the list, kept while the list is rebuilt
  */
  public int getSelectedTableIndex() { return iSelectedTableIndex; }

  /**
  * Return the grid of the selected table
  * @return GenericTable row 0 header, rows 1.. data, columns from 1
  */
  public GenericTable getUserTable() { return userTable; }

  /**
  * Set the caption of the shown table; "" means no table is shown and clears the grid
  */
  public void setSelectedTableName(String name) {
    jTextFieldName.setText(name);
    sShownTableName = (name != null) ? name : "";
    if (sShownTableName.length() == 0) {
      // the list is built again: no selection, so removing its rows selects nothing else
      userTableListe.clearSelection();
      userTable.getGenericModel().initCells();
      }
    }

  public String getSelectedTableName() { return jTextFieldName.getText(); }

  /**
  * @param type "Allgemein" or "Umweltbedingung", anything else keeps the selection
  */
  public void setSelectedTableType(String type) {
    bSetByProgram = true;
    jComboBoxType.setSelectedItem(type);
    bSetByProgram = false;
    sShownTableType = getSelectedTableType();
    }

  public String getSelectedTableType() { return (String) jComboBoxType.getSelectedItem(); }

  public void setSelectedTableComment(String comment) {
    jTextFieldComment.setText(comment != null ? comment : "");
    }

  public String getSelectedTableComment() { return jTextFieldComment.getText(); }

  /**
  * Local locking of a formular
  * @param bLock true makes the formular editable, false read only
  */
  public void lockFormular(boolean bLock) {
    jTextFieldName.setEditable(bLock);
    jComboBoxType.setEnabled(bLock);
    jTextFieldComment.setEditable(bLock);
    jButtonNewTable.setEnabled(bLock);
    jButtonDeleteTable.setEnabled(bLock);
    userTable.getGenericModel().setEnabled(bLock);
    }

  /**
  * Local function to update the shown table
  */
  public void UpdateAllTables() {
    stopCellEditing(userTable);
    if (sShownTableName.length() > 0) {
      if (getSelectedTableName().trim().length() > 0) {
        // a name typed but not yet taken renames the table first
        commitTableHead();
        }
      else saveTable();
      }
    }
}
