/*
 * Builds a read-only panel with a grey heading and a scrolling text area that shows a history
 * text. initialize only stores the director and mediator. No event handler is attached and
 * UpdateAllTables does nothing, so the panel never reports to the mediator. Text enters only
 * through setHistoryText, which reformats it before display.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FormularHistory extends Formular   {
	GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel jLabelSection = new JLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel jPanelSection = new JPanel();
    JPanel jPanel1 = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JPanel jPanel4 = new JPanel();
    GridBagLayout gridBagLayout6 = new GridBagLayout();
    JLabel jLabel5 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea textHistory = new JTextArea();
	
	/**
	 * Any exception from jbInit is only printed, so construction always returns.
	 */
	public FormularHistory() {
	  try {
		jbInit ();
	  } catch (Exception e) {
		e.printStackTrace ();
	  }
	}

	public void initialize(DialogDirector d, Mediator m){
	
		this.setDirector(d);
		this.setMediator(m);
	}
	
  private void jbInit() throws Exception {
    jPanelSection.setBackground(Color.gray);
    jPanelSection.setLayout(gridBagLayout2);
    jLabelSection.setText("Historie");
    jLabelSection.setForeground(Color.white);
    jLabelSection.setToolTipText("");
    jLabelSection.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabelSection.setBackground(Color.gray);
    this.setLayout(gridBagLayout1);
    jPanel1.setLayout(gridBagLayout3);
    jPanel4.setLayout(gridBagLayout6);
    jPanel4.setBorder(BorderFactory.createEtchedBorder());
    jLabel5.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel5.setText("Historie  (Historie wird nur angezeigt; keine Änderung möglich)");
    // The preferred height of 50 is small, but weighty 1.0 with fill BOTH lets the scroll pane
    // grow with the panel.
    jScrollPane2.setPreferredSize(new Dimension(454, 50));
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    this.add(jPanelSection,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    jPanelSection.add(jLabelSection,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPanel1,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jPanel4,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel4.add(jLabel5,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanel4.add(jScrollPane2,  new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 20, 10), 0, 0));
    // Being non-editable, the area changes content only through setHistoryText.
    textHistory.setEditable(false);
    jScrollPane2.getViewport().add(textHistory, null);
	
	}
	
	/**
	 * Empty, so a caller that asks all forms to update gets no effect here.
	 */
	public void UpdateAllTables(){}

    /**
     * Shows the history; backticks become spaces and escaped "\n" sequences
     * become line breaks.
     */
    public void setHistoryText(String text) {
    	
    	// text must not be null, because replaceAll is called on it directly. For example, the
    	// characters a ` b \ n c become "a b", a line break, then "c".
    	String formatierterText = text.replaceAll("`"," ");
        // As a regex, \\\\n matches a literal backslash followed by n. In the replacement, the
        // escaped backslash before the newline character leaves just the newline.
        textHistory.setText(formatierterText.replaceAll("\\\\n","\\\n"));
    }

}
