/*
 * Shows one text, either a file's contents or a given string, in a read-only scrolling text area
 * with a single close button below. A caller either sets a file path with setProtocolPath and
 * calls showDialog(), or passes the text to showDialog(String). In both cases the content is
 * loaded first and the title is reset to the one given to the constructor, and then the dialog is
 * shown. Closing by button or by window frame disposes it.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DialogZipProtocol
    extends JDialog {
  JFrame parent = null;
  String sProtocolPath = "";
  /**
   * Kept so that showContent can restore the constructor's title after loading content.
   */
  String title;

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanel2 = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JButton jButtonClose = new JButton();
  JTextArea jTextArea1 = new JTextArea();

  public DialogZipProtocol(JFrame frame, String title, boolean modal) {

    super(frame, title, modal);
    parent = frame;
    this.title = title;
    try {
      jbInit();
      pack();
      centerDialog();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public DialogZipProtocol() {
    this(null, "", false);
  }

  /**
   * Centres the dialog over the parent and caps its size at the parent's size; for example, a
   * parent at (0, 0) sized 1000x800 and a dialog sized 720x560 give a location of (140, 120).
   * Without a parent it keeps its default location.
   */
  protected void centerDialog() {
    if (parent == null) {
      return;
    }

    Point parentLocation = null;

    if (isShowing()) {
      parentLocation = parent.getLocationOnScreen();
    }
    else {
      parentLocation = parent.getLocation();
    }
    Dimension parentSize = parent.getSize();
    Dimension mySize = getSize();
    if (mySize.height > parentSize.height) {
      mySize.height = parentSize.height;
    }
    if (mySize.width > parentSize.width) {
      mySize.width = parentSize.width;
    }
    int x = (int) (parentLocation.getX() + parentSize.width / 2 -
                   mySize.width / 2);
    int y = (int) (parentLocation.getY() + parentSize.height / 2 -
                   mySize.height / 2);
    setLocation(x, y);
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout1);
    jPanel2.setLayout(gridBagLayout3);
    jButtonClose.setText("Schliessen");
    jButtonClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonClose_actionPerformed(e);
      }
    });
    jScrollPane1.setMinimumSize(new Dimension(500, 300));
    jScrollPane1.setPreferredSize(new Dimension(700, 500));
    jTextArea1.setEditable(false);
    // title is already set at this point because the constructor assigns it before calling jbInit.
    setTitle(title);
    getContentPane().add(jScrollPane1,
                         new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                                , GridBagConstraints.CENTER,
                                                GridBagConstraints.BOTH,
                                                new Insets(5, 5, 0, 5), 0, 0));
    jScrollPane1.getViewport().add(jTextArea1, null);
    getContentPane().add(jPanel2,
                         new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                                                , GridBagConstraints.CENTER,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets(0, 0, 0, 0), 0, 0));

    // The close button is the panel's only component, and it is anchored to the east of its cell.
    jPanel2.add(jButtonClose,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.EAST,
                                       GridBagConstraints.NONE,
                                       new Insets(10, 0, 5, 10), 0, 0));
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    super.processWindowEvent(e);
  }

  void jButtonClose_actionPerformed(ActionEvent e) {
    dispose();
  }

  /***************************************************
   *show content in dialog
   */
  private void showContent() {
    // Reads whatever path setProtocolPath last stored, so that call must come before showDialog().
    read(sProtocolPath);
    setTitle(title);
  }

  /*******************************************************
   *Show content in dialog
   *@param content String
   */
  private void showContent(String content) {
    // Appends rather than replaces, so the text is added after anything already in the area, which
    // starts out empty.
    jTextArea1.append(content);
    setTitle(title);
  }

  /*****************************************************
   *call showContent and show dialog
   */
  public void showDialog() {
    showContent();
    show();
  }

  /******************************************************
   *call showContent and show dialog
   *@param content String
   */
  public void showDialog(String content) {
    showContent(content);
    show();
  }

  public void setProtocolPath(String s) {
    sProtocolPath = s;
  }

  /*************************************************
   *read file and put it in editor
   *@param datei String
   */

  public void read(String datei) {
    FileInputStream fIn = null;
    byte[] buffer = new byte[1000];
    File file = new File(datei);
    jTextArea1.setText("");
    if( !file.exists()) {
      jTextArea1.setText("Datei ist nicht vorhanden.");
      return;
    }
    try {
      fIn = new FileInputStream(file);
      InputStreamReader reader = new InputStreamReader(fIn);
      int read;
      final char[] buf = new char[4 * 1024]; // 4K buffer
      while ( (read = reader.read(buf)) > 0) {
        jTextArea1.append(new String(buf, 0, read));
      }
    }
    catch (Exception e) {
      System.out.println("Exception in function read " + e.getMessage());
    }
    finally {
      try {
        if (fIn != null) {
          fIn.close();
        }
      }
      catch (IOException ioe) {
        System.out.println("exception in function read " + ioe.getMessage());
      }
    }
  }

}
