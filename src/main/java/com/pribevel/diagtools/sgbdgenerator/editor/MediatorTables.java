/*
 * Keeps the Sgbd's shared Tables model and the Swing tables on a FormularTables form in step, in
 * both directions. show() copies every fixed table from the model into its view. update(tag)
 * copies one edited view back into the model. The import routines fill a Table from a B2s file or
 * a Csv and then call show() to refresh all views. initialize() must run before any other call
 * because it sets the tables field, and setFormular() must run before show(), update() or an
 * import. Tables are always matched by exact caption with a linear search that takes the first
 * match.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.Table;
import com.pribevel.diagtools.sgbdgenerator.base.Tables;
import com.pribevel.diagtools.sgbdgenerator.base.Th;
import com.pribevel.diagtools.sgbdgenerator.base.Tr;
import com.pribevel.diagtools.sgbdgenerator.gui.DynamicTableModel;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularTables;
import com.pribevel.diagtools.sgbdgenerator.gui.GenericTable;
import com.pribevel.diagtools.sgbdgenerator.gui.GenericTableModel;
import com.pribevel.diagtools.sgbdgenerator.gui.TableDetailStrukturModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTable;

/**
 * MediatorTables handelt die Dialogverwaltung der Tabellen - Seiten.
 */
public class MediatorTables extends Mediator {
	/**
	 * Form that supplies the JTable and GenericTable views by name; every show and update path
	 * reads from it without a null check.
	 */
	FormularTables formular;

	/**
	 * The Sgbd's own Tables object, not a copy, so every change made here goes straight into the
	 * Sgbd parameters.
	 */
	Tables tables;

	public MediatorTables(DialogDirector director) {
		super(director);
	}

	/**
	 * Creates an empty Tables in the Sgbd when it has none, so later code can call
	 * tables.getTable() without a null check.
	 */
	public void initialize(Sgbd sgbd) {

		if (sgbd.getSgbdParameters().getTables() == null) {
			Tables object = new Tables();
			sgbd.getSgbdParameters().setTables(object);
		}
		this.tables = sgbd.getSgbdParameters().getTables();
	}

	public void setFormular(FormularTables formular) {
		this.formular = formular;
	}

	public FormularTables getFormular() {
		return this.formular;
	}

	/**
	 * Refreshes the 21 fixed tables. The three DetailStruktur tables use a
	 * TableDetailStrukturModel on a JTable, and all others use a GenericTable.
	 */
	public void show() {

		this.showGenericTable("FOrtTexte");
		this.showGenericTable("FArtTexteErweitert");
		this.showDetailStrukturTable("FDetailStruktur");
		this.showGenericTable("FUmweltMatrix");
		this.showGenericTable("FUmweltTexte");
		this.showGenericTable("FArtTexteIndividuell");
		this.showGenericTable("FArtTyp");

		this.showGenericTable("HOrtTexte");
		this.showGenericTable("HArtTexteErweitert");
		this.showDetailStrukturTable("HDetailStruktur");
		this.showGenericTable("HUmweltMatrix");
		this.showGenericTable("HUmweltTexte");
		this.showGenericTable("HArtTexteIndividuell");
		this.showGenericTable("HArtTyp");

		this.showGenericTable("IOrtTexte");
		this.showGenericTable("IArtTexteErweitert");
		this.showDetailStrukturTable("IDetailStruktur");
		this.showGenericTable("IUmweltMatrix");
		this.showGenericTable("IUmweltTexte");
		this.showGenericTable("IArtTexteIndividuell");
		this.showGenericTable("IArtTyp");
	}

