/*
 * Drives the options dialog and the install notes through SgbdBedienung: the menu click is queued
 * on the EDT with spaeter because it opens a modal dialog, warte polls until that dialog shows,
 * edits run on the EDT with edt, and fertig waits up to 30 s for the menu action to return. The
 * options test then restarts with optionen=false on the same folder, so the values read back come
 * only from the settings stored by the first instance. The field sgbd is reassigned on restart,
 * and schliessen disposes whichever instance is current.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Extras > Optionen (jeder Schluessel wird geaendert und bleibt ueber einen Neustart erhalten)
 * und Hilfe > Install-Notes.
 */
public class MainFrameExtrasFormTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  SgbdBedienung sgbd;

  @After
  public void schliessen() throws Exception {
    sgbd.beenden();
  }

  @Test
  public void optionenAendernUndNachNeustartBehalten() throws Exception {
    // optionen=true creates the data folders, copies the Muster and points the path options at
    // them, so every value set below is a change.
    sgbd = new SgbdBedienung(tmp.getRoot(), true);
    FutureTask<Void> menue = SgbdBedienung.spaeter(() -> sgbd.mf.menuItemExtrasOptions.doClick());
    MainFrame_Optiondialog dlg = SgbdBedienung.warte(MainFrame_Optiondialog.class);
    SgbdBedienung.edt(() -> {
      // Field i gets root/p<i>; the check after restart pairs PATH_KEYS[i] with p<i>, so both
      // arrays must keep the same order.
      for (int i = 0; i < dlg.m_tfPaths.length; i++) dlg.m_tfPaths[i].setText(sgbd.datei("p" + i).getPath());
      // Only z0 and z1 are checked later, as Option.ZipPath and Option.ImanLogPath.
      for (int i = 0; i < dlg.m_tfPackPaths.length; i++) dlg.m_tfPackPaths[i].setText(sgbd.datei("z" + i).getPath());
      dlg.m_cbMailVersenden.setSelected(true);
      dlg.m_tfMailSmtp.setText("mail.local");
      dlg.m_tfMailSender.setText("ich@local");
      dlg.m_tfMailEmpfaenger.setText("du@local");
      dlg.m_cbBasisSprache.setSelectedItem("metrisches Englisch");
      dlg.m_tfEditor.setText("/usr/bin/view");
      dlg.m_tfAnwenderModus.setText("***BMW_REFERENZ***");
      // OK is clicked in the same EDT task; this closes the modal dialog and lets the queued menu
      // click finish, which fertig waits for.
      dlg.buttonOk.doClick();
    });
    SgbdBedienung.fertig(menue);
    // finishApplication must return true before this instance is disposed and the restart reads
    // the settings back.
    assertTrue(SgbdBedienung.edt(() -> sgbd.mf.finishApplication()));
    sgbd.beenden();

    // optionen=false leaves the stored settings alone, so nothing is reset before the checks.
    sgbd = new SgbdBedienung(tmp.getRoot(), false);
    MainFrame mf = sgbd.mf;
    // The key is the assertion message, so a failing path names its option.
    for (int i = 0; i < MainFrame_Optiondialog.PATH_KEYS.length; i++)
      assertEquals(MainFrame_Optiondialog.PATH_KEYS[i], sgbd.datei("p" + i).getPath(), mf.getProperty(MainFrame_Optiondialog.PATH_KEYS[i]));
    assertEquals(sgbd.datei("z0").getPath(), mf.getProperty("Option.ZipPath"));
    assertEquals(sgbd.datei("z1").getPath(), mf.getProperty("Option.ImanLogPath"));
    // The selected checkbox is stored as MAIL_ENABLED; joining the four values with | checks them
    // in one assertion.
    assertEquals("MAIL_ENABLED|mail.local|ich@local|du@local", mf.getProperty("Option.MailVersenden") + "|" + mf.getProperty("Option.MailSmtp")
        + "|" + mf.getProperty("Option.MailSender") + "|" + mf.getProperty("Option.MailDefaultEmpfaenger"));
    assertEquals("metrisches Englisch|/usr/bin/view|***BMW_REFERENZ***", mf.getProperty("Option.BasisSprache") + "|"
        + mf.getProperty("Option.Editorpfad") + "|" + mf.getProperty("Option.AnwenderModus"));
  }

  @Test
  public void installNotesZeigenHinweise() throws Exception {
    sgbd = new SgbdBedienung(tmp.getRoot(), true);
    FutureTask<Void> menue = SgbdBedienung.spaeter(() -> sgbd.mf.menuHelpInstallNotes.doClick());
    DialogProtocol notes = SgbdBedienung.warte(DialogProtocol.class);
    assertTrue(SgbdBedienung.edt(() -> notes.jTextArea1.getText()).contains("Installationshinweise"));
    // Disposing the notes dialog lets the queued menu click return; otherwise fertig would time
    // out after 30 s.
    SgbdBedienung.edt(() -> notes.dispose());
    SgbdBedienung.fertig(menue);
  }
}
