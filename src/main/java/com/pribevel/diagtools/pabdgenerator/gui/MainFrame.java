/*
 * Builds the main window content of the PABD generator and hands its toolbar, formbar and menu
 * vectors to a host framework through the DiagFrameworkInterface getters. A DialogDirector holds
 * the open PABD and its template (Muster-PABD); every action here goes through it to read,
 * convert, write and generate files. In the constructor, properties are loaded before init()
 * builds the widgets, because init() reads Option.AnwenderModus to decide whether the advanced
 * form and menu entry appear. The framework then injects the real frame, scroll pane, status
 * labels and help system through the setters, and calls continueApplication() to show the first
 * form. Paths for XML, IPS, template and ZIP files all come from the Option.* properties.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.framework.DiagFrameworkInterface;
import com.pribevel.diagtools.helpsystem.IHelpSystem;
import com.pribevel.diagtools.pabdgenerator.PabdGeneratorUtil;
import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.packaging.MailVersenden;
import com.pribevel.diagtools.pabdgenerator.packaging.ZipDatenZugriff;
import com.pribevel.diagtools.pabdgenerator.packaging.ZipUnzip;
import com.pribevel.diagtools.pabdgenerator.update.FileUpdate;
import com.pribevel.diagtools.sgbdgenerator.gui.DialogZipProtocol;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Acts as a component for the host framework: it extends JFrame, but dialogs and cursors use the
 * frame injected through setDiagFrameworkFrame, returned by getFrame().
 */
public class MainFrame extends JFrame implements DiagFrameworkInterface {
  /**
   * Option.* settings loaded by loadProperties() and written back by saveProperties(). When no
   * file could be loaded this stays empty, and getProperty() then returns "" for every key.
   */
  private Properties pabdProperties = new Properties();
  /**
   * Set by getWorkingDir() when it has to create the working directory. continueApplication()
   * reads it to open the options dialog once, then clears it.
   */
  private boolean openOptionDialog = false;
  /**
   * Owns the current PABD, its template and its file. All load, save, lock, convert and generate
   * steps delegate to it.
   */
  private DialogDirector director;
  /**
   * The form currently in the scroll pane's viewport. showFormular() removes it before adding the
   * next one. It is null until the first form is shown.
   */
  private Formular formular = null;

  /**
   * Formbar button of the form currently shown, drawn white on black. continueApplication() falls
   * back to formbarButton1 while this is still null.
   */
  private JButton   formularButton   = null;

  /**
   * Host window injected by the framework. It is null until setDiagFrameworkFrame() runs, and
   * getFrame(), dialog placement and cursor changes all depend on it.
   */
  private JFrame frame = null;

  private PabdGeneratorUtil util = new PabdGeneratorUtil();

  /**
   * Placeholder labels. The setDiagFrameworkStatusLabel* setters replace them with the framework's
   * status bar labels, so texts set before that land on labels that are never displayed.
   */
  JLabel m_lbPabdName = new JLabel();
  JLabel m_lbMusterPabdName = new JLabel();
  JLabel m_lbMusterPabdVersion = new JLabel();
  JLabel m_lbProgessIndicator = new JLabel();
  JLabel m_lbReferenzModus    = new JLabel();


  /**
   * Ordered list of toolbar buttons that the framework fetches through getDiagFrameworkToolbar().
   * The order of the add calls in init() is the display order.
   */
  Vector toolbar = new Vector();
  JButton toolbarButtonNew = new JButton();
  JButton toolbarButtonLoad = new JButton();
  JButton toolbarButtonSave = new JButton();
  JButton toolbarButtonGenerate = new JButton();
  JButton toolbarButtonZip = new JButton();
  JButton toolbarButtonUnzip = new JButton();
  JButton toolbarButtonLock = new JButton();
  private JButton toolbarButtonHelp = new JButton();

  /**
   * Buttons that switch between the PABD forms. The advanced button is only added in advanced user
   * mode.
   */
  Vector formbar = new Vector();
  JButton formbarButton1 = new JButton();
  JButton formbarButton2 = new JButton();
  JButton formbarButton3 = new JButton();
  JButton formbarButton4 = new JButton();
  JButton formbarButton5 = new JButton();

  /**
   * Top-level menus in display order. setGlobalMenuItems() clears and refills this same Vector.
   */
  Vector menubar = new Vector();
  JMenu menuFile = new JMenu();
  JMenuItem menuItemFileNew = new JMenuItem();
  JMenuItem menuItemFileLoad = new JMenuItem();
  JMenuItem menuItemFileSave = new JMenuItem();
  JMenuItem menuItemFileSaveAs = new JMenuItem();
  JMenuItem menuItemZip = new JMenuItem();
  JMenuItem menuItemUnzip = new JMenuItem();
  JMenuItem menuItemFileMusterPabd = new JMenuItem();
  JMenuItem menuItemFileExit = new JMenuItem();
  JMenu menuEdit = new JMenu();
  JMenu menuBearbeitenFormular = new JMenu();
  JMenuItem menuItemFormularKopfdaten = new JMenuItem();
  JMenuItem menuItemFormularHistorie = new JMenuItem();
  JMenuItem menuItemFormularKonstanten = new JMenuItem();
  JMenuItem menuItemFormularAdvancedKonstanten = new JMenuItem();
  JMenuItem menuItemFormularCodeblock = new JMenuItem();
  JMenuItem menuItemBearbeitenSperren = new JMenuItem();
  JMenu menuGenerate = new JMenu();
  JMenuItem menuItemGenerateGenerate = new JMenuItem();
  JMenu menuOption = new JMenu();
  JMenuItem menuItemExtrasOptions = new JMenuItem();
  JMenu menuItemExtrasUpdate = new JMenu();
  JMenuItem menuItemExtrasUpdateMusterDateien = new JMenuItem();
  JMenu menuHelp = new JMenu();
  JMenuItem menuHelpAbout = new JMenuItem();
  JMenuItem menuItemHelpShowHelp = new JMenuItem();

    /**
     * Fixed title string the framework can show for this tool.
     */
    public String getDiagFrameworkTitle()
    {
        return "PABD-Generator v1.1.0";
    }


    /**
     * Order matters: the director is created and bound to this object first, properties must be
     * loaded before init(), and initGuiElements() then disables the lock and save actions until a
     * PABD exists.
     */
    public MainFrame() {
        try
        {
          director = new DialogDirector();
          director.setFrame(this);
          director.showPabd();
          JOptionPane.setRootFrame(getFrame());

          // init() calls getProperty("Option.AnwenderModus"). Loading the properties here is what
          // makes the advanced formbar and menu entries appear on start.
          loadProperties();

          init();
          initGuiElements();
        } catch(Exception e)
        {
          // Any exception during construction is only printed. The object is still returned and
          // may lack some widgets or listeners.
          e.printStackTrace();
        }
    }

