/*
 * Links the history section of an Sgbd with the three tables of FormularHistory. initialize fills
 * a missing header and its id, company and date with empty values. One shared reference list holds
 * entries of type standard and type user. show splits that list across the header and reference
 * tables by type, and either reference update rebuilds the whole list from both tables. Each
 * history entry has a date, name, version and several text lines; it is spread over consecutive
 * table rows and regrouped on update. That update also passes the newest version to the head form
 * as its revision.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.Company;
import com.pribevel.diagtools.sgbdgenerator.base.LhHeader;
import com.pribevel.diagtools.sgbdgenerator.base.LhHistory;
import com.pribevel.diagtools.sgbdgenerator.base.LhReference;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.SgbdHistory;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularHistory;
import com.pribevel.diagtools.sgbdgenerator.gui.GenericTableModel;

import java.util.List;
import java.util.ListIterator;

public class MediatorHistory extends Mediator {
	FormularHistory formular;
	SgbdHistory history;

	public MediatorHistory(DialogDirector director) {
		super (director);
	}

	public void initialize(Sgbd sgbd) {
		// The history object itself is used as given; only its header parts are filled.
		history = sgbd.getSgbdHistory();
		if(history.getLhHeader() == null) {
			LhHeader lhheader = new LhHeader();
			history.setLhHeader(lhheader);
		}
		if (history.getLhHeader().getLhId() == null) {
			history.getLhHeader().setLhId("");
		}
		if (history.getLhHeader().getCompany() == null) {
			history.getLhHeader().setCompany(new Company());
		}	
		if (history.getLhHeader().getCompany().getContent() == null) {
			history.getLhHeader().getCompany().setContent("");
		}
		if (history.getLhHeader().getDate() == null) {
			history.getLhHeader().setDate("");
		}	
	}

	public SgbdHistory getSgbdHistory() {
		return history;
	}
	
	public void setFormular(FormularHistory formular) {
		this.formular = formular;
	}
	
	public FormularHistory getFormular() {
		return formular;
	}
	
	public void show() {
		showLhHeader();
		showLhReference();
		showLhHistory();
		
	}
	
	/**
	 * Only references of type standard are shown here; rows count matching entries only, so
	 * interleaved user entries leave no gaps.
	 */
	public void showLhHeader() {
		int row = 0;
		
		LhReference lhreference;
		List		lhreferenceitems;
		ListIterator it;
		GenericTableModel model = formular.getTableLhHeader().getGenericModel();
		model.deleteAll();
		lhreferenceitems = history.getLhReference();
		it = lhreferenceitems.listIterator();
		while(it.hasNext()) {
			lhreference = (LhReference) it.next();
			if((lhreference != null) && (lhreference.getType().compareTo("standard") == 0)) {
				model.setValueAt(lhreference.getContent(), row, 1);
				row ++;
			}
		}
	}
	
	/**
	 * Counterpart of showLhHeader for references of type user, filling the reference table.
	 */
	public void showLhReference() {
		int row = 0;
		
		LhReference lhreference;
		List		lhreferenceitems;
		ListIterator it;
		GenericTableModel model = formular.getTableLhReference().getGenericModel();
		model.deleteAll();
		lhreferenceitems = history.getLhReference();
		it = lhreferenceitems.listIterator();
		while(it.hasNext()) {
			lhreference = (LhReference) it.next();
			if((lhreference != null) && (lhreference.getType().compareTo("user") == 0)) {
				model.setValueAt(lhreference.getContent(), row, 1);
				row ++;
			}
		}
	}
	
	/**
	 * Each history entry takes one row per text line: the first row carries date, name, version
	 * and text, and later rows carry only text. An entry with no text lines takes no row. For
	 * example, entries with 2 and 1 lines fill rows 0 and 1, then row 2.
	 */
	public void showLhHistory() {
		int row = 0;
		String date;
		String name;
		String version;
		String text;
		boolean bFirstText = false;
		
		LhHistory lhhistory;
		List		lhhistories;
		ListIterator it;
		ListIterator it2;
		GenericTableModel model = formular.getTableHistory().getGenericModel();
		model.deleteAll();
		lhhistories = history.getLhHistory();
		it = lhhistories.listIterator();
		while(it.hasNext()) {
			lhhistory = (LhHistory) it.next();
			if(lhhistory != null) {
				date  	 = lhhistory.getDate();
				name  	 = lhhistory.getName().getContent();
				version  = lhhistory.getVersion();
				List 	texts;

				texts = lhhistory.getText();
				bFirstText = true;
				it2 = texts.listIterator();
				while(it2.hasNext()) {
					text  	 = (String) it2.next();
					if(bFirstText) {
						model.setValueAt(date, row, 1);
						model.setValueAt(name, row, 2);
						model.setValueAt(version, row, 3);
						model.setValueAt(text, row, 4);
						bFirstText = false;
					} else {
						model.setValueAt(text, row, 4);
					}	
					row++;
				}
			}
		}
	}
	
	/**
	 * Every case breaks here, so each tag writes back exactly one table; other tags do nothing.
	 */
	public void update(int iTag) {
		switch (iTag) {
			case 34	: updateLhHeader();
				break;
			case 37 	: updateLhReference();
				break;
			case 38   : updateLhHistory();
				break;
		}
	}
	
	/**
	 * Both reference tables feed one list, so clearing it means both kinds must be re-added:
	 * header rows as standard first, then reference rows as user.
	 */
	public void updateLhHeader() {
		String	referencetext;
		GenericTableModel model;
		LhReference  referenceitem; 
		
		history.emptyLhReference();
		
		model = formular.getTableLhHeader().getGenericModel();
		for(int i = 0; i < model.getRowCount(); i++) {
			if (!model.rowIsEmpty(i)) {
				referencetext = model.getCellValueAt(i, 1);
				referenceitem = new LhReference();
				referenceitem.setContent(referencetext);
				referenceitem.setType("standard");
				history.getLhReference().add(referenceitem);
			}
		}
		model = formular.getTableLhReference().getGenericModel();
		for(int i = 0; i < model.getRowCount(); i++) {
			if (!model.rowIsEmpty(i)) {
				referencetext = model.getCellValueAt(i, 1);
				referenceitem = new LhReference();
				referenceitem.setContent(referencetext);
				referenceitem.setType("user");
				history.getLhReference().add(referenceitem);
			}
		}	
	}
	
	/**
	 * Same rebuild as updateLhHeader, because an edit to either table requires rebuilding the
	 * shared list.
	 */
	public void updateLhReference() {
		String	referencetext;
		GenericTableModel model;
		LhReference  referenceitem; 
		
		history.emptyLhReference();
		
		model = formular.getTableLhHeader().getGenericModel();
		for(int i = 0; i < model.getRowCount(); i++) {
			if (!model.rowIsEmpty(i)) {
				referencetext = model.getCellValueAt(i, 1);
				referenceitem = new LhReference();
				referenceitem.setContent(referencetext);
				referenceitem.setType("standard");
				history.getLhReference().add(referenceitem);
			}
		}
		model = formular.getTableLhReference().getGenericModel();
		for(int i = 0; i < model.getRowCount(); i++) {
			if (!model.rowIsEmpty(i)) {
				referencetext = model.getCellValueAt(i, 1);
				referenceitem = new LhReference();
				referenceitem.setContent(referencetext);
				referenceitem.setType("user");
				history.getLhReference().add(referenceitem);
			}
		}	
        
	}
	
	/**
	 * Regroups rows into entries. A row with a non-empty date closes any open entry and starts a
	 * new one, and each row's text is appended to the open entry. Undated rows before the first
	 * dated row are dropped. For example, rows (d1, a), (empty, b), (d2, c) give two entries,
	 * holding texts a and b, and c.
	 */
	public void updateLhHistory() {
			String  date;
			String  name;
			String  version;
			String	text;
			String  versionvalue = "";
			boolean bLhHistoryCreated = false;
			LhHistory lhhistory = null ;

			GenericTableModel model = formular.getTableHistory().getGenericModel();
			history.emptyLhHistory();
			for(int i = 0; i < model.getRowCount(); i++) {
				if (!model.rowIsEmpty(i)) {
					date     = model.getCellValueAt(i, 1);
					name     = model.getCellValueAt(i, 2);
					version  = model.getCellValueAt(i, 3);
					text     = model.getCellValueAt(i, 4);
					if((date.length() > 0) && (bLhHistoryCreated)) {
						history.getLhHistory().add(lhhistory);
						bLhHistoryCreated = false;
					}
					if(date.length() > 0) {
						lhhistory = new LhHistory();
						lhhistory.setDate(date);
						lhhistory.setName(new Name());
						lhhistory.getName().setContent(name);
						lhhistory.setVersion(version);
						lhhistory.emptyText();
						bLhHistoryCreated = true;
						versionvalue      = version;
					} 
					if(bLhHistoryCreated) {	
						lhhistory.getText().add(text);
					}
				}
			}
			// No later dated row closes the last open entry, so it is added after the loop.
			if(bLhHistoryCreated) {
				history.getLhHistory().add(lhhistory);
			}
			// The version of the last dated row becomes the head's revision; with no dated rows,
			// an empty string is passed.
			director.getFormularHead().externSetRevision(versionvalue);
	}
	
	/**
	 * Walks the whole list and keeps the version of the last non-null entry, so list order
	 * decides, not the version value; an empty list gives an empty string.
	 */
	public String getLastVersion() {
		String version = "";
		
		List 	lhhistories;
		ListIterator it;
		LhHistory lhhistory;
		
		lhhistories = history.getLhHistory();
		
		it = lhhistories.listIterator();
		while(it.hasNext()) {
			lhhistory = (LhHistory) it.next();
			if(lhhistory != null) {
				version  = lhhistory.getVersion();
			}
		}
		return version;
		
	}

}
