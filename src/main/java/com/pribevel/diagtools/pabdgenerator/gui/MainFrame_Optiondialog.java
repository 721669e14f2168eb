/*
 * Options dialog of the PABD generator (Extras > Optionen, and on the first run). It shows the
 * directories (Muster-PABD, XML, IPS, Zip), the mail settings and the user mode, read from the
 * MainFrame properties; Ok writes every field back through setProperty, Abbrechen drops the
 * changes. The properties are saved to the file on exit. A changed user mode takes effect at the
 * next start, because the forms and menus are built once.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Modal options dialog. The constructor calls jbInit, readOptions, pack and centerDialog in that
 * order. The four directory rows are generated from index i into PATH_KEYS and PATH_TEXTS, and
 * each row's "..." button writes back into its own text field. readOptions and writeOptions map
 * the same fields to the same property keys. Ok first copies every field into the MainFrame
 * properties and then disposes. Abbrechen and the close box dispose without writing anything.
 */
public class MainFrame_Optiondialog extends JDialog {
  JFrame parent = null;
  MainFrame mainframe = null;

  // Property-Schluessel der Verzeichnisse, in der Reihenfolge der Anzeige
  static final String[] PATH_KEYS = { "Option.MusterPabdPath", "Option.XmlPabdPath",
                                      "Option.IpsPabdPath", "Option.ZipPath" };
  /**
   * Must have the same length and order as PATH_KEYS: index i pairs label, property key and text
   * field. A shorter array throws ArrayIndexOutOfBoundsException in jbInit.
   */
  static final String[] PATH_TEXTS = { "Muster-PABD:", "PABD (XML):", "PABD (IPS):", "Zip:" };
  /**
   * Sized from PATH_KEYS but filled only in jbInit, so readOptions and writeOptions must not run
   * before jbInit.
   */
  JTextField[] m_tfPaths = new JTextField[PATH_KEYS.length];

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanelPfade = new JPanel();
  JPanel jPanelMail = new JPanel();
  JPanel jPanelModus = new JPanel();
  JPanel jPanelButtons = new JPanel();
  JCheckBox m_cbMailVersenden = new JCheckBox();
  JTextField m_tfMailSmtp = new JTextField();
  JTextField m_tfMailSender = new JTextField();
  JTextField m_tfMailEmpfaenger = new JTextField();
  JTextField m_tfAnwenderModus = new JTextField();
  JButton buttonOk = new JButton();
  JButton buttonCancel = new JButton();

