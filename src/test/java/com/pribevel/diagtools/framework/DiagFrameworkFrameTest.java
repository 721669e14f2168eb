/*
 * Runs DiagFrameworkFrame against the real properties file at
 * DiagFrameworkConst.PROPERTIES_FILE_PATH. It checks the mode bar built from the file's MODE_
 * entries, the help mode's viewer, full-text search and history, and that quitting saves the frame
 * size. setUp copies the file's bytes and tearDown writes them back after disposing the frame, so
 * a test may rewrite the file itself or let the frame rewrite it. Frame construction, button
 * clicks and help calls go through SwingUtilities.invokeAndWait, so the test thread continues only
 * after the event thread has finished each step.
 */
package com.pribevel.diagtools.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.help.JHelpContentViewer;
import javax.help.JHelpSearchNavigator;
import javax.help.search.SearchEvent;
import javax.help.search.SearchItem;
import javax.help.search.SearchListener;
import javax.help.search.SearchQuery;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Startet den Rahmen mit der ausgelieferten ./DiagFramework.properties wie DiagFrameworkApp und
 * prueft Modi, Hilfe und das Sichern der Fenstergroesse. Die Datei wird danach wiederhergestellt.
 */
public class DiagFrameworkFrameTest
{
  private final File propertiesFile = new File(DiagFrameworkConst.PROPERTIES_FILE_PATH);
  private byte[] original;
  private DiagFrameworkFrame frame;

  @Before
  public void setUp() throws Exception
  {
    // Takes the snapshot before each test, before the frame can read or save the file.
    original = Files.readAllBytes(propertiesFile.toPath());
  }

  @After
  public void tearDown() throws Exception
  {
    // Cleared first in case a test failed before its own reset, so the exit-blocking manager
    // cannot stop later steps or tests.
    System.setSecurityManager(null);
    if (frame != null)
      SwingUtilities.invokeAndWait(() -> frame.dispose());
    Files.write(propertiesFile.toPath(), original);
  }

  private void buildFrame() throws Exception
  {
    // invokeAndWait returns only after construction and setVisible, so the frame field is set when
    // buildFrame returns.
    SwingUtilities.invokeAndWait(() -> { frame = new DiagFrameworkFrame(); frame.setVisible(true); });
  }

