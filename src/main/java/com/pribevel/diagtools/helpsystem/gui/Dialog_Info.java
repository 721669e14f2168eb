/*
 * Info dialog of the help mode: product, version and copyright from HelpSystemDefines with
 * the logos, and an Ok button that disposes it. The constructor packs the dialog, so the caller
 * can read getPreferredSize to centre it before showing it.
 */
package com.pribevel.diagtools.helpsystem.gui;

import com.pribevel.diagtools.helpsystem.HelpSystemDefines;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog with the same grid as the framework Info dialog. Its texts come from
 * HelpSystemDefines, and the right-hand picture is IMAGE_BMW_GIF rather than a logo constant.
 */
public class Dialog_Info extends JDialog
{
  JPanel jPanel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLabelEsgLogo = new JLabel();
  JLabel jLabelBmwLogo = new JLabel();
  JLabel jLabelTitel = new JLabel();
  JLabel jLabelVersion = new JLabel();
  JLabel jLabelCopyright = new JLabel();
  JButton jButtonOk = new JButton();

  /**Konstruktor*/
  public Dialog_Info(Frame parent)
  {
    // Passing true makes the dialog modal: setVisible(true) does not return to the caller until
    // the dialog is disposed.
    super(parent, "Info", true);
    try
    {
      // pack needs the components from jbInit to size the dialog; if jbInit throws, pack is
      // skipped and the exception goes only to the stack trace output.
      jbInit();
      pack();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    jPanel1.setLayout(gridBagLayout1);
    jPanel1.setBackground(Color.white);
    // Both icons are looked up with getResource relative to this class, so the paths in
    // HelpSystemDefines must match where the images sit on the classpath.
    jLabelEsgLogo.setIcon(new ImageIcon(getClass().getResource(HelpSystemDefines.IMAGE_ESGLOGO_GIF)));
    jLabelBmwLogo.setIcon(new ImageIcon(getClass().getResource(HelpSystemDefines.IMAGE_BMW_GIF)));
    jLabelTitel.setFont(new Font("Dialog", Font.BOLD, 16));
    jLabelTitel.setText(HelpSystemDefines.PRODUCT);
    jLabelVersion.setText(HelpSystemDefines.VERSION_FULL);
    jLabelCopyright.setText(HelpSystemDefines.COPYRIGHT);
    jButtonOk.setText("Ok");
    jButtonOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        jButtonOk_actionPerformed(e);
      }
    });
    jPanel1.add(jLabelEsgLogo, new GridBagConstraints(0, 0, 1, 3, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    jPanel1.add(jLabelTitel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 10), 0, 0));
    jPanel1.add(jLabelVersion, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
    jPanel1.add(jLabelCopyright, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));
    jPanel1.add(jLabelBmwLogo, new GridBagConstraints(2, 0, 1, 3, 0.0, 0.0
        ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    jPanel1.add(jButtonOk, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
    this.getContentPane().add(jPanel1);
  }

  /**
   * Closing the window disposes it, as Ok does, before the superclass sees the event.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dispose();
    }
    super.processWindowEvent(e);
  }

  /**
   * Disposing ends the modal loop, so the caller's setVisible(true) returns.
   */
  void jButtonOk_actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