	/**
	 * Rebuilds a DetailStruktur view from the model. It appends a blank three-cell row for each Tr
	 * and then fills it, so row indices match the Tr order. If no Table has this caption, the view
	 * is left empty.
	 */
	private void showDetailStrukturTable(String sTablename) {
		int row = 0;
		int col = 0;
		boolean found = false;

		// -------------------------------------
		// Tables
		// -------------------------------------
		List tablelist = this.tables.getTable();
		Table table = null;

		// -------------------------------------
		// JTable
		// -------------------------------------
		JTable jTable = this.formular.getTableByName(sTablename);

		// -------------------------------------
		// (Table)Model holen und evtl. löschen
		// -------------------------------------
		if (jTable != null) {
			TableDetailStrukturModel model = (TableDetailStrukturModel) jTable
					.getModel();
			if (model != null) {
				model.deleteAll();
			}
		}

		// -----------------------------------------------------------
		// Falls nicht vorhanden, wird die TR - Liste nicht geladen
		// -----------------------------------------------------------
		ListIterator it = tablelist.listIterator();
		// When nothing matches, table still points at the last element, so later code must test
		// found and not table.
		while (!found && it.hasNext()) {
			table = (Table) it.next();
			if (table.getCaption().compareTo(sTablename) == 0) {
				found = true;
			}
		}

		// -----------------------------------------------------------
		// Falls vorhanden, Tabelle aufbauen
		// -----------------------------------------------------------
		if (jTable != null) {
			TableDetailStrukturModel model = (TableDetailStrukturModel) jTable
					.getModel();
			if (model != null) {
				model.deleteAll();
				// Extra td values beyond the model's column count are dropped.
				if (found) {
					// -----------------------------------------------------------
					// Tr - Liste
					// -----------------------------------------------------------
					List trs = table.getTr();
					row = 0;
					ListIterator ittr = trs.listIterator();
					while (ittr.hasNext()) {
						// Zeile hinzufügen
						model.insertRow("", "", "");

						Tr tr = (Tr) ittr.next();
						List tds = tr.getTd();
						col = 0;
						ListIterator ittd = tds.listIterator();
						while (ittd.hasNext()) {
							String td = (String) ittd.next();
							if (col < model.getColumnCount()) {
								// Column 1 is special. On the F_ART_ERW flag row, "ja" or "nein"
								// stays in column 1 and any other text moves to column 2; for
								// example "abc" gives "" in column 1 and "abc" in column 2. On
								// every other row, column 2 is first set to " -/-", and a third td
								// later overwrites it.
								if (col == 1) {
									if (row == model
											.getRowOfFlag("F_ART_ERW")) {
										// Spalte 1 muss obejct sein
										if (td.compareTo("nein") != 0
												&& td.compareTo("ja") != 0) {
											model.setValueAt("", row, col);
											model.setValueAt(td, row, 2);
										} else {
											model.setValueAt(td, row, col);
											model.setValueAt("", row, 2);
										}
									} else {
										model.setValueAt(td, row, col);
										model.setValueAt(" -/-", row, 2);
									}
								} else {
									// andere Spalten maßnhmen
									model.setValueAt(td, row, col);
								}

							}
							col++;
						}
						row++;
					}
				}
			}
		}
	}

	/**
	 * 
	 * @param sTablename -
	 *            Caption
	 */
	private void showTable(String sTablename) {

		// Sends DetailStruktur captions to the special builder and fills any other table through a
		// DynamicTableModel, passing one Vector of cell strings per Tr.
		if (sTablename.endsWith("DetailStruktur")) {
			this.showDetailStrukturTable(sTablename);
		}

		else {

			boolean found = false;

			// -------------------------------------
			// Tables
			// -------------------------------------
			List tablelist = this.tables.getTable();
			Table table = null;

			// -------------------------------------
			// JTable
			// -------------------------------------
			JTable jTable = this.formular.getTableByName(sTablename);

			// -------------------------------------
			// (Table)Model holen und evtl. löschen
			// -------------------------------------
			if (jTable != null) {
				DynamicTableModel model = (DynamicTableModel) jTable.getModel();
				if (model != null) {
					model.deleteAll();
				}
			}

			// -----------------------------------------------------------
			// Falls nicht vorhanden, wird die TR - Liste nicht geladen
			// -----------------------------------------------------------
			ListIterator it = tablelist.listIterator();
			while (!found && it.hasNext()) {
				table = (Table) it.next();
				if (table.getCaption().compareTo(sTablename) == 0) {
					found = true;
				}
			}

			// -----------------------------------------------------------
			// Falls vorhanden, Tabelle aufbauen
			// -----------------------------------------------------------
			if (found && jTable != null) {
				DynamicTableModel model = (DynamicTableModel) jTable.getModel();
				if (model != null) {
					model.deleteAll();

					// -----------------------------------------------------------
					// Tr - Liste
					// -----------------------------------------------------------
					List trs = table.getTr();

					ListIterator ittr = trs.listIterator();
					while (ittr.hasNext()) {
						Tr tr = (Tr) ittr.next();
						List tds = tr.getTd();

						// Vector muss pro Zeile immer neu gebildet werden
						Vector columns = new Vector();

						ListIterator ittd = tds.listIterator();
						while (ittd.hasNext()) {
							String td = (String) ittd.next();
							columns.add(td);
						}
						model.insertRow(columns);
					}
				}
			}
		}
	}

