/*
 * Runs the main frame's file actions through stateMachineExecute, as these tests use the codes: 1
 * new (inside neueSgbd), 2 open, 3 unlock, 4 save, 5 save as and 10 assign Muster. Actions that
 * show a modal dialog are started with spaeter, answered through warte, edt or meldung, and
 * awaited with fertig; the others run through aktion. Results are checked on disk (the XML and its
 * .lock file beside it), in the recent-file entries of the File menu and in the enabled state of
 * menu items and buttons. One test restarts on the same folder with optionen=false to load the
 * saved file from the recent list.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import javax.swing.JList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Dateijobs des SGBD-Generators, gestartet wie vom Rahmenprogramm: Neue SGBD aus der
 * Muster-SGBD, Speichern, Neustart und Laden aus der Liste der zuletzt geoeffneten Dateien,
 * Oeffnen, Entsperren, Speichern unter, Muster-SGBD zuordnen, Beenden mit Sicherungsfrage.
 */
public class MainFrameSgbdEditTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * null until a test creates it, which is why schliessen checks before disposing.
   */
  SgbdBedienung sgbd;

  @After
  public void schliessen() throws Exception {
    if (sgbd != null) sgbd.beenden();
  }

  /**
   * Reads the file from disk on each call, so assertions see what the last save wrote, not the
   * model.
   */
  private String xml(String name) throws Exception {
    return new String(Files.readAllBytes(sgbd.datei("xml/" + name).toPath()), "UTF-8");
  }

  @Test
  public void neuAusMusterSpeichernUndNachNeustartAusRecentListeLaden() throws Exception {
    sgbd = new SgbdBedienung(tmp.getRoot(), true);
    sgbd.neueSgbd("Motor");
    // A new SGBD is bound to xml/<name>.xml and locked, and its ECU name comes from the Muster
    // ("MUSTER"), not from the file name.
    assertEquals(sgbd.datei("xml/Motor.xml").getAbsolutePath(), sgbd.mf.getDirector().getSgbdFile().getAbsolutePath());
    assertTrue("Sperrdatei", sgbd.datei("xml/Motor.xml.lock").exists());
    assertEquals("MUSTER", sgbd.mf.getDirector().getFormularHead().getEcuName());

    // The ECU field is edited on the EDT and action 4 saves it; the saved file must name its
    // Muster, and the lock must be gone after saving.
    SgbdBedienung.edt(() -> sgbd.mf.getDirector().getFormularHead().jTextFieldEcu.setText("MOTOR"));
    sgbd.aktion(4);
    assertTrue(xml("Motor.xml").contains("<ecu>MOTOR</ecu>"));
    assertTrue(xml("Motor.xml").contains("muster-sgbd-name=\"Muster_SGBD.xml\""));
    assertFalse("Sperre nach dem Speichern frei", sgbd.datei("xml/Motor.xml.lock").exists());
    assertTrue(SgbdBedienung.edt(() -> sgbd.mf.finishApplication()));
    sgbd.beenden();

    // Neustart: Einstellungen und Liste der zuletzt geoeffneten Dateien kommen aus der Datei
    sgbd = new SgbdBedienung(tmp.getRoot(), false);
    // recentEintrag matches a File menu item whose text ends in " Motor.xml", so the entry is
    // found whatever its number is.
    assertNotNull("Recent-Eintrag", sgbd.recentEintrag("Motor.xml"));
    SgbdBedienung.edt(() -> sgbd.recentEintrag("Motor.xml").doClick());
    assertEquals("MOTOR", sgbd.mf.getDirector().getFormularHead().getEcuName());
    // A file loaded from the recent list is locked for editing: the edit button is enabled and
    // Save is disabled until it is unlocked.
    assertTrue("geladen, gesperrt", sgbd.mf.toolbarButtonEdit.isEnabled() && !sgbd.mf.menuItemFileSave.isEnabled());
  }

  @Test
  public void fehlgeschlagenesSpeichernBehaeltSperreUndAenderungen() throws Exception {
    sgbd = new SgbdBedienung(tmp.getRoot(), true);
    sgbd.neueSgbd("Motor");
    // A directory with the XML's name makes writing the file fail.
    assertTrue(sgbd.datei("xml/Motor.xml").mkdir());
    FutureTask<Void> job = SgbdBedienung.spaeter(() -> sgbd.mf.stateMachineExecute(4));
    // Saving shows an error message; meldung clicks its "Schliessen" button so the queued action
    // can finish.
    assertTrue(SgbdBedienung.meldung("Schliessen").contains("Fehler beim Schreiben"));
    SgbdBedienung.fertig(job);
    assertTrue("Sperre bleibt", sgbd.datei("xml/Motor.xml.lock").exists());
    assertTrue("weiter speicherbar", sgbd.mf.menuItemFileSave.isEnabled());
    // A failed save also adds no recent-file entry.
    assertEquals(null, sgbd.recentEintrag("Motor.xml"));
  }

  @Test
  public void oeffnenEntsperrenUndSpeichernUnter() throws Exception {
    sgbd = new SgbdBedienung(tmp.getRoot(), true);
    // A copy of the Muster gives the open dialog an existing file to list.
    Files.copy(sgbd.datei("muster/Muster_SGBD.xml").toPath(), sgbd.datei("xml/Alt.xml").toPath());

    FutureTask<Void> job = SgbdBedienung.spaeter(() -> sgbd.mf.stateMachineExecute(2));
    Dialog_OpenSgbd auf = SgbdBedienung.warte(Dialog_OpenSgbd.class);
    // The file list is found by type; setSelectedValue with false selects Alt.xml without
    // scrolling.
    SgbdBedienung.edt(() -> {
      ((JList) SgbdBedienung.finde(auf.getContentPane(), JList.class)).setSelectedValue("Alt.xml", false);
      auf.buttonOk.doClick();
    });
    SgbdBedienung.fertig(job);
    assertEquals("Alt.xml", sgbd.mf.getDirector().getSgbdFile().getName());

    // Action 3 unlocks: it creates the lock file and enables Save.
    sgbd.aktion(3);
    assertTrue("entsperrt", sgbd.datei("xml/Alt.xml.lock").exists());
    assertTrue(sgbd.mf.menuItemFileSave.isEnabled());

    job = SgbdBedienung.spaeter(() -> sgbd.mf.stateMachineExecute(5));
    Dialog_OpenSgbd unter = SgbdBedienung.warte(Dialog_OpenSgbd.class);
    SgbdBedienung.edt(() -> {
      // The name is entered without an extension; the checks below expect Neu.xml.
      unter.m_tfFileName.setText("Neu");
      unter.buttonOk.doClick();
    });
    SgbdBedienung.fertig(job);
    assertTrue("Endung .xml ergaenzt", sgbd.datei("xml/Neu.xml").isFile());
    assertEquals("Neu.xml", sgbd.mf.getDirector().getSgbdFile().getName());
    // Save as releases the lock on the file it came from.
    assertFalse(sgbd.datei("xml/Alt.xml.lock").exists());
  }

  @Test
  public void musterZuordnenUndBeendenMitSicherungsfrage() throws Exception {
    sgbd = new SgbdBedienung(tmp.getRoot(), true);
    String muster = new String(Files.readAllBytes(sgbd.datei("muster/Muster_SGBD.xml").toPath()), "UTF-8");
    // Muster_V2 is the Muster with new name and version attributes; the search text must match the
    // attribute order of the shipped Muster exactly, or the copy keeps the old values.
    Files.write(sgbd.datei("muster/Muster_V2.xml").toPath(), muster.replace("muster-sgbd-name=\"Muster_SGBD.xml\" muster-sgbd-version=\"1\"",
        "muster-sgbd-name=\"Muster_V2.xml\" muster-sgbd-version=\"2\"").getBytes("UTF-8"));
    sgbd.neueSgbd("Getriebe");
    // Saving removes the lock (see the first test) and unlocking takes it again, so the Muster is
    // assigned to an editable file.
    sgbd.aktion(4);
    sgbd.aktion(3);

    FutureTask<Void> job = SgbdBedienung.spaeter(() -> sgbd.mf.stateMachineExecute(10));
    Dialog_AssignMusterSgbd dlg = SgbdBedienung.warte(Dialog_AssignMusterSgbd.class);
    SgbdBedienung.edt(() -> {
      dlg.m_cbMusterSgbd.setSelectedItem("Muster_V2.xml");
      dlg.buttonOpen.doClick();
    });
    SgbdBedienung.fertig(job);
    // An unsaved change, so finishing the application has to ask whether to save.
    SgbdBedienung.edt(() -> sgbd.mf.getDirector().getFormularHead().jTextFieldEcu.setText("GETRIEBE"));

    // finishApplication shows a modal question, so it is queued with invokeLater while meldung
    // answers "Ja"; the later ende.get() has no timeout.
    FutureTask<Boolean> ende = new FutureTask<Boolean>(() -> sgbd.mf.finishApplication());
    javax.swing.SwingUtilities.invokeLater(ende);
    assertTrue(SgbdBedienung.meldung("Ja").contains("Änderungen speichern"));
    assertTrue(ende.get());
    // Answering yes saves both the new Muster reference and the edited ECU, and releases the lock.
    assertTrue(xml("Getriebe.xml").contains("muster-sgbd-name=\"Muster_V2.xml\" muster-sgbd-version=\"2\""));
    assertTrue(xml("Getriebe.xml").contains("<ecu>GETRIEBE</ecu>"));
    assertFalse(sgbd.datei("xml/Getriebe.xml.lock").exists());
  }
}
