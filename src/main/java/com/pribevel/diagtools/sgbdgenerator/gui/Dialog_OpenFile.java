/*
 * Modal dialog that opens or saves a file inside one fixed directory (the directory comes from the
 * options). It lists the files of that directory with the set extension and takes a bare file
 * name: for opening it must be one of the listed files, for saving the extension is added when it
 * is missing. Afterwards the caller reads getFinished (0 = OK) and getSelectedFilename, which is
 * the name inside the directory without a path.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Each showOpenDialog or showSaveDialog call resets the title, directory, name field and result
 * before showing, so one instance can be opened again after an earlier OK or cancel. Subclasses
 * fix the titles and extension through setDialogTitles in their constructor.
 */
public class Dialog_OpenFile extends JDialog {
  static final int DIALOG_OK = 0;
  static final int DIALOG_CANCEL = 1;
  /**
   * Reset to cancel in showDialog, so closing the window by its frame control, which sets nothing
   * here, reports cancel.
   */
  int finished = DIALOG_CANCEL;
  JFrame parent = null;
  String titleOpen = "Datei \u00f6ffnen";
  String titleSave = "Datei speichern unter...";
  /**
   * An empty extension matches every name in fillFiles, since every string ends with "", and
   * saving then appends nothing.
   */
  String extension = "";
  /**
   * Set by showDialog; buttonOk_actionPerformed checks names for opening against this directory.
   */
  String directory = "";
  boolean saveMode = false;

  JPanel panel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JTextField m_tfPath = new JTextField();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList m_lFiles = new JList();
  JLabel jLabel2 = new JLabel();
  JTextField m_tfFileName = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField m_tfFileFormat = new JTextField();
  JButton buttonOk = new JButton();
  JButton buttonCancel = new JButton();

