/*
 * Shows two editable tables side by side, an OrtTexte table with two columns and an
 * ArtTexteErweitert table with three, each with its own Import button, and passes their contents
 * on to the parent form's mediator. The constructor builds the tables and the layout and leaves
 * everything disabled. initialize must then supply the parent FormularTables and a prefix before
 * any focus or button event, because those handlers read parentFormular. The prefix sets the panel
 * titles, the table names used for import and the mediator update code sent when a table loses
 * focus. lockFormular and setTableArtTexteErweitertIsEditable share two flags, and the second
 * table is enabled only while both are true.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FormularTablesFirst extends Formular {

    private GenericTable tableOrtTexte = null;
    private GenericTable tableArtTexteErw = null;
    /**
     * Last value passed to lockFormular, where true means editable;
     * setTableArtTexteErweitertIsEditable reapplies it after changing the second flag.
     */
    private boolean bLocked = false;
    /**
     * Second gate for the ArtTexteErweitert table and its Import button: they are enabled only
     * while this flag and bLocked are both true.
     */
    private boolean bTableArtTexteErweitertIsEditable = false;
    /**
     * Chooses the table names and mediator codes; only "F", "H" and "I" lead to mediator updates,
     * and a null prefix would fail in compareTo.
     */
    private String sPrefix = "F";
    private String sContext = "Fehlerspeicher";
    private FormularTables parentFormular;
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel jPanel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JPanel jPanelSheet = new JPanel();
    JLabel jLabel2 = new JLabel();
    JPanel jPanel2 = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JButton jButtonImportTableArtTexteErweitert = new JButton();
    JButton jButtonImportTable = new JButton();
    JLabel jLabelLockedTableArtTexteErweitert = new JLabel();

    public FormularTablesFirst() {
        // initTables must run before jbInit, because jbInit attaches listeners, focus order and
        // scroll panes to the tables it creates; a failure in either step is only printed.
        try {
            initTables();
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing false disables both tables and both Import buttons, so the form stays read-only
        // until lockFormular(true) is called.
        lockFormular(false);
    }

    private void initTables() {
    	// The same three lists are filled for the OrtTexte table, then cleared and refilled for
    	// the ArtTexteErweitert table.
    	ArrayList colnames = new ArrayList();
    	ArrayList chktypes = new ArrayList();
    	ArrayList colwidth = new ArrayList();
    	
        colnames.clear();
        colnames.add("ORT");
        colnames.add("ORTTEXT");
        colwidth.clear();
        colwidth.add(new Integer(100));
        colwidth.add(new Integer(300));
        GenericCheckField check = new GenericCheckField();
        check.setDescription("Text eingeben.");
        // The pattern \S.* requires a first character that is not whitespace; one check object is
        // shared by every column of the table.
        check.setsPattern("\\S.*");
        chktypes.clear();
        chktypes.add(check);
        chktypes.add(check);
        tableOrtTexte = new GenericTable(colnames, colwidth, chktypes, 50, true);

        colnames.clear();
        colnames.add("ARTMASKE");
        colnames.add("ARTNR");
        colnames.add("ARTTEXT");
        colwidth.clear();
        colwidth.add(new Integer(100));
        colwidth.add(new Integer(100));
        colwidth.add(new Integer(200));
        check = new GenericCheckField();
        check.setDescription("Text eingeben.");
        check.setsPattern("\\S.*");
        chktypes.clear();
        chktypes.add(check);
        chktypes.add(check);
        chktypes.add(check);
        tableArtTexteErw = new GenericTable(colnames, colwidth, chktypes, 50, true);
    }

    private void jbInit() throws Exception {
        jPanel1.setLayout(gridBagLayout4);
        jPanel1.setPreferredSize(new Dimension(100, 100));
        jPanel1.setMinimumSize(new Dimension(190, 140));
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        this.setLayout(gridBagLayout1);
        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setMinimumSize(new Dimension(400, 28));
        jScrollPane1.setPreferredSize(new Dimension(100, 100));
        // Tab from the Import button moves focus into the OrtTexte table.
        jButtonImportTable.setNextFocusableComponent(tableOrtTexte);
        jButtonImportTable.setToolTipText("Tabelle aus Datei importieren");
        jButtonImportTable.setMnemonic('I');
        jButtonImportTable.setText("Import");
        jButtonImportTable.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButtonImportTable_actionPerformed(e);
                    }
                });
        jPanelSheet.setLayout(gridBagLayout3);
        jLabel2.setFont(new Font("Dialog", Font.BOLD, 12));
        // Title for the default prefix F; initialize replaces it with the caller's prefix.
        jLabel2.setText("Tabelle FOrtTexte");
        tableOrtTexte.setToolTipText("Tabelle FOrtTexte (Zuordnung von Fehlerort zu Fehlertext)");
        // Leaving the table sends its mediator update, chosen by prefix in
        // tableOrtTexte_focusLost.
        tableOrtTexte.addFocusListener(new java.awt.event.FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        tableOrtTexte_focusLost(e);
                    }
                });
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, 100));
        jPanelSheet.setPreferredSize(new Dimension(320, 100));
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setMinimumSize(new Dimension(100, 10));
        jPanel2.setPreferredSize(new Dimension(100, 10));
        jPanel2.setLayout(gridBagLayout2);
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
        jLabel1.setText("Tabelle FArtTexteErweitert");
        jButtonImportTableArtTexteErweitert.setToolTipText("Tabelle importieren");
        jButtonImportTableArtTexteErweitert.setText("Import");
        jButtonImportTableArtTexteErweitert.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButtonImportTableTexteErweitert_actionPerformed(e);
                    }
                });
        tableArtTexteErw.setToolTipText("Tabelle FArtTexteErweitert (nur Ausf\u00fcllen, wenn F_ART_ERW in Tabelle FDetailStruktur einen Wert ungleich ja oder nein aufweist");
        // Leaving this table sends its own mediator update, chosen by prefix in
        // tableArtTexteErw_focusLost.
        tableArtTexteErw.addFocusListener(new java.awt.event.FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        tableArtTexteErw_focusLost(e);
                    }
                });
        jLabelLockedTableArtTexteErweitert.setForeground(Color.red);
        jLabelLockedTableArtTexteErweitert.setText("gesperrt");
        // jPanelSheet holds jPanel1 for OrtTexte in column 0 and jPanel2 for ArtTexteErweitert in
        // column 1, both with equal weight so they share the width; in each, row 0 carries the
        // title and Import button and row 1 the scroll pane with the table.
        this.add(jPanelSheet,
                 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                        new Insets(0, 0, 0, 0), 0, 0));
        jPanelSheet.add(jPanel1,
                        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                               GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        jPanel1.add(jScrollPane1,
                    new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                           new Insets(10, 10, 10, 10), 0, 0));
        jPanel1.add(jLabel2,
                    new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                           new Insets(10, 10, 0, 0), 0, 0));
        jPanel1.add(jButtonImportTable,
                    new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                           new Insets(10, 0, 0, 10), 0, 0));
        jPanelSheet.add(jPanel2,
                        new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                               new Insets(10, 0, 10, 10), 0, 0));
        jPanel2.add(jLabel1,
                    new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                           new Insets(10, 10, 0, 0), 0, 0));
        jPanel2.add(jScrollPane2,
                    new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                           new Insets(10, 10, 10, 10), 0, 0));
        jScrollPane2.getViewport().add(tableArtTexteErw, null);
        jPanel2.add(jButtonImportTableArtTexteErweitert,
                    new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                           new Insets(10, 0, 0, 10), 0, 0));
        // Column 3 of the header row holds the red "gesperrt" or green "bearbeiten" state label of
        // the second table.
        jPanel2.add(jLabelLockedTableArtTexteErweitert,
                    new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                           new Insets(10, 0, 0, 10), 0, 0));
        jScrollPane1.getViewport().add(tableOrtTexte, null);
    }

    /**
     * Must be called before any table focus or Import event, since those handlers read
     * parentFormular; for example prefix "H" retitles the panels to HOrtTexte and
     * HArtTexteErweitert.
     */
    public void initialize(FormularTables parentFormular, String sContext, String sPrefix) {
        new SgbdGeneratorUtil();
        this.parentFormular = parentFormular;
        this.sContext = sContext;
        this.sPrefix = sPrefix;
        jLabel2.setText("Tabelle " + this.sPrefix + "OrtTexte");
        jLabel1.setText("Tabelle " + this.sPrefix + "ArtTexteErweitert");
    }

    void tableOrtTexte_focusLost(FocusEvent e) {
        if (sPrefix.compareTo("F") == 0)
            parentFormular.getMediator().update(17);
        if (sPrefix.compareTo("H") == 0)
            parentFormular.getMediator().update(22);
        if (sPrefix.compareTo("I") == 0)
            parentFormular.getMediator().update(27);
    }

    /**
     * The imported table name is the prefix plus OrtTexte, for example FOrtTexte with the default
     * prefix.
     */
    void jButtonImportTable_actionPerformed(ActionEvent e) {
        parentFormular.getDirector().getMainFrame().importTable(sPrefix + "OrtTexte");
    }

    /**
     * Same naming as the OrtTexte import, for example HArtTexteErweitert for prefix H.
     */
    void jButtonImportTableTexteErweitert_actionPerformed(ActionEvent e) {
        parentFormular.getDirector().getMainFrame().importTable(sPrefix + "ArtTexteErweitert");
    }

    /**
     * Same scheme as tableOrtTexte_focusLost with codes 19, 24 and 29, each two above the OrtTexte
     * code for the same prefix.
     */
    void tableArtTexteErw_focusLost(FocusEvent e) {
        if (sPrefix.compareTo("F") == 0)
            parentFormular.getMediator().update(19);
        if (sPrefix.compareTo("H") == 0)
            parentFormular.getMediator().update(24);
        if (sPrefix.compareTo("I") == 0)
            parentFormular.getMediator().update(29);
    }

    public GenericTable getTableOrtTexte() {
        return tableOrtTexte;
    }

    public GenericTable getTableArtTexteErweitert() {
        return tableArtTexteErw;
    }

    /**
     * The label follows only the new flag, but the final lockFormular call reapplies the stored
     * lock, so the table ends enabled only if bLocked is also true. For example, editable true
     * with bLocked false shows "bearbeiten" yet leaves the table and its Import button disabled.
     */
    public void setTableArtTexteErweitertIsEditable(boolean bTableArtTexteErweitertIsEditable) {
        this.bTableArtTexteErweitertIsEditable = bTableArtTexteErweitertIsEditable;
        if (bTableArtTexteErweitertIsEditable) {
            tableArtTexteErw.getGenericModel().setEnabled(true);
            jLabelLockedTableArtTexteErweitert.setText("bearbeiten");
            jLabelLockedTableArtTexteErweitert.setForeground(Color.green);
        } else {
            tableArtTexteErw.getGenericModel().setEnabled(false);
            jLabelLockedTableArtTexteErweitert.setText("gesperrt");
            jLabelLockedTableArtTexteErweitert.setForeground(Color.red);
        }
        lockFormular(bLocked);
    }

    /**
     * Passing true enables editing: it enables the OrtTexte table and its button, while the second
     * table and its button also need the editable flag. The enabled state is always set on the
     * table models, not the table components.
     */
    public void lockFormular(boolean bLock) {
        tableOrtTexte.getGenericModel().setEnabled(bLock);
        tableArtTexteErw.getGenericModel().setEnabled(bLock && bTableArtTexteErweitertIsEditable);
        jButtonImportTable.setEnabled(bLock);
        jButtonImportTableArtTexteErweitert.setEnabled(bLock && bTableArtTexteErweitertIsEditable);
        // Stored so a later setTableArtTexteErweitertIsEditable can reapply the current lock.
        bLocked = bLock;
    }

    /**
     * Calls stopCellEditing on both tables before notifying anyone. It then sends the
     * ArtTexteErweitert update first and the OrtTexte update second by calling the focus-lost
     * handlers directly, so it needs initialize to have run.
     */
    public void UpdateAllTables() {
        stopCellEditing(tableOrtTexte);
        stopCellEditing(tableArtTexteErw);
        tableArtTexteErw_focusLost(null);
        tableOrtTexte_focusLost(null);
    }
}
