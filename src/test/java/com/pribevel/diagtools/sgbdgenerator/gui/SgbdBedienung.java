package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Startet den SGBD-Generator wie das Rahmenprogramm (Fenster, Formularbereich, Statuszeile,
 * Menues) auf einem Datenordner im Temp-Verzeichnis und bedient ihn wie ein Anwender: Aktionen
 * laufen auf dem EDT, modale Dialoge werden abgewartet, ausgefuellt und geschlossen.
 */
class SgbdBedienung {
  final File root;
  final MainFrame mf;
  final JFrame frame = new JFrame("SGBD-Test");

  static final String[][] PFADE = {
    { "Option.XmlSgbdPath", "xml" }, { "Option.MusterSgbdPath", "muster" }, { "Option.B2sSgbdPath", "b2s" },
    { "Option.ExternSgbdPath", "standard" }, { "Option.SpezIncludePath", "spez" }, { "Option.ZipPath", "zip" } };

  /** neuer Start; mit optionen=false bleiben die gespeicherten Einstellungen (Neustart) */
  SgbdBedienung(File root, boolean optionen) throws Exception {
    this.root = root;
    if (optionen) {
      for (String[] p : PFADE) new File(root, p[1]).mkdirs();
      Files.copy(new File("daten/muster-sgbd/Muster_SGBD.xml").toPath(), datei("muster/Muster_SGBD.xml").toPath(),
                 StandardCopyOption.REPLACE_EXISTING);
    }
    mf = edt(() -> new MainFrame());
    edt(() -> {
      if (optionen) {
        for (String[] p : PFADE) mf.setProperty(p[0], datei(p[1]).getAbsolutePath());
        for (int i = 0; i < 4; i++) mf.setProperty("Option.Recentfile" + i, "");
        mf.setProperty("Option.AnwenderModus", "");
        mf.setProperty("Option.Editorpfad", "");
        mf.setProperty("Application.Version", "2.3.3");
      }
      mf.setGlobalMenuItems(new Vector());
      JScrollPane scroll = new JScrollPane();
      frame.getContentPane().add(scroll);
      frame.setSize(1000, 700);
      mf.setDiagFrameworkFrame(frame);
      mf.setDiagFrameworkScrollPane(scroll);
      mf.setDiagFrameworkStatusLabel1(new JLabel());
      mf.setDiagFrameworkStatusLabel2(new JLabel());
      mf.setDiagFrameworkStatusLabel3(new JLabel());
      mf.setDiagFrameworkStatusLabel4(new JLabel());
      mf.setDiagFrameworkReferenzModusLabel(new JLabel());
      mf.continueApplication();
    });
  }

  File datei(String pfad) {
    return new File(root, pfad);
  }

  /** Neue SGBD aus der Muster-SGBD, wie "Neue SGBD" sie anlegt (danach Zustand 2, gesperrt) */
  void neueSgbd(String name) throws Exception {
    FutureTask<Void> job = spaeter(() -> mf.stateMachineExecute(1));
    Dialog_NewSgbd dlg = warte(Dialog_NewSgbd.class);
    edt(() -> {
      dlg.m_tfFileName.setText(name);
      dlg.buttonOpen.doClick();
    });
    fertig(job);
  }

  /** Aktion ohne Dialog */
  void aktion(int code) throws Exception {
    edt(() -> mf.stateMachineExecute(code));
  }

  /** Speichern und die gespeicherte Datei neu laden, wie "SGBD oeffnen" es tut */
  void speichernUndLaden() throws Exception {
    String name = mf.getDirector().getSgbdFile().getName();
    aktion(4);
    edt(() -> mf.loadSgbdXml(name));
  }

  static void edt(Runnable r) throws Exception {
    edt(() -> { r.run(); return null; });
  }

  static <T> T edt(Callable<T> c) throws Exception {
    FutureTask<T> task = new FutureTask<T>(c);
    SwingUtilities.invokeLater(task);
    return task.get(30, TimeUnit.SECONDS);
  }

  /** Aktion mit modalem Dialog: laeuft auf dem EDT weiter, waehrend der Test den Dialog bedient */
  static FutureTask<Void> spaeter(Runnable r) {
    FutureTask<Void> task = new FutureTask<Void>(r, null);
    SwingUtilities.invokeLater(task);
    return task;
  }

  static void fertig(FutureTask<?> task) throws Exception {
    task.get(30, TimeUnit.SECONDS);
  }

  /** wartet auf ein sichtbares Fenster der Klasse */
  static <T extends Window> T warte(Class<T> typ) throws Exception {
    long ende = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < ende) {
      for (Window w : Window.getWindows())
        if (typ.isInstance(w) && w.isShowing()) return typ.cast(w);
      Thread.sleep(50);
    }
    throw new AssertionError("kein Fenster " + typ.getSimpleName());
  }

  /** wartet auf eine Meldung/Frage (JOptionPane), klickt den Knopf und liefert den Text */
  static String meldung(String knopf) throws Exception {
    long ende = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < ende) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          JOptionPane pane = finde(((JDialog) w).getContentPane(), JOptionPane.class);
          if (pane != null) {
            edt(() -> finde(pane, AbstractButton.class, knopf).doClick());
            return String.valueOf(pane.getMessage());
          }
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("keine Meldung");
  }

  /** Eintrag "n Name" der zuletzt geoeffneten Dateien im Menue Datei */
  JMenuItem recentEintrag(String name) {
    for (int i = 0; i < mf.menuFile.getItemCount(); i++) {
      JMenuItem item = mf.menuFile.getItem(i);
      if (item != null && item.getText().endsWith(" " + name)) return item;
    }
    return null;
  }

  static <T> T finde(Component c, Class<T> typ) {
    return finde(c, typ, null);
  }

  /** erste Komponente der Klasse (bei Knoepfen mit der Beschriftung) im Baum unter c */
  static <T> T finde(Component c, Class<T> typ, String text) {
    if (typ.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return typ.cast(c);
    if (c instanceof Container)
      for (Component k : ((Container) c).getComponents()) {
        T t = finde(k, typ, text);
        if (t != null) return t;
      }
    return null;
  }

  void beenden() throws Exception {
    edt(() -> frame.dispose());
  }
}
