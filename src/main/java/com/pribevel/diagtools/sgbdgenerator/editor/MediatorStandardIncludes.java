/*
 * Keeps the four job tables of a FormularStandardIncludes form (code, standard, flash, optional)
 * in step with the standard job include list of an Sgbd. initialize must run before the other
 * methods, because it creates missing include containers and caches them in the fields the rest of
 * the class reads. show fills the tables from the includes by category and then sets each row's
 * include flag, and update writes the flags back as "yes" or "no" use values. The muster methods
 * compare against the director's muster Sgbd, copy in missing includes and job names, and record
 * those names in newjob_list so that show can mark their rows as new.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.JobNames;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude;
import com.pribevel.diagtools.sgbdgenerator.base.StandardJobIncludes;
import com.pribevel.diagtools.sgbdgenerator.base.StandardTableIncludes;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularStandardIncludes;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MediatorStandardIncludes extends Mediator {  
  
  FormularStandardIncludes formular;
  StandardJobIncludes standardJobIncludes;
  StandardTableIncludes standardTableIncludes;
  
  /**
   * Job names added from the muster Sgbd, stored as Strings.
   * copyNewStandardJobIncludesFromMusterSgbd and addNewJob fill it. Both muster methods and
   * clearNewJoblist clear it. isJobnameNew reads it only while show inserts rows, so it must be
   * filled before show for rows to be marked new.
   */
  ArrayList newjob_list;
  
  
  public MediatorStandardIncludes(DialogDirector director) {
    super(director);
    newjob_list = new ArrayList();
  }
  
  /**
   * Replaces null job or table include containers with fresh empty ones, so later methods can
   * dereference the cached fields without null checks. It expects getIncludes() and
   * getStandardIncludes() on the given Sgbd to be non-null.
   */
  public void initialize(Sgbd sgbd) {
    if (sgbd.getIncludes().getStandardIncludes().getStandardJobIncludes() == null) {
      StandardJobIncludes object = new StandardJobIncludes();
      sgbd.getIncludes().getStandardIncludes().setStandardJobIncludes(object);
    }
    if (sgbd.getIncludes().getStandardIncludes().getStandardTableIncludes() == null) {
      StandardTableIncludes object = new StandardTableIncludes();
      sgbd.getIncludes().getStandardIncludes().setStandardTableIncludes(object);
    }
    standardJobIncludes = sgbd.getIncludes().getStandardIncludes().getStandardJobIncludes();
    standardTableIncludes = sgbd.getIncludes().getStandardIncludes().getStandardTableIncludes();
  }
  
  public void setFormular(FormularStandardIncludes formular) {
    this.formular = formular;
  }
  
  public FormularStandardIncludes getFormular() {
    return formular;
  }
  
  /**
   * Clears all four tables first, so repeated calls rebuild the rows instead of appending
   * duplicates.
   */
  public void show() {
    formular.getTableCodierJobsModel().deleteAll();
    formular.getTableStandardJobsModel().deleteAll();
    formular.getTableFlashJobsModel().deleteAll();
    formular.getTableOptionalJobsModel().deleteAll();
    
    List includes = standardJobIncludes.getStandardJobInclude();
    ListIterator it = includes.listIterator();
    while(it.hasNext()) {
      StandardJobInclude include = (StandardJobInclude)it.next();
      // Categories are matched exactly and are case-sensitive. An include whose cat is none of the
      // four values adds no rows anywhere.
      if (include.getCat().compareTo("code") == 0) {
        showCodierJobs(include);
      }
      else if (include.getCat().compareTo("standard") == 0) {
        showStandardJobs(include);
      }
      else if (include.getCat().compareTo("flash") == 0) {
        showFlashJobs(include);
      }
      else if (include.getCat().compareTo("optional") == 0) {
        showOptionalJobs(include);
      }
    }
    
    // Runs only after every table is filled, because it sets flags by job name on rows that must
    // already exist.
    setIncludedJobs();
  }
  
  /**
   * Linear, case-sensitive scan of newjob_list. The result becomes the second argument of
   * insertRow for each row.
   */
  private boolean isJobnameNew(String jobname) {
    for(int i=0; i<newjob_list.size(); i++) {
      String name = (String)newjob_list.get(i);
      if (jobname.compareTo(name) == 0) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * An include with null JobNames adds no rows. The four show methods differ only in which table
   * model receives the rows.
   */
  public void showCodierJobs(StandardJobInclude include) {
    if (include.getJobNames() != null) {
      List jobnames = include.getJobNames().getName();
      ListIterator it = jobnames.listIterator();
      while(it.hasNext()) {
        String jobname = ((Name)it.next()).getContent();
        formular.getTableCodierJobsModel().insertRow(jobname, isJobnameNew(jobname));
      }
    }
  }
  
  public void showStandardJobs(StandardJobInclude include) {
    if (include.getJobNames() != null) {
      List jobnames = include.getJobNames().getName();
      ListIterator it = jobnames.listIterator();
      while(it.hasNext()) {
        String jobname = ((Name)it.next()).getContent();
        formular.getTableStandardJobsModel().insertRow(jobname, isJobnameNew(jobname));
      }
    }
  }
  
  public void showFlashJobs(StandardJobInclude include) {
    if (include.getJobNames() != null) {
      List jobnames = include.getJobNames().getName();
      ListIterator it = jobnames.listIterator();
      while(it.hasNext()) {
        String jobname = ((Name)it.next()).getContent(); 
        formular.getTableFlashJobsModel().insertRow(jobname, isJobnameNew(jobname));
      }
    }
  }
  
  public void showOptionalJobs(StandardJobInclude include) {
    if (include.getJobNames() != null) {
      List jobnames = include.getJobNames().getName();
      ListIterator it = jobnames.listIterator();
      while(it.hasNext()) {
        String jobname = ((Name)it.next()).getContent();
        formular.getTableOptionalJobsModel().insertRow(jobname, isJobnameNew(jobname));
      }
    }
  }
  
  /**
   * Derives one flag per include: a use of exactly "yes" gives true, and any other value gives
   * false. The flag is applied to every job name of that include in all four tables. A name listed
   * in several includes ends with the flag of the last include in list order.
   */
  public void setIncludedJobs() {
    List includes = standardJobIncludes.getStandardJobInclude();
    ListIterator it = includes.listIterator();
    while(it.hasNext()) {
      StandardJobInclude include = (StandardJobInclude)it.next();
      boolean flag = (include.getUse().compareTo("yes") == 0)?true:false;
      if (include.getJobNames() == null) {
        continue;
      }
      List jobnames = include.getJobNames().getName();
      ListIterator nit = jobnames.listIterator();
      while(nit.hasNext()) {
        String sName = ((Name)nit.next()).getContent();
        formular.getTableCodierJobsModel().setJobInclude(sName, new Boolean(flag));
        formular.getTableStandardJobsModel().setJobInclude(sName, new Boolean(flag));
        formular.getTableFlashJobsModel().setJobInclude(sName, new Boolean(flag));
        formular.getTableOptionalJobsModel().setJobInclude(sName, new Boolean(flag));
      }
    }
  }
  
  /**
   * Sends every row's checkbox state to updateStandardJobIncludes, table by table. The use value
   * belongs to the whole include, not to one job, so the last row processed for an include decides
   * its value. Example: an include with job A checked and job B unchecked, with A's row read
   * first, ends with use "no". Because the optional table is read last, it wins for names shared
   * between tables.
   */
  public void update(int iTag) {
    for(int i=0; i<formular.getTableCodierJobsModel().getRowCount(); i++) {
      String jobname = formular.getTableCodierJobsModel().getJobname(i);
      boolean included = formular.getTableCodierJobsModel().getJobInclude(jobname);
      updateStandardJobIncludes(jobname, included);
    }
    
    for(int i=0; i<formular.getTableStandardJobsModel().getRowCount(); i++) {
      String jobname = formular.getTableStandardJobsModel().getJobname(i);
      boolean included = formular.getTableStandardJobsModel().getJobInclude(jobname);
      updateStandardJobIncludes(jobname, included);
    }
    
    for(int i=0; i<formular.getTableFlashJobsModel().getRowCount(); i++) {
      String jobname = formular.getTableFlashJobsModel().getJobname(i);
      boolean included = formular.getTableFlashJobsModel().getJobInclude(jobname);
      updateStandardJobIncludes(jobname, included);
    }
    
    for(int i=0; i<formular.getTableOptionalJobsModel().getRowCount(); i++) {
      String jobname = formular.getTableOptionalJobsModel().getJobname(i);
      boolean included = formular.getTableOptionalJobsModel().getJobInclude(jobname);
      updateStandardJobIncludes(jobname, included);
    }
  }
  
  /**
   * Sets use on every include whose job names contain the given name, without stopping at the
   * first match. Includes with null JobNames are skipped.
   */
  private void updateStandardJobIncludes(String name, boolean included) {
    List includes = standardJobIncludes.getStandardJobInclude();
    ListIterator it = includes.listIterator();
    
    while(it.hasNext()) {
      StandardJobInclude include = (StandardJobInclude)it.next();
      if (include.getJobNames() != null) {
        List jobnames = include.getJobNames().getName();
        ListIterator it2 = jobnames.listIterator();
        while(it2.hasNext()) {
          String jobname = ((Name)it2.next()).getContent();
          if (jobname.compareTo(name) == 0) {
            if (included) {
              include.setUse("yes");
            } else {
              include.setUse("no");
            }
          }
        }
      }
    }
  }
  
  /**
   * Reports true as soon as a muster include has no include with the same file here, or a matched
   * include lacks one of the muster's job names. The model is never changed. newjob_list is
   * cleared and not refilled, so a later show marks no row as new.
   */
  public boolean existNewStandardJobIncludesInMusterSgbd() {
    List musterIncludeList = director.getMusterSgbd().getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude();
    List sgbdIncludeList = standardJobIncludes.getStandardJobInclude();
    
    newjob_list.clear();
    
    ListIterator it1 = musterIncludeList.listIterator();
    while(it1.hasNext()) {
      StandardJobInclude musterInclude = (StandardJobInclude)it1.next();
      
      StandardJobInclude sgbdInclude = null;
      boolean foundInclude = false;
      ListIterator it2 = sgbdIncludeList.listIterator();
      // Stops at the first include with an equal file, so sgbdInclude still points to the matched
      // include when the loop ends.
      while(!foundInclude && it2.hasNext()) {
        sgbdInclude = (StandardJobInclude)it2.next();
        if (musterInclude.getFile().compareTo(sgbdInclude.getFile()) == 0) {
          foundInclude = true;
        }
      }
      
      // When no file matched, sgbdInclude holds the last element scanned, or null if the list is
      // empty. That is why this branch returns without using it.
      if (!foundInclude) {
        return true;
        
      } else {
        List musterJobnameList = musterInclude.getJobNames().getName();
        ListIterator it3 = musterJobnameList.listIterator();
        while(it3.hasNext()) {
          String musterJobname = ((Name)it3.next()).getContent();
          
          boolean foundJobname = false;
          List sgbdJobnameList = sgbdInclude.getJobNames().getName();
          ListIterator it4 = sgbdJobnameList.listIterator();
          while(!foundJobname && it4.hasNext()) {
            String sgbdJobname = ((Name)it4.next()).getContent();
            if (musterJobname.compareTo(sgbdJobname) == 0) {
              foundJobname = true;
            }
          }
          
          if (!foundJobname) {
            return true;
          }
        }
      }
    }
    
    return false;
  }
  
  /**
   * Uses the same matching as existNewStandardJobIncludesInMusterSgbd, but it adds what is missing
   * instead of returning. A muster include with no file match here is copied whole. A job name
   * missing from a matched include is appended. Each added name goes into newjob_list. Fields of
   * includes that already exist, including their use value, are left unchanged, and names found
   * only here are kept.
   */
  public void copyNewStandardJobIncludesFromMusterSgbd() {
    List musterIncludeList = director.getMusterSgbd().getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude();
    List sgbdIncludeList = standardJobIncludes.getStandardJobInclude();
    
    newjob_list.clear();
    
    ListIterator it1 = musterIncludeList.listIterator();
    while(it1.hasNext()) {
      StandardJobInclude musterInclude = (StandardJobInclude)it1.next();
      
      StandardJobInclude sgbdInclude = null;
      boolean foundInclude = false;
      ListIterator it2 = sgbdIncludeList.listIterator();
      while(!foundInclude && it2.hasNext()) {
        sgbdInclude = (StandardJobInclude)it2.next();
        if (musterInclude.getFile().compareTo(sgbdInclude.getFile()) == 0) {
          foundInclude = true;
        }
      }
      
      if (!foundInclude) {
        StandardJobInclude newInclude = new StandardJobInclude();
        newInclude.setCat(musterInclude.getCat());
        newInclude.setDescription(musterInclude.getDescription());
        newInclude.setFile(musterInclude.getFile());
        newInclude.setType(musterInclude.getType());
        newInclude.setUse(musterInclude.getUse());
        JobNames jobnames = new JobNames();
        jobnames.emptyName();
        List musterJobnames = musterInclude.getJobNames().getName();
        ListIterator it3 = musterJobnames.listIterator();
        while(it3.hasNext()) {
          String jobname = ((Name)it3.next()).getContent();
          // Builds new Name objects holding the same content, so the two models never share Name
          // instances.
          Name newName = new Name();
          newName.setContent(jobname);
          jobnames.getName().add(newName);
          newjob_list.add(jobname);
        }
        newInclude.setJobNames(jobnames);
        sgbdIncludeList.add(newInclude);
        
      } else {
        // Example: the muster include holds jobs A, B, C and the matched include here holds A and
        // C. Only B is appended to the end of this include's list and recorded as new.
        List musterJobnameList = musterInclude.getJobNames().getName();
        ListIterator it3 = musterJobnameList.listIterator();
        while(it3.hasNext()) {
          String musterJobname = ((Name)it3.next()).getContent();
          
          boolean foundJobname = false;
          List sgbdJobnameList = sgbdInclude.getJobNames().getName();
          ListIterator it4 = sgbdJobnameList.listIterator();
          while(!foundJobname && it4.hasNext()) {
            String sgbdJobname = ((Name)it4.next()).getContent();
            if (musterJobname.compareTo(sgbdJobname) == 0) {
              foundJobname = true;
            }
          }
          
          if (!foundJobname) {
            Name newName = new Name();
            newName.setContent(musterJobname);
            sgbdJobnameList.add(newName);
            newjob_list.add(musterJobname);
          }
        }
      }
    }
    
    // The muster version is copied on every call, even when nothing was added.
    director.getSgbd().setMusterSgbdVersion(director.getMusterSgbd().getMusterSgbdVersion());
  }
  
  public void clearNewJoblist() {
    newjob_list.clear();
  }
  
  public void addNewJob(String jobname) {
    newjob_list.add(jobname);
  }
  
  /**
   * Ignores the first include of the category in list order and returns true only if every later
   * include of that category has use exactly "yes". A category with zero or one include returns
   * true. Example: uses no, yes, yes give true, and uses yes, yes, no give false.
   */
  public boolean allJobIncluded(String category) {
    boolean skipfirst = false;
    boolean allincluded = true;
    
    List includes = standardJobIncludes.getStandardJobInclude();
    ListIterator it = includes.listIterator();
    while(it.hasNext()) {
      StandardJobInclude include = (StandardJobInclude)it.next();
      if (include.getCat().compareTo(category) == 0) {
        if (skipfirst) {
          allincluded = allincluded && include.getUse().compareTo("yes") == 0;
        } else {
          skipfirst = true;
        }
      }
    }
    
    return allincluded;
  }
  
  /**
   * Mirrors allJobIncluded but tests for "no", again skipping the first include of the category.
   * For a category with one include or none, both methods return true at the same time.
   */
  public boolean noJobIncluded(String category) {
    boolean skipfirst = false;
    boolean noincluded = true;
    
    List includes = standardJobIncludes.getStandardJobInclude();
    ListIterator it = includes.listIterator();
    while(it.hasNext()) {
      StandardJobInclude include = (StandardJobInclude)it.next();
      if (include.getCat().compareTo(category) == 0) {
        if (skipfirst) {
          noincluded = noincluded && include.getUse().compareTo("no") == 0;
        } else {
          skipfirst = true;
        }
      }
    }
    
    return noincluded;
  }
}
