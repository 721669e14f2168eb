/*
 * Builds the main Swing window of the diagnostic tool and hosts pluggable sub-applications called
 * modes. The constructor restores the window bounds from DiagFramework.properties, builds the
 * fixed widgets in jbInit, reads MODE_NAMEn/MODE_CLASSn pairs in loadModis, and then makes one
 * mode button per entry in createModebar. Selecting a mode in setMode creates its class by
 * reflection on first use and hands it the shared scroll pane, status labels and help system. It
 * then rebuilds the toolbar, formbar and menu bar from the vectors the mode returns. Closing the
 * window saves the bounds and asks each loaded mode to finish before the process exits.
 */
package com.pribevel.diagtools.framework;

import com.pribevel.diagtools.helpsystem.IHelpSystem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Eigentlicher DiagFrameworkFrame
 * 
 */
public class DiagFrameworkFrame extends JFrame implements IHelpSystem, KeyEventDispatcher
{
    /**
     * Parallel lists indexed by mode number: display name, class name, and the instance, which is
     * null until the mode is first selected. loadModis always adds to all three together, so an
     * index valid in one list is valid in the others.
     */
    ArrayList FRAMEWORK_MODE_NAME = new ArrayList(); 
    ArrayList FRAMEWORK_MODE_CLASS = new ArrayList();
    ArrayList FRAMEWORK_MODE_OBJECT = new ArrayList();
    
    /**
     * Mode currently on screen, or null in the empty start state; showContextHelp does nothing
     * while it is null.
     */
    DiagFrameworkInterface actualApplication = null;
    /**
     * Holds everything read from DiagFramework.properties, including the MODE_ entries;
     * saveProperties writes this same object back, so keys other than the frame bounds survive a
     * save.
     */
    private Properties properties = new Properties();

    /**
     * Mode button currently highlighted; setActivModeButton resets its colour before it marks a
     * new one.
     */
    JButton modeButton = null;

    /**
     * Help instance, set in loadModis when a mode named Hilfe is found and replaceable through
     * setHelpSystem.
     */
    private IHelpSystem hs = null;
    /**
     * Index of the Hilfe mode in the mode lists, or -1 when none is configured.
     */
    private int nHelpSystemModeNo = -1;


    JPanel contentPane;
    JToolBar toolbar = new JToolBar();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JSplitPane jSplitPane1 = new JSplitPane();
    JScrollPane scrollPaneNavigation = new JScrollPane();
    JScrollPane scrollPaneFormular = new JScrollPane();
    JPanel jPanel1 = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JFileChooser jFileChooser1 = new JFileChooser();
    JPanel statbar = new JPanel();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    JLabel m_lbStatus1 = new JLabel();
    JLabel m_lbStatus2 = new JLabel();
    JLabel m_lbStatus3 = new JLabel();
    JLabel m_lbStatus4 = new JLabel();
    JToolBar modebar = new JToolBar();
    JButton toolbatButton8 = new JButton();
    JPanel formbar = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JButton modebarButton0 = new JButton();
    /**
     * Hidden by default; setMode hands it to each mode, and only the mode decides whether it is
     * shown.
     */
    JLabel m_lbReferenzMode = new JLabel();
    JMenuBar menubar = new JMenuBar();
    JMenu menuFile = new JMenu();
    JMenuItem menuItemFileExit = new JMenuItem();
        JMenu menuHelp = new JMenu();
        JMenuItem menuItemHelpInfo = new JMenuItem();
        /**
         * Start page that fills the form area at launch and whenever setNullMode runs.
         */
        JPanel fomular_startup = new JPanel();
        GridBagLayout gridBagLayout4 = new GridBagLayout();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
	
	//Construct the frame
		/** Konstruktor. */
    public DiagFrameworkFrame()
    {
    	// This listener only fires for events on the frame itself; the dispatcher registered next
    	// passes every key event seen by the focus manager to the frame, so F1 reaches
    	// MyKeyListener whichever component has focus.
    	addKeyListener(new MyKeyListener(this));
    	DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);

    	// Because of this setting, closing the window never hides it by itself; the exit is
    	// decided in processWindowEvent, and a mode can stop it.
    	super.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        //Wenn Fenster geschlossen wird, dann soll es selbst nichts machen;
        //das Schließen übernimmt processWindowEvent.
    	
