/*
 * Shows the main frame's Generate toolbar button border only while the mouse pointer is over the
 * button, and hides it on exit.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.event.MouseAdapter;

class MainFrame$8 extends MouseAdapter {

	private final  MainFrame mainFrame;

	MainFrame$8(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public void mouseEntered(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonGenerate.setBorderPainted(true);
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
		mainFrame.toolbarButtonGenerate.setBorderPainted(false);
	}
}
