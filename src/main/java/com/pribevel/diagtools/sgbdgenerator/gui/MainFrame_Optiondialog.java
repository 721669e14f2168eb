/*
 * Options dialog of the SGBD generator (Extras > Optionen, and at the start while no XML directory
 * is set). Three tabs show the MainFrame properties: "Pfade" (SGBD, Muster-SGBD, B2S, include,
 * language, dictionary and EDIABAS directories), "Paketierung" (zip and check log directories,
 * mail settings) and "Allgemein" (base language, editor, user mode). Ok writes every field back
 * through setProperty, Abbrechen drops the changes. The properties are saved to the file on exit.
 * The recent-file keys are kept by RecentFiles and not shown here.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorConst;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Builds its whole form in the constructor and loads the current values from mainframe at once, so
 * a caller only creates the dialog and shows it. Because the dialog is modal (the third super
 * argument is true), setVisible(true) blocks until Ok, Abbrechen or the window close ends it with
 * dispose.
 */
public class MainFrame_Optiondialog extends JDialog {
  /**
   * Used only to centre the dialog over its owner; with null, no centring is done.
   */
  JFrame parent = null;
  /**
   * readOptions reads every value from this object, and writeOptions stores every value back into
   * it through setProperty.
   */
  MainFrame mainframe = null;

  // Property-Schluessel der Verzeichnisse im Reiter "Pfade", in der Reihenfolge der Anzeige
  static final String[] PATH_KEYS = {
    SgbdGeneratorConst.PROPERTY_OPTION_XMLSGBDPATH, SgbdGeneratorConst.PROPERTY_OPTION_MUSTERSGBDPATH,
    SgbdGeneratorConst.PROPERTY_OPTION_B2SSGBDPATH, SgbdGeneratorConst.PROPERTY_OPTION_EXTERNSGBDPATH,
    SgbdGeneratorConst.PROPERTY_OPTION_SPEZINCLUDEPATH, SgbdGeneratorConst.PROPERTY_OPTION_DEUTSCHPATH,
    SgbdGeneratorConst.PROPERTY_OPTION_ENGLISCHPATH, SgbdGeneratorConst.PROPERTY_OPTION_METRISCHENGLISCHPATH,
    SgbdGeneratorConst.PROPERTY_OPTION_WB_DEUTSCHPATH, SgbdGeneratorConst.PROPERTY_OPTION_WB_ENGLISCHPATH,
    SgbdGeneratorConst.PROPERTY_OPTION_WB_METRISCHENGLISCHPATH, SgbdGeneratorConst.PROPERTY_OPTION_EDIABASPATH };
  /**
   * Must hold exactly one label for each entry of PATH_KEYS at the same index, because jbInit
   * pairs PATH_TEXTS[i] with PATH_KEYS[i] through the shared index.
   */
  static final String[] PATH_TEXTS = {
    "SGBD (XML):", "Muster-SGBD:", "SGBD (B2S):", "Standard-Includes:", "SG-spezifische Includes:",
    "Deutsch:", "Englisch:", "metrisches Englisch:", "W\u00f6rterbuch Deutsch:", "W\u00f6rterbuch Englisch:",
    "W\u00f6rterbuch metr. Englisch:", "EDIABAS:" };
  // Verzeichnisse im Reiter "Paketierung"
  static final String[] PACK_KEYS = {
    SgbdGeneratorConst.PROPERTY_OPTION_ZIPPATH, SgbdGeneratorConst.PROPERTY_OPTION_IMANLOGPATH };
  /**
   * Paired with PACK_KEYS by index in the same way as PATH_TEXTS, one label per key.
   */
  static final String[] PACK_TEXTS = { "Zip:", "Richtlinien-Check (Log):" };

