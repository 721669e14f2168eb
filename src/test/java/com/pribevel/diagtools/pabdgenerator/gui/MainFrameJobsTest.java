/*
 * Drives the PABD generator's MainFrame the way DiagFrameworkFrame embeds it. start builds the
 * frame on the event thread with its sample, XML, IPS and zip directories in a temporary folder,
 * and hands it a host JFrame, a scroll pane and status labels before continueApplication. The
 * helpers click toolbar and form buttons, wait for the dialogs that open, fill them in and mostly
 * pair each click with done before the files in the temporary folders are checked. tearDown
 * disposes all windows; tests that simulate a restart call tearDown and then start, which sets the
 * directory properties again.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import static com.pribevel.diagtools.pabdgenerator.gui.PabdBot.*;
import static org.junit.Assert.*;

import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.gui.DialogProtocol;
import com.pribevel.diagtools.sgbdgenerator.gui.DialogZipProtocol;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Die Jobs des PABD-Generators, bedient ueber Symbolleiste, Menues und Dialoge des MainFrame,
 * so wie DiagFrameworkFrame ihn einbettet. Alle Verzeichnisse liegen in einem Temp-Ordner.
 */
public class MainFrameJobsTest {
  /**
   * A relative path; setUp copies this file into the temporary sample directory.
   */
  static final File MUSTER = new File("daten/muster-pabd/Muster_PABD.xml");

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  MainFrame mf;
  JFrame host;
  JScrollPane pane;
  File musterDir, xmlDir, ipsDir, zipDir;

  @Before
  public void setUp() throws Exception {
    // Arbeitsverzeichnis vorhanden: kein Optionsdialog wie beim ersten Start
    new File(System.getProperty("user.home"), "XBD-Generator").mkdirs();
    musterDir = tmp.newFolder("muster");
    xmlDir = tmp.newFolder("xml");
    ipsDir = tmp.newFolder("ips");
    zipDir = tmp.newFolder("zip");
    // With the sample copied, Dialog_NewPabd lists it and preselects it, as newPabd asserts.
    Files.copy(MUSTER.toPath(), new File(musterDir, MUSTER.getName()).toPath());
    start();
  }

  /** Baut den Modus auf wie DiagFrameworkFrame.setMode */
  void start() throws Exception {
    edt(() -> {
      mf = new MainFrame();
      mf.setProperty("Option.MusterPabdPath", musterDir.getPath());
      mf.setProperty("Option.XmlPabdPath", xmlDir.getPath());
      mf.setProperty("Option.IpsPabdPath", ipsDir.getPath());
      mf.setProperty("Option.ZipPath", zipDir.getPath());
      // An empty value is not MAIL_ENABLED, so zip jobs end without the mail dialog unless a test
      // sets it.
      mf.setProperty("Option.MailVersenden", "");
      host = new JFrame();
      pane = new JScrollPane();
      host.getContentPane().add(pane);
      host.setSize(1000, 700);
      // These setters give the frame what DiagFrameworkFrame would supply; continueApplication
      // comes last, after all of them.
      mf.setDiagFrameworkFrame(host);
      mf.setDiagFrameworkScrollPane(pane);
      mf.setDiagFrameworkStatusLabel1(new JLabel());
      mf.setDiagFrameworkStatusLabel2(new JLabel());
      mf.setDiagFrameworkStatusLabel3(new JLabel());
      mf.setDiagFrameworkStatusLabel4(new JLabel());
      mf.setDiagFrameworkReferenzModusLabel(new JLabel());
      mf.continueApplication();
    });
  }

  @After
  public void tearDown() throws Exception {
    edt(() -> {
      // Disposes every window, including the host and any dialog a failed test left open, so the
      // next start begins without leftovers.
      for (Window w : Window.getWindows())
        w.dispose();
    });
  }

  Formular shown() throws Exception {
    // The form is whatever view the scroll pane holds; the cast fails if that view is not a
    // Formular.
    return edt(() -> (Formular) pane.getViewport().getView());
  }

  DialogDirector director() throws Exception {
    return edt(() -> ((Formular) pane.getViewport().getView()).getDirector());
  }

