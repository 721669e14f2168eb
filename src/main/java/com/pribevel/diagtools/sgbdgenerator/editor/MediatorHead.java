/*
 * Keeps the head section of an Sgbd in step with FormularHead: ECU name, origin, authors,
 * revision, comment and the uses list. initialize takes the Sgbd's head and replaces every missing
 * sub-object or string with a new object or an empty string, so show and update can dereference
 * them freely. show pushes each part to the form and clears and refills the two tables. update
 * writes form contents back, setting scalar fields directly and rebuilding the author and uses
 * lists. The ECU address is not stored in the head; it is read from the global constants through
 * the director's MediatorConstants.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.Author;
import com.pribevel.diagtools.sgbdgenerator.base.Authors;
import com.pribevel.diagtools.sgbdgenerator.base.Checktype;
import com.pribevel.diagtools.sgbdgenerator.base.Company;
import com.pribevel.diagtools.sgbdgenerator.base.Department;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Origin;
import com.pribevel.diagtools.sgbdgenerator.base.Revision;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.SgbdHead;
import com.pribevel.diagtools.sgbdgenerator.base.Uses;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularHead;
import com.pribevel.diagtools.sgbdgenerator.gui.GenericTableModel;

import java.util.List;
import java.util.ListIterator;

public class MediatorHead extends Mediator {
	FormularHead formular;
	SgbdHead     head;



	//Konstruktor
	public MediatorHead(DialogDirector director) {
		super (director);
	}
	public void initialize(Sgbd sgbd) {
		// Only the nested fields are filled; the head object itself is used as given.
		head = sgbd.getSgbdHead();
		if(head.getEcu() == null) {
			head.setEcu("");
		}
		if (head.getRevision() == null) {
			Revision revision = new Revision();
			head.setRevision(revision);
		}
		if (head.getRevision().getContent() == null) {
			head.getRevision().setContent("");
		}
		if (head.getComment() == null) {
			head.setComment("");
		}
		if (head.getOrigin() == null) {
			Origin origin = new Origin();
			head.setOrigin(origin);
		}
		if (head.getOrigin().getName() == null) {
			head.getOrigin().setName(new Name());
		}
		if (head.getOrigin().getName().getContent() == null) {
			head.getOrigin().getName().setContent("");
		}	
		if (head.getOrigin().getCompany() == null) {
			head.getOrigin().setCompany(new Company());
		}
		if (head.getOrigin().getCompany().getContent() == null) {
			head.getOrigin().getCompany().setContent("");
		}	
		if (head.getOrigin().getDepartment() == null) {
			head.getOrigin().setDepartment(new Department());
		}
		if (head.getOrigin().getDepartment().getContent() == null) {
			head.getOrigin().getDepartment().setContent("");
		}
		if (head.getAuthors() == null) {
			Authors authors = new Authors();
			head.setAuthors(authors);
		}	
		if (head.getUses() == null) {
			Uses uses = new Uses();
			head.setUses(uses);
		}		
	}

	public SgbdHead getSgbdHead() {
		return head;
	}
		
		public void setFormular(FormularHead formular) {
			this.formular = formular;
		}
		
		public FormularHead getFormular() {
			return formular;
		}
		
		public void show() {
			showEcuAddress();
			showEcu();
			showOrigin();
			showAuthor();
			showRevision();
			showComment();
			showUses();
		}
		
		/**
		 * The value comes from the global constant list, so MediatorConstants must be initialized
		 * first; an unknown name yields an empty address.
		 */
		public void showEcuAddress() {
			 formular.setEcuAddress(director.getMediatorConstants().getGlobalConstantValue("SG_Adresse"));
		}
		
		public void showEcu() {
			// The ECU name is passed with an empty pattern and help text, so no check applies to
			// it.
			formular.setEcuName(head.getEcu(), "", "");
		}
		
		/**
		 * Each origin part takes its pattern and help text from the Checktype on that part; when
		 * it has none, the swallowed NullPointerException leaves empty strings. Both strings are
		 * reset before each following part, so one part's check never carries over to the next.
		 */
		public void showOrigin() {
			String sPattern = "";
			String description = "";
			try {
				sPattern = ((Checktype) (head.getOrigin().getName().getCheckbydata())).getCheckvalue();
				description = ((Checktype) (head.getOrigin().getName().getCheckbydata())).getHelptext();
			} catch (NullPointerException npe) {
			}
			formular.setOriginName(head.getOrigin().getName().getContent(), sPattern, description);
			sPattern = "";
			description = "";
			try {
				sPattern = ((Checktype) (head.getOrigin().getCompany().getCheckbydata())).getCheckvalue();
				description = ((Checktype) (head.getOrigin().getCompany().getCheckbydata())).getHelptext();
			} catch (NullPointerException npe) {
			}
			formular.setOriginCompany(head.getOrigin().getCompany().getContent(), sPattern, description);
			sPattern = "";
			description = "";
			try {
				sPattern = ((Checktype) (head.getOrigin().getDepartment().getCheckbydata())).getCheckvalue();
				description = ((Checktype) (head.getOrigin().getDepartment().getCheckbydata())).getHelptext();
			} catch (NullPointerException npe) {
			}
			formular.setOriginDepartment(head.getOrigin().getDepartment().getContent(), sPattern, description);
		}
		
		/**
		 * Null authors are skipped without using a row, so the rows stay contiguous; columns 1 to
		 * 3 hold name, company and department.
		 */
		public void showAuthor() {
			int row = 0;
			Author		  author;
			List		  authors;
			ListIterator  it;
			GenericTableModel    model = formular.getTableAuthors().getGenericModel();
			model.deleteAll();
			authors = head.getAuthors().getAuthor();
			it = authors.listIterator();
			while(it.hasNext()) {
				author = (Author) it.next();
				if (author != null) {
					model.setValueAt(author.getName().getContent(), row, 1);
					model.setValueAt(author.getCompany().getContent(), row, 2);
					model.setValueAt(author.getDepartment().getContent(), row, 3);
					row ++;
				}
			}
			
		}
		public void showRevision() {
			formular.setRevision(head.getRevision().getContent());
		}
		
		public void showComment() {
		formular.setComment(head.getComment());
		}
		  		 
		/**
		 * Each non-null use string fills column 1 of the next row; null entries take no row.
		 */
		public void showUses() {
			int row = 0;
			String use;
			List		  uses;
			ListIterator  it;
			GenericTableModel    model = formular.getTableUses().getGenericModel();
			model.deleteAll();
			uses = head.getUses().getUse();
			it = uses.listIterator();
			while(it.hasNext()) {
				use = (String) it.next();
				if (use != null) {
					model.setValueAt(use, row, 1);
					row ++;
				}
			}
		}
		  
		/**
		 * No case breaks before tag 6, so a tag runs its own update and every update listed after
		 * it. For example, tag 1 writes all eight parts, tag 8 writes revision, comment and uses,
		 * and tag 6 writes only the uses. Other tags do nothing.
		 */
		public void update(int iTag) {
			switch (iTag) {
				case 1 	: updateEcu();
				case 2 	: updateOriginName();
				case 3   : updateOriginCompany();
				case 4: updateOriginDepartment();
				case 5   : updateAuthors();
				case 8   : updateRevision();
				case 9   : updateComment();
				case 6   : updateUses();
					break;
			}
		}
		
		public void updateEcu() {
			head.setEcu(formular.getEcuName());
		}
		  
		public void updateOriginName() {
			// Writes into the Name object that initialize guarantees exists, so no null check is
			// needed.
			head.getOrigin().getName().setContent(formular.getOriginName());
		}
		public void updateOriginCompany() {
			head.getOrigin().getCompany().setContent(formular.getOriginCompany());
		}
		
		public void updateOriginDepartment() {
			head.getOrigin().getDepartment().setContent(formular.getOriginDepartment());
		}
		
		/**
		 * The author list is cleared and rebuilt from the non-empty table rows; each row becomes a
		 * new Author with fresh Name, Company and Department objects, so rows deleted in the table
		 * disappear from the head.
		 */
		public void updateAuthors() {
			String  name;
			String  company;
			String  department;
			Author  author;
			GenericTableModel    model = formular.getTableAuthors().getGenericModel();
			head.getAuthors().emptyAuthor();
			for(int i = 0; i < model.getRowCount(); i++) {
				if (!model.rowIsEmpty(i)) {
					name = model.getCellValueAt(i, 1);
					company = model.getCellValueAt(i, 2);
					department = model.getCellValueAt(i, 3);
					author = new Author();
					author.setName(new Name());
					author.getName().setContent(name);
					author.setCompany(new Company());
					author.getCompany().setContent(company);
					author.setDepartment(new Department());
					author.getDepartment().setContent(department);
					head.getAuthors().getAuthor().add(author);
				}
			}
		}
		
		public void updateRevision() {
			head.getRevision().setContent(formular.getRevision());
		}
		
		public void updateComment() {
			head.setComment(formular.getComment());
		}
		
		
		/**
		 * Like updateAuthors, this empties the uses list and refills it from column 1 of each
		 * non-empty row, keeping table order.
		 */
		public void updateUses() {
			String  use;
			GenericTableModel    model = formular.getTableUses().getGenericModel();
			head.getUses().emptyUse();
			for(int i = 0; i < model.getRowCount(); i++) {
				if (!model.rowIsEmpty(i)) {
					use = model.getCellValueAt(i, 1);
					head.getUses().getUse().add(use);
				}
			}
			
		}
}
