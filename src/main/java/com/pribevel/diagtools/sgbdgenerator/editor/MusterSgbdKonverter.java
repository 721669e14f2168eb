/*
 * Carries the content of an existing Sgbd over into the structure of a template Sgbd. convert has
 * the director read the file at sgbdpath as the dummy Sgbd, and the file at mustersgbdpath as both
 * the actual and the template Sgbd. It then merges from the dummy (old) model into the actual
 * (new) model in a fixed order: head, history, constants, tables, standard includes, user includes
 * and jobs. Old-only entries are mostly appended and matching entries take old values. The merged
 * result stays in the director's actual Sgbd, and the old reference is dropped at the end.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.Author;
import com.pribevel.diagtools.sgbdgenerator.base.Company;
import com.pribevel.diagtools.sgbdgenerator.base.Constant;
import com.pribevel.diagtools.sgbdgenerator.base.Department;
import com.pribevel.diagtools.sgbdgenerator.base.Job;
import com.pribevel.diagtools.sgbdgenerator.base.LhHistory;
import com.pribevel.diagtools.sgbdgenerator.base.LhReference;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude;
import com.pribevel.diagtools.sgbdgenerator.base.Table;
import com.pribevel.diagtools.sgbdgenerator.base.Th;
import com.pribevel.diagtools.sgbdgenerator.base.Tr;
import com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude;
import com.pribevel.diagtools.sgbdgenerator.base.UserTableInclude;

import java.io.File;
import java.util.ListIterator;

public class MusterSgbdKonverter {
	
	/**
	 * oldsgbd and newsgbd are set only inside convert; every private step reads both without null
	 * checks, so those steps only work when convert calls them.
	 */
	DialogDirector director = null;
	Sgbd	oldsgbd = null;
	Sgbd	newsgbd = null;
	
	String sgbdpath = "";
	String mustersgbdpath = "";
	
	public MusterSgbdKonverter(DialogDirector director) {
		this.director = director;
	}
	
	/**
	 * sgbdpath names the Sgbd whose content is kept and mustersgbdpath the template that supplies
	 * the new structure; both must be set before convert.
	 */
	public void setSgbdPaths(String sgbdpath, String mustersgbdpath) {
		this.sgbdpath = sgbdpath;
		this.mustersgbdpath = mustersgbdpath;
	}
	
	public void convert(){
		// The existing file becomes the dummy Sgbd, and the template is read twice, as actual and
		// as template Sgbd. The director's Sgbd file still points at the original path.
		director.readDummySgbd(sgbdpath);
		director.readActualSgbd(mustersgbdpath);
		director.setSgbdFile(new File(sgbdpath));
			
		director.readMusterSgbd(mustersgbdpath);
		director.setMusterSgbdFile(new File(mustersgbdpath));

		// Every step below reads from old and writes into new, which is the director's
		// template-based actual Sgbd.
		oldsgbd = director.getDummySgbd();
		newsgbd = director.getActualSgbd();

		convertSgbdHead();
		convertSgbdHistory();
		convertSgbdConstants();
		convertSgbdTables();
		convertStandardIncludes();
		convertUserIncludes();
		convertSgbdJobs();
		oldsgbd = null;
	}

	private void convertSgbdHead() {
		// Head fields are overwritten from the old head. Authors are copied into fresh Author
		// objects, while uses are added after any the template already has.
		newsgbd.getSgbdHead().setEcu(oldsgbd.getSgbdHead().getEcu());
		newsgbd.getSgbdHead().getOrigin().getName().setContent(oldsgbd.getSgbdHead().getOrigin().getName().getContent());
		newsgbd.getSgbdHead().getOrigin().getCompany().setContent(oldsgbd.getSgbdHead().getOrigin().getCompany().getContent());
		newsgbd.getSgbdHead().getOrigin().getDepartment().setContent(oldsgbd.getSgbdHead().getOrigin().getDepartment().getContent());
		newsgbd.getSgbdHead().getRevision().setContent(oldsgbd.getSgbdHead().getRevision().getContent());
		
		ListIterator it = oldsgbd.getSgbdHead().getAuthors().getAuthor().listIterator();
		while (it.hasNext()) 
		{
			Author newAuthor = new Author();
			Author oldAuthor = (Author) it.next();
			
			newAuthor.setName(new Name());
			newAuthor.setCompany(new Company());
			newAuthor.setDepartment(new Department());
			
			newAuthor.getName().setContent(oldAuthor.getName().getContent());
			newAuthor.getCompany().setContent(oldAuthor.getCompany().getContent());
			newAuthor.getDepartment().setContent(oldAuthor.getDepartment().getContent());
			
			newsgbd.getSgbdHead().getAuthors().getAuthor().add(newAuthor);
		}

		ListIterator it2 = oldsgbd.getSgbdHead().getUses().getUse().listIterator();
		while (it2.hasNext()) 
		{
			newsgbd.getSgbdHead().getUses().getUse().add((String)it2.next());
		}

		newsgbd.getSgbdHead().setComment(oldsgbd.getSgbdHead().getComment());
	}

	private void convertSgbdHistory() {
		// References are moved over as the same objects; a missing or empty type is set to user on
		// the old object itself before it is added.
		ListIterator it = oldsgbd.getSgbdHistory().getLhReference().listIterator();
		while(it.hasNext())
		{
			LhReference reference = (LhReference) it.next();
			if ( reference.getType() == null || reference.getType().length() == 0 )
			{
				reference.setType("user");
			}
			newsgbd.getSgbdHistory().getLhReference().add(reference);	
		}
		// The old history replaces the template history only when the old one has at least one
		// entry; otherwise the template history is kept.
		if ( oldsgbd.getSgbdHistory().getLhHistory().size() > 0 )
		{
			newsgbd.getSgbdHistory().getLhHistory().clear();
		}
		ListIterator it2 = oldsgbd.getSgbdHistory().getLhHistory().listIterator();
		while(it2.hasNext())
		{
			newsgbd.getSgbdHistory().getLhHistory().add((LhHistory) it2.next());	
		}
	}
	
	private void convertSgbdConstants() {
		// Global constants follow the template. Each template constant takes the value of the
		// first old constant with the same name, and old globals the template lacks are not
		// carried over.
		ListIterator it = newsgbd.getSgbdParameters().getConstants().getGlobalConstants().getConstant().listIterator();
		while (it.hasNext()) {
			Constant n = (Constant) it.next();
			boolean found = false;
			ListIterator it2 = oldsgbd.getSgbdParameters().getConstants().getGlobalConstants().getConstant().listIterator();
			while (! found && it2.hasNext()) 
			{
				Constant o = (Constant) it2.next();
				if ( n.getName().getContent().compareTo(o.getName().getContent()) == 0 ) 
				{
					found = true;
					n.getEntry().getValue().setContent(o.getEntry().getValue().getContent());
				}
			}
		}
		// User constants are appended whole, as the same objects, after any user constants the
		// template has.
		ListIterator it1 = oldsgbd.getSgbdParameters().getConstants().getUserConstants().getConstant().listIterator();
		while (it1.hasNext()) {
			
			newsgbd.getSgbdParameters().getConstants().getUserConstants().getConstant().add((Constant) it1.next());
			
		}
	}
	
	private void convertSgbdTables() {
		ListIterator it = oldsgbd.getSgbdParameters().getTables().getTable().listIterator();
		while (it.hasNext()) 
		{
			Table o = (Table) it.next();
			// First pass: each non-system old table whose caption the template lacks is added with
			// its caption and a copied header, but no rows. Its type is special if it was special,
			// and user for any other type.
			if ( ! o.getType().equals("system") )
			{
				boolean found = false;
				ListIterator it2 = newsgbd.getSgbdParameters().getTables().getTable().listIterator();
				while (! found && it2.hasNext()) 
				{
					Table n = (Table) it2.next();
					if ( o.getCaption().compareTo(n.getCaption()) == 0 ) 
					{
						found = true;
					}
				}
				if ( ! found )
				{
					Table n = new Table();
					n.setCaption(o.getCaption());
					
					if ( o.getType().compareTo("special") == 0 )
					{
						n.setType("special");
					}
					else
					{
						n.setType("user");
					}
				
					Th th = new Th();
					ListIterator it3 = o.getTh().getTd().listIterator();
					while (it3.hasNext()) 
					{
						th.getTd().add((String)it3.next());
					}
					n.setTh(th);
					
					newsgbd.getSgbdParameters().getTables().getTable().add(n);
					
				}
			}
		}

		// Second pass over every new table, including those just added, to fill rows from the old
		// table with the same caption.
		ListIterator it1 = newsgbd.getSgbdParameters().getTables().getTable().listIterator();
		while (it1.hasNext()) 
		{
			Table n = (Table) it1.next();
			
			boolean found = false;
			ListIterator it2 = oldsgbd.getSgbdParameters().getTables().getTable().listIterator();
			while (! found && it2.hasNext()) 
			{
				Table o = (Table) it2.next();
				if ( n.getCaption().compareTo(o.getCaption()) == 0 ) 
				{
					found = true;
					
					// For these three captions the template rows are kept, and only column 1 is
					// taken from the old row whose column 0 matches. Template [X, 0] with old [X,
					// 5] becomes [X, 5]; unmatched rows keep their own value.
					if ( n.getCaption().compareTo("FDetailStruktur") == 0  ||
						 n.getCaption().compareTo("HDetailStruktur") == 0  ||
						 n.getCaption().compareTo("IDetailStruktur") == 0 
					)
					{ // Rows anpassen
						ListIterator it3 = n.getTr().listIterator();
						while (it3.hasNext()) 
						{
							Tr ntr = (Tr) it3.next();
							String s1 = (String) ntr.getTd().get(0);
							boolean foundtd = false;
							ListIterator it4 = o.getTr().listIterator();
							while (! foundtd && it4.hasNext()) 
							{
								Tr otr = (Tr) it4.next();
									String s2 = (String) otr.getTd().get(0);
									if ( s1.compareTo(s2) == 0   )
									{
										foundtd = true;
										ntr.getTd().set(1, (String)otr.getTd().get(1));
									}
							}
						}
					}
					else
					{
						// For other tables the old rows replace the template rows, but only when
						// the old table has rows; otherwise the template rows stay.
						if ( o.getTr().size() > 0   )
						{  // Rows loeschen
							n.getTr().clear();
						}
						ListIterator it3 = o.getTr().listIterator();
						while (it3.hasNext()) 
						{
							n.getTr().add((Tr)it3.next());
						}
					}
				}
			}
		}
	}
	
	private void convertStandardIncludes() {
		// The new-job list is cleared so it names only jobs from this conversion. Includes match
		// by description, ignoring case, and a matched include whose use is no takes the old use.
		// Each unmatched template include reports all its job names as new jobs.
		director.getMediatorStandardIncludes().clearNewJoblist();
		
		ListIterator it = newsgbd.getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude().listIterator();
		while (it.hasNext()) {
			StandardJobInclude n = (StandardJobInclude) it.next();
			boolean found = false;
			ListIterator it2 = oldsgbd.getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude().listIterator();
			while (! found && it2.hasNext()) 
			{
				StandardJobInclude o = (StandardJobInclude) it2.next();
				if ( n.getDescription().toUpperCase().compareTo(o.getDescription().toUpperCase()) == 0 ) 
				{
					found = true;
					if ( n.getUse().compareTo("no") == 0 ) {
						n.setUse(o.getUse());
					}
				}
			}
			if ( !found )
			{
				ListIterator it3 = n.getJobNames().getName().listIterator();
				while (it3.hasNext()) 
				{
					Name name = (Name)it3.next();
					director.getMediatorStandardIncludes().addNewJob(name.getContent());
				}
			}
		}
	}
	
	private void convertUserIncludes() {
		// The old user table and job includes are appended, as the same objects, after the
		// template's own lists.
		ListIterator it = oldsgbd.getIncludes().getUserIncludes().getUserTableIncludes().getUserTableInclude().listIterator();
		while (it.hasNext()) 
		{
			newsgbd.getIncludes().getUserIncludes().getUserTableIncludes().getUserTableInclude().add((UserTableInclude)it.next());
		}
		ListIterator it1 = oldsgbd.getIncludes().getUserIncludes().getUserJobIncludes().getUserJobInclude().listIterator();
		while (it1.hasNext()) 
		{
			newsgbd.getIncludes().getUserIncludes().getUserJobIncludes().getUserJobInclude().add((UserJobInclude)it1.next());
		}
	}

	private void convertSgbdJobs() {
		// All old jobs are appended after the template's jobs as the same objects, without any
		// matching by name.
		ListIterator it = oldsgbd.getJobs().getJob().listIterator();
		while (it.hasNext()) 
		{
			newsgbd.getJobs().getJob().add((Job)it.next());
		}
	}


	
	
}
