/*
 * Builds a Swing form with two editable tables of external includes: one pairs include files with
 * table names, the other pairs them with job names, and each also has a protocol and a description
 * column. The constructor first creates both GenericTables, then lays them out under a bold
 * header, each in its own etched panel with a file-chooser button, and finally calls
 * lockFormular(false). Changes reach the rest of the program only through the Mediator. When a
 * table loses focus, or a B2S file is picked for its selected row, the form sends update(33) for
 * the table list or update(32) for the job list. initialize is the only place here that sets the
 * director and mediator these handlers read.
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
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Formular UserIncludes
 */
public class FormularUserIncludes extends Formular{
  /** used table Objects */
  private GenericTable tableUserTableIncludes = null;
  private GenericTable tableUserJobIncludes = null;

  /**
   * Each GridBagLayout serves one container in jbInit: 1 the form, 2 the header panel, 3 the
   * sheet, 4 the jobs panel and 5 the tables panel.
   */
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanelSection = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JPanel jPanelSheet = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel jPanelUserIncludesJobs = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();

  /**
   * jScrollPaneIncludes holds the job table and jScrollPane1 holds the table-includes table, as
   * set at the end of jbInit.
   */
  JScrollPane jScrollPaneIncludes = new JScrollPane();
  JFileChooser jFileChooser1 = new JFileChooser();
  JButton jButtonChooseUserIncludeJobfile = new JButton();
  JPanel jPanelUserIncludesTables = new JPanel();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JButton jButtonChooseUserIncludeTablefile = new JButton();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();

  /**
  * Construktor
  */
  public FormularUserIncludes() {
    // initTables must run before jbInit, because jbInit attaches focus listeners to both tables
    // and puts them into scroll panes.
    try {
      // formular used tables
      initTables();

      // system
      jbInit();
      }
    catch (Exception e) {
      // A failure is only printed and not rethrown, so construction goes on to lockFormular.
      e.printStackTrace();
      }
    // The flag is passed straight to setEnabled, so false leaves both buttons and both table
    // models disabled until lockFormular(true) is called.
    lockFormular(false);
    }

  /**
  * Init of the tables in the formular
  */
  private void initTables() {
    // colnames and colwidth are cleared and reused for the second table, while vallist1 is one
    // list shared by the Protokoll column of both tables.
    ArrayList colnames = new ArrayList();
    ArrayList chktypes = new ArrayList();
    ArrayList colwidth = new ArrayList();
    ArrayList vallist1 = new ArrayList();

    vallist1.clear();
    vallist1.add("BMW-fast");
    vallist1.add("KWP2000");
    vallist1.add("Standard");
    vallist1.add("DS2");
    // defines table UserTableIncludes
    colnames.clear();
    colnames.add("Include-Datei");
    colnames.add("Tabellen-Name");
    colnames.add("Protokoll");
    colnames.add("Beschreibung");
    colwidth.clear();
    // These widths apply to columns 1 to 4, because GenericTable keeps its own column 0 at 25
    // pixels.
    colwidth.add(new Integer(300));
    colwidth.add(new Integer(150));
    colwidth.add(new Integer(100));
    colwidth.add(new Integer(250));
    chktypes.add("");
    chktypes.add("");
    // The Protokoll cell starts empty and must match ".+" in full, so check() fails for "" and
    // passes for "DS2" or any other non-empty text; vallist1 is its value list and it has no
    // description list.
    chktypes.add(new GenericCheckField("",".+","",vallist1,null));
    chktypes.add("");
    // 50 goes to the model as its defaultsize, and true makes GenericTable create a
    // GenericTableMenu for this table.
    tableUserTableIncludes = new GenericTable(colnames,colwidth,chktypes, 50, true);

    // defines table UserJobIncludes
    colnames.clear();
    colnames.add("Include-Datei");
    colnames.add("Job-Name");
    colnames.add("Protokoll");
    colnames.add("Beschreibung");
    colwidth.clear();
    colwidth.add(new Integer(300));
    colwidth.add(new Integer(150));
    colwidth.add(new Integer(100));
    colwidth.add(new Integer(250));
    chktypes.add("");
    chktypes.add("");
    chktypes.add(new GenericCheckField("",".+","",vallist1,null));
    chktypes.add("");
    tableUserJobIncludes = new GenericTable(colnames,colwidth,chktypes, 50, true);
    }

