/*
 * A modal dialog for "SGBD compilieren": it shows the base language from the options read-only and
 * offers the other languages as check boxes. After show() the caller reads getFinished and, on
 * DIALOG_OK, getVariants, the languages chosen besides the base language. The finished flag starts
 * as DIALOG_CANCEL and becomes DIALOG_OK only through the compile button.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorConst;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class Dialog_CompSprache
    extends JDialog {
  static final int DIALOG_OK = 0;
  static final int DIALOG_CANCEL = 1;
  int finished = DIALOG_CANCEL;
  JFrame parent = null;
  String basisSprache = "";
  /**
   * One check box per language other than the base language, in the order of
   * SgbdGeneratorConst.languages.
   */
  Vector checkBoxes = new Vector();
  JPanel panel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JTextField m_tfBasisSprache = new JTextField();
  JButton buttonCompile = new JButton();
  JButton buttonCancel = new JButton();

  /**
   * The title is fixed and modality is passed as true; jbInit must run before pack so that pack
   * sizes the dialog to however many language check boxes were added. An exception while building
   * is only printed, and the dialog is still returned.
   */
  public Dialog_CompSprache(JFrame frame, String basisSprache) {
    super(frame, "SGBD compilieren", true);
    parent = frame;
    this.basisSprache = basisSprache;
    try {
      jbInit();
      pack();
      centerDialog();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void centerDialog() {
    if (parent == null) {
      return;
    }
    Point parentLocation = null;
    // isShowing asks about this dialog, which is not yet visible when called from the constructor,
    // so the parent's getLocation is used there instead of its on-screen location.
    if (isShowing()) parentLocation = parent.getLocationOnScreen();
    else
      parentLocation = parent.getLocation();
    Dimension parentSize = parent.getSize();
    Dimension mySize = getSize();
    // The size is capped at the parent's size, then the dialog's centre is placed on the parent's
    // centre; for example, a parent at (100, 50) sized 800x600 and a dialog sized 300x200 give x =
    // 100 + 400 - 150 = 350 and y = 50 + 300 - 100 = 250.
    if (mySize.height > parentSize.height) mySize.height = parentSize.height;
    if (mySize.width > parentSize.width) mySize.width = parentSize.width;
    int x = (int) (parentLocation.getX() + parentSize.width / 2 -
                   mySize.width / 2);
    int y = (int) (parentLocation.getY() + parentSize.height / 2 -
                   mySize.height / 2);
    setLocation(x, y);
  }

  void jbInit() throws Exception {
    panel1.setLayout(gridBagLayout1);
    this.setModal(true);
    this.getContentPane().setLayout(gridBagLayout2);
    panel1.setBorder(BorderFactory.createEtchedBorder());
    jLabel1.setFont(new Font("Dialog", 1, 12));
    jLabel1.setText("W\u00e4hlen Sie bitte die Sprachversionen aus");
    jLabel2.setText("Basis-Sprache:");
    jLabel3.setText("Sprachversionen:");
    m_tfBasisSprache.setText(basisSprache);
    // Both disabled and non-editable, so the base language is shown but can be neither typed over
    // nor chosen as a variant.
    m_tfBasisSprache.setEnabled(false);
    m_tfBasisSprache.setEditable(false);
    buttonCompile.setMinimumSize(new Dimension(110, 27));
    buttonCompile.setPreferredSize(new Dimension(110, 27));
    buttonCompile.setMnemonic('C');
    buttonCompile.setText("Compilieren");
    buttonCompile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCompile_actionPerformed(e);
      }
    });
    buttonCancel.setMinimumSize(new Dimension(110, 27));
    buttonCancel.setPreferredSize(new Dimension(110, 27));
    buttonCancel.setMnemonic('B');
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });
    panel1.add(jLabel1,
               new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(10, 10, 0, 10), 0, 0));
    panel1.add(jLabel2,
               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(10, 10, 0, 0), 0, 0));
    panel1.add(m_tfBasisSprache,
               new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                                      , GridBagConstraints.WEST,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(10, 10, 0, 10), 0, 0));
    panel1.add(jLabel3,
               new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE,
                                      new Insets(10, 10, 0, 0), 0, 0));
    // every language except the base language can be compiled as a language version
    int row = 2;
    for (int i = 0; i < SgbdGeneratorConst.languages.length; i++) {
      // The match is an exact, case-sensitive equals; a base language that matches no entry leaves
      // every language as a check box.
      if (!SgbdGeneratorConst.languages[i].equals(basisSprache)) {
        JCheckBox checkBox = new JCheckBox(SgbdGeneratorConst.languages[i]);
        checkBoxes.add(checkBox);
        // The first check box shares row 2 with the "Sprachversionen" label, which is anchored to
        // the north-west so it stays level with that first box; further boxes take rows 3, 4 and
        // so on in column 1.
        panel1.add(checkBox,
                   new GridBagConstraints(1, row, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(5, 10, 0, 10), 0, 0));
        // row grows only when a box is added, so skipping the base language leaves no empty row;
        // with four languages and a matching base, the boxes fill rows 2 to 4.
        row++;
      }
    }
    // The compile button sits in column 2 beside the base-language field and cancel below it
    // beside the first check box, so both stay near the top however many languages follow.
    panel1.add(buttonCompile,
               new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.EAST,
                                      GridBagConstraints.NONE,
                                      new Insets(10, 5, 0, 10), 0, 0));
    panel1.add(buttonCancel,
               new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.EAST,
                                      GridBagConstraints.NONE,
                                      new Insets(5, 5, 10, 10), 0, 0));
    this.getContentPane().add(panel1,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                     , GridBagConstraints.CENTER,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(0, 0, 0, 0), 0, 0));
    // This listener fires only while the dialog itself has key focus; the root-pane binding below
    // also catches Escape while a check box or button inside the window has focus.
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          buttonCancel_actionPerformed(null);
        }
      }
    });
    this.getRootPane().registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  public int getFinished() {
    return finished;
  }

  /**
   * @return the chosen language versions (without the base language)
   */
  public Vector getVariants() {
    // A new Vector is built on each call from the boxes' current selection, so it can still be
    // read after dispose; the texts come in the order of the languages and the result is empty
    // when nothing is ticked.
    Vector variants = new Vector();
    for (int i = 0; i < checkBoxes.size(); i++) {
      JCheckBox checkBox = (JCheckBox) checkBoxes.get(i);
      if (checkBox.isSelected()) {
        variants.add(checkBox.getText());
      }
    }
    return variants;
  }

  void buttonCompile_actionPerformed(ActionEvent e) {
    finished = DIALOG_OK;
    // dispose ends the modal show(), so the caller resumes and reads finished and the variants
    // only after this handler has set the flag.
    dispose();
  }

  void buttonCancel_actionPerformed(ActionEvent e) {
    // The event is never read here, which is why the Escape key listener can pass null.
    finished = DIALOG_CANCEL;
    dispose();
  }
}