  /** Neue PABD aus der Muster-PABD (Symbolleiste "Neue PABD") */
  void newPabd(String name) throws Exception {
    FutureTask<Void> t = click(mf.toolbarButtonNew);
    // The click's FutureTask is kept and handed to done only after the dialog has been filled in.
    Dialog_NewPabd dlg = await(Dialog_NewPabd.class);
    edt(() -> {
      assertEquals(MUSTER.getName(), dlg.getSelectedMusterPabd());
      dlg.m_tfFileName.setText(name);
      dlg.buttonOk.doClick();
    });
    done(t);
  }

  /** Formular Kopfdaten anzeigen */
  FormularHead head() throws Exception {
    done(click(mf.formbarButton1));
    return (FormularHead) shown();
  }

  /** Kopfdaten: Steuergeraetefamilie eintragen */
  void setFamily(String family) throws Exception {
    FormularHead head = head();
    edt(() -> head.jTextFieldSgfamily.setText(family));
  }

  /** Parameter: Wert in der Zeile des Parameters eintragen (Textfeld) bzw. auswaehlen (Liste) */
  void setParameter(String name, String value) throws Exception {
    // Column 0 holds the parameter name and column 2 its value; the loop needs the name to be
    // present in the table.
    done(click(mf.formbarButton3));
    FormularParameter form = (FormularParameter) shown();
    edt(() -> {
      JTable table = form.getTableParameter();
      int row = 0;
      while (!table.getValueAt(row, 0).equals(name)) row++;
      // Editing column 2 yields either a combo box or a text field as the editor.
      assertTrue(table.editCellAt(row, 2));
      java.awt.Component c = table.getEditorComponent();
      if (c instanceof javax.swing.JComboBox) {
        TableEditorParameter editor = form.getTableEditorParameter();
        javax.swing.JComboBox values = editor.comboValues;
        // Finds the index whose item in comboValues equals value and selects the same index in the
        // editor component, so both must hold their items in the same order.
        for (int i = 0; i < values.getItemCount(); i++)
          if (values.getItemAt(i).equals(value))
            ((javax.swing.JComboBox) c).setSelectedIndex(i);
      } else {
        ((javax.swing.JTextField) c).setText(value);
        // Stops editing so the typed text reaches the table model.
        table.getCellEditor().stopCellEditing();
      }
    });
  }

  /** PABD generieren; liefert den Text des Protokolldialogs */
  String generate() throws Exception {
    FutureTask<Void> t = click(mf.toolbarButtonGenerate);
    DialogGenerateProtocol dlg = await(DialogGenerateProtocol.class);
    // The text is read before the dialog is closed.
    String text = edt(() -> find(dlg.getContentPane(), JTextArea.class).getText());
    close(dlg);
    done(t);
    return text;
  }

  /** Zip (Symbolleiste); liefert den Text des Zip-Protokolls */
  String zip() throws Exception {
    FutureTask<Void> t = click(mf.toolbarButtonZip);
    DialogZipProtocol dlg = await(DialogZipProtocol.class);
    String text = edt(() -> find(dlg.getContentPane(), JTextArea.class).getText());
    close(dlg);
    // With mail enabled, the job goes on to the mail dialog after the protocol, so waiting for it
    // is left to the caller.
    if (!mf.getProperty("Option.MailVersenden").equals("MAIL_ENABLED"))
      done(t);
    return text;
  }

  /** Oeffnen-Dialog (PABD oder Zip): Datei auswaehlen und bestaetigen */
  static void choose(Dialog_OpenFile dlg, String name) throws Exception {
    edt(() -> {
      // false skips scrolling; the assertion confirms that the dialog reports the chosen entry.
      dlg.m_lFiles.setSelectedValue(name, false);
      assertEquals(name, dlg.getSelectedFilename());
      dlg.buttonOk.doClick();
    });
  }

  @Test
  public void neuePabdAusMuster() throws Exception {
    newPabd("Motor");
    DialogDirector d = director();
    // The new PABD lands in the XML directory as the given name plus .xml.
    assertEquals(new File(xmlDir, "Motor.xml").getPath(), d.getPabdFile().getPath());
    assertEquals(MUSTER.getName(), d.getPabd().getMusterPabdName());
    // entsperrt: Kopfdaten editierbar, Knopf bietet "Sperren"
    assertTrue(head().jTextFieldSgfamily.isEditable());
    assertEquals("Sperren", mf.toolbarButtonLock.getText());
  }