  /**
  * Init of the Formular
  * @param director Handle to the Director
  * @param mediator Handle to the Mediator
  */
  public void initialize (DialogDirector director, Mediator mediator) {
    // initialise basic informations
    new SgbdGeneratorUtil();
    setDirector(director);
    setMediator(mediator);
  }

  /**
  * System call to build the layout of this formular
  * @System call
  */
  private void jbInit() throws Exception {
    // Two-level layout: the form holds a header panel in row 0 that stretches only horizontally
    // and a sheet panel in row 1 that takes all remaining space.
    this.setLayout(gridBagLayout1);
    jPanelSection.setLayout(gridBagLayout2);
    jLabel1.setBackground(Color.gray);
    // Font style 1 is Font.BOLD.
    jLabel1.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabel1.setForeground(Color.white);
    jLabel1.setText("Externe Daten");
    jPanelSection.setBackground(Color.gray);
    jPanelSheet.setLayout(gridBagLayout3);
    jPanelUserIncludesJobs.setBorder(BorderFactory.createEtchedBorder());
    jPanelUserIncludesJobs.setPreferredSize(new Dimension(458, 100));
    jPanelUserIncludesJobs.setLayout(gridBagLayout4);
    // Leaving the job table pushes its content to the mediator even when nothing was changed.
    tableUserJobIncludes.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        tableUserJobIncludes_focusLost(e);
      }
    });
    jButtonChooseUserIncludeJobfile.setToolTipText("Include-Datei (B2S-Format) auswählen");
    jButtonChooseUserIncludeJobfile.setText("Include Datei auswählen");
    jButtonChooseUserIncludeJobfile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonChooseUserIncludeJobfile_actionPerformed(e);
      }
    });
    jPanelUserIncludesTables.setBorder(BorderFactory.createEtchedBorder());
    jPanelUserIncludesTables.setPreferredSize(new Dimension(478, 100));
    jPanelUserIncludesTables.setLayout(gridBagLayout5);
    jButtonChooseUserIncludeTablefile.setToolTipText("Inklude-Datei (B2S-Format) auswählen");
    jButtonChooseUserIncludeTablefile.setText("Include Datei auswählen");
    jButtonChooseUserIncludeTablefile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonChooseUserIncludeTablefile_actionPerformed(e);
      }
    });
    jScrollPane1.setPreferredSize(new Dimension(454, 100));
    jScrollPaneIncludes.setPreferredSize(new Dimension(454, 100));
    tableUserTableIncludes.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        tableUserTableIncludes_focusLost(e);
      }
    });
    jLabel2.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel2.setText("externe Tabellen");
    jLabel3.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel3.setText("externe Jobs");
    jPanelSheet.setBorder(BorderFactory.createEtchedBorder());
    this.add(jPanelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    this.add(jPanelSheet, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanelSection.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanelSheet.add(jPanelUserIncludesJobs, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // Inside each sub-panel the label spans grid columns 0 and 1 of row 0, and the button sits at
    // column 2 aligned east. The scroll pane spans all three columns of row 1 and takes all spare
    // space.
    jPanelUserIncludesJobs.add(jScrollPaneIncludes, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    jPanelUserIncludesJobs.add(jButtonChooseUserIncludeJobfile, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
    jPanelUserIncludesJobs.add(jLabel3, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    // The tables panel sits above the jobs panel with weighty 0.5 against 1.0, so extra height
    // splits one third to two thirds: 300 spare pixels give 100 to the tables panel and 200 to the
    // jobs panel.
    jPanelSheet.add(jPanelUserIncludesTables, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.5
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanelUserIncludesTables.add(jScrollPane1, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    jScrollPane1.getViewport().add(tableUserTableIncludes, null);
    jPanelUserIncludesTables.add(jButtonChooseUserIncludeTablefile, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
    jPanelUserIncludesTables.add(jLabel2, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jScrollPaneIncludes.getViewport().add(tableUserJobIncludes, null);
  }

  void jButtonChooseUserIncludeJobfile_actionPerformed(ActionEvent e) {
    Dialog_OpenB2SFile opendlg;
    // getSelectedRow gives -1 when no row is selected, and then the button does nothing; with
    // several rows selected it gives the first.
    int                row  = tableUserJobIncludes.getSelectedRow();

    if (row>=0) {
      // The dialog is parented on the main frame and opened on the path the main frame returns for
      // "Option.SpezIncludePath", with "B2S" passed as the file type.
      opendlg=new Dialog_OpenB2SFile(this.getDirector().getMainFrame().getFrame(),"",true);
      opendlg.showOpenDialog(this.getDirector().getMainFrame().getFilePath("Option.SpezIncludePath"),"B2S");
      // 0: dialog finished with a selected file
      if (opendlg.getFinished()==Dialog_OpenB2SFile.DIALOG_OK) {
        // Column 1 is the first named column, "Include-Datei", because GenericTable places the
        // names after its own column 0; the chosen file name is written into the selected row.
        tableUserJobIncludes.getGenericModel().setValueAt(opendlg.getSelectedFilename(), row, 1);
        // synchronise the user include jobs
        getMediator().update(32);
        }
      }
    }

  void tableUserJobIncludes_focusLost(FocusEvent e) {
    // Sends the same code as the job button, so every focus loss resynchronises the job list.
    getMediator().update(32);
  }

  void jButtonChooseUserIncludeTablefile_actionPerformed(ActionEvent e) {
    Dialog_OpenB2SFile opendlg;
    // Mirrors the job button handler for the table-includes table, but ends with update(33)
    // instead of 32.
    int                row  = tableUserTableIncludes.getSelectedRow();

    if (row>=0) {
      opendlg=new Dialog_OpenB2SFile(this.getDirector().getMainFrame().getFrame(),"",true);
      opendlg.showOpenDialog(this.getDirector().getMainFrame().getFilePath("Option.SpezIncludePath"),"B2S");
      // 0: dialog finished with a selected file
      if (opendlg.getFinished()==Dialog_OpenB2SFile.DIALOG_OK) {
        tableUserTableIncludes.getGenericModel().setValueAt(opendlg.getSelectedFilename(), row, 1);
        // synchronise the user include tables
        getMediator().update(33);
        }
      }

    }

  void tableUserTableIncludes_focusLost(FocusEvent e) {
    // Resynchronises the table-includes list with the same code as its button handler.
    getMediator().update(33);
  }

  /**
  * Return the table UserJobIncludes
  * @return GenericTable the Table UserJobIncludes
  */
  public GenericTable getTableUserJobIncludes() { return tableUserJobIncludes; }

  /**
  * Return the table UserTableIncludes
  * @return GenericTable the Table UserTableIncludes
  */
  public GenericTable getTableUserTableIncludes() { return tableUserTableIncludes; }

  /**
  * Local locking of a formualar
  * @param bLock bool value to lock (true) or unlock (false) the whole Formular
  */
  public void lockFormular(boolean bLock) {
    // Each value is passed unchanged to setEnabled, so true enables editing and both file buttons,
    // and false disables them.
    tableUserJobIncludes.getGenericModel().setEnabled(bLock);
    jButtonChooseUserIncludeJobfile.setEnabled(bLock);
    tableUserTableIncludes.getGenericModel().setEnabled(bLock);
    jButtonChooseUserIncludeTablefile.setEnabled(bLock);
    }

  /**
  * Local function to update all combinations only for table values in this formular
  */
  public void UpdateAllTables() {
    // stop the cell editing
    this.stopCellEditing(tableUserJobIncludes);
    this.stopCellEditing(tableUserTableIncludes);
    // update all
    this.getMediator().update(33);
    // Sends the table-includes code before the job code; these are the same two codes the focus
    // listeners send.
    this.getMediator().update(32);
    }

}
