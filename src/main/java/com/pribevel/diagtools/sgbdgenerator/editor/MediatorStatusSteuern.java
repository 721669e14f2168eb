/*
 * Connects a FormularStatusSteuern form to the job list of an Sgbd, in two directions. The show
 * methods copy jobs of category "status" or "steuern", their telegrams and their parameters into
 * the form's tables and fields, translating telegram send codes into German labels. The update
 * method maps numeric event codes to private handlers that write form values back into the same
 * Job, Telegram and JobParameter objects, storing most parameter details as named Addition
 * entries. All methods share the jobs list and the form's selected job and parameter indices, so
 * initialize and setFormular must run before show or any update.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.Addition;
import com.pribevel.diagtools.sgbdgenerator.base.Additions;
import com.pribevel.diagtools.sgbdgenerator.base.Job;
import com.pribevel.diagtools.sgbdgenerator.base.JobHeader;
import com.pribevel.diagtools.sgbdgenerator.base.JobParameter;
import com.pribevel.diagtools.sgbdgenerator.base.Jobs;
import com.pribevel.diagtools.sgbdgenerator.base.LhHistory;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.Telegram;
import com.pribevel.diagtools.sgbdgenerator.base.Telegrams;
import com.pribevel.diagtools.sgbdgenerator.base.Value;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularStatusSteuern;
import com.pribevel.diagtools.sgbdgenerator.gui.GenericTableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Diese Klasse steuert den Formular-Dialog für Jobs "Status" und "Steuern" (FormularStatusSteuern).
 */
public class MediatorStatusSteuern extends Mediator {
  /**
   * Form that supplies the selected indices and field values; it is read on every call, so it must
   * be set before show or update.
   */
  FormularStatusSteuern formular;
  
  /**
   * Live job list of the Sgbd, not a copy, so every insert, delete and update here changes the
   * Sgbd directly.
   */
  Jobs  jobs;
 
  public MediatorStatusSteuern (DialogDirector d) {
    super(d);
  }
  
  /**
   * Must run before any other method here, because every lookup dereferences jobs.
   */
  public void initialize (Sgbd sgbd) {
    jobs = sgbd.getJobs();
  }
     
  public Jobs getJobs() {
    return jobs;
  }

  public void setFormular (FormularStatusSteuern b) {
    formular = b;
  }
  
  public FormularStatusSteuern getFormular() {
    return formular;
  }
    
  public void show () {
    // Table names for the encoding-table choice are gathered from the "user" list first and then
    // the "special" list, so that order is kept in the form.
    ArrayList t = director.getMediatorTables().getListOfTablenames("user");
    t.addAll(director.getMediatorTables().getListOfTablenames("special"));
    formular.fillParameterEncodingTablename(t);
    // The job list is rebuilt first because it may reset the selected job index; each detail view
    // below then reads the index again and uses the adjusted value.
    showJobListe();
    showJob(formular.getSelectedJobIndex());
    showTelegramme(formular.getSelectedJobIndex());
    showParameterListe(formular.getSelectedJobIndex());
  }
  
  /**
   * Rebuilds the job table from scratch and then restores the previous selection where it is still
   * within range.
   */
  public void showJobListe() {
    int sel = formular.getSelectedJobIndex();
    // Jobliste neu zusammensetzen
    formular.getTableJobsModel().deleteAll();
    List t      = jobs.getJob();
    ListIterator it = t.listIterator();
    int rows = 0;
    while (it.hasNext()) {
      Job p = (Job)it.next();
      // Only jobs whose category is exactly "status" or "steuern" get a table row; other
      // categories and null entries are skipped.
      if ((p != null) && ((p.getCat().compareTo("status") == 0) || (p.getCat().compareTo("steuern") == 0))) {
        rows = rows + 1;
        formular.getTableJobsModel().insertRow(p.getName().getContent());    
      }
    }
    // Selektion setzen
    if (rows > 0) {
      // The old selection is kept only if it is within the number of listed rows; otherwise
      // the first row is selected, or -1 when no row is listed.
      if ((sel >= 0) && (sel < rows)) {
        formular.setSelectedJobIndex(sel);
      } else {
        formular.setSelectedJobIndex(0);
      }
    } else {
      formular.setSelectedJobIndex(-1);
    }   
  } 
      
