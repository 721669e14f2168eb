package com.pribevel.diagtools.pabdgenerator.gui;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Bedient das Programm wie ein Anwender: Knoepfe werden auf dem EDT gedrueckt, modale Dialoge
 * werden abgewartet, ausgefuellt und geschlossen.
 */
class PabdBot {

  /** Drueckt den Knopf auf dem EDT; das Ergebnis ist fertig, wenn die Aktion zurueckkehrt. */
  static FutureTask<Void> click(final AbstractButton button) {
    FutureTask<Void> task = new FutureTask<Void>(() -> button.doClick(0), null);
    SwingUtilities.invokeLater(task);
    return task;
  }

  /** Fuehrt die Aktion auf dem EDT aus (nicht blockierend, fuer Aktionen mit modalen Dialogen). */
  static FutureTask<Void> later(Runnable r) {
    FutureTask<Void> task = new FutureTask<Void>(r, null);
    SwingUtilities.invokeLater(task);
    return task;
  }

  static <T> T edt(Callable<T> c) throws Exception {
    FutureTask<T> task = new FutureTask<T>(c);
    SwingUtilities.invokeLater(task);
    return task.get(20, TimeUnit.SECONDS);
  }

  static void edt(Runnable r) throws Exception {
    edt(() -> { r.run(); return null; });
  }

  static void done(FutureTask<?> task) throws Exception {
    task.get(30, TimeUnit.SECONDS);
  }

  /** Wartet auf ein sichtbares Fenster der Klasse (z.B. einen modalen Dialog). */
  static <T extends Window> T await(Class<T> type) throws Exception {
    long end = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing())
          return type.cast(w);
      Thread.sleep(50);
    }
    throw new AssertionError("kein Dialog " + type.getSimpleName());
  }

  /** Wartet auf eine Meldung (JOptionPane), schliesst sie und liefert ihren Text. */
  static String awaitMessage() throws Exception {
    return awaitMessage(null);
  }

  /** Wartet auf eine Frage (JOptionPane), waehlt die Antwort (null = Vorgabe) und liefert den Text. */
  static String awaitMessage(Object answer) throws Exception {
    long end = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing()
            && ((JDialog) w).getContentPane().getComponentCount() > 0
            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
          JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
          String text = String.valueOf(pane.getMessage());
          edt(() -> pane.setValue(answer == null ? pane.getInitialValue() : answer));
          return text;
        }
      Thread.sleep(50);
    }
    throw new AssertionError("keine Meldung");
  }

  /** Sucht die erste Komponente der Klasse im Fenster */
  static <T> T find(java.awt.Container c, Class<T> type) {
    for (java.awt.Component child : c.getComponents()) {
      if (type.isInstance(child))
        return type.cast(child);
      if (child instanceof java.awt.Container) {
        T found = find((java.awt.Container) child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /** Schliesst einen Dialog wie mit dem Schliessen-Knopf. */
  static void close(Window w) throws Exception {
    edt(() -> w.dispose());
  }
}
