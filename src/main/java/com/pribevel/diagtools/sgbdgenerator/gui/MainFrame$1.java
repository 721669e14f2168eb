/*
 * Shows the main frame's New toolbar button border only while the mouse pointer is over the
 * button, and hides it on exit.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.event.MouseAdapter;

class MainFrame$1 extends MouseAdapter {

	private final  MainFrame mainFrame;

	MainFrame$1(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public void mouseEntered(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonNew.setBorderPainted(true);
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonNew.setBorderPainted(false);
	}
}