  /**
   * Clears the telegram table and refills it from the job shown at this row of the job table; a
   * negative index leaves the table empty.
   */
  public void showTelegramme(int jobindex) {
    GenericTableModel t = formular.getTableTelegramme().getGenericModel();
    t.deleteAll();
    jobindex = toJobListIndex(jobindex);
    if (jobindex < 0) {
      return;
    }
    Job p = (Job)jobs.getJob().get(jobindex);
    if (p == null) {
      return;
    }
    Telegrams q = p.getTelegrams();
    if (q == null) {
      return;
    }
    List o = q.getTelegram();
    ListIterator it1 = o.listIterator();
    // Row counter advances only for non-null telegrams, so the rows stay packed without gaps;
    // column 0 is never written here.
    int i = 0;
    while (it1.hasNext()) {
      Telegram r = (Telegram)it1.next();
      if (r != null) {
        t.setValueAt(r.getName().getContent(),i,1);
        t.setValueAt(r.getCode(),i,2);
        t.setValueAt(r.getRepeat(),i,3);
        // Column 4 is cleared first so that a send value other than "before", "inbody" or "after"
        // shows as an empty cell rather than a stale label.
        t.setValueAt("",i,4);
        if (r.getSend().equals("before")) {
          t.setValueAt("vorher",i,4);
        } else if (r.getSend().equals("inbody")) {
          t.setValueAt("haupt",i,4);
        } else if (r.getSend().equals("after")) {
          t.setValueAt("nachher",i,4);
        }
        i = i + 1;
      }
    }
  }
    
  /**
   * Blanks name, history and comment first, so an out-of-range index or a null job leaves an empty
   * form instead of the previous job's values.
   */
  public void showJob(int jobindex) {
    formular.setJobName("");
    formular.setJobHistorie("");
    formular.setJobKommentar("");
    jobindex = toJobListIndex(jobindex);
    if ((jobindex < 0) || (jobindex >= jobs.getJob().size())) {
      return;
    }
    Job p = (Job)jobs.getJob().get(jobindex);
    if (p == null) {
      return;
    }
    formular.setJobName(p.getName().getContent());
    List q = p.getComment();
    String s = "";
    // Only the first comment entry is shown; further entries in the list are neither displayed nor
    // changed by updateJob.
    if (q.size() > 0) s = (String)q.get(0);
    formular.setJobKommentar(s);
    LhHistory r = p.getLhHistory();
    s = "";
    // A missing history or an empty text list shows as an empty string; only the first text line
    // is used.
    if ((r != null) && (r.getText().size() > 0)) {
      s = (String)r.getText().get(0);
    }
    formular.setJobHistorie(s);
  }
   
  /**
   * Resets the parameter detail fields and rebuilds the parameter table for one job, then restores
   * the selection like showJobListe does.
   */
  public void showParameterListe(int jobindex) {
    int sel = formular.getSelectedParameterIndex();
    // Vorgaben löschen
    formular.initParameterValues();
    // Parameterliste neu zusammensetzen
    formular.getTableParamterModel().deleteAll();
    jobindex = toJobListIndex(jobindex);
    if (jobindex < 0) {
      return;
    }
    Job p = (Job)jobs.getJob().get(jobindex);
    if (p == null) {
      return;
    }
    JobHeader q = p.getJobHeader();
    if (q == null) {
      return;
    }
    List o = q.getJobParameter();
    ListIterator it1 = o.listIterator();
    while (it1.hasNext()) {
      JobParameter r = (JobParameter)it1.next();
      if (r != null) {
        formular.getTableParamterModel().insertRow(r.getName().getContent(),r.getCat());
      }
    }
    // Selektion setzen
    if (o.size() > 0) {
      // Example: with sel 3 and two parameters the selection falls back to 0; with no parameters
      // it becomes -1.
      if ((sel >= 0) && (sel < o.size())) {
        formular.setSelectedParameterIndex(sel);
      } else {
        formular.setSelectedParameterIndex(0);
      }
    } else {
      formular.setSelectedParameterIndex(-1);
    }      
  }
    
