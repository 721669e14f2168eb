/*
 * Shows the main frame's Zip toolbar button border only while the mouse pointer is over the
 * button, and hides it on exit.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.event.MouseAdapter;

class MainFrame$13 extends MouseAdapter {

	private final  MainFrame mainFrame;

	MainFrame$13(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public void mouseEntered(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonZip.setBorderPainted(true);
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonZip.setBorderPainted(false);
	}
}