	/**
	 * Clears the GenericTable's model first, so a missing Table leaves an empty view. It returns
	 * early when the form has no such table or model. Each Tr's values are written from column 1
	 * onward, so the first td lands in column 1.
	 */
	private void showGenericTable(String sTablename) {
		boolean found = false;

		// -------------------------------------
		// GenericTable
		// -------------------------------------
		GenericTable genTable = this.formular.getGenericTableByName(sTablename);

		// -------------------------------------
		// model holen und evtl. löschen
		// -------------------------------------
		GenericTableModel genModel = null;
		if (genTable != null) {
			genModel = genTable.getGenericModel();
			if (genModel != null) {
				genModel.deleteAll();
			}
		}

		// The early returns come after deleteAll, so a view that exists is always cleared even
		// when no data follows.
		if (genTable == null) {
			return;
		}
		if (genModel == null) {
			return;
		}

		// -------------------------------------
		// Tables
		// -------------------------------------
		List tablelist = this.tables.getTable();
		Table table = null;

		// -----------------------------------------------------------
		// Falls nicht vorhanden, wird die TR - Liste nicht geladen
		// -----------------------------------------------------------
		ListIterator it = tablelist.listIterator();
		while (!found && it.hasNext()) {
			table = (Table) it.next();
			if (table.getCaption().compareTo(sTablename) == 0) {
				found = true;
			}
		}

		// -----------------------------------------------------------
		// Falls vorhanden, Tabelle aufbauen
		// -----------------------------------------------------------

		if (found) {
			// -----------------------------------------------------------
			// Tr - Liste
			// -----------------------------------------------------------
			List trs = table.getTr();

			ListIterator ittr = trs.listIterator();

			int row = 0;

			while (ittr.hasNext()) {
				Tr tr = (Tr) ittr.next();
				List tds = tr.getTd();
				ListIterator ittd = tds.listIterator();
				int col = 1;// erstes ist Kuerzel
				while (ittd.hasNext()) {

					String td = (String) ittd.next();
					genModel.setValueAt(td, row, col);
					col++;
				}
				row++;
			}
		}

	}

	/**
	 * Falls im Formular Änderungen vorgenommen wurden, diees umheben - evtl.
	 * auch update der Liste notwendig
	 */
	public void update(int iTag) {
		switch (iTag) {
		case 17: {
			this.updateGenericTable("FOrtTexte");
			break;
		}
		case 18: {
			this.updateDetailStrukturTable("FDetailStruktur");
			break;
		}
		case 19: {
			this.updateGenericTable("FArtTexteErweitert");
			break;
		}
		case 20: {
			this.updateGenericTable("FUmweltMatrix");
			break;
		}
		case 21: {
			this.updateGenericTable("FUmweltTexte");
			break;
		}
		case 66: {
			this.updateGenericTable("FArtTexteIndividuell");
			break;
		}

		case 22: {
			this.updateGenericTable("HOrtTexte");
			break;
		}

		case 23: {
			this.updateDetailStrukturTable("HDetailStruktur");
			break;
		}
		case 24: {
			this.updateGenericTable("HArtTexteErweitert");
			break;
		}
		case 25: {
			this.updateGenericTable("HUmweltMatrix");
			break;
		}
		case 26: {
			this.updateGenericTable("HUmweltTexte");
			break;
		}
		case 68: {
			this.updateGenericTable("HArtTexteIndividuell");
			break;
		}

		case 27: {
			this.updateGenericTable("IOrtTexte");
			break;
		}
		case 28: {
			this.updateDetailStrukturTable("IDetailStruktur");
			break;
		}
		case 29: {
			this.updateGenericTable("IArtTexteErweitert");
			break;
		}

		case 30: {
			this.updateGenericTable("IUmweltMatrix");
			break;
		}
		case 31: {
			this.updateGenericTable("IUmweltTexte");
			break;
		}
		case 70: {
			this.updateGenericTable("IArtTexteIndividuell");
			break;
		}

		case 67: {
			this.updateGenericTable("FArtTyp");
			break;
		}
		case 69: {
			this.updateGenericTable("HArtTyp");
			break;
		}
		case 71: {
			this.updateGenericTable("IArtTyp");
			break;
		}
		}
	}

