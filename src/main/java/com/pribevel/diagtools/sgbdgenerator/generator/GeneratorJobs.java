/*
 * Turns the status jobs of an Sgbd model into job source text written to output, while short
 * progress lines go to protocol. generate walks the job list. For every job whose category is
 * status, generateStatusJob writes the job head, generateJobHeader writes the result declarations
 * and generateStatusJobCode writes the body. The body holds local variables, the telegram exchange
 * for the model's sgbd-protocol, and one interpretation block per digital, diskret or analog
 * parameter. setSgbd and setPrintWriter fill the shared fields, so both must be called before
 * generate. Missing or malformed model data stops generation with a GenerateException.
 */
package com.pribevel.diagtools.sgbdgenerator.generator;

import com.pribevel.diagtools.sgbdgenerator.base.Addition;
import com.pribevel.diagtools.sgbdgenerator.base.Additions;
import com.pribevel.diagtools.sgbdgenerator.base.Constant;
import com.pribevel.diagtools.sgbdgenerator.base.Entry;
import com.pribevel.diagtools.sgbdgenerator.base.Job;
import com.pribevel.diagtools.sgbdgenerator.base.JobHeader;
import com.pribevel.diagtools.sgbdgenerator.base.JobParameter;
import com.pribevel.diagtools.sgbdgenerator.base.Jobs;
import com.pribevel.diagtools.sgbdgenerator.base.LhHistory;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.Table;
import com.pribevel.diagtools.sgbdgenerator.base.Telegram;
import com.pribevel.diagtools.sgbdgenerator.base.Tr;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Java-Klasse kapselt die Generierung der Job-Texte
 * 
 */
public class GeneratorJobs {

  /**
   * Progress log: generate writes a start line and a closing "ok." here, and nothing else in the
   * class uses it.
   */
  PrintWriter protocol = null;
  /**
   * Receives all generated text. Every method writes to it in sequence, so the order of calls
   * decides the layout of the result.
   */
  PrintWriter output = null;
  /**
   * Model the jobs, tables, global constants and sgbd-protocol are read from. It is null until
   * setSgbd is called, and generate then fails with a NullPointerException.
   */
  Sgbd sgbd = null;

  public GeneratorJobs() {
  }

  /**
   * Must be called before generate. getSgbdTable, getSgAdresse and the protocol checks all read
   * this field.
   */
  public void setSgbd(Sgbd sgbd) {
    this.sgbd = sgbd;
  }

  /**
   * Both writers must be non-null before generate: output takes the generated text and protocol
   * takes the progress lines.
   */
  public void setPrintWriter(PrintWriter output, PrintWriter protocol) {
    this.output = output;
    this.protocol = protocol;
  }

  /**
   * Writes a fixed banner, then one job block per status job in list order, then a blank line. A
   * GenerateException from any job ends the loop, so jobs after it are not written.
   */
  public void generate() throws GenerateException {
    protocol.println("generiere Jobs ");

    output.println("// *******************************************************************");
    output.println("// automatisch generierte Jobs");
    output.println("// *******************************************************************");
    output.println();

    Jobs jobs = sgbd.getJobs();
    // A model without a jobs element still produces the banner and the closing "ok.", but no job
    // blocks.
    if (jobs != null) {
      List joblist = jobs.getJob();
      ListIterator it = joblist.listIterator();
      while (it.hasNext()) {
        Job job = (Job) it.next();
        if (job != null) {
          // Only an exact, case-sensitive category of status is handled. Jobs of any other
          // category are skipped without a message.
          if (job.getCat().compareTo("status") == 0) generateStatusJob(job);
        }
      }
    }

    output.println();
    protocol.println("ok.");
  }

  /**
   * Writes the job's name, history and comment lines, then hands over to generateJobHeader and
   * generateStatusJobCode. The generated job name is always the model name prefixed with STATUS_.
   */
  private void generateStatusJob(Job job) throws GenerateException {
    String jobname = job.getName().getContent();
    LhHistory lhhistory = job.getLhHistory();
    // Only the first history text and the first comment are used. Both default to an empty string,
    // so the generated lines are still written when the lists are empty.
    String jobhistory = "";
    if (lhhistory != null) {
      if (lhhistory.getText().size() > 0) jobhistory = (String) lhhistory.getText().get(0);
    }
    List commentList = job.getComment();
    String jobcomment = "";
    if (commentList.size() > 0) jobcomment = (String) commentList.get(0);

    output.println("// JOB ***************************************************************");
    output.println("// Jobname : STATUS_" + jobname);
    output.println("// History : " + jobhistory);
    output.println();
    output.println("job ( name     : STATUS_" + jobname + ";");
    output.println("     comment   : " + jobcomment + ";");
    output.println("     comment   : mit dem SGBD-Generator erzeugt;");

    // These checks run after the opening job lines are printed, so on a GenerateException output
    // already holds the start of this job.
    if (job.getJobHeader() == null) throw new GenerateException("XML-Fehler: Job " + job.getName().getContent() + " hat keine Job-Parameter (Job-Header)");
    if (job.getTelegrams() == null) throw new GenerateException("XML-Fehler: Job " + job.getName().getContent() + " hat keine Telegramme");

    generateJobHeader(job);
    generateStatusJobCode(job);
  }

