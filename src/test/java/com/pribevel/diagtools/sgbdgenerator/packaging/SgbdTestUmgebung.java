package com.pribevel.diagtools.sgbdgenerator.packaging;

import com.pribevel.diagtools.sgbdgenerator.base.Author;
import com.pribevel.diagtools.sgbdgenerator.base.Company;
import com.pribevel.diagtools.sgbdgenerator.base.Department;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test environment of the SGBD jobs: the shipped data (Muster-SGBD, standard includes,
 * dictionaries) copied into a temp folder laid out as in SgbdGenerator.properties, a MainFrame
 * built as the framework builds it and pointed at that folder, and a watcher that answers the
 * modal dialogs the jobs open (language choice, e-mail, file choosers) and closes the rest,
 * keeping their texts.
 */
public class SgbdTestUmgebung {
	public final File root;
	public final MainFrame mf;
	public final JFrame frame;
	/** title and texts of every dialog the jobs showed, in order */
	public final List<String> dialogTexte = Collections.synchronizedList(new ArrayList<String>());
	/** languages ticked in "SGBD compilieren" */
	public volatile String[] varianten = { "Englisch" };
	/** file chosen in a file chooser */
	public volatile File dateiAuswahl;
	/** name of the SGBD made by neueSgbd */
	public String sgbdName;
	private final Map<Window, Boolean> gesehen = Collections.synchronizedMap(new IdentityHashMap<Window, Boolean>());
	private volatile boolean aktiv = true;

