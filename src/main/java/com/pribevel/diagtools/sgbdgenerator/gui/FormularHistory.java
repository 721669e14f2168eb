/*
 * Builds the "Historie" form, which stacks three editable tables: the revision history of the SGBD
 * data, the general specifications and the control-unit-specific specifications. The constructor
 * first creates the tables, then lays them out and wires their listeners, and finally disables the
 * form. When a table loses focus, or when UpdateAllTables runs, the form reports to the mediator
 * with a fixed code: 34 for the general table, 37 for the reference table and 38 for the history
 * table. A calendar button writes a picked date into the selected history row and reports code 38
 * as well.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class is part of the Java-Swing-GUI. It provides
 * tables for browsing and editing the background information
 * service data from the EDIABAS-SGBD-files. Major background
 * information is e.g. the file-revisionary-history with
 * pure text comments.
 * <br>
 * For other informations refer the class Formular.java
 */
public class FormularHistory extends Formular {

    GenericTable tableLhReference = null;//Tabellel aller zu beachtender Lastenhefte
    GenericTable tableLhHeader = null;//Allgemeine Lastenhefte
    GenericTable tableHistory = null;//The history of the sgbd-data-base
    TableLhReferenceModel tableLhReferenceModel = new TableLhReferenceModel();
    TableLhReferenceModel tableLhHeaderModel = new TableLhReferenceModel();
    TableSgbdHistoryModel tableSgbdHistoryModel = new TableSgbdHistoryModel();
    ImageIcon imageinfo;
    /**
     * A single dialog instance is reused for every click of the calendar button.
     */
    CalendarDialog calendarDialog = new CalendarDialog();

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel jLabelSection = new JLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel jPanelSection = new JPanel();
    JPanel jPanel1 = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    GridBagLayout gridBagLayout6 = new GridBagLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JLabel jLabel5 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JButton jButtonSelectHistoryDate = new JButton();
    JScrollPane jScrollPane3 = new JScrollPane();
    JLabel jLabel2 = new JLabel();