	/**
	 * Writes a DetailStruktur view back. An existing Table keeps its header and only has its rows
	 * replaced. A missing one is created as type "system" with a header built from the model's
	 * column names. Nothing is created or written when the form has no such JTable or model.
	 */
	private void updateDetailStrukturTable(String sTablename) {
		boolean found = false;
		// Liste der Table <table> holen - existiert diese schon? ?

		// -------------------------------------
		// Tables
		// -------------------------------------
		List tablelist = this.tables.getTable();
		Table table = null;

		ListIterator it = tablelist.listIterator();
		// This loop stops with break rather than the found flag, so the rows of the first matching
		// Table are the only ones cleared.
		while (it.hasNext()) {
			table = (Table) it.next();
			if (table.getCaption().compareTo(sTablename) == 0) {
				// Zeilen der Table löschen
				table.emptyTr();
				found = true;
				break;
			}
		}

		// -------------------------------------
		// JTable
		// -------------------------------------
		JTable jTable = this.formular.getTableByName(sTablename);

		// -------------------------------------
		// (Table)Model holen
		// -------------------------------------
		if (jTable != null) {
			TableDetailStrukturModel model = (TableDetailStrukturModel) jTable
					.getModel();
			if (model != null) {
				if (!found) {
					// anlegen
					table = new Table();
					table.setCaption(sTablename);
					table.setType("system");

					// Spaltennamen setzen
					Th th = new Th();

					int col = 0;
					// The model's last column is left out of both the header and the rows, so the
					// stored table has one column fewer than the view.
					for (col = 0; col < model.getColumnCount() - 1; col++) {
						th.getTd().add(model.getColumnName(col));
					}
					table.setTh(th);

					this.tables.getTable().add(table);

				}
				// Liste der Zellen (TR) setzen
				for (int row = 0; row < model.getRowCount(); row++) {
					Tr tr = new Tr();
					for (int col = 0; col < model.getColumnCount() - 1; col++) {

						// Reverses the split done by showDetailStrukturTable: on the flag row, a
						// non-empty column 1 is stored, otherwise column 2. For example, "" and
						// "abc" store "abc". A null in column 1 would throw here, because length()
						// is called on it.
						if (row == model
								.getRowOfFlag("F_ART_ERW")
								&& col == 1) {

							String sValue = (String) model.getValueAt(row, col);
							if (sValue.length() > 0) {
								tr.getTd().add(model.getValueAt(row, col));
							} else {
								tr.getTd().add(model.getValueAt(row, col + 1));
							}

						} else {
							tr.getTd().add(model.getValueAt(row, col));
						}
					}
					table.getTr().add(tr);
				}
			}
		}
	}

