/*
 * Builds the SGBD generator's toolbar, form buttons and menus, hands them to a hosting framework
 * through the DiagFrameworkInterface getters and setters, and routes every user command through a
 * three-state machine. stateMachineExecute uses formularState (0 nothing loaded, 1 loaded
 * read-only, 2 loaded and being edited) to decide what an action code does, and calls the load,
 * save, generate, compile, zip or check helpers, all of which work on the shared DialogDirector.
 * stateMachineSetState then enables the matching controls and releases the file lock whenever
 * editing ends. Settings live in one Properties object that is read from the working directory and
 * written back on exit. The framework must supply the frame, scroll pane, status labels and global
 * menu items before continueApplication or any load action runs, because setGlobalMenuItems is
 * what creates the recent-file list.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.framework.DiagFrameworkInterface;
import com.pribevel.diagtools.helpsystem.IHelpSystem;
import com.pribevel.diagtools.pabdgenerator.gui.Message_Warnung;
import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorConst;
import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude;
import com.pribevel.diagtools.sgbdgenerator.base.UserTableInclude;
import com.pribevel.diagtools.sgbdgenerator.check.ImanCheck;
import com.pribevel.diagtools.sgbdgenerator.compiler.B2vGenerator;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.FileUpdate;
import com.pribevel.diagtools.sgbdgenerator.editor.Lock;
import com.pribevel.diagtools.sgbdgenerator.packaging.Fingerprint;
import com.pribevel.diagtools.sgbdgenerator.packaging.MailVersenden;
import com.pribevel.diagtools.sgbdgenerator.packaging.ZipDatenZugriff;
import com.pribevel.diagtools.sgbdgenerator.packaging.ZipUnzip;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Zentralmodul für die GUI
 */
public class MainFrame implements DiagFrameworkInterface
{
  /**
   * Shared settings store for the whole tool. getProperty turns missing keys into empty strings,
   * and saveProperties writes the complete set back, including keys changed through setProperty.
   * The same object is also handed to RecentFiles in setGlobalMenuItems.
   */
  private Properties sgbdProperties = new Properties();
  private boolean openOptionDialog = false; // wird gesetzt, wenn das Arbeitsverzeichnis neu angelegt wurde
  /**
   * Every load, save, generate and formular lookup goes through this director. The constructor
   * gives it a back reference to this frame before anything else is built.
   */
  private DialogDirector      director;
  /**
   * Holds the formular currently shown in the scroll pane's viewport, together with the form
   * button that opened it. showFormular swaps both, continueApplication clicks the button again,
   * and showContextHelp reads its help ID.
   */
  private Formular            formular = null;
  private JButton             formularButton = null;
  /**
   * Stays null until the framework calls setDiagFrameworkFrame, so getFrame returns null before
   * then.
   */
  private JFrame              frame = null;
  /**
   * Created at the end of init. createLockfile acquires it on the way into state 2, and
   * stateMachineSetState releases it whenever the state leaves 2.
   */
  private Lock                lock;
  /**
   * Stays null until setGlobalMenuItems runs. Every successful load or save branch in
   * stateMachineExecute calls insertRecentfile on it, so those actions need that call to have
   * happened first.
   */
  private RecentFiles         recentfiles;
  private SgbdGeneratorUtil   util = new SgbdGeneratorUtil();
  /**
   * Current state of the machine: 0 means no SGBD, 1 means loaded read-only and 2 means loaded for
   * editing with a lock held. It starts at 0, so the constructor's first stateMachineSetState(0)
   * releases no lock.
   */
  private int                 formularState = SgbdGeneratorConst.STATE_INIT_MODE;
  /**
   * Reset at the start of every loadSgbdXml and set true only when the loaded SGBD was converted
   * to the current muster version. stateMachineExecute reads it right after a load; when it is
   * true, the machine goes straight to state 2 with a lock so the converted data can be saved.
   */
  private boolean             loadSgbdWithConvert = false;
  /**
   * Stays false until the first continueApplication finishes, so the install notes are offered
   * automatically only on that first call.
   */
  private boolean             applicationRun = false;
  //Text fuer Leiste am unteren Rand des Hauptfensters
  JLabel      m_lbSgbdName           = new JLabel();
  /**
   * These status-line labels are replaced by the framework's own labels in the matching
   * setDiagFrameworkStatusLabel methods. After that, setSgbdName and the other setters write into
   * the framework's labels.
   */
  JLabel      m_lbMusterSgbdName     = new JLabel();
  JLabel      m_lbMusterSgbdVersion  = new JLabel();
  JLabel      m_lbProgessIndicator   = new JLabel();
  JLabel      m_lbReferenzModus      = new JLabel();
  //Variablen fuer Toolbar
  Vector      toolbar                = new Vector();
  /**
   * Each toolbar button's action listener sends a fixed action code to stateMachineExecute, and
   * stateMachineSetState switches the buttons on or off for each state.
   */
  JButton     toolbarButtonNew       = new JButton();
  JButton     toolbarButtonLoad      = new JButton();
  JButton     toolbarButtonSave      = new JButton();
  JButton     toolbarButtonGenerate  = new JButton();
  JButton     toolbarButtonCompile   = new JButton();
  JButton     toolbarButtonZip       = new JButton();
  JButton     toolbarButtonUnzip     = new JButton();
  JButton     toolbarButtonLock      = new JButton();
  JButton     toolbarButtonCheck     = new JButton();
  JButton     toolbarButtonEdit      = new JButton();
  //Variablen fuer Formularbutton
  Vector      formbar                = new Vector();
  /**
   * Each of the eight form buttons opens one formular through showFormular. The selected button is
   * drawn black on white and the others white on gray.
   */
  JButton     formbarButton1         = new JButton();
  JButton     formbarButton2         = new JButton();
  JButton     formbarButton3         = new JButton();
  JButton     formbarButton4         = new JButton();
  JButton     formbarButton5         = new JButton();
  JButton     formbarButton6         = new JButton();
  JButton     formbarButton7         = new JButton();
  JButton     formbarButton8         = new JButton();
  //Variablen fuer Menueleiste
  Vector      menubar                     = new Vector();
  /**
   * The menu items send the same action codes as the toolbar buttons, so a command behaves
   * identically whichever control triggers it.
   */
  JMenu       menuFile                    = new JMenu();
  JMenuItem   menuItemFileNew             = new JMenuItem();
  JMenuItem   menuItemFileLoad            = new JMenuItem();
  JMenuItem   menuItemFileSave            = new JMenuItem();
  JMenuItem   menuItemFileSaveAs          = new JMenuItem();
  JMenuItem   menuItemZip                 = new JMenuItem();
  JMenuItem   menuItemUnzip               = new JMenuItem();
  JMenuItem   menuItemFileMusterSgbd      = new JMenuItem();
  JMenuItem   menuItemFileExit            = new JMenuItem();
  JMenuItem   menuItemmostrecent0         = new JMenuItem();
  JMenuItem   menuItemmostrecent1         = new JMenuItem();
  JMenuItem   menuItemmostrecent2         = new JMenuItem();
  JMenuItem   menuItemmostrecent3         = new JMenuItem();
  JMenu       menuEdit                    = new JMenu();
  JMenu       menuBearbeitenFormular      = new JMenu();
  JMenuItem   menuItemFormularKopfdaten   = new JMenuItem();
  JMenuItem   menuItemFormularHistorie    = new JMenuItem();
  JMenuItem   menuItemFormularKonstanten  = new JMenuItem();
  JMenuItem   menuItemFormularStandardIncludes  = new JMenuItem();
  JMenuItem   menuItemFormularUserIncludes      = new JMenuItem();
  JMenuItem   menuItemFormularTables            = new JMenuItem();
  JMenuItem   menuItemUserTables                = new JMenuItem();
  JMenuItem   menuItemStatusSteuernJobs         = new JMenuItem();
  JMenuItem   menuItemBearbeitenSperren         = new JMenuItem();
  JMenuItem   menuItemImportTable               = new JMenuItem();
  JMenuItem   menuItemExportTable               = new JMenuItem();
  JMenu       menuGenerate            = new JMenu();
  JMenuItem   menuItemGenerateGenerate = new JMenuItem();
  JMenuItem   menuItemGenerateCompile = new JMenuItem();
  JMenuItem   menuItemGenerateCheck   = new JMenuItem();
  JMenu       menuOption              = new JMenu();
  JMenuItem   menuItemExtrasOptions   = new JMenuItem();
  JMenuItem   menuItemUpdateMusterDateien   = new JMenuItem();
  JMenuItem   menuItemUpdateStandardIncludes   = new JMenuItem();
  JMenu       menuHelp             = new JMenu();
  JMenuItem   menuHelpAbout        = new JMenuItem();
  JMenuItem   menuHelpInstallNotes        = new JMenuItem();
  /**
   * Stays null until setDiagFrameworkScrollPane runs. showFormular adds formulars to its viewport,
   * so this must be set before the first form button is clicked; continueApplication clicks one.
   */
  JScrollPane scrollPaneFormular   = null;

  /**
   * Set only by setHelpSystem, and showContextHelp calls it without a check, so that setter must
   * run before context help is requested.
   */
  private JButton             toolbarButtonHelp = new JButton();
  private IHelpSystem         hs     = null;

  /**
   * Wires the director back to this frame, loads the settings, builds all controls and puts the
   * machine into state 0. The director and the Lock are created here; the window, scroll pane and
   * labels come later from the framework.
   */
  public MainFrame()
  {
    // Order matters: the director must exist before init, because init passes it to the Lock
    // constructor. State 0 is set last, so stateMachineSetState can call director.lockFormular on
    // a fully built frame.
    try
    {
      //Director instanzieren
      director = new DialogDirector();

      // das mainFrame am Direktor setzen
      director.setFrame(this);
      // als Parent für alle JOptionPane (showInformation etc.) das Mainframe verwenden

      JOptionPane.setRootFrame(getFrame());

      //Properties initialisieren
      loadProperties();
      //Graphical User Interface initialisieren
      init();
      //Topbar und Statuszeile anzeigen
      director.showSgbd();
      director.showTitle();
      // Status setzen: keine SGBD geladen
      stateMachineSetState(SgbdGeneratorConst.STATE_INIT_MODE);
    }
    catch(Exception e)
    {
      // Failures are only printed. The constructor still returns normally, so a caller cannot tell
      // that part of the setup was skipped.
      e.printStackTrace();
    }
  }

