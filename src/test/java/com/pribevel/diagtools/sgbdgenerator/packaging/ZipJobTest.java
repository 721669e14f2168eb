/*
 * Round trip of the Zip job (action 8) and the Unzip job (action 9) on a generated, compiled and
 * checked SGBD. The first test records the bytes of seven produced files, zips them and checks
 * entry comments. It then deletes the files and unzips through the file dialog that the watcher
 * answers with dateiAuswahl. Every file must come back unchanged, and the director must point at
 * the restored XML. The second test shows that an XML changed under its old modification time
 * blocks the zip.
 */
package com.pribevel.diagtools.sgbdgenerator.packaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** "Zip" (action 8) after generate, compile and check, and "Unzip" (action 9) back */
public class ZipJobTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SgbdTestUmgebung env;

	@Before
	public void setUp() throws Exception {
		env = new SgbdTestUmgebung(tmp.getRoot());
		env.neueSgbd("TESTSG");
		env.generierenCompilierenPruefen();
	}

	@After
	public void tearDown() {
		env.beenden();
	}

	@Test
	public void zipUndUnzipGebenDieSgbdZurueck() throws Exception {
		String[] dateien = { "xml/TESTSG.xml", "b2s/TESTSG.b2s", "deutsch/TESTSG.prg", "englisch/TESTSG.prg",
				"deutsch/TESTSG.b2v", "deutsch/TESTSG.txt", "check/TESTSG.log" };
		Map<String, byte[]> inhalt = new HashMap<String, byte[]>();
		for (String d : dateien) {
			inhalt.put(d, Files.readAllBytes(env.datei(d).toPath()));
		}

		env.aktion(8);

		File zip = env.datei("zip/TESTSG.zip");
		ZipFile zf = new ZipFile(zip);
		// Entry names are built with File.separator. Each entry's comment tags its kind, and the
		// check log sits at the top level.
		ZipEntry prg = zf.getEntry("deutsch" + File.separator + "TESTSG.prg");
		assertEquals("PRG_DEUTSCH", prg.getComment());
		assertEquals("CHECK_LOG", zf.getEntry("TESTSG.log").getComment());
		zf.close();
		// The expected protocol line has two spaces after "Adding:" and after "Typ:".
		assertTrue(env.texte().contains("Adding:  " + env.datei("b2s/TESTSG.b2s").getAbsolutePath() + " Typ:  B2S"));

		for (String d : dateien) {
			assertTrue(env.datei(d).delete());
		}
		// Set before action 9 so the watcher selects this zip in the file chooser or open dialog.
		env.dateiAuswahl = zip;
		env.aktion(9);

		for (String d : dateien) {
			assertArrayEquals(d, inhalt.get(d), Files.readAllBytes(env.datei(d).toPath()));
		}
		assertEquals(env.datei("xml/TESTSG.xml").getAbsolutePath(),
				env.mf.getDirector().getSgbdFile().getAbsolutePath());
		assertEquals("TESTSG", env.mf.getDirector().getSgbd().getSgbdHead().getEcu());
		assertTrue(env.texte().contains("Unzip Protokoll"));
	}

	@Test
	public void veraenderteXmlWirdNichtGezippt() throws Exception {
		File xml = env.datei("xml/TESTSG.xml");
		long datum = xml.lastModified();
		String text = new String(Files.readAllBytes(xml.toPath()), "UTF-8");
		Files.write(xml.toPath(), text.replace("Test-SGBD", "Test-SGBD geaendert").getBytes("UTF-8"));
		// The modification time is reset, so the change shows only in the content, yet the zip
		// must still be refused.
		xml.setLastModified(datum);

		env.aktion(8);

		assertFalse(env.datei("zip/TESTSG.zip").exists());
		assertTrue(env.texte().contains("Fehler: die Datei " + xml.getAbsolutePath() + " wurde verändert."));
	}
}