	/**
	 * Hier wird die aktuelle JavaTabelle in das Modell übertragen.
	 * 
	 * @param sTablename
	 */
	private void updateTable(String sTablename) {
		boolean found = false;
		// Liste der Table <table> holen - existiert diese schon? ?

		// -------------------------------------
		// Tables
		// -------------------------------------
		List tablelist = this.tables.getTable();
		Table table = null;

		ListIterator it = tablelist.listIterator();
		while (!found && it.hasNext()) {
			table = (Table) it.next();
			if (table.getCaption().compareTo(sTablename) == 0) {
				// Zeilen der Table löschen
				table.emptyTr();
				found = true;
			}
		}

		// -------------------------------------
		// JTable
		// -------------------------------------
		JTable jTable = this.formular.getTableByName(sTablename);

		// -------------------------------------
		// (Table)Model holen
		// -------------------------------------
		if (jTable != null) {
			DynamicTableModel model = (DynamicTableModel) jTable.getModel();
			if (model != null) {
				if (!found) {
					// anlegen
					table = new Table();
					table.setCaption(sTablename);
					table.setType("system");

					// Spaltennamen setzen
					Th th = new Th();

					int col = 0;
					for (col = 0; col < model.getColumnCount(); col++) {
						th.getTd().add(model.getColumnName(col));
					}
					table.setTh(th);

					this.tables.getTable().add(table);
				}
				// Liste der Zellen (TR) setzen
				for (int row = 0; row < model.getRowCount(); row++) {
					Tr tr = new Tr();
					for (int col = 0; col < model.getColumnCount(); col++) {
						String sValue = (String) model.getValueAt(row, col);
						if (sValue == null) {
							sValue = "";
						}
						tr.getTd().add(sValue);
					}
					table.getTr().add(tr);
				}
			}
		}
	}

	/**
	 * Daten aus der GenTable nach Tables transferieren.
	 * 
	 * @param sTablename
	 */
	private void updateGenericTable(String sTablename) {
		boolean found = false;
		// Liste der Table <table> holen - existiert diese schon? ?

		// -------------------------------------
		// Tables
		// -------------------------------------
		List tablelist = this.tables.getTable();
		Table table = null;

		ListIterator it = tablelist.listIterator();
		while (!found && it.hasNext()) {
			table = (Table) it.next();
			if (table.getCaption().compareTo(sTablename) == 0) {
				// Zeilen der Table löschen
				table.emptyTr();
				found = true;
			}
		}

		// -------------------------------------
		// GenericTable
		// -------------------------------------
		GenericTable genTable = this.formular.getGenericTableByName(sTablename);

		// -------------------------------------
		// model holen
		// -------------------------------------
		GenericTableModel genModel = null;
		if (genTable != null) {
			genModel = genTable.getGenericModel();
			if (genModel != null) {
				if (!found) {
					// anlegen
					table = new Table();
					table.setCaption(sTablename);
					table.setType("system");

					// Spaltennamen setzen
					Th th = new Th();

					int col = 0;
					for (col = 1; col < genModel.getColumnCount(); col++) {
						th.getTd().add(genModel.getColumnName(col));
					}
					table.setTh(th);

					this.tables.getTable().add(table);
				}
				// Liste der Zellen (TR) setzen

				for (int row = 0; row < genModel.getRowCount(); row++) {
					// leere Zeilen überspringen
					if (!genModel.rowIsEmpty(row)) {
						Tr tr = new Tr();
						for (int col = 1; col < genModel.getColumnCount(); col++) {

							String sValue = genModel
									.getCellValueAt(row, col);
							if (sValue == null) {
								sValue = "";
							}
							tr.getTd().add(sValue);
						}
						table.getTr().add(tr);
					}
				}
			}
		}
	}

	/**
	 * Returns false for the 21 fixed caption names and true for any other name, including names
	 * absent from the model. A null name throws from compareTo.
	 */
	public boolean isUserTable(String name) {

		if (name.compareTo("FOrtTexte") == 0) {
			return false;
		}
		if (name.compareTo("HOrtTexte") == 0) {
			return false;
		}
		if (name.compareTo("IOrtTexte") == 0) {
			return false;
		}

		if (name.compareTo("FDetailStruktur") == 0) {
			return false;
		}
		if (name.compareTo("HDetailStruktur") == 0) {
			return false;
		}
		if (name.compareTo("IDetailStruktur") == 0) {
			return false;
		}

		if (name.compareTo("FArtTexteErweitert") == 0) {
			return false;
		}
		if (name.compareTo("HArtTexteErweitert") == 0) {
			return false;
		}
		if (name.compareTo("IArtTexteErweitert") == 0) {
			return false;
		}

		if (name.compareTo("FUmweltTexte") == 0) {
			return false;
		}
		if (name.compareTo("HUmweltTexte") == 0) {
			return false;
		}
		if (name.compareTo("IUmweltTexte") == 0) {
			return false;
		}

		if (name.compareTo("FUmweltMatrix") == 0) {
			return false;
		}
		if (name.compareTo("HUmweltMatrix") == 0) {
			return false;
		}
		if (name.compareTo("IUmweltMatrix") == 0) {
			return false;
		}

		if (name.compareTo("FArtTexteIndividuell") == 0) {
			return false;
		}
		if (name.compareTo("HArtTexteIndividuell") == 0) {
			return false;
		}
		if (name.compareTo("IArtTexteIndividuell") == 0) {
			return false;
		}

		if (name.compareTo("FArtTyp") == 0) {
			return false;
		}
		if (name.compareTo("HArtTyp") == 0) {
			return false;
		}
		if (name.compareTo("IArtTyp") == 0) {
			return false;
		}

		return true;

	}

