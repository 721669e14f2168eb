/*
 * Keeps the user job and table include lists of an Sgbd in step with two grids of a
 * FormularUserIncludes form. initialize must run first: it creates any missing include container
 * and caches both containers. show copies each include into one grid row, with file, job names
 * (joined by ", "), type and description in columns 1 to 4. update then clears one cached list and
 * rebuilds it from the grid, so edits reach the Sgbd only through update.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.JobNames;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude;
import com.pribevel.diagtools.sgbdgenerator.base.UserJobIncludes;
import com.pribevel.diagtools.sgbdgenerator.base.UserTableInclude;
import com.pribevel.diagtools.sgbdgenerator.base.UserTableIncludes;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularUserIncludes;
import com.pribevel.diagtools.sgbdgenerator.gui.GenericTableModel;

import java.util.List;
import java.util.ListIterator;

public class MediatorUserIncludes extends Mediator {
 	
	/**
	 * Must be set through setFormular before show or update, which dereference it without a null
	 * check.
	 */
	FormularUserIncludes formular;

	/**
	 * These point straight into the Sgbd model, so the update methods change the Sgbd itself when
	 * they clear and refill these lists.
	 */
	UserJobIncludes userJobIncludes;
	UserTableIncludes userTableIncludes;

	public MediatorUserIncludes(DialogDirector director) {
		super(director);
	}

	public void setFormular(FormularUserIncludes formular)
	{
		this.formular = formular;
	}

	public FormularUserIncludes getFormular()
	{
		return formular;
	}

//	Daten vom Sgbd holen
	public void initialize(Sgbd sgbd) {
		// Missing containers are created and attached first, so both cached fields are never null
		// afterwards.
		if (	sgbd.getIncludes().getUserIncludes().getUserJobIncludes() == null )
		{
			UserJobIncludes object = new UserJobIncludes();
			sgbd.getIncludes().getUserIncludes().setUserJobIncludes(object);
		}
		if (	sgbd.getIncludes().getUserIncludes().getUserTableIncludes() == null )
		{
			UserTableIncludes object = new UserTableIncludes();
			sgbd.getIncludes().getUserIncludes().setUserTableIncludes(object);
		}
		userJobIncludes = sgbd.getIncludes().getUserIncludes().getUserJobIncludes();
		userTableIncludes = sgbd.getIncludes().getUserIncludes().getUserTableIncludes();
	}

	public void show() {
		showUserJobIncludes();
		showUserTableIncludes();
	}

	public void showUserJobIncludes() {
		GenericTableModel model =  formular.getTableUserJobIncludes().getGenericModel();
		// Clearing first keeps no rows from an earlier show; rows are then written from index 0
		// upward, one per include.
		model.deleteAll();
		int row = 0;

		List includes = userJobIncludes.getUserJobInclude();

		ListIterator it = includes.listIterator();

		UserJobInclude include;
		while (it.hasNext()) {
			include = (UserJobInclude) it.next();
			// All Names of the JobNames are shown in one cell, so names [A, B] display as "A, B";
			// no JobNames or an empty name list gives an empty cell.
			String jobname="";
			if ( include.getJobNames() != null )
			{
				List jobnames = include.getJobNames().getName();
				ListIterator it2 = jobnames.listIterator();
				while ( it2.hasNext() )
				{
					jobname += (jobname.length() > 0 ? ", " : "") + ((Name)it2.next()).getContent();
				}
			}
			model.setValueAt(include.getFile(), row, 1);
			model.setValueAt(jobname, row, 2);
			model.setValueAt(include.getType(), row, 3);
			model.setValueAt(include.getDescription(), row, 4);
			row++;
		}
	}
	public void showUserTableIncludes() {
		GenericTableModel model = formular.getTableUserTableIncludes().getGenericModel();
		model.deleteAll();
		int row = 0;

		List includes = userTableIncludes.getUserTableInclude();

		ListIterator it = includes.listIterator();

		UserTableInclude include;
		while (it.hasNext()) {
			include = (UserTableInclude) it.next();
			String jobname="";
			if ( include.getJobNames() != null )
			{
				List jobnames = include.getJobNames().getName();
				ListIterator it2 = jobnames.listIterator();
				while ( it2.hasNext() )
				{
					jobname += (jobname.length() > 0 ? ", " : "") + ((Name)it2.next()).getContent();
				}
			}
			model.setValueAt(include.getFile(), row, 1);
			model.setValueAt(jobname, row, 2);
			model.setValueAt(include.getType(), row, 3);
			model.setValueAt(include.getDescription(), row, 4);
			row++;
		}
	}

	/**
	 * Tag 32 rebuilds the job include list and 33 the table include list from their grids; any
	 * other tag is ignored.
	 */
	public void update(int iTag) {
		switch (iTag) {
			case 32:
				updateUserJobIncludes();
				break;
			case 33:
				updateUserTableIncludes();
				break;
			default:
				break;
		}
	}

	private void updateUserJobIncludes()
	{
		GenericTableModel model =  formular.getTableUserJobIncludes().getGenericModel();

		// The list is emptied and rebuilt in row order, so rows deleted in the grid also disappear
		// from the Sgbd.
		userJobIncludes.emptyUserJobInclude();

		for (int row = 0; row < model.getRowCount(); row++) {
			// Empty rows are skipped; every other row becomes one include, even when only some of
			// its cells are filled.
			if (! model.rowIsEmpty(row) )
			{
				String file = model.getCellValueAt(row, 1);
				String name = model.getCellValueAt(row, 2);
				String type = model.getCellValueAt(row, 3);
				String description = model.getCellValueAt(row, 4);

				UserJobInclude include = new UserJobInclude();
				// Category and use are fixed for every include written here, and the name cell
				// becomes a JobNames list with one Name per comma-separated name.
				include.setCat("SG-spezifisch");
				include.setType(type);
				include.setFile(file);
				include.setDescription(description);
				include.setUse("yes");
				JobNames jobnames = new JobNames();
				String[] names = name.split("\\s*,\\s*");
				for (int i = 0; i < names.length; i++) {
					Name jname = new Name();
					jname.setContent(names[i]);
					jobnames.getName().add(jname);
				}
				include.setJobNames(jobnames);

				userJobIncludes.getUserJobInclude().add(include);
			}
		}
	}

	private void updateUserTableIncludes()
	{
		GenericTableModel model =  formular.getTableUserTableIncludes().getGenericModel();

		// Same rebuild as for job includes, applied to the table include list and its grid.
		userTableIncludes.emptyUserTableInclude();

		for (int row = 0; row < model.getRowCount(); row++) {
			if (! model.rowIsEmpty(row) )
			{
				String file = model.getCellValueAt(row, 1);
				String name = model.getCellValueAt(row, 2);
				String type = model.getCellValueAt(row, 3);
				String description = model.getCellValueAt(row, 4);

				UserTableInclude include = new UserTableInclude();
				include.setCat("SG-spezifisch");
				include.setType(type);
				include.setFile(file);
				include.setDescription(description);
				include.setUse("yes");

				JobNames jobnames = new JobNames();
				String[] names = name.split("\\s*,\\s*");
				for (int i = 0; i < names.length; i++) {
					Name jname = new Name();
					jname.setContent(names[i]);
					jobnames.getName().add(jname);
				}
				include.setJobNames(jobnames);
				userTableIncludes.getUserTableInclude().add(include);
			}
		}
	}

}