        try
        {
        	// Order matters: loadProperties must run first so that jbInit sees any restored size
        	// and only falls back to the default when none was loaded. loadModis then fills the
        	// lists that createModebar turns into buttons.
        	loadProperties();
            jbInit();
            loadModis();
            createModebar();
			
			this.requestFocus();
			
        }
        catch (Exception e)
        {
            // Any failure is only printed, and the frame keeps whatever parts were built before
            // it.
            e.printStackTrace();
        }
    }
    
    // *************** Tastatur eingaben am MainFrame erfassen **************
    // *************** nur eine Aufgabe, F1 für Kontexthilfe **************
    
	// Alle Tastaturereignisse werden an diesen Frame weitergereicht,
	// ohne sie zu verwerfen.
	public boolean dispatchKeyEvent(KeyEvent e)
	{
		// processKeyEvent delivers the event to this frame's own key listeners, MyKeyListener
		// among them; returning false lets normal dispatch to the focused component go on.
		processKeyEvent(e);
		boolean discardEvent = false;
		return discardEvent;
	}
	    
    /** Liest die Properties jeglicher Parameter vom DiagFramework */
	    private void loadProperties()
	    {
			try
			{
				// A missing file, a read error or a missing or non-numeric bound key ends this
				// silently. An absent key gives null, and parseInt(null) throws
				// NumberFormatException. Entries already loaded stay in properties, so loadModis
				// still finds the MODE_ keys when the Frame keys are missing.
				BufferedInputStream in = new BufferedInputStream(new FileInputStream("DiagFramework.properties"));
				try
				{
					properties.load(in);
				}
				finally
				{
					in.close();
				}

				int dx = Integer.parseInt(properties.getProperty("Frame.width"));
				int dy = Integer.parseInt(properties.getProperty("Frame.height"));

				// A zero or negative size is ignored, so jbInit later replaces the unset 0x0 size
				// with the default.
				if (dx > 0 && dy > 0)
				{
					setSize(new Dimension(dx, dy));
				}

				// If the width and height parse but these keys do not, the size is applied and the
				// location keeps its default.
				int x = Integer.parseInt(properties.getProperty("Frame.x"));
				int y = Integer.parseInt(properties.getProperty("Frame.y"));
				setLocation(x, y);
			}
			catch (NumberFormatException e){}
			catch (FileNotFoundException e){}
			catch (IOException e){}
	    }
	
	    /** Speichert jegliche Parameter vom DiagFramework */
	    private void saveProperties()
	    {
			// Any failure is swallowed, so closing continues even when the file cannot be written.
			try
			{
				Dimension framesize = getSize();
				Point location = getLocation();

				// Values are stored as whole numbers so that loadProperties can read them back
				// with parseInt.
				properties.setProperty("Frame.width", String.valueOf((int)framesize.getWidth()));
				properties.setProperty("Frame.height", String.valueOf((int)framesize.getHeight()));

				properties.setProperty("Frame.x", String.valueOf((int)location.getX()));
				properties.setProperty("Frame.y", String.valueOf((int)location.getY()));

				// Rewrites the whole file from the in-memory properties, so the MODE_ entries read
				// at startup are written back together with the new bounds.
				BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream("DiagFramework.properties"));
				try
				{
					properties.store(out, "Diagnosetools Framework (Properties)");
				}
				finally
				{
					out.close();
				}
			}
			catch (Exception e){}
	    }
	// Dir. Rückgabe des properties-Settings
		public String getProperty(String key) {
			// An absent key maps to the empty string, never to null; loadModis relies on this to
			// find the end of the MODE_NAMEn sequence by its length being zero.
			String result = properties.getProperty(key, null);
			if (result == null)
				return "";
			return result;
		}

	    /** Stellt alle Komponenten von der allgemeines DiagFramework dar
	    */
    private void jbInit() throws Exception
    {
        // A frame that was never sized reports 0x0, so this applies 1050x760 whenever
        // loadProperties found no usable bounds.
        if (getSize().getWidth()<10 || getSize().getHeight()<10) {
            //...wenn zuvor keine korrekten Framegröße geladen wurde setze sie auf Standard-Maß.
            setSize(new Dimension(1050, 760));
        }
        setIconImage(Toolkit.getDefaultToolkit().createImage(getClass().getResource("/com/pribevel/diagtools/framework/images/esg.gif")));
        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(gridBagLayout1);
        setTitle("Diagnose/Flash Tools");
        menuFile.setMnemonic('D');
        menuFile.setText("Datei");
        menuItemFileExit.setMnemonic('B');
        menuItemFileExit.setText("Beenden");
        menuItemFileExit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menuItemFileExit_actionPerformed(e);
            }
        });

        contentPane.setMinimumSize(new Dimension(600, 400));
        contentPane.setPreferredSize(new Dimension(600, 400));
        jSplitPane1.setPreferredSize(new Dimension(600, 217));
        jSplitPane1.setBottomComponent(scrollPaneFormular);
        jSplitPane1.setTopComponent(null);
        jPanel1.setLayout(gridBagLayout3);
        toolbar.setFloatable(false);
        scrollPaneFormular.getViewport().setBackground(Color.white);
        scrollPaneFormular.setMinimumSize(new Dimension(24, 325));
        scrollPaneFormular.setPreferredSize(new Dimension(4, 500));
        statbar.setLayout(gridBagLayout5);
        m_lbStatus1.setBorder(BorderFactory.createLoweredBevelBorder());
        m_lbStatus1.setText(" SGBD: ");
        m_lbStatus2.setBorder(BorderFactory.createLoweredBevelBorder());
        m_lbStatus2.setText(" Muster-SGBD: ");
        m_lbStatus3.setBorder(BorderFactory.createLoweredBevelBorder());
        m_lbStatus3.setHorizontalTextPosition(SwingConstants.LEFT);
        m_lbStatus3.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/framework/images/ecke.gif")));
        m_lbStatus3.setText(" Version: ");
        m_lbStatus4.setBorder(BorderFactory.createLoweredBevelBorder());
        m_lbStatus4.setText(" ");
        toolbatButton8.setBorder(BorderFactory.createRaisedBevelBorder());
        toolbatButton8.setMaximumSize(new Dimension(100, 45));
        toolbatButton8.setMinimumSize(new Dimension(100, 45));
        toolbatButton8.setPreferredSize(new Dimension(100, 45));
        toolbatButton8.setBorderPainted(false);
        toolbatButton8.setFocusPainted(false);
        toolbatButton8.setHorizontalTextPosition(SwingConstants.CENTER);
        toolbatButton8.setText("X");
        formbar.setBackground(Color.gray);
        formbar.setLayout(gridBagLayout2);
        modebarButton0.setMaximumSize(new Dimension(70, 27));
        modebarButton0.setMinimumSize(new Dimension(70, 27));
        modebarButton0.setPreferredSize(new Dimension(70, 27));
        modebarButton0.setFocusPainted(false);
        modebarButton0.setText("LEER");
        modebarButton0.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                modebarButton0_actionPerformed(e);
            }
        });
        modebar.setFloatable(false);
        m_lbReferenzMode.setFont(new java.awt.Font("Dialog", Font.BOLD, 32));
        m_lbReferenzMode.setVisible(false);
        m_lbReferenzMode.setText("R");
        menuHelp.setMnemonic('H');
        menuHelp.setText("Hilfe");
        menuItemHelpInfo.setMnemonic('I');
        menuItemHelpInfo.setText("Info");
        menuItemHelpInfo.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menuItemHelpInfo_actionPerformed(e);
            }
        });
        fomular_startup.setBackground(Color.white);
        fomular_startup.setLayout(gridBagLayout4);
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/framework/images/elektroniksys_entw.jpg")));
        jLabel2.setFont(new java.awt.Font("Dialog", Font.PLAIN, 40));
        jLabel2.setText("Diagnose Framework");

        modebar.add(modebarButton0, null);
        toolbar.add(toolbatButton8, null);
        toolbar.add(jPanel1, null);
        jPanel1.add(m_lbReferenzMode, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		menuFile.add(menuItemFileExit);
        menubar.add(menuFile);
        menubar.add(menuHelp);
        setJMenuBar(menubar);
        // Content pane rows: 0 toolbar, 1 split pane, 2 modebar, 3 status bar; only the split pane
        // has vertical weight, so it takes all extra height.
        contentPane.add(toolbar, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
        ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        contentPane.add(jSplitPane1, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Navigation (formbar) goes on the left and forms on the right; the right-hand scroll pane
        // is the one setMode hands to every mode and showStatupFormular resets.
        jSplitPane1.add(scrollPaneNavigation, JSplitPane.LEFT);
        scrollPaneNavigation.getViewport().add(formbar, null);
        jSplitPane1.add(scrollPaneFormular, JSplitPane.RIGHT);
        scrollPaneFormular.getViewport().add(fomular_startup, null);
        fomular_startup.add(jLabel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The title sits in row 0 above the image in row 1, with a 30 pixel gap below it.
        fomular_startup.add(jLabel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 30, 0), 0, 0));
        contentPane.add(statbar, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
        ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // Status bar columns: status1 at 0, status4 at 1, status2 at 3 and status3 at 5; status4
        // alone has horizontal weight, so it stretches to fill the spare width.
        statbar.add(m_lbStatus1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        statbar.add(m_lbStatus2, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        statbar.add(m_lbStatus3, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        statbar.add(m_lbStatus4, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        contentPane.add(modebar, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        menuHelp.add(menuItemHelpInfo);
        jSplitPane1.setDividerLocation(150);
    }

    /** Ersetzt den Inhalt der Anzeigearea durch das Startformular. */
    private void showStatupFormular()
    {
        // Expects the viewport to hold a view at index 0; removes whatever a mode placed there and
        // puts the start page back.
        scrollPaneFormular.getViewport().remove(scrollPaneFormular.getViewport().getComponent(0));
        scrollPaneFormular.getViewport().add(fomular_startup,null);
    }
	
	    /** Alles zu tun, wenn das DiagFramework geschlossen wird.. 
	    * Alle Frames, die dem DiagFramework zugrunde liegen, werden damit beendet. 
	    */
	    protected void processWindowEvent(WindowEvent e)
	    {
	        // With DO_NOTHING_ON_CLOSE the superclass call leaves the frame open, so nothing is
	        // closed if a mode refuses to finish.
	        super.processWindowEvent(e);
	        if (e.getID() == WindowEvent.WINDOW_CLOSING)
	        {
				saveProperties();
				finishAllApplication();
	        }
	    }

    /** Zeigt den Info-Dialog zentriert über dem Frame an. */
    void menuItemHelpInfo_actionPerformed(ActionEvent e)
    {
        Dialog_Info dlg = new Dialog_Info(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        // Centres the dialog over the frame; e.g. a frame of 1050x760 at (100,50) and a dialog of
        // 400x300 give ((1050-400)/2+100, (760-300)/2+50) = (425, 280).
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Being modal, show blocks here until the dialog is closed.
        dlg.setModal(true);
        dlg.show();
    }
    
		/** Alles zu tun, wenn das Programm geschlossen wird. */
	    void menuItemFileExit_actionPerformed(ActionEvent e)
	    {
	        // Same shutdown path as closing the window, including the chance for a mode to stop
	        // it.
	        saveProperties();
	        finishAllApplication();
	    }
	
	    /** Alles zu tun, wenn einer leeren Modeschaltfläche betätigt wurde. */
		void modebarButton0_actionPerformed(ActionEvent e)
		{
			setNullMode();
		}
	
	    /**  Beendet das DiagFramework inkl. aller zugeordneten Komponente. */
		private void finishAllApplication()
		{
			// Each loaded mode is switched to with setMode before its finishApplication runs, so
			// the mode being asked is also the one on screen. The first false return cancels the
			// shutdown and leaves that mode active; modes never selected are null and are skipped.
			for (int i = 0; i < FRAMEWORK_MODE_OBJECT.size(); i++)
			{
				if(FRAMEWORK_MODE_OBJECT.get(i)!=null)
				{
					setMode(i);
					if(((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(i)).finishApplication()==false)
						return;	
				}
			}
	
			// Reached only when every loaded mode returned true.
			System.exit(0);//ENDE
		}
	
		private void loadModis()
	    {
			// Modes are numbered from 1 in the file but stored from index 0:
			// MODE_NAME1/MODE_CLASS1 become index 0 and MODE_NAME2 becomes index 1. Reading stops
			// at the first missing or empty MODE_NAMEn, so a gap in the numbering hides all later
			// entries.
			int index = 1;
			String propModeName = "MODE_NAME" + String.valueOf(index);
			String propModeClass = "MODE_CLASS" + String.valueOf(index);
	
			while (getProperty(propModeName).length() != 0)
			{
				FRAMEWORK_MODE_NAME.add(getProperty(propModeName));
				// A missing MODE_CLASSn is stored as an empty string; Class.forName later throws
				// ClassNotFoundException for it, and setMode only prints that.
				FRAMEWORK_MODE_CLASS.add(getProperty(propModeClass));
				FRAMEWORK_MODE_OBJECT.add(null);
	
				 // Hilfe-Modus: Klasse sofort instanziieren und als Help-System merken
				if ( 0 == getProperty(propModeName).compareTo("Hilfe") )
				{
					try
					{
						// The index is recorded before the class is loaded. If loading fails, hs
						// stays null and showHelp returns early; if only the cast fails, the
						// object is already stored in the list.
						nHelpSystemModeNo = index - 1;
						Class c = Class.forName((String)FRAMEWORK_MODE_CLASS.get(nHelpSystemModeNo));
						Object o = c.newInstance();
						FRAMEWORK_MODE_OBJECT.set(nHelpSystemModeNo, o);
						hs = (IHelpSystem)o;
					}
					catch (ClassNotFoundException e)
					{	System.out.println("Klasse '"+(String)FRAMEWORK_MODE_CLASS.get(nHelpSystemModeNo)+"' nicht gefunden");	}
					catch (ClassCastException e)
					{	System.out.println(e.toString());	}
					catch (InstantiationException e)
					{	System.out.println(e.toString());	}
					catch (IllegalAccessException e)
					{	System.out.println(e.toString());	}
				}
		
				index++;
				propModeName = "MODE_NAME" + String.valueOf(index);
				propModeClass = "MODE_CLASS" + String.valueOf(index);
			}
		}
	
	    /** Erstellet die Modebar am DiagFramework, je nach dem, welche Rahmenprogramme zur Verfung stehen. */
		private void createModebar()
		{
	    ModeActionListener modeAction = null;
	    modebar.setVisible(false);
	    modebar.removeAll();

	    JButton button = null;
	    // Each button gets its own listener bound to its list index, so button i on the modebar
	    // always selects mode i; setActivModeButton depends on this when it fetches the button by
	    // index.
	    for (int i=0; i<FRAMEWORK_MODE_NAME.size(); i++ )
	    {
	        button = new JButton();
	        button.setText((String) FRAMEWORK_MODE_NAME.get(i));
	        button.setBackground(DiagFrameworkConst.yellowlight);
	        button.setFocusPainted(false);

	        modeAction = new ModeActionListener();
	        modeAction.setModeNr(i);
	        button.addActionListener(modeAction);

	        modebar.add(button,null);
	    }

	     // Counts the modes other than help, but the help entry is subtracted only when its index
	     // is above 0. Example: Diagnose, Flash, Hilfe give 3 entries with help at 2, so modes =
	     // 2.
	     int modes = FRAMEWORK_MODE_NAME.size();
	     if(nHelpSystemModeNo>0)
		modes--;	
		
	    // With at least one counted mode, the bar is made visible when a help mode exists past
	    // index 0 or more than one mode is counted, and mode 0 is activated. Otherwise the bar is
	    // shown and the empty page is set.
	    if ( 0 < modes )
	    {
	        if(0 < nHelpSystemModeNo || 1 < modes) //Help vorhanden
	        {
			modebar.setVisible(true);
	    	   }
	        setMode(0);
	     }
	    else // keine Modis vorhanden: Leerseite anzeigen
	    {
	    	  modebar.setVisible(true);
	        setNullMode();
	     }  
	  }
		//Aktiviert die Aktiv-Button
		void setActivModeButton(int nr)
		{
	   		// aktive Buton zurücksetzen.
	   		if (null != modeButton)
	      	modeButton.setBackground(DiagFrameworkConst.yellowlight);
	  		// nr must be a valid modebar index; after createModebar the bar holds only the mode
	  		// buttons, in list order.
	  		modeButton = (JButton) modebar.getComponentAtIndex(nr);
	  		// active setzen
	  		modeButton.setBackground(DiagFrameworkConst.yellowfolder);			
	   	}
		
	
	    /** Öffnet das entsprechende Rahmenprogram und lädt es bei Bedarf (erster Aufruf). */
	    void setMode(int nr)
	    {
        // Only the exit item is offered to modes as a shared menu entry. A menu item has a single
        // parent, so it is handed over on every selection and moves into the menu of the mode on
        // screen; the help mode, already created in loadModis, receives it this way as well.
        Vector globalMenus = new Vector();
        globalMenus.add(menuItemFileExit);
	    
	    
	        // A negative number, such as -1 reached through showHelp when no help mode is
	        // configured, leaves the display unchanged.
	        if(nr<0)
	            return;
	
	     // The caught reflection errors below still reach the cursor reset at the end of the
	     // method.
	     setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	         {
	        	setActivModeButton(nr);
	        }
	
	        try
	        {
	         // Each mode is created once through its no-argument constructor and then reused;
	         // later selections only wire it up again.
	         if(FRAMEWORK_MODE_OBJECT.get(nr)==null)
			{
	   		Class c = Class.forName((String)FRAMEWORK_MODE_CLASS.get(nr));
	   		Object o = c.newInstance();
	   		FRAMEWORK_MODE_OBJECT.set(nr, o);
	        }
            ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).setGlobalMenuItems(globalMenus);
	
	        // The same shared frame, scroll pane, status labels and reference label are handed
	        // over on every selection, so whichever mode is selected writes into the same widgets.
	        setTitle("Diagnose/Flash Tools - "+((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).getDiagFrameworkTitle());
	
	        ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).setDiagFrameworkFrame(this);
	        ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).setDiagFrameworkScrollPane(scrollPaneFormular);
	        ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).setDiagFrameworkStatusLabel1(m_lbStatus1);
	        ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).setDiagFrameworkStatusLabel2(m_lbStatus2);
	        ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).setDiagFrameworkStatusLabel3(m_lbStatus3);
	        ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).setDiagFrameworkStatusLabel4(m_lbStatus4);
	        ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).setDiagFrameworkReferenzModusLabel(m_lbReferenzMode);
	        
			// The mode's buttons replace the toolbar contents and are followed by jPanel1, which
			// holds the reference-mode label.
			toolbar.setVisible(false);
			toolbar.removeAll();
			Vector toolbarList = ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).getDiagFrameworkToolbar();
			for(int i=0; i<toolbarList.size(); i++)
			{
			    toolbar.add((JButton)toolbarList.get(i));
			}
	
	            toolbar.add(jPanel1, null);
	
			toolbar.setVisible(true);
	
			formbar.setVisible(false);
			formbar.removeAll();
			Vector formbarList = ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).getDiagFrameworkFormbar();
			// Buttons stack one per grid row; only the last one gets weighty 1.0 and a NORTHWEST
			// anchor, so it absorbs the spare height and the column stays packed at the top. E.g.
			// with three buttons, rows 0 and 1 have weighty 0 and row 2 has weighty 1.
			for(int i=0; i<formbarList.size(); i++)
			{
			    if(i<formbarList.size()-1)
			    {
					formbar.add((JButton)formbarList.get(i),new GridBagConstraints(0, i, 1, 1, 1.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			    }
			    else
			    {
					formbar.add((JButton)formbarList.get(i),new GridBagConstraints(0, i, 1, 1, 1.0, 1.0
					,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			    }
			}
			formbar.setVisible(true);
	
			// The mode's menus replace the bar entirely; Datei and Hilfe come back only through
			// setNullMode.
			menubar.setVisible(false);
			menubar.removeAll();
			Vector menubarList = ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).getDiagFrameworkMenuBar();
			for(int i=0; i<menubarList.size(); i++)
			{
			    menubar.add((JMenu)menubarList.get(i));
			}
			menubar.setVisible(true);
	
			((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).setHelpSystem(this);
	
	
	                ((DiagFrameworkInterface)FRAMEWORK_MODE_OBJECT.get(nr)).continueApplication();
	                // Recorded last, after the wiring finished; F1 context help is sent to this
	                // instance.
	                actualApplication = (DiagFrameworkInterface) FRAMEWORK_MODE_OBJECT.get(nr);
	        }
	        catch (ClassNotFoundException e){System.out.println("Klasse '"+(String)FRAMEWORK_MODE_CLASS.get(nr)+"' nicht gefunden");}
			catch (ClassCastException e){System.out.println(e.toString());}
			catch (InstantiationException e){System.out.println(e.toString());}
			catch (IllegalAccessException e){System.out.println(e.toString());}
			
	     setCursor(Cursor.getDefaultCursor());
	        }
	
    /** Ab hier wird eine Leerseite auf das DiagFramework dargestellt. */
	    void setNullMode()
	    {
		// Returns to the empty state: default title, placeholder toolbar, empty formbar, the Datei
		// and Hilfe menus, and the start page.
		setTitle("Diagnose/Flash Tools");
		
		toolbar.setVisible(false);
		toolbar.removeAll();
		toolbar.add(toolbatButton8);
		toolbar.setVisible(true);
		toolbatButton8.setText("");
		
	
		formbar.setVisible(false);
		formbar.removeAll();
		toolbar.add(jPanel1, null);
		formbar.setVisible(true);
	
		menubar.setVisible(false);
		menubar.removeAll();
		menubar.add(menuFile);
		menubar.add(menuHelp);
		menubar.setVisible(true);
	
		// m_lbStatus4 keeps whatever text the last mode put there.
		m_lbStatus1.setText(" Anwendung über Mode-Schaltfläche starten ");
		m_lbStatus2.setText("");
		m_lbStatus3.setText("");
		showStatupFormular();
	
		// Clearing this makes F1 do nothing until a mode is selected again.
		actualApplication = null;
	     }
	
	    // Help-System Interface
		/** Setzt das Help-System des DiagFramework */
	    public void setHelpSystem(IHelpSystem hs)
	    {
		    // Replaces the instance set in loadModis; showHelp uses whichever instance is current.
		    this.hs = hs;
	    }
	
		public void showHelp(String strHelpSet, String strId)
		{
			// Without a help instance nothing happens. Otherwise the help mode is switched to
			// first so that its view is shown, and then the request is passed on. setMode hands
			// this frame to every mode as its help system, so help requests from modes arrive
			// here.
			if( null == hs)
				return;
			setMode(nHelpSystemModeNo);
			if(null != hs)
				hs.showHelp(strHelpSet, strId);
		}
	    //**********************
	    //L i s t e n e r
		//**********************
		//1
		    /** Interner Listener für die Modebuton; aktiviert den zugehörigen Mode. */
		    private class ModeActionListener implements ActionListener
		    {
		    /**
		     * Mode index this button selects; set once by createModebar right after construction.
		     */
		    int nr = 0;
	
		      ModeActionListener()
		      {}
	
		      public void setModeNr(int nr)
		      {
		          this.nr = nr;
		      }
	
		     public void actionPerformed(ActionEvent e)
		     {
		         setMode(nr);
		     }
		     }
		//2
		     static class MyKeyListener extends KeyAdapter {

	             /**
	              * Frame whose showContextHelp is called when F1 is pressed.
	              */
	             private final DiagFrameworkFrame frame;
	        	 
		     	MyKeyListener(DiagFrameworkFrame frame)
		        {
		          this.frame = frame;
		        }

		     	//	es funktioniert allerdings nur, wenn der Fokus im Frame liegt!
		        public void keyPressed(final KeyEvent e)
		        {
					// Only F1 is handled; all other keys are ignored here.
					if (e.getKeyCode() == KeyEvent.VK_F1)
					{
						frame.showContextHelp();
					}
		        }
			}
			
			 /**
			  * Asks the active mode for help on the component that holds focus in this frame,
			  * handing it over as a JComponent; with no active mode or no focus owner nothing
			  * happens.
			  */
			 public void showContextHelp()
			 {
				 if (actualApplication != null)
				 {
					 // Hole den Komponente, die gegenwärtig den Focus hat
					 Component focusComponent = getFocusOwner();
					 if (focusComponent != null)
					 {
						 // Starte Hilfe für aktuelles Unterprogramm
						 // und gegenwärtig fokussierte Komponente
						 actualApplication.showContextHelp((JComponent)focusComponent);
					 }
				 }
			 }
}