  /**
   * Depth-first search in component order that returns the first match. It does not look inside a
   * matching component and returns null when nothing matches.
   */
  private static <T> T find(Container c, Class<T> type)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
        return type.cast(child);
      if (child instanceof Container)
      {
        T found = find((Container) child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private JHelpContentViewer viewer()
  {
    return find(frame.scrollPaneFormular, JHelpContentViewer.class);
  }

  /**
   * Matches the button text exactly; the AssertionError fails the test and names the missing
   * label.
   */
  private JButton toolbarButton(String text)
  {
    for (Component c : frame.toolbar.getComponents())
      if (c instanceof JButton && text.equals(((JButton) c).getText()))
        return (JButton) c;
    throw new AssertionError("kein Knopf " + text);
  }

  @Test
  public void modesFromPropertiesAndHelpMode() throws Exception
  {
    buildFrame();
    assertEquals(Arrays.asList("SGBD-Generator", "PABD-Generator", "Hilfe"), frame.FRAMEWORK_MODE_NAME);
    // The mode bar gets one button for each mode in the properties.
    assertEquals(3, frame.modebar.getComponentCount());
    assertTrue(frame.modebar.isVisible());

    // Hilfe-Knopf der Modebar: die Hilfe zeigt ihre Startseite
    SwingUtilities.invokeAndWait(() -> ((JButton) frame.modebar.getComponentAtIndex(2)).doClick());
    assertEquals("Diagnose/Flash Tools - Help-System", frame.getTitle());
    assertEquals("top", viewer().getModel().getCurrentID().getIDString());

    // Kontexthilfe mit einer ID zeigt diese Seite, eine unbekannte ID die Startseite des Hilfesets;
    // das Hilfeset erscheint genau einmal im Inhalt, auch wenn es mehrmals angefordert wird
    SwingUtilities.invokeAndWait(() -> frame.showHelp("PabdGenerator_HelpSet.hs", "html.FormularParameter"));
    assertEquals("html.FormularParameter", viewer().getModel().getCurrentID().getIDString());
    assertTrue(viewer().getCurrentURL().toString().endsWith(".html"));
    SwingUtilities.invokeAndWait(() -> frame.showHelp("PabdGenerator_HelpSet.hs", "gibtsnicht"));
    // An unknown ID falls back to html.index, the start page of that helpset, not to top.
    assertEquals("html.index", viewer().getModel().getCurrentID().getIDString());
    Thread.sleep(1000);
    SwingUtilities.invokeAndWait(() -> {
      JTree toc = find(frame.scrollPaneFormular, JTree.class);
      assertEquals(2, toc.getModel().getChildCount(toc.getModel().getRoot()));
    });
  }

  @Test
  public void modebarShownForTwoModesWithoutHelp() throws Exception
  {
    // Because '.' stops at the line end, the regex clears each MODE_NAME3 and MODE_CLASS3 entry up
    // to its line end and leaves empty lines. ISO-8859-1 maps bytes to characters one to one, so
    // every other byte is written back unchanged.
    String ohneHilfe = new String(original, "ISO-8859-1").replaceAll("MODE_(NAME|CLASS)3=.*", "");
    Files.write(propertiesFile.toPath(), ohneHilfe.getBytes("ISO-8859-1"));
    buildFrame();
    // The two remaining modes still get a visible mode bar.
    assertEquals(2, frame.modebar.getComponentCount());
    assertTrue(frame.modebar.isVisible());
  }

  @Test
  public void fullTextSearchFindsAPageThatOpens() throws Exception
  {
    buildFrame();
    SwingUtilities.invokeAndWait(() -> ((JButton) frame.modebar.getComponentAtIndex(2)).doClick());
    SwingUtilities.invokeAndWait(() -> {
      // Casts every formbar component to JButton and clicks the one labelled Suchen; the search
      // navigator is then looked up in the form scroll pane.
      for (Component c : frame.formbar.getComponents())
        if ("Suchen".equals(((JButton) c).getText()))
          ((JButton) c).doClick();
    });
    JHelpSearchNavigator navigator = find(frame.scrollPaneFormular, JHelpSearchNavigator.class);
    // Creates a fresh query on the navigator's own engine; its listener turns each hit into an
    // absolute URL built from the hit's base and file name.
    SearchQuery query = navigator.getSearchEngine().createQuery();
    List<URL> found = new ArrayList<>();
    CountDownLatch finished = new CountDownLatch(1);
    query.addSearchListener(new SearchListener() {
      public void itemsFound(SearchEvent e) {
        for (Enumeration<?> items = e.getSearchItems(); items.hasMoreElements();) {
          SearchItem item = (SearchItem) items.nextElement();
          try { found.add(new URL(item.getBase(), item.getFilename())); }
          catch (MalformedURLException ex) { throw new AssertionError(ex); }
        }
      }
      public void searchStarted(SearchEvent e) {}
      // Counted down when the search ends; the await below waits at most 10 seconds for it.
      public void searchFinished(SearchEvent e) { finished.countDown(); }
    });
    query.start("Druckdialog", Locale.GERMAN);
    assertTrue(finished.await(10, TimeUnit.SECONDS));
    // Exactly one page matches Druckdialog, and opening its stream shows that the URL points at a
    // resource that exists.
    assertEquals(1, found.size());
    assertTrue(found.get(0).toString().endsWith("hilfe/html/drucken.html"));
    found.get(0).openStream().close();
  }

  @Test
  public void backAndForwardThroughVisitedPages() throws Exception
  {
    buildFrame();
    SwingUtilities.invokeAndWait(() -> ((JButton) frame.modebar.getComponentAtIndex(2)).doClick());
    JHelpContentViewer viewer = viewer();
    // The help starts at top, so after these two calls the history is top, navigation, drucken,
    // and forward has nowhere to go.
    SwingUtilities.invokeAndWait(() -> {
      viewer.setCurrentID("navigation");
      viewer.setCurrentID("drucken");
    });
    JButton back = toolbarButton("Zurück");
    JButton forward = toolbarButton("Vorwärts");
    assertFalse(forward.isEnabled());

    SwingUtilities.invokeAndWait(() -> back.doClick());
    assertEquals("navigation", viewer.getModel().getCurrentID().getIDString());
    // The second back reaches top, the first entry, which disables back; forward then returns to
    // navigation.
    SwingUtilities.invokeAndWait(() -> back.doClick());
    assertEquals("top", viewer.getModel().getCurrentID().getIDString());
    assertFalse(back.isEnabled());
    SwingUtilities.invokeAndWait(() -> forward.doClick());
    assertEquals("navigation", viewer.getModel().getCurrentID().getIDString());
  }

  @Test
  public void closingStoresTheFrameBoundsForTheNextStart() throws Exception
  {
    buildFrame();
    // Sets the size and position on the event thread; later checks look at the width in the file
    // and the size of the rebuilt frame.
    SwingUtilities.invokeAndWait(() -> { frame.setSize(900, 650); frame.setLocation(40, 30); });
    // Datei > Beenden des gerade angezeigten Hilfe-Modus beendet ueber den Rahmen
    SwingUtilities.invokeAndWait(() -> ((JButton) frame.modebar.getComponentAtIndex(2)).doClick());
    JMenuItem beenden = frame.menubar.getMenu(0).getItem(0);
    assertEquals("Beenden", beenden.getText());
    // Allows every permission but turns System.exit into a SecurityException that carries the
    // status, so the exit path runs without ending the JVM.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(java.security.Permission p) {}
      public void checkExit(int status) { throw new SecurityException("exit " + status); }
    });
    try
    {
      // doClick runs the listener on this thread, so the exception from checkExit reaches the
      // catch below; getting past doClick means no exit was attempted.
      beenden.doClick();
      throw new AssertionError("kein Programmende");
    }
    catch (SecurityException e)
    {
      assertEquals("exit 0", e.getMessage());
    }
    System.setSecurityManager(null);

    Properties p = new Properties();
    // Reads the file after the exit attempt to see what the frame saved: width 900, with the Hilfe
    // mode entry kept.
    try (FileInputStream in = new FileInputStream(propertiesFile)) { p.load(in); }
    assertEquals("900", p.getProperty("Frame.width"));
    assertEquals("Hilfe", p.getProperty("MODE_NAME3"));

    SwingUtilities.invokeAndWait(() -> frame.dispose());
    // A new frame built from the saved file opens at 900x650.
    buildFrame();
    assertEquals(new Dimension(900, 650), frame.getSize());
  }
}
