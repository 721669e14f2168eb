/*
 * Builds the header-data panel of the form. Module name and revision are shown as labels, and
 * there is an authors table, a comment field, a checked family text field and a key combo box. The
 * constructor lays out the components, and initialize must then be called to attach the director
 * and mediator, install the table renderer and freeze the inputs. Focus-loss and table events
 * report to the mediator by passing numeric codes, and UpdateAllTables sends all of those codes at
 * once. The setters and getters read and write the widgets directly, so the panel keeps no other
 * copy of the values.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.PabdGeneratorUtil;
import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.editor.ExcelAdapter;
import com.pribevel.diagtools.pabdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class FormularHead extends Formular {

	/**
	 * Serves as the model of jTableAuthors and is handed out by getTableAuthorsModel, so rows
	 * changed through the returned model show in the table.
	 */
	TableAuthorsModel tableAuthorsModel = new TableAuthorsModel();

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel jPanelSection = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel jPanelFormular = new JPanel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JLabel jLabelSection = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JPanel jPanel1 = new JPanel();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JPanel jPanel2 = new JPanel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JLabel jLabel2 = new JLabel();
	JLabel jLabelModulname = new JLabel();
	JLabel jLabelRevision = new JLabel();
	JTable jTableAuthors = new JTable();
	JTextField jTextFieldComment = new JTextField();
	/**
	 * Its text, check pattern and error description are only set together, in setSgfamily.
	 */
	CheckTextField jTextFieldSgfamily = new CheckTextField();
	JLabel jLabel3 = new JLabel();
	/**
	 * Filled only through addValidTestschluessel; its enabled state follows lockFormular.
	 */
	JComboBox jComboBoxSchluessel = new JComboBox();

	/**
	 * Any exception from jbInit is only printed, so construction always returns, even if the
	 * layout stopped part way.
	 */
	public FormularHead() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run before any focus or button event, because those handlers call getMediator(). It
	 * ends with lockFormular(false), so a freshly initialized form has read-only comment and
	 * family fields and a disabled key box until it is unlocked.
	 */
	public void initialize(DialogDirector d, Mediator m) {
		
		PabdGeneratorUtil pgu = new PabdGeneratorUtil();
		
		this.setDirector(d);
		this.setMediator(m);
		
		// The renderer applies to cells of every column whose class the model reports as String.
		jTableAuthors.setDefaultRenderer(String.class, pgu.createTabelRender());
		lockFormular(false);
		
	}

	/**
	 * Sets texts, fonts (style 1 is bold) and sizes first, then adds components with GridBag
	 * constraints; each add carries its own gridx/gridy, so the order of the add calls does not
	 * decide position.
	 */
	private void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		jPanelSection.setLayout(gridBagLayout2);
		jPanelFormular.setLayout(gridBagLayout3);
		jLabelSection.setBackground(Color.gray);
		jLabelSection.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabelSection.setForeground(Color.white);
		jLabelSection.setText("Kopfdaten");
		jPanelSection.setBackground(Color.gray);
		jPanelFormular.setBorder(BorderFactory.createEtchedBorder());
		jLabel6.setFont(new java.awt.Font("Dialog", 1, 12));
		jLabel6.setText("Autoren");
		jLabel10.setFont(new java.awt.Font("Dialog", 1, 12));
		jLabel10.setToolTipText("");
		jLabel10.setText("Kommentar :");
		jPanel1.setLayout(gridBagLayout4);
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
		jLabel1.setToolTipText("");
		jLabel1.setText("Modulname :");
		jLabel13.setFont(new java.awt.Font("Dialog", 1, 12));
		jLabel13.setText("Revision :");
		jPanel1.setMinimumSize(new Dimension(250, 100));
		jPanel1.setPreferredSize(new Dimension(310, 200));
		jTextFieldComment.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				jTextFieldComment_focusGained(e);
			}

			public void focusLost(FocusEvent e) {
				jTextFieldComment_focusLost(e);
			}
		});
		jTextFieldSgfamily.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				jTextFieldSgfamily_focusGained(e);
			}

			public void focusLost(FocusEvent e) {
				jTextFieldSgfamily_focusLost(e);
			}
		});
		jLabelModulname.setFont(new java.awt.Font("Dialog", 1, 12));
		jLabelModulname.setMaximumSize(new Dimension(4000, 2000));
		jLabelModulname.setMinimumSize(new Dimension(100, 17));
		jLabelModulname.setPreferredSize(new Dimension(100, 17));
		jLabelModulname.setToolTipText("Modulname");
		jLabelModulname.setText("-/-");
		jScrollPane2.setPreferredSize(new Dimension(100, 200));
		jTableAuthors
				.setToolTipText("Tabelle mit Autoren (Name, Firma, Abteilung)");
		jTableAuthors.setCellSelectionEnabled(true);
		jTableAuthors.setModel(tableAuthorsModel);
		jTableAuthors.setRowHeight(20);
		jTableAuthors.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				jTableAuthors_focusLost(e);
			}
		});
		jTextFieldComment.setToolTipText("Kommentar ");
		jLabelRevision.setMaximumSize(new Dimension(4000, 2000));
		jLabelRevision.setMinimumSize(new Dimension(100, 17));
		jLabelRevision.setPreferredSize(new Dimension(100, 17));
		jLabelRevision.setToolTipText("");
		jLabelRevision.setText("-/-");
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 12));
		jLabel2.setText("Steuergerätefamilie :");
		
		jTextFieldSgfamily.setToolTipText("");
		jLabel3.setFont(new java.awt.Font("Dialog", 1, 12));
		jLabel3.setText("Schlüssel:");
		jComboBoxSchluessel.setToolTipText("Schlüssel auswählen");
		// jPanel1 is a grid with labels in column 0 and values from column 1. Rows 0 to 5 run top
		// to bottom: module name, revision, authors, comment, family, key.
		jPanel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						10, 0, 0), 0, 0));
		jPanel1.add(jLabel13, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						10, 0, 0), 0, 0));
		jPanel1.add(jLabel6, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0), 0, 0));
		jPanel1.add(jLabel10, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 0), 0, 0));
		// Spans two columns with weightx 1.0, so it takes the spare width of its row.
		jPanel1.add(jTextFieldComment, new GridBagConstraints(1, 3, 2, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 10), 0, 0));
		jPanel1.add(jLabelModulname, new GridBagConstraints(1, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 10, 0, 0), 0, 2));
		
		// The table sits in the scroll pane, whose preferred height of 200 sets the height of the
		// authors row.
		jPanel1.add(jScrollPane2, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 10), 0, 0));
		jPanel1.add(jLabelRevision, new GridBagConstraints(1, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 10, 0, 0), 0, 2));
		jPanel1.add(jLabel2, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						10, 0, 0), 0, 0));
		jPanel1.add(jTextFieldSgfamily, new GridBagConstraints(1, 4, 2, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 10), 0, 0));
		// The only weighty 1.0 in jPanel1, so the key row absorbs extra height and the rows above
		// stay packed at the top.
		jPanel1.add(jLabel3, new GridBagConstraints(0, 5, 1, 1, 0.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 10, 0, 0), 0, 0));
		jPanel1.add(jComboBoxSchluessel, new GridBagConstraints(1, 5, 1, 1, 0.0,
				0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 10, 0, 10), 0, 0));
		jScrollPane2.getViewport().add(jTableAuthors, null);
		this.add(jPanelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(3, 3, 3, 3), 0, 0));
		jPanelSection.add(jLabelSection, new GridBagConstraints(0, 0, 1, 1,
				1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0));
		this.add(jPanelFormular, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
						0, 0, 0, 0), 0, 0));
		// jPanel2 gets no components here, so with fill NONE it shows nothing, but its weightx of
		// 0.3 still claims part of any extra width.
		jPanelFormular.add(jPanel2, new GridBagConstraints(1, 0, 1, 1, 0.3,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		// The top inset of -8 with a bottom inset of 8 moves the panel up by 8 pixels without
		// changing its height.
		jPanelFormular.add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, .5,
				GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(
						-8, 0, 8, 0), 0, 0));

		// The authors table starts disabled, and lockFormular does not change this.
		jTableAuthors.setEnabled(false);
		new ExcelAdapter(jTableAuthors);
	}

	private void setFocusColor(Component c) {
	}

	private void setUnfocusColor(Component c) {
	}

	///////////////////////////////////////////////////////////////////////
	/////////////////////////// Events ////////////////////////////////////
	///////////////////////////////////////////////////////////////////////
	void jTextFieldComment_focusGained(FocusEvent e) {
		setFocusColor(jTextFieldComment);
		// Selecting the whole text on focus lets typing replace the old comment at once.
		jTextFieldComment.setSelectionStart(0);
		jTextFieldComment
				.setSelectionEnd(jTextFieldComment.getText().length());
	}

	void jTextFieldComment_focusLost(FocusEvent e) {
		setUnfocusColor(jTextFieldComment);
		// Leaving the field reports code 9; UpdateAllTables sends the same code.
		getMediator().update(9);
	}

	void jTextFieldSgfamily_focusGained(FocusEvent e) {
		setFocusColor(jTextFieldSgfamily);
		// Same select-all on focus as the comment field.
		jTextFieldSgfamily.setSelectionStart(0);
		jTextFieldSgfamily.setSelectionEnd(jTextFieldSgfamily.getText()
				.length());
	}

	void jTextFieldSgfamily_focusLost(FocusEvent e) {
		setUnfocusColor(jTextFieldSgfamily);
		// Leaving the field reports code 2, also sent by UpdateAllTables.
		getMediator().update(2);
	}

	public void setRevision(String text) {
		jLabelRevision.setText(text);
	}

	public String getRevision() {
		return jLabelRevision.getText();
	}

	/**
	 * setRevision changes only the label; this method also sends code 8 to the mediator
	 * afterwards.
	 */
	public void externSetRevision(String text) {
		this.setRevision(text);
		getMediator().update(8);
	}
	
	public void setComment(String text) {
		jTextFieldComment.setText(text);
	}

	public String getComment() {
		return jTextFieldComment.getText();
	}

	/**
	 * If the box is not editable and tschl is not one of its items, the current selection stays as
	 * it was.
	 */
	public void setTestschluessel(String tschl) {
		jComboBoxSchluessel.setSelectedItem(tschl);
	}

	/**
	 * Replaces all items in list order and keeps duplicates. The list must not be null, since its
	 * iterator is taken directly.
	 */
	public void addValidTestschluessel(List listTestschluessel) {
		
		jComboBoxSchluessel.removeAllItems();
		
		for (Iterator i = listTestschluessel.iterator(); i.hasNext();){
			jComboBoxSchluessel.addItem(i.next());
		}
		
	}
	public String getTestschluessel() {
		// Returns null when the box is empty; an item that is not a String makes the cast throw
		// ClassCastException.
		return (String) jComboBoxSchluessel.getSelectedItem();
	}

	/**
	 * Text, check pattern and error description are always set together here.
	 */
	public void setSgfamily(String sText, String type, String error) {
		jTextFieldSgfamily.setText(sText);
		jTextFieldSgfamily.setCheckPattern(type);
		jTextFieldSgfamily.setDescription(error);
	}

	public String getSgfamily() {
		return jTextFieldSgfamily.getText();
	}

	public void setModulname(String sText) {
		jLabelModulname.setText(sText);
	}

	public String getModulname() {
		return jLabelModulname.getText();
	}

	public TableAuthorsModel getTableAuthorsModel() {
		return tableAuthorsModel;
	}

	///////////////////////////////////////////////////////////////////////
	///////////////// Eventhandler ////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////
	void jButtonInsertAuthor_actionPerformed(ActionEvent e) {
		// Sends all updates before adding the row, so the reported values are the ones from before
		// the new row with three empty cells. No update is sent for the new row itself.
		UpdateAllTables();
		tableAuthorsModel.insertRow("", "", "");
	}

	void jButtonDeleteAuthor_actionPerformed(ActionEvent e) {
		// getSelectedRow returns -1 when no row is selected, so then the delete does nothing and
		// no update is sent.
		int row = jTableAuthors.getSelectedRow();
		if (row >= 0) {
			tableAuthorsModel.deleteRow(row);
			getMediator().update(5);
		}
	}

	void jTableAuthors_focusLost(FocusEvent e) {
		// Code 5 is also sent after a delete and by UpdateAllTables.
		getMediator().update(5);
	}

	///////////////////////////////////////////////////////////////////////
	////////////////////////////// Tools //////////////////////////////////
	///////////////////////////////////////////////////////////////////////

	public void UpdateAllTables() {
		// stopCellEditing runs on the authors table before any update, so every mediator call
		// below comes after that step.
		stopCellEditing(jTableAuthors);
		getMediator().update(5);
		getMediator().update(9);
		getMediator().update(2);
		getMediator().update(1);
		getMediator().update(8);
		getMediator().update(6);
	}

	/**
	 * schaltet das Formular im aktuellen Status frei (lockFormular = true) bzw.
	 * 
	 * friert die Inhalte der Textfelder ein (lockFormular = false) 
	 */
	public void lockFormular(boolean lockFormular) {
		jTextFieldComment.setEditable(lockFormular);
		jTextFieldSgfamily.setEditable(lockFormular);
		jComboBoxSchluessel.setEnabled(lockFormular);
	
	}
}
