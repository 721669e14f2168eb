/*
 * Shows the main frame's Compile toolbar button border only while the mouse pointer is over the
 * button, and hides it on exit.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.event.MouseAdapter;

class MainFrame$10 extends MouseAdapter {

	private final  MainFrame mainFrame;

	MainFrame$10(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public void mouseEntered(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonCompile.setBorderPainted(true);
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonCompile.setBorderPainted(false);
	}
}
