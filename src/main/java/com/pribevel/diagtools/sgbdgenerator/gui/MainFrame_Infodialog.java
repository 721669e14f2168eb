/*
 * Info dialog of the SGBD generator: title, version and date from SgbdGeneratorConst
 * beside the logos, with one Ok button that disposes the dialog. The dialog packs itself, so the
 * caller can centre it by its preferred size.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorConst;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds a fixed-size dialog in which the info image, spanning two rows, stands left of the title
 * and version lines, with the two logo images in a third row and the Ok button centred below the
 * bordered panel. Text and image paths all come from SgbdGeneratorConst. Both the Ok button and
 * the window's close box dispose the dialog.
 */
public class MainFrame_Infodialog extends JDialog {
  JPanel panel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabelImage = new JLabel();
  JLabel jLabelLogo = new JLabel();
  JLabel jLabelBmw = new JLabel();
  JLabel jLabelTitel = new JLabel();
  JLabel jLabelVersion = new JLabel();
  JButton buttonOk = new JButton();

  public MainFrame_Infodialog(JFrame parent) {
    super(parent);
    try {
      jbInit();
      pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setTitle("Info");
    this.setResizable(false);
    this.getContentPane().setLayout(gridBagLayout2);
    panel1.setLayout(gridBagLayout1);
    panel1.setBorder(BorderFactory.createEtchedBorder());
    // The images are loaded through this class's getResource. Any exception jbInit throws is
    // printed by the constructor, and the components after the failing line are then not added.
    jLabelImage.setIcon(new ImageIcon(getClass().getResource(SgbdGeneratorConst.IMAGE_INFO_GIF)));
    jLabelLogo.setIcon(new ImageIcon(getClass().getResource(SgbdGeneratorConst.IMAGE_ESGLOGO_GIF)));
    jLabelBmw.setIcon(new ImageIcon(getClass().getResource(SgbdGeneratorConst.IMAGE_BMWLOGO_GIF)));
    jLabelTitel.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabelTitel.setText(SgbdGeneratorConst.SGBDGENERATOR_TITEL);
    jLabelVersion.setText("Version " + SgbdGeneratorConst.SGBDGENERATOR_VERSION
                          + " vom " + SgbdGeneratorConst.SGBDGENERATOR_DATUM);
    buttonOk.setText("Ok");
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    // gridheight 2 lets the image sit beside both the title and the version line. weightx 1.0 on
    // those two labels gives column 1 the extra width.
    panel1.add(jLabelImage, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0, GridBagConstraints.NORTH,
               GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    panel1.add(jLabelTitel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
    panel1.add(jLabelVersion, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
    panel1.add(jLabelLogo, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
    panel1.add(jLabelBmw, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
               GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
    // The panel takes all the extra space in row 0, while the Ok button in row 1 keeps its own
    // size.
    this.getContentPane().add(panel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
               GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
    this.getContentPane().add(buttonOk, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
               GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
  }

  /**
   * Disposing on WINDOW_CLOSING makes the close box free the dialog just as Ok does. The event is
   * still passed to super, so registered window listeners receive it.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    super.processWindowEvent(e);
  }
}
