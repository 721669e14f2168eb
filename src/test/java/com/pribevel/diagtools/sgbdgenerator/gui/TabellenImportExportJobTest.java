/*
 * Drives the table import and export dialogs of the main frame directly, without showing them,
 * against an SGBD that SgbdTestUmgebung builds in a temp folder. setUp creates the SGBD and sets
 * state 2 before any dialog is initialized. tabelle finds a table by caption in the SGBD's
 * parameter tables, and zelle reads one cell of it as a string. Each test fills a dialog's fields
 * and calls its button handler with a null event. It then checks the resulting table model, the
 * user-table list or the written file.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribevel.diagtools.sgbdgenerator.base.Table;
import com.pribevel.diagtools.sgbdgenerator.base.Tr;
import com.pribevel.diagtools.sgbdgenerator.packaging.SgbdTestUmgebung;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** "Import Tabelle" (CSV and B2S) and "Export Tabelle" through their dialogs */
public class TabellenImportExportJobTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SgbdTestUmgebung env;

	@Before
	public void setUp() throws Exception {
		env = new SgbdTestUmgebung(tmp.getRoot());
		env.neueSgbd("TESTSG");
		// neueSgbd leaves the program in state 1, and the dialogs here are run with state 2 set.
		env.mf.stateMachineSetState(2);
	}

	@After
	public void tearDown() {
		env.beenden();
	}

	private Table tabelle(String caption) {
		// Linear search of the raw list, casting each element to Table. It returns the first
		// caption match, or null if none matches.
		List tables = env.mf.getDirector().getSgbd().getSgbdParameters().getTables().getTable();
		for (Iterator it = tables.iterator(); it.hasNext();) {
			Table t = (Table) it.next();
			if (t.getCaption().equals(caption)) {
				return t;
			}
		}
		return null;
	}

	private String zelle(Table t, int row, int col) {
		// Row and column are zero-based, and rows count only data rows because the header lives in
		// getTh. For example, zelle(ort, 1, 1) is the second column of the second data row.
		return (String) ((Tr) t.getTr().get(row)).getTd().get(col);
	}

	/**
	 * An empty ziel is passed to import into a new SG-specific table. Both radio buttons are set
	 * so that exactly one format is selected. fillTableNames runs after the path is set, so for
	 * B2S the combo box is filled from that file.
	 */
	private MainFrame_Importdialog importDialog(String ziel, File datei, boolean b2s) {
		MainFrame_Importdialog dlg = new MainFrame_Importdialog(env.frame, "", true);
		dlg.initialize(env.mf.getDirector(), env.mf, ziel);
		dlg.m_rbB2s.setSelected(b2s);
		dlg.m_rbCsv.setSelected(!b2s);
		dlg.m_tfFile.setText(datei.getAbsolutePath());
		dlg.fillTableNames();
		return dlg;
	}

	@Test
	public void importUndExport() throws Exception {
		File csv = tmp.newFile("ort.csv");
		// A header line plus two rows, joined by CRLF with no trailing line break. The second text
		// is quoted because it contains the semicolon separator, and the import must count 2 rows
		// and strip those quotes.
		Files.write(csv.toPath(), "ORT;ORTTEXT\r\n0x0001;Fehler A\r\n0x0002;\"Text; mit Semikolon\"".getBytes("UTF-8"));

		// CSV into the standard table, as its Import button starts the dialog
		importDialog("FOrtTexte", csv, false).buttonImport_actionPerformed(null);

		Table ort = tabelle("FOrtTexte");
		assertEquals(2, ort.getTr().size());
		assertEquals("Text; mit Semikolon", zelle(ort, 1, 1));

		// a table of a B2S file into a new SG-specific table, chosen from the file's tables
		MainFrame_Importdialog dlg = importDialog("", env.datei("standard/std_tabellen.b2s"), true);
		// The first table name read from std_tabellen.b2s is expected to be JobResult.
		assertEquals("JobResult", dlg.m_cbTable.getItemAt(0));
		dlg.m_cbTable.setSelectedItem("JobResult");
		dlg.buttonImport_actionPerformed(null);

		Table jobResult = tabelle("JobResult");
		// A table imported with an empty target becomes type "user" and is appended as the last
		// row of the user-table list.
		assertEquals("user", jobResult.getType());
		assertEquals("STATUS_TEXT", jobResult.getTh().getTd().get(1));
		assertEquals(3, jobResult.getTr().size());
		assertEquals("OKAY", zelle(jobResult, 0, 1));
		DynamicTableModel liste = env.mf.getDirector().getFormularUserTables().getTablemodelUserTableListe();
		assertEquals("JobResult", liste.getValueAt(liste.getRowCount() - 1, 0));

		// export of the standard table gives the CSV back
		File export = new File(tmp.getRoot(), "export.csv");
		MainFrame_Exportdialog exp = new MainFrame_Exportdialog(env.frame, "", true);
		exp.initialize(env.mf.getDirector(), env.mf);
		exp.m_cbTable.setSelectedItem("FOrtTexte");
		exp.m_tfFile.setText(export.getAbsolutePath());
		exp.buttonExport_actionPerformed(null);

		// The export must match the imported text exactly, including CRLF, the quoted field and
		// the missing final line break.
		assertEquals("ORT;ORTTEXT\r\n0x0001;Fehler A\r\n0x0002;\"Text; mit Semikolon\"",
				new String(Files.readAllBytes(export.toPath()), "UTF-8"));
	}

	@Test
	public void csvMitFalscherSpaltenzahlWirdAbgelehnt() throws Exception {
		File csv = tmp.newFile("drei.csv");
		// The file has three columns against the two in the FOrtTexte header. The import must add
		// no rows, leave the header at 2 columns and show the error dialog that the watcher
		// records.
		Files.write(csv.toPath(), "ORT;ORTTEXT;MEHR\r\n0x0001;Fehler A;x".getBytes("UTF-8"));
		importDialog("FOrtTexte", csv, false).buttonImport_actionPerformed(null);

		assertEquals(0, tabelle("FOrtTexte").getTr().size());
		assertEquals(2, tabelle("FOrtTexte").getTh().getTd().size());
		assertTrue(env.texte().contains("Tabelle: FOrtTexte, kann nicht importiert werden <br>(Spaltenanzahl stimmt nicht \u00fcberein)."));
	}
}
