/*
 * Builds the help system's toolbar, formbar and menu components and hands them to a host
 * framework, which calls back to inject its frame, scroll pane and status labels. The single
 * Formular is created with its help set during field initialisation, so init can already pass it
 * the back and forward buttons to enable and disable. The framework must call
 * setDiagFrameworkScrollPane before continueApplication or any formbar click, because switching
 * views adds the Formular to that pane's viewport. It must call setDiagFrameworkFrame before the
 * info dialog opens, since the dialog is centred on that frame. Help requests from outside go
 * straight to the Formular.
 */
package com.pribevel.diagtools.helpsystem.gui;

import com.pribevel.diagtools.framework.DiagFrameworkInterface;
import com.pribevel.diagtools.helpsystem.IHelpSystem;
import com.pribevel.diagtools.helpsystem.IHelpable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Hauptgerüst des HelpSystems. <br>
 * Enthält den Formular und seine Ansichten, die man ins Hauptgerüst laden kann.
 */

public class MainFrame implements DiagFrameworkInterface, IHelpSystem, IHelpable {
	private javax.swing.JFrame frame = null;
	/**
	 * Created while the object is built, before the constructor body runs init, so init can
	 * already hand it the navigation buttons; showFormular re-adds this same instance each time a
	 * view is chosen.
	 */
	private Formular formular = new Formular("HelpSystem_HelpSet.hs");
	/**
	 * aktuelle Ansicht im Formular (1 = Inhalt, 2 = Index, 3 = Suchen)
	 */
	private int currentView = 0;
    /**
     * The getDiagFramework methods hand out these three Vectors as they are, so the framework
     * works with the same objects that init fills and setGlobalMenuItems rebuilds.
     */
    private Vector   toolbar = new Vector();
    private Vector   formbar  = new Vector();
    private Vector   menubar = new Vector();
    /**
     * Null until the framework injects them through setDiagFrameworkStatusLabel1 to 4, each of
     * which sets the label's text at once.
     */
    private JLabel labelStatus1;
    private JLabel labelStatus2;
    private JLabel labelStatus3;
    private JLabel labelStatus4;
    /**
     * The three formbar buttons share one highlight scheme: gray background with white text when
     * inactive, white with black text for the view on display.
     */
    private JButton formbarButtonTOC = new JButton();
    private JButton formbarButtonIndex = new JButton();
    private JButton formbarButtonSearch = new JButton();
    /**
     * Holds the formbar button that is currently highlighted, so showFormular can turn it back to
     * gray before the next one is highlighted; null until the first view is shown.
     */
    private JButton formularButton = null;
    private JButton toolbarButtonInfo = new JButton();
    private JButton toolbarButtonPrint = new JButton();
    private JButton toolbarButtonBack = new JButton();
    private JButton toolbarButtonForward = new JButton();
    private JMenu menuFile = new JMenu();
    private JMenuItem menuItemFileExit = new JMenuItem();
    private JMenu menuHelp = new JMenu();
    private JMenuItem menuItemHelpAbout = new JMenuItem();
    /**
     * Injected by setDiagFrameworkScrollPane; showFormular uses it without a null check.
     */
    private JScrollPane scrollPaneFormular = null;
    private IHelpSystem hs = null;


    //Konstruktor
    public MainFrame()
    {
        // init fills the Vectors and wires the listeners; currentView is then set to 1, the
        // contents view. No other method in this class assigns it, so continueApplication always
        // opens the contents view.
        init();

        currentView = 1;
	}