	/**
	 * getAllStandardTableNames
	 * 
	 * @return Vector
	 */
	public Vector getAllStandardTableNames() {

		Vector names = new Vector();

		// -------------------------------------
		// Tables
		// -------------------------------------
		List tablelist = this.tables.getTable();

		String sTableName;

		ListIterator it = tablelist.listIterator();
		while (it.hasNext()) {
			Table table = (Table) it.next();

			// Caption

			sTableName = table.getCaption();
			names.add(sTableName);
		}

		return names;
	}

	/**
	 * Liste aller Tabellennamen des angegebenen Typs holen
	 * 
	 * @return ArrayList
	 */
	public ArrayList getListOfTablenames(String filter) {
		ArrayList list = new ArrayList();

		// -------------------------------------
		// Tables
		// -------------------------------------
		List tablelist = this.tables.getTable();

		ListIterator it = tablelist.listIterator();
		while (it.hasNext()) {
			Table table = (Table) it.next();
			if (table.getType().compareTo(filter) == 0) {
				list.add(table.getCaption());
			}
		}

		return list;

	}

	/**
	 * Returns the first Table with this caption. Otherwise it appends a new Table of type "user"
	 * with an empty header, which importData then fills, or of type "system" for a fixed name,
	 * with the column names of its view, as updateGenericTable sets them.
	 */
	private Table findOrCreateTable(String sTablename) {
		boolean found = false;

		// -------------------------------------
		// Tables
		// -------------------------------------
		List tablelist = this.tables.getTable();
		Table table = null;

		// Liste der Table <table> holen - existiert diese schon? ?
		ListIterator it = tablelist.listIterator();
		while (!found && it.hasNext()) {
			table = (Table) it.next();
			if (table.getCaption().compareTo(sTablename) == 0) {
				found = true;
			}
		}
		if (!found) {
			// neu erzeugen !
			table = new Table();
			table.setCaption(sTablename);
			this.tables.getTable().add(table);
			table.setType(this.isUserTable(sTablename) ? "user" : "system");
			// header behandeln
			Th th = new Th();
			GenericTable genTable = this.formular.getGenericTableByName(sTablename);
			if (genTable != null && genTable.getGenericModel() != null) {
				for (int col = 1; col < genTable.getGenericModel().getColumnCount(); col++) {
					th.getTd().add(genTable.getGenericModel().getColumnName(col));
				}
			}
			table.setTh(th);
		}

		return table;

	}

	/**
	 * Daten aus B2s Datei in die Tables - Klasse übernehmen. ACHTUNG -
	 * vorhandene Daten werden überschrieben !
	 * 
	 * @param sFile
	 * @param sTablename
	 */
	public void importTable(String sFile, String sTablename)
			throws IndexOutOfBoundsException {
		System.out.println("import aus " + sFile + " in Tabelle "
				+ sTablename);
		Table table = findOrCreateTable(sTablename);

		B2sImport b2sImp = new B2sImport(new File(sFile), sTablename);

		importData(b2sImp, sTablename, table);

	}

	/**
	 * importTable - Import aus CSV in Tabelle
	 * 
	 * @param csv
	 * @param sTablename
	 */
	public void importTable(Csv csv, String sTablename)
			throws IndexOutOfBoundsException {
		Table table = findOrCreateTable(sTablename);
		importData(csv, sTablename, table);

	}