	public SgbdTestUmgebung(File root) throws Exception {
		this.root = root;
		String[] dirs = { "xml", "muster", "b2s", "standard", "spez", "deutsch", "englisch", "englisch.met",
				"wb/deutsch", "wb/englisch", "wb/englisch.met", "zip", "check" };
		for (String d : dirs) {
			new File(root, d).mkdirs();
		}
		kopiere(new File("daten/muster-sgbd"), new File(root, "muster"));
		kopiere(new File("daten/sgbd/include/standard"), new File(root, "standard"));
		kopiere(new File("daten/sgbd/woerterbuch/deutsch"), new File(root, "wb/deutsch"));
		kopiere(new File("daten/sgbd/woerterbuch/englisch"), new File(root, "wb/englisch"));
		kopiere(new File("daten/sgbd/woerterbuch/englisch.met"), new File(root, "wb/englisch.met"));

		mf = new MainFrame();
		frame = new JFrame("SGBD-Test");
		frame.setSize(600, 400);
		frame.setVisible(true);
		mf.setDiagFrameworkFrame(frame);
		setze("Option.XmlSgbdPath", "xml");
		setze("Option.MusterSgbdPath", "muster");
		setze("Option.B2sSgbdPath", "b2s");
		setze("Option.ExternSgbdPath", "standard");
		setze("Option.SpezIncludePath", "spez");
		setze("Option.DeutschPath", "deutsch");
		setze("Option.EnglischPath", "englisch");
		setze("Option.MetrischEnglischPath", "englisch.met");
		setze("Option.WoerterbuchDeutschPath", "wb/deutsch");
		setze("Option.WoerterbuchEnglischPath", "wb/englisch");
		setze("Option.WoerterbuchMetrischEnglischPath", "wb/englisch.met");
		setze("Option.ZipPath", "zip");
		setze("Option.ImanLogPath", "check");
		// the compiler stand-in, relative to the working directory as in the shipped properties
		mf.setProperty("Option.EdiabasPath", "stubs" + File.separator + "ediabas");
		mf.setProperty("Option.Editorpfad", "");
		mf.setProperty("Option.BasisSprache", "Deutsch");
		mf.setProperty("Option.AnwenderModus", "");
		mf.setProperty("Option.MailVersenden", "");

		Thread watcher = new Thread(new Runnable() {
			public void run() {
				while (aktiv) {
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								bearbeiteDialoge();
							}
						});
						Thread.sleep(150);
					} catch (Exception e) {
						// keep watching
					}
				}
			}
		}, "Dialog-Waechter");
		watcher.setDaemon(true);
		watcher.start();
	}

	public File datei(String pfad) {
		return new File(root, pfad);
	}

	private void setze(String key, String dir) {
		mf.setProperty(key, new File(root, dir).getAbsolutePath());
	}

	private static void kopiere(File von, File nach) throws Exception {
		File[] files = von.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isFile() && !f.getName().equals(".gitkeep")) {
				Files.copy(f.toPath(), new File(nach, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * A new SGBD from the shipped Muster, as "Neue SGBD" makes it, with a filled head, saved to
	 * the XML folder; the program is left in state 1 (loaded).
	 */
	public void neueSgbd(String name) throws Exception {
		sgbdName = name;
		DialogDirector director = mf.getDirector();
		File[] muster = datei("muster").listFiles();
		String musterpfad = muster[0].getAbsolutePath();
		if (!director.readActualSgbd(musterpfad) || !director.readMusterSgbd(musterpfad)) {
			throw new IllegalStateException("Muster nicht lesbar: " + director.getErrorText());
		}
		director.setSgbdFile(new File(datei("xml"), name + ".xml"));
		Sgbd sgbd = director.getSgbd();
		sgbd.setMusterSgbdName(muster[0].getName());
		sgbd.getSgbdHead().setEcu(name);
		sgbd.getSgbdHead().getRevision().setContent("0.01");
		sgbd.getSgbdHead().setComment("Test-SGBD");
		Author author = new Author();
		Company company = new Company();
		company.setContent("Musterfirma");
		Department department = new Department();
		department.setContent("EE-1");
		Name autorname = new Name();
		autorname.setContent("Muster");
		author.setCompany(company);
		author.setDepartment(department);
		author.setName(autorname);
		sgbd.getSgbdHead().getAuthors().getAuthor().add(author);
		director.showSgbd();
		if (!director.writeActualSgbd()) {
			throw new IllegalStateException("SGBD nicht gespeichert: " + director.getErrorText());
		}
		director.refreshSgbdLastModified();
		mf.stateMachineSetState(1);
	}

	/**
	 * "SGBD generieren", "SGBD compilieren" (base language and the variants) and
	 * "Richtlinien-Check" in turn; the SG-specific dictionary of each variant (the translator's
	 * part) is created empty beforehand.
	 */
	public void generierenCompilierenPruefen() throws Exception {
		aktion(6);
		for (String v : varianten) {
			// metric English uses the English SG-specific dictionary
			String dir = v.equals("Deutsch") ? "deutsch" : "englisch";
			new File(datei(dir), sgbdName + ".txt").createNewFile();
		}
		aktion(7);
		aktion(13);
	}

	/** job run as the toolbar/menu runs it */
	public void aktion(int code) {
		mf.stateMachineExecute(code);
	}

	/** all dialog texts so far in one string */
	public String texte() {
		synchronized (dialogTexte) {
			return String.join("\n", dialogTexte);
		}
	}

	public void beenden() {
		aktiv = false;
		frame.dispose();
	}

	private void bearbeiteDialoge() {
		for (Window w : Window.getWindows()) {
			if (!(w instanceof JDialog) || !w.isShowing() || gesehen.containsKey(w)) {
				continue;
			}
			gesehen.put(w, Boolean.TRUE);
			final JDialog dlg = (JDialog) w;
			StringBuilder text = new StringBuilder(dlg.getTitle() == null ? "" : dlg.getTitle());
			sammleText(dlg.getContentPane(), text);
			dialogTexte.add(text.toString());

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					antworte(dlg);
				}
			});
		}
	}

	/** answers a dialog later on the EDT, so a dialog it opens in turn does not block the watcher */
	private void antworte(JDialog dlg) {
		JFileChooser chooser = finde(dlg.getContentPane(), JFileChooser.class);
		if (chooser != null && dateiAuswahl != null) {
			chooser.setSelectedFile(dateiAuswahl);
			chooser.approveSelection();
			return;
		}
		if (dlg.getClass().getSimpleName().equals("Dialog_CompSprache")) {
			for (JCheckBox box : alle(dlg.getContentPane(), JCheckBox.class)) {
				box.setSelected(java.util.Arrays.asList(varianten).contains(box.getText()));
			}
			klicke(dlg, "Compilieren");
			return;
		}
		if (dlg.getClass().getSimpleName().equals("Dialog_OpenFile") && dateiAuswahl != null) {
			finde(dlg.getContentPane(), JList.class).setSelectedValue(dateiAuswahl.getName(), false);
			klicke(dlg, "\u00d6ffnen");
			return;
		}
		if (dlg.getClass().getSimpleName().equals("Dialog_VersendeEmail")) {
			klicke(dlg, "Senden");
			return;
		}
		dlg.dispose();
	}

	private void klicke(JDialog dlg, String beschriftung) {
		for (AbstractButton b : alle(dlg.getContentPane(), AbstractButton.class)) {
			if (beschriftung.equals(b.getText())) {
				b.doClick();
				return;
			}
		}
		dlg.dispose();
	}

	private static void sammleText(Component c, StringBuilder text) {
		if (c instanceof JTextComponent) {
			text.append('\n').append(((JTextComponent) c).getText());
		} else if (c instanceof JLabel) {
			text.append('\n').append(((JLabel) c).getText());
		} else if (c instanceof JOptionPane) {
			text.append('\n').append(((JOptionPane) c).getMessage());
		}
		if (c instanceof Container) {
			for (Component k : ((Container) c).getComponents()) {
				sammleText(k, text);
			}
		}
	}

	private static <T> T finde(Component c, Class<T> typ) {
		List<T> liste = alle(c, typ);
		return liste.isEmpty() ? null : liste.get(0);
	}

	private static <T> List<T> alle(Component c, Class<T> typ) {
		List<T> liste = new ArrayList<T>();
		if (typ.isInstance(c)) {
			liste.add(typ.cast(c));
		}
		if (c instanceof Container) {
			for (Component k : ((Container) c).getComponents()) {
				liste.addAll(alle(k, typ));
			}
		}
		return liste;
	}
}
