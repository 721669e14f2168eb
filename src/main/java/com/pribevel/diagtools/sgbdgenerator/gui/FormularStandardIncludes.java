/*
 * Builds a Swing form with four job lists (Codier, Standard, Flash, Optional). Each list is a
 * JTable over its own TableStandardJobsModel, with an "alle" button above it. The constructor lays
 * out every widget through jbInit and leaves all tables and buttons disabled. initialize must then
 * supply the director and mediator and install the shared renderer. Losing focus on a table and
 * clicking its button both call the mediator with that table's own code (13 Codier, 14 Standard,
 * 15 Flash, 16 Optional), and each button also flips a per-table flag that it writes into the
 * model. Other code reaches the tables and models through the getters and switches editability
 * with lockFormular.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Formular für alle Standard-Includes
 */
public class FormularStandardIncludes extends Formular{
	
  //--------------------------------------
  // Modelle
  //--------------------------------------
  private TableStandardJobsModel tableCodierJobsModel     = new TableStandardJobsModel();
  private TableStandardJobsModel tableStandardJobsModel  = new TableStandardJobsModel();
  private TableStandardJobsModel tableFlashJobsModel   = new TableStandardJobsModel();
  private TableStandardJobsModel tableOptionalJobsModel    = new TableStandardJobsModel();
  
  TableColumn myTableColumn = null;
  
  /**
   * One toggle flag per table, remembering what the last click on its "alle" button applied to
   * every row. All four start false, so the first click includes every job. The flag is kept apart
   * from the model's rows, so after manual edits the next click still just inverts the flag.
   */
  Boolean bSelectAllCodierJobs     = false;
  Boolean bSelectAllStandardJobs  = false;
  Boolean bSelectAllFlashJobs   = false;
  Boolean bSelectAllOptionalJobs    = false;
  
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanelSection = new JPanel();
  JPanel jPanelSheet = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JLabel jLabelSection = new JLabel();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  GridBagLayout gridBagLayout6 = new GridBagLayout();
  GridBagLayout gridBagLayout7 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTable jTableCodierJobs = new JTable();
  JLabel jLabel2 = new JLabel();
  JScrollPane jScrollPane2 = new JScrollPane();
  JTable jTableStandardJobs = new JTable();
  JLabel jLabel3 = new JLabel();
  JScrollPane jScrollPane3 = new JScrollPane();
  JTable jTableFlashJobs = new JTable();
  JLabel jLabel4 = new JLabel();
  JScrollPane jScrollPane4 = new JScrollPane();
  JTable jTableOptionalJobs = new JTable();
  JButton jButtonSelectAllCodierJobs = new JButton();
  JButton jButtonSelectAllStandardJobs = new JButton();
  JButton jButton2SelectAllFlashJobs = new JButton();
  JButton jButtonSelectAllOptionalJobs = new JButton();


  /**
   * Any exception from jbInit is only printed, so construction always finishes. The
   * lockFormular(false) call then disables every table and button until a caller enables them.
   */
  public FormularStandardIncludes (){
    try {
      jbInit();
    }
    catch(Exception e) {e.printStackTrace();}
    lockFormular(false);
  }

  public void initialize(DialogDirector dialogDirector, Mediator med)
  {
    // Stores the director and mediator in the base class. The focus and button handlers below
    // reach the mediator through getMediator, so this should run before the user can interact with
    // the form.
    setDirector(dialogDirector);
    setMediator(med);    
    
    // One renderer instance is shared by all four tables. It is registered for the String column
    // class, so JTable uses it only for columns whose model reports String as their class.
    TableStandardInlcudesRenderer colorRenderer = new TableStandardInlcudesRenderer(this);
    // classString is loaded on first use and reused for the other three calls; the Class object it
    // yields is the same as String.class.
    jTableCodierJobs.setDefaultRenderer((classString == null) ? (classString = loadClass("java.lang.String")) : classString, colorRenderer);
    jTableStandardJobs.setDefaultRenderer((classString == null) ? (classString = loadClass("java.lang.String")) : classString, colorRenderer);
    jTableFlashJobs.setDefaultRenderer((classString == null) ? (classString = loadClass("java.lang.String")) : classString, colorRenderer);
    jTableOptionalJobs.setDefaultRenderer((classString == null) ? (classString = loadClass("java.lang.String")) : classString, colorRenderer);
    
  }
  
