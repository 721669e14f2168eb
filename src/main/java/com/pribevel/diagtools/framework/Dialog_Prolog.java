/*
 * Start picture shown while the main frame is built. It is not modal, so show returns at once and
 * DiagFrameworkApp can build the frame behind it and dispose it afterwards. Title, version, date
 * and the logos come from DiagFrameworkConst; the window sizes itself and sits in the middle of
 * the screen.
 */
package com.pribevel.diagtools.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * JWindow has no title bar or frame, so the raised bevel border on the panel is its only visible
 * edge.
 */
public class Dialog_Prolog extends JWindow
{
  JPanel jPanel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLabelEsgLogo = new JLabel();
  JLabel jLabelBmwLogo = new JLabel();
  JLabel jLabelBmw = new JLabel();
  JLabel jLabelTitel = new JLabel();
  JLabel jLabelVersion = new JLabel();
  JLabel jLabelStart = new JLabel();

  /**Konstruktor*/
  public Dialog_Prolog()
  {
    try
    {
      // The order matters: jbInit adds the components, pack computes the size from them, and
      // centerDialog reads that size. Centring before pack would use a 0 by 0 size and put the
      // top-left corner at the screen centre.
      jbInit();
      pack();
      centerDialog();
    }
    catch(Exception e)
    {
      // If jbInit throws, pack and centerDialog are both skipped and the exception is only
      // printed.
      e.printStackTrace();
    }
  }

  /** Setzt das Startbild in die Mitte des Bildschirms. */
  protected void centerDialog()
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension mySize = getSize();
    // Worked example: a 1280 by 1024 screen and a 400 by 300 window give location (440, 362). A
    // window larger than the screen gets a negative offset.
    setLocation((screenSize.width - mySize.width) / 2, (screenSize.height - mySize.height) / 2);
  }

  private void jbInit() throws Exception
  {
    jPanel1.setLayout(gridBagLayout1);
    jPanel1.setBackground(Color.white);
    jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
    jLabelEsgLogo.setIcon(new ImageIcon(getClass().getResource(DiagFrameworkConst.IMAGE_ESGLOGO_GIF)));
    jLabelBmwLogo.setIcon(new ImageIcon(getClass().getResource(DiagFrameworkConst.IMAGE_BMWLOGO_GIF)));
    jLabelBmw.setIcon(new ImageIcon(getClass().getResource(DiagFrameworkConst.IMAGE_BMW_GIF)));
    jLabelTitel.setFont(new Font("Dialog", Font.BOLD, 24));
    jLabelTitel.setText(DiagFrameworkConst.FRAMEWORK_TITLE);
    // Version and date share one label here, joined by "vom", while the framework Info dialog
    // shows them on two separate lines.
    jLabelVersion.setText("Version " + DiagFrameworkConst.FRAMEWORK_VERSION + " vom " + DiagFrameworkConst.FRAMEWORK_DATUM);
    jLabelStart.setText("Programm wird gestartet ...");
    // The three pictures sit in row 0 at left, centre and right. Title, version and start message
    // each span all three columns below them, with wider side insets of 30.
    jPanel1.add(jLabelEsgLogo, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    jPanel1.add(jLabelBmwLogo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    jPanel1.add(jLabelBmw, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    jPanel1.add(jLabelTitel, new GridBagConstraints(0, 1, 3, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 30, 5, 30), 0, 0));
    jPanel1.add(jLabelVersion, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 30, 5, 30), 0, 0));
    jPanel1.add(jLabelStart, new GridBagConstraints(0, 3, 3, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 30, 15, 30), 0, 0));
    this.getContentPane().add(jPanel1);
  }
}