  @Test
  public void generierenSchreibtIps() throws Exception {
    newPabd("Motor");
    setFamily("MOTOR_1");
    setParameter("SG_ADRESSE", "0x40");
    setParameter("SG_AUTHENTISIERUNG", "Einfach");
    String protokoll = generate();
    assertTrue(protokoll, protokoll.contains("Generierung der PABD war erfolgreich"));
    String ips = new String(Files.readAllBytes(new File(ipsDir, "Motor.ips").toPath()), "UTF-8");
    assertTrue(ips, ips.contains("string SGFamilie = \"MOTOR_1\";"));
    assertTrue(ips, ips.contains("string SG_ADRESSE = \"0x40\";"));
    assertTrue(ips, ips.contains("string SG_AUTHENTISIERUNG = \"Einfach\";"));
    // This test never sets WARTEZEIT, so the 100 comes from the sample;
    // advancedParameterNurImAdvancedModus changes it to 250.
    assertTrue(ips, ips.contains("int WARTEZEIT = 100;"));
    assertTrue(ips.trim().endsWith("// -- EOF --"));
    // On success, no .err file is written.
    assertFalse(new File(ipsDir, "Motor.ips.err").exists());
  }

  @Test
  public void generierenOhneWertGibtErr() throws Exception {
    newPabd("Motor");
    setFamily("MOTOR_1");
    setParameter("SG_ADRESSE", "0x40");
    // The second call clears the value set just before it.
    setParameter("SG_ADRESSE", "");
    String protokoll = generate();
    assertTrue(protokoll, protokoll.contains("Fehler: Konstante SG_ADRESSE hat keinen Wert"));
    // A failed generation leaves Motor.ips.err and no Motor.ips.
    assertTrue(new File(ipsDir, "Motor.ips.err").exists());
    assertFalse(new File(ipsDir, "Motor.ips").exists());
  }

  @Test
  public void generierenInFehlendenIpsOrdnerZeigtProtokoll() throws Exception {
    newPabd("Motor");
    // Points the IPS directory at a folder that does not exist; the job must report the abort
    // without creating the folder.
    mf.setProperty("Option.IpsPabdPath", new File(tmp.getRoot(), "fehlt").getPath());
    assertTrue(generate().contains("Generierung abgebrochen."));
    assertFalse(new File(tmp.getRoot(), "fehlt").exists());
  }

  @Test
  public void speichernUndOeffnen() throws Exception {
    newPabd("Motor");
    setFamily("MOTOR_1");
    setParameter("SG_ADRESSE", "0x40");
    done(click(mf.toolbarButtonSave));
    assertTrue(new File(xmlDir, "Motor.xml").isFile());
    // After saving, the lock button offers Entsperren, so saving also locks the PABD.
    assertEquals("Entsperren", mf.toolbarButtonLock.getText());

    // neu starten und die gespeicherte PABD oeffnen
    tearDown();
    start();
    FutureTask<Void> t = click(mf.toolbarButtonLoad);
    choose(await(Dialog_OpenPabd.class), "Motor.xml");
    done(t);
    DialogDirector d = director();
    assertEquals(new File(xmlDir, "Motor.xml").getPath(), d.getPabdFile().getPath());
    assertEquals("MOTOR_1", head().getSgfamily());
    done(click(mf.formbarButton3));
    JTable table = ((FormularParameter) shown()).getTableParameter();
    boolean found = false;
    for (int row = 0; row < table.getRowCount(); row++)
      if (table.getValueAt(row, 0).equals("SG_ADRESSE"))
        found = table.getValueAt(row, 2).toString().equals("0x40");
    assertTrue(found);
  }

  @Test
  public void fehlgeschlagenesOeffnenUndModuswechsel() throws Exception {
    newPabd("Motor");
    // This file is not XML at all, so loading it must fail.
    Files.write(new File(xmlDir, "kaputt.xml").toPath(), "kaputt".getBytes("UTF-8"));
    FutureTask<Void> t = click(mf.toolbarButtonLoad);
    // A message appears before the open dialog and is answered with Nein.
    awaitMessage("Nein");
    choose(await(Dialog_OpenPabd.class), "kaputt.xml");
    assertTrue(awaitMessage().contains("konnte nicht geladen werden"));
    done(t);
    // zurueck in den Modus wie DiagFrameworkFrame.setMode: keine Ausnahme in der Statuszeile
    edt(() -> mf.continueApplication());
  }