	//Initialisierung der Toolbar-, Formbar- und Menü-Elemente
	private void init()
	{
          // Each ImageIcon below is loaded from a classpath resource; if getResource finds no
          // image it returns null, the ImageIcon constructor throws, and building MainFrame fails.
          System.out.println("HelpSystem.Mainframe.init() aufgerufen");

        // Print button   **********************************************************************************
        toolbarButtonPrint.setIcon(new ImageIcon(this.getClass().getResource("/com/pribevel/diagtools/helpsystem/images/print.gif")));
        toolbarButtonPrint.setText("Drucken");
        toolbarButtonPrint.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonPrint.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Minimum, maximum and preferred size are all 100 by 45, which pins every toolbar button
        // to the same size whatever its text.
        toolbarButtonPrint.setMinimumSize(new Dimension(100, 45));
        toolbarButtonPrint.setMaximumSize(new Dimension(100, 45));
        toolbarButtonPrint.setPreferredSize(new Dimension(100, 45));
        toolbarButtonPrint.setToolTipText("Druckt die angezeigte Hilfeseite");
        toolbarButtonPrint.setBorderPainted(false);
        toolbarButtonPrint.setFocusPainted(true);
        toolbarButtonPrint.setHorizontalTextPosition(SwingConstants.CENTER);
        toolbarButtonPrint.addActionListener(
                new ActionListener() { public void actionPerformed(ActionEvent e) {
                        // Printing is left entirely to the Formular, which prints the help page it
                        // is showing.
                        formular.printHelp();
                        }
                });

        toolbar.add( toolbarButtonPrint);
        //  * * *

        // Back button    **********************************************************************************
        toolbarButtonBack.setIcon(new ImageIcon(this.getClass().getResource("/com/pribevel/diagtools/helpsystem/images/back.gif")));
        toolbarButtonBack.setText("Zurück");
        toolbarButtonBack.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonBack.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarButtonBack.setMinimumSize(new Dimension(100, 45));
        toolbarButtonBack.setMaximumSize(new Dimension(100, 45));
        toolbarButtonBack.setPreferredSize(new Dimension(100, 45));
        toolbarButtonBack.setToolTipText("Eine Seite zurück");
        toolbarButtonBack.setBorderPainted(false);
        toolbarButtonBack.setFocusPainted(true);
        toolbarButtonBack.setHorizontalTextPosition(SwingConstants.CENTER);
        // Back and forward start disabled; the Formular is given both buttons at the end of init
        // so that it can enable and disable them.
        toolbarButtonBack.setEnabled( false);
        toolbarButtonBack.addActionListener(
                new ActionListener() { public void actionPerformed(ActionEvent e) {
                        formular.navigateBack();
                        }
                });

        toolbar.add( toolbarButtonBack);
        //  * * *

        // Forward button     **********************************************************************************
        toolbarButtonForward.setIcon(new ImageIcon(this.getClass().getResource("/com/pribevel/diagtools/helpsystem/images/forward.gif")));
        toolbarButtonForward.setText("Vorwärts");
        toolbarButtonForward.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonForward.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarButtonForward.setMinimumSize(new Dimension(100, 45));
        toolbarButtonForward.setMaximumSize(new Dimension(100, 45));
        toolbarButtonForward.setPreferredSize(new Dimension(100, 45));
        toolbarButtonForward.setToolTipText("Eine Seite vorwärts");
        toolbarButtonForward.setBorderPainted(false);
        toolbarButtonForward.setFocusPainted(true);
        toolbarButtonForward.setHorizontalTextPosition(SwingConstants.CENTER);
        toolbarButtonForward.setEnabled( false);
        toolbarButtonForward.addActionListener(
                new ActionListener() { public void actionPerformed(ActionEvent e) {
                        formular.navigateForward();
                        }
                });

        toolbar.add( toolbarButtonForward);
        //  * * *

        // Info button     **********************************************************************************
        toolbarButtonInfo.setBorderPainted(false);
        toolbarButtonInfo.setIcon(new ImageIcon(this.getClass().getResource("/com/pribevel/diagtools/helpsystem/images/help.gif")));
        toolbarButtonInfo.setText("Info");
        toolbarButtonInfo.setVerticalAlignment(SwingConstants.BOTTOM);
        toolbarButtonInfo.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarButtonInfo.setMinimumSize(new Dimension(100, 45));
        toolbarButtonInfo.setMaximumSize(new Dimension(100, 45));
        toolbarButtonInfo.setPreferredSize(new Dimension(100, 45));
        toolbarButtonInfo.setToolTipText("Über Help-System...");
        toolbarButtonInfo.setFocusPainted(true);
        toolbarButtonInfo.setHorizontalTextPosition(SwingConstants.CENTER);
        toolbarButtonInfo.addActionListener(
                new ActionListener() { public void actionPerformed(ActionEvent e) {
                    // Shares this handler with the Help menu's Info item, so both open the same
                    // centred modal dialog.
                    dialogInfo_actionPerformed(e);
                        }
                });

        toolbar.add(toolbarButtonInfo);
        //  * * *


        //Formbar Buttons
        // Formbar () TOC Button
        formbarButtonTOC.setIcon(new ImageIcon(this.getClass().getResource("/com/pribevel/diagtools/helpsystem/images/toc.gif")));
        // Gray with white text marks an inactive view; the matching show method switches the
        // chosen button to white with black text.
        formbarButtonTOC.setBackground(Color.gray);
        formbarButtonTOC.setForeground(Color.white);
        formbarButtonTOC.setBorder(new TitledBorder(""));
        formbarButtonTOC.setText("Inhalt");
        formbarButtonTOC.setFocusPainted(false);
        formbarButtonTOC.setHorizontalTextPosition(SwingConstants.CENTER);
        formbarButtonTOC.setVerticalTextPosition(SwingConstants.BOTTOM);

        formbarButtonTOC.addActionListener(
                new ActionListener() { public void actionPerformed(ActionEvent e) {
                        // Each formbar button selects a view number for showFormular: 1 for
                        // contents here, 2 for index, 3 for search.
                        showFormularTOCView();
                        }
                });

        formbar.add( formbarButtonTOC);
        // * * *

        // Formbar () Index Button
        formbarButtonIndex.setIcon(new ImageIcon(this.getClass().getResource("/com/pribevel/diagtools/helpsystem/images/index.gif")));
        formbarButtonIndex.setBackground(Color.gray);
        formbarButtonIndex.setForeground(Color.white);
        formbarButtonIndex.setBorder(new TitledBorder(""));
        formbarButtonIndex.setText("Index");
        formbarButtonIndex.setFocusPainted(false);
        formbarButtonIndex.setHorizontalTextPosition(SwingConstants.CENTER);
        formbarButtonIndex.setVerticalTextPosition(SwingConstants.BOTTOM);
        formbarButtonIndex.addActionListener(
                new ActionListener() { public void actionPerformed(ActionEvent e) {
                        showFormularIndexView();
                        }
                });

        formbar.add( formbarButtonIndex);
        // * * *

        // Formbar () Search Button
        formbarButtonSearch.setIcon(new ImageIcon(this.getClass().getResource("/com/pribevel/diagtools/helpsystem/images/search.gif")));
        formbarButtonSearch.setBackground(Color.gray);
        formbarButtonSearch.setForeground(Color.white);
        formbarButtonSearch.setBorder(new TitledBorder(""));
        formbarButtonSearch.setText("Suchen");
        formbarButtonSearch.setFocusPainted(false);
        formbarButtonSearch.setHorizontalTextPosition(SwingConstants.CENTER);
        formbarButtonSearch.setVerticalTextPosition(SwingConstants.BOTTOM);
        formbarButtonSearch.addActionListener(
                new ActionListener() { public void actionPerformed(ActionEvent e) {
                        showFormularSearchView();
                        }
                });

        formbar.add( formbarButtonSearch);
        // * * *



        //Menu Buttons

        menuFile.setMnemonic('D');
        menuFile.setText("Datei");
        menuItemFileExit.setMnemonic('B');
        menuItemFileExit.setText("Beenden");
        menuItemFileExit.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  // Ends the whole Java process with status 0, not just this window, without going
                  // through finishApplication; setGlobalMenuItems may replace this item with one
                  // supplied by the framework.
                  System.exit(0);
            }
        });

        menuFile.add(menuItemFileExit);

        menuHelp.setMnemonic('H');
        menuHelp.setText("Hilfe");
        menuItemHelpAbout.setIcon(new ImageIcon(MainFrame.class.getResource("/com/pribevel/diagtools/helpsystem/images/help.gif")));
        menuItemHelpAbout.setText("Info");
        menuItemHelpAbout.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  dialogInfo_actionPerformed(e);
                }
        });

        menuHelp.add(menuItemHelpAbout);
        // * * *

        // fill menu bar
        menubar.add( menuFile);
        // Help follows File; setGlobalMenuItems rebuilds the list in this same order.
        menubar.add( menuHelp);

        // dem Formular die Navigations-Buttons bekanntmachen,
        // wegen activate/disable der Buttons
        formular.setNavigationButtons( toolbarButtonBack, toolbarButtonForward);

	  } // end init()


  /**
   * Opens the info dialog centred over frame. For a frame of 800 by 600 at (100, 50) and a dialog
   * preferring 300 by 200, the location is ((800-300)/2+100, (600-200)/2+50) = (350, 250). frame
   * must have been set through setDiagFrameworkFrame first, or getSize throws a
   * NullPointerException.
   */
  private void dialogInfo_actionPerformed(ActionEvent e) {
      Dialog_Info dlg = new Dialog_Info( frame);
      Dimension dlgSize = dlg.getPreferredSize();
      Dimension frmSize = frame.getSize();
      Point loc = frame.getLocation();
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      // Modal, so show blocks the caller until the dialog is closed.
      dlg.setModal(true);
      dlg.show();
  }

	/**
	 * Swaps the given Formular into the scroll pane and passes it the view number (1 contents, 2
	 * index, 3 search). The old one is removed first so the viewport never holds two; every caller
	 * passes the field itself, so the same instance is removed and re-added. The previously
	 * highlighted button is reset here and the caller highlights the new one afterwards, so
	 * clicking the active button again leaves it highlighted.
	 */
	private void showFormular(Formular formular, int nView) {
		// this.formular is set during field initialisation and only ever replaced by the argument,
		// so on calls from this class it is never null here.
		if (this.formular != null) {
          scrollPaneFormular.getViewport().remove(this.formular);
  		if( formularButton != null) {	// Farben des bisherigen Formular-Buttons zurücksetzen
              formularButton.setBackground(Color.gray);
              formularButton.setForeground(Color.white);
  		}
		}

		this.formular = formular;
        scrollPaneFormular.getViewport().add(this.formular);

		this.formular.showFormular(nView);
	}

	/**
	 * Shows view 1 and marks the contents button as active. The highlight must come after
	 * showFormular, because showFormular resets the stored button, which may be this same one.
	 */
	private void showFormularTOCView() {
		showFormular(formular, 1);
        formbarButtonTOC.setBackground(Color.white);
        formbarButtonTOC.setForeground(Color.black);
        formularButton = formbarButtonTOC;
	}

	/**
	 * Same pattern as the contents view, with view 2 and the index button.
	 */
	private void showFormularIndexView() {
		showFormular(formular, 2);
        formbarButtonIndex.setBackground(Color.white);
        formbarButtonIndex.setForeground(Color.black);
        formularButton = formbarButtonIndex;
	}

	/**
	 * Same pattern again, with view 3 and the search button.
	 */
	private void showFormularSearchView() {
		showFormular(formular, 3);
        formbarButtonSearch.setBackground(Color.white);
        formbarButtonSearch.setForeground(Color.black);
        formularButton = formbarButtonSearch;

	}

  // Methoden der Framework Schnittstelle

  /**
   * Die Anwendung wird nach einer Frameworkinitialisierung weitergeführt.
   * Dazu gehört auch die Anzeige der aktuellen Formular-Ansicht.
   */
  public void continueApplication()
  {
	// Chooses the view from currentView, which keeps the value set in the constructor; a value
	// outside 1 to 3 would show nothing. The scroll pane must already be injected, because every
	// branch reaches showFormular.
	if( 1 == currentView) {
		showFormularTOCView();
	} else if( 2 == currentView) {
		showFormularIndexView();
	} else if( 3 == currentView) {
		showFormularSearchView();
	}


  }

  /**
   * Die Anwendung wird beendet.
   */
  public boolean finishApplication()
  {
      // Always returns true, without checking any state.
      return true;
  }


  /**
   * Die globalen Menüpunkte werden gesetzt.
   * @param v - globale Menüpunkte; der erste wird als Beenden-Menüpunkt verwendet
   */
  public void setGlobalMenuItems( Vector v)
  {
      JMenuItem m = null;

      // A null or empty Vector, or a null first element, keeps the current exit item. A first
      // element that is not a JMenuItem throws a ClassCastException. Any further elements are
      // ignored.
      if( v != null && v.size() > 0) {
          // erster Menüpunkt ersetzt den Beenden-Menüpunkt
          m = (JMenuItem)v.get(0);
		  if( m != null) {
          	menuItemFileExit = m;
		  }

	  } // v != null


      // Rebuilds the file menu with its single exit item, then clears and refills menubar in
      // place. Anyone holding the Vector returned by getDiagFrameworkMenuBar sees the new
      // contents.
      menuFile.removeAll();
      menuFile.add( menuItemFileExit);

      menubar.clear();
      menubar.add( menuFile);
      menubar.add( menuHelp);


  } // setGlobalMenuItems



  /**
   * Die Methode liefert die Buttons der Formbar.<p>
   * @return Vector Liste der auf der Formbar zu plazierenden Buttons.
   */
  public Vector getDiagFrameworkFormbar() { return formbar; }

  /**
   * Die Methode liefert das Menu.
   * @return Vector liste der MenuItems
   */

  public Vector getDiagFrameworkMenuBar()
  {
      // Returns the live Vector rather than a copy, so changes made by the caller alter the same
      // list that setGlobalMenuItems rebuilds.
      return menubar;
  }

  /**
   * Die Methode liefert den Anzeigetitel der Applikation.
   * @return String der Applikationname
   */
  public String getDiagFrameworkTitle()
  {
      return "Help-System";
  }


  /**
   * Die Methode liefert die Elemente für die Toolbar des Hauptfensters.
   * @return Vector Liste der in der Application verwendeten Buttons
   */
  public Vector getDiagFrameworkToolbar()
  {
      // The same Vector init filled with print, back, forward and info, in that order.
      return toolbar;
  }

  /**
   * Setzt das Hauptfenster der Anwendung
   * (für die Zentrierung des Info-Dialogs).
   * @param frame das Hauptfenster der einbettenden Applikation
   */

  public void setDiagFrameworkFrame(JFrame frame)
  {
      // Used only to centre the info dialog; frame stays null until this is called.
      this.frame = frame;
  }

  /**
  * Die übergebene Statuszeile, die den Referenz-Modus anzeigt, wird injiziert.
  * @param lb - die Statuszeile
  */
  public void setDiagFrameworkReferenzModusLabel(JLabel lb) { }

  /**
  * ScrollPane für das Formular setzen.
  * @param pane - das ScrollPane
  */

  public void setDiagFrameworkScrollPane(JScrollPane pane) {
        // Needed before any view is shown, because showFormular adds the Formular to this pane's
        // viewport.
        scrollPaneFormular = pane;
  } // setDiagFrameworkScrollPane


    /**
    * Die übergebene Statuszeile1, die den Text "Hilfe" enthält, wird injiziert.
    * @param lb - die Statuszeile 1
    */
    public void setDiagFrameworkStatusLabel1(JLabel lb) {
      labelStatus1 = lb;
      // Each label setter writes its text immediately, so passing a null label throws a
      // NullPointerException here.
      labelStatus1.setText("Hilfe");
    } // setDiagFrameworkStatusLabel1

    /**
    * Die übergebene Statuszeile2 wird injiziert und geleert.
    * @param lb - die Statuszeile 2
    */
    public void setDiagFrameworkStatusLabel2(JLabel lb) {
      labelStatus2 = lb;
      // Clears whatever text the framework had in this label.
      labelStatus2.setText("");
    } // setDiagFrameworkStatusLabel2

    /**
    * Die übergebene Statuszeile3, die den Text mit der Versionsnummer
    * enthält, wird injiziert.
    * @param lb - die Statuszeile 3
    */
    public void setDiagFrameworkStatusLabel3(JLabel lb) {
      labelStatus3 = lb;
      // Replaces any text the label held with the version text; like the other setters, it keeps
      // the label so that it can be reached later.
      labelStatus3.setText(" Version: 1.0");
    } // setDiagFrameworkStatusLabel3

    /**
    * Die übergebene Statuszeile4 wird injiziert.
    * @param lb - die Statuszeile 4
    */
    public void setDiagFrameworkStatusLabel4(JLabel lb) {
      labelStatus4 = lb;
      labelStatus4.setText( " ");
    } // setDiagFrameworkStatusLabel4


  //Interface-Methoden

  /**
   * Show the help entry with the specified ID from the specified HelpSet.
   * @param strHelpSet Name des HelpSets (z.B. "HolidayTimes" )
   * @param strId ID des (extern anzuzeigenden) Help
   */

  public void showHelp( String strHelpSet, String strId) {
     // Passes both arguments unchanged to the Formular, which does the lookup and the display.
     formular.showHelp( strHelpSet,strId);
  }

  /**
   * Define the help system to use.
   * @param hs Tool-specific helpsystem.
   */

  public void setHelpSystem( IHelpSystem hs) {
    this.hs = hs;
  }

  /**
   * Show the (internal) application-specific help for the specified component.
   * Not supported here; the call is ignored.
   * @param component Component for which help should be shown
   */

  public void showContextHelp( JComponent component) {
  }
}
