/*
 * Shows a read-only message and asks the user either to go ahead with a change ("Trotzdem ändern")
 * or to cancel it ("Abbrechen"). Each button stores its choice in finished and disposes the
 * dialog. The caller reads the choice with getFinished once the dialog is gone, which for a modal
 * dialog is when setVisible(true) returns. The close box also disposes the dialog without touching
 * finished, so that path counts as cancel.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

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

public class Message_FormularAdvanced extends JDialog
{
  static final int DIALOG_OK     = 0;
  static final int DIALOG_CANCEL = 1;

  /**
   * Starts as DIALOG_CANCEL, so any way of closing other than the confirm button reports cancel.
   */
  int finished = DIALOG_CANCEL;

  String title = "";
  String text = "";
  JFrame parent = null;

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanel2 = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JButton jButtonOk = new JButton();
  JPanel jPanel1 = new JPanel();
  JTextArea jTextArea1 = new JTextArea();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JButton jButtonCancel = new JButton();

  /**Konstruktor*/
  public Message_FormularAdvanced(JFrame parent, String title, String msg, boolean modal)
  {
    // The fields are stored before jbInit because jbInit reads title and text. pack must come
    // before centerDialog, which needs the packed size.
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
  public Message_FormularAdvanced()
  {
    // With a null parent, centerDialog returns at once and the dialog keeps its default location.
    this(null, "", "", false);
  }

  protected void centerDialog()
  {
    if ( parent == null )
    {
      return;
    }

    Point parentLocation = null;
    // While the constructor runs the dialog is not yet showing, so the parent's getLocation is
    // used; for a top-level frame this is already in screen coordinates.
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
    // The clamp only affects the position calculation, since setSize is never called. A dialog
    // larger than its parent is placed at the parent's top-left corner.
    if ( mySize.height > parentSize.height ) mySize.height = parentSize.height;
    if ( mySize.width  > parentSize.width  ) mySize.width  = parentSize.width;

    // Example: a parent at (100, 50) sized 800×600 and a dialog of 300×200 give x = 100 + 400 -
    // 150 = 350 and y = 50 + 300 - 100 = 250.
    int x = (int)(parentLocation.getX() + parentSize.width/2  - mySize.width/2);
    int y = (int)(parentLocation.getY() + parentSize.height/2 - mySize.height/2);
    setLocation( x, y );

  }

  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout(gridBagLayout1);
    jPanel2.setLayout(gridBagLayout3);
    jButtonOk.setText("Trotzdem ändern");
    jButtonOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        jButtonOk_actionPerformed(e);
      }
    });
    this.setTitle(title);
    jTextArea1.setBackground(SystemColor.control);
    jTextArea1.setText(text);
    jTextArea1.setEditable(false);
    jPanel1.setLayout(gridBagLayout2);
    jButtonCancel.setToolTipText("");
    jButtonCancel.setText("Abbrechen");
    jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        jButtonCancel_actionPerformed(e);
      }
    });
    // The text panel at gridy 0 takes all extra space through its weights of 1.0. The button row
    // at gridy 2 only stretches horizontally.
    this.getContentPane().add(jPanel2,
            new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    jPanel2.add(jButtonOk,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.EAST,
            GridBagConstraints.NONE,
            new Insets(10, 0, 5, 10), 0, 0));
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
    jPanel2.add(jButtonCancel,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.EAST,
            GridBagConstraints.NONE,
            new Insets(10, 0, 5, 10), 0, 0));
  }

  protected void processWindowEvent(WindowEvent e)
  {
    // Disposing first and then calling super lets registered window listeners still receive the
    // closing event.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dispose();
    }
    super.processWindowEvent(e);
  }

  public int getFinished()
  {
    return finished;
  }

  void jButtonOk_actionPerformed(ActionEvent e)
  {
    finished = DIALOG_OK;
    dispose();
  }

  void jButtonCancel_actionPerformed(ActionEvent e)
  {
    finished = DIALOG_CANCEL;
    dispose();
  }
}
