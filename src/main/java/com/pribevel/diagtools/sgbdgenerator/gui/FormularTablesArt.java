/*
 * A Swing panel with two editable tables, a type table (ORT, PLAUS, SIG, MIN, MAX) and an
 * individual-text table (ARTNR, ARTTEXT), whose titles, import names and update ids all follow a
 * prefix of F, H or I. The constructor builds and lays out the tables and leaves them disabled;
 * initialize must run before any listener fires, because every handler goes through
 * parentFormular, which is null until then. When either table loses focus, a prefix-specific id is
 * sent to the parent's mediator. Losing focus on the text table also sets a flag, and the next
 * time the mouse enters the type table its first two dropdown columns are rebuilt. Whether a table
 * is enabled is the AND of the last lockFormular argument and that table's own editable flag.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FormularTablesArt extends Formular {

	private GenericTable tableArtTyp = null;
	private GenericTable tableArtTexteInd = null;
	/**
	 * Last argument given to lockFormular, kept so the editability setters can reapply it.
	 */
	private boolean bLocked = false;
	private boolean bTableArtTexteIndEditable = false;
	private boolean bTableArtTypEditable = false;
	/**
	 * Defaults apply only until initialize overwrites them.
	 */
	private String sPrefix = "F";
	private String sContext = "Fehlerspeicher";
	private FormularTables parentFormular = null;

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JPanel jPanelSheet = new JPanel();
	JPanel jPanelArtTyp = new JPanel();
	JLabel jLabelArtTyp = new JLabel();
	JButton jButtonImportTableArtTyp = new JButton();
	JLabel jLabelLockedTableArtTyp = new JLabel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JScrollPane jScrollPane2 = new JScrollPane();
	JPanel jPanelArtTxterw = new JPanel();
	JLabel jLabelArtTxterw = new JLabel();
	JButton jButtonImportTableArtTxterw = new JButton();
	JLabel jLabelLockedTableArtTxterw = new JLabel();
	JComboBox jComboBoxFarttexte = new JComboBox();

	/**
	 * Set when the text table may have changed; the dropdowns are rebuilt lazily on the next mouse
	 * entry into the type table.
	 */
	boolean refreshcombo = false;
	ImageIcon imageArrowRightGreen;
	JLabel jLabelArrow = new JLabel();

	/**
	 * Any exception from building the tables or the layout is only printed, and construction still
	 * goes on; lockFormular(false) then leaves both tables and both import buttons disabled.
	 */
	public FormularTablesArt() {
		try {
			initTables();
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.lockFormular(false);
	}

	/**
	 * The same list objects are cleared and refilled for the second table. Column 0's initial
	 * value list holds "default" paired with an empty string, and the other four columns hold "-".
	 * These match the entries that setComboBoxMatrixOfFehlerOrtTexte and setComboBoxArtTexteInd
	 * append when the lists are rebuilt.
	 */
	private void initTables() {
		ArrayList colnames = new ArrayList();
		ArrayList chktypes = new ArrayList();
		ArrayList colwidth = new ArrayList();
		ArrayList vallist = new ArrayList();
		ArrayList vallist2 = new ArrayList();
		ArrayList vallist2a = new ArrayList();
		ArrayList vallist3 = new ArrayList();


		colnames.clear();
		colnames.add("ORT");
		colnames.add("PLAUS");
		colnames.add("SIG");
		colnames.add("MIN");
		colnames.add("MAX");

		colwidth.clear();
		colwidth.add(new Integer(100));
		colwidth.add(new Integer(50));
		colwidth.add(new Integer(50));
		colwidth.add(new Integer(50));
		colwidth.add(new Integer(50));

		vallist2.clear();
		vallist2.add("default");
		vallist2a.clear();
		vallist2a.add("");

		vallist3.clear();
		vallist3.add("-");

		chktypes.clear();
		// The pattern ".+" accepts any value of at least one character.
		chktypes.add(new GenericCheckField("", ".+", "Wert", vallist2, vallist2a));
		chktypes.add(new GenericCheckField("", ".+", "Wert", vallist3, null));
		chktypes.add(new GenericCheckField("", ".+", "Wert", vallist3, null));
		chktypes.add(new GenericCheckField("", ".+", "Wert", vallist3, null));
		chktypes.add(new GenericCheckField("", ".+", "Wert", vallist3, null));

		tableArtTyp = new GenericTable(colnames, colwidth, chktypes, 50, true);


		colnames.clear();
		colnames.add("ARTNR");
		colnames.add("ARTTEXT");

		colwidth.clear();
		colwidth.add(new Integer(100));
		colwidth.add(new Integer(300));

		// One check instance serves both text-table columns; "\\S.*" rejects values that are empty
		// or that start with whitespace.
		GenericCheckField check = new GenericCheckField();
		check.setDescription("Text eingeben.");
		check.setsPattern("\\S.*");

		chktypes.clear();
		chktypes.add(check);
		chktypes.add(check);
		tableArtTexteInd = new GenericTable(colnames, colwidth, chktypes, 50, true);
	}

	/**
	 * The text panel is placed at gridx 0 and the type panel at gridx 1, so the text table sits on
	 * the left. The green arrow in the text panel's header points toward the type table, whose
	 * dropdowns are filled from it.
	 */
	private void jbInit() throws Exception {
		imageArrowRightGreen = new ImageIcon(this.getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/arrowrightgreen.gif"));
		jLabelArrow.setIcon(imageArrowRightGreen);
		jScrollPane1.setAutoscrolls(true);
		jScrollPane1.setMinimumSize(new Dimension(400, 28));
		jScrollPane1.setPreferredSize(new Dimension(100, 100));
		jButtonImportTableArtTyp.setNextFocusableComponent(tableArtTyp);
		jButtonImportTableArtTyp.setToolTipText("Tabelle aus Datei importieren");
		jButtonImportTableArtTyp.setMnemonic('I');
		jButtonImportTableArtTyp.setText("Import");
		jButtonImportTableArtTyp
				.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						jButtonImportTableArtTyp_actionPerformed(e);
					}
				});
		jPanelSheet.setLayout(gridBagLayout3);
		jLabelArtTyp.setFont(new Font("Dialog", 1, 12));
		jLabelArtTyp.setText("Tabelle FArtTyp");
		tableArtTyp
				.setToolTipText("Tabelle FArtTyp nur ausf\u00fcllen, wenn das Steuerger\u00e4t individuelle Fehlerarten besitzt.(F_ART_IND ist auf \"ja\" gesetzt)");
		tableArtTyp.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				tableArtTyp_focusLost(e);
			}
		});
		jLabelLockedTableArtTyp.setForeground(Color.red);
		jLabelLockedTableArtTyp.setText("gesperrt");
		// Unbounded width, but the height is capped at 100.
		this.setMaximumSize(new Dimension(2147483647, 100));
		jPanelSheet.setPreferredSize(new Dimension(320, 100));
		jPanelArtTyp.setBorder(BorderFactory.createEtchedBorder());
		jPanelArtTyp.setMinimumSize(new Dimension(100, 10));
		jPanelArtTyp.setPreferredSize(new Dimension(100, 10));
		jPanelArtTyp.setLayout(gridBagLayout2);
		jPanelArtTyp.setBorder(BorderFactory.createEtchedBorder());
		jPanelArtTxterw.setLayout(gridBagLayout4);
		jPanelArtTxterw.setPreferredSize(new Dimension(100, 100));
		jPanelArtTxterw.setBorder(BorderFactory.createEtchedBorder());
		jPanelArtTxterw.setMinimumSize(new Dimension(190, 140));
		jLabelArtTxterw.setFont(new Font("Dialog", 1, 12));
		jLabelArtTxterw.setText("Tabelle FArtTexteIndividuell");
		this.setLayout(gridBagLayout1);
		jButtonImportTableArtTxterw.setToolTipText("Tabelle importieren");
		jButtonImportTableArtTxterw.setText("Import");
		jButtonImportTableArtTxterw
				.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						jButtonImportTableArtTxterw_actionPerformed(e);
					}
				});
		tableArtTyp.addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				tableArtTyp_mouseEntered(e);
			}
		});
		tableArtTexteInd
				.setToolTipText("Tabelle FArtTexteIndividuell (Zuordnung von Fehlerort zu Fehlertext)");
		tableArtTexteInd.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				tableArtTexteInd_focusLost(e);
			}
		});
		jLabelLockedTableArtTxterw.setForeground(Color.red);
		jLabelLockedTableArtTxterw.setText("gesperrt");
		jScrollPane2.setBorder(BorderFactory.createEtchedBorder());
		this.add(jPanelSheet, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
						0, 0, 0), 0, 0));
		jPanelSheet.add(jPanelArtTyp, new GridBagConstraints(1, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 10, 10), 0, 0));
		jPanelArtTyp.add(jScrollPane1, new GridBagConstraints(0, 1, 4, 1, 1.0,
				1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 10, 10), 0, 0));
		jPanelArtTyp.add(jLabelArtTyp, new GridBagConstraints(0, 0, 2, 1, 1.0,
				0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 0), 0, 0));
		jPanelArtTyp.add(jButtonImportTableArtTyp, new GridBagConstraints(2, 0,
				1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), 0, 0));
		jPanelArtTyp.add(jLabelLockedTableArtTyp, new GridBagConstraints(3, 0,
				1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 0, 0, 10), 0, 0));
		jScrollPane1.getViewport().add(tableArtTyp, null);
		jPanelSheet.add(jPanelArtTxterw, new GridBagConstraints(0, 0, 1, 1,
				1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(10, 0, 10, 10), 0, 0));
		jPanelArtTxterw.add(jLabelArtTxterw, new GridBagConstraints(0, 0, 2, 1,
				1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0), 0, 0));
		jPanelArtTxterw.add(jScrollPane2, new GridBagConstraints(0, 1, 5, 1,
				1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(10, 10, 10, 10), 0, 0));
		jPanelArtTxterw.add(jButtonImportTableArtTxterw,
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(10, 0, 0, 10), 0, 0));
		jPanelArtTxterw.add(jLabelLockedTableArtTxterw,
				new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(10, 0, 0, 10), 0, 0));
		jPanelArtTxterw.add(jLabelArrow, new GridBagConstraints(4, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));

		jScrollPane2.getViewport().add(tableArtTexteInd, null);
	}

	/**
	 * Must be called before user interaction. With prefix "H", for example, the titles become
	 * "Tabelle HArtTyp" and "Tabelle HArtTexteIndividuell", and imports use the same names.
	 */
	public void initialize(FormularTables parentFormular, String sContext,
			String sPrefix) {
		new SgbdGeneratorUtil();
		this.parentFormular = parentFormular;
		this.sContext = sContext;
		this.sPrefix = sPrefix;
		jLabelArtTyp.setText("Tabelle " + this.sPrefix + "ArtTyp");
		jLabelArtTxterw.setText("Tabelle " + this.sPrefix
				+ "ArtTexteIndividuell");
	}

	void tableArtTyp_focusLost(FocusEvent e) {

		// mediator update ids per prefix: F = 67, H = 69, I = 71
		if (sPrefix.compareTo("F") == 0) {
			parentFormular.getMediator().update(67);
		}
		if (sPrefix.compareTo("H") == 0) {
			parentFormular.getMediator().update(69);
		}
		if (sPrefix.compareTo("I") == 0) {
			parentFormular.getMediator().update(71);
		}

	}

	/**
	 * The table name is the prefix plus "ArtTyp", e.g. "FArtTyp".
	 */
	void jButtonImportTableArtTyp_actionPerformed(ActionEvent e) {
		parentFormular.getDirector().getMainFrame()
				.importTable(sPrefix + "ArtTyp");
	}

	/**
	 * Reports the change with the prefix-specific id, then only marks the dropdowns as stale
	 * instead of rebuilding them right away.
	 */
	void tableArtTexteInd_focusLost(FocusEvent e) {

		// mediator update ids per prefix: F = 66, H = 68, I = 70
		if (sPrefix.compareTo("F") == 0) {
			parentFormular.getMediator().update(66);
		}
		if (sPrefix.compareTo("H") == 0) {
			parentFormular.getMediator().update(68);
		}
		if (sPrefix.compareTo("I") == 0) {
			parentFormular.getMediator().update(70);
		}
		refreshComboboxes();
	}

	void jButtonImportTableArtTxterw_actionPerformed(ActionEvent e) {
		parentFormular.getDirector().getMainFrame()
				.importTable(sPrefix + "ArtTexteIndividuell");
	}

	/**
	 * Fills column 0 of the type table with fault locations from the parent's OrtTexte table for
	 * this prefix. It pairs column 1 (the shown value) with column 2 (the text) of every non-empty
	 * row and skips empty rows. "default" with an empty text is always appended, so two filled
	 * rows give three choices, and an empty source table still gives one.
	 */
	public void setComboBoxMatrixOfFehlerOrtTexte() {
		// Commits pending edits first. As a side effect, this fires both focus-lost handlers, and
		// so sets refreshcombo again.
		UpdateAllTables();

		String sFehlerOrt = "";
		String sFehlerText = "";
		int zaehler = 0;

		ArrayList fehlerOrt = new ArrayList();
		ArrayList fehlerText = new ArrayList();

		GenericTableModel model = parentFormular.getFormularTablesFirst(sPrefix)
				.getTableOrtTexte().getGenericModel();
		for (int row = 0; row < model.getRowCount(); row++) {
			if (model.rowIsEmpty(row) == false) {
				sFehlerOrt = model.getCellValueAt(row, 1);
				sFehlerText = model.getCellValueAt(row, 2);
				fehlerOrt.add(sFehlerOrt);
				fehlerText.add(sFehlerText);
			}
		}
		fehlerOrt.add("default");
		fehlerText.add("");
		tableArtTyp.getGenericModel().setListOfValues(0, fehlerOrt, fehlerText);
	}

	/**
	 * Column 1 of the type table offers the value in column 1 of every non-empty text-table row,
	 * plus a trailing "-", with no paired texts.
	 */
	public void setComboBoxArtTexteInd() {

		String value = "";
		ArrayList list = new ArrayList();
		GenericTableModel model = tableArtTexteInd.getGenericModel();
		for (int row = 0; row < model.getRowCount(); row++) {
			if (model.rowIsEmpty(row) == false) {
				value = model.getCellValueAt(row, 1);
				list.add(value);
			}
		}
		list.add("-");
		tableArtTyp.getGenericModel().setListOfValues(1, list, null);
	}

	public void refreshComboboxes() {
		refreshcombo = true;
	}

	/**
	 * The flag is cleared only after both rebuilds. The rebuild sets it to true again through
	 * UpdateAllTables, so clearing it earlier would trigger another rebuild on every mouse entry.
	 */
	void tableArtTyp_mouseEntered(MouseEvent e) {

		if (refreshcombo) {
			setComboBoxMatrixOfFehlerOrtTexte();
			setComboBoxArtTexteInd();
			refreshcombo = false;
		}
	}

	public GenericTable getTableArtTexteInd() {
		return tableArtTexteInd;
	}

	public GenericTable getTableArtTyp() {
		return tableArtTyp;
	}

	/**
	 * The label reflects only the editable flag. The final lockFormular call decides whether the
	 * table is actually enabled, overriding the setEnabled call above, so editable true still
	 * leaves the table disabled while bLocked is false.
	 */
	public void setTableArtTypIsEditable(boolean editable) {
		bTableArtTypEditable = editable;
		if (editable) {
			tableArtTyp.getGenericModel().setEnabled(true);
			jLabelLockedTableArtTyp.setText("bearbeiten");
			jLabelLockedTableArtTyp.setForeground(Color.green);
		} else {
			tableArtTyp.getGenericModel().setEnabled(false);
			jLabelLockedTableArtTyp.setText("gesperrt");
			jLabelLockedTableArtTyp.setForeground(Color.red);
		}
		lockFormular(bLocked);
	}

	/**
	 * Same pattern as the type-table setter: the label shows the flag, and lockFormular(bLocked)
	 * sets the effective enabled state.
	 */
	public void setTableArtTexteIndIsEditable(boolean editable) {
		bTableArtTexteIndEditable = editable;
		if (editable) {
			tableArtTexteInd.getGenericModel().setEnabled(true);
			jLabelLockedTableArtTxterw.setText("bearbeiten");
			jLabelLockedTableArtTxterw.setForeground(Color.green);
		} else {
			tableArtTexteInd.getGenericModel().setEnabled(false);
			jLabelLockedTableArtTxterw.setText("gesperrt");
			jLabelLockedTableArtTxterw.setForeground(Color.red);
		}
		lockFormular(bLocked);
	}

	/**
	 * A table and its import button are enabled only when lock is true and that table's editable
	 * flag is set. For example, lock true with only the text table editable enables the text table
	 * and its button, and leaves the type table disabled. lock false disables everything.
	 */
	public void lockFormular(boolean lock) {
		tableArtTexteInd.getGenericModel().setEnabled(lock
				&& bTableArtTexteIndEditable);
		jButtonImportTableArtTxterw
				.setEnabled(lock && bTableArtTexteIndEditable);
		tableArtTyp.getGenericModel().setEnabled(lock && bTableArtTypEditable);
		jButtonImportTableArtTyp.setEnabled(lock && bTableArtTypEditable);
		bLocked = lock;
	}

	/**
	 * Stops cell editing on both tables before the focus-lost handlers run, so the mediator
	 * updates cover values still in an open editor. The type table is reported before the text
	 * table.
	 */
	public void UpdateAllTables() {
		stopCellEditing(tableArtTexteInd);
		stopCellEditing(tableArtTyp);
		tableArtTyp_focusLost(null);
		tableArtTexteInd_focusLost(null);
	}

}
