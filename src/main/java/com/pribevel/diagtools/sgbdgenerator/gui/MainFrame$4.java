/*
 * Shows the main frame's Load toolbar button border only while the mouse pointer is over the
 * button, and hides it on exit.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.event.MouseAdapter;

class MainFrame$4 extends MouseAdapter {

	private final  MainFrame mainFrame;

	MainFrame$4(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public void mouseEntered(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonLoad.setBorderPainted(true);
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonLoad.setBorderPainted(false);
	}
}