    /**
     * Configures every toolbar button, formbar button and menu item, and wires its listeners.
     * Nothing is laid out here: the framework arranges the returned Vectors.
     */
    private void init()
    {
        System.out.println("PabdGenerator.MainFrame.init() aufgerufen");
        // Icons are loaded from the classpath under the pabdgenerator images package, so these
        // resources must be packaged with the classes.
        toolbarButtonNew.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/newfile.gif")));
        toolbarButtonNew.setText("Neue PABD");
        toolbarButtonNew.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonNew.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarButtonNew.setBorder(BorderFactory.createRaisedBevelBorder());
        toolbarButtonNew.setMaximumSize(new Dimension(100, 45));
        toolbarButtonNew.setMinimumSize(new Dimension(100, 45));
        toolbarButtonNew.setPreferredSize(new Dimension(100, 45));
        toolbarButtonNew.setToolTipText("neue PABD (XML-Format) erstellen");
        toolbarButtonNew.setBorderPainted(false);
        toolbarButtonNew.setFocusPainted(false);
        toolbarButtonNew.setHorizontalTextPosition(SwingConstants.CENTER);
        toolbarButtonNew.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonNew.setVerticalTextPosition(SwingConstants.BOTTOM);
        // This help ID is what the toolbar help button finds when the user clicks this button in
        // context-help mode.
        CSH.setHelpIDString(toolbarButtonNew, "html.AktionPabdErzeugen");
        // The bevel border is drawn only while the mouse is over the button, which gives a
        // rollover look. Every toolbar button repeats this pair of listeners.
        toolbarButtonNew.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) { toolbarButtonNew.setBorderPainted(true); }
            public void mouseExited(MouseEvent e) { toolbarButtonNew.setBorderPainted(false); }
            });
        // unlockFormular() runs after newPabdXml() returns, including when the user cancelled the
        // dialog or loading failed.
        toolbarButtonNew.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { newPabdXml(); director.unlockFormular();} });

        toolbarButtonLoad.setBorder(BorderFactory.createRaisedBevelBorder());
        toolbarButtonLoad.setMaximumSize(new Dimension(100, 45));
        toolbarButtonLoad.setMinimumSize(new Dimension(100, 45));
        toolbarButtonLoad.setPreferredSize(new Dimension(100, 45));
        toolbarButtonLoad.setToolTipText("bestehende PABD (XML-Format) öffnen");
        toolbarButtonLoad.setBorderPainted(false);
        toolbarButtonLoad.setFocusPainted(false);
        toolbarButtonLoad.setHorizontalTextPosition(SwingConstants.CENTER);
        toolbarButtonLoad.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/openfile.gif")));
        toolbarButtonLoad.setText("PABD öffnen");
        toolbarButtonLoad.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonLoad.setVerticalTextPosition(SwingConstants.BOTTOM);
        CSH.setHelpIDString(toolbarButtonLoad, "html.AktionPabdOeffnen");
        // Passing null makes loadPabdXml() ask for the file with the open dialog instead of using
        // a given name.
        toolbarButtonLoad.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { loadPabdXml(null); } });
        toolbarButtonLoad.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) { toolbarButtonLoad.setBorderPainted(true); }
            public void mouseExited(MouseEvent e) { toolbarButtonLoad.setBorderPainted(false); }
            });

        toolbarButtonSave.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/closefile.gif")));
        toolbarButtonSave.setText("PABD speichern");
        toolbarButtonSave.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonSave.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarButtonSave.setBorder(BorderFactory.createRaisedBevelBorder());
        toolbarButtonSave.setMaximumSize(new Dimension(100, 45));
        toolbarButtonSave.setMinimumSize(new Dimension(100, 45));
        toolbarButtonSave.setPreferredSize(new Dimension(100, 45));
        toolbarButtonSave.setToolTipText("PABD (XML-Format) speichern");
        toolbarButtonSave.setBorderPainted(false);
        toolbarButtonSave.setFocusPainted(false);
        toolbarButtonSave.setHorizontalTextPosition(SwingConstants.CENTER);
        CSH.setHelpIDString(toolbarButtonSave, "html.AktionPabdSpeichern");
        toolbarButtonSave.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseEntered(MouseEvent e) { toolbarButtonSave.setBorderPainted(true); } public void mouseExited(MouseEvent e) { toolbarButtonSave.setBorderPainted(false); } });
        // A document still named "unbekannt.xml" is routed to save-as so the user picks a name.
        // Any other name is written in place. The menu Save item uses the same rule.
        toolbarButtonSave.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { if ( director.getPabdFile().getName().compareTo("unbekannt.xml") == 0 ) savePabdXmlAs(); else savePabdXml(); } });

        toolbarButtonGenerate.setBorder(BorderFactory.createRaisedBevelBorder());
        toolbarButtonGenerate.setMaximumSize(new Dimension(130, 45));
        toolbarButtonGenerate.setMinimumSize(new Dimension(130, 45));
        toolbarButtonGenerate.setPreferredSize(new Dimension(130, 45));
        toolbarButtonGenerate.setToolTipText("PABD (IPS Format) generieren");
        toolbarButtonGenerate.setBorderPainted(false);
        toolbarButtonGenerate.setFocusPainted(false);
        toolbarButtonGenerate.setHorizontalTextPosition(SwingConstants.CENTER);
        toolbarButtonGenerate.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/generate.gif")));
        toolbarButtonGenerate.setText("PABD generieren");
        toolbarButtonGenerate.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonGenerate.setVerticalTextPosition(SwingConstants.BOTTOM);
        CSH.setHelpIDString(toolbarButtonGenerate, "html.AktionPabdGenerieren");
        // Generation first saves the XML, then writes the IPS file (see generatePabdIps).
        toolbarButtonGenerate.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e) { generatePabdIps(); }
        });
        toolbarButtonGenerate.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseEntered(MouseEvent e) { toolbarButtonGenerate.setBorderPainted(true); } public void mouseExited(MouseEvent e) { toolbarButtonGenerate.setBorderPainted(false); } });
        // A horizontal text position of 0 is SwingConstants.CENTER, matching the other buttons.
        toolbarButtonZip.setHorizontalTextPosition(0);
        toolbarButtonZip.setFocusPainted(false);
        toolbarButtonZip.setBorderPainted(false);
        toolbarButtonZip.setToolTipText("Dateien verpacken");
        toolbarButtonZip.setActionCommand("Zip");
        toolbarButtonZip.setPreferredSize(new Dimension(100, 45));
        toolbarButtonZip.setMinimumSize(new Dimension(100, 45));
        toolbarButtonZip.setMaximumSize(new Dimension(100, 45));
        toolbarButtonZip.setBorder(BorderFactory.createRaisedBevelBorder());
        toolbarButtonZip.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarButtonZip.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonZip.setText("Zip");
        toolbarButtonZip.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/Zip.gif")));
        // Zip and Unzip share one help ID, so context help shows the same page for both.
        CSH.setHelpIDString(toolbarButtonZip, "html.AktionPabdVersenden");
        toolbarButtonZip.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                toolbarButtonZip.setBorderPainted(true);
            }
            public void mouseExited(MouseEvent e) {
                toolbarButtonZip.setBorderPainted(false);
            }
        });
        toolbarButtonZip.addActionListener(new java.awt.event.ActionListener() {

          public void actionPerformed(ActionEvent e) {
             zipData();
          }
        });

        toolbarButtonUnzip.setHorizontalTextPosition(0);
        toolbarButtonUnzip.setFocusPainted(false);
        toolbarButtonUnzip.setBorderPainted(false);
        toolbarButtonUnzip.setToolTipText("Dateien auspacken");
        toolbarButtonUnzip.setPreferredSize(new Dimension(100, 45));
        toolbarButtonUnzip.setMinimumSize(new Dimension(100, 45));
        toolbarButtonUnzip.setMaximumSize(new Dimension(100, 45));
        toolbarButtonUnzip.setBorder(BorderFactory.createRaisedBevelBorder());
        toolbarButtonUnzip.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarButtonUnzip.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonUnzip.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/unzip.gif")));
        toolbarButtonUnzip.setText("Unzip");
        CSH.setHelpIDString(toolbarButtonUnzip, "html.AktionPabdVersenden");
        toolbarButtonUnzip.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                toolbarButtonUnzip.setBorderPainted(true);
            }
            public void mouseExited(MouseEvent e) {
                toolbarButtonUnzip.setBorderPainted(false);
            }
        });
        toolbarButtonUnzip.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
             unZipData();
          }
        });



        toolbarButtonLock.setBorder(BorderFactory.createRaisedBevelBorder());
        toolbarButtonLock.setMaximumSize(new Dimension(100, 45));
        toolbarButtonLock.setMinimumSize(new Dimension(100, 45));
        toolbarButtonLock.setPreferredSize(new Dimension(100, 45));
        toolbarButtonLock.setToolTipText("Formular entsperren bzw. sperren");
        toolbarButtonLock.setBorderPainted(false);
        toolbarButtonLock.setFocusPainted(false);
        toolbarButtonLock.setHorizontalTextPosition(SwingConstants.CENTER);
        toolbarButtonLock.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/locked.gif")));
        toolbarButtonLock.setText("Entsperren");
        toolbarButtonLock.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonLock.setVerticalTextPosition(SwingConstants.BOTTOM);
        CSH.setHelpIDString(toolbarButtonLock, "html.AktionPabdBearbeiten");
        // Toggles the form lock in the director. setButtonLock() keeps this button's label and
        // icon in step. The initial "Entsperren" text matches the locked state.
        toolbarButtonLock.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { director.changeLockFormular(); } });
        toolbarButtonLock.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseEntered(MouseEvent e) { toolbarButtonLock.setBorderPainted(true); } public void mouseExited(MouseEvent e) { toolbarButtonLock.setBorderPainted(false); } });


            toolbarButtonHelp.setBorder(BorderFactory.createRaisedBevelBorder());
            toolbarButtonHelp.setMaximumSize(new Dimension(100, 45));
            toolbarButtonHelp.setMinimumSize(new Dimension(100, 45));
            toolbarButtonHelp.setPreferredSize(new Dimension(100, 45));
            toolbarButtonHelp.setToolTipText("Kontext Hilfe");
            toolbarButtonHelp.setBorderPainted(false);
            toolbarButtonHelp.setFocusPainted(false);
            toolbarButtonHelp.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/help.gif")));
            toolbarButtonHelp.setText("Hilfe");
            toolbarButtonHelp.setVerticalAlignment(SwingConstants.BOTTOM);
            toolbarButtonHelp.setHorizontalTextPosition(0);
            toolbarButtonHelp.setVerticalTextPosition(SwingConstants.BOTTOM);
            // Context help: while the help-on-item cursor is active, the next component the user
            // clicks decides which help page opens, through its CSH help ID.
            toolbarButtonHelp.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    try {
                        // Help stays inert until setHelpSystem() has been called, and also when
                        // the look and feel has no HelpOnItemCursor.
                        if (null == hs)
                            return;
                        Cursor onItemCursor;
                        onItemCursor = (Cursor) UIManager.get("HelpOnItemCursor");
                        if (null == onItemCursor )
                          return;
                        frame.setCursor(onItemCursor);
                        // CSH.trackCSEvents() waits for the user's click and returns the component
                        // under it. Components without a help ID give null, and then no page
                        // opens.
                        Object obj = CSH.trackCSEvents();
                        String strId = CSH.getHelpIDString((JComponent)obj);
                        if (null != strId)
                            hs.showHelp("PabdGenerator_HelpSet.hs",strId);
                        // The default cursor is restored on the normal path and in the catch, so a
                        // failing help lookup does not leave the help cursor on the frame.
                        frame.setCursor(Cursor.getDefaultCursor());
                    } catch (Exception e) { frame.setCursor(Cursor.getDefaultCursor()); }
                }
            });

        // Display order of the toolbar. Changing the order here reorders the buttons on screen.
        toolbar.add(toolbarButtonNew);
        toolbar.add(toolbarButtonLoad);
        toolbar.add(toolbarButtonSave);
        toolbar.add(toolbarButtonGenerate);
        toolbar.add(toolbarButtonZip);
        toolbar.add(toolbarButtonUnzip);
        toolbar.add(toolbarButtonLock);
        toolbar.add(toolbarButtonHelp);

        // One border and one folder icon are shared by all five formbar buttons.
        TitledBorder titledBorder1 = new TitledBorder("");
        ImageIcon imagefolder = new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/folder.gif"));

        // Gray background with white text marks a form that is not selected. showFormular()
        // restores exactly these colors on the button it deselects.
        formbarButton1.setBackground(Color.gray);
        formbarButton1.setForeground(Color.white);
        formbarButton1.setBorder(titledBorder1);
        formbarButton1.setToolTipText("PABD Kopfdaten bearbeiten");
        formbarButton1.setFocusPainted(false);
        formbarButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        formbarButton1.setIcon(imagefolder);
        formbarButton1.setText("Kopfdaten");
        formbarButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        CSH.setHelpIDString(formbarButton1, "html.FormularKopfdaten");
        // Each formbar button shows its own form from the director. The F3 to F7 menu items call
        // showFormular() with the same button and form pair, so both paths highlight the same
        // button.
        formbarButton1.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton1, director.getFormularHead()); } });

        formbarButton2.setBackground(Color.gray);
        formbarButton2.setForeground(Color.white);
        formbarButton2.setBorder(titledBorder1);
        formbarButton2.setToolTipText("PABD Historiedaten anzeigen");
        formbarButton2.setFocusPainted(false);
        formbarButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        formbarButton2.setIcon(imagefolder);
        formbarButton2.setText("Historie");
        formbarButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        CSH.setHelpIDString(formbarButton2, "html.FormularHistorie");
        formbarButton2.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton2, director.getFormularHistory()); } });

        formbarButton3.setBackground(Color.gray);
        formbarButton3.setForeground(Color.white);
        formbarButton3.setBorder(titledBorder1);
        formbarButton3.setToolTipText("PABD Parameter bearbeiten");
        formbarButton3.setFocusPainted(false);
        formbarButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        formbarButton3.setIcon(imagefolder);
        formbarButton3.setText("Parameter");
        formbarButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        CSH.setHelpIDString(formbarButton3, "html.FormularParameter");
        formbarButton3.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton3, director.getFormularParameter()); } });

        formbarButton4.setBackground(Color.gray);
        formbarButton4.setForeground(Color.white);
        formbarButton4.setBorder(titledBorder1);
        formbarButton4.setToolTipText("PABD Parameter (nicht ändern)");
        formbarButton4.setFocusPainted(false);
        formbarButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        formbarButton4.setIcon(imagefolder);
        formbarButton4.setText("Advanced Parameter");
        formbarButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        CSH.setHelpIDString(formbarButton4, "html.FormularAdvParameter");
        formbarButton4.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton4, director.getFormularParameterAdv()); } });



        formbarButton5.setBackground(Color.gray);
        formbarButton5.setForeground(Color.white);
        formbarButton5.setBorder(titledBorder1);
        formbarButton5.setToolTipText("Erstellungsprozess");
        formbarButton5.setFocusPainted(false);
        formbarButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        formbarButton5.setIcon(imagefolder);
        formbarButton5.setText("Erstellungsprozess");
        formbarButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        CSH.setHelpIDString(formbarButton5, "html.FormularProzess");
        formbarButton5.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton5, director.getFormularCodeblock()); } });

        formbar.add(formbarButton1);
        formbar.add(formbarButton2);
        formbar.add(formbarButton3);
        // The advanced button is created in every mode, but it is only placed on the formbar when
        // Option.AnwenderModus is exactly "***ADVANCED***". A missing key gives "" and so normal
        // mode.
        if (getProperty("Option.AnwenderModus").equals("***ADVANCED***"))
             formbar.add(formbarButton4);
        formbar.add(formbarButton5);


        // The file menu, with mnemonic D for "Datei".
        menuFile.setMnemonic('D'); CSH.setHelpIDString(menuFile, "html.Menues"); menuFile.setText("Datei");

          menuItemFileNew.setToolTipText("");
          menuItemFileNew.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/newfile.gif")));
          menuItemFileNew.setMnemonic('N');
          menuItemFileNew.setText("Neu...");
          // Ctrl+N, Ctrl+O and Ctrl+S mirror the New, Open and Save toolbar buttons.
          menuItemFileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, false));
          menuItemFileNew.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { newPabdXml(); director.unlockFormular();} });

          menuItemFileLoad.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/openfile.gif")));
          menuItemFileLoad.setMnemonic('F');
          menuItemFileLoad.setText("Öffnen...");
          menuItemFileLoad.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK, false));
          menuItemFileLoad.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { loadPabdXml(null); } });

            menuItemFileSave.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/closefile.gif")));
            menuItemFileSave.setMnemonic('S');
            menuItemFileSave.setText("Speichern");
            menuItemFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
            // Same choice as the toolbar Save button: the default name "unbekannt.xml" forces
            // save-as.
            menuItemFileSave.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { if ( director.getPabdFile().getName().compareTo("unbekannt.xml") == 0 ) savePabdXmlAs(); else savePabdXml(); } });

            menuItemFileSaveAs.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/closefile.gif")));
            menuItemFileSaveAs.setMnemonic('U');
            menuItemFileSaveAs.setText("Speichern unter...");
            menuItemFileSaveAs.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { savePabdXmlAs(); } });

            menuItemZip.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/Zip.gif")));
            menuItemZip.setText("Zip...");
            menuItemZip.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { zipData(); } });

            menuItemUnzip.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/unzip.gif")));
            menuItemUnzip.setText("Unzip...");
            menuItemUnzip.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { unZipData(); } });

            menuItemFileMusterPabd.setMnemonic('Z');
            menuItemFileMusterPabd.setText("Muster-PABD zuordnen...");
            menuItemFileMusterPabd.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { assignMusterPabd(); } });

            menuItemFileExit.setMnemonic('B');
            menuItemFileExit.setText("Beenden");
            // Exit saves the properties and quits the JVM only if exitProgramm() agrees.
            // setGlobalMenuItems() can swap this item for one supplied by the framework.
            menuItemFileExit.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { jMenuFileExit_actionPerformed(e); } });

              // Layout of the file menu. setGlobalMenuItems() rebuilds it in the same order, so a
              // new item has to be added in both places.
              menuFile.add(menuItemFileNew);
              menuFile.addSeparator();
              menuFile.add(menuItemFileLoad);
              menuFile.add(menuItemFileSave);
              menuFile.add(menuItemFileSaveAs);
              menuFile.addSeparator();
              menuFile.add(menuItemZip);
              menuFile.add(menuItemUnzip);
              menuFile.add(menuItemFileMusterPabd);
              menuFile.addSeparator();
              menuFile.add(menuItemFileExit);


        menuEdit.setMnemonic('B');
        menuEdit.setText("Bearbeiten");

            menuBearbeitenFormular.setText("PABD Formular bearbeiten");

            menuItemFormularKopfdaten.setMnemonic('K');
            menuItemFormularKopfdaten.setText("Kopfdaten");
            // Function keys F3 to F7 open the forms in formbar order.
            menuItemFormularKopfdaten.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
            menuItemFormularKopfdaten.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton1, director.getFormularHead()); } });

            menuItemFormularHistorie.setMnemonic('H');
            menuItemFormularHistorie.setText("Historie");
            menuItemFormularHistorie.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false));
            menuItemFormularHistorie.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton2, director.getFormularHistory()); } });

            menuItemFormularKonstanten.setMnemonic('O');
            menuItemFormularKonstanten.setText("Parameter");
            menuItemFormularKonstanten.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
            menuItemFormularKonstanten.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton3, director.getFormularParameter()); } });

            menuItemFormularAdvancedKonstanten.setText("Advanced Parameter");
            menuItemFormularAdvancedKonstanten.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false));
            // The accelerator only works when the item is in the menu, which happens only in
            // advanced mode (see below).
            menuItemFormularAdvancedKonstanten.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton4, director.getFormularParameterAdv()); } });

            menuItemFormularCodeblock.setText("Erstellungsprozess");
            menuItemFormularCodeblock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
            menuItemFormularCodeblock.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showFormular(formbarButton5, director.getFormularCodeblock()); } });

          menuItemBearbeitenSperren.setMnemonic('E');
          menuItemBearbeitenSperren.setText("Entsperren / Sperren");
          menuItemBearbeitenSperren.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { director.changeLockFormular(); } });

          menuBearbeitenFormular.add(menuItemFormularKopfdaten);
          menuBearbeitenFormular.add(menuItemFormularHistorie);
          menuBearbeitenFormular.add(menuItemFormularKonstanten);
          // Same mode test as for the formbar, so the advanced button and the advanced menu item
          // always appear together.
          if (getProperty("Option.AnwenderModus").equals("***ADVANCED***"))
             menuBearbeitenFormular.add(menuItemFormularAdvancedKonstanten);
          menuBearbeitenFormular.add(menuItemFormularCodeblock);

          menuEdit.add(menuBearbeitenFormular);
          menuEdit.add(menuItemBearbeitenSperren);



          menuGenerate.setMnemonic('G');
          menuGenerate.setText("Generierung");
          // Generation starts disabled. allowSaveAction(true) enables it once a PABD has been
          // created or loaded.
          menuGenerate.setEnabled(false);

            menuItemGenerateGenerate.setText("PABD (IPS-Format) generieren");
            menuItemGenerateGenerate.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { generatePabdIps(); } });

            menuGenerate.add(menuItemGenerateGenerate);

          menuOption.setMnemonic('E');
          menuOption.setText("Extras");
          menuOption.setEnabled(true);

            menuItemExtrasOptions.setMnemonic('O');
            menuItemExtrasOptions.setText("Optionen...");
            menuItemExtrasOptions.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { showOptionDialog(); } });


            menuItemExtrasUpdate.setText("Update");


              menuItemExtrasUpdateMusterDateien.setText("Muster-PABD Update");
              // Inside the anonymous listener, this refers to the listener, so the frame is
              // captured here for FileUpdate.
              final MainFrame thismainframe = this;
              menuItemExtrasUpdateMusterDateien.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                                            // Starts the template update with the key
                                            // "muster-xml", passing the host frame and this
                                            // object.
                                            FileUpdate musterXML = new FileUpdate(getFrame(), thismainframe);
                                            musterXML.update( "muster-xml" );
                                        }
              });

            menuItemExtrasUpdate.add( menuItemExtrasUpdateMusterDateien );


          menuOption.add(menuItemExtrasOptions);
          menuOption.add(menuItemExtrasUpdate);

          menuHelp.setMnemonic('H');
          menuHelp.setText("Hilfe");

            menuHelpAbout.setMnemonic('I');
            menuHelpAbout.setText("Info");
            menuHelpAbout.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { helpAbout();    } } );

            menuItemHelpShowHelp.setText("Inhalt");
            menuItemHelpShowHelp.addActionListener(new java.awt.event.ActionListener()
            {
               public void actionPerformed(ActionEvent evt)
               {
                  // Help contents needs setHelpSystem() to have run. A wait cursor is shown while
                  // the help viewer opens, and the default cursor is restored afterwards.
                  if (null == hs) return;
                  Cursor cursorWait = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                  frame.setCursor(cursorWait);
                  hs.showHelp("PabdGenerator_HelpSet.hs","html.index");
                  frame.setCursor(Cursor.getDefaultCursor());
               }
            });

            menuHelp.add(menuHelpAbout);
            menuHelp.add(menuItemHelpShowHelp);


        // Menu order as handed to the framework.
        menubar.add(menuFile);
        menubar.add(menuEdit);
        menubar.add(menuGenerate);
        menubar.add(menuOption);
        menubar.add(menuHelp);
    }

    /**
     * Lets the framework supply shared menu items. Only element 0 is used, and it replaces the
     * exit item. The element must be a JMenuItem or the cast fails. A null or empty Vector keeps
     * the original exit item but still rebuilds the menu.
     */
    public void setGlobalMenuItems(Vector v){
        JMenuItem m = null;
        if (v!=null && v.size()>0) {
            m = (JMenuItem)v.get(0);
            if (m != null)
                menuItemFileExit = m;
        }

        // The file menu is rebuilt from scratch so the replaced exit item ends up in the old
        // item's place.
        menuFile.removeAll();
          menuFile.add(menuItemFileNew);
          menuFile.addSeparator();
          menuFile.add(menuItemFileLoad);
          menuFile.add(menuItemFileSave);
          menuFile.add(menuItemFileSaveAs);
          menuFile.addSeparator();
          menuFile.add(menuItemZip);
          menuFile.add(menuItemUnzip);
          menuFile.add(menuItemFileMusterPabd);
          menuFile.addSeparator();
          menuFile.add(menuItemFileExit);

        // The same Vector instance is refilled, so a reference the framework already holds sees
        // the new contents.
        menubar.clear();
        menubar.add(menuFile);
        menubar.add(menuEdit);
        menubar.add(menuGenerate);
        menubar.add(menuOption);
        menubar.add(menuHelp);
    }

    /**
     * Returns the field itself, not a copy. The framework and this class share the Vector.
     */
    public Vector getDiagFrameworkToolbar()
    {
        return toolbar;
    }

    public Vector getDiagFrameworkFormbar()
    {
        return formbar;
    }

    public Vector getDiagFrameworkMenuBar()
    {
        return menubar;
    }

    /**
     * Must run before any dialog, cursor change or refresh, since getFrame() returns this value.
     */
    public void setDiagFrameworkFrame(JFrame frame)
    {
      this.frame = frame;
    }

    /**
     * Viewport that receives the forms. showFormular() needs it set, which happens through
     * setDiagFrameworkScrollPane().
     */
    JScrollPane scrollPaneFormular = null;

    public void setDiagFrameworkScrollPane(JScrollPane pane)
    {
      scrollPaneFormular = pane;
    }

    /**
     * Each status setter adopts the framework's label and writes its prefix. setPabdName(),
     * setMusterPabdName() and setMusterPabdVersion() later rewrite the same prefixes with values.
     */
    public void setDiagFrameworkStatusLabel1(JLabel lb)
    {
      m_lbPabdName = lb;
      m_lbPabdName.setText(" PABD: ");
    }

    public void setDiagFrameworkStatusLabel2(JLabel lb)
    {
      m_lbMusterPabdName = lb;
      m_lbMusterPabdName.setText(" Muster-PABD: ");
    }

    public void setDiagFrameworkStatusLabel3(JLabel lb)
    {
      m_lbMusterPabdVersion = lb;
      m_lbMusterPabdVersion.setText(" Version: ");
    }

    public void setDiagFrameworkStatusLabel4(JLabel lb)
    {
      m_lbProgessIndicator = lb;
      m_lbProgessIndicator.setText(" ");
    }

    /**
     * text must not be null. An empty string is replaced by a single space before being set. The
     * frame is then repainted at once so the text shows during long operations.
     */
    public void setProgressIndicator(String text) {
        if (text.length()==0){
            m_lbProgessIndicator.setText(" ");
        } else {
            m_lbProgessIndicator.setText(text);
        }
        refreshFrame();
    }

    /**
     * Paints the frame synchronously through update() with the frame's graphics instead of waiting
     * for the repaint queue. It needs the frame to be set and displayable.
     */
    public void refreshFrame(){
        getFrame().update(getFrame().getGraphics());
    }


  /**
   * The mode label shows "A" and is visible only in advanced mode, using the same property test as
   * the formbar.
   */
  public void setDiagFrameworkReferenzModusLabel(JLabel lb) {
     m_lbReferenzModus = lb;
     m_lbReferenzModus.setText("A");

     if (getProperty("Option.AnwenderModus").equals("***ADVANCED***"))
       m_lbReferenzModus.setVisible(true);
     else
       m_lbReferenzModus.setVisible(false);

  }


    /**
     * Called by the framework once setup is done. It clicks the remembered form button,
     * formbarButton1 on first start, which runs showFormular(). It then makes the frame visible
     * and, on the first run after the working directory was created, opens the options dialog.
     */
    public void continueApplication()
    {
        if ( formularButton == null )
             formularButton = formbarButton1;
        formularButton.doClick();
        director.showStatusline();
        if(!getFrame().isVisible())
          getFrame().setVisible(true);
        if (openOptionDialog) {
            showOptionDialog();
            openOptionDialog = false;
        }
    }

    /**
     * Properties are saved before the unsaved-changes question, so they are stored even when the
     * user cancels exiting. The result reports whether the exit may go ahead.
     */
    public boolean finishApplication()
    {
        saveProperties();
        return exitProgramm();
    }

    public JFrame getFrame()
    {
        return frame;
    }



  /**
   * Help system injected by the framework. The help button and the contents menu item do nothing
   * while it is null.
   */
  private IHelpSystem hs = null;

    public void setHelpSystem(IHelpSystem hs)
    {
        this.hs = hs;
    }

    /**
     * Uses the help ID of the currently highlighted formbar button. The component argument is not
     * read.
     */
    public void showContextHelp(JComponent component)
    {
        String strId = CSH.getHelpIDString(formularButton);
        if (null != strId) hs.showHelp("PabdGenerator_HelpSet.hs",strId);
    }

  /**
   * Swaps the form in the scroll pane and moves the highlight. The previous form is removed from
   * the viewport before the new one is added, and its button is reset to gray on white.
   */
  private void showFormular(JButton button, Formular formular) {
      // The director's tables are updated first, before the current form leaves the view.
      director.updateAllTables();

      if (this.formular != null)
      {
        // Skipped on the first call, when no form has been shown yet.
        scrollPaneFormular.getViewport().remove(this.formular);
        if (formularButton != null)
        {
              formularButton.setBackground(Color.gray);
              formularButton.setForeground(Color.white);
        }
      }
      // The new form is added, told to show itself, and its button is drawn white with black text.
      // The header mediator is shown after every switch.
      this.formular = formular;
      scrollPaneFormular.getViewport().add(this.formular);
      this.formular.showFormular();
      button.setBackground(Color.white);
      button.setForeground(Color.black);
      formularButton = button;
      director.getMediatorHead().show();
  }


    /**
     * The log directory lies under the working directory and is created on demand. Going through
     * getWorkingDir() can also set openOptionDialog.
     */
    public String getLogDir() throws SecurityException
    {
        String logDirname = new  StringBuffer().append(getWorkingDir()).append(File.separator).append("Log").toString();
        File logDir = new File(logDirname);

        if (!logDir.exists())
        {
            System.out.println(new  StringBuffer().append("create directory ").append(logDir.getAbsolutePath()).toString());
            logDir.mkdirs();
        }
        return logDirname;
    }

   /**
    * The working directory is user.home plus "XBD-Generator". Creating it marks a first run:
    * openOptionDialog is set so continueApplication() opens the options dialog. mkdirs() failing
    * is not checked, so the path is returned either way.
    */
   public String getWorkingDir() throws SecurityException
   {
        String userhome = System.getProperty("user.home");
        File proppath = new File(new  StringBuffer().append(userhome).append(File.separator).append("XBD-Generator").toString());
        if (!proppath.exists())
        {
            System.out.println(new  StringBuffer().append("create directory ").append(proppath.getAbsolutePath()).toString());
            proppath.mkdirs();
            openOptionDialog = true;
        }
        return proppath.getAbsolutePath();
   }

    /**
     * Prefers PabdGenerator.properties in the working directory. When that file does not exist, it
     * loads a file of the same name from the process's current directory.
     */
    public void loadProperties()
    {
        try
        {
            String userhome       = getWorkingDir();
            File propfile = new File(new  StringBuffer().append(userhome).append(File.separator).append("PabdGenerator.properties").toString());

            if (propfile.exists())
            {
                System.out.println(new  StringBuffer().append("load PabdGenerator.properties from ").append(userhome).toString());
                BufferedInputStream in = new BufferedInputStream(new FileInputStream(propfile));
                try {
                    pabdProperties.load(in);
                } finally {
                    in.close();
                }
            }
            else
            {
                System.out.println("load PabdGenerator.properties");
                // Fallback source for the first start, before saveProperties() has written a file
                // to the working directory.
                BufferedInputStream in = new BufferedInputStream(new FileInputStream("PabdGenerator.properties"));
                try {
                    pabdProperties.load(in);
                } finally {
                    in.close();
                }
            }
        } catch(SecurityException e)
        {
            System.out.println("Exception in function loadProperties(): not allowed to create directory");
        } catch(FileNotFoundException e)
        {
            System.out.println("Exception in function loadProperties(): file not found");
        } catch(IOException e)
        {
            System.out.println("Exception in function loadProperties(): io");
        }
    }



  /**
   * Always writes to the working-directory file that loadProperties() reads first, under a fixed
   * header comment. Any failure is reported to the user through an error dialog.
   */
  public void saveProperties() {
    try {
        String userhome       = getWorkingDir();
        File propfile = new File(new  StringBuffer().append(userhome).append(File.separator).append("PabdGenerator.properties").toString());
        System.out.println(new  StringBuffer().append("save PabdGenerator.properties in ").append(userhome).toString());
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(propfile));
        try {
            pabdProperties.store(out, "PabdGenerator-Prototyp (Properties)");
        } finally {
            out.close();
        }
    } catch(java.lang.Exception e) {
      util.ErrorInfoDialog("saveProperties (Exception)", e.getMessage(), "[keine Empfehlung vorhanden]");
    }
  }




    /**
     * Missing keys map to "", so callers can call equals() or append the value without a null
     * check.
     */
    public String getProperty(String key) {
        String result = pabdProperties.getProperty(key, null);
        if (result == null)  return "";
        else                 return result;
    }


    public void setProperty(String key,String value)
    {
        pabdProperties.setProperty(key,value);
    }



    /**
     * Quits the JVM only when exitProgramm() allows it. Choosing cancel keeps the application
     * running, though the properties have already been saved.
     */
    public void jMenuFileExit_actionPerformed(ActionEvent e)
    {
        saveProperties();
        if (exitProgramm())
            System.exit(0);
    }

   /**
    * Appends the platform separator to the configured path. For example, "pabds" becomes "pabds"
    * plus separator, and an unset key gives just the separator.
    */
   public String getFilePath(String pathproperty)
   {
     String path = getProperty(pathproperty);
     path = new  StringBuffer().append(path).append(File.separator).toString();
     return path;
   }


  /**
   * Shows the title and disables the lock and save groups. They stay disabled until newPabdXml()
   * or loadPabdXml() succeeds.
   */
  public void initGuiElements() {
    director.showTitle();
    allowLockAction(false);
    allowSaveAction(false);
  }


  /**
   * Centers the modal info dialog over the host frame. For example, a frame of 800x600 at (100,50)
   * and a dialog of 400x300 give x = (800-400)/2+100 = 300 and y = (600-300)/2+50 = 200.
   */
  public void helpAbout() {

    MainFrame_Infodialog dlg = new MainFrame_Infodialog(getFrame());
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getFrame().getSize();
    Point loc = getFrame().getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }


    /**
     * Returns true when the program may close. With unsaved edits, answer 0 saves and closes if the
     * save succeeded, answer 1 discards and closes, and any other answer, such as cancel, keeps it
     * open. The question names the current PABD file.
     */
    public boolean exitProgramm() {
        director.updateAllTables();
        if ( director.isDocEdited() ) {
            int selectedValue = util.UserYesNoCancelDialog(new  StringBuffer().append("M\u00f6chten Sie die \u00c4nderungen in ").append(director.getPabdFile().getName()).append(" speichern?").toString());
            switch ( selectedValue )  {
                case 0: return savePabdXml();
                case 1: return true;
                default: return false;
            }
        } else return true;
    }

    /**
     * The button offers the opposite action: a locked form shows "Entsperren" with the locked
     * icon, an unlocked one shows "Sperren" with the unlocked icon.
     */
    public void setButtonLock(boolean lock)
    {
        if (lock)
        {
            toolbarButtonLock.setText("Entsperren");
            toolbarButtonLock.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/locked.gif")));
        }
        else
        {
            toolbarButtonLock.setText("Sperren");
            toolbarButtonLock.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/unlocked.gif")));
        }
    }

    /**
     * Enables or disables the toolbar lock button and the menu lock item together.
     */
    public void allowLockAction(boolean allow) {
        toolbarButtonLock.setEnabled(allow);
        menuItemBearbeitenSperren.setEnabled(allow);
    }

    /**
     * Enables or disables every action that needs an open PABD: save, save-as, generation, zip and
     * template assignment. Unzip and open are not part of this group.
     */
    public void allowSaveAction(boolean allow)
    {
        toolbarButtonSave.setEnabled(allow);
        menuItemFileSave.setEnabled(allow);
        menuItemFileSaveAs.setEnabled(allow);
        toolbarButtonGenerate.setEnabled(allow);
        menuGenerate.setEnabled(allow);
        toolbarButtonZip.setEnabled(allow);
        menuItemZip.setEnabled(allow);
        menuItemFileMusterPabd.setEnabled(allow);
    }



    /**
     * An empty or null plain-text name drops the bracket part. For example, "motor.xml" with
     * "Motor" gives " PABD: motor.xml  [Motor]  ", and without it gives " PABD: motor.xml  ".
     */
    public void setPabdName(String sFilename, String sKlartextname)
    {
        if (sKlartextname != null && sKlartextname.length()>0) {
            m_lbPabdName.setText(new  StringBuffer().append(" PABD: ").append(sFilename).append("  [").append(sKlartextname).append("]  ").toString());
        } else {
            m_lbPabdName.setText(new  StringBuffer().append(" PABD: ").append(sFilename).append("  ").toString());
        }
    }

    public void setMusterPabdName(String sName)
    {
        m_lbMusterPabdName.setText(new  StringBuffer().append(" Muster-PABD: ").append(sName).append(" ").toString());
    }

    public void setMusterPabdVersion(String sName)
    {
        m_lbMusterPabdVersion.setText(new  StringBuffer().append(" Version: ").append(sName).append(" ").toString());
    }

  /**
   * Creates a new PABD from a template chosen in a dialog. With unsaved edits, answer 0 saves,
   * answer 1 locks the form and drops the edited flag, and answer 2 aborts the whole action.
   */
  private void newPabdXml()
  {
    if ( director.isDocEdited() ) {
      switch ( util.UserYesNoCancelDialog("<html>Die aktuelle PABD wurde ge\u00e4ndert.<br>Aktuelle \u00c4nderungen speichern?") )
      {
          case 0: if ( !savePabdXml() ) return;
            break;
          case 1: director.lockFormular();
            director.setDocIsNotEdited();
            break;
          case 2: return;
          default:
            break;
      }
      // Redisplays the current PABD after saving or discarding, before the new-PABD dialog opens.
      director.showPabd();
    }

    director.updateAllTables();
    // The dialog lists the template directory. A finished value of 0 means the user confirmed. Any
    // other value leaves the current PABD unchanged.
    Dialog_NewPabd dlg = new Dialog_NewPabd(getFrame(), "", true);
    dlg.showDialog(getProperty("Option.XmlPabdPath"), getProperty("Option.MusterPabdPath"), "XML");
    if (dlg.getFinished() == Dialog_NewPabd.DIALOG_OK)
    {
              // For example, an XmlPabdPath of "pabds" and the name "motor" give "pabds" + File.separator + "motor".
              // The ".xml" suffix is added further down when the file is set.
              String pabdpath = new  StringBuffer().append(getProperty("Option.XmlPabdPath")).append(File.separator).append(dlg.getFilename()).toString();

              String musterpabdpath = new  StringBuffer().append(getProperty("Option.MusterPabdPath")).append(File.separator).append(dlg.getSelectedMusterPabd()).toString();

              // The selected template file is read both as the document and as its template. The
              // new PABD starts as a copy of the template, and only setPabdFile() gives it its own
              // name.
              if ( !director.readActualPabd(musterpabdpath))
              {
                util.UserInfoDialog(new  StringBuffer().append("<html>Die PABD-Datei (XML-Format) konnte nicht geladen werden. Folgender Fehler ist aufgetreten:<br>").append(director.getErrorText()).append("</html>").toString());
                return;
              }
              if ( !director.readMusterPabd(musterpabdpath))
              {
                util.UserInfoDialog(new  StringBuffer().append("<html>Die PABD-Datei (XML-Format) konnte nicht geladen werden. Folgender Fehler ist aufgetreten:<br>").append(director.getErrorText()).append("</html>").toString());
                return;
              }
              // The template's file name is recorded in the new PABD. loadPabdXml() later uses it
              // to find the same template under MusterPabdPath.
              director.setPabdFile(new File(new  StringBuffer().append(pabdpath).append(".xml").toString()));
              director.getPabd().setMusterPabdName(dlg.getSelectedMusterPabd());
              director.showPabd();
              allowLockAction(true);
              allowSaveAction(true);
      }
    }

  /**
   * Loads an existing PABD and its template. A null or empty name opens a file dialog. Any other
   * name is taken as relative to Option.XmlPabdPath, which is how unZipData() reopens an unpacked
   * PABD.
   */
  public void loadPabdXml(String pabdName) {
    if ( director.isDocEdited() ) {
          switch ( util.UserYesNoCancelDialog("<html>Die aktuelle PABD wurde ge\u00e4ndert.<br>Aktuelle \u00c4nderungen speichern?") )    {
            case 0: if ( !savePabdXml() ) return;
              break;
            case 1: director.lockFormular();
              director.setDocIsNotEdited();
              break;
            case 2: return;
            default:
              break;
          }
          director.showPabd();
   }

    director.updateAllTables();
    String pabdpath = "";

    // A cancelled open dialog (finished != 0) returns before anything is read, so the current
    // document stays loaded.
    if ( (pabdName==null) || (pabdName.equals("")) )
    {
        Dialog_OpenPabd opendlg = new Dialog_OpenPabd(getFrame(), "", true);
        opendlg.showOpenDialog(getProperty("Option.XmlPabdPath"), "XML");
        if (opendlg.getFinished() != Dialog_OpenPabd.DIALOG_OK) return;
        pabdpath = new  StringBuffer().append(getProperty("Option.XmlPabdPath")).append(File.separator).append(opendlg.getSelectedFilename()).toString();
    } else
    {
        pabdpath = new  StringBuffer().append(getProperty("Option.XmlPabdPath")).append(File.separator).append(pabdName).toString();
    }

    if (!pabdpath.equals("")) {
      if ( !director.readActualPabd(pabdpath))  {
        util.UserInfoDialog( new  StringBuffer().append("<html>Die PABD-Datei (XML-Format) konnte nicht geladen werden. Folgender Fehler ist aufgetreten:<br>").append(director.getErrorText()).append("</html>").toString() );
        return;
      }
      // The template path comes from the name stored inside the PABD just read, so
      // readActualPabd() must succeed first.
      String musterpabdpath = new  StringBuffer().append(getProperty("Option.MusterPabdPath")).append(File.separator).append(director.getPabd().getMusterPabdName()).toString();
      if ( !director.readMusterPabd(musterpabdpath))
      {
        util.UserInfoDialog(new  StringBuffer().append("<html>Die PABD-Datei (XML-Format) konnte nicht geladen werden. Folgender Fehler ist aufgetreten:<br>").append(director.getErrorText()).append("</html>").toString());
        return;
      }
      allowLockAction(true);
      allowSaveAction(true);
      director.showPabd();
      // When the stored template version differs from the template's current version, the user is
      // told, the PABD is converted to the current template, and it is marked edited so that
      // exiting asks to save the converted data.
      if ( director.getPabd().getMusterPabdVersion().compareTo(
                   director.getMusterPabd().getMusterPabdVersion() ) != 0 ) {
          util.UserInfoDialog(new  StringBuffer().append("<html>Die PABD wurde mit einer \u00e4lteren Muster-PABD (Version ").append(director.getPabd().getMusterPabdVersion()).append(") erzeugt. Die aktuelle Muster-PABD <br>besitzt die Version ").append(director.getMusterPabd().getMusterPabdVersion()).append(". Das Programm konvertiert automatisch diese PABD auf die neue Muster-PABD.<br><br>").append("Hinweis: Die neue Muster-PABD kann z.B. neue Parameter enthalten. <br>").append("Bitte \u00fcberpr\u00fcfen Sie Ihre Daten.</html>").toString());
          director.convertPabd( pabdpath, musterpabdpath );
          director.setDocIsEdited();
      }
      director.showPabd();
    }
  }




  /**
   * Returns true only when the user confirmed a name. The director's file is switched to that name
   * before the normal save runs, so later plain saves go to the new file.
   */
  private boolean savePabdXmlAs()
  {
    director.updateAllTables();
    Dialog_OpenPabd savedlg = new Dialog_OpenPabd(getFrame(), "", true);
    savedlg.showSaveDialog(getProperty("Option.XmlPabdPath"), "XML");
    if (savedlg.getFinished() == Dialog_OpenPabd.DIALOG_OK)
    {
          String pabdpath = new  StringBuffer().append(getProperty("Option.XmlPabdPath")).append(File.separator).append(savedlg.getSelectedFilename()).toString();
          director.setPabdFile(new File(pabdpath));
          savePabdXml();
          return true;
    }

    return false;
  }

  /**
   * The form is locked before writing. A write failure is shown with the director's error text and
   * returns false.
   */
  private boolean savePabdXml()
  {
    director.updateAllTables();
    director.lockFormular();
    if ( !director.writeActualPabd() )
    {
        util.UserInfoDialog( new  StringBuffer().append("<html>Fehler beim Schreiben der PABD-Datei (XML-Format). Folgender Fehler ist aufgetreten:<br>").append(director.getErrorText()).append("</html>").toString() );
        return false;
    }
    return true;
  }



  /**
   * Saves the XML first, then generates the IPS file under Option.IpsPabdPath. The protocol dialog
   * opens whether or not generation succeeded.
   */
  public void generatePabdIps()
  {
      director.updateAllTables();
      savePabdXml();

      String sFilename = director.getPabdFile().getName();
      // The text after the last dot is replaced with "ips". For example, "motor.xml" has its last
      // dot at index 5, substring(0,6) is "motor.", and the result is "motor.ips". A name without
      // a dot gives lastIndexOf -1, so the result is just "ips".
      sFilename = new  StringBuffer().append(sFilename.substring(0, sFilename.lastIndexOf(".")+1)).append("ips").toString();
      boolean ok = director.generate( new  StringBuffer().append(getProperty("Option.IpsPabdPath")).append(File.separator).append(sFilename).toString() );

      DialogGenerateProtocol dlg = new DialogGenerateProtocol(getFrame(),"",true);
      dlg.setProtocolPath(director.getLogFilename());
      // On success the dialog points to the IPS file. On failure it points to the same path with
      // ".err" appended.
      if ( ok )
            dlg.setPabdIpsPath( new  StringBuffer().append(getProperty("Option.IpsPabdPath")).append(File.separator).append(sFilename).toString() );
      else
            dlg.setPabdIpsPath( new  StringBuffer().append(getProperty("Option.IpsPabdPath")).append(File.separator).append(sFilename).append(".err").toString() );
      dlg.showDialog();
  }

    /**
     * Unpacks a ZIP chosen under Option.ZipPath in two stages. ZipDatenZugriff first collects the
     * entry data, then ZipUnzip extracts the entries. Protocol and warning texts from both stages
     * are gathered, and on success the unpacked PABD is loaded.
     */
    public void unZipData(){

        StringBuffer protokoll = new StringBuffer("");
        StringBuffer hinweis = new StringBuffer("");

        boolean success = true;

        director.updateAllTables();

          Dialog_OpenFile opendlg = new Dialog_OpenFile( getFrame(), "PABD (ZIP-Format) öffnen", true );
          opendlg.setDialogTitles( "PABD (ZIP-Format) öffnen", "PABD (ZIP-Format) speichern unter...", ".zip" );
          opendlg.showOpenDialog( getProperty("Option.ZipPath"), "ZIP" );
          if (opendlg.getFinished() == Dialog_OpenFile.DIALOG_OK)
          {
              String sFilename =  new  StringBuffer().append(getProperty("Option.ZipPath")).append(File.separator).append(opendlg.getSelectedFilename()).toString();

              ZipUnzip zipfile = new ZipUnzip( sFilename );

              ZipDatenZugriff daten = new ZipDatenZugriff(zipfile, director, this);

              // Extraction runs only if collecting succeeded. A failure here skips the ZipUnzip
              // stage but still shows the gathered protocol.
              success = daten.datenSammelnEntpacken();
              protokoll.append( daten.getProtocol() );
              hinweis.append( daten.getWarning() );

              if ( success ) {

                  Vector entries = daten.getAllEntries();
                  zipfile.setEntryInfos( entries );

                  success = zipfile.Unzip();
                  protokoll.append( zipfile.getProtocol() );
                  hinweis.append( zipfile.getWarning() );
              }
              // The warning box appears only when at least one stage produced warning text. The
              // protocol dialog follows in every case.
              if (!hinweis.toString().equals(""))
                    (new Message_Warnung( getFrame(),"Hinweis: ", hinweis.toString(),true) ).show();

              DialogZipProtocol dlg = new DialogZipProtocol(getFrame(),"Unzip Protokoll",true);
              dlg.showDialog( protokoll.toString() );
              // The PABD name reported by the collecting stage plus ".xml" is passed to
              // loadPabdXml(), which looks it up under Option.XmlPabdPath.
              if ( success )  {
                  loadPabdXml( new  StringBuffer().append(daten.getPabdName()).append(".xml").toString() );
              }
          }
    }

    /**
     * Packs the current PABD into a ZIP in two stages, collect then zip, gathering protocol and
     * warning text as unZipData() does. The ZIP file name comes from the collecting stage.
     */
    public void zipData(){

        StringBuffer protokoll = new StringBuffer("");
        StringBuffer hinweis = new StringBuffer("");

        boolean success = true;
        String zipname = "";

        director.updateAllTables();

        ZipDatenZugriff daten = new ZipDatenZugriff(director, this);

        // When collecting fails, zipname stays "" and the zip stage is skipped.
        success = daten.datenSammelnPacken();
        protokoll.append( daten.getProtocol() );
        hinweis.append( daten.getWarning() );

        if ( success ) {

              Vector entries = daten.getAllEntries();
              zipname = daten.getZipFilename();
              ZipUnzip zipfile = new ZipUnzip ( zipname );

              zipfile.setEntryInfos( entries );

              success = zipfile.Zip();
              protokoll.append( zipfile.getProtocol() );
              hinweis.append( zipfile.getWarning() );
        }
        if (!hinweis.toString().equals(""))
              (new Message_Warnung( getFrame(),"Hinweis: ", hinweis.toString(),true) ).show();

        DialogZipProtocol dlg = new DialogZipProtocol(getFrame(),"Zip Protokoll",true);
        dlg.showDialog( protokoll.toString() );
        // Mail is offered only after a successful zip and only when Option.MailVersenden is
        // exactly "MAIL_ENABLED". The send dialog is shown first, and sendfile() runs after it
        // closes.
        if ( success && getProperty("Option.MailVersenden").equals("MAIL_ENABLED"))  {
            MailVersenden email = new MailVersenden(this, new  StringBuffer().append("PABD: ").append(daten.getPabdName()).toString(), zipname);
            Dialog_VersendeEmail dlgEmail = new Dialog_VersendeEmail(getFrame(), "Email mit PAGB verschicken", true, email);
            dlgEmail.show();

            // Any exception from sending is shown as text in a protocol dialog instead of being
            // passed on.
            try {
                 email.sendfile();
            }catch (Exception e) {
                DialogZipProtocol emaildlg = new DialogZipProtocol(getFrame(),"Fehler beim Versenden",true);
                emaildlg.showDialog( e.toString() );
            }
        }
    }

    /**
     * Modal options dialog. It receives this object, so it has access to the public property
     * methods.
     */
    void showOptionDialog() {
        MainFrame_Optiondialog dlg = new MainFrame_Optiondialog( getFrame(), this );
        dlg.setModal(true);
        dlg.show();
    }


    /**
     * Converts the current PABD to a template chosen in a dialog. The PABD is addressed by its
     * file name under Option.XmlPabdPath, and the view is refreshed after conversion. A dialog
     * result other than 0 changes nothing.
     */
    public void assignMusterPabd()
    {
        Dialog_AssignMusterPabd dlg = new Dialog_AssignMusterPabd(getFrame(), "", true);

        dlg.showDialog(getProperty("Option.MusterPabdPath"), director.getPabdFile().getName(), director.getMusterPabdFile().getName(), "XML");
        if (dlg.getFinished() == Dialog_AssignMusterPabd.DIALOG_OK)
        {
            String pabdpath = new  StringBuffer().append(getProperty("Option.XmlPabdPath")).append(File.separator).append(director.getPabdFile().getName()).toString();
            String musterpabdpath = new  StringBuffer().append(getProperty("Option.MusterPabdPath")).append(File.separator).append(dlg.getSelectedMusterPabd()).toString();
            director.convertPabd( pabdpath, musterpabdpath );
            director.showPabd();
        }
    }




  /**
   * Overridden with an empty body, so calling setTitle on this object has no effect. The title
   * shown comes from the framework and getDiagFrameworkTitle().
   */
  public void setTitle(String title) {

  }
}