  /**
   * Loads one parameter's fields and its Additions into the form; all fields are reset first, so
   * any early return leaves them at their defaults.
   */
  public void showParameter(int jobindex, int argindex) {
    // Vorgaben löschen
    formular.initParameterValues();
    // Parameter suchen
    jobindex = toJobListIndex(jobindex);
    if ((jobindex < 0) || (argindex < 0)) {
      return;
    }
    Job p = (Job)jobs.getJob().get(jobindex);
    if (p == null) {
      return;
    }
    JobHeader q = p.getJobHeader();
    if ((q == null) || (q.getJobParameter() == null)) {
      return;
    }
    // An index beyond the list also clears the parameter selection, so the form does not keep
    // pointing at a row that no longer exists.
    if ((argindex < 0) || (argindex >= q.getJobParameter().size())) {
      formular.setSelectedParameterIndex(-1);
      return;
    }

    JobParameter r = (JobParameter)q.getJobParameter().get(argindex);
    if (r == null) {
      return;
    }
    formular.setParameterName(r.getName().getContent());
    formular.setParameterType(r.getType());
    formular.setParameterUnit(r.getUnit());
    formular.setParameterRes(r.getRes());
    formular.setParameterCat(r.getCat());
    formular.setParameterComment(r.getComment());
    
    // The basic fields are already set at this point, so a parameter without an addition list
    // still shows name, type, unit, resolution, category and comment.
    Additions t = r.getAdditions();
    List o = t.getAddition();
    ListIterator it1;
    if (o == null) return;
    it1 = o.listIterator();
    while (it1.hasNext()) {
      Addition s = (Addition)it1.next();
      // Each addition is matched by exact name to one form field; names not listed here are
      // ignored, and if a name occurs twice the later entry overwrites the earlier one.
      if (s.getName().getContent().compareTo("range-minimum") == 0) {
        formular.setParameterRangeMinimum(s.getValue().getContent());
      }
      if (s.getName().getContent().compareTo("range-maximum") == 0) {
        formular.setParameterRangeMaximum(s.getValue().getContent());
      }
      if (s.getName().getContent().compareTo("startbyte") == 0) {
        formular.setParameterStartbyte(s.getValue().getContent());
      }
      if (s.getName().getContent().compareTo("byteorder") == 0) {
        formular.setParameterByteorder(s.getValue().getContent());
      }
      if (s.getName().getContent().compareTo("bytelength") == 0) {
        formular.setParameterBytelength(s.getValue().getContent());
      }      
      if (s.getName().getContent().compareTo("bitmask") == 0) {
        formular.setParameterBitmask(s.getValue().getContent());
      }
      if (s.getName().getContent().compareTo("invers") == 0) {
        formular.setParameterBitmaskIsInvers(s.getValue().getContent());
      }
      if (s.getName().getContent().compareTo("encoding") == 0) {
        formular.setParameterEncoding(s.getValue().getContent());
      }                      
      if (s.getName().getContent().compareTo("encoding-add") == 0) {
        formular.setParameterEncodingAdd(s.getValue().getContent());
      }
      if (s.getName().getContent().compareTo("encoding-div") == 0) {
        formular.setParameterEncodingDiv(s.getValue().getContent());
      }
      if (s.getName().getContent().compareTo("encoding-mult") == 0) {
        formular.setParameterEncodingMult(s.getValue().getContent());
      }      
      if (s.getName().getContent().compareTo("encoding-table") == 0) {
        formular.setParameterEncodingTablename(s.getValue().getContent());
      }                        
    }   
  }
  
