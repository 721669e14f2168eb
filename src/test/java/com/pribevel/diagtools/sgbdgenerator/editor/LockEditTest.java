package com.pribevel.diagtools.sgbdgenerator.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Sperrregel beim Entsperren: die Sperrdatei eines anderen Benutzers verweigert die Sperre mit
 * dessen Namen und bleibt stehen; ohne Sperrdatei wird sie mit dem eigenen Namen angelegt und
 * beim Freigeben geloescht.
 */
public class LockEditTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void fremdeSperreVerweigertEigeneWirdAngelegtUndFreigegeben() throws Exception {
    String dir = tmp.getRoot().getPath() + File.separator;
    File fremd = new File(dir + "A.xml.lock");
    Files.write(fremd.toPath(), "anderer\nMon Jan 05 10:00:00 CET 2026".getBytes("UTF-8"));
    Lock lock = new Lock(null, null);

    assertEquals("Dialog: Datei wird von Benutzer \"anderer\" geändert! ", verweigert(lock, dir, "A.xml"));
    assertTrue(new String(Files.readAllBytes(fremd.toPath()), "UTF-8").startsWith("anderer"));
    // eine leere Sperrdatei (z.B. nach einem Absturz) verweigert ebenso, ohne Ausnahme
    Files.write(new File(dir + "C.xml.lock").toPath(), new byte[0]);
    assertEquals("Dialog: Datei wird von Benutzer \"null\" geändert! ", verweigert(lock, dir, "C.xml"));

    assertTrue(lock.lock(dir, "B.xml"));
    File eigen = new File(dir + "B.xml.lock");
    assertTrue(new String(Files.readAllBytes(eigen.toPath()), "UTF-8").startsWith(System.getProperty("user.name")));
    lock.release();
    assertFalse(eigen.exists());
  }

  /** Sperrversuch, der mit einer Meldung verweigert wird: bestaetigt sie und liefert ihren Text */
  private String verweigert(Lock lock, String dir, String name) throws Exception {
    FutureTask<Boolean> versuch = new FutureTask<Boolean>(() -> lock.lock(dir, name));
    new Thread(versuch).start();
    JOptionPane meldung = null;
    while (meldung == null) {
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
          meldung = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
      if (versuch.isDone()) versuch.get();
      Thread.sleep(50);
    }
    final JOptionPane pane = meldung;
    javax.swing.SwingUtilities.invokeAndWait(() -> pane.setValue(pane.getInitialValue()));
    assertFalse(versuch.get(20, TimeUnit.SECONDS));
    return String.valueOf(pane.getMessage());
  }
}