  public Dialog_OpenFile(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    parent = frame;
    try {
      // pack must run before centerDialog, which reads getSize; before pack the size is still
      // zero. An exception while building is printed and not rethrown.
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
    // getLocationOnScreen throws IllegalComponentStateException for a component that is not
    // showing, hence the fallback to getLocation.
    Point parentLocation = parent.isShowing() ? parent.getLocationOnScreen() : parent.getLocation();
    Dimension parentSize = parent.getSize();
    Dimension mySize = getSize();
    // Clamping keeps the top-left corner inside the parent. Example: parent at (100, 50), size
    // 800x600, dialog 500x300 gives (100+400-250, 50+300-150) = (250, 200); a 1000-wide dialog is
    // clamped to 800, so x = 100+400-400 = 100.
    if (mySize.height > parentSize.height) mySize.height = parentSize.height;
    if (mySize.width > parentSize.width) mySize.width = parentSize.width;
    setLocation((int) (parentLocation.getX() + parentSize.width / 2 - mySize.width / 2),
                (int) (parentLocation.getY() + parentSize.height / 2 - mySize.height / 2));
  }

  void jbInit() throws Exception {
    // Modal whatever the constructor was given, so show blocks until dispose.
    this.setModal(true);
    this.getContentPane().setLayout(gridBagLayout2);
    panel1.setLayout(gridBagLayout1);
    panel1.setBorder(BorderFactory.createEtchedBorder());
    jLabel1.setText("Verzeichnis:");
    m_tfPath.setEnabled(false);
    m_tfPath.setEditable(false);
    jLabel2.setText("Dateiname:");
    jLabel3.setText("Format:");
    m_tfFileFormat.setEnabled(false);
    jScrollPane1.setPreferredSize(new Dimension(420, 200));
    jScrollPane1.getViewport().add(m_lFiles, null);
    // Auswahl in der Liste uebernimmt den Namen, Doppelklick bestaetigt
    m_lFiles.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // A selection change can leave nothing selected; the field then keeps its text.
        if (m_lFiles.getSelectedValue() != null)
          m_tfFileName.setText((String) m_lFiles.getSelectedValue());
      }
    });
    m_lFiles.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // The first click of a double click has already copied the entry into the name field.
        // Passing null is fine because the event is not read.
        if (e.getClickCount() == 2) buttonOk_actionPerformed(null);
      }
    });
    m_tfFileName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.setPreferredSize(new Dimension(110, 27));
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonCancel.setPreferredSize(new Dimension(110, 27));
    buttonCancel.setMnemonic('B');
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Set explicitly even though showDialog already set cancel.
        finished = DIALOG_CANCEL;
        dispose();
      }
    });
    panel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel1.add(m_tfPath, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
    panel1.add(jScrollPane1, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER,
               GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
    panel1.add(jLabel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    panel1.add(m_tfFileName, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), 0, 0));
    panel1.add(buttonOk, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
               GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
    panel1.add(jLabel3, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));
    panel1.add(m_tfFileFormat, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10), 0, 0));
    panel1.add(buttonCancel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
               GridBagConstraints.NONE, new Insets(5, 5, 5, 10), 0, 0));
    this.getContentPane().add(panel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
               GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * @param open  Titel beim Oeffnen
   * @param save  Titel beim Speichern
   * @param ext   Dateiendung mit Punkt, z.B. ".zip"
   */
  public void setDialogTitles(String open, String save, String ext) {
    titleOpen = open;
    titleSave = save;
    extension = ext;
  }

  /**
   * saveMode and the button text must be set before showDialog, because the modal show does not
   * return until the dialog is closed.
   */
  public void showOpenDialog(String dir, String format) {
    saveMode = false;
    buttonOk.setText("\u00d6ffnen");
    showDialog(titleOpen, dir, format);
  }

  public void showSaveDialog(String dir, String format) {
    saveMode = true;
    buttonOk.setText("Speichern");
    showDialog(titleSave, dir, format);
  }

  private void showDialog(String title, String dir, String format) {
    setTitle(title);
    directory = dir;
    m_tfPath.setText(dir);
    m_tfFileFormat.setText(format);
    m_tfFileName.setText("");
    // Without this reset, an OK from an earlier call would still be reported after a later cancel.
    finished = DIALOG_CANCEL;
    fillFiles(dir);
    // Blocks until OK or cancel calls dispose; getFinished and getSelectedFilename are read
    // afterwards.
    show();
  }

  /**
   * Alle Dateien des Verzeichnisses mit der gesetzten Endung (Gross-/Kleinschreibung egal)
   */
  void fillFiles(String dir) {
    // File.list returns null when the directory does not exist or cannot be read; the list then
    // shows no entries.
    String[] liste = new File(dir).list();
    if (liste == null) {
      liste = new String[0];
    }
    // Sorting is case-sensitive, so "B.xml" comes before "a.xml".
    Arrays.sort(liste);
    java.util.Vector files = new java.util.Vector();
    for (int i = 0; i < liste.length; i++) {
      // With ".xml" the test also matches "Test.XML"; isFile drops a subdirectory named like
      // "old.xml".
      if (liste[i].toLowerCase().endsWith(extension.toLowerCase()) && new File(dir, liste[i]).isFile()) {
        files.add(liste[i]);
      }
    }
    m_lFiles.setListData(files);
  }

  public int getFinished() {
    return finished;
  }

  /**
   * @return Dateiname im Verzeichnis (ohne Pfad)
   */
  public String getSelectedFilename() {
    // Trimmed, so " a.xml " gives "a.xml"; an empty result is rejected on OK.
    return m_tfFileName.getText().trim();
  }

  void buttonOk_actionPerformed(ActionEvent e) {
    String name = getSelectedFilename();
    // only a bare name: the file stays inside the directory of the options
    if (name.length() == 0 || !new File(name).getName().equals(name)) {
      return;
    }
    if (saveMode) {
      // fehlende Endung ergaenzen
      if (!name.toLowerCase().endsWith(extension.toLowerCase())) {
        m_tfFileName.setText(name + extension);
      }
    } else if (!new File(directory, name).isFile()) {
      // zum Oeffnen nur vorhandene Dateien
      return;
    }
    // The extended name is already in the field at this point, so getSelectedFilename returns it
    // with its extension.
    finished = DIALOG_OK;
    dispose();
  }
}