  /**
   * Dispatches form events by numeric code; codes not listed, including 46, do nothing.
   */
  public void update (int i) {
    switch (i) {
     
    case 42:
      insertJob();
      break;
             
    case 43:
      updateJob();
      break;
      
    case 44:
      deleteJob();
      break;
      
    case 45:
      updateTelegramme();
      break;    
        
    case 47:
      insertParameter();
      break;

    case 48:
      deleteParameter();
      break;
        
    case 49:
      updateParameterName();
      break;
    
    case 50:
      updateParameterType();
      break;
      
    case 51:
      updateParameterUnit();
      break;
         
    case 52:
      updateParameterCat();
      break;
         
    // A resolution change writes back resolution, then type, then unit, so all three come from the
    // current form values.
    case 53:
      updateParameterRes();
      updateParameterType();
      updateParameterUnit();
      break;  
        
    case 54:
      updateParameterRangeMinimum();
      break;
           
    case 55:
      updateParameterRangeMaximum();
      break;
      
    case 56:
      updateParameterStartbyte();
      break;
      
    case 57:
      updateParameterBytelength();
      break;
      
    case 58: 
      updateParameterByteorder();
      break;
      
    case 59:
      updateParameterBitmask();
      break;
      
    case 60:
      updateParameterEncoding();
      break;
      
    case 61:
      updateParameterEncodingAdd();
      break;
      
    case 62:
      updateParameterEncodingDiv();
      break;
      
    case 63: 
      updateParameterEncodingMult();
      break;
      
    case 64:
      updateParameterEncodingTable();
      break;
      
    case 65:
      updateParameterComment();
      break;
      
    default:
      break;         
    }
  }
   
  
  // Internes -----------------------------------------------------------------------------------    
  
  private void insertJob() {
    // Appends a blank job; it is not selected and the display is not refreshed here.
    List t = jobs.getJob();
    Job p = new Job();
    // New jobs always start in category "status", so showJobListe lists them.
    p.setCat("status");
    Name n = new Name();
    n.setContent("");
    p.setName(n);
    p.setCode("");
    LhHistory r = new LhHistory();
    r.setDate("");
    n = new Name();
    n.setContent("");
    r.setName(n);
    r.setVersion("");
    r.emptyText();
    p.setLhHistory(r);
    // Empty header and telegram containers are attached so that the parameter and telegram methods
    // find non-null objects for a new job.
    JobHeader u = new JobHeader();
    p.setJobHeader(u);
    Telegrams o = new Telegrams();
    p.setTelegrams(o);
    t.add(p);
  }

  /**
   * Maps a row of the job table to the position of its job in the full job list, or -1.
   */
  private int toJobListIndex(int row) {
    if (row < 0) return -1;
    List t = jobs.getJob();
    for (int i = 0; i < t.size(); i = i + 1) {
      Job p = (Job)t.get(i);
      if ((p != null) && ((p.getCat().compareTo("status") == 0) || (p.getCat().compareTo("steuern") == 0))) {
        if (row == 0) return i;
        row = row - 1;
      }
    }
    return -1;
  }
    
  /**
   * Copies name, comment and history text from the form into the selected job.
   */
  private void updateJob() {
    int jobindex = toJobListIndex(formular.getSelectedJobIndex());
    if ((jobindex < 0) || (jobindex >= jobs.getJob().size())) {
      return;
    }
    Job p = (Job)jobs.getJob().get(jobindex);
    if (p == null) {
      return;
    }
    
    p.getName().setContent(formular.getJobName());
    List q = p.getComment();
    // Only slot 0 of the comment list is written: it is replaced if present and appended if the
    // list is empty, matching what showJob displays.
    if (q.size() > 0) {
      q.set(0,formular.getJobKommentar());
    } else {
      q.add(formular.getJobKommentar());
    }      
    // History text follows the same slot-0 rule as the comment.
    LhHistory r = p.getLhHistory();
    List t = r.getText();
    if (t.size() > 0) {
      t.set(0,formular.getJobHistorie());
    } else {
      t.add(formular.getJobHistorie());
    }      
  }
  