  /**
   * Declares the results in a fixed order: JOB_STATUS, then the STAT_ results of each parameter in
   * list order, then the telegram results. The closing parenthesis ends the job head before
   * generateStatusJobCode opens the body.
   */
  private void generateJobHeader(Job job) throws GenerateException {
    JobHeader jobheader = job.getJobHeader();
    List parameterList = jobheader.getJobParameter();

    output.println();
    output.println("     result    : JOB_STATUS;");
    output.println("       type    : string;");
    output.println("       defrslt : ;");
    output.println("       comment : OKAY, wenn fehlerfrei;");
    output.println("       comment : table JobResult STATUS_TEXT;");
    output.println("");

    ListIterator it = parameterList.listIterator();
    while (it.hasNext()) {
      JobParameter parameter = (JobParameter) it.next();
      if (parameter != null) { 
        // The encoding-table name is looked up for every parameter but printed only for diskret
        // ones. It stays empty when the addition is missing; the check that makes it mandatory
        // happens later, in generateStatusJobDiskretResultParameter.
        String parametertable = "";
        Addition addtionTable = getAddition(parameter.getAdditions(), "encoding-table");
        if (addtionTable != null) {
          parametertable = addtionTable.getValue().getContent();
        }

        // The res value picks the result shape. digital gives one STAT_ result, diskret gives
        // _WERT and _TEXT, analog gives _WERT and _EINH. Any other value declares nothing, and the
        // interpretation pass skips it the same way.
        if (parameter.getRes().compareTo("digital") == 0) {
          output.println("     result    : STAT_" + parameter.getName().getContent() + ";");
          output.println("       type    : " + parameter.getType() + ";");
          output.println("       defrslt : ;");
          output.println("       comment : " + parameter.getComment() + ";");
          output.println("");
        } else if (parameter.getRes().compareTo("diskret") == 0) {
          output.println("     result    : STAT_" + parameter.getName().getContent() + "_WERT;");
          output.println("       type    : " + parameter.getType() + ";");
          output.println("       defrslt : ;");
          output.println("       comment : " + parameter.getComment() + ";");
          output.println("       comment : table " + parametertable + " WERT;");
          output.println("");
          output.println("     result    : STAT_" + parameter.getName().getContent() + "_TEXT;");
          output.println("       type    : string;");
          output.println("       defrslt : ;");
          output.println("       comment : " + parameter.getComment() + ";");
          output.println("       comment : table " + parametertable + " TEXT;");
          output.println("");
        } else if (parameter.getRes().compareTo("analog") == 0) {
          // range-minimum and range-maximum are required only here, where they fill the range
          // comment. For a unit of V, minimum 0 and maximum 16, the line reads Bereich von 0 [V]
          // bis 16 [V].
          Addition addtionRangeMinimum = getAddition(parameter.getAdditions(), "range-minimum");
          if (addtionRangeMinimum == null || addtionRangeMinimum.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Range-Minimum fehlt");
          Addition addtionRangeMaximum = getAddition(parameter.getAdditions(), "range-maximum");
          if (addtionRangeMaximum == null || addtionRangeMaximum.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Range-Maximum fehlt");
          output.println("     result    : STAT_" + parameter.getName().getContent() + "_WERT;");
          output.println("       type    : " + parameter.getType() + ";");
          output.println("       defrslt : ;");
          output.println("       comment : " + parameter.getComment() + ";");
          output.println("       comment : Bereich von " + addtionRangeMinimum.getValue().getContent() + " [" + parameter.getUnit() + "] bis " + addtionRangeMaximum.getValue().getContent() + " [" + parameter.getUnit() + "];");
          output.println("");
          output.println("     result    : STAT_" + parameter.getName().getContent() + "_EINH;");
          output.println("       type    : string;");
          output.println("       defrslt : ;");
          output.println("       comment : " + parameter.getComment() + ";");
          output.println("       comment : Einheit: " + parameter.getUnit() + ";");
          output.println("");
        }
      }
    }

    if (job.getTelegrams() == null) throw new GenerateException("Fehler: Job " + job.getName().getContent() + " besitzt keine Telegramme");

    // The _V and _N results are declared only when a before or after telegram exists. The
    // communication code assigns _TEL_AUFTRAG_V and _TEL_AUFTRAG_N under exactly the same test, so
    // the two must change together.
    if (getNextTelegram(job.getTelegrams().getTelegram(), "before") != null) {
      output.println("     result    : _TEL_AUFTRAG_V;");
      output.println("       type    : data;");
      output.println("       defrslt : ;");
      output.println("       comment : Hex-Auftrag von SG (Vor-Telegramm);");
      output.println("");
    }
    if (getNextTelegram(job.getTelegrams().getTelegram(), "after") != null) {
      output.println("     result    : _TEL_AUFTRAG_N;");
      output.println("       type    : data;");
      output.println("       defrslt : ;");
      output.println("       comment : Hex-Auftrag von SG (Nach-Telegramm);");
      output.println("");
    }
    output.println("     result    : _TEL_AUFTRAG;");
    output.println("       type    : data;");
    output.println("       defrslt : ;");
    output.println("       comment : Hex-Auftrag von SG;");
    output.println("");
    
    if (getNextTelegram(job.getTelegrams().getTelegram(), "before") != null) {
      output.println("     result    : _TEL_ANTWORT_V;");
      output.println("       type    : data;");
      output.println("       defrslt : ;");
      output.println("       comment : Hex-Antwort von SG (Vor-Telegramm);");
      output.println("");
    }
    if (getNextTelegram(job.getTelegrams().getTelegram(), "after") != null) {
      output.println("     result    : _TEL_ANTWORT_N;");
      output.println("       type    : data;");
      output.println("       defrslt : ;");
      output.println("       comment : Hex-Antwort von SG (Nach-Telegramm);");
      output.println("");
    }
    output.println("     result    : _TEL_ANTWORT;");
    output.println("       type    : data;");
    output.println("       defrslt : ;");
    output.println("       comment : Hex-Antwort von SG;");

    output.println(")");
  }

  /**
   * Linear search that returns the first telegram whose send value matches exactly, or null.
   * Callers pass before, after or inbody; repeated calls on the same list always return the same
   * element unless it has been removed.
   */
  private Telegram getNextTelegram(List telegramList, String send) {
    Telegram telegram = null;
    ListIterator ita = telegramList.listIterator();
    while (ita.hasNext()) {
      telegram = (Telegram) ita.next();
      if (telegram.getSend().compareTo(send) == 0) {
        return telegram; 
      }
    }
    return null;
  } 

  private void generateStatusJobCode(Job job) throws GenerateException {
    // These flags are ORed over all parameters. They decide which local variables the body
    // declares, so the declarations match what the interpretation blocks later use.
    boolean existDigitalResult = false;
    boolean existDiskretResult = false;
    boolean existAnalogResult = false;
    boolean existComplexAnalogResult = false;

    getSgAdresse();
    
    JobHeader jobheader = job.getJobHeader();
    List parameterList = jobheader.getJobParameter();
    ListIterator it = parameterList.listIterator();
    while (it.hasNext()) {
      JobParameter parameter = (JobParameter) it.next();
      if (parameter != null) {
        existDigitalResult = existDigitalResult || parameter.getRes().compareTo("digital") == 0;
        existDiskretResult = existDiskretResult || parameter.getRes().compareTo("diskret") == 0;
        existAnalogResult  = existAnalogResult || parameter.getRes().compareTo("analog") == 0;
        // The complex test runs only for analog parameters, because only the analog interpretation
        // uses the real variables it enables.
        if (parameter.getRes().compareTo("analog") == 0) {
          existComplexAnalogResult = existComplexAnalogResult || hasParameterComplexAnalogResult(parameter); 
        }
      }
    }

    // The main telegram is the first one with send value inbody. A job that has only before or
    // after telegrams is rejected here.
    Telegram telegram = getNextTelegram(job.getTelegrams().getTelegram(), "inbody");
    if (telegram == null) throw new GenerateException("Fehler: Job " + job.getName().getContent() + " besitzt kein Telegramm");

    // The generated body opens here and is closed after the JOB_STATUS assignment.
    output.println("{");

    output.println("// -------------------- lokale Variablen (allgemein) --------------------");
    // The telegram code is inserted verbatim as the array initializer. Its byte at index 1 is
    // overwritten later by the communication code.
    output.println("  unsigned char auftrag[] = " + telegram.getCode() + ";");
    output.println("  unsigned char antwort[];");
    output.println("  unsigned char daten[];");
    output.println("");
    // auftrag_temp and daten_temp are used only by the before and after telegram loops, so they
    // are declared only when at least one such telegram exists.
    if (getNextTelegram(job.getTelegrams().getTelegram(), "before") != null || getNextTelegram(job.getTelegrams().getTelegram(), "after") != null) {
      output.println("// -------------------- lokale Variablen (für Vor.-Tel. / Nach-Tel.) ----");
      output.println("  unsigned char auftrag_temp[];");
      output.println("  unsigned char daten_temp[];");
      output.println("");
    }
    // buffer serves two uses: the Standard protocol reads the global data into it, and diskret
    // results put their table text into it. Either one is enough to need the declaration.
    if (existDiskretResult || sgbd.getSgbdProtocol().equals("Standard")) { 
      output.println("// -------------------- lokale Variablen wenn :                     -----");
      output.println("// -------------------- (1) sgbd-protocol=\"Standard\"       oder     -----");
      output.println("// -------------------- (2) mindestens 1 diskretes Result           -----");
      output.println("  unsigned char buffer[];");
      output.println("");
    }
    if (existDiskretResult) {
      output.println("// -------------------- lokale Variablen (mind. 1 diskretes Result) -----");
      output.println("  unsigned long wert;");
      output.println("");
    }
    // wert_long holds the raw bytes of every analog result. The real variables below are used only
    // by the complex path of generateStatusJobAnalogResultParameter.
    if (existAnalogResult) {
      output.println("// -------------------- lokale Variablen (mind. 1 analoges Result) ------");
      output.println("  long wert_long;");
    }
    if (existComplexAnalogResult) {
      output.println("  real wert_real;");
      output.println("  real mul_real;");
      output.println("  real div_real;");
      output.println("  real add_real;");
    }
    output.println("");

    output.println("// -------------------- Kommunikation -----------------------------------");
    output.println("");
    // Any protocol other than Standard goes to the fixed send function mapping, which rejects
    // unknown names.
    if (sgbd.getSgbdProtocol().equals("Standard")) {
      generateStatusJobKommunikationStandard(job, telegram);
    } else {
      generateStatusJobKommunikationNotStandard(job, telegram);
    }
    
    output.println("// -------------------- Interpretation ----------------------------------");
    output.println("");
    
    // Second pass over the same parameter list, so the interpretation blocks come in the same
    // order as the declared results.
    ListIterator it2 = parameterList.listIterator();
    while (it2.hasNext()) {
      JobParameter parameter = (JobParameter) it2.next();
      if (parameter != null) {
        if (parameter.getRes().compareTo("digital") == 0) {
          generateStatusJobDigitalResultParameter(job, parameter);
        } else if (parameter.getRes().compareTo("diskret") == 0) {
          generateStatusJobDiskretResultParameter(job, parameter);
        } else if (parameter.getRes().compareTo("analog") == 0) {
          generateStatusJobAnalogResultParameter(job, parameter);
        }
      }
    }
    // The OKAY assignment is the last generated statement, so it is reached only if no generated
    // return has left the job earlier.
    output.println("// -------------------- Zuweisung JOB_STATUS (IO-Fall) ------------------");
    output.println("  JOB_STATUS = \"OKAY\";");
    output.println("}");
    output.println("");
  }

  /**
   * Mirrors the simplemethod test in generateStatusJobAnalogResultParameter, and the two must stay
   * identical. A parameter counts as complex when encoding-add is non-empty or mult or div
   * contains a dot. For example, mult 1, div 10 and no add is simple, while mult 0.1 is complex
   * and makes the body declare the real variables.
   */
  private boolean hasParameterComplexAnalogResult(JobParameter parameter) {
    boolean simplemethod = false;
    String encoding_mul = "";
    String encoding_div = "";
    String encoding_add = "";

    Addition addtionAdd = getAddition(parameter.getAdditions(), "encoding-add");
    // A missing addition and an empty value are treated alike as an empty string, so neither one
    // makes the parameter complex on its own.
    if (addtionAdd != null && addtionAdd.getValue().getContent().length() != 0) {
      encoding_add = addtionAdd.getValue().getContent();
    } else {
      encoding_add = "";
    }
    Addition addtionDiv = getAddition(parameter.getAdditions(), "encoding-div");
    if (addtionDiv != null && addtionDiv.getValue().getContent().length() != 0) {
      encoding_div = addtionDiv.getValue().getContent();
    } else {
      encoding_div = "";
    }
    Addition addtionMult = getAddition(parameter.getAdditions(), "encoding-mult");
    if (addtionMult != null && addtionMult.getValue().getContent().length() != 0) {
      encoding_mul = addtionMult.getValue().getContent();
    } else {
      encoding_mul = "";
    }
    simplemethod = (encoding_add.length() == 0 && encoding_div.indexOf(".") < 0 && encoding_mul.indexOf(".") < 0);

    return !simplemethod;
  }

  /**
   * Picks one send function from the protocol name and sends, in order, every before telegram, the
   * main telegram and every after telegram. Each request first gets the SG address written into
   * byte 1.
   */
  private void generateStatusJobKommunikationNotStandard(Job job, Telegram telegram) throws GenerateException {
    // getSgAdresse yields the value of the global SG_Adresse constant, or the text ?? when no such
    // constant exists. The value is pasted into the generated code unchanged.
    String sg_adresse = getSgAdresse();
    String sendfunction = "";
    // Only BMW-Fast, KWP2000-Stern and DS2 are mapped, with exact and case-sensitive names. Any
    // other name leaves sendfunction empty and the check below throws.
    if (sgbd.getSgbdProtocol().equals("BMW-Fast")) sendfunction = "send_and_receive_kwp2000";
    if (sgbd.getSgbdProtocol().equals("KWP2000-Stern")) sendfunction = "send_and_receive_kwp2000_star";
    if (sgbd.getSgbdProtocol().equals("DS2")) sendfunction = "send_and_receive_ds2";
    if (sendfunction.length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " Protokoll undefiniert.");


    if (getNextTelegram(job.getTelegrams().getTelegram(), "before") != null) {
      output.println("// Vorher Telegramme");
      output.println("");
      // Works on a copy so that removing each written telegram does not change the job's own list.
      // Each loop pass then finds the next before telegram, in list order.
      ArrayList tvlist = new ArrayList(job.getTelegrams().getTelegram());
      Telegram tv = getNextTelegram(tvlist, "before");
      while (tv != null) {
        output.println("  dataclear(auftrag_temp);");
        output.println("  auftrag_temp = " + tv.getCode() + ";");
        // Byte 1 of the request is replaced by the SG address, so whatever value the telegram code
        // has at that position does not matter.
        output.println("  auftrag_temp[1] = " + sg_adresse + ";");
        output.println("  if (_TEL_AUFTRAG_V) _TEL_AUFTRAG_V = auftrag_temp;");
        // The telegram's repeat value becomes the last argument of the send call. The generated
        // code returns from the job when the call reports failure.
        output.println("  if (!" + sendfunction + "(antwort, auftrag_temp, daten_temp, \"_TEL_ANTWORT_V\", " + tv.getRepeat() + ")) return;");
        output.println("");
        // remove(tv) drops the telegram just written. Without it, getNextTelegram would return the
        // same telegram again and the loop would never end.
        tvlist.remove(tv);
        tv = getNextTelegram(tvlist, "before");
      }
    }
    output.println("// Haupt-Telegramm");
    output.println("  auftrag[1] = " + sg_adresse + ";");
    output.println("  if (_TEL_AUFTRAG) _TEL_AUFTRAG = auftrag;");
    // The main telegram fills daten, and the interpretation blocks read their bytes from daten.
    // Before and after telegrams fill daten_temp, so they do not overwrite it.
    output.println("  if (!" + sendfunction + "(antwort, auftrag, daten, \"_TEL_ANTWORT\", " + telegram.getRepeat() + ")) return;");
    output.println("");

    if (getNextTelegram(job.getTelegrams().getTelegram(), "after") != null) {
      output.println("// Nachher Telegramme");
      output.println("");
      ArrayList tnlist = new ArrayList(job.getTelegrams().getTelegram());
      Telegram tn = getNextTelegram(tnlist, "after");
      while (tn != null) {
        output.println("  dataclear(auftrag_temp);");
        output.println("  auftrag_temp = " + tn.getCode() + ";");
        output.println("  auftrag_temp[1] = " + sg_adresse + ";");
        output.println("  if (_TEL_AUFTRAG_N) _TEL_AUFTRAG_N = auftrag_temp;");
        output.println("  if (!" + sendfunction + "(antwort, auftrag_temp, daten_temp, \"_TEL_ANTWORT_N\", " + tn.getRepeat() + ")) return;");
        output.println("");
        tnlist.remove(tn);
        tn = getNextTelegram(tnlist, "after");
      }
    }
  }

  /**
   * In the generated code, the concept is read from the global data at run time. DS2 and
   * KWP2000_STERN share a branch that converts each request to star format and sends with
   * send_and_receive_kwp2000_star. All other concepts take the default branch and send with
   * send_and_receive_kwp2000. Both branches write the same telegram sequence with the SG address
   * taken from buffer.
   */
  private void generateStatusJobKommunikationStandard(Job job, Telegram telegram) throws GenerateException {
    output.println("  dataclear(buffer);");
    output.println("  read_global_data(buffer);");
    output.println("");
    output.println("  switch (buffer[KONZEPT_INDEX])");
    output.println("  {");
    output.println("    case KONZEPT_DS2:");
    output.println("    case KONZEPT_KWP2000_STERN:");
    // The before and after loops are written once per branch, so the telegram list is walked four
    // times, each time on a fresh copy.
    if (getNextTelegram(job.getTelegrams().getTelegram(), "before") != null) {
      output.println("    // Vorher Telegramme");
      output.println("");
      ArrayList tvlist = new ArrayList(job.getTelegrams().getTelegram());
      Telegram tv = getNextTelegram(tvlist, "before");
      while (tv != null) {
        output.println("      dataclear(auftrag_temp);");
        output.println("      auftrag_temp = " + tv.getCode() + ";");
        output.println("      auftrag_temp[1] = buffer[SG_ADRESSE_INDEX];");
        // When LIN_SG is TRUE, each request is converted with the LIN slave address before
        // sending, and each response is converted back afterwards. A failed conversion returns
        // from the job.
        output.println("      if (LIN_SG == TRUE) if (!convert_kwp2000_to_lin_kwp2000(buffer[SG_LIN_SLAVE_ADRESSE_INDEX], auftrag_temp)) return;");
        // Only the DS2 and star branch converts to star format. The conversion comes after the LIN
        // step and before the request is copied into the result.
        output.println("      convert_kwp2000_to_kwp2000_star(auftrag_temp);");
        output.println("      if (_TEL_AUFTRAG_V) _TEL_AUFTRAG_V = auftrag_temp;");
        output.println("      if (!send_and_receive_kwp2000_star(antwort, auftrag_temp, daten_temp, \"_TEL_ANTWORT_V\", " + tv.getRepeat() + ")) return;");
        output.println("      if (LIN_SG == TRUE) if (!generate_data_lin_kwp2000_to_kwp2000(daten_temp, auftrag_temp)) return;");
        output.println("");
        tvlist.remove(tv);
        tv = getNextTelegram(tvlist, "before");
      }
    }
    output.println("    // Haupt-Telegramm");
    output.println("");
    output.println("      auftrag[1] = buffer[SG_ADRESSE_INDEX];");
    output.println("      if (LIN_SG == TRUE) if (!convert_kwp2000_to_lin_kwp2000(buffer[SG_LIN_SLAVE_ADRESSE_INDEX], auftrag)) return;");
    output.println("      convert_kwp2000_to_kwp2000_star(auftrag);");
    output.println("      if (_TEL_AUFTRAG) _TEL_AUFTRAG = auftrag;");
    output.println("      if (!send_and_receive_kwp2000_star(antwort, auftrag, daten, \"_TEL_ANTWORT\", " + telegram.getRepeat() + ")) return;");
    output.println("      if (LIN_SG == TRUE) if (!generate_data_lin_kwp2000_to_kwp2000(daten, auftrag)) return;");
    output.println("");
    if (getNextTelegram(job.getTelegrams().getTelegram(), "after") != null) {
      output.println("    // Nachher Telegramme");
      output.println("");
      ArrayList tnlist = new ArrayList(job.getTelegrams().getTelegram());
      Telegram tn = getNextTelegram(tnlist, "after");
      while (tn != null) {
        output.println("      dataclear(auftrag_temp);");
        output.println("      auftrag_temp = " + tn.getCode() + ";");
        output.println("      auftrag_temp[1] = buffer[SG_ADRESSE_INDEX];");
        output.println("      if (LIN_SG == TRUE) if (!convert_kwp2000_to_lin_kwp2000(buffer[SG_LIN_SLAVE_ADRESSE_INDEX], auftrag_temp)) return;");
        output.println("      convert_kwp2000_to_kwp2000_star(auftrag_temp);");
        output.println("      if (_TEL_AUFTRAG_N) _TEL_AUFTRAG_N = auftrag_temp;");
        output.println("      if (!send_and_receive_kwp2000_star(antwort, auftrag_temp, daten_temp, \"_TEL_ANTWORT_N\", " + tn.getRepeat() + ")) return;");
        output.println("      if (LIN_SG == TRUE) if (!generate_data_lin_kwp2000_to_kwp2000(daten_temp, auftrag_temp)) return;");
        output.println("");
        tnlist.remove(tn);
        tn = getNextTelegram(tnlist, "after");
      }
    }
    output.println("      break;");
    // The default branch repeats the sequence above, but without the star conversion and with the
    // plain kwp2000 send function.
    output.println("    default:");
    if (getNextTelegram(job.getTelegrams().getTelegram(), "before") != null) {
      output.println("    // Vorher Telegramme");
      output.println("");
      ArrayList tvlist = new ArrayList(job.getTelegrams().getTelegram());
      Telegram tv = getNextTelegram(tvlist, "before");
      while (tv != null) {
        output.println("      dataclear(auftrag_temp);");
        output.println("      auftrag_temp = " + tv.getCode() + ";");
        output.println("      auftrag_temp[1] = buffer[SG_ADRESSE_INDEX];");
        output.println("      if (LIN_SG == TRUE) if (!convert_kwp2000_to_lin_kwp2000(buffer[SG_LIN_SLAVE_ADRESSE_INDEX], auftrag_temp)) return;");
        output.println("      if (_TEL_AUFTRAG_V) _TEL_AUFTRAG_V = auftrag_temp;");
        output.println("      if (!send_and_receive_kwp2000(antwort, auftrag_temp, daten_temp, \"_TEL_ANTWORT_V\", " + tv.getRepeat() + ")) return;");
        output.println("      if (LIN_SG == TRUE) if (!generate_data_lin_kwp2000_to_kwp2000(daten_temp, auftrag_temp)) return;");
        output.println("");
        tvlist.remove(tv);
        tv = getNextTelegram(tvlist, "before");
      }
    }
    output.println("    // Haupt-Telegramm");
    output.println("");
    output.println("      auftrag[1] = buffer[SG_ADRESSE_INDEX];");
    output.println("      if (LIN_SG == TRUE) if (!convert_kwp2000_to_lin_kwp2000(buffer[SG_LIN_SLAVE_ADRESSE_INDEX], auftrag)) return;");
    output.println("      if (_TEL_AUFTRAG) _TEL_AUFTRAG = auftrag;");
    output.println("      if (!send_and_receive_kwp2000(antwort, auftrag, daten, \"_TEL_ANTWORT\", " + telegram.getRepeat() + ")) return;");
    output.println("      if (LIN_SG == TRUE) if (!generate_data_lin_kwp2000_to_kwp2000(daten, auftrag)) return;");
    output.println("");
    if (getNextTelegram(job.getTelegrams().getTelegram(), "after") != null) {
      output.println("    // Nachher Telegramme");
      output.println("");
      ArrayList tnlist = new ArrayList(job.getTelegrams().getTelegram());
      Telegram tn = getNextTelegram(tnlist, "after");
      while (tn != null) {
        output.println("      dataclear(auftrag_temp);");
        output.println("      auftrag_temp = " + tn.getCode() + ";");
        output.println("      auftrag_temp[1] = buffer[SG_ADRESSE_INDEX];");
        output.println("      if (LIN_SG == TRUE) if (!convert_kwp2000_to_lin_kwp2000(buffer[SG_LIN_SLAVE_ADRESSE_INDEX], auftrag_temp)) return;");
        output.println("      if (_TEL_AUFTRAG_N) _TEL_AUFTRAG_N = auftrag_temp;");
        output.println("      if (!send_and_receive_kwp2000(antwort, auftrag_temp, daten_temp, \"_TEL_ANTWORT_N\", " + tn.getRepeat() + ")) return;");
        output.println("      if (LIN_SG == TRUE) if (!generate_data_lin_kwp2000_to_kwp2000(daten_temp, auftrag_temp)) return;");
        output.println("");
        tnlist.remove(tn);
        tn = getNextTelegram(tnlist, "after");
      }
    }
    output.println("      break;");
    output.println("");
    output.println("  }");
  }
  
  /**
   * Writes one statement that masks a single bit out of daten at startbyte. The bit is shifted
   * down to position 0, optionally after inverting the byte. startbyte, bitmask and invers are all
   * mandatory.
   */
  private void generateStatusJobDigitalResultParameter(Job job, JobParameter parameter) throws GenerateException {
    Additions additions = parameter.getAdditions();
    String parametername = parameter.getName().getContent();

    Addition addtionStartbyte = getAddition(additions, "startbyte");
    if (addtionStartbyte == null || addtionStartbyte.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Startbyte fehlt");

    Addition addtionBitmask = getAddition(additions, "bitmask");
    if (addtionBitmask == null || addtionBitmask.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Bitmaske fehlt");
    Addition addtionInvers = getAddition(additions, "invers");
    if (addtionInvers == null || addtionInvers.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Invers-Angabe zu Bitmaske fehlt");

    int shiftbit = 0;

    try {
      // Integer.decode accepts decimal, 0x or # hex, and a leading 0 as octal. Only the eight
      // single-bit masks are valid: 0x10 decodes to 16 and gives a shift of 4, while 3 or 0x30 is
      // rejected.
      int intbyte = Integer.decode(addtionBitmask.getValue().getContent()).intValue();
      switch (intbyte) {
        case 1: shiftbit = 0; break;
        case 2: shiftbit = 1; break;
        case 4: shiftbit = 2; break;
        case 8: shiftbit = 3; break;
        case 16: shiftbit = 4; break;
        case 32: shiftbit = 5; break;
        case 64: shiftbit = 6; break;
        case 128: shiftbit = 7; break;
        default:
          // This GenerateException is not a NumberFormatException, so it passes through the catch
          // below unchanged. That catch only handles text that cannot be parsed at all.
          throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " / Bitmaske " + addtionBitmask.getValue().getContent() + " hat keinen gültigen Wert für digitalen Parameter");
      }
    } catch (NumberFormatException e) {
      throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " / Bitmaske " + addtionBitmask.getValue().getContent() + " hat keinen gültigen Wert für digitalen Parameter");
    }

    output.println("// digitales Result :");
    output.println("");
    // print without a line end: the statement is completed by one of the two println calls below.
    output.print("  if (STAT_" + parametername + ") STAT_" + parametername + " = ");
    String daten = "daten[" + addtionStartbyte.getValue().getContent() + "]";
    // Only the exact text true inverts the byte; any other non-empty value is treated as not
    // inverted. For example, startbyte 5, bitmask 0x10 and invers true give (((~daten[5]) & 0x10)
    // >> 4.
    if (addtionInvers.getValue().getContent().equals("true")) daten = "(~" + daten + ")";
    // The mask is emitted in its original text, not the decoded number. A mask of 1 needs no
    // shift, so it gives daten[5] & 0x01 with no parentheses.
    if (shiftbit > 0) {
      output.println("(" + daten + " & " + addtionBitmask.getValue().getContent() + ") >> " + String.valueOf(shiftbit) + ";");
    } else {
      output.println(daten + " & " + addtionBitmask.getValue().getContent() + ";");
    }
    output.println("");
  }

  /**
   * Builds a masked integer wert from the bytes at startbyte and turns it into text through a
   * switch over the rows of the encoding table. startbyte, bytelength, bitmask, byteorder and
   * encoding-table are all mandatory. startbyte must be a plain decimal, because parseInt does not
   * accept hex.
   */
  private void generateStatusJobDiskretResultParameter(Job job, JobParameter parameter) throws GenerateException {
    Additions additions = parameter.getAdditions();
    String parametername = parameter.getName().getContent();

    Addition addtionStartbyte = getAddition(additions, "startbyte");
    if (addtionStartbyte == null || addtionStartbyte.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Startbyte fehlt");
    Addition addtionByteLength = getAddition(additions, "bytelength");
    if (addtionByteLength == null || addtionByteLength.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Anzahl Bytes fehlt");
    Addition addtionBitmask = getAddition(additions, "bitmask");
    if (addtionBitmask == null || addtionBitmask.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Bitmaske fehlt");
    Addition addtionByteorder = getAddition(additions, "byteorder");
    if (addtionByteorder == null || addtionByteorder.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Byte Reihenfolge fehlt");
    Addition addtionTable = getAddition(parameter.getAdditions(), "encoding-table");
    if (addtionTable == null || addtionTable.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Tabellenname fehlt");

    String bytelengthTyp = addtionByteLength.getValue().getContent();

    int startbyte = 0;
    int bytelength = 0;
    double dummy = 0.0;
    try {
      startbyte = Integer.parseInt(addtionStartbyte.getValue().getContent());
    } catch (NumberFormatException e) {
      throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / falsches Format " + e.getMessage());   
    }

    // Later prefix checks override earlier ones. An int (3 type first matches int and then ends at
    // 3. A type matching none of these prefixes leaves bytelength at 0.
    if (bytelengthTyp.startsWith("char") || bytelengthTyp.startsWith("unsigned char")) bytelength = 1;
    if (bytelengthTyp.startsWith("int") || bytelengthTyp.startsWith("unsigned int")) bytelength = 2;
    if (bytelengthTyp.startsWith("int (3")) bytelength = 3;
    if (bytelengthTyp.startsWith("long")) bytelength = 4;
    if (bytelengthTyp.startsWith("double")) bytelength = 8;

    output.println("// diskretes Result :"); 
    output.println("");
    output.println("  if (STAT_" + parametername + "_WERT || STAT_" + parametername + "_TEXT) {");
    // calculateWertLong_old returns a string that already ends in a semicolon, so none is added
    // here.
    output.println("    wert = " + calculateWertLong_old(bytelength, startbyte, addtionByteorder.getValue().getContent(), addtionBitmask.getValue().getContent()));
    output.println("    STAT_" + parametername + "_WERT = wert;");
    output.println("");
    
    // Only a table whose caption exactly matches the encoding-table name is used. If no such table
    // exists, no switch is written and the generated code assigns buffer as it stands to _TEXT.
    Table table = getSgbdTable(addtionTable.getValue().getContent());
    if (table != null) { 
      if (table.getTh() == null) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Tabelle " +  addtionTable.getValue().getContent() + " hat keine Spaltenüberschriften");
      
      List thlist = table.getTh().getTd();
      // The table must have exactly two header columns named WERT and TEXT in that order, and
      // every row must have two cells.
      if (thlist.size() != 2) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Tabelle " +  addtionTable.getValue().getContent() + " muss zwei Spaten besitzen");
      String colname1 = (String) thlist.get(0);
      String colname2 = (String) thlist.get(1);
      if (colname1.compareTo("WERT") != 0 || colname2.compareTo("TEXT") != 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Tabelle " +  addtionTable.getValue().getContent() + " muss zwei Spaten 'WERT' und 'TEXT' besitzen");

      output.println("    switch (wert) {");
      List trlist = table.getTr();
      ListIterator ittr = trlist.listIterator();
      while (ittr.hasNext()) {
        Tr tr = (Tr) ittr.next();
        List tdlist = tr.getTd();
        if (tdlist.size() != 2) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Tabelle " +  addtionTable.getValue().getContent() + " hat Fehler");
        String value1 = (String) tdlist.get(0);
        String value2 = (String) tdlist.get(1);
        // The last row of the table becomes the default branch, and its WERT cell is not used. For
        // rows 0/AUS, 1/EIN, 255/ungültig, the switch gets case 0, case 1 and a default that
        // yields ungültig.
        if (ittr.hasNext()) {
          // Cell values are inserted verbatim. WERT becomes the case label and TEXT a string
          // literal, so quotes inside TEXT reach the generated code unescaped.
          output.println("      case " + value1 + ": buffer = \"" + value2 + "\"; break;");
        } else {
          output.println("      default  : buffer = \"" + value2 + "\"; break;");
        }
      }
      output.println("    }");
    }
    output.println("    STAT_" + parametername + "_TEXT = buffer;");
    output.println("  }");
    output.println("");
  }

  /**
   * Writes the analog interpretation: the raw value from the bytes is sign-adjusted for signed
   * char and int types, then scaled by mult and div and shifted by the optional add. startbyte,
   * bytelength, byteorder, encoding-div and encoding-mult are mandatory, while range values are
   * checked only in generateJobHeader.
   */
  private void generateStatusJobAnalogResultParameter(Job job, JobParameter parameter) throws GenerateException {
    boolean result = true;
    boolean simplemethod = false;
    String encoding_mul = "";
    String encoding_div = "";
    String encoding_add = "";

    Additions additions = parameter.getAdditions();
    String parametername = parameter.getName().getContent();

    Addition addtionStartbyte = getAddition(additions, "startbyte");
    if (addtionStartbyte == null || addtionStartbyte.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Startbyte fehlt");
    Addition addtionByteLength = getAddition(additions, "bytelength");
    if (addtionByteLength == null || addtionByteLength.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Anzahl Bytes fehlt");
    Addition addtionByteorder = getAddition(additions, "byteorder");
    if (addtionByteorder == null || addtionByteorder.getValue().getContent().length() == 0) throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Byte Reihenfolge fehlt");

    Addition addtionAdd = getAddition(parameter.getAdditions(), "encoding-add");
    if (addtionAdd != null && addtionAdd.getValue().getContent().length() != 0) {
      encoding_add = addtionAdd.getValue().getContent();
    } else {
      encoding_add = "";
    }
    Addition addtionDiv = getAddition(parameter.getAdditions(), "encoding-div");
    if (addtionDiv != null && addtionDiv.getValue().getContent().length() != 0) {
      encoding_div = addtionDiv.getValue().getContent();
    } else {
      throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Div-Wert fehlt");
    }
    Addition addtionMult = getAddition(parameter.getAdditions(), "encoding-mult");
    if (addtionMult != null && addtionMult.getValue().getContent().length() != 0) {
      encoding_mul = addtionMult.getValue().getContent();
    } else {
      throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / Parameter " + parameter.getName().getContent() + " Mult-Wert fehlt");
    }

    String bytelengthTyp = addtionByteLength.getValue().getContent();

    int startbyte = 0;
    int bytelength = 0;
    double dummy = 0.0;
    // The parses only check that the texts are numeric, and their results are discarded. The
    // original strings are what reach the generated code, so 0.1 stays 0.1 rather than a
    // reformatted double.
    try {
      startbyte = Integer.parseInt(addtionStartbyte.getValue().getContent());
      if (encoding_add.length() > 0) dummy = Double.parseDouble(encoding_add);
      dummy = Double.parseDouble(encoding_mul); 
      dummy = Double.parseDouble(encoding_div); 
    } catch (NumberFormatException e) {
      throw new GenerateException("Fehler: Status-Job " + job.getName().getContent() + " / falsches Format " + e.getMessage());   
    }

    if (bytelengthTyp.startsWith("char") || bytelengthTyp.startsWith("unsigned char")) bytelength = 1;
    if (bytelengthTyp.startsWith("int") || bytelengthTyp.startsWith("unsigned int")) bytelength = 2;
    if (bytelengthTyp.startsWith("int (3")) bytelength = 3;
    if (bytelengthTyp.startsWith("long")) bytelength = 4;
    if (bytelengthTyp.startsWith("double")) bytelength = 8;
    
    output.println("// analoges Result :");
    output.println("");
    // Must use the same test as hasParameterComplexAnalogResult, because the complex branch uses
    // the real variables that are declared only when that method returned true for some parameter.
    simplemethod = (encoding_add.length() == 0 && encoding_div.indexOf(".") < 0 && encoding_mul.indexOf(".") < 0);
    // Simple path: integer scaling in one realresult call. For mult 1, div 10 and a char at
    // startbyte 2, it writes wert_long = daten[2]; and realresult with wert_long * 1 and 10.
    if (simplemethod) {
      output.println("  if (STAT_" + parametername + "_WERT){");
      output.println("    wert_long = " + calculateWertLong(bytelength, startbyte, addtionByteorder.getValue().getContent(), null) + ";");
      // Types starting with char or int are treated as signed: a char value of 200 becomes -56,
      // and an int value of 65535 becomes -1. Types starting with unsigned match neither prefix
      // and keep their raw value.
      if (bytelengthTyp.startsWith("char")) output.println("    if (wert_long > 127) wert_long = wert_long - 256;");
      if (bytelengthTyp.startsWith("int")) output.println("    if (wert_long > 32767) wert_long = wert_long - 65536;");
      output.println("    realresult(\"STAT_" + parametername + "_WERT\", " + "wert_long * " + addtionMult.getValue().getContent() + ", " + addtionDiv.getValue().getContent() + ");");
      output.println("  }");
    } else {
      output.println("  if (STAT_" + parametername + "_WERT) {");
      output.println("    wert_long = " + calculateWertLong(bytelength, startbyte, addtionByteorder.getValue().getContent(), null)  + ";");
      if (bytelengthTyp.startsWith("char")) output.println("    if (wert_long > 127) wert_long = wert_long - 256;");
      if (bytelengthTyp.startsWith("int")) output.println("    if (wert_long > 32767) wert_long = wert_long - 65536;");
      // Complex path: the value and each constant are turned into reals, and the emitted calls
      // apply mult, then div, then add if present. The constants are passed as quoted text, so
      // decimals such as 0.1 are accepted.
      output.println("    itor(wert_real, wert_long);");
      output.println("    ator(mul_real, \"" + addtionMult.getValue().getContent() + "\");");
      output.println("    ator(div_real, \"" + addtionDiv.getValue().getContent() + "\");");
      if (encoding_add.length() > 0) output.println("    ator(add_real, \"" + addtionAdd.getValue().getContent() + "\");");
      output.println("");
      output.println("    realmul(wert_real, mul_real);");
      output.println("    realdiv(wert_real, div_real);");
      if (encoding_add.length() > 0) output.println("    realadd(wert_real, add_real);");
      output.println("    STAT_" + parametername + "_WERT = wert_real;");
      output.println("  }");
    }
    // The unit is always written as a string literal, whichever scaling path was taken.
    output.println("  if (STAT_" + parametername + "_EINH) STAT_" + parametername + "_EINH = \"" + parameter.getUnit() + "\";");
    output.println("");
  }

  /**
   * Builds a big-endian sum with one opening parenthesis per byte and a final mask, and the
   * returned statement ends in a semicolon. For 2 bytes at startbyte 3 in high / low order with
   * mask 0x0F, it gives ((daten[3] << 8) + daten[4]) & 0x0F;. In any other order it gives
   * ((daten[4] << 8) + daten[3]) & 0x0F;.
   */
  private String calculateWertLong_old(int bytelength, int startbyte, String byteorder, String bitmask) {
    String wert_long = "";
    for (int i = 0; i < bytelength; i++) wert_long = wert_long + "(";
    for (int bl = bytelength; bl > 0; bl--) {
      int byteindex = 0;
      // Only the exact text high / low puts the most significant byte first. Every other byteorder
      // value is read as the reverse order.
      if (byteorder.compareTo("high / low") == 0) {
        byteindex = startbyte + (bytelength - bl);
      } else {
        byteindex = startbyte + (bl - 1);
      }
      // Every byte except the last is shifted by 8 bits times the number of bytes after it. The
      // last byte closes the expression and carries the mask if one is given.
      if (bl > 1) {
        wert_long = wert_long + "daten[" + String.valueOf(byteindex) + "] << " +  String.valueOf((bl - 1) * 8) + ") + ";
      } else if (bitmask != null && bitmask.length() > 0) {
        wert_long = wert_long + "daten[" + String.valueOf(byteindex) + "]) & " +  bitmask + ";";
      } else {
        wert_long = wert_long + "daten[" + String.valueOf(byteindex) + "]);";
      }
    }
    return wert_long;
  }
  
  /**
   * Wraps the recursive expression and appends a mask with a semicolon only when bitmask is
   * non-empty. The analog callers pass null, get back a bare expression and add the semicolon
   * themselves.
   */
  private String calculateWertLong(int bytelength, int startbyte, String byteorder, String bitmask) {
    String wert_long = "";
    wert_long = calculateWertLongRecursiv(1, bytelength, startbyte, byteorder, bitmask);
    if (bitmask != null && bitmask.length() > 0) {
      if (bytelength > 1) {
        wert_long = "(" + wert_long + ") & " +  bitmask + ";";
      } else {
        wert_long = wert_long + " & " +  bitmask + ";";
      }
    }
    return wert_long;
  }

  /**
   * bl counts bytes from the least significant one: bl 1 gives the low byte and each recursion
   * level adds the next higher byte. For 2 bytes at startbyte 3 in high / low order, bl 1 picks
   * daten[4], bl 2 picks daten[3], and the result is (daten[3] << 8) + daten[4].
   */
  private String calculateWertLongRecursiv(int bl, int bytelength, int startbyte, String byteorder, String bitmask) {
    String wert_long = "";
    int byteindex = 0;
    
    if (byteorder.equals("high / low")) {
      byteindex = startbyte + (bytelength - bl);
    } else {
      byteindex = startbyte + (bl - 1);
    }
    // Recursion ends when bl reaches bytelength, and that level returns the bare most significant
    // byte.
    if ((bytelength - bl) > 0) {
      wert_long = wert_long + "(" + calculateWertLongRecursiv(bl + 1, bytelength, startbyte, byteorder, bitmask) + " << " +  String.valueOf(bl * 8) + ") + " + "daten[" + String.valueOf(byteindex) + "]";
    } else {
      wert_long = "daten[" + String.valueOf(byteindex) + "]";
    }
    return wert_long;
  }
  
  /**
   * Returns the first addition whose name matches exactly, or null when there is no match or no
   * list. Callers treat null and an empty value alike as missing.
   */
  private Addition getAddition(Additions additions, String name) {
    if (additions.getAddition() == null) return null;
    Addition addition = null;
    for (int index = 0; index < additions.getAddition().size(); index++) {
      addition = (Addition) additions.getAddition().get(index);
      if (addition.getName().getContent().compareTo(name) == 0) return addition;
    }
    return null;
  }

  /**
   * Returns the first table whose caption exactly equals name, or null. The model must contain the
   * parameters and tables elements, or the lookup fails with a NullPointerException.
   */
  private Table getSgbdTable(String name) {
    List tablelist = sgbd.getSgbdParameters().getTables().getTable();
    ListIterator it = tablelist.listIterator();
    while (it.hasNext()) {
      Table table = (Table)it.next();
      if (table.getCaption().compareTo(name) == 0) return table;
    }
    return null;
  }
  
  /**
   * Returns the value of the first global constant named SG_Adresse, matched case-sensitively.
   * Without one it returns the text ??, which generateStatusJobKommunikationNotStandard writes
   * into the generated code unchanged.
   */
  private String getSgAdresse() {
    List constants = sgbd.getSgbdParameters().getConstants().getGlobalConstants().getConstant();
    ListIterator it = constants.listIterator();
    while (it.hasNext()) {
      Constant constant = (Constant)it.next();
      if (constant.getName().getContent().compareTo("SG_Adresse") != 0) continue;
      Entry entry = constant.getEntry();
      return entry.getValue().getContent();
    }
    return "??";
  }
}