  /**
   * Filled by jbInit. m_tfPaths[i] carries the value of PATH_KEYS[i] in both readOptions and
   * writeOptions, so reordering one of these arrays without the others writes a directory under
   * the wrong key.
   */
  JTextField[] m_tfPaths = new JTextField[PATH_KEYS.length];
  JTextField[] m_tfPackPaths = new JTextField[PACK_KEYS.length];

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JTabbedPane jTabbedPane = new JTabbedPane();
  JPanel jPanelPfade = new JPanel();
  JPanel jPanelPaketierung = new JPanel();
  JPanel jPanelAllgemein = new JPanel();
  JPanel jPanelButtons = new JPanel();
  JCheckBox m_cbMailVersenden = new JCheckBox();
  JTextField m_tfMailSmtp = new JTextField();
  JTextField m_tfMailSender = new JTextField();
  JTextField m_tfMailEmpfaenger = new JTextField();
  /**
   * The items come from SgbdGeneratorConst.languages, and writeOptions stores the selected item as
   * the base language.
   */
  JComboBox m_cbBasisSprache = new JComboBox(SgbdGeneratorConst.languages);
  /**
   * jbInit replaces this with the text field that addPathRow creates, so the instance made here is
   * never placed in the dialog.
   */
  JTextField m_tfEditor = new JTextField();
  JTextField m_tfAnwenderModus = new JTextField();
  JButton buttonOk = new JButton();
  JButton buttonCancel = new JButton();

  public MainFrame_Optiondialog(JFrame frame, MainFrame mainframe) {
    super(frame, "Optionen", true);
    this.parent = frame;
    this.mainframe = mainframe;
    // The order matters: jbInit creates the text fields that readOptions fills, and pack must size
    // the dialog before centerDialog reads getSize.
    try {
      jbInit();
      readOptions();
      pack();
      centerDialog();
    }
    catch (Exception e) {
      // A failure here only prints the stack trace, so the dialog can still open partly built or
      // with empty fields.
      e.printStackTrace();
    }
  }

  /**
   * Centres the dialog on its owner; the dialog size is clamped to the owner size only for this
   * calculation. Example: an owner at (100, 50) sized 800x600 with a 500x400 dialog gives
   * (100+400-250, 50+300-200) = (250, 150); a 900-wide dialog counts as 800 and gets x = 100, the
   * owner's left edge.
   */
  private void centerDialog() {
    if (parent == null) {
      return;
    }
    // getLocationOnScreen throws while the owner is not showing, so the plain location is used in
    // that case.
    Point parentLocation = parent.isShowing() ? parent.getLocationOnScreen() : parent.getLocation();
    Dimension parentSize = parent.getSize();
    // getSize returns a new Dimension, so the clamping below never resizes the dialog.
    Dimension mySize = getSize();
    if (mySize.height > parentSize.height) mySize.height = parentSize.height;
    if (mySize.width > parentSize.width) mySize.width = parentSize.width;
    setLocation((int) (parentLocation.getX() + parentSize.width / 2 - mySize.width / 2),
                (int) (parentLocation.getY() + parentSize.height / 2 - mySize.height / 2));
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout1);
    jPanelPfade.setLayout(new GridBagLayout());
    // Builds one row per path key, with the row number equal to the array index, so the rows
    // appear in PATH_KEYS order.
    for (int i = 0; i < PATH_KEYS.length; i++) {
      m_tfPaths[i] = addPathRow(jPanelPfade, i, PATH_TEXTS[i], true);
    }

    jPanelPaketierung.setLayout(new GridBagLayout());
    for (int i = 0; i < PACK_KEYS.length; i++) {
      // The package directories fill rows 0 and 1; with two keys, the mail rows below land on rows
      // 2 to 5.
      m_tfPackPaths[i] = addPathRow(jPanelPaketierung, i, PACK_TEXTS[i], true);
    }
    m_cbMailVersenden.setText("SGBD nach dem Zippen per E-Mail versenden");
    // The null label leaves column 0 empty, so the checkbox lines up with the text fields.
    addRow(jPanelPaketierung, PACK_KEYS.length, null, m_cbMailVersenden);
    addRow(jPanelPaketierung, PACK_KEYS.length + 1, "SMTP-Server:", m_tfMailSmtp);
    addRow(jPanelPaketierung, PACK_KEYS.length + 2, "Absender:", m_tfMailSender);
    addRow(jPanelPaketierung, PACK_KEYS.length + 3, "Empf\u00e4nger:", m_tfMailEmpfaenger);
    m_tfMailEmpfaenger.setToolTipText("Standard-Empf\u00e4nger (adresse1, adresse2, ...)");