  /**
   * Removes the selected job by position; a null entry at that position is left in place.
   */
  private void deleteJob() {
    int jobindex = toJobListIndex(formular.getSelectedJobIndex());
    if ((jobindex < 0) || (jobindex >= jobs.getJob().size())) {
      return;
    }
    Job p = (Job)jobs.getJob().get(jobindex);
    if (p == null) {
      return;
    }
    jobs.getJob().remove(jobindex);
  }

  /**
   * Rebuilds the selected job's telegram list from the table, replacing all existing telegrams.
   */
  private void updateTelegramme() {
    GenericTableModel r = formular.getTableTelegramme().getGenericModel();
    int jobindex = toJobListIndex(formular.getSelectedJobIndex());
    if ((jobindex < 0) || (jobindex >= jobs.getJob().size())) {
      return;
    }
    Job q = (Job)jobs.getJob().get(jobindex);
    if (q == null) {
      return;
    }
    Telegrams p = q.getTelegrams();
    // Clearing before the loop means rows that were removed in the table disappear from the job as
    // well.
    p.getTelegram().clear();
    // Columns 1 to 4 hold name, code, repeat and send, the same layout showTelegramme writes;
    // column 0 is not read.
    for (int i = 0; i < r.getRowCount(); i = i + 1) {
      // Empty rows are skipped, so blank table lines never become telegrams.
      if (!r.rowIsEmpty(i)) {
        String name   = r.getCellValueAt(i,1);
        String code   = r.getCellValueAt(i,2);
        String repeat = r.getCellValueAt(i,3);
        String send   = r.getCellValueAt(i,4);
        Telegram s = new Telegram();
        s.setName(new Name());
        s.getName().setContent(name);
        s.setCode(code);
        s.setRepeat(repeat);
        // Send starts empty so that an unrecognised label is stored as an empty string; for
        // example "haupt" is stored as "inbody", the reverse of the mapping in showTelegramme.
        s.setSend("");
        if (send.equals("vorher")) {
          s.setSend("before");
        } else if (send.equals("haupt")) {
          s.setSend("inbody");
        } else if (send.equals("nachher")) {
          s.setSend("after");
        }
        p.getTelegram().add(s);
      }
    }
  }
   
  /**
   * Appends a blank parameter to the selected job's header; it is not selected or displayed here.
   */
  private void insertParameter() {
    int jobindex = toJobListIndex(formular.getSelectedJobIndex());
    if ((jobindex < 0) || (jobindex >= jobs.getJob().size())) {
      return;
    }
    Job p = (Job)jobs.getJob().get(jobindex);
    if (p == null) {
      return;
    }
    JobHeader q = p.getJobHeader();
    if (q == null) {
      return;
    }
    List t = q.getJobParameter();
    JobParameter r = new JobParameter();
    // New parameters default to category "result" and resolution "digital", with every text field
    // empty.
    r.setCat("result");
    r.setRes("digital");
    r.setComment("");
    r.setDefrslt("");
    Name name = new Name();
    r.setName(name);
    r.getName().setContent("");
    r.setType("");
    r.setUnit("");
    // An empty addition list is attached so the update methods and showParameter find a list to
    // read and extend.
    Additions additions = new Additions();
    additions.emptyAddition();
    r.setAdditions(additions);
    t.add(r);
  }
  
