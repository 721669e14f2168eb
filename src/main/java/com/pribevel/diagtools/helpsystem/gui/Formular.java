/*
 * A Swing panel that shows a JavaHelp content viewer on the right of a split pane and a TOC, index
 * or search navigator on the left, built on a main help set loaded at construction. A model
 * listener records every page change in a NavigateMgr. navigateBack and navigateForward drive the
 * viewer from that history, clearing bNavigatorChange so the listener does not record the move a
 * second time. showHelp merges another help set into the main one and jumps to a page. printHelp
 * loads the current page into a hidden text pane, which print then paints one page at a time.
 */
package com.pribevel.diagtools.helpsystem.gui;

import com.pribevel.diagtools.helpsystem.HelpSystemDefines;
import com.pribevel.diagtools.helpsystem.NavigateMgr;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import javax.help.BadIDException;
import javax.help.DefaultHelpModel;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.JHelpContentViewer;
import javax.help.JHelpIndexNavigator;
import javax.help.JHelpNavigator;
import javax.help.JHelpSearchNavigator;
import javax.help.JHelpTOCNavigator;
import javax.help.Map;
import javax.help.event.HelpModelEvent;
import javax.help.plaf.basic.BasicContentViewerUI;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

public class Formular extends JPanel implements Printable {

	public static final int TOC_VIEW 	= 1;
	public static final int INDEX_VIEW 	= 2;
	public static final int SEARCH_VIEW	= 3;
	/**
	 * Until showFormular runs, -1 matches no case in createJHelpNavigator, so that method returns
	 * the existing navigator, which is null before the first view is chosen.
	 */
	private int nCurrentView = -1; //invalid, set only initially

	//Variables for Layout
	private GridBagLayout gridBagLayout = new GridBagLayout();
	private JSplitPane splitPane = null;

	//HelpSystem Variables
	private HelpSet mainHS = null;
	private JHelpContentViewer viewer = null;
	private JHelpNavigator navigator = null;
	private DefaultHelpModel hm = null; //JavaHelp Control

	/**
	 * An off-screen pane used only as the source that print renders.
	 */
	private JTextPane pane = new JTextPane();

	NavigateMgr navMgr = new NavigateMgr();

	/* Navigation Status:
	 * If true, the Listener changes internal Navigation status
	 * if false, a navigation took place by direct action and
	 * navigation status should not be changed (again).
	 */
	boolean bNavigatorChange = true;

	public void setNavigationButtons(JButton buttonBack, JButton buttonForward) {
		navMgr.setNavigationButtons(buttonBack,buttonForward);
	}

	/**
	 * The order matters: init needs the help set to build the viewer, and the listener needs the
	 * viewer's model.
	 */
	public Formular(String strHelpSet) {
		mainHS = createHelpSet(strHelpSet);
		init();
		installJavaHelpListener();
	}

	/**
	 * On any failure the error, the working directory and the name are printed, and null is
	 * returned.
	 */
	private HelpSet createHelpSet(String strHelpSet) {
		HelpSet hs = null;
		try {
			ClassLoader loader = this.getClass().getClassLoader();
			URL hsURL = HelpSet.findHelpSet(loader, strHelpSet);
			hs = new HelpSet(loader, hsURL);
		} catch (Exception e)	{
			System.out.println(e.getMessage());
			System.out.println(System.getProperty("user.dir"));
			System.out.println("HelpSet " + strHelpSet + " not found");
		}
		return hs;
	}

	private void init() {
		this.setLayout(gridBagLayout);
		viewer = new JHelpContentViewer(mainHS);

		try {
			viewer.setCurrentID(mainHS.getHomeID());
		} catch (InvalidHelpSetContextException e) {
			System.out.println(e.getMessage());
		}
		navMgr.navigateNew(Map.ID.create(HelpSystemDefines.TOP,mainHS));

		// Panels
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, null, viewer);

