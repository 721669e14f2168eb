/*
 * Runs the command-line entry points Fingerprint, ZipUnzip and B2sImport on files made by the
 * generate, compile and check jobs, and checks what they print. setUp adds a user table
 * "Testwerte" with one row straight into the new SGBD's model, then generates, compiles and
 * checks, so the B2S file carries that table. aufruf redirects System.out into a buffer for one
 * tool run and restores it in a finally block, even when the tool throws.
 */
package com.pribevel.diagtools.sgbdgenerator.packaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribevel.diagtools.sgbdgenerator.base.Table;
import com.pribevel.diagtools.sgbdgenerator.base.Th;
import com.pribevel.diagtools.sgbdgenerator.base.Tr;
import com.pribevel.diagtools.sgbdgenerator.editor.B2sImport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The command-line tools Fingerprint, ZipUnzip and B2sImport on files the program made */
public class KommandozeilenTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SgbdTestUmgebung env;

	@Before
	public void setUp() throws Exception {
		env = new SgbdTestUmgebung(tmp.getRoot());
		env.neueSgbd("TESTSG");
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
		env.mf.getDirector().getSgbd().getSgbdParameters().getTables().getTable().add(table);
		// The table goes into the model directly, and showSgbd is called before the build jobs, as
		// neueSgbd does after filling the head.
		env.mf.getDirector().showSgbd();
		env.generierenCompilierenPruefen();
	}

	@After
	public void tearDown() {
		env.beenden();
	}

	private String aufruf(Runnable tool) {
		PrintStream alt = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on, so println output reaches the buffer before it is read.
		System.setOut(new PrintStream(out, true));
		try {
			tool.run();
		} finally {
			System.setOut(alt);
		}
		// Decoded with the platform default charset.
		return out.toString();
	}

	/**
	 * The output is trimmed, so the trailing line break does not matter in the comparisons.
	 */
	private String fingerprint(final String option, final File datei) {
		return aufruf(new Runnable() {
			public void run() {
				Fingerprint.main(new String[] { option, datei.getAbsolutePath() });
			}
		}).trim();
	}

	@Test
	public void fingerprintPruefenAusgebenEntfernenAnfuegen() throws Exception {
		File b2s = env.datei("b2s/TESTSG.b2s");
		// The sequence traced: -c passes on the fresh file and -p prints 32 lowercase hex digits.
		// After -r, -c fails and -p reports none. After -a, -c passes again.
		assertEquals("check ok", fingerprint("-c", b2s));
		assertTrue(fingerprint("-p", b2s).matches("Fingerprint: [0-9a-f]{32}"));
		assertEquals("check ok", fingerprint("-c", env.datei("xml/TESTSG.xml")));

		fingerprint("-r", b2s);
		assertEquals("check failed", fingerprint("-c", b2s));
		assertEquals("kein Fingerprint vorhanden", fingerprint("-p", b2s));

		fingerprint("-a", b2s);
		assertEquals("check ok", fingerprint("-c", b2s));
	}

	@Test
	public void zipUnzipEntpacktDasPaket() throws Exception {
		// The zip is built first with action 8, then unpacked with -d into a new folder.
		env.aktion(8);
		final File ziel = tmp.newFolder("entpackt");

		String ausgabe = aufruf(new Runnable() {
			public void run() {
				ZipUnzip.main(new String[] { "-d", env.datei("zip/TESTSG.zip").getAbsolutePath(), ziel.getAbsolutePath() });
			}
		});

		assertTrue(ausgabe.contains("Ok."));
		// The extracted prg must equal the compiled one byte for byte. The XML lands at the top
		// level of the target, not under xml/.
		assertArrayEquals(Files.readAllBytes(env.datei("deutsch/TESTSG.prg").toPath()),
				Files.readAllBytes(new File(ziel, "deutsch/TESTSG.prg").toPath()));
		assertTrue(new File(ziel, "TESTSG.xml").isFile());
	}

	@Test
	public void b2sImportLiestDieTabellenDerB2s() throws Exception {
		final String b2s = env.datei("b2s/TESTSG.b2s").getAbsolutePath();

		String ausgabe = aufruf(new Runnable() {
			public void run() {
				B2sImport.main(new String[] { b2s });
			}
		});

		// B2sImport prints each table name and a read line per table, then "Fertig !".
		assertTrue(ausgabe.contains("Tabelle: Testwerte"));
		assertTrue(ausgabe.contains("Lese Daten Tabelle: Testwerte"));
		assertTrue(ausgabe.contains("Fertig !"));
	}
}
