/*
 * Builds the Swing form for editing diagnostic jobs. A job list sits on the left. Job name,
 * comment, history and a telegram table sit at the upper right, and below them a parameter list
 * whose selected entry is edited through name, category and resolution fields plus Range,
 * Bit-Maske and Berechnung tabs. Every edit is reported to the mediator as a numeric code when its
 * field loses focus, and the mediator fills fields back through the public setters and the two
 * table models. Construction builds the widgets and leaves the form read-only; initialize must
 * then supply director and mediator and fill the combo boxes before any handler runs.
 * selectedJobIndex and selectedParameterIndex follow the table selections and gate most handlers;
 * lockFormular switches editability, and setEnableFields narrows it according to the chosen
 * resolution.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorConst;
import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.Mediator;
import com.pribevel.diagtools.sgbdgenerator.editor.MediatorStatusSteuern;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class FormularStatusSteuern extends Formular {

    /**
     * Last value given to lockFormular; true means the form is editable. The selection listeners
     * pass it to setEnableFields, which does nothing while it is false.
     */
    boolean lock = false;

    /**
     * Tab panels built with a back reference to this form. They reach the mediator through it, so
     * their focus handlers work only after initialize has run.
     */
    FormularStatusSteuern_Range formularStatusSteuern_Range = new FormularStatusSteuern_Range(this);

    FormularStatusSteuern_Bitmask formularStatusSteuern_Bitmask = new FormularStatusSteuern_Bitmask(this);

    FormularStatusSteuern_Encoding formularStatusSteuern_Encoding = new FormularStatusSteuern_Encoding(this);

    /**
     * Created in initTables rather than here, and it must exist before jbInit attaches its focus
     * listener.
     */
    GenericTable tableTelegramme = null;

    /**
     * Parameter table model. Column 0 holds the name and column 1 the first letter of the
     * category.
     */
    TableParameterModel model_parameter = new TableParameterModel(this);

    /**
     * Job table model with a single name column; rows are filled from outside through insertRow.
     */
    TableJobsModel model_jobs = new TableJobsModel(this);

    /**
     * Row of the selected job in table_jobs, or -1 when none. The job selection listener keeps it
     * in step, and the edit handlers check it before notifying the mediator.
     */
    int selectedJobIndex = -1;

    /**
     * Row of the selected parameter in table_parameter, or -1. It is only meaningful together with
     * selectedJobIndex, and clearing the job selection does not reset it.
     */
    int selectedParameterIndex = -1;

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    JLabel jLabelSection = new JLabel();

    GridBagLayout gridBagLayout2 = new GridBagLayout();

    JPanel jPanelSection = new JPanel();

    JPanel jPanelFormular = new JPanel();

    GridBagLayout gridBagLayout3 = new GridBagLayout();

    JPanel jPanel1 = new JPanel();

    JPanel jPanel2 = new JPanel();

    JPanel jPanel3 = new JPanel();

    JPanel jPanel4 = new JPanel();

    GridBagLayout gridBagLayout4 = new GridBagLayout();

    GridBagLayout gridBagLayout5 = new GridBagLayout();

    GridBagLayout gridBagLayout6 = new GridBagLayout();

    GridBagLayout gridBagLayout7 = new GridBagLayout();

    JLabel jLabel1 = new JLabel();

    JTextField m_tfParameterComment = new JTextField();

    JPanel jPanel5 = new JPanel();

    JPanel jPanel6 = new JPanel();

    JLabel jLabel2 = new JLabel();

    JScrollPane jScrollPane1 = new JScrollPane();

    JButton buttonAddJob = new JButton();

    JButton buttonDelJob = new JButton();

    JTable table_jobs = new JTable();

    GridBagLayout gridBagLayout14 = new GridBagLayout();

    GridBagLayout gridBagLayout15 = new GridBagLayout();

    GridBagLayout gridBagLayout12 = new GridBagLayout();

    JLabel jLabel5 = new JLabel();

    JLabel jLabel4 = new JLabel();

    JLabel jLabel3 = new JLabel();

    JPanel jPanel11 = new JPanel();

    GridBagLayout gridBagLayout13 = new GridBagLayout();

    JLabel jLabel6 = new JLabel();

    JPanel jPanel12 = new JPanel();

    JTextField m_tfJobHistorie = new JTextField();

    GridBagLayout gridBagLayout11 = new GridBagLayout();

    JTextField m_tfJobKommentar = new JTextField();

    JTextField m_tfJobName = new JTextField();

    JPanel jPanel10 = new JPanel();

    GridBagLayout gridBagLayout9 = new GridBagLayout();

    JScrollPane jScrollPane2 = new JScrollPane();

    JPanel jPanel8 = new JPanel();

    JPanel jPanel13 = new JPanel();

    GridBagLayout gridBagLayout16 = new GridBagLayout();

    JPanel jPanel14 = new JPanel();

    GridBagLayout gridBagLayout17 = new GridBagLayout();

    JLabel jLabel7 = new JLabel();

    JScrollPane jScrollPane3 = new JScrollPane();

    JButton buttonAddParameter = new JButton();

    JButton buttonDelParameter = new JButton();

    JPanel jPanel7 = new JPanel();

    GridBagLayout gridBagLayout8 = new GridBagLayout();

    JPanel jPanel9 = new JPanel();

    GridBagLayout gridBagLayout10 = new GridBagLayout();

    JLabel jLabel8 = new JLabel();

    JLabel jLabel9 = new JLabel();

    JTextField m_tfParameterName = new JTextField();

    /**
     * Resolution choice. Its selected text drives setParameterRes for type and unit, and
     * setEnableFields for which tab fields stay open.
     */
    JComboBox m_cbParameterRes = new JComboBox();

    JLabel jLabel10 = new JLabel();

    JTextField m_tfParameterUnit = new JTextField();

    JTabbedPane jTabbedPane1 = new JTabbedPane();

    JTable table_parameter = new JTable();

    ButtonGroup buttonGroup1 = new ButtonGroup();

    /**
     * Job kind buttons. The second one is disabled in jbInit, so STATUS is the only kind that can
     * be selected.
     */
    JRadioButton jRadioButton1 = new JRadioButton();

    JRadioButton jRadioButton2 = new JRadioButton();

    /**
     * Category choice. lockFormular disables it in both lock states, so it only changes through
     * setParameterCat.
     */
    JComboBox m_cbParameterCat = new JComboBox();

    JLabel jLabel11 = new JLabel();

    JLabel jLabel12 = new JLabel();

    /**
     * Read-only display of the type that setParameterRes derives from the resolution.
     */
    JTextField m_tfParameterTyp = new JTextField();

    /**
     * initTables must run before jbInit, because jbInit registers a focus listener on
     * tableTelegramme. Any exception during setup is only printed, which leaves a partly built
     * form. lockFormular(false) then makes everything read-only; its setEnableFields call returns
     * at once because lock is false, so the still-empty resolution combo is never read.
     */
    public FormularStatusSteuern() {
        try {
            initTables();
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        lockFormular(false);
    }

    /**
     * Defines the four telegram columns (Telegramm, Code, #, sende) with widths 80, 250, 30 and
     * 70, and one check field per column. The lists are parallel, so entry i of each list belongs
     * to column i.
     */
    private void initTables() {
        ArrayList colnames = new ArrayList();
        ArrayList chktypes = new ArrayList();
        ArrayList colwidth = new ArrayList();
        ArrayList vallist1 = new ArrayList();
        ArrayList vallist2 = new ArrayList();

        colnames.clear();
        colnames.add("Telegramm");
        colnames.add("Code");
        colnames.add("#");
        colnames.add("sende");

        colwidth.clear();
        colwidth.add(new Integer(80));
        colwidth.add(new Integer(250));
        colwidth.add(new Integer(30));
        colwidth.add(new Integer(70));

        vallist1.clear();
        vallist1.add("1");
        vallist1.add("2");
        vallist1.add("3");
        vallist1.add("4");
        vallist1.add("5");
        vallist1.add("6");

        vallist2.clear();
        vallist2.add("vorher");
        vallist2.add("haupt");
        vallist2.add("nachher");

        chktypes.clear();
        // Column 0 accepts any non-empty text. Columns 2 and 3 also take their value from a fixed
        // choice list: 1 to 6, and vorher/haupt/nachher.
        chktypes.add(new GenericCheckField("", ".+", "Wert", null, null));
        // The Code column must be a braced, comma-separated list of bytes, each written either as
        // up to five decimal digits or as 0x with one to four hex digits, with spaces allowed
        // around items. For example { 0x22, 0xF1, 12 } matches. 0x22, 0xF1 without braces fails,
        // and so does { 0x12345 } with five hex digits. Decimal values are not range-checked, so {
        // 99999 } passes.
        chktypes.add(new GenericCheckField("",
                "\\{\\s*(\\d{1,5}|0x[0-9A-Fa-f]{1,4})(\\s*,\\s*(\\d{1,5}|0x[0-9A-Fa-f]{1,4}))*\\s*}",
                "Formatierung beachten: { 0xdd, 0xdd, ... }", null, null));
        chktypes.add(new GenericCheckField("", ".+", "Auswahl", vallist1, null));
        chktypes.add(new GenericCheckField("", ".+", "Auswahl", vallist2, null));

        tableTelegramme = new GenericTable(colnames, colwidth, chktypes, 10, true);
    }

    /**
     * Must be called once after construction and before the user can act, because every handler
     * calls getMediator. Category defaults to result (index 1). The resolution items are added in
     * the order digital, diskret, analog, which setParameterRes relies on for its indexes 0 to 2.
     * Both tables receive their String renderers and single-row selection listeners here, so a
     * second call would add the items and listeners again.
     */
    public void initialize(DialogDirector director, Mediator mediator) {
        setDirector(director);
        setMediator(mediator);

        m_cbParameterCat.addItem("argument");
        m_cbParameterCat.addItem("result");
        m_cbParameterCat.setSelectedIndex(1);

        m_cbParameterRes.addItem("digital");
        m_cbParameterRes.addItem("diskret");
        m_cbParameterRes.addItem("analog");

        // stringClass is loaded once through classForName and cached in the static field, and the
        // renderer is registered for String-typed cells.
        table_jobs.setDefaultRenderer((stringClass == null) ? (stringClass = classForName("java.lang.String"))
            : stringClass, new TableJobsRenderer(this));
        setSelectionModelForTableJobs();

        // Sets the Name and Art column widths. These columns exist only because jbInit already
        // installed model_parameter on the table.
        table_parameter.getColumnModel().getColumn(0).setPreferredWidth(150);
        table_parameter.getColumnModel().getColumn(1).setPreferredWidth(20);
        table_parameter.setDefaultRenderer((stringClass == null) ? (stringClass = classForName("java.lang.String"))
            : stringClass, new TableParameterRenderer(this));
        setSelectionModelForTableParameter();
    }

    /**
     * Builds the widget tree. jPanelFormular has two columns. On the left, jPanel1 (job list,
     * weight 0.33) spans three rows. On the right, with weight 0.66, are stacked jPanel2 (job data
     * and telegrams), jPanel3 (parameter list and detail tabs) and jPanel4 (parameter comment).
     * The table models are installed at the very end.
     */
    private void jbInit() throws Exception {
        jPanelSection.setBackground(Color.gray);
        jPanelSection.setLayout(gridBagLayout2);
        jLabelSection.setText("Status / Steuern Jobs");
        jLabelSection.setForeground(Color.white);
        jLabelSection.setFont(new Font("Dialog", 1, 16));
        jLabelSection.setBackground(Color.gray);
        this.setLayout(gridBagLayout1);
        jPanelFormular.setLayout(gridBagLayout3);
        jPanelFormular.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setLayout(gridBagLayout4);
        jPanel3.setLayout(gridBagLayout5);
        jPanel2.setLayout(gridBagLayout6);
        jPanel1.setLayout(gridBagLayout7);
        jLabel1.setText("Kommentar:");
        m_tfParameterComment.setToolTipText("");
        // All text fields follow one pattern: gaining focus selects the whole text so that typing
        // replaces it, and losing focus sends the field's code to the mediator.
        m_tfParameterComment.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                m_tfParameterComment_focusLost(e);
            }

            public void focusGained(FocusEvent e) {
                m_tfParameterComment_focusGained(e);
            }
        });
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jLabel2.setText("Jobs");
        buttonAddJob.setToolTipText("Neuen STATUS Job hinzuf\u00fcgen");
        buttonAddJob.setText("Einf\u00fcgen");
        buttonAddJob.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonAddJob_actionPerformed(e);
            }
        });
        buttonDelJob.setToolTipText("Selektierten Job l\u00f6schen");
        buttonDelJob.setText("L\u00f6schen");
        buttonDelJob.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonDelJob_actionPerformed(e);
            }
        });
        jScrollPane1.setPreferredSize(new Dimension(50, 50));
        jPanel5.setLayout(gridBagLayout14);
        jPanel6.setLayout(gridBagLayout15);
        jLabel5.setMaximumSize(new Dimension(70, 21));
        jLabel5.setMinimumSize(new Dimension(70, 21));
        jLabel5.setPreferredSize(new Dimension(70, 21));
        jLabel5.setText("Historie:");
        jLabel4.setMaximumSize(new Dimension(82, 21));
        jLabel4.setMinimumSize(new Dimension(82, 21));
        jLabel4.setPreferredSize(new Dimension(82, 21));
        jLabel4.setText("Kommentar:");
        jLabel3.setMaximumSize(new Dimension(56, 21));
        jLabel3.setMinimumSize(new Dimension(56, 21));
        jLabel3.setPreferredSize(new Dimension(56, 21));
        jLabel3.setText("Jobname:");
        jPanel11.setLayout(gridBagLayout12);
        jLabel6.setText("Telegramme:");
        jPanel12.setLayout(gridBagLayout13);
        jPanel10.setLayout(gridBagLayout11);
        jPanel8.setLayout(gridBagLayout9);
        jPanel13.setLayout(gridBagLayout16);
        jPanel14.setLayout(gridBagLayout17);
        jLabel7.setText("Parameter");
        buttonAddParameter.setToolTipText("Neuen Parameter hinzuf\u00fcgen");
        buttonAddParameter.setText("Einf\u00fcgen");
        buttonAddParameter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonAddParameter_actionPerformed(e);
            }
        });
        buttonDelParameter.setToolTipText("Selektierten Parameter l\u00f6schen");
        buttonDelParameter.setText("L\u00f6schen");
        buttonDelParameter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonDelParameter_actionPerformed(e);
            }
        });
        jPanel7.setLayout(gridBagLayout8);
        jPanel9.setLayout(gridBagLayout10);
        jPanel7.setBorder(BorderFactory.createEtchedBorder());
        jLabel8.setText("Name:");
        jLabel9.setText("Res.:");
        jLabel10.setText("Einheit:");
        jPanel9.setBorder(BorderFactory.createEtchedBorder());
        jScrollPane3.setPreferredSize(new Dimension(50, 50));
        jScrollPane2.setPreferredSize(new Dimension(50, 50));
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("STATUS Job");
        // STEUERN is shown but cannot be chosen, so STATUS stays selected.
        jRadioButton2.setEnabled(false);
        jRadioButton2.setText("STEUERN Job");
        // Leaving the telegram table sends code 45. UpdateAllTables sends the same code after
        // stopping cell editing.
        tableTelegramme.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                tableTelegramme_focusLost(e);
            }
        });
        jLabel11.setText("Art:");
        table_jobs.setRowHeight(20);
        m_tfJobName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                m_tfJobName_focusLost(e);
            }

            public void focusGained(FocusEvent e) {
                m_tfJobName_focusGained(e);
            }
        });
        m_tfJobKommentar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                m_tfJobKommentar_focusLost(e);
            }

            public void focusGained(FocusEvent e) {
                m_tfJobKommentar_focusGained(e);
            }
        });
        m_tfJobHistorie.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                m_tfJobHistorie_focusLost(e);
            }

            public void focusGained(FocusEvent e) {
                m_tfJobHistorie_focusGained(e);
            }
        });
        jLabel12.setText("Typ:");
        // Typ is display-only; setParameterRes writes its text according to the resolution.
        m_tfParameterTyp.setEditable(false);
        m_tfParameterTyp.setColumns(10);
        m_tfParameterUnit.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                m_tfParameterUnit_focusLost(e);
            }

            public void focusGained(FocusEvent e) {
                m_tfParameterUnit_focusGained(e);
            }
        });
        m_tfParameterName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                m_tfParameterName_focusLost(e);
            }

            public void focusGained(FocusEvent e) {
                m_tfParameterName_focusGained(e);
            }
        });
        table_parameter.setRowHeight(20);
        m_cbParameterRes.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                m_cbParameterRes_focusLost(e);
            }
        });
        m_cbParameterCat.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                m_cbParameterCat_focusLost(e);
            }
        });
        // Tab from the resolution combo goes straight to the unit field and skips the read-only
        // type field.
        m_cbParameterRes.setNextFocusableComponent(m_tfParameterUnit);
        this.add(jPanelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        jPanelSection.add(jLabelSection, new GridBagConstraints(0, 0, 1, 1, 1.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                5, 5, 5, 5), 0, 0));
        this.add(jPanelFormular, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0,
                0), 0, 0));
        jPanelFormular.add(jPanel1, new GridBagConstraints(0, 0, 1, 3, 0.33, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0,
                0, 0), 0, 0));
        jPanel1.add(jLabel2, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0,
                0), 0, 0));
        jPanel1.add(jScrollPane1, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5,
                5, 5), 0, 0));
        jScrollPane1.getViewport().add(table_jobs, null);
        jPanel1.add(buttonAddJob, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5,
                5, 0), 0, 0));
        jPanel1.add(buttonDelJob, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                5, 0), 0, 0));
        jPanelFormular.add(jPanel2, new GridBagConstraints(1, 0, 1, 1, 0.66, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0,
                0, 0), 0, 0));
        jPanel2.add(jPanel11, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0,
                0), 0, 0));
        jPanel11.add(jLabel3, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0,
                0), 0, 0));
        jPanel11.add(jLabel4, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0,
                0), 0, 0));
        jPanel11.add(jLabel5, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0,
                0), 0, 0));
        jPanel2.add(jPanel12, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0,
                0, 0, 0), 0, 0));
        jPanel12.add(jLabel6, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
                5, 0, 0), 0, 0));
        jPanel2.add(jPanel10, new GridBagConstraints(1, 0, 1, 2, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,
                0, 0, 0), 0, 0));
        jPanel10.add(m_tfJobName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,
                5, 0, 5), 0, 0));
        jPanel10.add(m_tfJobKommentar, new GridBagConstraints(0, 1, 1, 1, 1.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 0, 5), 0, 0));
        jPanel10.add(m_tfJobHistorie, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,
                5, 0, 5), 0, 0));
        jPanel2.add(jPanel8, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0,
                0), 0, 0));
        jPanel8.add(jScrollPane2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5,
                5, 5), 0, 0));
        jScrollPane2.getViewport().add(tableTelegramme, null);
        jPanel2.add(jPanel13, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 0, 0));
        jPanel13.add(jRadioButton1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0,
                0), 0, 0));
        jPanel13.add(jRadioButton2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0,
                0), 0, 0));
        jPanel2.add(jPanel14, new GridBagConstraints(2, 2, 1, 1, 0.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0,
                0, 0, 0), 0, 0));
        jPanelFormular.add(jPanel3, new GridBagConstraints(1, 1, 1, 1, 0.66, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0,
                0, 0), 0, 0));
        jPanel3.add(jPanel5, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,
                0, 0, 0), 0, 0));
        jPanel5.add(jLabel7, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 0, 0), 0, 0));
        jPanel5.add(jScrollPane3, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5,
                5, 5, 5), 0, 0));
        jScrollPane3.getViewport().add(table_parameter, null);
        jPanel5.add(buttonAddParameter, new GridBagConstraints(0, 2, 1, 1, 0.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                5, 5, 0), 0, 0));
        jPanel5.add(buttonDelParameter, new GridBagConstraints(1, 2, 1, 1, 0.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                5, 5, 5), 0, 0));
        jPanel3.add(jPanel6, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,
                0, 0, 0), 0, 0));
        jPanel6.add(jPanel7, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,
                0, 0, 0), 0, 0));
        jPanel7.add(jLabel8, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0,
                0), 0, 0));
        jPanel7.add(jLabel9, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5,
                0), 0, 0));
        jPanel7.add(m_tfParameterName, new GridBagConstraints(1, 0, 3, 1, 1.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 0, 0), 0, 0));
        jPanel7.add(m_cbParameterRes, new GridBagConstraints(1, 1, 1, 1, 0.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                5, 5, 0), 0, 0));
        jPanel7.add(jLabel10, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5,
                0), 0, 0));
        jPanel7.add(m_tfParameterUnit, new GridBagConstraints(5, 1, 1, 1, 1.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 5, 5), 0, 0));
        jPanel7.add(m_cbParameterCat, new GridBagConstraints(5, 0, 1, 1, 0.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                5, 0, 5), 0, 0));
        jPanel7.add(jLabel11, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0,
                0), 0, 0));
        jPanel6.add(jPanel9, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0,
                0, 0), 0, 0));
        jPanel9.add(jTabbedPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0,
                0, 0), 0, 0));
        jPanelFormular.add(jPanel4, new GridBagConstraints(1, 2, 1, 1, 0.66, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(
                0, 0, 0, 0), 0, 0));
        jPanel4.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5,
                0), 0, 0));
        jPanel4.add(m_tfParameterComment, new GridBagConstraints(1, 0, 1, 1, 1.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 5, 5), 0, 0));
        // Tab titles are Range, Bit-Maske and Berechnung. setEnableFields addresses the panels
        // through the fields, not through the tab index.
        jTabbedPane1.add(formularStatusSteuern_Range, "Range");
        jTabbedPane1.add(formularStatusSteuern_Bitmask, "Bit-Maske");
        jTabbedPane1.add(formularStatusSteuern_Encoding, "Berechnung");

        jPanel7.add(jLabel12, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10,
                5, 0), 0, 0));
        jPanel7.add(m_tfParameterTyp, new GridBagConstraints(3, 1, 1, 1, 0.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                5, 5, 0), 0, 0));

        // Models are installed last; initialize later reads columns 0 and 1 of table_parameter,
        // which exist only after this call.
        table_parameter.setModel(model_parameter);

        table_jobs.setModel(model_jobs);
    }

    private void setFocusColor(Component c) {
        c.setBackground(SystemColor.info);
    }

    private void setUnfocusColor(Component c) {
        c.setBackground(Color.white);
    }

    /**
     * Narrows editability of the three tabs to what the selected resolution allows. It acts only
     * when called with true while a job is selected; otherwise it returns without touching
     * anything, so lockFormular(false) keeps the blanket read-only state. Each branch forces an
     * encoding mode (digital: none, diskret: table, analog: linear), sends the matching codes,
     * then disables all three encoding mode buttons so no mode can be picked against the
     * resolution. A resolution text other than the three known ones changes nothing.
     */
    private void setEnableFields(boolean lock) {
        if (!lock) {
            return;
        }
        if (selectedJobIndex < 0) {
            return;
        }

        String res = getParameterRes();

        // Digital values work on single bits. The byte length is forced to char (1 Byte) and
        // reported with code 57 before its combo is disabled; the mask stays editable and may be
        // inverted; minimum and maximum are closed.
        if (res.compareTo("digital") == 0) {
            formularStatusSteuern_Range.m_tfMinimum.setEditable(false);
            formularStatusSteuern_Range.m_tfMaximum.setEditable(false);

            formularStatusSteuern_Bitmask.setBytelaenge("char (1 Byte)");
            getMediator().update(57);
            formularStatusSteuern_Bitmask.m_cbBytelaenge.setEnabled(false);
            formularStatusSteuern_Bitmask.m_cbByteorder.setEnabled(false);
            formularStatusSteuern_Bitmask.m_tfBitmaske.setEditable(true);
            formularStatusSteuern_Bitmask.m_cbInvers.setEnabled(true);

            // setEncoding fires the button's item listener only when the mode actually changes.
            // The explicit setEnableFields call refreshes Mult, Div, Add and the table name even
            // when the mode already was none.
            formularStatusSteuern_Encoding.setEncoding("none");
            getMediator().update(60);
            formularStatusSteuern_Encoding.setEnableFields();
            formularStatusSteuern_Encoding.m_rbKeine.setEnabled(false);
            formularStatusSteuern_Encoding.m_rbLinear.setEnabled(false);
            formularStatusSteuern_Encoding.m_rbTabelle.setEnabled(false);

            return;
        }

        // Discrete values keep byte length and byte order editable and use a mask without
        // inversion; decoding is forced to a table.
        if (res.compareTo("diskret") == 0) {
            formularStatusSteuern_Range.m_tfMinimum.setEditable(false);
            formularStatusSteuern_Range.m_tfMaximum.setEditable(false);

            formularStatusSteuern_Bitmask.m_cbBytelaenge.setEnabled(true);
            formularStatusSteuern_Bitmask.m_cbByteorder.setEnabled(true);
            formularStatusSteuern_Bitmask.m_tfBitmaske.setEditable(true);
            formularStatusSteuern_Bitmask.m_cbInvers.setEnabled(false);

            formularStatusSteuern_Encoding.setEncoding("table");
            getMediator().update(60);
            formularStatusSteuern_Encoding.setEnableFields();
            formularStatusSteuern_Encoding.m_rbKeine.setEnabled(false);
            formularStatusSteuern_Encoding.m_rbLinear.setEnabled(false);
            formularStatusSteuern_Encoding.m_rbTabelle.setEnabled(false);

            return;
        }

        // Analog values use minimum, maximum and linear scaling. The mask is cleared and code 59
        // sent before the mask field becomes read-only, so the value passed on is an empty mask.
        if (res.compareTo("analog") == 0) {
            formularStatusSteuern_Range.m_tfMinimum.setEditable(true);
            formularStatusSteuern_Range.m_tfMaximum.setEditable(true);

            formularStatusSteuern_Bitmask.m_cbBytelaenge.setEnabled(true);
            formularStatusSteuern_Bitmask.m_cbByteorder.setEnabled(true);
            formularStatusSteuern_Bitmask.setBitmaske("");
            formularStatusSteuern_Bitmask.m_cbInvers.setEnabled(false);
            getMediator().update(59);
            formularStatusSteuern_Bitmask.m_tfBitmaske.setEditable(false);

            formularStatusSteuern_Encoding.setEncoding("linear");
            getMediator().update(60);
            formularStatusSteuern_Encoding.setEnableFields();
            formularStatusSteuern_Encoding.m_rbKeine.setEnabled(false);
            formularStatusSteuern_Encoding.m_rbLinear.setEnabled(false);
            formularStatusSteuern_Encoding.m_rbTabelle.setEnabled(false);

            return;
        }
    }

    public void setJobName(String s) {
        m_tfJobName.setText(s);
    }

    public String getJobName() {
        return m_tfJobName.getText();
    }

    /**
     * Selecting all text on focus means typing replaces the old name.
     */
    void m_tfJobName_focusGained(FocusEvent e) {
        m_tfJobName.setSelectionStart(0);
        m_tfJobName.setSelectionEnd(m_tfJobName.getText().length());
    }

    /**
     * Runs only with a job selected. Code 43 is sent first, then the job table row is renamed to
     * the current text, so the list shows the edit immediately.
     */
    void m_tfJobName_focusLost(FocusEvent e) {
        if (selectedJobIndex >= 0) {
            getMediator().update(43);
            model_jobs.setValueAt(getJobName(), selectedJobIndex, 0);
        }
    }

    public void setJobKommentar(String s) {
        m_tfJobKommentar.setText(s);
    }

    public String getJobKommentar() {
        return m_tfJobKommentar.getText();
    }

    void m_tfJobKommentar_focusGained(FocusEvent e) {
        m_tfJobKommentar.setSelectionStart(0);
        m_tfJobKommentar.setSelectionEnd(m_tfJobKommentar.getText().length());
    }

    /**
     * Sends the same code 43 as the name field. No table cell shows the comment, so nothing else
     * is updated.
     */
    void m_tfJobKommentar_focusLost(FocusEvent e) {
        if (selectedJobIndex >= 0) {
            getMediator().update(43);
        }
    }

    public void setJobHistorie(String s) {
        m_tfJobHistorie.setText(s);
    }

    public String getJobHistorie() {
        return m_tfJobHistorie.getText();
    }

    void m_tfJobHistorie_focusGained(FocusEvent e) {
        m_tfJobHistorie.setSelectionStart(0);
        m_tfJobHistorie.setSelectionEnd(m_tfJobHistorie.getText().length());
    }

    /**
     * Also sends code 43, guarded by the job selection like the other two job fields.
     */
    void m_tfJobHistorie_focusLost(FocusEvent e) {
        if (selectedJobIndex >= 0) {
            getMediator().update(43);
        }
    }

    public void setParameterName(String s) {
        m_tfParameterName.setText(s);
    }

    public String getParameterName() {
        return m_tfParameterName.getText();
    }

    void m_tfParameterName_focusGained(FocusEvent e) {
        m_tfParameterName.setSelectionStart(0);
        m_tfParameterName.setSelectionEnd(m_tfParameterName.getText().length());
    }

    /**
     * Needs both a job and a parameter selection. Codes 49, 53, 50 and 51 are sent in this order.
     * Then the Name cell of the selected row takes the new text, and the resolution rules are
     * reapplied through setEnableFields(lock).
     */
    void m_tfParameterName_focusLost(FocusEvent e) {
        if (selectedJobIndex >= 0 && selectedParameterIndex >= 0) {
            getMediator().update(49);
            getMediator().update(53);
            getMediator().update(50);
            getMediator().update(51);
            model_parameter
                .setValueAt(getParameterName(), selectedParameterIndex, 0);
            setEnableFields(lock);
        }
    }

    /**
     * Selects result only for the exact text result. Anything else, including argument or an
     * unknown value, ends at index 0, which is argument.
     */
    public void setParameterCat(String s) {
        m_cbParameterCat.setSelectedIndex(0);
        if (s.compareTo("result") == 0) {
            m_cbParameterCat.setSelectedIndex(1);
        }
    }

    public String getParameterCat() {
        return (String) m_cbParameterCat.getSelectedItem();
    }

    /**
     * Re-applies the chosen item through setParameterCat and sends code 52. It then writes the
     * first letter into the Art column: result becomes r, argument becomes a.
     */
    void m_cbParameterCat_focusLost(FocusEvent e) {
        if (selectedJobIndex >= 0 && selectedParameterIndex >= 0) {
            setParameterCat((String) m_cbParameterCat.getSelectedItem());
            getMediator().update(52);
            model_parameter.setValueAt(getParameterCat().substring(0, 1),
                selectedParameterIndex, 1);
        }
    }

    /**
     * Selects the resolution and derives type and unit from it. Digital gives int with unit 0/1,
     * and diskret gives int with unit 0-n; both leave the unit field read-only. Analog gives real
     * with an editable unit and keeps the current unit text. Indexes 0, 1 and 2 match the item
     * order from initialize. An unknown text selects digital but leaves type, unit and editability
     * unchanged.
     */
    public void setParameterRes(String s) {
        m_cbParameterRes.setSelectedIndex(0);
        if (s.compareTo("digital") == 0) {
            m_cbParameterRes.setSelectedIndex(0);
            setParameterType("int");
            setParameterUnit("0/1");
            m_tfParameterUnit.setEditable(false);
        }
        if (s.compareTo("diskret") == 0) {
            m_cbParameterRes.setSelectedIndex(1);
            setParameterType("int");
            setParameterUnit("0-n");
            m_tfParameterUnit.setEditable(false);
        }
        if (s.compareTo("analog") == 0) {
            m_cbParameterRes.setSelectedIndex(2);
            setParameterType("real");
            m_tfParameterUnit.setEditable(true);
        }
    }

    public String getParameterRes() {
        return (String) m_cbParameterRes.getSelectedItem();
    }

    /**
     * Runs the derivation in setParameterRes for the chosen item. It then sends codes 53, 50 and
     * 51, which is the name handler's sequence without 49, and reapplies the per-resolution field
     * rules.
     */
    void m_cbParameterRes_focusLost(FocusEvent e) {
        setParameterRes((String) m_cbParameterRes.getSelectedItem());
        getMediator().update(53);
        getMediator().update(50);
        getMediator().update(51);
        setEnableFields(lock);
    }

    public void setParameterType(String s) {
        m_tfParameterTyp.setText(s);
    }

    public String getParameterType() {
        return m_tfParameterTyp.getText();
    }

    public void setParameterUnit(String s) {
        m_tfParameterUnit.setText(s);
    }

    public String getParameterUnit() {
        return m_tfParameterUnit.getText();
    }

    void m_tfParameterUnit_focusGained(FocusEvent e) {
        m_tfParameterUnit.setSelectionStart(0);
        m_tfParameterUnit
            .setSelectionEnd(m_tfParameterUnit.getText().length());
    }

    /**
     * Sends code 51 whenever the unit field loses focus, whatever the job or parameter selection.
     */
    void m_tfParameterUnit_focusLost(FocusEvent e) {
        getMediator().update(51);
    }

    public void setParameterComment(String s) {
        m_tfParameterComment.setText(s);
    }

    public String getParameterComment() {
        return m_tfParameterComment.getText();
    }

    void m_tfParameterComment_focusGained(FocusEvent e) {
        m_tfParameterComment.setSelectionStart(0);
        m_tfParameterComment.setSelectionEnd(m_tfParameterComment.getText()
            .length());
    }

    /**
     * Sends code 65 on every focus loss of the comment field; updateAllFields never sends this
     * code.
     */
    void m_tfParameterComment_focusLost(FocusEvent e) {
        getMediator().update(65);
    }

    // ---------------------------------------------------------------------
    // Parameter Wertebereich
    // ---------------------------------------------------------------------
    public void setParameterRangeMinimum(String s) {
        // This accessor and the Range, Bitmaske and Encoding accessors below only forward to the
        // tab panels, so callers can reach every detail field through this form.
        formularStatusSteuern_Range.setMinimum(s);
    }

    public String getParameterRangeMinimum() {
        return formularStatusSteuern_Range.getMinimum();
    }

    public void setParameterRangeMaximum(String s) {
        formularStatusSteuern_Range.setMaximum(s);
    }

    public String getParameterRangeMaximum() {
        return formularStatusSteuern_Range.getMaximum();
    }

    // ---------------------------------------------------------------------
    // Parameter Bitmaske
    // ---------------------------------------------------------------------
    public void setParameterStartbyte(String s) {
        formularStatusSteuern_Bitmask.setStartbyte(s);
    }

    public String getParameterStartbyte() {
        return formularStatusSteuern_Bitmask.getStartbyte();
    }

    public void setParameterByteorder(String s) {
        formularStatusSteuern_Bitmask.setByteorder(s);
    }

    public String getParameterByteorder() {
        return formularStatusSteuern_Bitmask.getByteorder();
    }

    public void setParameterBytelength(String s) {
        formularStatusSteuern_Bitmask.setBytelaenge(s);
    }

    public String getParameterBytelength() {
        return formularStatusSteuern_Bitmask.getBytelaenge();
    }

    public void setParameterBitmask(String s) {
        formularStatusSteuern_Bitmask.setBitmaske(s);
    }

    public String getParameterBitmask() {
        return formularStatusSteuern_Bitmask.getBitmaske();
    }

    public void setParameterBitmaskIsInvers(String s) {
        formularStatusSteuern_Bitmask.setBitmaskIsInvers(s);
    }

    public String getParameterBitmaskIsInvers() {
        return formularStatusSteuern_Bitmask.getBitmaskIsInvers();
    }

    // ---------------------------------------------------------------------
    // Parameter Encoding
    // ---------------------------------------------------------------------
    public void setParameterEncoding(String s) {
        formularStatusSteuern_Encoding.setEncoding(s);
    }

    public String getParameterEncoding() {
        return formularStatusSteuern_Encoding.getEncoding();
    }

    public void setParameterEncodingAdd(String s) {
        formularStatusSteuern_Encoding.setAdd(s);
    }

    public String getParameterEncodingAdd() {
        return formularStatusSteuern_Encoding.getAdd();
    }

    public void setParameterEncodingDiv(String s) {
        formularStatusSteuern_Encoding.setDiv(s);
    }

    public String getParameterEncodingDiv() {
        return formularStatusSteuern_Encoding.getDiv();
    }

    public void setParameterEncodingMult(String s) {
        formularStatusSteuern_Encoding.setMult(s);
    }

    public String getParameterEncodingMult() {
        return formularStatusSteuern_Encoding.getMult();
    }

    /**
     * Replaces the encoding table choices; fillTablename always puts a blank entry first.
     */
    public void fillParameterEncodingTablename(ArrayList list) {
        formularStatusSteuern_Encoding.fillTablename(list);
    }

    public void setParameterEncodingTablename(String s) {
        formularStatusSteuern_Encoding.setTablename(s);
    }

    public String getParameterEncodingTablename() {
        return formularStatusSteuern_Encoding.getTablename();
    }

    // ---------------------------------------------------------------------
    // Parameter Helper
    // ---------------------------------------------------------------------
    public void initParameterValues() {
        // Resets the detail fields for a fresh parameter: empty name, category result and
        // resolution digital. The last call again sets type int and unit 0/1, which overrides the
        // empty unit and the type set just before. Each tab then resets its own fields. No
        // mediator code is sent here.
        setParameterName("");
        setParameterUnit("");
        setParameterType("int");
        setParameterCat("result");
        setParameterRes("digital");
        formularStatusSteuern_Range.initParameterValues();
        formularStatusSteuern_Bitmask.initParameterValues();
        formularStatusSteuern_Encoding.initParameterValues();
    }

    // ---------------------------------------------------------------------
    // Tabelle Telegramme
    // ---------------------------------------------------------------------
    void tableTelegramme_focusLost(FocusEvent e) {
        // Code 45 when the telegram table loses focus. getTableTelegramme exposes the table so its
        // rows can be read.
        getMediator().update(45);
    }

    public GenericTable getTableTelegramme() {
        return tableTelegramme;
    }

    // ---------------------------------------------------------------------
    // Tabelle Parameter
    // ---------------------------------------------------------------------
    void buttonAddParameter_actionPerformed(ActionEvent e) {
        // hinzufuegen
        getMediator().update(47);
        ((MediatorStatusSteuern) getMediator())
            .showParameterListe(selectedJobIndex);
        // After code 47 and a list reload, the last row is treated as the new parameter and
        // selected. Through the selection listener this also loads it into the detail fields, and
        // focus then moves to the name field. With an empty list the index is -1 and no row is
        // selected.
        setSelectedParameterIndex(table_parameter.getRowCount() - 1);
        m_tfParameterName.requestFocus();
    }

    void buttonDelParameter_actionPerformed(ActionEvent e) {
        // loeschen
        if (selectedParameterIndex >= 0) {
            // Code 48 is sent while selectedParameterIndex still names the row. The list is then
            // reloaded, and showParameter is called with that same index.
            getMediator().update(48);
            ((MediatorStatusSteuern) getMediator())
                .showParameterListe(selectedJobIndex);
            ((MediatorStatusSteuern) getMediator()).showParameter(
                selectedJobIndex, selectedParameterIndex);
        }
    }

    public TableParameterModel getTableParamterModel() {
        return model_parameter;
    }

    public int getSelectedParameterIndex() {
        return selectedParameterIndex;
    }

    /**
     * Stores the index and, if it is non-negative, selects that row. When the row was not already
     * selected, the selection listener also fires and calls showParameter. A negative index only
     * resets the field and leaves the table's selection as it was.
     */
    public void setSelectedParameterIndex(int index) {
        selectedParameterIndex = index;
        if (selectedParameterIndex >= 0) {
            table_parameter.setRowSelectionInterval(selectedParameterIndex,
                selectedParameterIndex);
        }
    }

    /**
     * Single selection, so getMinSelectionIndex is the one selected row. Adjusting events are
     * skipped, so a mouse drag produces one update. An empty selection only resets the index;
     * otherwise the parameter is loaded through the mediator and the resolution rules are
     * reapplied.
     */
    private void setSelectionModelForTableParameter() {
        table_parameter.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ListSelectionModel rowSM = table_parameter.getSelectionModel();

        ListSelectionListener listener = new javax.swing.event.ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    selectedParameterIndex = -1;
                } else {
                    selectedParameterIndex = lsm.getMinSelectionIndex();
                    ((MediatorStatusSteuern) getMediator()).showParameter(
                        selectedJobIndex, selectedParameterIndex);
                    // lock is passed rather than true, so a read-only form keeps every tab field
                    // closed.
                    setEnableFields(lock);
                }
            }
        };

        rowSM.addListSelectionListener(listener);
    }

    /**
     * Draws each cell as a new opaque label in the table's font and colours. Cell values must be
     * Strings, since they are cast directly.
     */
    static class TableParameterRenderer extends DefaultTableCellRenderer {
        private final FormularStatusSteuern formular;

        public TableParameterRenderer(FormularStatusSteuern formular) {
            this.formular = formular;
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
            JLabel label = new JLabel((String) value);

            label.setOpaque(true);
            label.setFont(table.getFont());
            label.setForeground(table.getForeground());
            label.setBackground(table.getBackground());

            // Column 1 is Art, which holds a single letter, so it is centred.
            if (column == 1) {
                label.setHorizontalAlignment(JLabel.CENTER);
            }

            // Selected rows use SgbdGeneratorConst.metalBlue with black text, overriding the table
            // colours set above.
            if (isSelected) {

                label.setBackground(SgbdGeneratorConst.metalBlue);
                label.setForeground(Color.black);
            }

            return label;
        }

    }

    /**
     * Cached String class, filled on first use in initialize and shared by both renderer
     * registrations.
     */
    static Class stringClass;

    // ---------------------------------------------------------------------
    // Tabelle Jobs
    // ---------------------------------------------------------------------
    public TableJobsModel getTableJobsModel() {
        return model_jobs;
    }

    public int getSelectedJobIndex() {
        return selectedJobIndex;
    }

    /**
     * Same contract as setSelectedParameterIndex. Selecting a new row fires the job listener,
     * which loads the job, its parameters and its telegrams.
     */
    public void setSelectedJobIndex(int index) {
        selectedJobIndex = index;
        if (selectedJobIndex >= 0) {
            table_jobs.setRowSelectionInterval(selectedJobIndex,
                selectedJobIndex);
        }
    }

    /**
     * Sends code 42 and then refreshes through show. The last row is then selected, so the new job
     * is taken to be at the end of the list, and selecting it loads it through the selection
     * listener.
     */
    void buttonAddJob_actionPerformed(ActionEvent e) {
        getMediator().update(42);
        getMediator().show();
        table_jobs.setRowSelectionInterval(table_jobs.getRowCount() - 1, table_jobs.getRowCount() - 1);
    }

    /**
     * The index is reset to -1 before show, so during the refresh setEnableFields and the guarded
     * handlers treat the form as having no job.
     */
    void buttonDelJob_actionPerformed(ActionEvent e) {
        if (selectedJobIndex >= 0) {
            getMediator().update(44);
            selectedJobIndex = -1;
            getMediator().show();
        }
    }

    /**
     * Same listener shape as for parameters. A selected job loads its data, its parameter list and
     * its telegrams in that order, and then the resolution rules are applied.
     */
    private void setSelectionModelForTableJobs() {
        table_jobs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ListSelectionModel rowSM = table_jobs.getSelectionModel();

        ListSelectionListener listener = new javax.swing.event.ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    selectedJobIndex = -1;
                } else {
                    selectedJobIndex = lsm.getMinSelectionIndex();
                    ((MediatorStatusSteuern) getMediator())
                        .showJob(selectedJobIndex);
                    ((MediatorStatusSteuern) getMediator())
                        .showParameterListe(selectedJobIndex);
                    ((MediatorStatusSteuern) getMediator())
                        .showTelegramme(selectedJobIndex);
                    // As for parameters, the current lock decides whether the restrictions are
                    // applied.
                    setEnableFields(lock);
                }
            }
        };

        rowSM.addListSelectionListener(listener);
    }

    /**
     * Same as TableParameterRenderer, but without column-specific alignment.
     */
    static class TableJobsRenderer extends DefaultTableCellRenderer {
        private final FormularStatusSteuern formular;

        public TableJobsRenderer(FormularStatusSteuern formular) {
            this.formular = formular;
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
            JLabel label = new JLabel((String) value);

            label.setOpaque(true);
            label.setFont(table.getFont());
            label.setForeground(table.getForeground());
            label.setBackground(table.getBackground());
            if (isSelected) {

                label.setBackground(SgbdGeneratorConst.metalBlue);
                label.setForeground(Color.black);
            }

            return label;
        }
    }

    /**
     * One-column model (Jobname). Cells cannot be edited in the table itself; names change through
     * the job name field, whose focus handler writes them with setValueAt.
     */
    public static class TableJobsModel extends DynamicTableModel {
        private final FormularStatusSteuern formular;

        public TableJobsModel(FormularStatusSteuern formular) {
            this.formular = formular;


            Vector data = new Vector();
            data.add("Jobname");
            initColumn(data);
        }

        /**
         * Wraps the name in a one-element Vector, which is the row form the base model's insertRow
         * takes.
         */
        public void insertRow(String name) {
            Vector col = new Vector();
            col.add(name);
            super.insertRow(col);
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    /**
     * Two columns, Name and Art. Art holds the category's first letter, as written by
     * m_cbParameterCat_focusLost.
     */
    public static class TableParameterModel extends DynamicTableModel {
        private final FormularStatusSteuern formular;

        public TableParameterModel(FormularStatusSteuern formular) {
            this.formular = formular;

            Vector data = new Vector();
            data.add("Name");
            data.add("Art");
            initColumn(data);
        }

        /**
         * The type argument becomes the Art cell.
         */
        public void insertRow(String name, String type) {
            Vector col = new Vector();
            col.add(name);
            col.add(type);
            super.insertRow(col);
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    // ---------------------------------------------------------------------
    // Tools
    // ---------------------------------------------------------------------
    public void lockFormular(boolean lock) {
        // Switches every editable control at once: buttons, the telegram model, text fields and
        // the three tab panels. The category combo is disabled in both states. setEnableFields
        // runs last, so that on unlocking the resolution-specific restrictions override the
        // blanket enabling done by the tab panels' own lockFormular calls.
        this.lock = lock;
        buttonAddJob.setEnabled(lock);
        buttonDelJob.setEnabled(lock);
        buttonAddParameter.setEnabled(lock);
        buttonDelParameter.setEnabled(lock);
        // The telegram table is switched through its model, not through the component.
        tableTelegramme.getGenericModel().setEnabled(lock);
        m_tfJobName.setEditable(lock);
        m_tfJobKommentar.setEditable(lock);
        m_tfJobHistorie.setEditable(lock);
        m_tfParameterName.setEditable(lock);
        m_tfParameterUnit.setEditable(lock);
        m_tfParameterComment.setEditable(lock);
        m_cbParameterCat.setEnabled(false);
        m_cbParameterRes.setEnabled(lock);
        formularStatusSteuern_Range.lockFormular(lock);
        formularStatusSteuern_Bitmask.lockFormular(lock);
        formularStatusSteuern_Encoding.lockFormular(lock);
        setEnableFields(lock);
    }

    // ---------------------------------------------------------------------
    // Tabellen Fill
    // ---------------------------------------------------------------------
    public void UpdateAllTables() {
        // Editing in the telegram table is stopped before code 45 is sent. updateAllFields then
        // sends all the parameter detail codes.
        stopCellEditing(tableTelegramme);

        getMediator().update(45);
        updateAllFields();
    }

    /**
     * Sends the detail codes in a fixed sequence: the name group 49, 53, 50, 51; range 54, 55;
     * mask 56, 57, 59, 58; encoding 60 to 63. Codes 52, 64 and 65, sent by the category, table
     * name and comment handlers, are not part of it.
     */
    private void updateAllFields() {
        getMediator().update(49);
        getMediator().update(53);
        getMediator().update(50);
        getMediator().update(51);
        getMediator().update(54);
        getMediator().update(55);
        getMediator().update(56);
        getMediator().update(57);
        getMediator().update(59);
        getMediator().update(58);
        getMediator().update(60);
        getMediator().update(61);
        getMediator().update(62);
        getMediator().update(63);
    }

    /**
     * Rethrows a missing class as the unchecked NoClassDefFoundError with the same message, so
     * callers need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // ---------------------------------------------------------------------
    // Extended Optionen Formular
    // ---------------------------------------------------------------------
    public static class FormularStatusSteuern_Extended extends JPanel {
        /**
         * Panel with three check boxes for the _WERT, _EINH and _ROH extensions. It registers no
         * listeners, so their state is only available by reading the package-visible fields.
         */
        GridBagLayout gridBagLayout1;

        JCheckBox m_cbCreateWert;

        JCheckBox m_cbCreateEinh;

        JCheckBox m_cbCreateRoh;

        private final FormularStatusSteuern formular;

        public FormularStatusSteuern_Extended(FormularStatusSteuern formular) {
            this.formular = formular;
            gridBagLayout1 = new GridBagLayout();
            m_cbCreateWert = new JCheckBox();
            m_cbCreateEinh = new JCheckBox();
            m_cbCreateRoh = new JCheckBox();
            try {
                jbInit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void jbInit() throws Exception {
            m_cbCreateRoh.setText("Erzeuge _ROH Erweiterung (raw Wert)");
            m_cbCreateEinh.setText("Erzeuge _EINH Erweiterung (unit)");
            m_cbCreateWert.setText("Erzeuge _WERT Erweiterung (real Wert)");
            this.setLayout(gridBagLayout1);
            // The check boxes stack in one column. The last one takes the spare height, so all of
            // them sit at the top.
            this.add(
                m_cbCreateWert,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(10, 10, 0, 0), 0, 0));
            this.add(
                m_cbCreateEinh,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(10, 10, 0, 0), 0, 0));
            this.add(
                m_cbCreateRoh,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(10, 10, 0, 0), 0, 0));
        }
    }

    // ---------------------------------------------------------------------
    // Bit Masken Formular
    // ---------------------------------------------------------------------
    public static class FormularStatusSteuern_Bitmask extends JPanel {

        /**
         * Bit mask tab with start byte, byte count, byte order, mask and inversion. util provides
         * the validation dialogs. Each focus loss on start byte or mask first sends codes 56, 57,
         * 59 and 58 and only then validates.
         */
        SgbdGeneratorUtil util = new SgbdGeneratorUtil();

        /**
         * Set when the start byte or mask field gains focus and cleared when a validation dialog
         * is shown. One edit therefore produces at most one dialog, even if focus is lost again
         * without being regained. Both fields share this flag.
         */
        boolean isfocus = false;

        GridBagLayout gridBagLayout1;

        JLabel jLabel1;

        JComboBox m_cbBytelaenge;

        JComboBox m_cbByteorder;

        JTextField m_tfBitmaske;

        JLabel jLabel2;

        JLabel jLabel4;

        JLabel jLabel3;

        JTextField m_tfStartbyte;

        JLabel jLabel5;

        JCheckBox m_cbInvers;

        JLabel jLabelSignedInfo;

        /**
         * Outer form, used to reach the mediator and to read the current resolution during mask
         * validation.
         */
        final FormularStatusSteuern formular;

        public FormularStatusSteuern_Bitmask(FormularStatusSteuern formular) {
            this.formular = formular;
            gridBagLayout1 = new GridBagLayout();
            jLabel1 = new JLabel();
            m_cbBytelaenge = new JComboBox();
            m_cbByteorder = new JComboBox();
            m_tfBitmaske = new JTextField();
            jLabel2 = new JLabel();
            jLabel4 = new JLabel();
            jLabel3 = new JLabel();
            m_tfStartbyte = new JTextField();
            jLabel5 = new JLabel();
            m_cbInvers = new JCheckBox();
            jLabelSignedInfo = new JLabel();
            try {
                jbInit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void jbInit() throws Exception {
            this.setLayout(gridBagLayout1);
            m_tfStartbyte.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    m_tfStartbyte_focusLost(e);
                }

                public void focusGained(FocusEvent e) {
                    m_tfStartbyte_focusGained(e);
                }
            });
            // Byte length, byte order and inversion report only on focus loss, with codes 57, 58
            // and 59.
            m_cbBytelaenge.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    formular.getMediator().update(57);
                }
            });
            m_cbByteorder.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    formular.getMediator().update(58);
                }
            });
            m_tfBitmaske.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    m_tfBitmaske_focusLost(e);
                }

                public void focusGained(FocusEvent e) {
                    m_tfBitmaske_focusGained(e);
                }
            });
            m_cbInvers.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    formular.getMediator().update(59);
                }
            });
            jLabel1.setText("Startbyte:");
            jLabel2.setText("Anzahl Bytes:");
            jLabel4.setText("Byte Reihenfolge:");
            jLabel3.setText("Bitmaske:");
            jLabel5.setText("(bei digital: immer char)");
            jLabelSignedInfo.setText(" ");
            m_tfBitmaske.setColumns(16);
            m_tfStartbyte.setColumns(6);
            m_cbInvers.setText("Invers:");
            this.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 10, 0, 0), 0, 0));
            this.add(m_cbBytelaenge, new GridBagConstraints(1, 1, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0, 0));
            this.add(m_cbByteorder, new GridBagConstraints(1, 4, 1, 1, 0.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0, 0));
            this.add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    10, 0, 0), 0, 0));
            this.add(jLabel4, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 10, 0, 0), 0, 0));
            this.add(jLabel3, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    10, 0, 0), 0, 0));
            this.add(m_tfBitmaske, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    5, 0, 0), 0, 0));
            // Start byte uses relative placement (-1 is GridBagConstraints.RELATIVE) and spans two
            // cells.
            this.add(m_tfStartbyte, new GridBagConstraints(-1, -1, 2, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0, 0));
            this.add(jLabel5, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    5, 0, 0), 0, 0));
            this.add(m_cbInvers, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    5, 0, 0), 0, 0));
            this.add(jLabelSignedInfo, new GridBagConstraints(1, 2, 2, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0, 0));

            // The item texts also serve as values: setBytelaenge, setSignedInfoText and the byte
            // count in mask validation all match on these exact strings.
            m_cbBytelaenge.addItem("char (1 Byte)");
            m_cbBytelaenge.addItem("unsigned char (1 Byte)");
            m_cbBytelaenge.addItem("int (2 Byte)");
            m_cbBytelaenge.addItem("unsigned int (2 Byte)");
            m_cbBytelaenge.addItem("int (3 Byte)");
            m_cbBytelaenge.addItem("long (4 Byte)");
            m_cbBytelaenge.addItem("double (8 Byte)");

            m_cbByteorder.addItem("high / low");
            m_cbByteorder.addItem("low / high");
        }

        /**
         * Defaults: start byte 1, one signed byte, high/low order, empty mask, not inverted.
         */
        public void initParameterValues() {
            setStartbyte("1");
            setBytelaenge("char (1 Byte)");
            setByteorder("high / low");
            setBitmaske("");
            setBitmaskIsInvers("false");
        }

        public void setStartbyte(String s) {
            m_tfStartbyte.setText(s);
        }

        public String getStartbyte() {
            return m_tfStartbyte.getText();
        }

        /**
         * On a non-editable combo, a text that is not in the list leaves the selection unchanged;
         * the signed hint is refreshed either way.
         */
        public void setBytelaenge(String s) {
            m_cbBytelaenge.setSelectedItem(s);
            setSignedInfoText();
        }

        /**
         * Shows the signed warning for char (1 Byte) and int (2 Byte) only; every other length
         * shows a blank label.
         */
        public void setSignedInfoText() {
            String s = (String) m_cbBytelaenge.getSelectedItem();
            if (s.equals("char (1 Byte)") || s.equals("int (2 Byte)")) {
                jLabelSignedInfo
                    .setText("Achtung: Wert wird als \"signed\" interpretiert!");
            } else {
                jLabelSignedInfo.setText(" ");
            }
        }

        /**
         * String.valueOf yields the text null when nothing is selected, instead of throwing.
         * getByteorder's direct cast returns null in that case.
         */
        public String getBytelaenge() {
            return String.valueOf(m_cbBytelaenge.getSelectedItem());
        }

        public void setByteorder(String s) {
            m_cbByteorder.setSelectedItem(s);
        }

        public String getByteorder() {
            return (String) m_cbByteorder.getSelectedItem();
        }

        public void setBitmaske(String s) {
            m_tfBitmaske.setText(s);
        }

        public String getBitmaske() {
            return m_tfBitmaske.getText();
        }

        /**
         * Only the exact text true checks the box; any other text unchecks it.
         */
        public void setBitmaskIsInvers(String invers) {
            m_cbInvers.setSelected(false);
            if (invers.equals("true")) {
                m_cbInvers.setSelected(true);
            }
        }

        public String getBitmaskIsInvers() {
            if (m_cbInvers.isSelected()) {
                return "true";
            }
            return "false";
        }

        final void m_tfStartbyte_focusGained(FocusEvent e) {
            m_tfStartbyte.setSelectionStart(0);
            m_tfStartbyte.setSelectionEnd(m_tfStartbyte.getText().length());
            isfocus = true;
        }

        /**
         * Validation runs after notifying, so a rejected value has already been passed on and the
         * dialog only informs. A dot is reported directly, for example 1.5. Other non-integers
         * such as abc, or an empty field, fail parseInt. Nothing is checked if focus was not
         * gained since the last dialog.
         */
        final void m_tfStartbyte_focusLost(FocusEvent e) {
            formular.getMediator().update(56);
            formular.getMediator().update(57);
            formular.getMediator().update(59);
            formular.getMediator().update(58);
            if (isfocus && m_tfStartbyte.getText().indexOf(".") >= 0) {
                isfocus = false;
                util
                    .UserInfoDialog("Im Feld 'Startbyte' sind nur ganze Zahlen erlaubt.");
            } else if (isfocus) {
                try {
                    Integer.parseInt(m_tfStartbyte.getText());
                } catch (NumberFormatException ex) {
                    isfocus = false;
                    util
                        .UserInfoDialog("Im Feld 'Startbyte' sind nur ganze Zahlen erlaubt.");
                }
            }
        }

        final void m_tfBitmaske_focusGained(FocusEvent e) {
            m_tfBitmaske.setSelectionStart(0);
            m_tfBitmaske.setSelectionEnd(m_tfBitmaske.getText().length());
            isfocus = true;
        }

        /**
         * The byte count is derived from the length text by prefix. The checks then run in order,
         * and only the first failure shows a dialog. Analog skips every check, and the single-bit
         * check applies only to digital.
         */
        final void m_tfBitmaske_focusLost(FocusEvent e) {
            formular.getMediator().update(56);
            formular.getMediator().update(57);
            formular.getMediator().update(59);
            formular.getMediator().update(58);

            int bytelen = 0;
            String bytelaenge = getBytelaenge();
            if (bytelaenge.startsWith("char")
                || bytelaenge.startsWith("unsigned char")) {
                bytelen = 1;
            }
            // int (3 Byte) also matches this prefix and is corrected to 3 by the next test. The
            // unsigned variants need their own prefix tests because they do not start with char or
            // int.
            if (bytelaenge.startsWith("int")
                || bytelaenge.startsWith("unsigned int")) {
                bytelen = 2;
            }
            if (bytelaenge.startsWith("int (3")) {
                bytelen = 3;
            }
            if (bytelaenge.startsWith("long")) {
                bytelen = 4;
            }
            if (bytelaenge.startsWith("double")) {
                bytelen = 8;
            }
            // Worked example: with diskret and unsigned int (2 Byte), bytelen is 2, so the mask
            // must be 0x plus four hex digits, 6 characters in all. 0x0F fails the size check,
            // while 0x00F0 passes on to the hex check.
            if (isfocus && formular.getParameterRes().compareTo("analog") != 0
                && getBitmaske().startsWith("0x") == false) {
                isfocus = false;
                util.UserInfoDialog("Bitmaske muss mit '0x' beginnen.");
            } else if (isfocus
                && formular.getParameterRes().compareTo("analog") != 0
                && getBitmaske().length() != bytelen * 2 + 2) {
                isfocus = false;
                util
                    .UserInfoDialog("Gr\u00f6\u00dfe der Bitmaske stimmt nicht mit Anzahl Bytes \u00fcberein.");
            } else if (isfocus
                && formular.getParameterRes().compareTo("digital") == 0
                && bitmaskIsOneBit(getBitmaske()) == false) {
                isfocus = false;
                util
                    .UserInfoDialog("In der Bitmaske darf nur ein Byte gesetzt sein.");
            } else if (isfocus
                && formular.getParameterRes().compareTo("analog") != 0
                && m_tfBitmaske.getText() != null
                && m_tfBitmaske.getText().length() > 2) {
                try {
                    // masks of up to 8 bytes exceed the int range
                    new BigInteger(m_tfBitmaske.getText().substring(2), 16);
                } catch (NumberFormatException ex) {
                    isfocus = false;
                    util.UserInfoDialog("Bitmaske hat kein g\u00fcltiger Hex-Wert.");
                }
            }
        }

        /**
         * Accepts exactly the eight one-byte masks with one bit set, written with lowercase 0x and
         * two digits. 0x03 has two bits set and fails; 0x1 fails because of its length.
         */
        private boolean bitmaskIsOneBit(String mask) {
            if (mask.compareTo("0x01") == 0) {
                return true;
            }
            if (mask.compareTo("0x02") == 0) {
                return true;
            }
            if (mask.compareTo("0x04") == 0) {
                return true;
            }
            if (mask.compareTo("0x08") == 0) {
                return true;
            }
            if (mask.compareTo("0x10") == 0) {
                return true;
            }
            if (mask.compareTo("0x20") == 0) {
                return true;
            }
            if (mask.compareTo("0x40") == 0) {
                return true;
            }
            if (mask.compareTo("0x80") == 0) {
                return true;
            }
            return false;
        }

        /**
         * Blanket on/off switch. The outer form's setEnableFields restricts individual controls
         * afterwards.
         */
        public void lockFormular(boolean lock) {
            m_cbBytelaenge.setEnabled(lock);
            m_cbByteorder.setEnabled(lock);
            m_tfStartbyte.setEditable(lock);
            m_tfBitmaske.setEditable(lock);
            m_cbInvers.setEnabled(lock);
        }
    }

    // ---------------------------------------------------------------------
    // Range Formular
    // ---------------------------------------------------------------------
    public static class FormularStatusSteuern_Range extends JPanel {

        /**
         * Minimum/maximum tab. Each field sends its own code on focus loss: 54 for minimum, 55 for
         * maximum. lockFormular sets their editability, and for non-analog resolutions the outer
         * setEnableFields closes them again.
         */
        GridBagLayout gridBagLayout1;

        JLabel jLabel1;

        JLabel jLabel2;

        JTextField m_tfMinimum;

        JTextField m_tfMaximum;

        JLabel jLabel3;

        private final FormularStatusSteuern formular;

        public FormularStatusSteuern_Range(FormularStatusSteuern formular) {
            this.formular = formular;
            gridBagLayout1 = new GridBagLayout();
            jLabel1 = new JLabel();
            jLabel2 = new JLabel();
            m_tfMinimum = new JTextField();
            m_tfMaximum = new JTextField();
            jLabel3 = new JLabel();
            try {
                jbInit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void jbInit() throws Exception {
            jLabel3.setText("(nur bei analog Parameter)");
            jLabel1.setText("Minimum:");
            this.setLayout(gridBagLayout1);
            jLabel2.setText("Maximum:");
            m_tfMaximum.setColumns(10);
            m_tfMaximum.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    m_tfMaximum_focusLost(e);
                }

                public void focusGained(FocusEvent e) {
                    m_tfMaximum_focusGained(e);
                }
            });
            m_tfMinimum.setColumns(10);
            m_tfMinimum.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    m_tfMinimum_focusLost(e);
                }

                public void focusGained(FocusEvent e) {
                    m_tfMinimum_focusGained(e);
                }
            });
            this.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    10, 0, 0), 0, 0));
            this.add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    10, 0, 0), 0, 0));
            this.add(m_tfMinimum, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    5, 0, 0), 0, 0));
            this.add(m_tfMaximum, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    5, 0, 0), 0, 0));
            this.add(jLabel3, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 10, 0, 0), 0, 0));
        }

        /**
         * Both limits start empty.
         */
        public void initParameterValues() {
            setMinimum("");
            setMaximum("");
        }

        public void setMinimum(String s) {
            m_tfMinimum.setText(s);
        }

        public String getMinimum() {
            return m_tfMinimum.getText();
        }

        final void m_tfMinimum_focusGained(FocusEvent e) {
            m_tfMinimum.setSelectionStart(0);
            m_tfMinimum.setSelectionEnd(m_tfMinimum.getText().length());
        }

        final void m_tfMinimum_focusLost(FocusEvent e) {
            formular.getMediator().update(54);
        }

        public void setMaximum(String s) {
            m_tfMaximum.setText(s);
        }

        public String getMaximum() {
            return m_tfMaximum.getText();
        }

        final void m_tfMaximum_focusGained(FocusEvent e) {
            m_tfMaximum.setSelectionStart(0);
            m_tfMaximum.setSelectionEnd(m_tfMaximum.getText().length());
        }

        final void m_tfMaximum_focusLost(FocusEvent e) {
            formular.getMediator().update(55);
        }

        /**
         * Opens or closes both limits together.
         */
        public void lockFormular(boolean lock) {
            m_tfMaximum.setEditable(lock);
            m_tfMinimum.setEditable(lock);
        }
    }

    // ---------------------------------------------------------------------
    // Encoding Formular
    // ---------------------------------------------------------------------
    public static class FormularStatusSteuern_Encoding extends JPanel {

        /**
         * This panel's own copy of the lock state, set by its lockFormular. setEnableFields uses
         * it to decide whether Mult, Div, Add or the table name may be edited.
         */
        boolean lock = false;

        GridBagLayout gridBagLayout1;

        ButtonGroup buttonGroup1;

        JRadioButton m_rbKeine;

        JRadioButton m_rbLinear;

        JRadioButton m_rbTabelle;

        JLabel jLabel1;

        JTextField m_tfMult;

        JLabel jLabel2;

        JTextField m_tfDiv;

        JLabel jLabel3;

        JTextField m_tfAdd;

        JComboBox m_cbTabellenname;

        /**
         * 1/x and the three table kinds are disabled in jbInit and never enabled in this code;
         * Enum stays preselected.
         */
        JRadioButton m_rbKehrwert;

        JRadioButton m_rbTabelleEnum;

        JRadioButton m_rbTabelleLinear;

        JRadioButton m_rbTabelleRange;

        ButtonGroup buttonGroup2;

        final FormularStatusSteuern formular;

        public FormularStatusSteuern_Encoding(FormularStatusSteuern formular) {
            this.formular = formular;
            gridBagLayout1 = new GridBagLayout();
            buttonGroup1 = new ButtonGroup();
            m_rbKeine = new JRadioButton();
            m_rbLinear = new JRadioButton();
            m_rbTabelle = new JRadioButton();
            jLabel1 = new JLabel();
            m_tfMult = new JTextField();
            jLabel2 = new JLabel();
            m_tfDiv = new JTextField();
            jLabel3 = new JLabel();
            m_tfAdd = new JTextField();
            m_cbTabellenname = new JComboBox();
            m_rbKehrwert = new JRadioButton();
            m_rbTabelleEnum = new JRadioButton();
            m_rbTabelleLinear = new JRadioButton();
            m_rbTabelleRange = new JRadioButton();
            buttonGroup2 = new ButtonGroup();
            try {
                jbInit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void jbInit() throws Exception {
            m_rbTabelleRange.setText("Range");
            m_rbTabelleLinear.setText("Linear");
            m_rbTabelleEnum.setText("Enum");
            m_rbKehrwert.setText("1/x");
            m_tfAdd.setColumns(5);
            m_tfDiv.setColumns(5);
            m_tfMult.setColumns(5);
            m_rbKeine.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    formular.getMediator().update(60);
                }
            });
            m_rbLinear.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    formular.getMediator().update(60);
                }
            });
            m_rbTabelle.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    formular.getMediator().update(60);
                }
            });
            m_tfAdd.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    m_tfAdd_focusLost(e);
                }

                public void focusGained(FocusEvent e) {
                    m_tfAdd_focusGained(e);
                }
            });
            m_tfDiv.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    m_tfDiv_focusLost(e);
                }

                public void focusGained(FocusEvent e) {
                    m_tfDiv_focusGained(e);
                }
            });
            m_tfMult.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    m_tfMult_focusLost(e);
                }

                public void focusGained(FocusEvent e) {
                    m_tfMult_focusGained(e);
                }
            });
            m_cbTabellenname.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    m_cbTabellenname_focusLost(e);
                }
            });
            // Item listeners refresh the dependent fields on every mode change, so setEncoding
            // calls from code take effect as well. A change fires for both the deselected and the
            // newly selected button; setEnableFields depends only on the current selection, so the
            // second call yields the same state.
            m_rbKeine.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    m_rbKeine_itemStateChanged(e);
                }
            });
            m_rbLinear.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    m_rbLinear_itemStateChanged(e);
                }
            });
            m_rbTabelle.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    m_rbTabelle_itemStateChanged(e);
                }
            });
            jLabel3.setText("Add:");
            jLabel2.setText("Div:");
            jLabel1.setText("Mult:");
            m_rbTabelle.setText("Tabelle");
            m_rbLinear.setText("Linear");
            m_rbKeine.setSelected(true);
            m_rbKeine.setText("Keine");
            this.setLayout(gridBagLayout1);
            this.add(m_rbKeine, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    10, 0, 0), 0, 0));
            this.add(m_rbLinear, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    10, 0, 0), 0, 0));
            this.add(m_rbTabelle, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    10, 0, 0), 0, 0));
            this.add(jLabel1, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    15, 0, 0), 0, 0));
            this.add(m_tfMult, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    5, 0, 0), 0, 0));
            this.add(m_tfDiv, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    5, 0, 0), 0, 0));
            this.add(jLabel3, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                    15, 0, 0), 0, 0));
            this.add(m_tfAdd, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                    5, 0, 0), 0, 0));
            this.add(jLabel2, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                    10, 0, 5), 0, 0));
            this.add(m_cbTabellenname, new GridBagConstraints(1, 3, 5, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 10, 0, 0), 0, 0));
            this.add(m_rbKehrwert, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                    5, 0, 0), 0, 0));
            this.add(m_rbTabelleEnum, new GridBagConstraints(1, 4, 2, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));
            this.add(m_rbTabelleLinear, new GridBagConstraints(3, 4, 2, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0, 0));
            this.add(m_rbTabelleRange, new GridBagConstraints(5, 4, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0, 0));
            // buttonGroup1 keeps exactly one mode selected; buttonGroup2 does the same for the
            // table kinds.
            buttonGroup1.add(m_rbKeine);
            buttonGroup1.add(m_rbLinear);
            buttonGroup1.add(m_rbTabelle);
            buttonGroup2.add(m_rbTabelleEnum);
            buttonGroup2.add(m_rbTabelleLinear);
            buttonGroup2.add(m_rbTabelleRange);

            m_rbKehrwert.setEnabled(false);

            m_rbTabelleEnum.setEnabled(false);
            m_rbTabelleEnum.setSelected(true);

            m_rbTabelleLinear.setEnabled(false);

            m_rbTabelleRange.setEnabled(false);
        }

        /**
         * Resets to mode none. If the mode changes, setEncoding triggers setEnableFields, which
         * also clears the numbers.
         */
        public void initParameterValues() {
            setEncoding("none");
            setAdd("");
            setDiv("");
            setMult("");
        }

        /**
         * Exact lowercase none, linear and table map to the three buttons; any other text leaves
         * the current mode unchanged.
         */
        public void setEncoding(String s) {
            if (s.compareTo("none") == 0) {
                m_rbKeine.setSelected(true);
            }
            if (s.compareTo("linear") == 0) {
                m_rbLinear.setSelected(true);
            }
            if (s.compareTo("table") == 0) {
                m_rbTabelle.setSelected(true);
            }
        }

        /**
         * Returns the empty text only when no mode button is selected.
         */
        public String getEncoding() {
            if (m_rbKeine.isSelected()) {
                return "none";
            }
            if (m_rbLinear.isSelected()) {
                return "linear";
            }
            if (m_rbTabelle.isSelected()) {
                return "table";
            }
            return "";
        }

        public void setAdd(String s) {
            m_tfAdd.setText(s);
        }

        public String getAdd() {
            return m_tfAdd.getText();
        }

        final void m_tfAdd_focusGained(FocusEvent e) {
            m_tfAdd.setSelectionStart(0);
            m_tfAdd.setSelectionEnd(m_tfAdd.getText().length());
        }

        /**
         * Add sends code 61, Div 62, Mult 63, and the table name combo 64, each on focus loss.
         */
        final void m_tfAdd_focusLost(FocusEvent e) {
            formular.getMediator().update(61);
        }

        public void setDiv(String s) {
            m_tfDiv.setText(s);
        }

        public String getDiv() {
            return m_tfDiv.getText();
        }

        final void m_tfDiv_focusGained(FocusEvent e) {
            m_tfDiv.setSelectionStart(0);
            m_tfDiv.setSelectionEnd(m_tfDiv.getText().length());
        }

        final void m_tfDiv_focusLost(FocusEvent e) {
            formular.getMediator().update(62);
        }

        public void setMult(String s) {
            m_tfMult.setText(s);
        }

        public String getMult() {
            return m_tfMult.getText();
        }

        final void m_tfMult_focusGained(FocusEvent e) {
            m_tfMult.setSelectionStart(0);
            m_tfMult.setSelectionEnd(m_tfMult.getText().length());
        }

        final void m_tfMult_focusLost(FocusEvent e) {
            formular.getMediator().update(63);
        }

        /**
         * Rebuilds the list with an empty first entry. Index 0 therefore always means no table,
         * and setEnableFields selects it whenever table mode is off. A null list leaves only that
         * entry.
         */
        public void fillTablename(ArrayList list) {
            m_cbTabellenname.removeAllItems();
            m_cbTabellenname.addItem("");
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    m_cbTabellenname.addItem((String) list.get(i));
                }
            }
        }

        /**
         * Selects the first entry equal to s; if nothing matches, the selection stays as it was.
         * Items are cast to String, so only Strings may be added.
         */
        public void setTablename(String s) {
            for (int i = 0; i < m_cbTabellenname.getItemCount(); i++) {
                String text = (String) m_cbTabellenname.getItemAt(i);
                if (text.compareTo(s) == 0) {
                    m_cbTabellenname.setSelectedIndex(i);
                    return;
                }
            }
        }

        public String getTablename() {
            return (String) m_cbTabellenname.getSelectedItem();
        }

        final void m_cbTabellenname_focusLost(FocusEvent e) {
            formular.getMediator().update(64);
        }

        /**
         * None and table clear Mult, Div and Add and make them read-only. Linear keeps their text
         * and makes them editable when the panel is unlocked. The table name combo is usable only
         * in table mode; in the other two modes it is reset to the blank entry, provided it has
         * items.
         */
        private void setEnableFields() {
            if (m_rbKeine.isSelected()) {
                setAdd("");
                setDiv("");
                setMult("");
                m_tfAdd.setEditable(false);
                m_tfDiv.setEditable(false);
                m_tfMult.setEditable(false);
                if (m_cbTabellenname.getItemCount() > 0) {
                    m_cbTabellenname.setSelectedIndex(0);
                }
                m_cbTabellenname.setEnabled(false);
            } else if (m_rbLinear.isSelected()) {
                m_tfAdd.setEditable(lock);
                m_tfDiv.setEditable(lock);
                m_tfMult.setEditable(lock);
                if (m_cbTabellenname.getItemCount() > 0) {
                    m_cbTabellenname.setSelectedIndex(0);
                }
                m_cbTabellenname.setEnabled(false);
            } else if (m_rbTabelle.isSelected()) {
                setAdd("");
                setDiv("");
                setMult("");
                m_tfAdd.setEditable(false);
                m_tfDiv.setEditable(false);
                m_tfMult.setEditable(false);
                m_cbTabellenname.setEnabled(lock);
            }
        }

        void m_rbKeine_itemStateChanged(ItemEvent e) {
            setEnableFields();
        }

        void m_rbLinear_itemStateChanged(ItemEvent e) {
            setEnableFields();
        }

        void m_rbTabelle_itemStateChanged(ItemEvent e) {
            setEnableFields();
        }

        /**
         * Enables the mode buttons according to lock and refreshes the dependent fields. The outer
         * form's setEnableFields may disable the mode buttons again right afterwards.
         */
        public void lockFormular(boolean lock) {
            this.lock = lock;
            m_rbKeine.setEnabled(lock);
            m_rbLinear.setEnabled(lock);
            m_rbTabelle.setEnabled(lock);
            setEnableFields();
        }
    }
}
