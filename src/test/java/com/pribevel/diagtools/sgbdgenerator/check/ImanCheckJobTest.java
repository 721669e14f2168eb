/*
 * Runs the guideline check on a freshly created TESTSG inside a temporary environment and inspects
 * both the boolean from checkSgbd and the log file written to check/TESTSG.log. setUp creates the
 * SGBD before each test and tearDown ends the environment; each test runs action 6 before
 * checking.
 */
package com.pribevel.diagtools.sgbdgenerator.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude;
import com.pribevel.diagtools.sgbdgenerator.packaging.SgbdTestUmgebung;

import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** "Richtlinien-Check" (action 13) writes <ImanLogPath>/<name>.log and reports the verdict */
public class ImanCheckJobTest {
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
	 * Rereads the log file on every call.
	 */
	private String log() throws Exception {
		return new String(Files.readAllBytes(env.datei("check/TESTSG.log").toPath()), "UTF-8");
	}

	@Test
	public void generierteSgbdBestehtDenCheck() throws Exception {
		env.aktion(6);

		assertTrue(env.mf.checkSgbd());

		assertTrue(log().contains("Ok: Fingerprint der B2S gültig."));
		assertTrue(log().contains("Richtlinien-Check bestanden."));
		assertTrue(env.texte().contains("Richtlinien-Check bestanden."));
	}

	@Test
	public void veraenderteB2sUndFehlendeStandardjobsFallenDurch() throws Exception {
		// get(1) takes the second standard job include of the sample; setting use to "no" leaves
		// one standard job out.
		StandardJobInclude ident = (StandardJobInclude) env.mf.getDirector().getSgbd().getIncludes()
				.getStandardIncludes().getStandardJobIncludes().getStandardJobInclude().get(1);
		ident.setUse("no");
		env.mf.getDirector().showSgbd();
		env.aktion(6);
		// Append mode adds a line after generation, so the b2s no longer matches its fingerprint.
		FileWriter w = new FileWriter(env.datei("b2s/TESTSG.b2s"), true);
		w.write("// nachtraeglich geaendert\r\n");
		w.close();

		assertFalse(env.mf.checkSgbd());

		assertTrue(log().contains("Fehler: Fingerprint der B2S ungültig"));
		assertTrue(log().contains("Fehler: nicht alle Standardjobs sind eingebunden."));
		assertTrue(log().contains("Richtlinien-Check nicht bestanden."));
	}
}
