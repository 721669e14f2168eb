/*
 * Shows a scrollable, read-only text view for one of several sources, chosen by a row of buttons.
 * Each addMode call adds a button to a row and stores its title and data source at the same index
 * in three parallel lists. showDialog then adds a close button, enables each mode button whose
 * source exists and clicks the last one. A button press sets the window title and shows the
 * source: a File goes to the external editor named by setEditor, or into the text area if starting
 * it fails, and a String goes straight into the text area.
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
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DialogProtocol
    extends JDialog {
  JFrame parent = null;
  /**
   * Index of the most recently added mode button, and so the column it sits in. It stays -1 until
   * addMode is first called, so with n modes it is n-1.
   */
  private int buttonIndex = -1;
  /**
   * buttonList, sourceList and titleList are kept index-aligned: entry i of each belongs to the
   * same mode, because addMode appends to all three together.
   */
  private ArrayList buttonList = new ArrayList();
  private ArrayList sourceList = new ArrayList();
  private ArrayList titleList = new ArrayList();
  File editFile = new File("");
  String sEditFilePath = "";
  File errFile = new File("");
  String sErrFilePath = "";
  String sEditor = "";

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanel2 = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JButton jButtonClose = new JButton();
  JTextArea jTextArea1 = new JTextArea();
  JButton jbuttonProtocol = new JButton();
  JButton jButtonEditSrcFile = new JButton();
  JButton jButtonEditErrorFile = new JButton();

  public DialogProtocol(JFrame frame, String title, boolean modal) {

    super(frame, title, modal);
    parent = frame;
    try {
      jbInit();
      pack();
      // The constructor calls this before the dialog is shown, so isShowing is false and the
      // parent's getLocation is used rather than its screen location.
      centerDialog();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public DialogProtocol() {
    this(null, "", false);
  }

  private void centerDialog() {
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
    // The dialog's size is capped at the parent's size before centring, so a larger dialog is
    // placed with its corner at the parent's corner instead of off to the upper left.
    if (mySize.height > parentSize.height) {
      mySize.height = parentSize.height;
    }
    if (mySize.width > parentSize.width) {
      mySize.width = parentSize.width;
    }
    // The dialog's centre is placed on the parent's centre; for example, a parent at (100, 50)
    // sized 800x600 and a dialog sized 400x300 give x = 100 + 400 - 200 = 300 and y = 50 + 300 -
    // 150 = 200.
    int x = (int) (parentLocation.getX() + parentSize.width / 2 -
                   mySize.width / 2);
    int y = (int) (parentLocation.getY() + parentSize.height / 2 -
                   mySize.height / 2);
    setLocation(x, y);
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout1);
    jPanel2.setLayout(gridBagLayout3);
    jScrollPane1.setMinimumSize(new Dimension(500, 300));
    jScrollPane1.setPreferredSize(new Dimension(700, 500));
    jTextArea1.setEditable(false);
    // The text area fills row 1 and takes all extra space (weights 1.0), while the button panel in
    // row 2 only stretches across.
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
  }

  protected void processWindowEvent(WindowEvent e) {
    // Closing from the window frame disposes the dialog, just as the close button does.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    super.processWindowEvent(e);
  }

  void jButtonClose_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * With no modes added, buttonIndex is -1 and nothing is clicked. Otherwise doClick fires
   * jbutton_actionPerformed, which loads that mode's source into the view.
   */
  private void showContent() {
    //Click the last added button if it is enabled
    for (int index = 0; index <= buttonIndex; index++) {
      JButton jButton = (JButton) buttonList.get(buttonIndex);
      if (jButton.isEnabled()) {
        jButton.doClick();
        break;
      }
    }
  }

  public void setText(String text) {
    jTextArea1.setText(text);
  }

  public void showDialog() {
    // The order matters: the close button goes after every mode button, enableButtons sets which
    // buttons can be clicked, and showContent only clicks an enabled button. All addMode calls
    // must come before this.
    addCloseButton();
    enableButtons();
    showContent();
    show();
  }

  private void addCloseButton() {
    JButton jbutton = new JButton();
    jbutton.setText("Schliessen");
    jbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonClose_actionPerformed(e);
      }
    });
    // Column buttonIndex + 1 is the one just to the right of the last mode button.
    jPanel2.add(jbutton,
                new GridBagConstraints(buttonIndex + 1, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.NONE,
                                       new Insets(10, 0, 5, 10), 0, 0));
  }

  private void enableButtons() {
    for (int index = 0; index < buttonList.size(); index++) {
      JButton jbutton = (JButton) buttonList.get(index);
      // A File source counts as present only if it is an existing regular file, and any other
      // source counts as present, so only File modes can start out disabled.
      jbutton.setEnabled(sourceExists(sourceList.get(index)));
    }
  }

  /**
   *
   * @param title String Titel wird um "Dateipfad" ergänzt
   * @param buttonText String
   * @param dataSource Object
   */
  public void addMode(String title, String buttonText, Object dataSource) {
    JButton jbutton = new JButton();
    jbutton.setText(buttonText);
    jbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jbutton_actionPerformed(e);
      }
    });
    // Incremented before the button is added, so the first mode lands in column 0.
    buttonIndex++;
    jPanel2.add(jbutton,
                new GridBagConstraints(buttonIndex, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.NONE,
                                       new Insets(10, 0, 5, 10), 0, 0));
    //Save reference to button
    buttonList.add(jbutton);
    //Save reference to data
    sourceList.add(dataSource);
    //Save title
    titleList.add(title);
  }

  private void jbutton_actionPerformed(ActionEvent e) {
    JButton jbuttonPressed = (JButton) e.getSource();
    boolean externalEditorStarted = false;
    int index;
    // The pressed button is found by identity in buttonList, and its index picks the matching
    // title and source.
    for (index = 0; index < buttonList.size(); index++) {
      JButton jbutton = (JButton) buttonList.get(index);

      if (jbutton == jbuttonPressed) {
        setTitle( (String) titleList.get(index) +
                 getSourceName(sourceList.get(index)));
        // read content of file
        externalEditorStarted = read(sourceList.get(index));
        break;
      }
    }
    //enable and disabled buttons
    if(externalEditorStarted == false ) {
      for (int i = 0; i < buttonList.size(); i++) {
        JButton jbutton = (JButton) buttonList.get(i);
        if (i == index) {
          jbutton.setEnabled(false);
        }
        else {
          jbutton.setEnabled(sourceExists(sourceList.get(i)));
        }
      }
    }
  }

  /*******************************************
   *set external editor used to show files
   *@param s String
   */
  public void setEditor(String s) {
    sEditor = s;
  }

  private String getSourceName(Object source) {
    // Only File sources add a path to the title; any other source adds an empty string.
    if (source instanceof File) {
      return ( (File) source).getAbsolutePath();
    }
    return "";
  }

  private boolean sourceExists(Object source) {
    if (source instanceof File) {
      return ( (File) source).isFile();
    }
    return true;
  }

  /**
   *
   * @param source Object
   * @return boolean true
   * external Editor started
   * false textarea with contents of file
   */
  private boolean read(Object source) {
    boolean externalEditorStarted = false;
    // A File source is first passed to the external editor. If exec throws IOException, the file's
    // contents go into the text area instead, and the method returns false so the caller toggles
    // the buttons.
    if (source instanceof File) {
      try {
        starteditor(sEditor, ( (File) source).getAbsolutePath());
        externalEditorStarted = true;
      }
      catch (IOException ioe) {
        readFile( (File) source);
      }
    }
    // A String source is itself the text to show, not a path.
    if (source instanceof String) {
      readString( (String) source);
    }
    return externalEditorStarted;
  }

  private void readFile(File file) {

    FileInputStream fIn = null;
    // Replaces the text area with the file's bytes, read 4K at a time and appended chunk by chunk.
    byte[] buffer = new byte[1000];
    jTextArea1.setText("");
    // A missing file shows a fixed message instead of content.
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
        // The stream is decoded with the platform default charset.
        jTextArea1.append(new String(buf, 0, read));
      }
      // Moves the caret back to the start so the view is not left at the end of the appended text.
      jTextArea1.select(0, 0);
    }
    catch (Exception e) {
      // Read errors are only printed to standard output; any text already appended stays in the
      // area.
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

  /**
   * Content of daten to textArea
   * @param daten String
   */
  private void readString(String daten) {
    jTextArea1.setText("");
    jTextArea1.append(daten);
  }

public void starteditor(String editor, String dateipfad) throws IOException
{
     Runtime rt = Runtime.getRuntime();

     System.out.println(editor);

     // The editor and the file path are passed as separate array elements, so a path with spaces
     // stays one argument. exec returns without waiting for the editor to finish.
     String callAndArgs[] =
     {
          editor,
          dateipfad
     };

     rt.exec(callAndArgs);

   }

}
