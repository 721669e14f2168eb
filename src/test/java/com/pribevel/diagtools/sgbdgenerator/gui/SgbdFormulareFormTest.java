/*
 * Fills each form of a new SGBD "Test" on the EDT, saves and reloads through speichernUndLaden,
 * and reads the values back from the same form objects, so each round trip goes form, model, XML,
 * model, form. The forms are taken from the director once and used again after reloading, so the
 * checks rely on the reload refilling these objects. Table cells are written with the generic
 * model's setValueAt and read with zelle by row and column. Some tests also change the XML on disk
 * or the model directly and show the form again. @Before runs before every test, so each one
 * starts with its own freshly created and locked SGBD.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribevel.diagtools.sgbdgenerator.base.Job;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Die acht Formulare einer neuen SGBD: jede Eingabe wird ueber den Mediator in die SGBD
 * geschrieben, gespeichert und ist nach dem Neuladen wieder im Formular zu sehen.
 */
public class SgbdFormulareFormTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  SgbdBedienung sgbd;
  /**
   * Taken once after neueSgbd; the tests reach every form and mediator through it.
   */
  DialogDirector director;

  @Before
  public void neueSgbd() throws Exception {
    sgbd = new SgbdBedienung(tmp.getRoot(), true);
    sgbd.neueSgbd("Test");
    director = sgbd.mf.getDirector();
  }

  @After
  public void schliessen() throws Exception {
    sgbd.beenden();
  }

  /**
   * Also checks that the reload stayed on Test.xml, since otherwise the following assertions would
   * compare another SGBD.
   */
  private void speichernUndLaden() throws Exception {
    sgbd.speichernUndLaden();
    assertEquals("Test.xml", director.getSgbdFile().getName());
  }

  private String xml() throws Exception {
    return new String(Files.readAllBytes(sgbd.datei("xml/Test.xml").toPath()), "UTF-8");
  }

  /**
   * Reads through the generic model's getCellValueAt, the same model the tests write with
   * setValueAt.
   */
  private static String zelle(GenericTable t, int row, int col) {
    return t.getGenericModel().getCellValueAt(row, col);
  }

  @Test
  public void kopfdaten() throws Exception {
    FormularHead f = director.getFormularHead();
    assertEquals("SG-Adresse aus den Konstanten", "0x12", f.jTextFieldEcuAddress.getText());
    SgbdBedienung.edt(() -> {
      f.jTextFieldEcu.setText("KOMBI");
      f.jTextFieldOriginName.setText("Huber");
      f.jTextFieldOriginCompany.setText("Firma B");
      f.jTextFieldOriginDepartment.setText("EE-2");
      // Authors row 1 and uses row 0 are edited in column 1.
      f.getTableAuthors().getGenericModel().setValueAt("Meier", 1, 1);
      f.getTableUses().getGenericModel().setValueAt("BASIS", 0, 1);
      f.jTextAreaComment.setText("Kombiinstrument");
    });
    speichernUndLaden();
    assertEquals("KOMBI", f.getEcuName());
    assertEquals("Huber|Firma B|EE-2", f.getOriginName() + "|" + f.getOriginCompany() + "|" + f.getOriginDepartment());
    assertEquals("Meier", zelle(f.getTableAuthors(), 1, 1));
    assertEquals("BASIS", zelle(f.getTableUses(), 0, 1));
    assertEquals("Kombiinstrument", f.getComment());
  }

  @Test
  public void historieMitKalender() throws Exception {
    FormularHistory f = director.getFormularHistory();
    // Row 1 is selected first, because the date chosen in the calendar goes into column 1 of the
    // selected row.
    SgbdBedienung.edt(() -> f.tableHistory.setRowSelectionInterval(1, 1));
    // The date button opens the modal CalendarDialog, so the click is queued with spaeter and
    // awaited after choosing day 15.
    FutureTask<Void> klick = SgbdBedienung.spaeter(() -> f.jButtonSelectHistoryDate.doClick());
    CalendarDialog kalender = SgbdBedienung.warte(CalendarDialog.class);
    SgbdBedienung.edt(() -> kalender.selectDay(15));
    SgbdBedienung.fertig(klick);
    Calendar c = Calendar.getInstance();
    c.set(Calendar.DAY_OF_MONTH, 15);
    // The expected value is the current month and year with day 15, formatted as two-digit day,
    // month and year separated by dots.
    String datum = new SimpleDateFormat("dd.MM.yy").format(c.getTime());
    assertEquals(datum, zelle(f.tableHistory, 1, 1));
    SgbdBedienung.edt(() -> {
      // Columns 2 to 4 of the same row get author, version and text.
      f.tableHistory.getGenericModel().setValueAt("TT", 1, 2);
      f.tableHistory.getGenericModel().setValueAt("1.00", 1, 3);
      f.tableHistory.getGenericModel().setValueAt("Kalendertest", 1, 4);
    });
    speichernUndLaden();
    assertEquals(datum + "|TT|1.00|Kalendertest", zelle(f.tableHistory, 1, 1) + "|" + zelle(f.tableHistory, 1, 2) + "|"
        + zelle(f.tableHistory, 1, 3) + "|" + zelle(f.tableHistory, 1, 4));
    assertEquals("Revision = Version des letzten Eintrags", "1.00", director.getFormularHead().getRevision());
  }

  @Test
  public void konstanten() throws Exception {
    FormularConstants f = director.getFormularConstants();
    GenericTable global = f.getTableGlobalConstants();
    // The Baudrate constant is taken to be in row 0 or row 1; if column 1 of row 0 does not name
    // it, row 1 is assumed.
    int row = zelle(global, 0, 1).equals("Baudrate") ? 0 : 1;
    SgbdBedienung.edt(() -> {
      global.getGenericModel().setValueAt("115200", row, 3);
      // Row 0 of the added constants gets name, type and value in columns 1 to 3.
      f.getTableAddedConstants().getGenericModel().setValueAt("MAX_LEN", 0, 1);
      f.getTableAddedConstants().getGenericModel().setValueAt("int", 0, 2);
      f.getTableAddedConstants().getGenericModel().setValueAt("10", 0, 3);
    });
    speichernUndLaden();
    assertEquals("Baudrate", zelle(global, row, 1));
    assertEquals("115200", zelle(global, row, 3));
    assertEquals("MAX_LEN|int|10", zelle(f.getTableAddedConstants(), 0, 1) + "|" + zelle(f.getTableAddedConstants(), 0, 2)
        + "|" + zelle(f.getTableAddedConstants(), 0, 3));
  }

  @Test
  public void standardjobs() throws Exception {
    FormularStandardIncludes f = director.getFormularStandardIncludes();
    // STEUERGERAETE_RESET starts out not included, so the select-all button must change it.
    assertFalse(f.getTableOptionalJobsModel().getJobInclude("STEUERGERAETE_RESET").booleanValue());
    SgbdBedienung.edt(() -> f.jButtonSelectAllOptionalJobs.doClick());
    speichernUndLaden();
    assertTrue(f.getTableOptionalJobsModel().getJobInclude("STEUERGERAETE_RESET").booleanValue());
    // (?s) lets the dot cross line breaks, and [^>]* keeps the match inside one
    // standard-job-include tag, so use="yes" and cat="optional" must sit on the same element.
    assertTrue(xml().matches("(?s).*<standard-job-include use=\"yes\"[^>]*cat=\"optional\".*"));
  }

  @Test
  public void externeDatenMitIncludeDatei() throws Exception {
    Files.write(sgbd.datei("spez/eigen.b2s").toPath(), "// eigener Job\n".getBytes("UTF-8"));
    FormularUserIncludes f = director.getFormularUserIncludes();
    GenericTable jobs = f.getTableUserJobIncludes();
    // Row 0 is selected first, because the chosen file name is written into column 1 of the
    // selected row.
    SgbdBedienung.edt(() -> jobs.setRowSelectionInterval(0, 0));
    FutureTask<Void> klick = SgbdBedienung.spaeter(() -> f.jButtonChooseUserIncludeJobfile.doClick());
    Dialog_OpenB2SFile dlg = SgbdBedienung.warte(Dialog_OpenB2SFile.class);
    // The file list in the dialog is found by type, and eigen.b2s is selected without scrolling
    // before OK is clicked.
    SgbdBedienung.edt(() -> {
      ((JList) SgbdBedienung.finde(dlg.getContentPane(), JList.class)).setSelectedValue("eigen.b2s", false);
      dlg.buttonOk.doClick();
    });
    SgbdBedienung.fertig(klick);
    SgbdBedienung.edt(() -> {
      jobs.getGenericModel().setValueAt("EIGEN", 0, 2);
      jobs.getGenericModel().setValueAt("KWP2000", 0, 3);
    });
    speichernUndLaden();
    assertEquals("eigen.b2s|EIGEN|KWP2000", zelle(jobs, 0, 1) + "|" + zelle(jobs, 0, 2) + "|" + zelle(jobs, 0, 3));
    // eine Include-Datei fuer mehrere Jobs behaelt beim Speichern alle Jobnamen
    Files.write(sgbd.datei("xml/Test.xml").toPath(),
        xml().replace("<name>EIGEN</name>", "<name>EIGEN</name><name>ZWEI</name>").getBytes("UTF-8"));
    // The file on disk now lists two job names for the include; after loading, column 2 shows them
    // joined by a comma and a space.
    SgbdBedienung.edt(() -> sgbd.mf.loadSgbdXml("Test.xml"));
    assertEquals("EIGEN, ZWEI", zelle(jobs, 0, 2));
    speichernUndLaden();
    // \\s* allows line breaks between the two name elements; the XML text is the failure message.
    assertTrue(xml(), xml().matches("(?s).*<name>EIGEN</name>\\s*<name>ZWEI</name>.*"));
  }

  @Test
  public void standardtabellen() throws Exception {
    GenericTable ort = director.getFormularTables().getFormularTablesFirst("F").getTableOrtTexte();
    SgbdBedienung.edt(() -> {
      // Row 0 gets code and text in columns 1 and 2 before the last row is deleted.
      ort.getGenericModel().setValueAt("0x4711", 0, 1);
      ort.getGenericModel().setValueAt("Testort", 0, 2);
      // "Zeile löschen" auf der letzten (leeren) Zeile
      ort.getGenericModel().deleteRow(ort.getGenericModel().getRowCount() - 1);
    });
    // The deleted trailing row must not disturb saving or the data in row 0.
    speichernUndLaden();
    assertEquals("0x4711|Testort", zelle(ort, 0, 1) + "|" + zelle(ort, 0, 2));
  }

  @Test
  public void sgSpezifischeTabellenNeuUmbenennenLoeschen() throws Exception {
    FormularUserTables f = director.getFormularUserTables();
    SgbdBedienung.edt(() -> {
      // Steps: create TAB_A and fill header row 0 and data row 1, rename it to TAB_B with the name
      // field and commitTableHead, then create TAB_C and delete it again as the current table.
      f.newTable("TAB_A");
      f.getUserTable().getGenericModel().setValueAt("NR", 0, 1);
      f.getUserTable().getGenericModel().setValueAt("TEXT", 0, 2);
      f.getUserTable().getGenericModel().setValueAt("1", 1, 1);
      f.getUserTable().getGenericModel().setValueAt("eins", 1, 2);
      f.jTextFieldName.setText("TAB_B");
      f.commitTableHead();
      f.newTable("TAB_C");
      f.deleteTable();
    });
    speichernUndLaden();
    // After reloading only TAB_B is left, and it is selected with its cells intact.
    assertEquals(1, f.getTablemodelUserTableListe().getRowCount());
    assertEquals("TAB_B", f.getTablemodelUserTableListe().getValueAt(0, 0));
    assertEquals("TAB_B", f.getSelectedTableName());
    assertEquals("NR|TEXT|1|eins", zelle(f.getUserTable(), 0, 1) + "|" + zelle(f.getUserTable(), 0, 2) + "|"
        + zelle(f.getUserTable(), 1, 1) + "|" + zelle(f.getUserTable(), 1, 2));
    // Neither the old name nor the deleted table may remain in the XML.
    assertFalse(xml().contains("TAB_A") || xml().contains("TAB_C"));
  }

  @Test
  public void statusSteuernJobMitTelegrammUndParameter() throws Exception {
    FormularStatusSteuern f = director.getFormularStatusSteuern();
    SgbdBedienung.edt(() -> {
      // m_tfJobName_focusLost is called with null because no real focus change happens; it commits
      // the typed job name before the telegram row and parameter are filled.
      f.buttonAddJob.doClick();
      f.m_tfJobName.setText("STATUS_TEST");
      f.m_tfJobName_focusLost(null);
      f.getTableTelegramme().getGenericModel().setValueAt("Lesen", 0, 1);
      f.getTableTelegramme().getGenericModel().setValueAt("{ 0x22, 0xF1 }", 0, 2);
      f.getTableTelegramme().getGenericModel().setValueAt("1", 0, 3);
      f.getTableTelegramme().getGenericModel().setValueAt("haupt", 0, 4);
      f.buttonAddParameter.doClick();
      f.m_tfParameterName.setText("STAT_WERT");
    });
    speichernUndLaden();
    // The new job is the last row of the jobs table.
    int job = f.getTableJobsModel().getRowCount() - 1;
    assertEquals("STATUS_TEST", f.getTableJobsModel().getValueAt(job, 0));
    // Selecting the job loads its telegrams and parameters into the detail tables.
    SgbdBedienung.edt(() -> f.setSelectedJobIndex(job));
    assertEquals("{ 0x22, 0xF1 }", zelle(f.getTableTelegramme(), 0, 2));
    assertEquals("STAT_WERT", f.getTableParamterModel().getValueAt(0, 0));
  }

  @Test
  public void statusSteuernZeilenZeigenNurIhreJobs() throws Exception {
    FormularStatusSteuern f = director.getFormularStatusSteuern();
    SgbdBedienung.edt(() -> {
      f.buttonAddJob.doClick();
      f.m_tfJobName.setText("ANDERER");
      f.m_tfJobName_focusLost(null);
      f.buttonAddJob.doClick();
      f.m_tfJobName.setText("MEIN_STATUS");
      f.m_tfJobName_focusLost(null);
    });
    // ein Job einer anderen Kategorie (z.B. aus einer fremden XML) steht vor dem Status-Job
    List jobs = director.getSgbd().getJobs().getJob();
    ((Job) jobs.get(jobs.size() - 2)).setCat("dynamisch");
    // The second-to-last model job is ANDERER, now in category "dynamisch"; show rebuilds the
    // list, which then holds only MEIN_STATUS, in row 0.
    SgbdBedienung.edt(() -> {
      director.getMediatorStatusSteuern().show();
      f.setSelectedJobIndex(0);
    });
    assertEquals(1, f.getTableJobsModel().getRowCount());
    assertEquals("MEIN_STATUS", f.m_tfJobName.getText());
    // Deleting row 0 must remove MEIN_STATUS and not the model job in front of it, so ANDERER
    // becomes the last model job.
    SgbdBedienung.edt(() -> f.buttonDelJob.doClick());
    assertEquals("ANDERER", ((Job) jobs.get(jobs.size() - 1)).getName().getContent());
  }
}