    /**
     * Constructor
     */
    public FormularHistory() {
        try {
            initTables();
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs after the try block, so the form is locked even when an initialization error
        // was only printed; it also disables the calendar button, and stays so until
        // lockFormular(true) is called.
        lockFormular(false);// tables start out disabled
    }


    /**
     * This method initializes all tables.
     */
    private void initTables() {
        // The three lists are parallel: entry i of each describes column i. They are reused for
        // all three tables, so each block clears them before filling them again.
        ArrayList colnames = new ArrayList();
        ArrayList chktypes = new ArrayList();
        ArrayList colwidth = new ArrayList();

        // SGBD-Historie
        colnames.clear();
        colnames.add("Datum");
        colnames.add("Initialien");
        colnames.add("Version");
        colnames.add("Bemerkungstext");
        colwidth.clear();
        // Widths pair by index with the names above: Datum 50, Initialien 40, Version 40,
        // Bemerkungstext 450.
        colwidth.add(new Integer(50));
        colwidth.add(new Integer(40));
        colwidth.add(new Integer(40));
        colwidth.add(new Integer(450));
        GenericCheckField checkDatum = new GenericCheckField();
        // The dots are escaped, so "01.02.03" and "01.02.2003" match, while "1.2.03" (single-digit
        // day) and "01.02.203" (three-digit year) do not.
        checkDatum.setsPattern("\\d{2}\\.\\d{2}\\.(\\d{2}|\\d{4})");//regular expression
        GenericCheckField checkVersion = new GenericCheckField();
        // [.] is a literal dot, so "1.0" and "123.456" match, while "1234.0" and "1" do not.
        checkVersion.setsPattern("[0-9]{1,3}[.][0-9]{1,3}");//regular expression
        chktypes.clear();
        chktypes.add(checkDatum);
        // An empty string fills the slot of a column without a check, so later check entries stay
        // aligned with their column index.
        chktypes.add("");//no special check field
        chktypes.add(checkVersion);
        chktypes.add("");//no special check field
        // The table is built from the three parallel lists filled above, plus the constants 30 and
        // true.
        tableHistory = new GenericTable(colnames, colwidth, chktypes, 30, true);

        // Allgemeine Lastenhefte
        colnames.clear();
        colnames.add("Bezeichnung");
        colwidth.clear();
        colwidth.add(new Integer(500));
        chktypes.clear();
        chktypes.add("");//no special check field
        // The general specifications table has one "Bezeichnung" column and is built with 5
        // instead of 30.
        tableLhHeader = new GenericTable(colnames, colwidth, chktypes, 5, true);

        // SGBD-spezifische Lastenhefte
        colnames.clear();
        colnames.add("Bezeichnung");
        colwidth.clear();
        colwidth.add(new Integer(500));
        chktypes.clear();
        chktypes.add("");//no special check field
        // Built exactly like the general specifications table, with the same single column, width
        // and constants.
        tableLhReference = new GenericTable(colnames, colwidth, chktypes, 5, true);
    }


    /**
     * This method performs all required initializations.
     */
    public void initialize(DialogDirector director, Mediator mediator) {
        new SgbdGeneratorUtil();
        setDirector(director);
        setMediator(mediator);
    }


    /**
     * Any exception thrown here propagates to the constructor, which only prints it, so the
     * remaining layout steps are then skipped.
     */
    private void jbInit() throws Exception {
        // The icon is looked up as an absolute classpath resource relative to this class's loader.
        imageinfo = new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/info.gif"));
        jPanelSection.setBackground(Color.gray);
        jPanelSection.setLayout(gridBagLayout2);
        jLabelSection.setText("Historie");
        jLabelSection.setForeground(Color.white);
        // Style 1 is Font.BOLD, and the same bold Dialog font is used at size 12 for the table
        // captions below.
        jLabelSection.setFont(new java.awt.Font("Dialog", 1, 16));
        jLabelSection.setBackground(Color.gray);
        this.setLayout(gridBagLayout1);
        jPanel1.setLayout(gridBagLayout3);
        jPanel2.setLayout(gridBagLayout4);
        jPanel3.setLayout(gridBagLayout5);
        jPanel4.setLayout(gridBagLayout6);
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel1.setText("Allgemeine Lastenhefte");
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jLabel4.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel4.setToolTipText("");
        jLabel4.setText("SG-spezifische Lastenhefte");
        jLabel5.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel5.setText("SGBD-Historie");
        tableLhReference.setToolTipText("Tabelle mit Lastenheftbezügen");
        // Losing focus on the reference table forwards to jTableLhReference_focusLost, which
        // reports code 37.
        tableLhReference.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                jTableLhReference_focusLost(e);
            }


        }

        );
        // The reference and history panes ask for 454x50, and the general pane below asks for only
        // 454x30.
        jScrollPane1.setPreferredSize(new Dimension(454, 50));
        jScrollPane2.setPreferredSize(new Dimension(454, 50));
        tableHistory.setToolTipText("Historieneintrag: Datum (der Änderung) 8-stellig \"TT.MM.JJ\", Initialien (des Bearbeiters) 2-stellig, Version (maximal doppelt dreistellig), Bemerkungstext");
        tableHistory.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                tableHistory_focusLost(e);
            }
        });
        jButtonSelectHistoryDate.setToolTipText("Datum für selektierten auswählen");
        jButtonSelectHistoryDate.setText("Kalendar");
        jButtonSelectHistoryDate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonSelectHistoryDate_actionPerformed(e);
            }
        });
        tableLhHeader.setToolTipText("Tabelle mit allgemeinen Lastenheften");
        tableLhHeader.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                tableLhHeader_focusLost(e);
            }
        });
        jScrollPane3.setPreferredSize(new Dimension(454, 30));
        jLabel2.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel2.setForeground(Color.red);
        jLabel2.setText("(Ergänzung vor jeder Referenzierung erforderlich!)");
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        // The grey title bar takes row 0 with no vertical weight, and jPanel1 in row 1 takes all
        // extra height.
        this.add(jPanelSection
                , new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
                , new Insets(3, 3, 3, 3), 0, 0));
        jPanelSection.add(jLabelSection
                , new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                , new Insets(5, 5, 5, 5), 0, 0));
        this.add(jPanel1
                , new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH
                , new Insets(0, 0, 0, 0), 0, 0));
        // Inside jPanel1 the history panel (row 0, weight 1.0) and the two specification panels
        // (rows 1 and 2, weight 0.25 each) share extra height roughly 4:1:1. For example, 120
        // spare pixels become about 80, 20 and 20.
        jPanel1.add(jPanel2
                , new GridBagConstraints(0, 1, 1, 1, 1.0, 0.25
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH
                , new Insets(0, 0, 0, 0), 0, 0));
        jPanel2.add(jLabel1
                , new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE
                , new Insets(10, 10, 0, 0), 0, 0));
        jPanel2.add(jScrollPane3
                , new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH
                , new Insets(5, 10, 5, 10), 0, 0));
        // The table becomes the view of its scroll pane, which supplies scrolling and header
        // display.
        jScrollPane3.getViewport().add(tableLhHeader, null);
        jPanel1.add(jPanel3
                , new GridBagConstraints(0, 2, 1, 1, 1.0, 0.25
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH
                , new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jLabel4
                , new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                , new Insets(10, 10, 0, 0), 0, 0));
        jPanel3.add(jScrollPane1
                , new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH
                , new Insets(5, 10, 5, 10), 0, 0));
        jScrollPane1.getViewport().add(tableLhReference, null);
        jPanel1.add(jPanel4
                , new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH
                , new Insets(0, 0, 0, 0), 0, 0));
        jPanel4.add(jLabel5
                , new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE
                , new Insets(10, 10, 0, 0), 0, 0));
        // The history scroll pane spans four grid columns, so it runs under both the caption in
        // column 0 and the warning label and button placed from column 2 on.
        jPanel4.add(jScrollPane2
                , new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH
                , new Insets(5, 10, 5, 10), 0, 0));
        jScrollPane2.getViewport().add(tableHistory, null);
        jPanel4.add(jButtonSelectHistoryDate
                , new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.NORTHEAST, GridBagConstraints.NONE
                , new Insets(5, 10, 0, 10), 0, 0));
        jPanel4.add(jLabel2
                , new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE
                , new Insets(10, 10, 0, 0), 0, 0));
    }


    /**
     * Scrolls the history table so its last row is visible. With 12 rows, the rectangle of row 11,
     * column 0 is requested. An empty table is left untouched, because row -1 has no cell.
     */
    public void scrollTableLhHistory() {
        if (tableHistory.getRowCount() > 0) {
            tableHistory.scrollRectToVisible(
                    tableHistory.getCellRect(
                            tableHistory.getRowCount() - 1,
                            0,
                            true));
        }
    }


    /**
     * Highlights a component with the system tooltip background colour; setUnfocusColor below
     * restores plain white.
     */
    private void setFocusColor(Component c) {
        c.setBackground(SystemColor.info);
    }


    private void setUnfocusColor(Component c) {
        c.setBackground(Color.white);
    }


    void tableLhHeader_focusLost(FocusEvent e) {
        getMediator().update(34);// general specifications table lost focus
    }


    void jTableLhReference_focusLost(FocusEvent e) {
        getMediator().update(37);// specification reference table lost focus
    }


    void tableHistory_focusLost(FocusEvent e) {
        getMediator().update(38);// history table lost focus
    }


    public GenericTable getTableLhHeader() {
        return tableLhHeader;
    }


    public GenericTable getTableLhReference() {
        return tableLhReference;
    }


    public GenericTable getTableHistory() {
        return tableHistory;
    }


    /**
     * Aktiviert bzw. deaktiviert das Formular. In deaktiviertem Zustand sind
     * die Tabellen und der Kalender-Button dieses Formulars nicht bedienbar.
     *
     * @param b true=aktivieren, false=deaktivieren
     */
    public void lockFormular(boolean b) {
        // Locking is applied through each table's generic model rather than the table component,
        // while the button is disabled directly.
        tableLhHeader.getGenericModel().setEnabled(b);
        tableLhReference.getGenericModel().setEnabled(b);
        tableHistory.getGenericModel().setEnabled(b);
        jButtonSelectHistoryDate.setEnabled(b);
    }


    /**
     * Runs only when a history row is selected, since getSelectedRow gives -1 otherwise. The value
     * in model column 1 of that row seeds the dialog, and the dialog's selected date is read back
     * as soon as show returns. That value is written into the same cell, and the mediator is then
     * told with code 38, the same code that a focus loss on the history table sends.
     */
    void jButtonSelectHistoryDate_actionPerformed(ActionEvent e) {
        GenericTableModel model = tableHistory.getGenericModel();
        int row = tableHistory.getSelectedRow();
        if (row >= 0) {
            String date = model.getCellValueAt(row, 1);
            calendarDialog.setSelectedDate(date);
            calendarDialog.show();
            date = calendarDialog.getSelectedDate();
            model.setValueAt(date, row, 1);//update table
            getMediator().update(38);//update data
        }
    }


    /**
     * Editing is stopped on all three tables before any notification. The mediator then receives
     * codes 34, 37 and 38 in that order, exactly as if each table had lost focus, so all three are
     * reported even if none was touched.
     */
    public void UpdateAllTables() {
        stopCellEditing(tableLhHeader);
        stopCellEditing(tableLhReference);
        stopCellEditing(tableHistory);
        getMediator().update(34);
        getMediator().update(37);
        getMediator().update(38);
    }


}