  @Test
  public void speichernUnterFuerUnbekannt() throws Exception {
    newPabd("unbekannt");
    // "unbekannt" wird nicht gespeichert, sondern fuehrt zu "Speichern unter"
    FutureTask<Void> t = click(mf.toolbarButtonSave);
    Dialog_OpenPabd dlg = await(Dialog_OpenPabd.class);
    edt(() -> {
      dlg.m_tfFileName.setText("Getriebe");
      dlg.buttonOk.doClick();
    });
    done(t);
    // Nothing is written under unbekannt; the file takes the name typed in the dialog.
    assertFalse(new File(xmlDir, "unbekannt.xml").exists());
    assertTrue(new File(xmlDir, "Getriebe.xml").isFile());
    // der Name ohne Endung bekommt .xml, damit die Generierung Getriebe.ips schreibt
    assertEquals("Getriebe.xml", director().getPabdFile().getName());
  }

  @Test
  public void zipUndUnzip() throws Exception {
    newPabd("Motor");
    setFamily("MOTOR_1");
    setParameter("SG_ADRESSE", "0x40");
    generate();
    String protokoll = zip();
    // The zip protocol ends with Ok. followed by the platform line separator.
    assertTrue(protokoll, protokoll.endsWith("Ok." + System.lineSeparator()));
    File zipFile = new File(zipDir, "Motor.zip");
    try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(zipFile)) {
      // Each zip entry carries a comment naming its kind, XML or IPS.
      assertEquals("XML", z.getEntry("Motor.xml").getComment());
      assertEquals("IPS", z.getEntry("Motor.ips").getComment());
    }
    File xml = new File(xmlDir, "Motor.xml");
    byte[] saved = Files.readAllBytes(xml.toPath());
    // The XML file is deleted so that unzip has to restore it; its bytes are then compared with
    // the saved copy.
    assertTrue(xml.delete());