    jPanelAllgemein.setLayout(new GridBagLayout());
    addRow(jPanelAllgemein, 0, "Basissprache:", m_cbBasisSprache);
    // Passing false makes the "..." button choose a file instead of a directory.
    m_tfEditor = addPathRow(jPanelAllgemein, 1, "Editor:", false);
    m_tfEditor.setToolTipText("Programm zum Anzeigen der Protokolle (leer: Anzeige im Dialog)");
    addRow(jPanelAllgemein, 2, "Anwendermodus:", m_tfAnwenderModus);

    jTabbedPane.add(jPanelPfade, "Pfade");
    jTabbedPane.add(jPanelPaketierung, "Paketierung");
    jTabbedPane.add(jPanelAllgemein, "Allgemein");

    buttonOk.setText("Ok");
    buttonOk.setPreferredSize(new Dimension(110, 27));
    // Ok writes every field to the properties before closing; Abbrechen only disposes, leaving the
    // properties untouched.
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        writeOptions();
        dispose();
      }
    });
    buttonCancel.setText("Abbrechen");
    buttonCancel.setPreferredSize(new Dimension(110, 27));
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    jPanelButtons.add(buttonOk);
    jPanelButtons.add(buttonCancel);

    // weighty 1.0 gives the tabbed pane all extra height, while the button panel (weighty 0.0)
    // keeps its preferred height at the bottom.
    this.getContentPane().add(jTabbedPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
              GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
    this.getContentPane().add(jPanelButtons, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
              GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
  }

  // Zeile mit Beschriftung, Textfeld und Auswahlknopf (Verzeichnis oder Datei)
  private JTextField addPathRow(JPanel panel, int row, String text, final boolean directory) {
    // The parameters are final so the anonymous listener can capture tf and directory; each row's
    // button therefore opens a chooser for its own field.
    final JTextField tf = new JTextField();
    tf.setColumns(30);
    JButton buttonSuchen = new JButton("...");
    buttonSuchen.setToolTipText(directory ? "Verzeichnis ausw\u00e4hlen" : "Datei ausw\u00e4hlen");
    buttonSuchen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        choosePath(tf, directory);
      }
    });
    // Column 0 holds the label, column 1 the field, which takes all extra width (weightx 1.0), and
    // column 2 the "..." button.
    panel.add(new JLabel(text), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel.add(tf, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
              GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
    panel.add(buttonSuchen, new GridBagConstraints(2, row, 1, 1, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
    return tf;
  }

  // Zeile mit optionaler Beschriftung in einem Panel
  private void addRow(JPanel panel, int row, String text, java.awt.Component c) {
    // Unlike addPathRow, the component here gets a bottom inset of 5 and a right inset of 10,
    // since no button follows it.
    if (text != null)
      panel.add(new JLabel(text), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel.add(c, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
              GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
  }

  private void choosePath(JTextField tf, boolean directory) {
    // The chooser opens at the path currently in the field.
    JFileChooser chooser = new JFileChooser(new File(tf.getText()));
    chooser.setFileSelectionMode(directory ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
    chooser.setDialogTitle(directory ? "Verzeichnis ausw\u00e4hlen" : "Datei ausw\u00e4hlen");
    // Cancelling or closing leaves the text unchanged; only an approved choice replaces it with
    // the selected path.
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      tf.setText(chooser.getSelectedFile().getPath());
    }
  }

  /**
   * The inverse of writeOptions: each widget is loaded from the same key that writeOptions stores
   * it under.
   */
  void readOptions() {
    for (int i = 0; i < PATH_KEYS.length; i++) {
      m_tfPaths[i].setText(mainframe.getProperty(PATH_KEYS[i]));
    }
    for (int i = 0; i < PACK_KEYS.length; i++) {
      m_tfPackPaths[i].setText(mainframe.getProperty(PACK_KEYS[i]));
    }
    // Only the exact value MAIL_ENABLED checks the box; any other stored value shows it unchecked,
    // and writeOptions then saves it as MAIL_DISABLED.
    m_cbMailVersenden.setSelected(mainframe.getProperty(SgbdGeneratorConst.PROPERTY_OPTION_MAILVERSENDEN).equals("MAIL_ENABLED"));
    m_tfMailSmtp.setText(mainframe.getProperty(SgbdGeneratorConst.PROPERTY_OPTION_MAILSMPT));
    m_tfMailSender.setText(mainframe.getProperty(SgbdGeneratorConst.PROPERTY_OPTION_MAILSENDER));
    m_tfMailEmpfaenger.setText(mainframe.getProperty(SgbdGeneratorConst.PROPERTY_OPTION_MAILDEFEMPFAENGER));
    // an unknown or empty language selects Deutsch
    m_cbBasisSprache.setSelectedIndex(0);
    // setSelectedItem on a non-editable JComboBox ignores a value that is not one of its items, so
    // the index 0 set just before stays selected.
    m_cbBasisSprache.setSelectedItem(mainframe.getProperty(SgbdGeneratorConst.PROPERTY_OPTION_BASELANGUAGE));
    m_tfEditor.setText(mainframe.getProperty(SgbdGeneratorConst.PROPERTY_OPTION_EDITORPFAD));
    m_tfAnwenderModus.setText(mainframe.getProperty(SgbdGeneratorConst.PROPERTY_OPTION_USERMODE));
  }

  void writeOptions() {
    for (int i = 0; i < PATH_KEYS.length; i++) {
      // The text is trimmed before storing, so spaces typed around a path are not saved.
      mainframe.setProperty(PATH_KEYS[i], m_tfPaths[i].getText().trim());
    }
    for (int i = 0; i < PACK_KEYS.length; i++) {
      mainframe.setProperty(PACK_KEYS[i], m_tfPackPaths[i].getText().trim());
    }
    mainframe.setProperty(SgbdGeneratorConst.PROPERTY_OPTION_MAILVERSENDEN, m_cbMailVersenden.isSelected() ? "MAIL_ENABLED" : "MAIL_DISABLED");
    mainframe.setProperty(SgbdGeneratorConst.PROPERTY_OPTION_MAILSMPT, m_tfMailSmtp.getText().trim());
    mainframe.setProperty(SgbdGeneratorConst.PROPERTY_OPTION_MAILSENDER, m_tfMailSender.getText().trim());
    mainframe.setProperty(SgbdGeneratorConst.PROPERTY_OPTION_MAILDEFEMPFAENGER, m_tfMailEmpfaenger.getText().trim());
    // Stores the selected combo item itself, that is, one of the entries taken from
    // SgbdGeneratorConst.languages.
    mainframe.setProperty(SgbdGeneratorConst.PROPERTY_OPTION_BASELANGUAGE, (String) m_cbBasisSprache.getSelectedItem());
    mainframe.setProperty(SgbdGeneratorConst.PROPERTY_OPTION_EDITORPFAD, m_tfEditor.getText().trim());
    mainframe.setProperty(SgbdGeneratorConst.PROPERTY_OPTION_USERMODE, m_tfAnwenderModus.getText().trim());
  }

  protected void processWindowEvent(WindowEvent e) {
    // Closing through the window frame behaves like Abbrechen, disposing without writeOptions;
    // super still processes the event afterwards.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    super.processWindowEvent(e);
  }
}
