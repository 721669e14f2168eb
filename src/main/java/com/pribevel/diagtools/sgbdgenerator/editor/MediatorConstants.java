/*
 * Copies constants between the Sgbd model and the two constant tables of FormularConstants: one
 * table for global constants and one for added user constants. initialize must run first. It
 * creates any missing Constants, GlobalConstants or UserConstants container and caches them, along
 * with the Sgbd's checktypes, in fields that show and update then read. show rebuilds both tables
 * from the model. update writes edits back: global constants are only changed in place, matched by
 * name, while user constants are rebuilt from the table rows. getGlobalConstantValue lets other
 * mediators read a global value by name.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.Checktype;
import com.pribevel.diagtools.sgbdgenerator.base.Checktypes;
import com.pribevel.diagtools.sgbdgenerator.base.Constant;
import com.pribevel.diagtools.sgbdgenerator.base.Constants;
import com.pribevel.diagtools.sgbdgenerator.base.Entry;
import com.pribevel.diagtools.sgbdgenerator.base.GlobalConstants;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.UserConstants;
import com.pribevel.diagtools.sgbdgenerator.base.ValidEntries;
import com.pribevel.diagtools.sgbdgenerator.base.Value;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularConstants;
import com.pribevel.diagtools.sgbdgenerator.gui.GenericTableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MediatorConstants extends Mediator {
	/**
	 * Form whose tables are filled and read; setFormular must be called before show or update.
	 */
	FormularConstants formular;
	GlobalConstants globalConstants;
	UserConstants   userConstants;
	/**
	 * Handed to the form so user constants can resolve a check pattern from their type name.
	 */
	Checktypes		checktypes;
	
	
    //Konstruktor
	public MediatorConstants(DialogDirector director) {
		super (director);
	}
	
	public void initialize(Sgbd sgbd) {
		// Filling missing containers here lets every later method dereference the constant lists
		// without null checks.
		if(sgbd.getSgbdParameters().getConstants() == null) {
			Constants constants = new Constants();
			sgbd.getSgbdParameters().setConstants(constants);
		}
		if (sgbd.getSgbdParameters().getConstants().getGlobalConstants() == null) {
			GlobalConstants globalConstants = new GlobalConstants();
			sgbd.getSgbdParameters().getConstants().setGlobalConstants(globalConstants);
		}
		if (sgbd.getSgbdParameters().getConstants().getUserConstants() == null) {
			UserConstants userConstants = new UserConstants();
			sgbd.getSgbdParameters().getConstants().setUserConstants(userConstants);
		}
		globalConstants = sgbd.getSgbdParameters().getConstants().getGlobalConstants();
		userConstants   = sgbd.getSgbdParameters().getConstants().getUserConstants();
		checktypes = sgbd.getChecktypes();
		
	}
	
	public void setFormular(FormularConstants formular) {
		this.formular = formular;
	}
	
	public FormularConstants getFormular() {
		return formular;
	}
	
	/**
	 * Each table is cleared before filling, so calling show again replaces the rows rather than
	 * appending to them.
	 */
	public void show() {
		showTableGlobalConstants();
		showTableUserConstants();
	}
	
	private void showTableGlobalConstants() {
		List    constants;
		Constant constant;
		ListIterator it;
		int row = 0;
		// The row index counts constants in list order; columns 1 to 4 hold name, type, value and
		// description.
		GenericTableModel    model = formular.getTableGlobalConstants().getGenericModel();
		model.deleteAll();
		constants = globalConstants.getConstant();
		it = constants.listIterator();
		while(it.hasNext()) {
			constant = (Constant) it.next();
			model.setValueAt(constant.getName().getContent(), row, 1);
			model.setValueAt(constant.getType(), row, 2);
			model.setValueAt(constant.getEntry().getValue().getContent(), row, 3);
			model.setValueAt(constant.getEntry().getDescription(), row, 4);
			//setup combolist
			List       validentries;
			Entry      validentry;
			ListIterator itv;
			validentries = constant.getValidEntries().getEntry();
			// Only constants with valid entries get a choice list on the value cell; valuelist and
			// descrlist stay index-aligned, so the nth description belongs to the nth value.
			if (!validentries.isEmpty()) {
				ArrayList valuelist, descrlist;
				valuelist = new ArrayList();
				descrlist = new ArrayList();
				itv = validentries.listIterator();
				while (itv.hasNext()) {
					validentry = (Entry) itv.next();
					valuelist.add(validentry.getValue().getContent());
					descrlist.add(validentry.getDescription());
				}
				model.setValuelistOfCell(row, 3, valuelist, descrlist);
			}
			//setup checkmodel
			String pattern 		= "";
			String helptext		= "";
			// A value with no Checktype attached makes this chain throw NullPointerException,
			// which is swallowed, so the cell gets an empty pattern and help text.
			try {
				pattern = ((Checktype) (constant.getEntry().getValue().getCheckbydata())).getCheckvalue();
				helptext = ((Checktype) (constant.getEntry().getValue().getCheckbydata())).getHelptext();
			} catch (NullPointerException npe) {
			}
			model.setChecktypeOfCell(row, 3, pattern, helptext);
			row ++;
		}
	}
	
	
	private void showTableUserConstants() {
		List    constants;
		Constant constant;
		ListIterator it;
		int row = 0;
		// The form must read the checktypes before the loop, because getCheckPattern and
		// getCheckDescription below resolve a constant's type name against them.
		formular.readCheckypes(checktypes);
		GenericTableModel    model = formular.getTableAddedConstants().getGenericModel();
		model.deleteAll();
		constants = userConstants.getConstant();
		it = constants.listIterator();
		while(it.hasNext()) {
			constant = (Constant) it.next();
			model.setValueAt(constant.getName().getContent(), row, 1);
			model.setValueAt(constant.getType(), row, 2);
			model.setValueAt(constant.getEntry().getValue().getContent(), row, 3);
			model.setValueAt(constant.getEntry().getDescription(), row, 4);
			//setup checkmodel
			String pattern 		= "";
			String helptext		= "";
			// User constants take their check from their type name, not from per-value check data,
			// and get no choice list.
			try {
				pattern = formular.getCheckPattern(constant.getType());
				helptext = formular.getCheckDescription(constant.getType());
			} catch (NullPointerException npe) {
			}
			model.setChecktypeOfCell(row, 3, pattern, helptext);
			row ++;
		}
		
		
	}

	/**
	 * Tag 10 has no break, so it writes back the global table and then the user table; tag 11
	 * writes only the user table; other tags do nothing.
	 */
	public void update(int iTag) {
		switch (iTag) {
			case 10	: updateTableGlobalConstants();
			case 11 	: updateTableUserConstants();
				break;
		}
	}
	
	/**
	 * No global constant is added or removed here. Each row is compared by name with every global
	 * constant, and each match gets the row's value and description; type edits are dropped. A row
	 * whose name matches nothing is ignored, and constants sharing a name all receive the same
	 * row.
	 */
	private void updateTableGlobalConstants() {
		GenericTableModel    model = formular.getTableGlobalConstants().getGenericModel();
		for (int row = 0; row < model.getRowCount(); row ++) {
			String name = model.getCellValueAt(row, 1);
			String type = model.getCellValueAt(row, 2);
			String value = model.getCellValueAt(row, 3);
			String description = model.getCellValueAt(row, 4);
			List    constants;
			Constant constant;
			ListIterator it;
			constants = globalConstants.getConstant();
			it = constants.listIterator();
			while(it.hasNext()) {
				constant = (Constant) it.next();
				if((constant.getName().getContent()).compareTo(name) == 0) {
					constant.getEntry().getValue().setContent(value);
					constant.getEntry().setDescription(description);
				}
			}
		}
	}
	
	private void updateTableUserConstants() {
		GenericTableModel    model = formular.getTableAddedConstants().getGenericModel();
		// The user list is cleared and rebuilt, so deleted rows disappear and table order becomes
		// list order; empty rows add nothing.
		userConstants.emptyConstant();
		for (int row = 0; row < model.getRowCount(); row ++) {
			if(!model.rowIsEmpty(row)) {
				String name = model.getCellValueAt(row, 1);
				String type = model.getCellValueAt(row, 2);
				String value = model.getCellValueAt(row, 3);
				String description = model.getCellValueAt(row, 4);
				Constant constant = new Constant();
				Entry    entry = new Entry();
				// Each rebuilt constant gets an empty ValidEntries and a Value holding only the
				// content.
				ValidEntries validEntries = new ValidEntries();
				validEntries.emptyEntry();
				constant.setName(new Name());
				constant.getName().setContent(name);
				constant.setType(type);
				entry.setValue(new Value());
				entry.getValue().setContent(value);
				entry.setDescription(description);
				constant.setEntry(entry);
				constant.setValidEntries(validEntries);
				userConstants.getConstant().add(constant);
			}
		}
		
	}
	
	/**
	 * Stops at the first constant whose name equals the argument exactly; returns an empty string
	 * when none matches or the list is empty.
	 */
	public String getGlobalConstantValue(String name) {
		String value = "";
		boolean found = false;
		
		List    constants;
		Constant constant;
		ListIterator it;
		constants = globalConstants.getConstant();
		it = constants.listIterator();
		while((!found) && (it.hasNext())) {
			constant = (Constant) it.next();
			if(constant.getName().getContent().equals(name)) {
				value = constant.getEntry().getValue().getContent();
				found = true;
			}
		}
		return value;
	}


}
