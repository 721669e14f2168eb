/*
 * Edits the user-defined tables of an Sgbd through a FormularUserTables form, which holds a list
 * of tables and a grid for the selected one. initialize must run first: it makes sure the Tables
 * container exists and caches it. showUserTables lists only tables of type special or user,
 * labelled Umweltbedingung and Allgemein. showTable finds a table by caption and loads it into the
 * grid, with the header in row 0 and data from row 1, both starting at column 1. update sends tags
 * on to reload, save, delete or rename, and saving maps the labels back to type strings.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.Table;
import com.pribevel.diagtools.sgbdgenerator.base.Tables;
import com.pribevel.diagtools.sgbdgenerator.base.Th;
import com.pribevel.diagtools.sgbdgenerator.base.Tr;
import com.pribevel.diagtools.sgbdgenerator.gui.DynamicTableModel;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularUserTables;
import com.pribevel.diagtools.sgbdgenerator.gui.GenericTable;
import com.pribevel.diagtools.sgbdgenerator.gui.GenericTableModel;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class MediatorUserTables extends Mediator {

	FormularUserTables formular;

	Tables tables;

	/**
	 * Holds the table last matched by showTable and stays null until then, so a rename through
	 * updateTableNameAndType only acts after a table has been shown.
	 */
	Table   activUserTable = null;

	public MediatorUserTables(DialogDirector director) {
		super(director);
	}

	public void initialize(Sgbd sgbd) {
		if (	sgbd.getSgbdParameters().getTables() == null )
		{
			Tables object = new Tables();
			sgbd.getSgbdParameters().setTables(object);
		}
		tables = sgbd.getSgbdParameters().getTables();
	}

	public void setFormular(FormularUserTables formular) {
		this.formular = formular;
	}
	public FormularUserTables getFormular() {
		return formular;
	}

	public void show(){
		showUserTables();
	}


	public void showUserTables()
	{
		DynamicTableModel  model =  formular.getTablemodelUserTableListe();

		// Name, type and comment are reset before the list is rebuilt, so nothing stale remains if
		// the list ends up empty.
		formular.setSelectedTableName("");
		formular.setSelectedTableType("");
		formular.setSelectedTableComment("");
		model.deleteAll();

		List tablelist = tables.getTable();

		ListIterator it = tablelist.listIterator();

		Table table;
		while (it.hasNext()) {
			table = (Table) it.next();
			// Tables of any other type stay in the Sgbd and are not listed here, yet showTable,
			// updateTable and deleteTable still find them by caption.
			if ( table.getType().compareTo("special") == 0 || table.getType().compareTo("user") == 0   )
			{
				Vector data = new Vector();
				data.add(table.getCaption());
				if ( table.getType().compareTo("special") == 0  )
				{
					data.add("Umweltbedingung");
				}
				else	if ( table.getType().compareTo("user") == 0  )
				{
					data.add("Allgemein");
				}
				model.insertRow(data);
			}
		}
		// The previous selection index is kept if it still fits the new row count; otherwise row 0
		// is selected. For example, index 5 with 3 rows falls back to 0.
		if (    model.getRowCount() > 0  )
		{
			if ( formular.getSelectedTableIndex() >= 0 && formular.getSelectedTableIndex() < model.getRowCount()   )
			{
				formular.getUserTableListe().setRowSelectionInterval(formular.getSelectedTableIndex(), formular.getSelectedTableIndex() );
			}
			else
			{
				formular.getUserTableListe().setRowSelectionInterval(0, 0);
			}
		}
	}
	public void showTable(String sTablename)
	{
		// The lookup uses an exact caption and stops at the first match, so among duplicate
		// captions only the first table is used.
		boolean found = false;

		List tablelist = tables.getTable();
		Table table = null;

		ListIterator it = tablelist.listIterator();

		while (  ! found && it.hasNext()) {
			table = (Table) it.next();
			if ( table.getCaption().compareTo(sTablename) == 0 )
			{
				found = true;
				activUserTable = table;
			}
		}

		GenericTable genTable =  formular.getUserTable();
		if ( genTable != null	)
		{
			if ( found )
			{
				formular.setSelectedTableName(table.getCaption());
				if ( table.getType().compareTo("special") == 0  )
				{
					formular.setSelectedTableType("Umweltbedingung");
				}
				else	if ( table.getType().compareTo("user") == 0  )
				{
					formular.setSelectedTableType("Allgemein");
				}

				formular.setSelectedTableComment(table.getComment());
			}
			GenericTableModel genModel = genTable.getGenericModel();
			if ( genModel != null	)
			{
				// Cells are reset before filling, so values from the previously shown table do not
				// remain in the grid.
				genModel.initCells();

				if ( found   )
				{
					int row=0;
					int col=0;
					if ( table.getTh()!= null )
					{
						List thlist = table.getTh().getTd();
						row = 0;
						col = 1;
						ListIterator it2 = thlist.listIterator();
						while (it2.hasNext()) {
							String th = (String) it2.next();
							genModel.setValueAt(th, row, col);
							col++;
						}
					}
					// Data starts at row 1 because row 0 holds the header. Each Tr fills one row
					// from column 1 rightward, so the second Tr lands in row 2.
					row=1;

					List trs = table.getTr();
					ListIterator ittr = trs.listIterator();
					while (ittr.hasNext()) {
						Tr tr = (Tr) ittr.next();
						List tds = tr.getTd();
						col=1;
						ListIterator ittd = tds.listIterator();
						while (ittd.hasNext()) {
							String td = (String) ittd.next();
							genModel.setValueAt(td, row, col);
							col++;
						}
						row++;
					}
				}
			}
		}
	}
	/**
	 * Tag 39 reloads the grid for the selected name, 40 saves the grid, 41 deletes the named table
	 * and 411 renames and retypes the active table.
	 */
	public void update(int iTag) {
		switch (iTag) {
			case 39:
				showTable(formular.getSelectedTableName());
				break;
			case 40:
				updateTable();
				break;
			case 41:
				deleteTable(formular.getSelectedTableName());
				break;
			case 411:
				updateTableNameAndType();
				break;
			default:
				break;
		}
	}

	private void updateTableNameAndType()
	{
		if ( activUserTable != null  )
		{
			activUserTable.setCaption(formular.getSelectedTableName());
			activUserTable.setComment(formular.getSelectedTableComment());

			// The displayed labels map back to the stored types special and user; any other value
			// is stored unchanged.
			String type = formular.getSelectedTableType();
			if ( type.compareTo("Umweltbedingung") == 0  )
			{
				type = "special";
			}
			if ( type.compareTo("Allgemein") == 0  )
			{
				type = "user";
			}
			activUserTable.setType(type);
		}
	}

	private void updateTable()
	{
		int maxcolumn=0;
		boolean found = false;

		List tablelist = tables.getTable();
		Table table = null;

		ListIterator it = tablelist.listIterator();

		while (  ! found && it.hasNext()) {
			table = (Table) it.next();
			if ( table.getCaption().compareTo(formular.getSelectedTableName()) == 0 )
			{
				// A matching table's rows are cleared here and rebuilt from the grid below. If no
				// caption matches, a new table with that caption is appended.
				table.emptyTr();
				found = true;
			}
		}

		GenericTable genTable =  formular.getUserTable();
		if ( genTable != null	)
		{
			GenericTableModel genModel = genTable.getGenericModel();
			if ( ! found )
			{
				table = new Table();
				table.setCaption(formular.getSelectedTableName());
				tables.getTable().add(table);
			}

			String type = formular.getSelectedTableType();
			if ( type.compareTo("Umweltbedingung") == 0  )
			{
				type = "special";
			}
			if ( type.compareTo("Allgemein") == 0  )
			{
				type = "user";
			}
			table.setType(type);
			table.setComment(formular.getSelectedTableComment());

			// Header cells are read from row 0, column 1 onward, skipping empty ones. maxcolumn
			// ends one past the count kept: headers A and B followed by empty cells give 3.
			Th th = new Th();
			maxcolumn=1;

			for ( int col=1; col < genModel.getColumnCount(); col++ )
			{
				String value = genModel.getCellValueAt(0, col);
				if ( value.length() > 0  )
				{
					th.getTd().add(value);
					maxcolumn++;
				}
			}

			table.setTh(th);

			// A row is saved only if it is not empty and its column 1 has text. It then takes
			// columns 1 to maxcolumn - 1, so its width equals the number of header cells kept.
			for ( int row=1; row < genModel.getRowCount(); row++ )
			{
				if (! genModel.rowIsEmpty(row) )
				{
					String cell = genModel.getCellValueAt(row, 1);
					if ( cell.length() > 0 )
					{

						Tr tr = new Tr();

						for ( int col=1; col < maxcolumn; col++ )
						{
							String sValue = genModel.getCellValueAt(row, col);
							tr.getTd().add(sValue);
						}
						table.getTr().add(tr);
					}
				}
			}
		}
	}
	private void deleteTable(String sTablename)
	{
		boolean found = false;

		List tablelist = tables.getTable();
		Table table = null;

		ListIterator it = tablelist.listIterator();

		while (  ! found && it.hasNext()) {
			table = (Table) it.next();
			if ( table.getCaption().compareTo(sTablename) == 0 )
			{
				table.emptyTr();
				found = true;
			}
		}
		// Only the first table with the caption is removed; when none matches, the list is left
		// unchanged.
		if ( found  )
		{
			tablelist.remove(table);

		}
	}
}