  /**
   * Removes the parameter at the form's selected parameter index from the selected job's header.
   */
  private void deleteParameter() {
    int jobindex = toJobListIndex(formular.getSelectedJobIndex());
    if ((jobindex < 0) || (jobindex >= jobs.getJob().size())) {
      return;
    }
    Job p = (Job)jobs.getJob().get(jobindex);
    if (p == null) {
      return;
    }
    JobHeader q = p.getJobHeader();
    if (q == null) {
      return;
    }
    // A negative index means nothing is selected and nothing is removed.
    int argindex = formular.getSelectedParameterIndex();
    if (argindex < 0) {
      return;
    }
    JobParameter r = (JobParameter)q.getJobParameter().get(argindex);
    if (r == null) {
      return;
    }
    q.getJobParameter().remove(argindex);
  }
  
  /**
   * Returns the JobParameter matching the form's current job and parameter selection, or null when
   * either index is negative, the job index is out of range, or the job, header or parameter list
   * is missing.
   */
  private JobParameter getSelectedParameter() {
    JobParameter r = null;
    int jobindex = toJobListIndex(formular.getSelectedJobIndex());
    if ((jobindex < 0) || (jobindex >= jobs.getJob().size())) {
      return r;
    }
    Job p = (Job)jobs.getJob().get(jobindex);
    if (p == null) {
      return r;
    }
    JobHeader q = p.getJobHeader();
    if ((q == null) || (q.getJobParameter() == null)) {
      return r;
    }
    int argindex = formular.getSelectedParameterIndex();
    if (argindex < 0) {
      return r;
    }
    r = (JobParameter)q.getJobParameter().get(argindex);
    return r;
  }
  
