/*
 * Drives the compile action on a generated TESTSG in a temporary environment and inspects the
 * produced files per language folder. Each compile test runs action 6, creates an empty
 * englisch/TESTSG.txt and names Englisch in env.varianten before calling compileSgbd. A separate
 * test reads a b2s directly through B2sRead.
 */
package com.pribevel.diagtools.sgbdgenerator.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribevel.diagtools.sgbdgenerator.packaging.SgbdTestUmgebung;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** "SGBD compilieren" (action 7): German base language, English variant, compiler stand-in */
public class CompileJobTest {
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
	 * Reads a produced file as UTF-8 text.
	 */
	private String lies(String pfad) throws Exception {
		return new String(Files.readAllBytes(env.datei(pfad).toPath()), "UTF-8");
	}

	@Test
	public void compiliertBasisspracheUndEnglischUeberDenCompiler() throws Exception {
		env.aktion(6);
		env.datei("englisch/TESTSG.txt").createNewFile();
		env.varianten = new String[] { "Englisch" };

		assertTrue(env.mf.compileSgbd());

		assertTrue(env.datei("deutsch/TESTSG.prg").isFile());
		assertTrue(env.datei("deutsch/TESTSG.p2v").isFile());
		assertTrue(env.datei("englisch/TESTSG.prg").isFile());
		assertTrue(lies("deutsch/TESTSG.b2v").contains("comment  : Identifikationsdaten;"));
		assertTrue(lies("englisch/TESTSG.b2v").contains("comment  : identification data;"));
		assertTrue(lies("englisch/TESTSG.p2v").contains("job: IDENT"));
		// The englisch.met folder must receive no prg.
		assertFalse(env.datei("englisch.met/TESTSG.prg").exists());
		assertTrue(env.texte().contains("Compilieren erfolgreich"));
	}

	@Test
	public void includeImBlockkommentarBleibtKommentar() throws Exception {
		File b2s = tmp.newFile("kommentar.b2s");
		// The include sits inside a block comment closed on the next line, and fehlt.b2h does not
		// exist, so the reader must return both lines as written instead of resolving the include.
		Files.write(b2s.toPath(), "ecu : X; /* #include \"fehlt.b2h\"\n*/\n".getBytes("UTF-8"));
		// The include directory is passed with a trailing separator.
		B2sRead reader = new B2sRead(new IncludeSet(), tmp.getRoot() + File.separator, b2s.getPath());
		assertEquals("ecu : X; /* #include \"fehlt.b2h\"", reader.readLine());
		assertEquals("*/", reader.readLine());
		reader.terminate();
	}

	@Test
	public void spracheMitFehlendemWortScheitert() throws Exception {
		// The @-marked word has no entry in the empty English dictionary, which makes the variant
		// fail.
		env.mf.getDirector().getSgbd().getSgbdHead().setComment("@Pruefstand@");
		env.mf.getDirector().showSgbd();
		env.aktion(6);
		env.datei("englisch/TESTSG.txt").createNewFile();
		env.varianten = new String[] { "Englisch" };

		assertFalse(env.mf.compileSgbd());

		// the base language compiles and takes the unknown word into its SG-specific dictionary
		assertTrue(env.datei("deutsch/TESTSG.prg").isFile());
		assertTrue(lies("deutsch/TESTSG.txt").contains("@Pruefstand@    @Pruefstand@"));
		// the variant stops before the compiler and loses its b2v
		assertFalse(env.datei("englisch/TESTSG.b2v").exists());
		assertFalse(env.datei("englisch/TESTSG.prg").exists());
		// The error lists the untranslated word without its @ markers, quoted on the line after
		// the message.
		assertTrue(env.texte().contains("Fehler, folgende Texte konnten nicht übersetzt werden:\n\"Pruefstand\""));
	}
}
