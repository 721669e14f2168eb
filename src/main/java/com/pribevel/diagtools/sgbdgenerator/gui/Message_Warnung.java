/*
 * Shows a read-only warning text with a single Ok button. It returns no result and only disposes
 * itself when the button or the close box is used. The constructor packs the dialog and centres it
 * over the parent frame, so a caller only has to make it visible.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class Message_Warnung extends JDialog
{
  String title = "";
  String text = "";
  JFrame parent = null;

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanel2 = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JButton jButtonClose = new JButton();
  JPanel jPanel1 = new JPanel();
  JTextArea jTextArea1 = new JTextArea();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  /**Konstruktor*/
  public Message_Warnung(JFrame parent, String title, String msg, boolean modal )
  {
    // title and text must be set before jbInit, which copies them into the window title and the
    // text area.
    super(parent, title, modal);
    this.parent = parent;
    this.title = title;
    this.text = msg;
    try
    {
      jbInit();

      pack();
      centerDialog();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**Konstruktor*/
  public Message_Warnung()
  {
    // A null parent skips centring, so the dialog keeps its default location.
    this(null, "", "", false);
  }

  protected void centerDialog()
  {
    if ( parent == null )
    {
      return;
    }

    Point parentLocation = null;
    // Not yet showing while the constructor runs, so the parent's frame location is used instead
    // of asking for its screen position.
    if ( isShowing() )
    {
      parentLocation = parent.getLocationOnScreen();
    }
    else
    {
      parentLocation = parent.getLocation();
    }

    Dimension  parentSize = parent.getSize();
    Dimension  mySize = getSize();
    // A dialog taller or wider than its parent is centred as if it had the parent's size, so its
    // top-left corner lands on the parent's. The dialog itself keeps its size.
    if ( mySize.height > parentSize.height ) mySize.height = parentSize.height;
    if ( mySize.width  > parentSize.width  ) mySize.width  = parentSize.width;

    // Half the parent size minus half the dialog size: a 600×400 parent at (0, 0) and a 200×100
    // dialog give (200, 150).
    int x = (int)(parentLocation.getX() + parentSize.width/2  - mySize.width/2);
    int y = (int)(parentLocation.getY() + parentSize.height/2 - mySize.height/2);
    setLocation( x, y );

  }

  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout(gridBagLayout1);
    jPanel2.setLayout(gridBagLayout3);
    jButtonClose.setText("Ok");
    jButtonClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        jButtonClose_actionPerformed(e);
      }
    });
    this.setTitle(title);
    jTextArea1.setBackground(SystemColor.control);
    jTextArea1.setText(text);
    jTextArea1.setEditable(false);
    jPanel1.setLayout(gridBagLayout2);
    this.getContentPane().add(jPanel2,
            new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    jPanel2.add(jButtonClose,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.EAST,
            GridBagConstraints.NONE,
            new Insets(10, 0, 5, 10), 0, 0));
    // Extra space from resizing goes to the text panel, while the Ok row keeps its height.
    this.getContentPane().add(jPanel1,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER,
            GridBagConstraints.BOTH,
            new Insets(5, 5, 0, 5), 0, 0));
    jPanel1.add(jTextArea1,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER,
            GridBagConstraints.BOTH,
            new Insets(5, 5, 0, 5), 0, 0));
  }

  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dispose();
    }
    super.processWindowEvent(e);
  }

  /**
   * Closes without leaving any result, so callers cannot tell how the dialog was dismissed.
   */
  void jButtonClose_actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
