/*
 * Checks SGBD generation three ways: a full run, which must put the header before the info
 * comment, render a user table and a user job include, and leave valid fingerprints on the B2S,
 * the XML and the include; a missing B2S folder; and an empty ECU name. setUp gives each test a
 * fresh temporary folder, an environment on it and a new SGBD named TESTSG, and tearDown ends that
 * environment. The full-run test edits the director's SGBD model directly, then calls showSgbd
 * before starting the action, so the shown forms match the model that generation reads.
 */
package com.pribevel.diagtools.sgbdgenerator.generator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribevel.diagtools.sgbdgenerator.base.JobNames;
import com.pribevel.diagtools.sgbdgenerator.base.Table;
import com.pribevel.diagtools.sgbdgenerator.base.Th;
import com.pribevel.diagtools.sgbdgenerator.base.Tr;
import com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude;
import com.pribevel.diagtools.sgbdgenerator.packaging.Fingerprint;
import com.pribevel.diagtools.sgbdgenerator.packaging.SgbdTestUmgebung;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** "SGBD generieren" (action 6) on an SGBD made from the shipped Muster-SGBD */
public class GeneratorJobTest {
	/**
	 * TemporaryFolder is recreated for each test method, so files from one test, such as a .err
	 * file or fingerprinted files, are never seen by another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SgbdTestUmgebung env;

	@Before
	public void setUp() throws Exception {
		env = new SgbdTestUmgebung(tmp.getRoot());
		// The name TESTSG fixes the file names checked later, b2s/TESTSG.b2s and xml/TESTSG.xml.
		env.neueSgbd("TESTSG");
	}

	@After
	public void tearDown() {
		env.beenden();
	}

	@Test
	public void generiertKopfZuerstUndTabellenMitFingerprints() throws Exception {
		// One header row (NR, TEXT) and one data row (0x01, eins), so the expected B2S block below
		// has exactly two brace rows.
		Table table = new Table();
		table.setCaption("Testwerte");
		table.setType("user");
		Th th = new Th();
		th.getTd().add("NR");
		th.getTd().add("TEXT");
		table.setTh(th);
		Tr tr = new Tr();
		tr.getTd().add("0x01");
		tr.getTd().add("eins");
		table.getTr().add(tr);
		// The table goes into the SGBD parameter tables of the model itself, not into a form.
		env.mf.getDirector().getSgbd().getSgbdParameters().getTables().getTable().add(table);
		// a user job include, copied verbatim into the B2S
		Files.write(env.datei("spez/sg_jobs.b2s").toPath(), "// SG-spezifischer Job\n".getBytes("UTF-8"));
		// use is "yes", so the include is part of generation; the file name refers to the file
		// just written into the spez folder.
		UserJobInclude include = new UserJobInclude();
		include.setUse("yes");
		include.setCat("SG-spezifisch");
		include.setType("Standard");
		include.setFile("sg_jobs.b2s");
		include.setDescription("SG-Jobs");
		include.setJobNames(new JobNames());
		env.mf.getDirector().getSgbd().getIncludes().getUserIncludes().getUserJobIncludes().getUserJobInclude().add(include);
		// The model was changed behind the forms, and showSgbd brings the display in line with it
		// before action 6 runs.
		env.mf.getDirector().showSgbd();

		env.aktion(6);

		File b2s = env.datei("b2s/TESTSG.b2s");
		assertTrue(b2s.isFile());
		String text = new String(Files.readAllBytes(b2s.toPath()), "UTF-8");
		int kopf = text.indexOf("ecu       : TESTSG;");
		// kopf >= 0 is checked first: otherwise a missing header gives -1, which would pass the
		// order check below whenever the info comment exists.
		assertTrue(kopf >= 0);
		assertTrue(kopf < text.indexOf("// SGBD-Info:"));
		assertTrue(text.contains("revision  : 0.01;"));
		assertTrue(text.contains("author    : Musterfirma Diagnose Mustermann, Musterfirma EE-1 Muster;"));
		// Either CRLF or LF line endings are accepted, so the check does not depend on the
		// separator used when writing.
		assertTrue(text.contains("table Testwerte[2][]={\r\n  { \"NR\", \"TEXT\" },\r\n  { \"0x01\", \"eins\" }\r\n};")
				|| text.contains("table Testwerte[2][]={\n  { \"NR\", \"TEXT\" },\n  { \"0x01\", \"eins\" }\n};"));
		assertTrue(text.contains("#include \"std_package.b2s\""));
		assertTrue(text.contains("// Standard-Includes: std_package.b2s, Version: 1.00"));
		// the generated B2S and the XML carry a valid fingerprint
		Fingerprint fpB2s = new Fingerprint(b2s.getAbsolutePath());
		// The B2S is checked with the default fingerprint type, while the XML needs setType("XML")
		// before its check.
		assertTrue(fpB2s.check());
		Fingerprint fpXml = new Fingerprint(env.datei("xml/TESTSG.xml").getAbsolutePath());
		fpXml.setType("XML");
		assertTrue(fpXml.check());
		assertTrue(text.contains("// SG-spezifischer Job"));
		// The include in the spez folder must also carry a valid fingerprint after generation.
		Fingerprint fpInclude = new Fingerprint(env.datei("spez/sg_jobs.b2s").getAbsolutePath());
		assertTrue(fpInclude.check());
		assertTrue(env.texte().contains("Generierung der SGBD war erfolgreich"));
	}

	@Test
	public void fehlenderB2sOrdnerLiefertFalse() throws Exception {
		// The B2S path option is pointed at a folder that was never created, and generateSgbdB2s
		// must return false.
		env.mf.setProperty("Option.B2sSgbdPath", env.datei("fehlt").getPath());
		assertFalse(env.mf.generateSgbdB2s());
	}

	@Test
	public void ohneSgNameWirdErrDateiMitGrundGeschrieben() throws Exception {
		// An empty ECU name; showSgbd then shows the changed model, as in the full-run test.
		env.mf.getDirector().getSgbd().getSgbdHead().setEcu("");
		env.mf.getDirector().showSgbd();

		assertFalse(env.mf.generateSgbdB2s());

		// On this failure no B2S is written, but a .err file is written beside its path, and the
		// reason appears in the director's log file and in env.texte().
		assertFalse(env.datei("b2s/TESTSG.b2s").exists());
		assertTrue(env.datei("b2s/TESTSG.b2s.err").isFile());
		String log = new String(Files.readAllBytes(new File(env.mf.getDirector().getLogFilePath()).toPath()), "UTF-8");
		assertTrue(log.contains("Fehler: SG-Name (ecu) fehlt"));
		assertTrue(log.contains("Generierung abgebrochen."));
		assertTrue(env.texte().contains("Fehler: SG-Name (ecu) fehlt"));
	}
}