    FutureTask<Void> t = click(mf.toolbarButtonUnzip);
    choose(await(Dialog_OpenFile.class), "Motor.zip");
    DialogZipProtocol dlg = await(DialogZipProtocol.class);
    close(dlg);
    done(t);
    assertArrayEquals(saved, Files.readAllBytes(xml.toPath()));
    // After unzip, the director points at the restored file.
    assertEquals(xml.getPath(), director().getPabdFile().getPath());
    assertEquals("MOTOR_1", head().getSgfamily());
  }

  @Test
  public void zipPerMailVersenden() throws Exception {
    com.icegreen.greenmail.util.GreenMail smtp =
        new com.icegreen.greenmail.util.GreenMail(new com.icegreen.greenmail.util.ServerSetup(0, "127.0.0.1", "smtp"));
    smtp.start();
    try {
      System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
      mf.setProperty("Option.MailVersenden", "MAIL_ENABLED");
      mf.setProperty("Option.MailSmtp", "localhost");
      mf.setProperty("Option.MailSender", "pabd@localhost");
      newPabd("Motor");
      setFamily("MOTOR_1");
      setParameter("SG_ADRESSE", "0x40");
      generate();
      FutureTask<Void> t = click(mf.toolbarButtonZip);
      // With mail enabled, the zip protocol is followed by the mail dialog, whose subject is
      // "PABD: " plus the name.
      close(await(DialogZipProtocol.class));
      Dialog_VersendeEmail mail = await(Dialog_VersendeEmail.class);
      edt(() -> {
        assertEquals("PABD: Motor", mail.jTextFieldBetreff.getText());
        mail.jTextFieldEmpfaenger.setText("empfaenger@localhost");
        mail.buttonSenden.doClick();
      });
      done(t);
      // Waits up to 10000 ms for one incoming message.
      assertTrue(smtp.waitForIncomingEmail(10000, 1));
      javax.mail.internet.MimeMessage m = smtp.getReceivedMessages()[0];
      assertEquals("PABD: Motor", m.getSubject());
      // Part 1, the second body part, is the attachment; its bytes must equal the zip file on
      // disk.
      javax.mail.BodyPart anhang = ((javax.mail.Multipart) m.getContent()).getBodyPart(1);
      assertEquals("Motor.zip", anhang.getFileName());
      java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
      anhang.getDataHandler().writeTo(bytes);
      assertArrayEquals(Files.readAllBytes(new File(zipDir, "Motor.zip").toPath()), bytes.toByteArray());
    } finally {
      smtp.stop();
      System.clearProperty("mail.smtp.port");
    }
  }

  @Test
  public void zipMitUnlesbarerDateiBietetKeineMail() throws Exception {
    mf.setProperty("Option.MailVersenden", "MAIL_ENABLED");
    newPabd("Motor");
    done(click(mf.toolbarButtonSave));
    // Creates a directory named Motor.ips where the generated file would be, so zipping cannot
    // read it.
    assertTrue(new File(ipsDir, "Motor.ips").mkdir());
    FutureTask<Void> t = click(mf.toolbarButtonZip);
    close(await(DialogZipProtocol.class));
    // kein Mail-Dialog nach "Fehler beim Schreiben.": der Job endet mit dem Protokoll
    done(t);
  }

  @Test
  public void sperrenUndEntsperren() throws Exception {
    newPabd("Motor");
    // The lock button toggles the state; the menu item Sperren below toggles it back.
    done(click(mf.toolbarButtonLock));
    assertEquals("Entsperren", mf.toolbarButtonLock.getText());
    assertFalse(head().jTextFieldSgfamily.isEditable());
    done(click(mf.formbarButton3));
    // Locking also disables the parameter table.
    assertFalse(((FormularParameter) shown()).getTableParameter().isEnabled());
    done(click(mf.menuItemBearbeitenSperren));
    assertEquals("Sperren", mf.toolbarButtonLock.getText());
    assertTrue(((FormularParameter) shown()).getTableParameter().isEnabled());
  }

  @Test
  public void kopfdatenPruefenDieFamilie() throws Exception {
    newPabd("Motor");
    FormularHead head = head();
    CheckTextField family = head.jTextFieldSgfamily;
    assertEquals("Gro\u00dfbuchstaben, Ziffern und _, z.B. MOTOR_1", family.getToolTipText());
    edt(() -> family.setText("motor 1"));
    // Lowercase letters and the space fail the check, which colours the field lightRed.
    assertFalse(family.check());
    assertEquals(com.pribevel.diagtools.pabdgenerator.PabdGeneratorConst.lightRed, family.getBackground());
    edt(() -> family.setText("MOTOR_1"));
    assertTrue(family.check());
    // Schluessel aus der festen Liste, Modulname und Revision aus der Muster-PABD
    edt(() -> head.jComboBoxSchluessel.setSelectedItem("T_SMB"));
    done(click(mf.toolbarButtonSave));
    tearDown();
    start();
    FutureTask<Void> t = click(mf.toolbarButtonLoad);
    choose(await(Dialog_OpenPabd.class), "Motor.xml");
    done(t);
    assertEquals("T_SMB", head().getTestschluessel());
    assertEquals("MUSTER", head().getModulname());
    // The test never sets the values MUSTER and 0.01; they come from the sample PABD.
    assertEquals("0.01", head().getRevision());
  }

  @Test
  public void historieUndErstellungsprozess() throws Exception {
    newPabd("Motor");
    done(click(mf.formbarButton2));
    // A new PABD's history starts with an Ersterstellung entry.
    assertTrue(((FormularHistory) shown()).textHistory.getText().contains("Ersterstellung"));
    done(click(mf.menuItemFormularCodeblock));
    assertTrue(shown() instanceof FormularCodeblock);
  }

  @Test
  public void advancedParameterNurImAdvancedModus() throws Exception {
    // Without the advanced mode, the formbar lacks the fourth button.
    assertFalse(mf.formbar.contains(mf.formbarButton4));
    File props = new File(System.getProperty("user.home"), "XBD-Generator/PabdGenerator.properties");
    // The restart inside try builds a MainFrame that picks up this file; finally deletes it so
    // later tests do not start in advanced mode.
    Files.write(props.toPath(), "Option.AnwenderModus=***ADVANCED***\n".getBytes());
    try {
      tearDown();
      start();
    } finally {
      props.delete();
    }
    assertTrue(mf.formbar.contains(mf.formbarButton4));
    newPabd("Motor");
    done(click(mf.formbarButton4));
    FormularAdvancedParameter form = (FormularAdvancedParameter) shown();
    // The standard parameters stay disabled until they are unlocked and the warning is confirmed.
    assertFalse(form.jTableStandardParameter.isEnabled());
    FutureTask<Void> t = click(form.jButtonLockUnlock);
    Message_FormularAdvanced warnung = await(Message_FormularAdvanced.class);
    edt(() -> warnung.jButtonOk.doClick());
    done(t);
    assertTrue(form.jTableStandardParameter.isEnabled());
    edt(() -> {
      // Row 0, column 2 is set to 250, which replaces WARTEZEIT's 100 in the generated file.
      assertTrue(form.jTableStandardParameter.editCellAt(0, 2));
      ((javax.swing.JTextField) form.jTableStandardParameter.getEditorComponent()).setText("250");
      form.jTableStandardParameter.getCellEditor().stopCellEditing();
    });
    generate();
    String ips = new String(Files.readAllBytes(new File(ipsDir, "Motor.ips").toPath()), "UTF-8");
    assertTrue(ips, ips.contains("int WARTEZEIT = 250;"));
  }

  @Test
  public void musterPabdZuordnenUebernimmtWerte() throws Exception {
    // zweite Muster-PABD mit neuer Version und einem weiteren Parameter
    String muster = new String(Files.readAllBytes(MUSTER.toPath()), "UTF-8");
    // Copies the first standard parameter block together with its closing line, renames
    // SG_AUTHENTISIERUNG in it to SG_NEU and adds it before the closing parameters tag. The sample
    // version becomes 2 and the name becomes Muster_PABD_2.xml.
    int start = muster.indexOf("    <parameter modus=\"standard\">");
    // Adding the length of the closing line plus "\n" assumes that the sample ends its lines with
    // a single newline.
    int end = muster.indexOf("    </parameter>", start) + "    </parameter>\n".length();
    String neu = muster.substring(start, end).replace("SG_AUTHENTISIERUNG", "SG_NEU");
    muster = muster.replace("muster-pabd-version=\"1\" muster-pabd-name=\"Muster_PABD.xml\"",
                            "muster-pabd-version=\"2\" muster-pabd-name=\"Muster_PABD_2.xml\"")
                   .replace("  </parameters>", neu + "  </parameters>");
    Files.write(new File(musterDir, "Muster_PABD_2.xml").toPath(), muster.getBytes("UTF-8"));

    newPabd("Motor");
    setParameter("SG_ADRESSE", "0x40");
    done(click(mf.toolbarButtonSave));
    FutureTask<Void> t = click(mf.menuItemFileMusterPabd);
    Dialog_AssignMusterPabd dlg = await(Dialog_AssignMusterPabd.class);
    edt(() -> {
      assertEquals("Motor.xml", dlg.getFilename());
      dlg.m_cbMusterPabd.setSelectedItem("Muster_PABD_2.xml");
      dlg.buttonOpen.doClick();
    });
    done(t);
    DialogDirector d = director();
    // After the assignment, the PABD records sample version 2.
    assertEquals("2", d.getPabd().getMusterPabdVersion());
    done(click(mf.formbarButton3));
    JTable table = ((FormularParameter) shown()).getTableParameter();
    java.util.Map<Object, String> werte = new java.util.HashMap<Object, String>();
    for (int row = 0; row < table.getRowCount(); row++)
      werte.put(table.getValueAt(row, 0), table.getValueAt(row, 2).toString());
    // The value set under the old sample is kept, and the added parameter shows Keine, the value
    // from the copied block.
    assertEquals("0x40", werte.get("SG_ADRESSE"));
    assertEquals("Keine", werte.get("SG_NEU"));
  }

  @Test
  public void musterPabdUpdateAusZip() throws Exception {
    // A zip with one entry, Muster_PABD_3.xml, holding a copy of the sample; the update must place
    // it unchanged in the sample directory.
    File zip = tmp.newFile("update.zip");
    try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
      out.putNextEntry(new java.util.zip.ZipEntry("Muster_PABD_3.xml"));
      out.write(Files.readAllBytes(MUSTER.toPath()));
    }
    FutureTask<Void> t = click(mf.menuItemExtrasUpdateMusterDateien);
    JDialog chooserDialog = awaitChooser();
    // The file chooser sits inside a dialog, so the test finds it there and approves the zip
    // directly.
    javax.swing.JFileChooser chooser = find(chooserDialog.getContentPane(), javax.swing.JFileChooser.class);
    edt(() -> {
      chooser.setSelectedFile(zip);
      chooser.approveSelection();
    });
    DialogProtocol protokoll = await(DialogProtocol.class);
    String text = edt(() -> find(protokoll.getContentPane(), JTextArea.class).getText());
    close(protokoll);
    done(t);
    assertTrue(text, text.contains("Ok."));
    assertArrayEquals(Files.readAllBytes(MUSTER.toPath()),
                      Files.readAllBytes(new File(musterDir, "Muster_PABD_3.xml").toPath()));
  }

  /**
   * Polls every 50 ms, for up to 20 s, for a showing dialog that contains a JFileChooser.
   */
  static JDialog awaitChooser() throws Exception {
    long end = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing()
            && find(((JDialog) w).getContentPane(), javax.swing.JFileChooser.class) != null)
          return (JDialog) w;
      Thread.sleep(50);
    }
    throw new AssertionError("keine Dateiauswahl");
  }

  @Test
  public void optionenUndBeendenSpeichernEinstellungen() throws Exception {
    File props = new File(System.getProperty("user.home"), "XBD-Generator/PabdGenerator.properties");
    File andereXml = tmp.newFolder("andere");
    try {
      FutureTask<Void> t = click(mf.menuItemExtrasOptions);
      MainFrame_Optiondialog dlg = await(MainFrame_Optiondialog.class);
      edt(() -> {
        // Index 1 of this dialog's path fields holds the XML directory.
        assertEquals(xmlDir.getPath(), dlg.m_tfPaths[1].getText());
        dlg.m_tfPaths[1].setText(andereXml.getPath());
        dlg.m_cbMailVersenden.setSelected(true);
        dlg.buttonOk.doClick();
      });
      done(t);
      assertEquals(andereXml.getPath(), mf.getProperty("Option.XmlPabdPath"));
      assertEquals("MAIL_ENABLED", mf.getProperty("Option.MailVersenden"));

      // Beenden mit geaenderter PABD fragt nach dem Speichern
      newPabd("Motor");
      // Queued with invokeLater so this thread stays free to answer the save question with Ja; the
      // result is then read with a 20 s limit.
      FutureTask<Boolean> exit = new FutureTask<Boolean>(() -> mf.finishApplication());
      javax.swing.SwingUtilities.invokeLater(exit);
      assertTrue(awaitMessage("Ja").contains("Motor.xml"));
      assertTrue(exit.get(20, java.util.concurrent.TimeUnit.SECONDS));
      // The PABD is saved into the XML directory chosen in the options.
      assertTrue(new File(andereXml, "Motor.xml").isFile());

      // die Einstellungen gelten beim naechsten Start
      tearDown();
      // A new MainFrame without start, so the XML path can only come from the saved properties
      // file.
      edt(() -> { mf = new MainFrame(); });
      assertEquals(andereXml.getPath(), mf.getProperty("Option.XmlPabdPath"));
    } finally {
      // Deletes the saved properties so later tests start from the defaults.
      props.delete();
    }
  }

  @Test
  public void hilfeZeigtDieSeiteImHilfemodus() throws Exception {
    // der Hilfemodus, wie DiagFrameworkFrame ihn einbindet
    JScrollPane hilfePane = new JScrollPane();
    edt(() -> {
      // Builds the help mode into its own pane on the same host and links it to the frame with
      // setHelpSystem.
      com.pribevel.diagtools.helpsystem.gui.MainFrame h = new com.pribevel.diagtools.helpsystem.gui.MainFrame();
      h.setDiagFrameworkFrame(host);
      h.setDiagFrameworkScrollPane(hilfePane);
      h.continueApplication();
      mf.setHelpSystem(h);
    });
    javax.help.JHelpContentViewer viewer = edt(() -> find(hilfePane, javax.help.JHelpContentViewer.class));
    done(click(mf.menuItemHelpShowHelp));
    assertTrue(viewer.getCurrentURL().toString(), viewer.getCurrentURL().toString().endsWith("pabdhilfe/html/index.html"));
    // F1: Seite des angezeigten Formulars; jede Hilfe-ID des Modus ist im Hilfeset bekannt
    done(click(mf.formbarButton3));
    // With the parameter form shown, context help opens that form's page.
    edt(() -> mf.showContextHelp(null));
    assertTrue(viewer.getCurrentURL().toString().endsWith("pabdhilfe/html/FormularParameter.html"));
    // Loads the PABD helpset by name and checks each toolbar help ID against its map.
    javax.help.HelpSet hs = new javax.help.HelpSet(null, javax.help.HelpSet.findHelpSet(null, "PabdGenerator_HelpSet.hs"));
    for (Object o : mf.toolbar) {
      String id = javax.help.CSH.getHelpIDString((javax.swing.JComponent) o);
      if (id != null) assertTrue(id, hs.getLocalMap().isValidID(id, hs));
    }
  }
}
