/*
 * Tests the two zip-based updates of FileUpdate: the Muster update replaces muster/Muster_SGBD.xml
 * with the zipped copy, and the Standard-Includes update unpacks into the standard folder but
 * refuses an entry whose path leaves it. Each test first sets env.dateiAuswahl to the zip, then
 * calls update with the matching constant, and finally checks the files and env.texte().
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribevel.diagtools.sgbdgenerator.editor.FileUpdate;
import com.pribevel.diagtools.sgbdgenerator.packaging.SgbdTestUmgebung;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Extras > "Muster-SGBD Update" and "Standard-Includes Update" from a zip file */
public class DateiUpdateJobTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SgbdTestUmgebung env;

	@Before
	public void setUp() throws Exception {
		env = new SgbdTestUmgebung(tmp.getRoot());
		env.neueSgbd("TESTSG");
	}

	@After
	public void tearDown() {
		env.beenden();
	}

	/**
	 * Writes eintraege[i] with inhalte[i] as UTF-8, in array order, so both arrays must have the
	 * same length; entry names are stored as given, which lets a name such as "../boese.b2s" into
	 * the archive.
	 */
	private File zip(String name, String[] eintraege, String[] inhalte) throws Exception {
		File zip = new File(tmp.getRoot(), name);
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (int i = 0; i < eintraege.length; i++) {
			out.putNextEntry(new ZipEntry(eintraege[i]));
			out.write(inhalte[i].getBytes("UTF-8"));
		}
		out.close();
		return zip;
	}

	@Test
	public void musterSgbdUpdateUndKonvertierungBeimLaden() throws Exception {
		File muster = env.datei("muster/Muster_SGBD.xml");
		// The new Muster is the current file with version 1 changed to 2; if that attribute text
		// were missing, replace would change nothing and the version check at the end would fail.
		String neu = new String(Files.readAllBytes(muster.toPath()), "UTF-8")
				.replace("muster-sgbd-version=\"1\"", "muster-sgbd-version=\"2\"");
		env.dateiAuswahl = zip("muster.zip", new String[] { "Muster_SGBD.xml" }, new String[] { neu });

		new FileUpdate(env.frame, env.mf).update(FileUpdate.MUSTER_SGBD);

		// The file must match the zipped content byte for byte.
		assertEquals(neu, new String(Files.readAllBytes(muster.toPath()), "UTF-8"));
		assertTrue(env.texte().contains("Update Muster- SGBD\n"));
		assertTrue(env.texte().contains("Schreibe:  " + env.mf.getProperty("Option.MusterSgbdPath")));
		// the SGBD made from the old Muster is converted when it is loaded next
		assertTrue(env.mf.loadSgbdXml("TESTSG.xml"));
		// TESTSG was created from version 1, so version "2" after loading shows it was converted
		// to the updated Muster.
		assertEquals("2", env.mf.getDirector().getSgbd().getMusterSgbdVersion());
	}

	@Test
	public void standardIncludesUpdateSchreibtNurInsZielverzeichnis() throws Exception {
		// The second entry climbs one level above the target folder.
		env.dateiAuswahl = zip("includes.zip", new String[] { "std_ident.b2s", "../boese.b2s" },
				new String[] { "// neue Version\r\n", "// ausserhalb\r\n" });

		new FileUpdate(env.frame, env.mf).update(FileUpdate.STANDARD_INCLUDES);

		assertEquals("// neue Version\r\n",
				new String(Files.readAllBytes(env.datei("standard/std_ident.b2s").toPath()), "UTF-8"));
		// Since standard lies directly under env.root, "../boese.b2s" would resolve to
		// env.root/boese.b2s, so this is where an escaped entry would appear.
		assertFalse(new File(env.root, "boese.b2s").exists());
		assertTrue(env.texte().contains("Update Standard-Includes\n"));
		assertTrue(env.texte().contains("Eintrag liegt ausserhalb des Zielverzeichnisses: ../boese.b2s"));
	}
}
