/*
 * Shows the parameter table behind a lock/unlock button and keeps the table's editability in step
 * with two flags. The table is enabled only when both bLocked and bAdvancedLock are true. An
 * outside caller sets bLocked through lockFormular, which also enables or disables the button. The
 * button then toggles bAdvancedLock, asking for confirmation before enabling editing. initialize
 * must run after construction to attach model, renderer, editor and column widths. Losing focus
 * and UpdateAllTables both send code 11 to the mediator.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.PabdGeneratorUtil;
import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class FormularAdvancedParameter extends Formular
{

  //Model-Klasse für advanced Tabellen
  private TableModelParameter tableModelParameter = new TableModelParameter();
  //Editor-Klasse für diese Tabelle
  private TableEditorParameter tableEditorParameter = new TableEditorParameter();
  //Renderer-Klasse für diese Tabelle
  private TableRendererParameter tableRendererParameter = new TableRendererParameter();

  //GUI -Variable
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanelSection = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabelSection = new JLabel();
  JPanel jPanelSheet = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel jPanelGlobalConstants = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JScrollPane jScrollPaneTableGlobalConstants = new JScrollPane();
  JTable jTableStandardParameter = new JTable();
  JButton jButtonLockUnlock = new JButton();
  ImageIcon lockIcon = new ImageIcon(getClass().getResource(
      "/com/pribevel/diagtools/pabdgenerator/images/locked.gif"));
  ImageIcon unlockIcon = new ImageIcon(getClass().getResource(
      "/com/pribevel/diagtools/pabdgenerator/images/unlocked.gif"));
  ImageIcon alertIcon = new ImageIcon(getClass().getResource(
      "/com/pribevel/diagtools/pabdgenerator/images/achtung.gif"));

  //Hilfvariable ob Tabelle zum Editieren freigegeben ist
  boolean bLocked = false;
  //Hilfsvariable ob die Advanced Parameter editiert werden dürfen
  boolean bAdvancedLock = false;

  /**
   * Both flags start false, so the table and the button start disabled until lockFormular(true) is
   * called. If jbInit throws, the trace is printed and construction goes on with a partly built
   * panel.
   */
  public FormularAdvancedParameter()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    //initialisiere Button und Formular
    lockFormularAdvanced(bLocked && bAdvancedLock);

    jButtonLockUnlock.setEnabled(bLocked);

  }

  //Director und Mediator zuweisen; Renderer- und Editorklassen für die Tabellen zuweisen
  public void initialize(DialogDirector pDirector, Mediator pMediator)
  {
    PabdGeneratorUtil pdgUt = new PabdGeneratorUtil();

    setDirector(pDirector);
    setMediator(pMediator);

    //Renderer-Klasse dieser Tabelle zuweisen
    jTableStandardParameter.setDefaultRenderer(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,tableRendererParameter);
    jTableStandardParameter.setDefaultRenderer(tableCheckParameterClass == null ? (tableCheckParameterClass = classForName("com.pribevel.diagtools.pabdgenerator.gui.TableCheckParameter")) : tableCheckParameterClass,tableRendererParameter);

    //Model-Klasse dieser Tabelle zuweisen
    jTableStandardParameter.setModel(tableModelParameter);

    //Editor-Klasse dieser Tabelle zuweisen
    jTableStandardParameter.getColumnModel().getColumn(2).setCellEditor(tableEditorParameter);

    //Breiten für Spalten der Tabelle zuweisen
    TableColumn column = null;
    // Each preferred width lies within its min/max range, for example 170 within 150..400 for
    // column 0.
    column = jTableStandardParameter.getColumnModel().getColumn(0);
    column.setPreferredWidth(170);
    column.setMinWidth(150);
    column.setMaxWidth(400);

    column = jTableStandardParameter.getColumnModel().getColumn(1);
    column.setPreferredWidth(120);
    column.setMinWidth(100);
    column.setMaxWidth(300);
    column = jTableStandardParameter.getColumnModel().getColumn(2);
    column.setPreferredWidth(230);
    column.setMinWidth(50);
    column.setMaxWidth(450);

  } //Ende der Methode: initialize

  //GUI initialisieren
  private void jbInit() throws Exception
  {
    // Row 0 holds the grey header and fills only horizontally. Row 1 holds the sheet, which takes
    // all extra space (weighty 1.0). Inside the sheet the button sits unstretched in row 0 above
    // the bordered table panel in row 1.
    this.setLayout(gridBagLayout1);
    jPanelSection.setLayout(gridBagLayout2);
    jPanelSection.setBackground(Color.gray);
    jLabelSection.setBackground(Color.gray);
    jLabelSection.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabelSection.setForeground(Color.white);
    jLabelSection.setText("Advanced Parameter");
    jPanelSheet.setLayout(gridBagLayout3);
    jPanelSheet.setBorder(BorderFactory.createEtchedBorder());
    jPanelSheet.setPreferredSize(new Dimension(474, 100));
    jPanelGlobalConstants.setLayout(gridBagLayout4);
    jPanelGlobalConstants.setBorder(BorderFactory.createEtchedBorder());

    jTableStandardParameter.setToolTipText("Tabelle mit Advanced Parametern");
    jTableStandardParameter.setCellSelectionEnabled(true);
    jTableStandardParameter.setRowHeight(20);
    // Leaving the table notifies the mediator with the same code 11 that UpdateAllTables sends.
    jTableStandardParameter.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        jTableParameter_focusLost(e);
      }
    });

    jScrollPaneTableGlobalConstants.setMaximumSize(new Dimension(32767, 130));
    jScrollPaneTableGlobalConstants.setMinimumSize(new Dimension(24, 130));
    jScrollPaneTableGlobalConstants.setPreferredSize(new Dimension(454, 500));
    jButtonLockUnlock.setToolTipText("Advanced Parameter nicht ändern");
    // The warning icon is used both enabled and disabled, so it stays visible whichever state
    // lockFormular sets. The text set here is replaced by lockFormularAdvanced in the constructor.
    jButtonLockUnlock.setDisabledIcon(alertIcon);
    jButtonLockUnlock.setIcon(alertIcon);
    jButtonLockUnlock.setText("Advanced Parameter sind gesperrt");
    jButtonLockUnlock.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonLockUnlock_actionPerformed(e);
      }
    });
    this.add(jPanelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(3, 3, 3, 3), 0, 0));
    this.add(jPanelSheet, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));
    jPanelSection.add(jLabelSection, new GridBagConstraints(0, 0, 1, 1, 1.0,
        0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(5, 5, 5, 5), 0, 0));
    jPanelSheet.add(jPanelGlobalConstants, new GridBagConstraints(0, 1, 1, 1,
        1.0, 1.0
        , GridBagConstraints.NORTH, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));
    jPanelGlobalConstants.add(jScrollPaneTableGlobalConstants,
                              new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(10, 10, 10, 10), 0, 0));
    jPanelSheet.add(jButtonLockUnlock, new GridBagConstraints(0, 0, 1, 1, 0.0
        ,
        0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(10, 0, 10, 0), 0, 0));
    jScrollPaneTableGlobalConstants.getViewport().add(jTableStandardParameter,
        null);
  } //Ende der Methode: jbInit

  void jTableParameter_focusLost(FocusEvent e)
  {
    getMediator().update(11);
  } //Ende der Methode: jTableParameter_focusLost

  /**
   * These accessors return the instances created at field initialisation, so callers work on the
   * same table, model and editor the panel shows.
   */
  public TableEditorParameter getTableEditorAdvancedParameter()
  {
    return tableEditorParameter;
  }

  public JTable getTableAdvancedParameter()
  {
    return jTableStandardParameter;
  }

  public TableModelParameter getTableModelAdvancedParameter()
  {
    return tableModelParameter;
  }

  /**********************************************************************************************************/
  /* UpdateAllTables() wird von der Oberklasse Formular benötigt.                                           */
  /*                                                                                                        */
  /**********************************************************************************************************/

  public void UpdateAllTables()
  {
    // Editing on the table is ended before the mediator is notified, so the update comes after any
    // open cell edit has been closed.
    stopCellEditing(jTableStandardParameter);
    getMediator().update(11);
  } //Ende der Methode: UpdateAllTables

  /**
   * Does nothing unless bLocked is true. Turning bAdvancedLock from false to true requires the
   * dialog to report 0 from getFinished. Turning it back needs no confirmation. Example: bLocked
   * true, bAdvancedLock false, and the dialog returns 0, so bAdvancedLock becomes true, the table
   * is enabled and the button reads "Advanced Parameter sperren". Any other result leaves the
   * table disabled.
   */
  void jButtonLockUnlock_actionPerformed(ActionEvent e)
  {
    if (bLocked)
    {
      if (bAdvancedLock == false)
      {

        Message_FormularAdvanced dlg = new Message_FormularAdvanced(
            getDirector().getMainFrame().getFrame(), "Hinweis: ",
            "Die Advanced Parameter sollten nicht geändert werden. ", true);
        dlg.show();

        if (dlg.getFinished() == Message_FormularAdvanced.DIALOG_OK)
          bAdvancedLock = !bAdvancedLock;
      }
      else
        bAdvancedLock = !bAdvancedLock;

      lockFormularAdvanced(bLocked && bAdvancedLock);

      // Runs after the toggle in either direction, so no editor stays open across a state change.
      tableEditorParameter.stopCellEditing();

    }

  } //Ende der Methode: jButtonLockUnlock_actionPerformed


  /**
   * Every showing resets bAdvancedLock, so the table always comes up disabled, even if it was
   * unlocked the last time the panel was shown.
   */
  public void showFormular()
  {
    bAdvancedLock = false;
    lockFormularAdvanced(bLocked && bAdvancedLock);
    super.showFormular();
  } //Ende der Methode: showFormular


  /** Advanced Parameter locken  **/
  void lockFormularAdvanced(boolean status)
  {
    // A true status means the table is enabled. The button text then offers to lock again, while
    // false offers editing.
    if (status)
    {
      jButtonLockUnlock.setText("Advanced Parameter sperren");

    }
    else
    {
      jButtonLockUnlock.setText("Advanced Parameter bearbeiten");

    }

    jTableStandardParameter.setEnabled(status);
  } //Ende der Methode: lockFormularAdvanced

  /** Gesamtes Formular locken **/
  public void lockFormular(boolean status)
  {
    // True only enables the button and does not enable the table; the user still has to unlock it
    // with the button. False forces bAdvancedLock back to false and disables the table, so a later
    // true starts locked again.
    bLocked = status;

    if (!bLocked)
    {
      bAdvancedLock = false;
      lockFormularAdvanced(bLocked && bAdvancedLock);
    }

    jButtonLockUnlock.setEnabled(status);

  } //Ende der Methode: lockFormular

  /**
   * Filled lazily by initialize and shared by all instances.
   */
  static Class stringClass;
  static Class tableCheckParameterClass;

  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so it can be
   * called inside the ternaries in initialize without a try block.
   */
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
