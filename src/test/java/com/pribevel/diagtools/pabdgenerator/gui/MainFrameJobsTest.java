package com.pribevel.diagtools.pabdgenerator.gui;

import static com.pribevel.diagtools.pabdgenerator.gui.PabdBot.*;
import static org.junit.Assert.*;

import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.FutureTask;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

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
      mf.setProperty("Option.MailVersenden", "");
      host = new JFrame();
      pane = new JScrollPane();
      host.getContentPane().add(pane);
      host.setSize(1000, 700);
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
      for (Window w : Window.getWindows())
        w.dispose();
    });
  }

  Formular shown() throws Exception {
    return edt(() -> (Formular) pane.getViewport().getView());
  }

  DialogDirector director() throws Exception {
    return edt(() -> ((Formular) pane.getViewport().getView()).getDirector());
  }

  /** Neue PABD aus der Muster-PABD (Symbolleiste "Neue PABD") */
  void newPabd(String name) throws Exception {
    FutureTask<Void> t = click(mf.toolbarButtonNew);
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
    done(click(mf.formbarButton3));
    FormularParameter form = (FormularParameter) shown();
    edt(() -> {
      JTable table = form.getTableParameter();
      int row = 0;
      while (!table.getValueAt(row, 0).equals(name)) row++;
      assertTrue(table.editCellAt(row, 2));
      java.awt.Component c = table.getEditorComponent();
      if (c instanceof javax.swing.JComboBox) {
        TableEditorParameter editor = form.getTableEditorParameter();
        javax.swing.JComboBox values = editor.comboValues;
        for (int i = 0; i < values.getItemCount(); i++)
          if (values.getItemAt(i).equals(value))
            ((javax.swing.JComboBox) c).setSelectedIndex(i);
      } else {
        ((javax.swing.JTextField) c).setText(value);
        table.getCellEditor().stopCellEditing();
      }
    });
  }

  /** PABD generieren; liefert den Text des Protokolldialogs */
  String generate() throws Exception {
    FutureTask<Void> t = click(mf.toolbarButtonGenerate);
    DialogGenerateProtocol dlg = await(DialogGenerateProtocol.class);
    String text = edt(() -> dlg.jTextArea1.getText());
    close(dlg);
    done(t);
    return text;
  }

  /** Zip (Symbolleiste); liefert den Text des Zip-Protokolls */
  String zip() throws Exception {
    FutureTask<Void> t = click(mf.toolbarButtonZip);
    DialogZipProtocol dlg = await(DialogZipProtocol.class);
    String text = edt(() -> dlg.jTextArea1.getText());
    close(dlg);
    if (!mf.getProperty("Option.MailVersenden").equals("MAIL_ENABLED"))
      done(t);
    return text;
  }

  /** Oeffnen-Dialog (PABD oder Zip): Datei auswaehlen und bestaetigen */
  static void choose(Dialog_OpenFile dlg, String name) throws Exception {
    edt(() -> {
      dlg.m_lFiles.setSelectedValue(name, false);
      assertEquals(name, dlg.getSelectedFilename());
      dlg.buttonOk.doClick();
    });
  }

  @Test
  public void neuePabdAusMuster() throws Exception {
    newPabd("Motor");
    DialogDirector d = director();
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
    assertTrue(ips, ips.contains("int WARTEZEIT = 100;"));
    assertTrue(ips.trim().endsWith("// -- EOF --"));
    assertFalse(new File(ipsDir, "Motor.ips.err").exists());
  }

  @Test
  public void generierenOhneWertGibtErr() throws Exception {
    newPabd("Motor");
    setFamily("MOTOR_1");
    setParameter("SG_ADRESSE", "0x40");
    setParameter("SG_ADRESSE", "");
    String protokoll = generate();
    assertTrue(protokoll, protokoll.contains("Fehler: Konstante SG_ADRESSE hat keinen Wert"));
    assertTrue(new File(ipsDir, "Motor.ips.err").exists());
    assertFalse(new File(ipsDir, "Motor.ips").exists());
  }

  @Test
  public void speichernUndOeffnen() throws Exception {
    newPabd("Motor");
    setFamily("MOTOR_1");
    setParameter("SG_ADRESSE", "0x40");
    done(click(mf.toolbarButtonSave));
    assertTrue(new File(xmlDir, "Motor.xml").isFile());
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
    assertTrue(protokoll, protokoll.endsWith("Ok." + System.lineSeparator()));
    File zipFile = new File(zipDir, "Motor.zip");
    try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(zipFile)) {
      assertEquals("XML", z.getEntry("Motor.xml").getComment());
      assertEquals("IPS", z.getEntry("Motor.ips").getComment());
    }
    File xml = new File(xmlDir, "Motor.xml");
    byte[] saved = Files.readAllBytes(xml.toPath());
    assertTrue(xml.delete());

    FutureTask<Void> t = click(mf.toolbarButtonUnzip);
    choose(await(Dialog_OpenFile.class), "Motor.zip");
    DialogZipProtocol dlg = await(DialogZipProtocol.class);
    close(dlg);
    done(t);
    assertArrayEquals(saved, Files.readAllBytes(xml.toPath()));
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
      close(await(DialogZipProtocol.class));
      Dialog_VersendeEmail mail = await(Dialog_VersendeEmail.class);
      edt(() -> {
        assertEquals("PABD: Motor", mail.jTextFieldBetreff.getText());
        mail.jTextFieldEmpfaenger.setText("empfaenger@localhost");
        mail.buttonSenden.doClick();
      });
      done(t);
      assertTrue(smtp.waitForIncomingEmail(10000, 1));
      javax.mail.internet.MimeMessage m = smtp.getReceivedMessages()[0];
      assertEquals("PABD: Motor", m.getSubject());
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
}