	/**
	 * Delegates to the main routine with csv.readCSV() as the data, whose first element is treated
	 * as the header row.
	 */
	private boolean importData(Csv csv, String sTablename, Table table)
			throws IndexOutOfBoundsException {

		return importData(csv.readCSV(), sTablename, table);
	}

	/**
	 * importData - Hauptimportroutine
	 * 
	 * @param data
	 * @param sTablename
	 * @param table
	 * @return boolean
	 */
	private boolean importData(Vector[] data, String sTablename, Table table)
			throws IndexOutOfBoundsException {
		boolean setHeader = true;
		boolean setRows = true;

		int cols = 0;
		// An empty array throws ArrayIndexOutOfBoundsException, a subclass of
		// IndexOutOfBoundsException, so cols stays 0. For a user table this leaves the header
		// unchanged and the rows cleared.
		try {
			cols = data[0].size();
		} catch (IndexOutOfBoundsException e) {
		}

		// A fixed name that findOrCreateTable has just created has the column names of its view.
		if (!this.isUserTable(sTablename)) {
			// Prüfen, ob Spaltenzahl übereistimmt
			// nur dann erlauben, wenn Spaltenzahl
			// passt
			if (table.getTh().getTd().size() != cols) {
				throw new IndexOutOfBoundsException(
						"<html>Tabelle: "
								+ sTablename
								+ ", kann nicht importiert werden <br>(Spaltenanzahl stimmt nicht \u00fcberein).</html>");
			}
			// nur Rows füllen
			setHeader = false;
			setRows = true;

		}

		// Datenrows zuerst aufbauen, damit bei Fehler nichts verändert wird
		List newTrs = new ArrayList();
		if (setRows) {
			// Each row reads exactly cols values, so a row shorter than the header makes
			// Vector.get throw, and extra values are dropped.
			for (int row = 1; row < data.length; row++) {
				Tr tr = new Tr();
				for (int col = 0; col < cols; col++) {
					tr.getTd().add(data[row].get(col));
				}
				newTrs.add(tr);
			}
		}

		// Header
		if (setHeader && cols > 0) {
			table.getTh().getTd().clear();
			for (int col = 0; col < cols; col++) {
				table.getTh().getTd().add(data[0].get(col));
			}
		}

		// Datenrows
		if (setRows) {
			// alte löschen
			table.emptyTr();
			table.getTr().addAll(newTrs);
		}
		// Refresh dataviews
		this.show();

		return true;
	}

	/**
	 * importData - Hier werden die Daten des B2s-Imports in die Tabelle
	 * übernommen.
	 * 
	 * @param b2sImport
	 * @param sTablename
	 * @param table
	 * @return boolean
	 */
	private boolean importData(B2sImport b2sImport, String sTablename,
			Table table) {

		// Passes the result of readB2s(sTablename) to the main routine in the same
		// header-then-rows layout.
		return importData(b2sImport.readB2s(sTablename), sTablename, table);

	}

	/**
	 * Drops everything before the first "{" and splits the rest at double quotes. Only every
	 * second token becomes a cell, which are the parts that sat between quotes. For example, {"a",
	 * "b"} yields the tokens {, a, ", ", b, }, of which a and b are kept. A columnsize of 0 keeps
	 * all values, and any other value caps the count.
	 */
	private Tr makeTrFromDataString(String sLine, int columnsize) {
		// alles vor dem ersten "{" abschneiden
		int pos = sLine.indexOf("{");
		if (pos >= 0) {
			sLine = sLine.substring(pos);
		}

		int col = 0;
		int twice = 0;
		Tr tr = new Tr();
		StringTokenizer st = new StringTokenizer(sLine, "\"");
		while (st.hasMoreTokens()) {
			String value = st.nextToken();
			value.replace('"', ' ');
			value = value.trim();
			if (twice == 0) {
				twice = 1;
			} else {
				if (col < columnsize || columnsize == 0) {
					tr.getTd().add(value);
					col++;
				}
				twice = 0;
			}
		}
		return tr;
	}