  //Graphisches Userinterface initialisieren
  private void init()
  {
    // Creates and configures every control but places none of them in a window; the framework
    // fetches them through getDiagFrameworkToolbar, getDiagFrameworkFormbar and
    // getDiagFrameworkMenuBar. Icons are loaded as class-path resources. A missing image makes
    // getResource return null, the ImageIcon constructor then throws, and the constructor's catch
    // reports it.
    System.out.println("SgbdGenerator.Mainframe.init() aufgerufen");
    //Toolbarbutton SGBD Neu
    toolbarButtonNew.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/newfile.gif")));
    toolbarButtonNew.setText("Neue SGBD");
    toolbarButtonNew.setVerticalAlignment(SwingConstants.BOTTOM);
    toolbarButtonNew.setVerticalTextPosition(SwingConstants.BOTTOM);
    toolbarButtonNew.setBorder(BorderFactory.createRaisedBevelBorder());
    toolbarButtonNew.setMaximumSize(new Dimension(100, 45));
    toolbarButtonNew.setMinimumSize(new Dimension(100, 45));
    toolbarButtonNew.setPreferredSize(new Dimension(100, 45));
    toolbarButtonNew.setToolTipText("neue SGBD (XML-Format) erstellen");
    toolbarButtonNew.setBorderPainted(false);
    toolbarButtonNew.setFocusPainted(false);
    toolbarButtonNew.setHorizontalTextPosition(SwingConstants.CENTER);
    toolbarButtonNew.setVerticalAlignment(SwingConstants.BOTTOM);
    toolbarButtonNew.setVerticalTextPosition(SwingConstants.BOTTOM);
    // The border is painted only while the pointer is over the button, giving a flat toolbar look.
    // The same pair of listeners is repeated on every toolbar button below.
    toolbarButtonNew.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        toolbarButtonNew.setBorderPainted(true);
      }
      public void mouseExited(MouseEvent e) {
        toolbarButtonNew.setBorderPainted(false);
      }
    });
    toolbarButtonNew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Action code 1 means "new". menuItemFileNew sends the same code.
        stateMachineExecute(SgbdGeneratorConst.ACTION_NEW_SGBD);
      }
    });
    //Toolbarbutton SGBD Laden
    toolbarButtonLoad.setBorder(BorderFactory.createRaisedBevelBorder());
    toolbarButtonLoad.setMaximumSize(new Dimension(100, 45));
    toolbarButtonLoad.setMinimumSize(new Dimension(100, 45));
    toolbarButtonLoad.setPreferredSize(new Dimension(100, 45));
    toolbarButtonLoad.setToolTipText("bestehende SGBD (XML-Format) \u00F6ffnen");
    toolbarButtonLoad.setBorderPainted(false);
    toolbarButtonLoad.setFocusPainted(false);
    toolbarButtonLoad.setHorizontalTextPosition(SwingConstants.CENTER);
    toolbarButtonLoad.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/openfile.gif")));
    toolbarButtonLoad.setText("SGBD \u00F6ffnen");
    toolbarButtonLoad.setVerticalAlignment(SwingConstants.BOTTOM);
    toolbarButtonLoad.setVerticalTextPosition(SwingConstants.BOTTOM);
    toolbarButtonLoad.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Action code 2 means "load with file dialog". loadSgbdXml receives null later, which
        // opens the dialog.
        stateMachineExecute(SgbdGeneratorConst.ACTION_LOAD_SGBD);
      }
    });
    toolbarButtonLoad.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        toolbarButtonLoad.setBorderPainted(true);
      }
      public void mouseExited(MouseEvent e) {
        toolbarButtonLoad.setBorderPainted(false);
      }
    });
    //Toolbarbutton Entsperren
    toolbarButtonEdit.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/locked.gif")));
    toolbarButtonEdit.setText("Entsperren");
    toolbarButtonEdit.setToolTipText("Formular entsperren zum \u00C4ndern bzw. \u00C4nderungen speichern");
    toolbarButtonEdit.setVerticalAlignment(SwingConstants.BOTTOM);
    toolbarButtonEdit.setVerticalTextPosition(SwingConstants.BOTTOM);
    toolbarButtonEdit.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        toolbarButtonEdit.setBorderPainted(true);
      }
      public void mouseExited(MouseEvent e) {
        toolbarButtonEdit.setBorderPainted(false);
      }
    });
    toolbarButtonEdit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 3 means two things depending on the state. In state 1 it unlocks the SGBD
        // (editSgbdXml followed by a lock); in state 2 it saves like code 4. That is why
        // stateMachineSetState relabels this button "SGBD speichern" in state 2.
        stateMachineExecute(SgbdGeneratorConst.ACTION_EDIT_SGBD);
      }
    });
    toolbarButtonEdit.setBorder(BorderFactory.createRaisedBevelBorder());
    toolbarButtonEdit.setMaximumSize(new Dimension(100, 45));
    toolbarButtonEdit.setMinimumSize(new Dimension(100, 45));
    toolbarButtonEdit.setPreferredSize(new Dimension(100, 45));
    toolbarButtonEdit.setBorderPainted(false);
    toolbarButtonEdit.setFocusPainted(false);
    toolbarButtonEdit.setHorizontalTextPosition(SwingConstants.CENTER);
    //Toolbarbutton SGBD Generieren
    toolbarButtonGenerate.setBorder(BorderFactory.createRaisedBevelBorder());
    toolbarButtonGenerate.setMaximumSize(new Dimension(130, 45));
    toolbarButtonGenerate.setMinimumSize(new Dimension(130, 45));
    toolbarButtonGenerate.setPreferredSize(new Dimension(130, 45));
    toolbarButtonGenerate.setToolTipText("SGBD (B2S Format) generieren");
    toolbarButtonGenerate.setBorderPainted(false);
    toolbarButtonGenerate.setFocusPainted(false);
    toolbarButtonGenerate.setHorizontalTextPosition(SwingConstants.CENTER);
    toolbarButtonGenerate.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/generate.gif")));
    toolbarButtonGenerate.setText("SGBD generieren");
    toolbarButtonGenerate.setVerticalAlignment(SwingConstants.BOTTOM);
    toolbarButtonGenerate.setVerticalTextPosition(SwingConstants.BOTTOM);
    toolbarButtonGenerate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 6 generates. In state 1 it generates directly; in state 2 it saves first and then
        // generates.
        stateMachineExecute(SgbdGeneratorConst.ACTION_GENERATE_SGBD);
      }
    });
    toolbarButtonGenerate.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        toolbarButtonGenerate.setBorderPainted(true);
      }
      public void mouseExited(MouseEvent e) {
        toolbarButtonGenerate.setBorderPainted(false);
      }
  });
    //Toolbarbutton Compilieren
    toolbarButtonCompile.setBorder(BorderFactory.createRaisedBevelBorder());
    toolbarButtonCompile.setMaximumSize(new Dimension(130, 45));
    toolbarButtonCompile.setMinimumSize(new Dimension(130, 45));
    toolbarButtonCompile.setPreferredSize(new Dimension(130, 45));
    toolbarButtonCompile.setToolTipText("SGBD mit Best2Win compilieren");
    toolbarButtonCompile.setBorderPainted(false);
    toolbarButtonCompile.setFocusPainted(false);
    toolbarButtonCompile.setHorizontalTextPosition(SwingConstants.CENTER);
    toolbarButtonCompile.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/compile.gif")));
    toolbarButtonCompile.setText("SGBD compilieren");
    toolbarButtonCompile.setVerticalAlignment(SwingConstants.BOTTOM);
    toolbarButtonCompile.setVerticalTextPosition(SwingConstants.BOTTOM);
    toolbarButtonCompile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 7 is handled only in state 1. stateMachineExecute ignores it in states 0 and 2,
        // where the button is also disabled.
        stateMachineExecute(SgbdGeneratorConst.ACTION_COMPILE_SGBD);
      }
    });
    toolbarButtonCompile.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        toolbarButtonCompile.setBorderPainted(true);
      }
      public void mouseExited(MouseEvent e) {
        toolbarButtonCompile.setBorderPainted(false);
      }
    });
    //Toolbarbutton Check
    toolbarButtonCheck.setHorizontalTextPosition(SwingConstants.CENTER);
    toolbarButtonCheck.setFocusPainted(false);
    toolbarButtonCheck.setBorderPainted(false);
    toolbarButtonCheck.setToolTipText("Richtlinien-Check durchf\u00FChren");
    toolbarButtonCheck.setPreferredSize(new Dimension(100, 45));
    toolbarButtonCheck.setMinimumSize(new Dimension(100, 45));
    toolbarButtonCheck.setMaximumSize(new Dimension(100, 45));
    toolbarButtonCheck.setBorder(BorderFactory.createRaisedBevelBorder());
    toolbarButtonCheck.setVerticalTextPosition(SwingConstants.BOTTOM);
    toolbarButtonCheck.setVerticalAlignment(SwingConstants.BOTTOM);
    toolbarButtonCheck.setText("Richtlinien-Check");
    toolbarButtonCheck.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/imancheck.gif")));
    toolbarButtonCheck.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        toolbarButtonCheck.setBorderPainted(true);
      }
      public void mouseExited(MouseEvent e) {
        toolbarButtonCheck.setBorderPainted(false);
      }
    });
    toolbarButtonCheck.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 13 runs the guideline check and, like compile, is handled only in state 1.
        stateMachineExecute(SgbdGeneratorConst.ACTION_CHECK_SGBD);
      }
    });
    //Toolbarbutton Zip
    toolbarButtonZip.setHorizontalTextPosition(SwingConstants.CENTER);
    toolbarButtonZip.setFocusPainted(false);
    toolbarButtonZip.setBorderPainted(false);
    toolbarButtonZip.setToolTipText("Dateien verpacken");
    // The listener below ignores this action command and sends code 8 directly.
    toolbarButtonZip.setActionCommand("Zip");
    toolbarButtonZip.setPreferredSize(new Dimension(100, 45));
    toolbarButtonZip.setMinimumSize(new Dimension(100, 45));
    toolbarButtonZip.setMaximumSize(new Dimension(100, 45));
    toolbarButtonZip.setBorder(BorderFactory.createRaisedBevelBorder());
    toolbarButtonZip.setVerticalTextPosition(SwingConstants.BOTTOM);
    toolbarButtonZip.setVerticalAlignment(SwingConstants.BOTTOM);
    toolbarButtonZip.setText("Zip");
    toolbarButtonZip.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/Zip.gif")));
    toolbarButtonZip.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        toolbarButtonZip.setBorderPainted(true);
      }
      public void mouseExited(MouseEvent e) {
        toolbarButtonZip.setBorderPainted(false);
      }
    });
    toolbarButtonZip.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 8 packs the data and is handled only in state 1.
        stateMachineExecute(SgbdGeneratorConst.ACTION_ZIP_SGBD);
      }
    });
    //Toolbarbutton Unzip
    toolbarButtonUnzip.setHorizontalTextPosition(SwingConstants.CENTER);
    toolbarButtonUnzip.setFocusPainted(false);
    toolbarButtonUnzip.setBorderPainted(false);
    toolbarButtonUnzip.setToolTipText("Dateien auspacken");
    toolbarButtonUnzip.setPreferredSize(new Dimension(100, 45));
    toolbarButtonUnzip.setMinimumSize(new Dimension(100, 45));
    toolbarButtonUnzip.setMaximumSize(new Dimension(100, 45));
    toolbarButtonUnzip.setBorder(BorderFactory.createRaisedBevelBorder());
    toolbarButtonUnzip.setVerticalTextPosition(SwingConstants.BOTTOM);
    toolbarButtonUnzip.setVerticalAlignment(SwingConstants.BOTTOM);
    toolbarButtonUnzip.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/unzip.gif")));
    toolbarButtonUnzip.setText("Unzip");
    toolbarButtonUnzip.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        toolbarButtonUnzip.setBorderPainted(true);
      }
      public void mouseExited(MouseEvent e) {
        toolbarButtonUnzip.setBorderPainted(false);
      }
    });
    toolbarButtonUnzip.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 9 unpacks and is handled in every state. In state 2, forceSaveXml first offers to
        // save the current edits.
        stateMachineExecute(SgbdGeneratorConst.ACTION_UNZIP_SGBD);
      }
    });
    //Button zur Toolbar hinzufuegen
    toolbar.add(toolbarButtonNew);
    // The order of additions is the order of the vector the framework receives from
    // getDiagFrameworkToolbar.
    toolbar.add(toolbarButtonLoad);
    toolbar.add(toolbarButtonEdit);
    toolbar.add(toolbarButtonGenerate);
    toolbar.add(toolbarButtonCompile);
    toolbar.add(toolbarButtonCheck);
    toolbar.add(toolbarButtonZip);
    toolbar.add(toolbarButtonUnzip);
    //Button formbarButton1
    TitledBorder titledBorder1 = new TitledBorder("");
    // One TitledBorder with an empty title and one folder icon are shared by all eight form
    // buttons.
    ImageIcon    imagefolder = new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/folder.gif"));
    formbarButton1.setBackground(Color.gray);
    formbarButton1.setForeground(Color.white);
    formbarButton1.setBorder(titledBorder1);
    formbarButton1.setToolTipText("SGBD Kopfdaten bearbeiten");
    formbarButton1.setFocusPainted(false);
    formbarButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    formbarButton1.setIcon(imagefolder);
    formbarButton1.setText("Kopfdaten");
    formbarButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    formbarButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Each form button passes itself to showFormular so it can be highlighted. The F-key menu
        // items under "SGBD Formular bearbeiten" reuse the same button and formular pairs, so the
        // highlight moves consistently.
        showFormular(formbarButton1, director.getFormularHead());
      }
    });
    //Button formbarButton2
    formbarButton2.setBackground(Color.gray);
    formbarButton2.setForeground(Color.white);
    formbarButton2.setBorder(titledBorder1);
    formbarButton2.setToolTipText("SGBD Historiedaten bearbeiten");
    formbarButton2.setFocusPainted(false);
    formbarButton2.setHorizontalTextPosition(SwingConstants.CENTER);
    formbarButton2.setIcon(imagefolder);
    formbarButton2.setText("Historie");
    formbarButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
    formbarButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton2, director.getFormularHistory());
      }
    });
    //Button formbarButton3
    formbarButton3.setBackground(Color.gray);
    formbarButton3.setForeground(Color.white);
    formbarButton3.setBorder(titledBorder1);
    formbarButton3.setToolTipText("SGBD Konstanten bearbeiten");
    formbarButton3.setFocusPainted(false);
    formbarButton3.setHorizontalTextPosition(SwingConstants.CENTER);
    formbarButton3.setIcon(imagefolder);
    formbarButton3.setText("Konstanten");
    formbarButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
    formbarButton3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton3, director.getFormularConstants());
      }
    });
    //Button formbarButton4
    formbarButton4.setBackground(Color.gray);
    formbarButton4.setForeground(Color.white);
    formbarButton4.setBorder(titledBorder1);
    formbarButton4.setToolTipText("SGBD allgemeine Jobs bearbeiten");
    formbarButton4.setFocusPainted(false);
    formbarButton4.setHorizontalTextPosition(SwingConstants.CENTER);
    formbarButton4.setIcon(imagefolder);
    formbarButton4.setText("Standardjobs");
    formbarButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
    formbarButton4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton4, director.getFormularStandardIncludes());
      }
    });
    //Button formbarButton5
    formbarButton5.setBackground(Color.gray);
    formbarButton5.setForeground(Color.white);
    formbarButton5.setBorder(titledBorder1);
    formbarButton5.setToolTipText("Externe Daten (Jobs und Tabellen) inkludieren");
    formbarButton5.setFocusPainted(false);
    formbarButton5.setHorizontalTextPosition(SwingConstants.CENTER);
    formbarButton5.setIcon(imagefolder);
    formbarButton5.setText("Externe Daten");
    formbarButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
    formbarButton5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton5, director.getFormularUserIncludes());
      }
    });
    //Button formbarButton6
    formbarButton6.setBackground(Color.gray);
    formbarButton6.setForeground(Color.white);
    formbarButton6.setBorder(titledBorder1);
    formbarButton6.setToolTipText("Standardtabellen bearbeiten");
    formbarButton6.setFocusPainted(false);
    formbarButton6.setHorizontalTextPosition(SwingConstants.CENTER);
    formbarButton6.setIcon(imagefolder);
    formbarButton6.setText("Standardtabellen");
    formbarButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
    formbarButton6.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {

        // Standard tables go through checkIsDS2 instead of straight to showFormular, because the
        // DS2 muster keeps its tables in the SG-specific formular.
        checkIsDS2();  // -->FORM[TABLES]
      }
    });
    //Button formbarButton7
    formbarButton7.setBackground(Color.gray);
    formbarButton7.setForeground(Color.white);
    formbarButton7.setBorder(titledBorder1);
    formbarButton7.setToolTipText("SGBD spezifische Tabellen bearbeiten");
    formbarButton7.setFocusPainted(false);
    formbarButton7.setHorizontalTextPosition(SwingConstants.CENTER);
    formbarButton7.setIcon(imagefolder);
    formbarButton7.setText("SG spezif. Tabellen");
    formbarButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
    formbarButton7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton7, director.getFormularUserTables());
      }
    });
    //Button formbarButton8
    formbarButton8.setBackground(Color.gray);
    formbarButton8.setForeground(Color.white);
    formbarButton8.setBorder(titledBorder1);
    formbarButton8.setToolTipText("Status- / Steuernjobs eingeben");
    formbarButton8.setFocusPainted(false);
    formbarButton8.setHorizontalTextPosition(SwingConstants.CENTER);
    formbarButton8.setIcon(imagefolder);
    formbarButton8.setText("Status- / Steuern");
    formbarButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
    formbarButton8.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton8, director.getFormularStatusSteuern());
      }
    });
    //Button zur Formbar hinzufuegen
    formbar.add(formbarButton1);
    formbar.add(formbarButton2);
    formbar.add(formbarButton3);
    formbar.add(formbarButton4);
    formbar.add(formbarButton5);
    formbar.add(formbarButton6);
    formbar.add(formbarButton7);
    formbar.add(formbarButton8);
    // Menueleiste
    // Menue Datei
    menuFile.setMnemonic('D');
    menuFile.setText("Datei");
    // Menuitem Datei Neu
    menuItemFileNew.setToolTipText("");
    menuItemFileNew.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/newfile.gif")));
    menuItemFileNew.setMnemonic('N');
    menuItemFileNew.setText("Neu...");
    menuItemFileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK, false));
    menuItemFileNew.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        stateMachineExecute(SgbdGeneratorConst.ACTION_NEW_SGBD);
      }
    });
    // Menuitem Datei Laden
    menuItemFileLoad.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/openfile.gif")));
    menuItemFileLoad.setMnemonic('F');
    menuItemFileLoad.setText("\u00D6ffnen...");
    menuItemFileLoad.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK, false));
    menuItemFileLoad.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        stateMachineExecute(SgbdGeneratorConst.ACTION_LOAD_SGBD);
      }
    });
    // Menuitem Datei Speichern
    menuItemFileSave.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/closefile.gif")));
    menuItemFileSave.setMnemonic('S');
    menuItemFileSave.setText("Speichern");
    menuItemFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
    menuItemFileSave.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        stateMachineExecute(SgbdGeneratorConst.ACTION_SAVE_SGBD);
      }
    });
    // Menuitem Datei Speichern Unter
    menuItemFileSaveAs.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/closefile.gif")));
    menuItemFileSaveAs.setMnemonic('U');
    menuItemFileSaveAs.setText("Speichern unter...");
    menuItemFileSaveAs.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)  {
        stateMachineExecute(SgbdGeneratorConst.ACTION_SAVEAS_SGBD);
      }
    });
    // Menuitem Datei Zip
    menuItemZip.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/Zip.gif")));
    menuItemZip.setText("Zip");
    menuItemZip.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)  {
        stateMachineExecute(SgbdGeneratorConst.ACTION_ZIP_SGBD);
      }
    });
    // Menuitem Datei Unzip
    menuItemUnzip.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/unzip.gif")));
    menuItemUnzip.setText("Unzip");
    menuItemUnzip.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)  {
        stateMachineExecute(SgbdGeneratorConst.ACTION_UNZIP_SGBD);
      }
    });
    // Menuitem Musterdatei waehlen
    menuItemFileMusterSgbd.setMnemonic('Z');
    menuItemFileMusterSgbd.setText("Muster-SGBD zuordnen");
    menuItemFileMusterSgbd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 10 assigns a new muster SGBD and is handled only in state 2, the only state in
        // which this item is enabled.
        stateMachineExecute(SgbdGeneratorConst.ACTION_ASSIGN_MUSTER_SGBD);
      }
    });
    // Menuitem Datei Beenden
    menuItemFileExit.setMnemonic('B');
    menuItemFileExit.setText("Beenden");
    menuItemFileExit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 0 means exit. This listener belongs to the item built here; setGlobalMenuItems may
        // swap in the framework's own exit item, which carries its own behaviour.
        stateMachineExecute(SgbdGeneratorConst.ACTION_EXIT_PROGRAM);
      }
    });
    // Menuitems zum Menue Datei hinzufuegen
    menuFile.add(menuItemFileNew);
    // setGlobalMenuItems later rebuilds this File menu with the same items plus an extra pair of
    // separators before the exit entry.
    menuFile.addSeparator();
    menuFile.add(menuItemFileLoad);
    menuFile.add(menuItemFileSave);
    menuFile.add(menuItemFileSaveAs);
    menuFile.addSeparator();
    menuFile.add(menuItemZip);
    menuFile.add(menuItemUnzip);
    menuFile.add(menuItemFileMusterSgbd);
    menuFile.add(menuItemFileExit);

    // Menue Bearbeiten
    menuEdit.setMnemonic('B');
    menuEdit.setText("Bearbeiten");
    // Menueuitem Formular bearbeiten
    menuBearbeitenFormular.setText("SGBD Formular bearbeiten");
    // Menuitem Kopfdaten
    menuItemFormularKopfdaten.setMnemonic('K');
    menuItemFormularKopfdaten.setText("Kopfdaten");
    // Function keys F3 to F9 and F11 (F10 is skipped) open the formulars in the same order as form
    // buttons 1 to 8.
    menuItemFormularKopfdaten.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
    menuItemFormularKopfdaten.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton1, director.getFormularHead());
      }
    });
    // Menuitem Historie
    menuItemFormularHistorie.setMnemonic('H');
    menuItemFormularHistorie.setText("Historie");
    menuItemFormularHistorie.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false));
    menuItemFormularHistorie.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton2, director.getFormularHistory());
      }
    });
    // Menuitem Konstanten
    menuItemFormularKonstanten.setMnemonic('O');
    menuItemFormularKonstanten.setText("Konstanten");
    menuItemFormularKonstanten.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
    menuItemFormularKonstanten.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton3, director.getFormularConstants());
      }
    });
    // Menuitem Standard-Jobs
    menuItemFormularStandardIncludes.setMnemonic('J');
    menuItemFormularStandardIncludes.setText("Standardjobs");
    menuItemFormularStandardIncludes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false));
    menuItemFormularStandardIncludes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton4, director.getFormularStandardIncludes());
      }
    });
    // Menuitem Externe Daten
    menuItemFormularUserIncludes.setMnemonic('S');
    menuItemFormularUserIncludes.setText("Externe Daten");
    menuItemFormularUserIncludes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
    menuItemFormularUserIncludes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton5, director.getFormularUserIncludes());
      }
    });
    // Menuitem Tabellen
    menuItemFormularTables.setMnemonic('T');
    menuItemFormularTables.setText("Standardtabellen");
    menuItemFormularTables.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false));
    menuItemFormularTables.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {

        checkIsDS2();  // -->FORM[TABLES]
      }
    });
    // Menuitem SG spez. Tabellen
    menuItemUserTables.setMnemonic('B');
    menuItemUserTables.setText("SG spez. Tabellen");
    menuItemUserTables.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
    menuItemUserTables.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton7, director.getFormularUserTables());
      }
    });
    // Menuitem Status-, Steuern
    menuItemStatusSteuernJobs.setMnemonic('S');
    menuItemStatusSteuernJobs.setText("Status/Steuern Jobs");
    menuItemStatusSteuernJobs.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, false));
    menuItemStatusSteuernJobs.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showFormular(formbarButton8, director.getFormularStatusSteuern());
      }
    });
    menuItemBearbeitenSperren.setMnemonic('E');
    menuItemBearbeitenSperren.setText("Entsperren");
    menuItemBearbeitenSperren.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        stateMachineExecute(SgbdGeneratorConst.ACTION_EDIT_SGBD);
      }
    });
    menuItemImportTable.setMnemonic('I');
    menuItemImportTable.setText("Import Tabelle");
    menuItemImportTable.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 11 imports a table and is handled only in state 2, where stateMachineExecute passes
        // an empty table target.
        stateMachineExecute(SgbdGeneratorConst.ACTION_IMPORT_TABLE);
      }
    });
    menuItemExportTable.setText("Export Tabelle");
    menuItemExportTable.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Code 12 exports a table and is handled in states 1 and 2 without changing the state.
        stateMachineExecute(SgbdGeneratorConst.ACTION_EXPORT_TABLE);
      }
    });
    // Menuitems Bearbeiten zum Menue hinzufuegen
    menuBearbeitenFormular.add(menuItemFormularKopfdaten);
    menuBearbeitenFormular.add(menuItemFormularHistorie);
    menuBearbeitenFormular.add(menuItemFormularKonstanten);
    menuBearbeitenFormular.add(menuItemFormularStandardIncludes);
    menuBearbeitenFormular.add(menuItemFormularUserIncludes);
    menuBearbeitenFormular.add(menuItemFormularTables);
    menuBearbeitenFormular.add(menuItemUserTables);
    menuBearbeitenFormular.add(menuItemStatusSteuernJobs);
    menuEdit.add(menuBearbeitenFormular);
    menuEdit.add(menuItemBearbeitenSperren);
    menuEdit.add(menuItemImportTable);
    menuEdit.add(menuItemExportTable);

    // Menue Generieren
    menuGenerate.setMnemonic('G');
    menuGenerate.setText("Generierung");
    // Item Generieren
    menuItemGenerateGenerate.setText("SGBD (B2S-Format) generieren");
    menuItemGenerateGenerate.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        stateMachineExecute(SgbdGeneratorConst.ACTION_GENERATE_SGBD);
      }
    });
    menuItemGenerateCompile.setText("SGBD compilieren");
    menuItemGenerateCompile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        stateMachineExecute(SgbdGeneratorConst.ACTION_COMPILE_SGBD);
      }
    });
    menuItemGenerateCheck.setText("SGBD Richtlinien-Check");
    menuItemGenerateCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        stateMachineExecute(SgbdGeneratorConst.ACTION_CHECK_SGBD);
      }
    });
    // Menuitems zum Menue Generieren hinzufuegen
    menuGenerate.add(menuItemGenerateGenerate);
    menuGenerate.add(menuItemGenerateCompile);
    menuGenerate.add(menuItemGenerateCheck);
    //Menue Optionen
    menuOption.setMnemonic('E');
    menuOption.setText("Extras");
    menuOption.setEnabled(true);
    menuItemExtrasOptions.setMnemonic('O');
    menuItemExtrasOptions.setText("Optionen");
    menuItemExtrasOptions.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        showOptionDialog();
      }
    });

    // Captured as final so the anonymous listeners below can hand this MainFrame to FileUpdate;
    // inside those listeners, "this" refers to the listener itself.
    final MainFrame thismainframe = this;
    menuItemUpdateMusterDateien.setText("Muster-SGBD Update");
    menuItemUpdateMusterDateien.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        FileUpdate musterSGBD = new FileUpdate( getFrame(), thismainframe );
        // FileUpdate picks what to update from this key. The two update items differ only in the
        // string they pass.
        musterSGBD.update("muster-sgbd");
      }
    });
    menuItemUpdateStandardIncludes.setText("Standard-Includes Update");
    menuItemUpdateStandardIncludes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        FileUpdate musterSGBD = new FileUpdate( getFrame(), thismainframe );
        musterSGBD.update("standard-includes");
      }
    });

    // Items zum Menue Optionen hinzufuegen
    menuOption.add(menuItemUpdateMusterDateien);
    menuOption.add(menuItemUpdateStandardIncludes);
    menuOption.add(menuItemExtrasOptions);
    // Menue Hilfe
    menuHelp.setMnemonic('H');
    menuHelp.setText("Hilfe");
    menuHelpAbout.setMnemonic('I');
    menuHelpAbout.setText("Info");
    menuHelpAbout.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        helpAbout();
      }
    });
    menuHelpInstallNotes.setText("Install-Notes");
    menuHelpInstallNotes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Passing true shows the notes regardless of the stored version; continueApplication
        // passes false.
        showInstallNotes( true );
      }
    });

    menuHelp.add(menuHelpAbout);
    menuHelp.add(menuHelpInstallNotes);

    //Meuue zur Menueleiste hinzufuegen
    menubar.add(menuFile);
    menubar.add(menuEdit);
    menubar.add(menuGenerate);
    menubar.add(menuOption);
    menubar.add(menuHelp);
    //Lockmanager erzeugen
    lock = new Lock(director, this);
  }

  /**
   * Log-Verzeichnis der Applikation
   * @return Pfad des Log-Verzeichnisses
   * @exception java.lang.SecurityException
   */
  public String getLogDir() throws SecurityException {
    // The log folder always sits under the working directory, for example
    // <user.home>/XBD-Generator/Log, and is created on demand. The result of mkdirs is not
    // checked, so the path is returned even when creation fails.
    String logDirname = getWorkingDir() +File.separator +"Log";
    File logDir = new File(logDirname);
    if (!logDir.exists()) {
      System.out.println("create directory " +logDir.getAbsolutePath());
      logDir.mkdirs();
    }
    return logDirname;
  }

  /**
   * Arbeitsverzeichnis der Applikation
   * @return Pfad des Arbeitsverzeichnisses
   * @exception java.lang.SecurityException
   */
  public String getWorkingDir() throws SecurityException {
    String result;

      // The working directory is always <user.home>/XBD-Generator. Even a caller that only wants
      // to read, such as loadProperties, creates it on first use and sets openOptionDialog.
      String userhome   = System.getProperty("user.home");

      //directory XBD-Generator
      File      proppath = new File(userhome +File.separator +"XBD-Generator");
      if (!proppath.exists()) {
        System.out.println("create directory " +proppath.getAbsolutePath());
        proppath.mkdirs();
        openOptionDialog = true;
      }
      // Returned as an absolute path. getLogDir and the properties file location both build on it.
      result = proppath.getAbsolutePath();
    return result;
  }

  /**
   * Properties aus Datei SgbdGenerator.properties im Arbeitsverzeichnis lesen,
   * ansonsten aus dem aktuellen Verzeichnis.
   */
  public void loadProperties() {

    try {
      // Looks in the working directory first and otherwise reads the file relative to the
      // process's current directory. If neither exists, the FileNotFoundException is only logged
      // and sgbdProperties stays empty, so every getProperty returns an empty string and
      // continueApplication later opens the options dialog.
      String userhome   = getWorkingDir();
      File      propfile = new File(userhome+File.separator+"SgbdGenerator.properties");
      if (propfile.exists()) {
        System.out.println("load SgbdGenerator.properties from " +userhome);
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(propfile));
        try { sgbdProperties.load(in); } finally { in.close(); }
      }
      else {
        // Properties aus Datei auslesen
        System.out.println("load SgbdGenerator.properties");
        BufferedInputStream in = new BufferedInputStream(new FileInputStream("SgbdGenerator.properties"));
        try { sgbdProperties.load(in); } finally { in.close(); }
      }
    }
    catch (java.lang.SecurityException e) {
      System.out.println("Exception in function loadProperties(): not allowed to create directory");
    } catch (FileNotFoundException e) {
      System.out.println("Exception in function loadProperties(): file not found");
    } catch (IOException e) {
      System.out.println("Exception in function loadProperties(): io");
    }
  }

  /**
   * dynamisch geänderte properties sichern
   */
  public void saveProperties() {
    try {
      String userhome = getWorkingDir();
      File propfile = new File(userhome+File.separator+"SgbdGenerator.properties");
      System.out.println("save SgbdGenerator.properties in " +userhome);
      // Stamps the running version before storing, and showInstallNotes compares against this
      // stamp on the next start. store rewrites the whole file from the in-memory set.
      sgbdProperties.setProperty("Application.Version", "2.3.3");
      BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(propfile));
      try { sgbdProperties.store(out,"SgbdGenerator-Prototyp (Properties)"); } finally { out.close(); }
    }
    catch (Exception e) {
      // Errors are shown in a dialog and not rethrown, so exitProgramm still returns true and the
      // exit continues.
      util.ErrorInfoDialog("saveProperties (Exception)", e.getMessage(), "[keine Empfehlung vorhanden]");
    }
  }

  /**
   * Parameter aus property-Liste der Applikation abrufen
   *
   * @param key Schlüsselname im property-Raum
   * @return Wert des Parameters bzw. "" (leerer String)
   */
  public String getProperty(String key) {
    // Missing keys come back as an empty string, never null, so callers can call equals on the
    // result directly.
    String result = sgbdProperties.getProperty(key, null);
    if (result == null) result = "";
    return result;
  }

  /**
   * property aendern (lokal innnerhalb der Applikation)
   * @param key Schluessel von dem Property
   * @param value Wert von dem Property
   */
  public void setProperty(String key, String value) {
    // The change lives only in memory until saveProperties writes the set on exit.
    sgbdProperties.setProperty(key, value);
  }

  /**
   * Pfad plus trailing Separator
   *
   * @param pathproperty Pfadparameter in der properties-Datei
   * @return Pfadstring aus der properties-Datei plus trailing Separator
   */
  public String getFilePath(String pathproperty) {
      // Returns the configured directory with one trailing separator. Only for
      // Option.SpezIncludePath in reference mode is a per-SGBD subfolder added. Example: path
      // D:\inc with SGBD file D:\xml\Foo.xml gives D:\inc\Foo\; in every other case it gives
      // D:\inc\. An unset key yields just the separator.
      String path = getProperty(pathproperty);
      if (pathproperty.equals("Option.SpezIncludePath") && getProperty("Option.AnwenderModus").equals("***BMW_REFERENZ***")) {
        // ex. E65_525d_ECO_0248.xml ==> E65_525d_ECO_0248
        String sgbdName = director.getSgbdFile().getAbsolutePath();
        // With no dot in the path, lastIndexOf returns -1 and substring(0, -1) throws, which is
        // caught here, so the full path is kept unchanged.
        try { sgbdName = sgbdName.substring(0, sgbdName.lastIndexOf(".")); }
        catch (IndexOutOfBoundsException e) { ; }
        // With no separator, lastIndexOf returns -1 and the start index becomes 0, so the whole
        // name is kept and no exception occurs.
        try { sgbdName = sgbdName.substring(sgbdName.lastIndexOf(File.separator) + 1); }
        catch (IndexOutOfBoundsException e) { ; }
        path = path +File.separator + sgbdName +File.separator;
      }
      else
        path = path +File.separator;
      return path;
  }

  /**
   * Function for processing about help
   */
  public void helpAbout()
  {
    MainFrame_Infodialog dlg = new MainFrame_Infodialog(getFrame());
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getFrame().getSize();
    Point loc = getFrame().getLocation();
    // Centres the dialog over the frame. Example: a 800x600 frame at (100,50) and a 400x200 dialog
    // give (800-400)/2+100 = 300 and (600-200)/2+50 = 250.
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  /**
   * Action, wenn ein Formularbutton angeklickt wurde
   * @param button Button
   * @param formular Formular
   */
  private void showFormular(JButton button, Formular formular)
  {
    // alle Tabellen updaten
    director.updateAllTables();

    // updateAllTables has already run, so edits in the outgoing formular are committed before it
    // leaves the viewport. The previous button is reset to gray only if one was recorded.
    if (this.formular != null)
    {
      scrollPaneFormular.getViewport().remove(this.formular);
      if (formularButton != null)
      {
        formularButton.setBackground(Color.gray);
        formularButton.setForeground(Color.white);
      }
    }
    this.formular = formular;
    // The new formular is added to the viewport before showFormular() is called on it, so it is
    // already the visible view when it refreshes.
    scrollPaneFormular.getViewport().add(this.formular);
    this.formular.showFormular();
    button.setBackground(Color.white);
    button.setForeground(Color.black);
    // The remembered button is the one continueApplication clicks and the one showContextHelp
    // reads its help ID from.
    formularButton = button;

    director.getMediatorHead().show();
  }

  /**
   * Standardtabellen anzeigen; bei Muster-SGBD DS2 nur Hinweis ausgeben
   */
  public void checkIsDS2()
  {
    try {
      // If the actual SGBD's muster name is Muster_DS2.xml, only an info dialog appears and the
      // current formular stays. Otherwise the standard-tables formular opens.
      if (!director.getActualSgbd().getMusterSgbdName().equals("Muster_DS2.xml")) {
        this.showFormular(formbarButton6, director.getFormularTables());
      }
      else
        util.UserInfoDialog("Beim Diagnoseprotokoll DS2 werden alle Tabellen über das Menü \"SG spezif. Tabellen\" bearbeitet");
    }
    catch (NullPointerException e) {
      // A NullPointerException, for example when no SGBD or no muster name is available yet, falls
      // back to opening the standard-tables formular.
      this.showFormular(formbarButton6, director.getFormularTables());
    }
  }

  /**
   * Fuehrt die Aktion abhaengig vom aktuellen Formularzustand aus
   * @param action Aktion (0 Beenden, 1 Neu, 2 Laden, 3 Entsperren, 4 Speichern, 5 Speichern unter,
   *        6 Generieren, 7 Compilieren, 8 Zip, 9 Unzip, 10 Muster zuordnen, 11 Import, 12 Export,
   *        13 Richtlinien-Check, 14 zuletzt geoeffnete Datei laden)
   */
  public void stateMachineExecute(int action)
  {
    // Dispatches on state first, then on action. Pairs without a case fall into default and do
    // nothing; for example, code 7 in state 2 is ignored. A state change happens only when the
    // helper returns true, so a cancelled dialog leaves the state as it was.
    switch (formularState)
    {
      case SgbdGeneratorConst.STATE_INIT_MODE :  // keine SGBD geladen
        switch (action)
        {
          case SgbdGeneratorConst.ACTION_EXIT_PROGRAM :
            if (exitProgramm() && exitProgramm())
              stateMachineSetState(SgbdGeneratorConst.STATE_INIT_MODE);
            break;
          case SgbdGeneratorConst.ACTION_NEW_SGBD :
            // Both steps must succeed. If the new SGBD is created but the lock fails, the state
            // stays 0 even though the director now holds the new data.
            if (newSgbdXml() && createLockfile())
              stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
            break;
          case SgbdGeneratorConst.ACTION_LOAD_SGBD :
            // After a load, state 2 with a lock is chosen only when loadSgbdWithConvert is set. A
            // file built on an older muster version is converted and opened for editing, while a
            // current file opens read-only in state 1. Because && short-circuits, createLockfile
            // runs only in the convert case, and a failed lock falls back to state 1.
            if (loadSgbdXml(null))
            {
              recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
              if (loadSgbdWithConvert && createLockfile())
                stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
              else
                stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            }
            break;
          case SgbdGeneratorConst.ACTION_UNZIP_SGBD :
            // From state 0, unzipping always ends in state 1, because unZipData returns true in
            // every case.
            if (unZipData())
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            break;
          case SgbdGeneratorConst.ACTION_LOAD_RECENTFILE :
            // Code 14 loads the entry selected in the recent-files menu and then follows the same
            // convert, lock and state rules as code 2.
            if (loadRecentFile())
            {
              recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
              if (loadSgbdWithConvert && createLockfile())
                stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
              else
                stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            }
            break;
          default:
            break;
        }
        break;
      case SgbdGeneratorConst.STATE_SHOW_MODE :  // SGBD geladen (gesperrt)
        switch (action)
        {
          case SgbdGeneratorConst.ACTION_EXIT_PROGRAM :
            // Leaving from state 1 needs no save prompt, since nothing can have been edited there.
            if (exitProgramm())
              stateMachineSetState(SgbdGeneratorConst.STATE_INIT_MODE);
            break;
          case SgbdGeneratorConst.ACTION_NEW_SGBD :
            if (newSgbdXml() && createLockfile())
              stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
            break;
          case SgbdGeneratorConst.ACTION_EDIT_SGBD :
            // Unlocking first reloads the file if it changed on disk, then takes the lock. If the
            // reload or the lock fails, the SGBD stays read-only in state 1.
            if (editSgbdXml() && createLockfile())
              stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
            break;
          case SgbdGeneratorConst.ACTION_LOAD_SGBD :
            if (loadSgbdXml(null))
            {
              recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
              if (loadSgbdWithConvert && createLockfile())
                stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
              else
                stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            }
            break;
          case SgbdGeneratorConst.ACTION_SAVEAS_SGBD :
            // Save-as in state 1 writes the read-only content under a new name and stays
            // read-only.
            if (saveSgbdXmlAs())
            {
              recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            }
            break;
          case SgbdGeneratorConst.ACTION_GENERATE_SGBD :
            // Generating from state 1 uses the SGBD without saving. The repeated
            // stateMachineSetState(1) only re-applies the control settings.
            if (generateSgbdB2s())
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            break;
          case SgbdGeneratorConst.ACTION_COMPILE_SGBD :
            if (compileSgbd())
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            break;
          case SgbdGeneratorConst.ACTION_ZIP_SGBD :
            if (zipData())
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            break;
          case SgbdGeneratorConst.ACTION_UNZIP_SGBD :
            if (unZipData())
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            break;
          case SgbdGeneratorConst.ACTION_EXPORT_TABLE :
            // Export shows its dialog and never changes the state.
            exportTable();
            break;
          case SgbdGeneratorConst.ACTION_CHECK_SGBD :
            if (checkSgbd())
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            break;
          case SgbdGeneratorConst.ACTION_LOAD_RECENTFILE :
            if (loadRecentFile())
            {
              recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
              if (loadSgbdWithConvert && createLockfile())
                stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
              else
                stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            }
            break;
          default:
            break;
        }
        break;
      case SgbdGeneratorConst.STATE_EDIT_MODE :  // SGBD ist geladen und in Bearbeitung
        switch (action)
        {
          case SgbdGeneratorConst.ACTION_EXIT_PROGRAM :
            // In state 2, exit asks to save first. Cancel makes forceSaveXml return false, so the
            // state stays 2 and finishApplication reports that the application should not close.
            if (forceSaveXml() && exitProgramm())
             stateMachineSetState(SgbdGeneratorConst.STATE_INIT_MODE);
            break;
          case SgbdGeneratorConst.ACTION_NEW_SGBD :
            if (forceSaveXml())
            {
              // State 1 is entered before the new SGBD is created, which releases the lock on the
              // old file. If newSgbdXml or the lock then fails, the old SGBD remains loaded
              // read-only.
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
              if (newSgbdXml() && createLockfile())
                stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
            }
            break;
          case SgbdGeneratorConst.ACTION_LOAD_SGBD :
            if (forceSaveXml())
            {
              // Same pattern as for "new": the lock is released first and the state is then chosen
              // from the load result and loadSgbdWithConvert.
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
              if (loadSgbdXml(null))
              {
                recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
                if (loadSgbdWithConvert && createLockfile())
                  stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
                else
                  stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
              }
            }
            break;
          case SgbdGeneratorConst.ACTION_EDIT_SGBD :
          case SgbdGeneratorConst.ACTION_SAVE_SGBD :
            // Codes 3 and 4 both save and end editing, dropping to state 1 and releasing the lock.
            // To keep editing, the user must unlock again.
            if (saveSgbdXml())
            {
              recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            }
            break;
          case SgbdGeneratorConst.ACTION_SAVEAS_SGBD :
            if (saveSgbdXmlAs())
            {
              recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            }
            break;
          case SgbdGeneratorConst.ACTION_GENERATE_SGBD :
            // Saves first so that the XML file on disk, which generateSgbdB2s fingerprints, holds
            // the current edits. On success the state drops to 1 and the lock is released; if
            // generation fails, the state stays 2 with the lock held.
            if (saveSgbdXml() && generateSgbdB2s())
            {
              recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            }
            break;
          case SgbdGeneratorConst.ACTION_ASSIGN_MUSTER_SGBD :
            // Re-basing onto another muster keeps the SGBD in state 2, so the converted data can
            // still be saved.
            assignMusterSgbd();
            break;
          case SgbdGeneratorConst.ACTION_IMPORT_TABLE :
            // An empty target is passed here; MainFrame_Importdialog receives it unchanged through
            // initialize.
            importTable(new String(""));
            break;
          case SgbdGeneratorConst.ACTION_EXPORT_TABLE :
            exportTable();
            break;
          case SgbdGeneratorConst.ACTION_UNZIP_SGBD :
            // In state 2, unzipping first offers to save. On success the state drops to 1,
            // releasing the lock, even though the unzipped SGBD replaces the old one.
            if (forceSaveXml() && unZipData())
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
            break;
          case SgbdGeneratorConst.ACTION_LOAD_RECENTFILE :
            if (forceSaveXml())
            {
              stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
              if (loadRecentFile())
              {
                recentfiles.insertRecentfile(director.getSgbdFile().getName(), menuFile);
                if (loadSgbdWithConvert && createLockfile())
                  stateMachineSetState(SgbdGeneratorConst.STATE_EDIT_MODE);
                else
                  stateMachineSetState(SgbdGeneratorConst.STATE_SHOW_MODE);
              }
            }
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

  /**
   * Sets the designated state id
   * @param state state id (0 keine SGBD geladen, 1 SGBD geladen, 2 SGBD in Bearbeitung)
   */
  public void stateMachineSetState(int state)
  {
    // Leaving state 2 for any other state releases the lock, and staying in 2 keeps it. For
    // example, 2→1 after a save releases the lock, while 1→1 and 0→2 leave it untouched;
    // createLockfile takes the lock separately before 2 is set.
    if (formularState == SgbdGeneratorConst.STATE_EDIT_MODE && state != SgbdGeneratorConst.STATE_EDIT_MODE)
      lock.release();
    formularState = state;
    switch (formularState)
    {
      case SgbdGeneratorConst.STATE_INIT_MODE :
        // State 0 allows only new, load and unzip. The edit button is reset to its locked icon and
        // "Entsperren" label.
        toolbarButtonNew.setEnabled(true);
        toolbarButtonLoad.setEnabled(true);
        toolbarButtonEdit.setEnabled(false);
        toolbarButtonEdit.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/locked.gif")));
        toolbarButtonEdit.setText("Entsperren");
        toolbarButtonGenerate.setEnabled(false);
        toolbarButtonCompile.setEnabled(false);
        toolbarButtonCheck.setEnabled(false);
        toolbarButtonZip.setEnabled(false);
        toolbarButtonUnzip.setEnabled(true);
        menuItemFileNew.setEnabled(true);
        menuItemFileLoad.setEnabled(true);
        menuItemFileSave.setEnabled(false);
        menuItemFileSaveAs.setEnabled(false);
        menuItemZip.setEnabled(false);
        menuItemUnzip.setEnabled(true);
        menuItemFileMusterSgbd.setEnabled(false);
        menuItemBearbeitenSperren.setEnabled(false);
        menuItemImportTable.setEnabled(false);
        menuItemExportTable.setEnabled(false);
        menuItemGenerateGenerate.setEnabled(false);
        menuItemGenerateCompile.setEnabled(false);
        menuItemGenerateCheck.setEnabled(false);
        director.lockFormular();
        break;
      case SgbdGeneratorConst.STATE_SHOW_MODE :
        // State 1 enables generate, compile, check, zip, save-as and unlock, but not plain save or
        // import, because nothing can be edited while locked.
        toolbarButtonNew.setEnabled(true);
        toolbarButtonLoad.setEnabled(true);
        toolbarButtonEdit.setEnabled(true);
        toolbarButtonEdit.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/locked.gif")));
        toolbarButtonEdit.setText("Entsperren");
        toolbarButtonGenerate.setEnabled(true);
        toolbarButtonCompile.setEnabled(true);
        toolbarButtonCheck.setEnabled(true);
        toolbarButtonZip.setEnabled(true);
        toolbarButtonUnzip.setEnabled(true);
        menuItemFileNew.setEnabled(true);
        menuItemFileLoad.setEnabled(true);
        menuItemFileSave.setEnabled(false);
        menuItemFileSaveAs.setEnabled(true);
        menuItemZip.setEnabled(true);
        menuItemUnzip.setEnabled(true);
        menuItemFileMusterSgbd.setEnabled(false);
        menuItemBearbeitenSperren.setEnabled(true);
        menuItemImportTable.setEnabled(false);
        menuItemExportTable.setEnabled(true);
        menuItemGenerateGenerate.setEnabled(true);
        menuItemGenerateCompile.setEnabled(true);
        menuItemGenerateCheck.setEnabled(true);
        director.lockFormular();
        break;
      case SgbdGeneratorConst.STATE_EDIT_MODE :
        // In state 2 the edit button becomes the save button, matching code 3 meaning "save" here.
        // Compile, check and zip are disabled until editing ends.
        toolbarButtonNew.setEnabled(true);
        toolbarButtonLoad.setEnabled(true);
        toolbarButtonEdit.setEnabled(true);
        toolbarButtonEdit.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/closefile.gif")));
        toolbarButtonEdit.setText("SGBD speichern");
        toolbarButtonGenerate.setEnabled(true);
        toolbarButtonCompile.setEnabled(false);
        toolbarButtonCheck.setEnabled(false);
        toolbarButtonZip.setEnabled(false);
        toolbarButtonUnzip.setEnabled(false);
        menuItemFileNew.setEnabled(true);
        menuItemFileLoad.setEnabled(true);
        menuItemFileSave.setEnabled(true);
        menuItemFileSaveAs.setEnabled(true);
        menuItemZip.setEnabled(false);
        menuItemUnzip.setEnabled(true);
        menuItemFileMusterSgbd.setEnabled(true);
        menuItemBearbeitenSperren.setEnabled(false);
        menuItemImportTable.setEnabled(true);
        menuItemExportTable.setEnabled(true);
        menuItemGenerateGenerate.setEnabled(true);
        menuItemGenerateCompile.setEnabled(false);
        menuItemGenerateCheck.setEnabled(false);
        // Only state 2 makes the formulars editable; states 0 and 1 both call lockFormular.
        director.unlockFormular();
        break;
      default:
        break;
    }
  }

  /**
   * Read only by finishApplication to tell whether the exit actually reached state 0.
   */
  private int stateMachineGetState()
  {
    return formularState;
  }

  /**
   * Lock für die geladene SGBD erzeugen
   * @return lockfile successfully created or not
   */
  private boolean createLockfile()
  {
    // The lock is keyed by the XML directory, with a trailing separator from getFilePath, and the
    // SGBD file name. director.getSgbdFile() must already be set, so this always follows a
    // successful new, load or unlock.
    return lock.lock(director.getMainFrame().getFilePath("Option.XmlSgbdPath"), director.getSgbdFile().getName());
  }
  /**
   * Programm verlassen. Die dynamischen properties werden gespeichert.
   * @return true, if fkts called successfully, otherwise false
   */
  public boolean exitProgramm()
  {
    // Only saves the settings and returns true. Closing the window is left to the framework that
    // called finishApplication.
    this.saveProperties();
    return true;
  }
  /**
   * Speichern einer veränderten SGBD-Datei
   * @return true, if fkts called successfully, otherwise false
   */
  public boolean forceSaveXml()
  {
    // Tables are committed first so that a "Yes" saves the latest edits. The question is asked
    // every time, without checking whether anything actually changed.
    director.updateAllTables();

    // CANCEL_OPTION and a failed save abort the caller's action. YES saves, and every other answer,
    // including closing the dialog, falls into default and discards the edits.
    switch (util.UserYesNoCancelDialog("<html>Die aktuelle SGBD wurde geändert.<br>Aktuelle Änderungen speichern?")) {
      case JOptionPane.CANCEL_OPTION:
        return false;
      case JOptionPane.YES_OPTION:
        if (!saveSgbdXml())
          return false;
        break;
      default:
                  // nicht speichern
    }
    // The view is refreshed after the answer so that it matches the director again, whether or not
    // a save happened.
    director.showSgbd();
    return true;
  }
  /**
  * Erzeuge neue SGBD in xml-Format
  * @return  SGBD successfully created or not
  */
  public boolean newSgbdXml()
  {
    director.updateAllTables();

    // The modal dialog offers a file name and a muster SGBD from the two configured folders.
    // Anything other than APPROVE_OPTION aborts without touching the director.
    Dialog_NewSgbd dlg = new Dialog_NewSgbd(this.getFrame(), "", true);
    dlg.showDialog(this.getProperty("Option.XmlSgbdPath"), this.getProperty("Option.MusterSgbdPath"), "XML");
    if (dlg.getFinished() != JFileChooser.APPROVE_OPTION)
      return false;

    // Paths are joined with File.separator, and ".xml" is appended to whatever name the dialog
    // returns. For example, XmlSgbdPath /sgbd with name Foo becomes /sgbd/Foo.xml.
    String sgbdpath = this.getProperty("Option.XmlSgbdPath") +File.separator +dlg.getFilename();
    String mustersgbdpath = this.getProperty("Option.MusterSgbdPath") +File.separator +dlg.getSelectedMusterSgbd();

    // The chosen muster file is read twice: once as the actual SGBD, so the new SGBD starts from
    // the muster's content, and once as the muster reference used for later version checks.
    if (director.readActualSgbd(mustersgbdpath) == false)
    {
      util.UserInfoDialog("<html>Die SGBD-Datei (XML-Format) konnte nicht geladen werden. Folgender Fehler ist aufgetreten:<br>" +director.getErrorText() + "</html>");
      return false;
    }
    // ladet die Muster-SGBD
    if (director.readMusterSgbd(mustersgbdpath) == false)
    {
      util.UserInfoDialog("<html>Die SGBD-Datei (XML-Format) konnte nicht geladen werden. Folgender Fehler ist aufgetreten:<br>" +director.getErrorText() + "</html>");
      return false;
    }
    // Nothing is written to disk here. The file name is only recorded and is used by a later save
    // or lock.
    director.setSgbdFile(new File(sgbdpath +".xml"));
    // The muster's file name is stored in the new SGBD, so a later loadSgbdXml can find the muster
    // again under MusterSgbdPath.
    director.getSgbd().setMusterSgbdName(dlg.getSelectedMusterSgbd());
    director.showSgbd();
    return true;
  }
  /**
  * Laed die im Dialog ausgewaehlte SGBD-Datei in xml-Format
  * ladet auch die Muster-SGBD
  * @param sgbdName SGBD-Dateiname (ohne Pfad)
  * @return SGBD ladet successfully
  */
  public boolean loadSgbdXml(String sgbdName)
  {
    director.updateAllTables();

    // Cleared first so that a failed or unconverted load never leaves an earlier true value behind
    // for stateMachineExecute to read.
    loadSgbdWithConvert = false;
    String sgbdpath = "";
    boolean ok = true;
    // There is no early return before the cursor is reset at the end, so the wait cursor is always
    // restored unless an exception escapes.
    getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
    // A null or empty name opens the file dialog. Any other name is taken relative to XmlSgbdPath,
    // which is how loadRecentFile, editSgbdXml and unZipData reuse this method.
    if (sgbdName == null || sgbdName.equals("")) {
      Dialog_OpenSgbd opendlg = new Dialog_OpenSgbd(this.getFrame(), "", true);
      opendlg.showOpenDialog(this.getProperty("Option.XmlSgbdPath"), "XML");
      if (opendlg.getFinished() == JFileChooser.APPROVE_OPTION)
        sgbdpath = this.getProperty("Option.XmlSgbdPath") +File.separator +opendlg.getSelectedFilename();
      else
        ok = false;
    }
    else
      sgbdpath = this.getProperty("Option.XmlSgbdPath") +File.separator +sgbdName;
    // ausgewählte SGBD-Datei laden
    if (sgbdpath.equals("")) ok = false;
    if (ok)
    {
     if (director.readActualSgbd(sgbdpath) == false)
     {
       util.UserInfoDialog("<html>Die SGBD-Datei (XML-Format) konnte nicht geladen werden. Folgender Fehler ist aufgetreten:<br>" +director.getErrorText() +"</html>");
       ok = false;
     }

     if (ok)
     {
       // The muster is located by the name stored inside the loaded SGBD, joined to
       // MusterSgbdPath.
       String mustersgbdpath = this.getProperty("Option.MusterSgbdPath")  +File.separator +director.getSgbd().getMusterSgbdName();

       // Muster-SGBD laden
       if (director.readMusterSgbd(mustersgbdpath) == false)
       {
         util.UserInfoDialog("<html>Die SGBD-Datei (XML-Format) konnte nicht geladen werden. Folgender Fehler ist aufgetreten:<br>" +director.getErrorText() +"</html>");
         ok = false;
       }

       if (ok)
       {
         director.showSgbd();

         // Überprüfe Versionen Muster-SGBD in geladener SGBD und aktueller Muster-SGBD
         if (director.getSgbd().getMusterSgbdVersion().compareTo(director.getMusterSgbd().getMusterSgbdVersion()) != 0)
         {
           // Any difference triggers conversion, older or newer, because the check is only
           // compareTo != 0 on the version strings. For example, a stored 1.4 against a current
           // 1.5 converts.
           util.UserInfoDialog
           (
           "<html>" +
           "Die SGBD wurde mit einer älteren Muster-SGBD (Version " +director.getSgbd().getMusterSgbdVersion() +") erzeugt. Die aktuelle Muster-SGBD <br>" +
           "besitzt die Version " +director.getMusterSgbd().getMusterSgbdVersion() +". Das Programm konvertiert automatisch diese SGBD auf die neue Muster-SGBD.<br><br>" +
           "Hinweis: Die neue Muster-SGBD kann z.B. neue Standardjobs, Konstanten oder Tabellen enthalten. <br>" +
           "Bitte überprüfen Sie Ihre Daten.</html>"
           );
           // The file on disk and the muster path are handed to convertSgbd, and the flag makes
           // stateMachineExecute open the result for editing.
           director.convertSgbd(sgbdpath, mustersgbdpath);
           loadSgbdWithConvert = true;
           System.out.println("SGBD " +director.getSgbdFile().getName() +" wurde nach " +"Muster-SGBD Version " +director.getMusterSgbd().getMusterSgbdVersion() +" konvertiert.");
           // The modification time is refreshed after converting, the same step generateSgbdB2s
           // takes after fingerprinting.
           director.refreshSgbdLastModified();
         }

         // Shows the SGBD again, because the earlier showSgbd ran before a possible conversion.
         director.showSgbd();

         // Achtung bei fehlenden Standard-Includes
         if (
              director.getMediatorStandardIncludes().allJobIncluded        ("standard") == false ||
         ( !((director.getMediatorStandardIncludes().allJobIncluded        ("code"))  ||
             (director.getMediatorStandardIncludes().noJobIncluded        ("code"))  )
         ) ||
         ( !((director.getMediatorStandardIncludes().allJobIncluded        ("flash"))  ||
             (director.getMediatorStandardIncludes().noJobIncluded        ("flash"))  )
         )
            )
         {
              // Warns when not every "standard" job is included, or when the "code" or "flash"
              // group is only partly included. For example, 2 of 3 code jobs triggers the warning,
              // while all 3 or none does not. The load still succeeds.
              this.util.UserInfoDialog("<html>ACHTUNG: Bei geladener SGBD wurden nicht alle Standardjobs verwendet!<br>Applikationen in Fertigung und Kundendienst " +"sind damit nur bedingt lauffähig!" +"</html>");
         }

       }

      }
    }
    getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    // true only when a path was chosen and both the SGBD and its muster were read.
    return ok;
  }

  /**
  * Laed die selektierte SGBD vor Recent files in xml-Format
  *
  * @return SGBD ladet successfully
  */
  public boolean loadRecentFile()
  {
    // A null name means no recent entry is selected, and nothing is loaded.
    String filename = recentfiles.getSelectedRecentFilename();
    if (filename == null)
      return false;
    return loadSgbdXml(filename);
  }
  /**
  * Prueft eine bestehende geladene SGBD auf Aktualisierung und
  * laed diese dann neu
  * @return true : SGBD ist aktuell oder wurde neu geladen; false : Es wurde keine SGBD in bearbeitung zurückgeliefert
  */
  public boolean editSgbdXml()
  {
    // If the file changed on disk since it was opened, it is reloaded before unlocking. Otherwise
    // the in-memory data is kept and true is returned.
    if (director.sgbdChangedOnDisk())
    {
      util.UserInfoDialog("<html>ACHTUNG: Die Datei wurde seit dem letztem Öffnen geändert.<br>Der aktuelle Stand wird geladen</html>");
      if (this.loadSgbdXml(director.getSgbdFile().getName()) == false)
        return false;
    }
    return true;
  }
  /**
   * Speichere SGBD-Datei in XML-Format
   * @return boolean SGBD successfully saved or not
   */
  public boolean saveSgbdXml()
  {
    // Tables are committed and the list of new jobs is cleared before the same standard-job check
    // used after loading.
    director.updateAllTables();
    // Checke auf fehlende Standardjobs
    director.getMediatorStandardIncludes().clearNewJoblist();

    if (director.getMediatorStandardIncludes().allJobIncluded        ("standard") == false ||
       ( ! ((director.getMediatorStandardIncludes().allJobIncluded        ("code"))  ||
             (director.getMediatorStandardIncludes().noJobIncluded        ("code"))   )
       ) ||
       ( ! ((director.getMediatorStandardIncludes().allJobIncluded        ("flash"))  ||
             (director.getMediatorStandardIncludes().noJobIncluded        ("flash"))   )
       )
          )
        this.util.UserInfoDialog("<html>ACHTUNG: Bei gespeicherter SGBD wurden nicht alle Standardjobs verwendet!<br>Applikationen in Fertigung und Kundendienst " +"sind damit nur bedingt lauffähig!" +"</html>");

    // A failed write is reported in a dialog and returns false.
    if (director.writeActualSgbd() == false)
    {
      util.UserInfoDialog("<html>Fehler beim Schreiben der SGBD-Datei (XML-Format). Folgender Fehler ist aufgetreten:<br>" +director.getErrorText() +"</html>");
      return false;
    }
    // Returns true after a successful write, so callers in stateMachineExecute go on to state 1
    // and insert a recent-file entry.
    return true;
  }

  /**
  * Speichert die SGBD unter anderem Name
  * @return boolean successully or not
  */
  public boolean saveSgbdXmlAs()
  {
    director.updateAllTables();
    Dialog_OpenSgbd savedlg = new Dialog_OpenSgbd(this.getFrame(), "", true);
    savedlg.showSaveDialog(this.getProperty("Option.XmlSgbdPath"), "XML");
    if (savedlg.getFinished() != JFileChooser.APPROVE_OPTION)
      return false;
    // The name is used exactly as the dialog returns it; unlike newSgbdXml, no extension is
    // appended here.
    String sgbdpath = this.getProperty("Option.XmlSgbdPath") +File.separator +savedlg.getSelectedFilename();
    director.setSgbdFile(new File(sgbdpath));
    // The file name is switched before saving, so the director and the later recent-file entry
    // both point to the new name.
    return this.saveSgbdXml();
  }
  /**
   * extract b2s file from sgbd xml file
   * @return boolean b2s generation successfully or not
   */
  public boolean generateSgbdB2s()
  {
    Fingerprint fp = null;
    director.updateAllTables();
    String sFilename = director.getSgbdFile().getName();
    // The XML file is fingerprinted under XmlSgbdPath before generation starts.
    fp = new Fingerprint(getProperty("Option.XmlSgbdPath")+File.separator+sFilename);
    fp.setType("XML");
    fp.add();                              // Fingerprint der XML-Datei eintragen
    // The modification time is re-read right after the fingerprint step, so the stored time
    // reflects the file as it is now.
    director.refreshSgbdLastModified();    // Speicherdatum erneut lesen
    // The part after the last dot is replaced with b2s: Foo.xml becomes Foo.b2s. A name without a
    // dot gives -1 + 1 = 0 and becomes just "b2s".
    sFilename = sFilename.substring(0, sFilename.lastIndexOf(".") + 1)+"b2s";
    // The generator's result decides between the success path, which adds fingerprints, and the
    // error path, which points the protocol dialog at the .err file.
    boolean ok = director.generate(getProperty("Option.B2sSgbdPath")+File.separator+sFilename);
    DialogGenerateProtocol dlg = new DialogGenerateProtocol(getFrame(),"",true);
    dlg.setProtocolPath(director.getLogFilePath());
    // On success the B2S file and every user include file are fingerprinted in turn.
    if (ok) {
      dlg.setEditor(getProperty("Option.Editorpfad"));
      dlg.setSgbdB2sPath(getFilePath("Option.B2sSgbdPath")+ sFilename);
      fp = new Fingerprint(getFilePath("Option.B2sSgbdPath")+ sFilename);
      fp.setType("B2S");
      ok = fp.add();
      // Alle Includefiles, die in der xml Datei referenziert werden, der Fingerprint hinzufuegen
      List includes  = director.getSgbd().getIncludes().getUserIncludes().getUserJobIncludes().getUserJobInclude();
      ListIterator it  = includes.listIterator();
      // The loop stops at the first fingerprint that fails, and that false is returned even though
      // the B2S file was already generated.
      while (ok == true && it.hasNext())
      {
        // Erzeugt zusaetzliche Fingerprints
        // fuer alle Userincludefiles (Jobs)
        UserJobInclude include = (UserJobInclude)it.next();
        // Include files are located through getFilePath, so in reference mode they are looked up
        // in the per-SGBD subfolder.
        String filename = getFilePath("Option.SpezIncludePath") +include.getFile();
        fp = new Fingerprint(filename);
        fp.setType("B2S");
        ok = fp.add();
      }
      // The same fingerprinting is repeated for user table includes, continuing only while ok is
      // still true.
      includes  = director.getSgbd().getIncludes().getUserIncludes().getUserTableIncludes().getUserTableInclude();
      ListIterator tableIt  = includes.listIterator();
      while (ok == true && tableIt.hasNext())
      {
        // Erzeugt zusaetzliche Fingerprints
        // fuer alle Userincludefiles (Tabellen)
        UserTableInclude include = (UserTableInclude)tableIt.next();
        String filename = getFilePath("Option.SpezIncludePath") +include.getFile();
        fp = new Fingerprint(filename);
        fp.setType("B2S");
        ok = fp.add();
      }
    }
    else {
      dlg.setEditor(getProperty("Option.Editorpfad"));
      // On failure the dialog is pointed at the error file. For example, Foo.b2s under B2sSgbdPath
      // gives Foo.b2s.err.
      dlg.setSgbdB2sPath(getProperty("Option.B2sSgbdPath")+ File.separator + sFilename + ".err");
    }
    dlg.showDialog();
    // The protocol dialog is shown on both paths before the result is returned to
    // stateMachineExecute.
    return ok;
  }
  /**
   * SGBD mit dem Tool Best2Win compilieren
   * @return boolean successully or not
   */
  public boolean compileSgbd()
  {
    StringBuffer protokoll = new StringBuffer("");
    StringBuffer hinweis = new StringBuffer("");
    boolean success = true;

    // Sprachvarianten
    Dialog_CompSprache sprachVarianten = new Dialog_CompSprache(this.getFrame(), this.getProperty("Option.BasisSprache"));
    // The language dialog is seeded with Option.BasisSprache. Cancelling skips compilation
    // entirely and the method returns false.
    sprachVarianten.show();
    Vector varianten = null;
    if (sprachVarianten.getFinished() == JFileChooser.APPROVE_OPTION) {
      String sgbdName = director.getSgbdFile().getName().substring(0, director.getSgbdFile().getName().lastIndexOf("."));
      // The compiler log goes into the log folder and is named after the SGBD. For example,
      // Foo.xml gives Log/Foo.Best2Err.txt.
      String sLogFilename = getLogDir() +File.separator +sgbdName +".Best2Err.txt";
      varianten = sprachVarianten.getVariants();
      B2vGenerator b2vGenerator = new B2vGenerator(director, this);
      b2vGenerator.setLogFilename(sLogFilename);
      getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // Previous output is cleaned before compiling. success is still true at this point, so the
      // base language is always compiled.
      b2vGenerator.cleanAll();
      if (success) {
        // The base language is compiled first, with the flag set to true; the chosen variants
        // follow with the flag false.
        b2vGenerator.setLanguage(this.getProperty("Option.BasisSprache"), true);
        success = b2vGenerator.compileSequence();
      }
      if (success) {
        Iterator it = varianten.iterator();
        // Variants are compiled in order, and the loop stops at the first one that fails.
        while (it.hasNext() && success) {
          b2vGenerator.setLanguage((String) it.next(), false);
          success = b2vGenerator.compileSequence();
        }
      }
      getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      protokoll.append(b2vGenerator.getProtocol());
      hinweis.append(b2vGenerator.getWarning());

      // The dialog offers three views: the processed B2V file, the compiler log, and the collected
      // protocol text.
      DialogProtocol dlg = new DialogProtocol(getFrame(),"",true);
      dlg.addMode("Sgbd (B2V): ", "B2V anzeigen", new File(b2vGenerator.getB2vProcessed()));
      dlg.addMode("Compiler Meldungen ", "Compiler Meldungen anzeigen", new File(sLogFilename));
      dlg.addMode("Protokoll: SGBD compilieren", "Protokoll anzeigen", protokoll.toString());
      dlg.setEditor(this.getProperty("Option.Editorpfad"));
      dlg.showDialog();

      // The warning window appears only when the generator produced warning text.
      if (hinweis.toString().equals("") == false) {
        new Message_Warnung(getFrame(), "Hinweis: ", hinweis.toString(), true).show();
      }
    }
    else
      success = false;
    // true only if the dialog was confirmed and every compile step succeeded. On false,
    // stateMachineExecute keeps the current state.
    return success;
  }
  /**
   * Richtlinien-Check der SGBD durchfuehren
   * @return boolean successully or not
   */
  public boolean checkSgbd()
  {
    String sFilename = director.getSgbdFile().getName();
    // The check receives the bare SGBD name: Foo.xml becomes Foo. Its result decides whether state
    // 1 is re-applied.
    ImanCheck check = new ImanCheck(this, getFrame(),  util.stripExtension(util.stripPath(sFilename)));
    return check.bSequence();
  }

  /**
   * Zipfile generieren
   * @return immer true
   */
  public boolean zipData()
  {
    StringBuffer protokoll = new StringBuffer("");
    StringBuffer hinweis = new StringBuffer("");
    boolean success = true;
    String zipname = "";
    director.updateAllTables();

    ZipDatenZugriff daten = new ZipDatenZugriff(director, this);
    // Packing runs in two phases. ZipDatenZugriff collects the entries, then ZipUnzip writes them
    // into the archive it names. The protocol and warning texts from both phases are concatenated.
    success = daten.datenSammelnPacken();
    protokoll.append(daten.getProtocol());
    hinweis.append(daten.getWarning());

    // If collecting fails, no archive is written, but the warning and protocol dialogs are still
    // shown.
    if (success) {
      Vector entries = daten.getAllEntries();
      zipname = daten.getZipFilename();
      ZipUnzip zipfile = new ZipUnzip(zipname);
      zipfile.setEntryInfos(entries);
      success = zipfile.Zip();
      protokoll.append(zipfile.getProtocol());
      hinweis.append(zipfile.getWarning());
    }

    // Warnings appear before the protocol dialog, and only when there is warning text.
    if (hinweis.toString().equals("") == false) {
      new Message_Warnung(getFrame(), "Hinweis: ", hinweis.toString(), true).show();
    }
    DialogZipProtocol      dlg = new DialogZipProtocol(getFrame(),"Zip Protokoll",true);
    dlg.showDialog(protokoll.toString());

    // An e-mail is offered only after a successful pack and only when Option.MailVersenden is
    // MAIL_ENABLED.
    if (success == true && this.getProperty("Option.MailVersenden").equals("MAIL_ENABLED")) {
      MailVersenden email = new MailVersenden(this, "SGBD: " + daten.getSgbdName(), zipname);
      Dialog_VersendeEmail dlgEmail = new Dialog_VersendeEmail(getFrame(), "Email mit SDGB verschicken", true, email);
      dlgEmail.show();
      try {
        // Sending happens after the e-mail dialog closes. Send errors are shown in a protocol
        // dialog and do not change the result.
        email.sendfile();
      } catch (Exception e) {
        // Fehler beim Versenden des Email
        DialogZipProtocol emaildlg = new DialogZipProtocol(getFrame(),"Fehler beim Versenden",true);
        emaildlg.showDialog(e.toString());
      }
    }

    // Always returns true, so in state 1 the state machine re-applies state 1 whether or not
    // packing succeeded.
    return true;
  }
  /**
   * Zipfile entpacken
   * @return immer true
   */
  public boolean unZipData()
  {
    StringBuffer protokoll = new StringBuffer("");
    StringBuffer hinweis = new StringBuffer("");
    boolean success = true;

    director.updateAllTables();
    Dialog_OpenFile opendlg = new Dialog_OpenFile(this.getFrame(), "SGBD (ZIP-Format) öffnen", true);
    opendlg.setDialogTitles("SGBD (ZIP-Format) öffnen", "SGBD (ZIP-Format) speichern unter...", ".zip");
    // The archive is chosen from Option.ZipPath. Anything other than APPROVE_OPTION skips all
    // work, but the method still returns true.
    opendlg.showOpenDialog(this.getProperty("Option.ZipPath"), "ZIP");
    if (opendlg.getFinished() == JFileChooser.APPROVE_OPTION)
    {
      String sFilename = this.getProperty("Option.ZipPath") +File.separator +opendlg.getSelectedFilename();
      ZipUnzip zipfile = new ZipUnzip(sFilename);
      // The archive is inspected first to collect its entries; the actual extraction runs only if
      // that succeeds.
      ZipDatenZugriff daten = new ZipDatenZugriff(zipfile, director, this);
      success = daten.datenSammelnEntpacken();
      protokoll.append(daten.getProtocol());
      hinweis.append(daten.getWarning());

      if (success) {
        Vector entries = daten.getAllEntries();
        zipfile.setEntryInfos(entries);
        success = zipfile.Unzip();
        protokoll.append(zipfile.getProtocol());
        hinweis.append(zipfile.getWarning());
      }

      if (hinweis.toString().equals("") == false) {
        new Message_Warnung(getFrame(), "Hinweis: ", hinweis.toString(), true).show();
      }

      DialogZipProtocol      dlg = new DialogZipProtocol(getFrame(),"Unzip Protokoll",true);
      dlg.showDialog(protokoll.toString());

      // After a successful unpack, the SGBD named by the archive data is loaded from XmlSgbdPath.
      // The load result is not passed on.
      if (success)
        this.loadSgbdXml(daten.getSgbdName() +".xml");
    }
    // Always returns true, so stateMachineExecute moves to state 1 even when the dialog was
    // cancelled or the load failed.
    return true;
  }
  /**
  * Zuweisen und konvertieren einer neu ausgewählten Musterdatei
  * @return immer true
  */
  public boolean assignMusterSgbd()
  {
    Dialog_AssignMusterSgbd dlg = new Dialog_AssignMusterSgbd(this.getFrame(), "", true);
    dlg.showDialog(
                    this.getProperty("Option.MusterSgbdPath"),
                    director.getSgbdFile().getName(),
                    director.getMusterSgbdFile().getName(),
                    "XML"
                  );
    if (dlg.getFinished() == JFileChooser.APPROVE_OPTION)
    {
      // The current SGBD is referenced by its file under XmlSgbdPath, together with the newly
      // chosen muster under MusterSgbdPath.
      String sgbdpath = this.getProperty("Option.XmlSgbdPath")+File.separator+director.getSgbdFile().getName();
      String  mustersgbdpath = this.getProperty("Option.MusterSgbdPath")+File.separator+dlg.getSelectedMusterSgbd();
      // Conversion runs only after the dialog is approved, and the view is refreshed afterwards.
      // The state stays 2.
      director.convertSgbd(sgbdpath, mustersgbdpath);
      director.showSgbd();
    }
    return true;
  }
  /**
  * Zeigt Dialog Optionen an
  */
  private void showOptionDialog()
  {
    // The dialog is modal, so continueApplication waits here when it opens the dialog for a
    // missing XmlSgbdPath.
    MainFrame_Optiondialog optiondialog = new MainFrame_Optiondialog(this.getFrame(), this);
    optiondialog.setModal(true);
    optiondialog.show();
  }

  /**
  * Import aus Ascii-Datei
  */
  void importTable(String tabletarget)
  {
    // tabletarget is passed on unchanged to the import dialog; the state machine always passes an
    // empty string.
    MainFrame_Importdialog importdialog = new MainFrame_Importdialog(this.getFrame(), "", true);
    importdialog.initialize(director, this, tabletarget);
    importdialog.show();
  }

  /**
  * Export in Ascii-Datei
  */
  void exportTable()
  {
    MainFrame_Exportdialog exportdialog = new MainFrame_Exportdialog(this.getFrame(), "", true);
    exportdialog.initialize(director, this);
    exportdialog.show();
  }

  /**
  * Namen der SGBD-Datei in Statuszeile setzen
  * aus abgespeichertem Klartext innerhalb der xml Datei
  */
  public void setSgbdName(String sFilename, String sKlartextname)
  {
    // Example: ("Foo.xml", "Motor") gives " SGBD: Foo.xml  [Motor]  ". A null or empty plain-text
    // name leaves out the brackets.
    if (sKlartextname != null && sKlartextname.length() > 0)
      m_lbSgbdName.setText(" SGBD: " +sFilename +"  [" +sKlartextname +"]  ");
    else
      m_lbSgbdName.setText(" SGBD: " +sFilename +"  ");
  }


  /**
  * Namen der Muster-SGBD in Statuszeile setzen
  */
  public void setMusterSgbdName(String sName)
  {
    // Writes into whichever label setDiagFrameworkStatusLabel2 installed last.
    m_lbMusterSgbdName.setText(" Muster-SGBD: " +sName +" ");
  }

  /**
  * Versionsnummer der Muster-SGBD in Statuszeile setzen
  */
  public void setMusterSgbdVersion(String sName)
  {
    m_lbMusterSgbdVersion.setText(" Version: " +sName +" ");
  }

  /**
   * get title for frame
   * @return title
   */
  public String getDiagFrameworkTitle()
  {
    // The framework reads this title; it carries the same version string that saveProperties
    // stores.
    return "SGBD-Generator v2.3.3";
  }
  /**
   * set menuitem exit
   * @param v contains menuitem exit application
   */
  public void setGlobalMenuItems(Vector v) {
    // The framework's first entry, if present and non-null, replaces the exit item. Otherwise the
    // item built in init is kept.
    JMenuItem m = null;
    if (v != null && v.size() > 0) {
      m = (JMenuItem)v.get(0);
      if (m != null)
              menuItemFileExit = m;
    }
    // The File menu is cleared and rebuilt, so repeated calls do not duplicate entries.
    menuFile.removeAll();

    menuFile.add(menuItemFileNew);
    menuFile.addSeparator();
    menuFile.add(menuItemFileLoad);
    menuFile.add(menuItemFileSave);
    menuFile.add(menuItemFileSaveAs);
    menuFile.addSeparator();
    menuFile.add(menuItemZip);
    menuFile.add(menuItemUnzip);
    menuFile.add(menuItemFileMusterSgbd);
    // Two separators are placed before the exit item in this rebuilt layout.
    menuFile.addSeparator();
    menuFile.addSeparator();

    menuFile.add(menuItemFileExit);
    // The recent-file list is created only here, on the rebuilt menu and the shared properties.
    // Load and save actions need this to have run first.
    recentfiles = new RecentFiles(sgbdProperties, menuFile, this);
    // The bar vector is cleared and refilled in the same order as in init, so calling this again
    // yields the same menus.
    menubar.clear();
    menubar.add(menuFile);
    menubar.add(menuEdit);
    menubar.add(menuGenerate);
    menubar.add(menuOption);
    menubar.add(menuHelp);
  }
  /**
   * get toolbar
   * @return v contains toolbar buttons
   */
  public Vector getDiagFrameworkToolbar() {
    // The live vector is returned, not a copy of it.
    return toolbar;
  }

  /**
   * get formbar
   * @return v contains formular buttons
   */
  public Vector getDiagFrameworkFormbar() {
    return formbar;
  }

  /**
   * get menu bar
   * @return v contains menu
   */
  public Vector getDiagFrameworkMenuBar() {
    return menubar;
  }

  /**
   * set swing frame
   * @param frame window swing frame
   */
  public void setDiagFrameworkFrame(JFrame frame) {
      // Must be set before any dialog, cursor change or continueApplication call, since all of
      // them use getFrame.
      this.frame = frame;
  }

  /**
   * set scroll pane
   * @param pane window scroll pane
   */
  public void setDiagFrameworkScrollPane(JScrollPane pane) {
    // showFormular adds formulars to this pane's viewport.
    scrollPaneFormular = pane;
  }

  /**
   * set status line label
   * @param lb status line label
   */
  public void setDiagFrameworkStatusLabel1(JLabel lb) {
      // The label created at field initialisation is replaced, so later setSgbdName calls update
      // the framework's label.
      m_lbSgbdName = lb;
      m_lbSgbdName.setText(" SGBD: ");
  }

  /**
   * set status line label
   * @param lb status line label
   */
  public void setDiagFrameworkStatusLabel2(JLabel lb) {
      m_lbMusterSgbdName = lb;
      m_lbMusterSgbdName.setText(" Muster-SGBD: ");
  }

  /**
   * set status line label
   * @param lb status line label
   */
  public void setDiagFrameworkStatusLabel3(JLabel lb) {
    m_lbMusterSgbdVersion = lb;
    m_lbMusterSgbdVersion.setText(" Version: ");
  }
  /**
   * set status line label
   * @param lb status line label
   */
  public void setDiagFrameworkStatusLabel4(JLabel lb)
  {
    m_lbProgessIndicator = lb;
    m_lbProgessIndicator.setText(" ");
  }
  /**
   * verändere Bereich der Progressanzeige der Generatorstatusleiste
   * @param text Text der Anzeige
   */
  public void setProgressIndicator(String text)
  {
    // Empty text becomes a single space, so the label never holds an empty string.
    if (text.length() == 0)
      m_lbProgessIndicator.setText(" ");
    else
      m_lbProgessIndicator.setText(text);
    // Repaints immediately so the new text shows even while the calling operation is still
    // running.
    refreshFrame();
  }

  /**
   * Hauptfenster sofort neu zeichnen
   */
  public void refreshFrame()
  {
    // update is called with the frame's current Graphics, which paints synchronously instead of
    // queuing a repaint.
    getFrame().update(getFrame().getGraphics());
  }

  /**
   * set referenz mode label
   * @param lb status line label
   */
  public void setDiagFrameworkReferenzModusLabel(JLabel lb)
  {
    // The R marker is visible only in reference mode. The property is read when this method is
    // called, so a later mode change has no effect on the label until it is called again.
    m_lbReferenzModus = lb;
    m_lbReferenzModus.setText("R");
    // Sichbarkeit setzen durch Property
    if (this.getProperty("Option.AnwenderModus").equals("***BMW_REFERENZ***"))
      m_lbReferenzModus.setVisible(true);
    else
      m_lbReferenzModus.setVisible(false);
  }

  /**
   * continue application - open left frame and window
   */
  public void continueApplication() {

    // no formular button selected yet?
    if (formularButton == null) {
      // With nothing selected yet, the first form button, the header data, becomes the default.
      formularButton = formbarButton1;
    }

    // doClick runs that button's listener, which calls showFormular, so the scroll pane must
    // already be set.
    formularButton.doClick();

    director.showStatusline();

    // The frame is made visible only if it is not already showing.
    if (!getFrame().isVisible()) {
      getFrame().setVisible(true);
    }
    // when the option xmlsgbdpath is empty, show the option dialog
    String xmlpath = getProperty("Option.XmlSgbdPath");
    // getProperty never returns null, so on a first run without settings the empty value opens the
    // options dialog.
    if (xmlpath == null || xmlpath.length() == 0)
      showOptionDialog();

    // The install notes are offered only on the first call; later calls skip them because
    // applicationRun is then true.
    if (!applicationRun)
      showInstallNotes( false );

    applicationRun = true;
  }

  /**
   * stop application
   * @return true, if no SGBD is loaded any more
   */
  public boolean finishApplication() {
    // Example: in state 2 with Cancel at the save prompt, the state stays 2 and false is returned;
    // from states 0 and 1 the exit ends in state 0 and true is returned.
    stateMachineExecute(SgbdGeneratorConst.ACTION_EXIT_PROGRAM);
    return (stateMachineGetState() == SgbdGeneratorConst.STATE_INIT_MODE);
  }

  /**
   * set help system into contextmenu frame
   * @param hs help system
   */
  public void setHelpSystem( IHelpSystem hs ) {
    this.hs = hs;
  }

  /**
   * zeige Context help zum aktuell gewaehlten Formular
   * @param component Oberflächenelement aus der Menuleiste
   */
  public void showContextHelp(JComponent component ) {
    // The help ID comes from the selected form button, not from the component argument. No help is
    // shown when that button has no ID.
    String strId = CSH.getHelpIDString(formularButton);
    if( null != strId)
      hs.showHelp("PabdGenerator_HelpSet.hs", strId );
  }

  /**
   * set title of frame
   * @param title Title
   */
  public void setTitle( String title )
  {

  }
  /**
   *  get frame
   *  @return frame
   */
  public JFrame getFrame() {
    // Returns null until setDiagFrameworkFrame has run.
    return frame;
  }
  /**
   *  get director
   *  @return director
   */
  public DialogDirector getDirector() {
    return director;
  }

  /**
   * zeige Install- und Release-Notes bei Version-Update oder auf Anforderung an
   */
  private void showInstallNotes( boolean force ) {
    DialogProtocol dlg = null;
    // Compares the stored version with the running one. On the first start the stored value is
    // empty, so the notes show; after saveProperties has stored the current version, they show
    // only on request.
    String version = getProperty("Application.Version");
    File release_notes_file = new File( "release_notes.txt" );
    File install_notes_file = new File( "install_notes.txt" );
    // Both notes files are looked up in the process's current directory. Only the install notes
    // file must exist for the dialog to appear.
    if( install_notes_file.exists() ) {
      // force, from the Help menu, always shows the notes; otherwise they appear only when the
      // stored version differs from the running one.
      if( force || ! version.equals( "2.3.3" ) )  {
        dlg = new DialogProtocol(getFrame(), "", true);
        dlg.addMode("Release-Notes", "Release-Notes anzeigen", release_notes_file);
        dlg.addMode("Install-Notes", "Install-Notes anzeigen", install_notes_file );
        dlg.showDialog();
      }
    }
    else
      System.out.println("Install-Notes exisitert nicht");
  }

}