		GridBagConstraints c = new GridBagConstraints();
		c.fill 		= GridBagConstraints.BOTH;
		c.weightx 	= 1.0;
		c.weighty 	= 1.0;
		c.gridx 	= 0;
		c.gridy 	= 0;
		c.insets 	= new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(splitPane, c);
		add(splitPane);
	}

	private void installJavaHelpListener() {
		hm = (DefaultHelpModel)viewer.getModel();
		// Only the overridden idChanged is used, as a help model listener; page changes are added
		// to the history only when they did not come from back or forward.
		hm.addHelpModelListener(new BasicContentViewerUI(viewer) {
			public void idChanged(HelpModelEvent e) {
				if (bNavigatorChange) {
					navMgr.navigateNew(e.getID());
					navMgr.canBack(); //only for appearance
					navMgr.canForward(); //only for appearance
				}}
		});
	}


	// Navigator erzeugen
	private JHelpNavigator createJHelpNavigator(int nView) {
		switch (nView) {
			case TOC_VIEW:
				// Each case builds a navigator from the main set's view, bound to the viewer's
				// model; the navigator itself merges the view of the same name from every help set
				// added by showHelp, so all loaded sets appear once in one tree or list.
				navigator = (JHelpTOCNavigator) (mainHS.getNavigatorView(HelpSystemDefines.TOC_NAVIGATOR)).createNavigator(viewer.getModel());
				break;
			case INDEX_VIEW:
				navigator = (JHelpIndexNavigator) (mainHS.getNavigatorView(HelpSystemDefines.INDEX_NAVIGATOR)).createNavigator(viewer.getModel());
				break;
			case SEARCH_VIEW:
				navigator = (JHelpSearchNavigator) (mainHS.getNavigatorView(HelpSystemDefines.SEARCH_NAVIGATOR)).createNavigator(viewer.getModel());
				break;
			default:
				// unknown view: keep the current navigator
				break;
		}
		return navigator;
	}

	// Navigation
	public void showFormular(int nView) {
		// A new navigator is built on every call, so sets merged since the last call are included.
		splitPane.setLeftComponent(createJHelpNavigator(nView));
		nCurrentView = nView;
	}

	// Drucken
	public void printHelp() {

		// The viewer's own HTML kit and a fresh document make the hidden pane render the page the
		// same way the viewer does.
		EditorKit kit = viewer.createEditorKitForContentType("text/html");
		HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
		pane.setEditorKit(kit);
		pane.setDocument(doc);

		URL url = viewer.getCurrentURL();
		try {
			doc.setBase(url);
			InputStream in = url.openStream();
			try {
				kit.read(in, doc, 0);
			} finally {
				in.close();
			}
		} catch (IOException ioe) {
			System.err.println(ioe.toString());
		} catch (BadLocationException ble) {
			System.err.println(ble.toString());
		}

		PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPrintable(this);

        if (printJob.printDialog()) {
		    try {
	    	    printJob.print();
	    	} catch (Exception ex) {
	           ex.printStackTrace();
			}
		}
	}


	// Navigation (Back)
	public void navigateBack() {
		if (!navMgr.canBack()) return;

		bNavigatorChange = false;
		try {
			Map.ID id = (Map.ID)navMgr.navigateBack();
			// The ID carries its own help set, so the model is switched to that set for
			// setCurrentID and then restored to mainHS, which the navigators are built on.
			viewer.getModel().setHelpSet(id.hs);
			viewer.getModel().setCurrentID(id);
			viewer.getModel().setHelpSet(mainHS);
		} catch (InvalidHelpSetContextException e) {
			System.out.println(e.getMessage());
		}
		bNavigatorChange = true;
		navMgr.canBack(); //only for appearance
		navMgr.canForward(); //only for appearance
	}

	// Navigation (Forward)
	public void navigateForward() {
		if (!navMgr.canForward()) return;

		bNavigatorChange = false;
		try {
			viewer.setCurrentID((Map.ID)navMgr.navigateForward());
		} catch (InvalidHelpSetContextException e) {
			System.out.println(e.getMessage());
		}
		bNavigatorChange = true;
		navMgr.canBack(); //only for appearance
		navMgr.canForward(); //only for appearance
	}

	// Print method
	public int print(Graphics g, PageFormat pform, int pageNumber) {
		Graphics2D g2 = (Graphics2D)g;

		// Example: an imageable height of 700.3 rounds up to 701, so page 2 starts at offset 1402;
		// if the document's preferred height is 1300, then 1402 > 1300 and the page does not
		// exist, while page 1 at offset 701 is printed.
		double pageOffSet = pageNumber * Math.ceil(pform.getImageableHeight());
		View view = pane.getUI().getRootView(pane);
		if (pageOffSet > view.getPreferredSpan(View.Y_AXIS)) return Printable.NO_SUCH_PAGE;

		// The graphics are shifted up by the offset so that this page's slice lands in the
		// imageable area, and the clip height is enlarged by the same offset so the slice is still
		// painted.
		g2.translate(0, -pageOffSet);
		Rectangle rect = new Rectangle();
		rect.setRect(pform.getImageableX(),pform.getImageableY(),pform.getImageableWidth(),pform.getImageableHeight() + pageOffSet);

		view.paint(g, rect);
		return Printable.PAGE_EXISTS;
	}

	// show the wanted page in content viewer
	public void showHelp(String strHelpSet, String strId) {

		HelpSet hs = createHelpSet(strHelpSet);

		boolean bExists = false;
		Enumeration e = mainHS.getHelpSets();
		while(e.hasMoreElements())
		{
			// A help set counts as already merged when its title matches the string form of a
			// merged set, so loading the same set twice adds it only once.
			if (0 == hs.getTitle().compareTo(e.nextElement().toString())) {
				bExists = true;
				break;
			}
		}
		if (!bExists) mainHS.add(hs);

		Map.ID newId = null;
		// An ID the set's map does not know falls back to that set's home page.
		if (!hs.getLocalMap().isValidID(strId,hs)) newId = hs.getHomeID(); //auf Home-seite springen wenn ID nicht existiert
		else newId = Map.ID.create(strId, hs);

		// The navigator is rebuilt for the current view so the newly merged set appears in it.
		splitPane.setLeftComponent(createJHelpNavigator(nCurrentView));

		try {
			viewer.getModel().setHelpSet(hs);
			viewer.setCurrentID(newId);
			viewer.getModel().setHelpSet(mainHS);
		} catch (BadIDException e1) {
			System.out.println(e1.getMessage());
		} catch (InvalidHelpSetContextException e2) {
			System.out.println(e2.getMessage());
		}

		// The listener has already recorded the jump as current; clearing leaves that page current
		// with empty stacks, so back cannot leave it.
		navMgr.clearNavigation();
		navMgr.canBack(); //only for appearance
		navMgr.canForward(); //only for appearance

	}

}