  /**
   * Each single-field update below writes one form value into the selected parameter and does
   * nothing when getSelectedParameter returns null.
   */
  private void updateParameterName() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    r.getName().setContent(formular.getParameterName());
  }
  
  private void updateParameterType() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    r.setType(formular.getParameterType());
  }
    
  private void updateParameterUnit() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    r.setUnit(formular.getParameterUnit());
  }

  private void updateParameterComment() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    r.setComment(formular.getParameterComment());
  }
  
  private void updateParameterCat() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    r.setCat(formular.getParameterCat());
  }  
    
  private void updateParameterRes() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    r.setRes(formular.getParameterRes());
  }
  
  /**
   * The addition-backed fields follow one rule: non-empty form text creates or updates the named
   * addition, while empty text removes it rather than storing an empty value.
   */
  private void updateParameterRangeMinimum() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterRangeMinimum().length() > 0) {
      // Range limits are tagged with type "int"; start byte, the encoding add, div and mult values
      // use "int" as well, while the other additions use "string".
      updateAddition(r.getAdditions(),"range-minimum","int",formular.getParameterRangeMinimum());
    } else {
      deleteAddition(r.getAdditions(),"range-minimum");
    }      
  }

  private void updateParameterRangeMaximum() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterRangeMaximum().length() > 0) {
      updateAddition(r.getAdditions(),"range-maximum","int",formular.getParameterRangeMaximum());
    } else {
      deleteAddition(r.getAdditions(),"range-maximum");
    }      
  }
  
  private void updateParameterStartbyte() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterStartbyte().length() > 0) {
      updateAddition(r.getAdditions(),"startbyte","int",formular.getParameterStartbyte());
    } else {
      deleteAddition(r.getAdditions(),"startbyte");
    }      
  }
    
  private void updateParameterBytelength() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterBytelength().length() > 0) {
      updateAddition(r.getAdditions(),"bytelength","string",formular.getParameterBytelength());
    } else {
      deleteAddition(r.getAdditions(),"bytelength");
    }      
  }
  
  private void updateParameterByteorder() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterByteorder().length() > 0) {
      updateAddition(r.getAdditions(),"byteorder","string",formular.getParameterByteorder());
    } else {
      deleteAddition(r.getAdditions(),"byteorder");
    }      
  }
  
  /**
   * Bitmask and its invers flag are written or removed together, so "invers" is only present while
   * a bitmask is set.
   */
  private void updateParameterBitmask() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterBitmask().length() > 0) {
      updateAddition(r.getAdditions(),"bitmask","string",formular.getParameterBitmask());
      updateAddition(r.getAdditions(),"invers","string",formular.getParameterBitmaskIsInvers());
    } else {
      deleteAddition(r.getAdditions(),"bitmask");
      deleteAddition(r.getAdditions(),"invers");
    }      
  }
  
  private void updateParameterEncoding() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterEncoding().length() > 0) {
      updateAddition(r.getAdditions(),"encoding","string",formular.getParameterEncoding());
    } else {
      deleteAddition(r.getAdditions(),"encoding");
    }      
  }
  
  private void updateParameterEncodingAdd() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterEncodingAdd().length() > 0) {
      updateAddition(r.getAdditions(),"encoding-add","int",formular.getParameterEncodingAdd());
    } else {
      deleteAddition(r.getAdditions(),"encoding-add");
    }      
  }
  
  private void updateParameterEncodingDiv() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterEncodingDiv().length() > 0) {
      updateAddition(r.getAdditions(),"encoding-div","int",formular.getParameterEncodingDiv());
    } else {
      deleteAddition(r.getAdditions(),"encoding-div");
    }      
  }
  
  private void updateParameterEncodingMult() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterEncodingMult().length() > 0) {
      updateAddition(r.getAdditions(),"encoding-mult","int",formular.getParameterEncodingMult());
    } else {
      deleteAddition(r.getAdditions(),"encoding-mult");
    }      
  }
  
  private void updateParameterEncodingTable() {
    JobParameter r = getSelectedParameter();
    if (r == null) return;
    if (formular.getParameterEncodingTablename().length() > 0) {
      updateAddition(r.getAdditions(),"encoding-table","string",formular.getParameterEncodingTablename());
    } else {
      deleteAddition(r.getAdditions(),"encoding-table");
    }          
  }
  
  /**
   * Creates or updates the addition named addname, setting its type and value, and keeps its
   * position in the list if it already exists.
   */
  private void updateAddition(Additions q, String addname, String addtype, String addvalue) {
    // The search below walks the addition list, so a missing list is first replaced by an empty
    // one.
    if (q.getAddition() == null) {
      q.emptyAddition();
    }
    Addition r  = null;
    boolean  bf = false;
    int      i  = 0;
    // Linear search stops at the first entry whose name equals addname exactly; later duplicates
    // are left untouched.
    while ((!bf) && (i < q.getAddition().size())) {
      r = (Addition)q.getAddition().get(i);
      if (r.getName().getContent().compareTo(addname) == 0) bf = true;
      else i = i + 1;
    }
    // No match: a new addition with fresh Name and Value objects is appended. Example: updating
    // "bitmask" on a list holding only "startbyte" leaves "startbyte" first and "bitmask" second.
    if (!bf) {
      r = new Addition();
      r.setName(new Name());
      r.setValue(new Value());
      q.getAddition().add(r);
    }
    // Name, type and value are written on both paths, so an existing entry also gets its type tag
    // overwritten.
    r.getName().setContent(addname);
    r.setType(addtype);
    r.getValue().setContent(addvalue);
  }
  
  /**
   * Removes the first addition whose name equals addname; if nothing matches, the list stays
   * unchanged.
   */
  private void deleteAddition(Additions q, String addname) {
    // Addition-Liste vorhanden? Wenn nein, dann ist nichts zu entfernen
    if (q.getAddition() == null) return;
    Addition r  = null;
    boolean  bf = false;
    int      i  = 0;
    while ((!bf) && (i < q.getAddition().size())) {
      r = (Addition)q.getAddition().get(i);
      if (r.getName().getContent().compareTo(addname) == 0) bf = true;
      else i = i + 1;
    }
    // Only the first match is removed; a duplicate entry with the same name would remain and still
    // be read by showParameter.
    if (bf) q.getAddition().remove(r);   
  }
  
}