  public MainFrame_Optiondialog(JFrame frame, MainFrame mainframe) {
    // The dialog is modal (true), so the caller's setVisible blocks until Ok, Abbrechen or the
    // close box disposes the dialog.
    super(frame, "Optionen", true);
    this.parent = frame;
    this.mainframe = mainframe;
    try {
      jbInit();
      // readOptions needs the fields created by jbInit, and centerDialog needs the size set by
      // pack, so this order matters.
      readOptions();
      pack();
      centerDialog();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Centres the dialog over the parent. Example: parent at (100, 50) with size 800x600 and dialog
   * 400x300 gives (100+400-200, 50+300-150) = (300, 200). Without a parent the default location is
   * kept.
   */
  private void centerDialog() {
    if (parent == null) {
      return;
    }
    // getLocationOnScreen throws when the parent is not showing, so the plain location is used in
    // that case.
    Point parentLocation = parent.isShowing() ? parent.getLocationOnScreen() : parent.getLocation();
    Dimension parentSize = parent.getSize();
    Dimension mySize = getSize();
    // A dialog larger than the parent is counted at the parent's size. A 1000 wide dialog over an
    // 800 wide parent at x 100 therefore gets x = 100+400-400 = 100, aligned with the parent's
    // left edge rather than to its left. getSize returns a copy, so the real size is untouched.
    if (mySize.height > parentSize.height) mySize.height = parentSize.height;
    if (mySize.width > parentSize.width) mySize.width = parentSize.width;
    setLocation((int) (parentLocation.getX() + parentSize.width / 2 - mySize.width / 2),
                (int) (parentLocation.getY() + parentSize.height / 2 - mySize.height / 2));
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout1);
    jPanelPfade.setLayout(new GridBagLayout());
    jPanelPfade.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), "Verzeichnisse"));
    for (int i = 0; i < PATH_KEYS.length; i++) {
      // Declared final and created per iteration, so each anonymous listener captures its own
      // row's field.
      final JTextField tf = new JTextField();
      tf.setColumns(30);
      m_tfPaths[i] = tf;
      JButton buttonSuchen = new JButton("...");
      buttonSuchen.setToolTipText("Verzeichnis ausw\u00e4hlen");
      buttonSuchen.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          chooseDirectory(tf);
        }
      });
      // Row i holds the label in column 0, the field in column 1 (weightx 1, filled horizontally)
      // and the chooser button in column 2.
      jPanelPfade.add(new JLabel(PATH_TEXTS[i]), new GridBagConstraints(0, i, 1, 1, 0.0, 0.0,
                      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
      jPanelPfade.add(tf, new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                      GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
      jPanelPfade.add(buttonSuchen, new GridBagConstraints(2, i, 1, 1, 0.0, 0.0,
                      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
    }

    jPanelMail.setLayout(new GridBagLayout());
    jPanelMail.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), "E-Mail"));
    m_cbMailVersenden.setText("PABD nach dem Zippen per E-Mail versenden");
    // With null text only column 1 is used, so the checkbox lines up with the text fields below
    // it.
    addRow(jPanelMail, 0, null, m_cbMailVersenden);
    addRow(jPanelMail, 1, "SMTP-Server:", m_tfMailSmtp);
    addRow(jPanelMail, 2, "Absender:", m_tfMailSender);
    addRow(jPanelMail, 3, "Empf\u00e4nger:", m_tfMailEmpfaenger);
    m_tfMailEmpfaenger.setToolTipText("Standard-Empf\u00e4nger (adresse1, adresse2, ...)");

    jPanelModus.setLayout(new GridBagLayout());
    jPanelModus.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), "Anwendermodus"));
    addRow(jPanelModus, 0, "Schl\u00fcsselwort:", m_tfAnwenderModus);
    addRow(jPanelModus, 1, null, new JLabel("(\u00c4nderung wirkt nach dem n\u00e4chsten Start)"));

    buttonOk.setText("Ok");
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // writeOptions runs before dispose. The cancel path skips it, so edits there are simply
        // discarded.
        writeOptions();
        dispose();
      }
    });
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    jPanelButtons.add(buttonOk);
    jPanelButtons.add(buttonCancel);

    this.getContentPane().add(jPanelPfade, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
              GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    this.getContentPane().add(jPanelMail, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
              GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    this.getContentPane().add(jPanelModus, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
              GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    // This panel alone has weighty 1 and anchor SOUTH, so extra height collects here and the
    // buttons stay at the bottom.
    this.getContentPane().add(jPanelButtons, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
              GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
  }

  // Zeile mit optionaler Beschriftung in einem Panel
  private void addRow(JPanel panel, int row, String text, java.awt.Component c) {
    // A null text adds no label. The component always goes to column 1 with weightx 1 and
    // horizontal fill.
    if (text != null)
      panel.add(new JLabel(text), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel.add(c, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
              GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
  }

  private void chooseDirectory(JTextField tf) {
    // The chooser opens at the field's current path. Only an approved choice replaces the text, so
    // cancelling leaves the field as it was.
    JFileChooser chooser = new JFileChooser(new File(tf.getText()));
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setDialogTitle("Verzeichnis ausw\u00e4hlen");
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      tf.setText(chooser.getSelectedFile().getPath());
    }
  }

  void readOptions() {
    for (int i = 0; i < PATH_KEYS.length; i++) {
      m_tfPaths[i].setText(mainframe.getProperty(PATH_KEYS[i]));
    }
    // The checkbox is ticked only for the exact value MAIL_ENABLED. Any other value leaves it
    // unticked.
    m_cbMailVersenden.setSelected(mainframe.getProperty("Option.MailVersenden").equals("MAIL_ENABLED"));
    m_tfMailSmtp.setText(mainframe.getProperty("Option.MailSmtp"));
    m_tfMailSender.setText(mainframe.getProperty("Option.MailSender"));
    m_tfMailEmpfaenger.setText(mainframe.getProperty("Option.MailDefaultEmpfaenger"));
    m_tfAnwenderModus.setText(mainframe.getProperty("Option.AnwenderModus"));
  }

  void writeOptions() {
    for (int i = 0; i < PATH_KEYS.length; i++) {
      // Every field is written, changed or not, with surrounding whitespace trimmed.
      mainframe.setProperty(PATH_KEYS[i], m_tfPaths[i].getText().trim());
    }
    // Writes back the same two tokens that readOptions compares against, so a round trip keeps the
    // checkbox state.
    mainframe.setProperty("Option.MailVersenden", m_cbMailVersenden.isSelected() ? "MAIL_ENABLED" : "MAIL_DISABLED");
    mainframe.setProperty("Option.MailSmtp", m_tfMailSmtp.getText().trim());
    mainframe.setProperty("Option.MailSender", m_tfMailSender.getText().trim());
    mainframe.setProperty("Option.MailDefaultEmpfaenger", m_tfMailEmpfaenger.getText().trim());
    mainframe.setProperty("Option.AnwenderModus", m_tfAnwenderModus.getText().trim());
  }

  protected void processWindowEvent(WindowEvent e) {
    // Closing the window acts like Abbrechen: the dialog is disposed without calling writeOptions.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    super.processWindowEvent(e);
  }
}