	/**
	 * Same quote splitting as makeTrFromDataString, but the values become header entries of a Th.
	 */
	private Th makeThFromDataString(String sLine, int columnsize) {
		// alles vor dem ersten "{" abschneiden
		int pos = sLine.indexOf("{");
		if (pos >= 0) {
			sLine = sLine.substring(pos);
		}

		int col = 0;
		int twice = 0;
		Th th = new Th();
		StringTokenizer st = new StringTokenizer(sLine, "\"");
		while (st.hasMoreTokens()) {
			String value = st.nextToken();
			value.replace('"', ' ');
			value = value.trim();
			if (twice == 0) {
				twice = 1;
			} else {
				if (col < columnsize || columnsize == 0) {
					th.getTd().add(value);
					col++;
				}
				twice = 0;
			}
		}
		return th;
	}

	/**
	 * Lists the captions of all Tables in model order, except those ending in DetailStruktur,
	 * Matrix or UmweltTexte.
	 */
	public Vector getTableNames() {
		List tablelist = this.tables.getTable();
		Table table = null;
		Vector vector = new Vector();
		ListIterator it = tablelist.listIterator();
		while (it.hasNext()) {
			table = (Table) it.next();
			// DetailStruktur-, Matrix- und UmweltTexte-Tabellen auslassen
			if (table.getCaption().endsWith("DetailStruktur")
					|| table.getCaption().endsWith("Matrix")
					|| table.getCaption().endsWith("UmweltTexte")) {
				// nothing
			} else {
				vector.add(table.getCaption());
			}
		}

		return vector;
	}

	/**
	 * extrahiere alle Namen der Tabellen aus einer Datei
	 * 
	 * @return Vector
	 */
	public Vector getTableNames(FileInputStream fIn) {
		B2sImport tableImp = new B2sImport(".*");
		return tableImp.scanForTableNames(new BufferedReader(
				new InputStreamReader(fIn)));
	}

	/**
	 * TableToVektorFeld - fuegt 1.Zeile in Vektorfeld die Ueberschrift und alle
	 * weiteren Zeile die Datenzeile ein
	 * 
	 * @param sTablename
	 *            String
	 * @return Vector[]
	 */
	public Vector[] TableToVektorFeld(String sTablename) {
		boolean found = false;

		// -------------------------------------
		// Tables
		// -------------------------------------

		List tablelist = this.tables.getTable();
		Table table = null;

		// Liste der Table <table> holen
		ListIterator it = tablelist.listIterator();
		while (!found && it.hasNext()) {
			table = (Table) it.next();
			if (table.getCaption().compareTo(sTablename) == 0) {
				found = true;
			}
		}

		// Data oder SystemTabelle finden ...
		if (found) {
			List trs = table.getTr();
			Th th = table.getTh();

			Vector tabledatas[] = new Vector[trs.size() + 1]; // 1. Ueberschrift

			ListIterator ittr = trs.listIterator();

			for (int row = 0; row < trs.size() + 1; row++) {

				tabledatas[row] = new Vector();
			}
			// Ueberschrift -> tabledata[0]
			List ths = th.getTd();
			ListIterator itth = ths.listIterator();
			while (itth.hasNext()) {
				String thd = (String) itth.next();
				tabledatas[0].addElement(thd);
			}
			// Daten Tr
			int zeile = 1;
			while (ittr.hasNext()) {
				int ZeilenElement = 0;
				Tr tr = (Tr) ittr.next();
				List tds = tr.getTd();
				ListIterator ittd = tds.listIterator();
				while (ittd.hasNext()) {
					String td = (String) ittd.next();

					tabledatas[zeile].add(ZeilenElement, td);
					ZeilenElement++;
				}
				zeile++;
			}
			return tabledatas;
		} else {
			// Table nicht gefunden, leeres Vektorfeld
			Vector tabledatas[] = new Vector[0];
			return tabledatas;
		}
	}

	/**
	 * Setzt den Typ in den Tabellen: System- oder User-Tabelle.
	 */
	public void changeTables2Version_1_1() {

		List tablelist = this.tables.getTable();

		ListIterator it = tablelist.listIterator();
		while (it.hasNext()) {
			Table table = (Table) it.next();
			if (!this.isUserTable(table.getCaption())) {
				table.setType("system");
			} else {
				table.setType("user");
			}
		}

	}

}