  private void jbInit() throws Exception {
    // Widgets are configured first and placed afterwards. The models must be set on the tables
    // before the column widths at the end are applied, because the columns come from the models.
    setLayout(gridBagLayout1);
    jPanelSection.setLayout(gridBagLayout2);
    jPanelSheet.setLayout(gridBagLayout3);
    jPanelSheet.setBorder(BorderFactory.createEtchedBorder());
    jPanelSheet.setPreferredSize(new Dimension(600, 100));
    jLabelSection.setBackground(Color.gray);
    jLabelSection.setFont(new Font("Dialog", 1, 16));
    jLabelSection.setForeground(Color.white);
    jLabelSection.setText("Standardjobs");
    jPanelSection.setBackground(Color.gray);
    jPanelSection.setPreferredSize(new Dimension(136, 32));
    jPanel1.setLayout(gridBagLayout4);
    jPanel2.setLayout(gridBagLayout5);
    jPanel3.setLayout(gridBagLayout6);
    jPanel4.setLayout(gridBagLayout7);
    jLabel1.setFont(new Font("Dialog", 1, 12));
    jLabel1.setText("Codier Jobs");
    jTableCodierJobs.setToolTipText("Liste aller Codier-Jobs");
    // Setting the model makes JTable build its columns from it, and the width settings at the end
    // of jbInit depend on those columns.
    jTableCodierJobs.setModel(tableCodierJobsModel);
    jTableCodierJobs.setRowHeight(20);
    jTableCodierJobs.setShowHorizontalLines(false);
    jTableCodierJobs.setShowVerticalLines(false);
    // Each table reports loss of focus, so edits made in it are passed on to the mediator once the
    // user moves elsewhere.
    jTableCodierJobs.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        jTableCodierJobs_focusLost(e);
      }
    });
    jLabel2.setFont(new Font("Dialog", 1, 12));
    jLabel2.setText("Standard Jobs");
    jTableStandardJobs.setToolTipText("Liste aller Standard-Jobs");
    jTableStandardJobs.setModel(tableStandardJobsModel);
    jTableStandardJobs.setRowHeight(20);
    jTableStandardJobs.setShowHorizontalLines(false);
    jTableStandardJobs.setShowVerticalLines(false);
    jTableStandardJobs.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        jTableStandardJobs_focusLost(e);
      }
    });
    jLabel3.setFont(new Font("Dialog", 1, 12));
    jLabel3.setText("Flash Jobs");
    jTableFlashJobs.setToolTipText("Liste aller Flash-Jobs");
    jTableFlashJobs.setModel(tableFlashJobsModel);
    jTableFlashJobs.setRowHeight(20);
    jTableFlashJobs.setShowHorizontalLines(false);
    jTableFlashJobs.setShowVerticalLines(false);
    jTableFlashJobs.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        jTableFlashJobs_focusLost(e);
      }
    });
    jLabel4.setFont(new Font("Dialog", 1, 12));
    jLabel4.setText("Optionale Jobs");
    jTableOptionalJobs.setToolTipText("Liste aller Optionalen Jobs");
    jTableOptionalJobs.setModel(tableOptionalJobsModel);
    jTableOptionalJobs.setRowHeight(20);
    jTableOptionalJobs.setShowHorizontalLines(false);
    jTableOptionalJobs.setShowVerticalLines(false);
    jTableOptionalJobs.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        jTableOptionalJobs_focusLost(e);
      }
    });
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    jPanel1.setPreferredSize(new Dimension(458, 100));
    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    jPanel2.setPreferredSize(new Dimension(458, 100));
    jPanel3.setBorder(BorderFactory.createEtchedBorder());
    jPanel3.setPreferredSize(new Dimension(458, 100));
    jPanel4.setBorder(BorderFactory.createEtchedBorder());
    jPanel4.setPreferredSize(new Dimension(458, 100));
    jScrollPane1.getViewport().setBackground(Color.white);
    jScrollPane1.setPreferredSize(new Dimension(454, 100));
    jScrollPane2.getViewport().setBackground(Color.white);
    jScrollPane2.setPreferredSize(new Dimension(454, 100));
    jScrollPane3.getViewport().setBackground(Color.white);
    jScrollPane3.setPreferredSize(new Dimension(454, 100));
    jScrollPane4.getViewport().setBackground(Color.white);
    jScrollPane4.setPreferredSize(new Dimension(454, 100));
    // Minimum, preferred and maximum size are all 55x25, so GridBagLayout keeps the button fixed
    // while the label beside it takes the spare width.
    jButtonSelectAllCodierJobs.setMaximumSize(new Dimension(55, 25));
    jButtonSelectAllCodierJobs.setMinimumSize(new Dimension(55, 25));
    jButtonSelectAllCodierJobs.setPreferredSize(new Dimension(55, 25));
    jButtonSelectAllCodierJobs.setToolTipText("Alle Codier-Jobs aktivieren bzw. deaktiveren");
    jButtonSelectAllCodierJobs.setText("alle");
    jButtonSelectAllCodierJobs.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonSelectAllCodierJobs_actionPerformed(e);
      }
    });
    jButtonSelectAllStandardJobs.setMaximumSize(new Dimension(55, 25));
    jButtonSelectAllStandardJobs.setMinimumSize(new Dimension(55, 25));
    jButtonSelectAllStandardJobs.setPreferredSize(new Dimension(55, 25));
    jButtonSelectAllStandardJobs.setToolTipText("Alle Standard-Jobs aktivieren bzw. deaktiveren");
    jButtonSelectAllStandardJobs.setText("alle");
    jButtonSelectAllStandardJobs.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonSelectAllStandardJobs_actionPerformed(e);
      }
    });
    jButton2SelectAllFlashJobs.setMaximumSize(new Dimension(55, 25));
    jButton2SelectAllFlashJobs.setMinimumSize(new Dimension(55, 25));
    jButton2SelectAllFlashJobs.setPreferredSize(new Dimension(55, 25));
    jButton2SelectAllFlashJobs.setToolTipText("Alle Flash-Jobs aktivieren bzw. deaktiveren");
    jButton2SelectAllFlashJobs.setText("alle");
    jButton2SelectAllFlashJobs.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2SelectAllFlashJobs_actionPerformed(e);
      }
    });
    jButtonSelectAllOptionalJobs.setMaximumSize(new Dimension(55, 25));
    jButtonSelectAllOptionalJobs.setMinimumSize(new Dimension(55, 25));
    jButtonSelectAllOptionalJobs.setPreferredSize(new Dimension(55, 25));
    jButtonSelectAllOptionalJobs.setToolTipText("Alle Optionale Jobs aktivieren bzw. deaktiveren");
    jButtonSelectAllOptionalJobs.setText("alle");
    jButtonSelectAllOptionalJobs.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonSelectAllOptionalJobs_actionPerformed(e);
      }
    });
    // Row 0 of the form is the grey heading bar, stretched only horizontally. Row 1 is the sheet,
    // which takes all remaining space with weights 1.0/1.0.
    this.add(jPanelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    jPanelSection.add(jLabelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPanelSheet, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // Panels are added out of reading order. By gridx the sheet shows, left to right, Standard
    // (0), Optional (1), Codier (2) and Flash (3), each with weightx 0.25 so extra width is split
    // evenly.
    jPanelSheet.add(jPanel1, new GridBagConstraints(2, 0, 1, 1, 0.25, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    jPanel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    // In each panel the label sits at (0,0) with weightx 1.0 and the button at (1,0) with weight
    // 0. The scroll pane spans both columns in row 1 and takes all vertical growth.
    jPanel1.add(jScrollPane1, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jButtonSelectAllCodierJobs, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    // The table goes into the viewport so the scroll pane supplies its column header and
    // scrolling.
    jScrollPane1.getViewport().add(jTableCodierJobs, null);
    jPanelSheet.add(jPanel2, new GridBagConstraints(0, 0, 1, 1, 0.25, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    jPanel2.add(jLabel2, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    jPanel2.add(jScrollPane2, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel2.add(jButtonSelectAllStandardJobs, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jScrollPane2.getViewport().add(jTableStandardJobs, null);
    jPanelSheet.add(jPanel3, new GridBagConstraints(3, 0, 1, 1, 0.25, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    // Only this label has ipadx 100, which widens its minimum width by 100 pixels compared with
    // the labels in the other three panels.
    jPanel3.add(jLabel3, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 100, 0));
    jPanel3.add(jScrollPane3, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jButton2SelectAllFlashJobs, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jScrollPane3.getViewport().add(jTableFlashJobs, null);
    jPanelSheet.add(jPanel4, new GridBagConstraints(1, 0, 1, 1, 0.25, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    jPanel4.add(jLabel4, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    jPanel4.add(jScrollPane4, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel4.add(jButtonSelectAllOptionalJobs, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jScrollPane4.getViewport().add(jTableOptionalJobs, null);
    // Column 0 gets a preferred width of 30 pixels and column 1 gets 300. Both indices require
    // each model to expose at least two columns; otherwise getColumn throws.
    jTableCodierJobs.getColumnModel().getColumn(0).setPreferredWidth(30);
    jTableCodierJobs.getColumnModel().getColumn(1).setPreferredWidth(300);
    jTableStandardJobs.getColumnModel().getColumn(0).setPreferredWidth(30);
    jTableStandardJobs.getColumnModel().getColumn(1).setPreferredWidth(300);
    jTableFlashJobs.getColumnModel().getColumn(0).setPreferredWidth(30);
    jTableFlashJobs.getColumnModel().getColumn(1).setPreferredWidth(300);
    jTableOptionalJobs.getColumnModel().getColumn(0).setPreferredWidth(30);
    jTableOptionalJobs.getColumnModel().getColumn(1).setPreferredWidth(300);
  }

  
  //--------------------------------------------------------------------------
  // Wenn das Feld niht den Focus haelt, wird dies dem Veratschichter mitgeteilt
  //--------------------------------------------------------------------------
  void jTableCodierJobs_focusLost(FocusEvent e) {
    // Each table has its own mediator code. The matching select-all handler sends the same code,
    // so both paths reach the mediator identically.
    getMediator().update(13);
  }

  void jTableStandardJobs_focusLost(FocusEvent e) {
    getMediator().update(14);
  }

  void jTableFlashJobs_focusLost(FocusEvent e) {
    getMediator().update(15);
  }

  void jTableOptionalJobs_focusLost(FocusEvent e) {
    getMediator().update(16);
  }

  void jButtonSelectAllCodierJobs_actionPerformed(ActionEvent e) {
    // Flips the flag: the first click turns false into true so every row is included, and the
    // second turns true into false so all are excluded. The new value is then written to the
    // model, and the mediator gets the same code as on focus loss.
    if(bSelectAllCodierJobs){
      bSelectAllCodierJobs = false;
    }else{
      bSelectAllCodierJobs = true;
    }
    // The model is updated before the mediator is notified, so the handling of update(13) already
    // sees the new include state.
    tableCodierJobsModel.setAllJobInclude(bSelectAllCodierJobs);
    getMediator().update(13);
  }

  void jButtonSelectAllStandardJobs_actionPerformed(ActionEvent e) {
    // Same toggle as for the Codier jobs, but on the Standard flag and model, reporting code 14.
    if(bSelectAllStandardJobs){
      bSelectAllStandardJobs = false;
    }else{
      bSelectAllStandardJobs = true;
    }
    tableStandardJobsModel.setAllJobInclude(bSelectAllStandardJobs);
    getMediator().update(14);
  }

  void jButton2SelectAllFlashJobs_actionPerformed(ActionEvent e) {
    // Same toggle applied to the Flash flag and model, reporting code 15.
    if(bSelectAllFlashJobs){
      bSelectAllFlashJobs = false;
    }else{
      bSelectAllFlashJobs = true;
    }
    tableFlashJobsModel.setAllJobInclude(bSelectAllFlashJobs);
    getMediator().update(15);
  }

  void jButtonSelectAllOptionalJobs_actionPerformed(ActionEvent e) {
    // Same toggle applied to the Optional flag and model, reporting code 16.
    if(bSelectAllOptionalJobs){
      bSelectAllOptionalJobs = false;
    }else{
      bSelectAllOptionalJobs = true;
    }
    tableOptionalJobsModel.setAllJobInclude(bSelectAllOptionalJobs);
    getMediator().update(16);
  }

  public JTable getTableCodierJobs() {
    // The getters return the live table and model fields themselves, so changes callers make show
    // up directly in this form.
    return jTableCodierJobs;
  }

  public TableStandardJobsModel getTableCodierJobsModel() {
    return tableCodierJobsModel;
  }

  public JTable getTableStandardJobs() {
    return jTableStandardJobs;
  }
  
  public TableStandardJobsModel getTableStandardJobsModel() {
    return tableStandardJobsModel;
  }
  
  public JTable getTableFlashJobs() {
    return jTableFlashJobs;
  }
  
  public TableStandardJobsModel getTableFlashJobsModel() {
    return tableFlashJobsModel;
  }
  
  public JTable getTableOptionalJobs() {
    return jTableOptionalJobs;
  }
  
  public TableStandardJobsModel getTableOptionalJobsModel() {
    return tableOptionalJobsModel;
  }
  

  //--------------------------------------------------------------------------
  // Editierbarkeit des Formulars steuern 
  //--------------------------------------------------------------------------
  public void lockFormular(boolean lock){
    // The argument is passed straight to setEnabled, so true makes the form editable and false
    // locks it. The constructor's call with false therefore starts the form locked.
    jTableCodierJobs.setEnabled(lock);
    jTableStandardJobs.setEnabled(lock);
    jTableFlashJobs.setEnabled(lock);
    jTableOptionalJobs.setEnabled(lock);
    jButtonSelectAllCodierJobs.setEnabled(lock);
    jButtonSelectAllStandardJobs.setEnabled(lock);
    jButton2SelectAllFlashJobs.setEnabled(lock);
    jButtonSelectAllOptionalJobs.setEnabled(lock);
  }


    
  /**
   * Renders each cell as a new opaque JLabel in the table's font and colours. isSelected and
   * hasFocus are ignored, so selected or focused cells look the same as the rest.
   */
  class TableStandardInlcudesRenderer extends DefaultTableCellRenderer {
    private final FormularStandardIncludes formular;
    public TableStandardInlcudesRenderer(FormularStandardIncludes formular) {
      this.formular = formular;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      JLabel rendererComponent;
      // The value is cast to String, which matches the String column class the renderer is
      // registered for in initialize.
      rendererComponent = new JLabel((String) value);
      rendererComponent.setOpaque(true);
      
      rendererComponent.setFont(table.getFont());
      rendererComponent.setForeground(table.getForeground());
      rendererComponent.setBackground(table.getBackground());
      
      // Eintraege mit "*" werden rot dargestellt
      if (rendererComponent.getText().indexOf("*")>=0){
        rendererComponent.setForeground(Color.red);
      }

      return rendererComponent;
    }
  }   
  
  /**
   * Cache for the String Class object used by initialize; it stays null until the first loadClass
   * call stores it.
   */
  static Class classString;
  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError so callers need no try
   * block. For java.lang.String the lookup always succeeds, since it is a core class.
   */
  static Class loadClass(String string) {
    try {
      return Class.forName(string);
    } catch (ClassNotFoundException classnotfoundexception) {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}
