/*
 * Produces one output file from a Pabd and a parallel protocol log. It opens both writers and
 * hands them, along with the same Pabd, to four section generators. It then runs those generators
 * in the fixed order history, head, parameters, code. A GenerateException from any of them skips
 * the remaining sections and is logged. In that case both writers are closed and the partly
 * written output is renamed with an ".err" suffix. setPabd and setLogFilename must be called
 * before generate, since both are read there.
 */
package com.pribevel.diagtools.pabdgenerator.generator;

import com.pribevel.diagtools.pabdgenerator.base.Pabd;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Generator {
	/**
	 * Cleared by open on an IO failure or by a caught GenerateException; a false value after the
	 * writers are closed triggers the rename.
	 */
	boolean bGenerateOk = true;
	// Ausgabefile
	PrintWriter out = null;
	// Protokollfile
	PrintWriter protocol = null;
	/**
	 * <-- hier Daten aus Pabd -->
	 */
	Pabd pabd;
	/**
	 * 
	 * @return protocol
	 */
	public PrintWriter getProtocol() {
		return protocol;
	}
	/**
	 * 
	 * @return Output
	 */
	public PrintWriter getOutput() {
		return out;
	}
	/**
	 * Setzt die Daten, aus denen das PABD erzeugt wird
	 * @param pabd
	 */
	public void setPabd(Pabd pabd) {
		this.pabd = pabd;
	}

	/**
	 * Empty by default; protocolOpen passes it straight to a FileWriter, so a real name must be
	 * set before generate.
	 */
	private String sProtokollFile = "";

	
	private GeneratorHead generatorHead = new GeneratorHead();
	private GeneratorHistory generatorHistory = new GeneratorHistory();
	private GeneratorCode generatorCode = new GeneratorCode();
	private GeneratorParameter generatorParameter = new GeneratorParameter();

	public String getLogFilename() {
		return sProtokollFile;
	}

	public void setLogFilename(String name) {
		sProtokollFile = name;
	}

	public boolean generate(String sFilename) {
		File pabdfile = new File(sFilename);

		// Reset so that a failure in an earlier run does not mark this run as failed.
		bGenerateOk = true;
		
		open(sFilename);
		protocolOpen();
		if (!bGenerateOk) {
			addProtokollText("Generierung abgebrochen.");
			protocolClose();
			return false;
		}
		if (protocol == null) {
			close();
			pabdfile.renameTo(new File(sFilename + ".err"));
			return false;
		}

		generatorHead.setPabd(pabd);
		generatorHead.setPrintWriter(out, protocol);
		
		generatorHistory.setPabd(pabd);
		generatorHistory.setPrintWriter(out, protocol);
		
		generatorCode.setPabd(pabd);
		generatorCode.setPrintWriter(out, protocol);
		
		generatorParameter.setPabd(pabd);
		generatorParameter.setPrintWriter(out, protocol);

		try {
			// The header uses the family value from the head data, not the test key that
			// GeneratorHead may substitute.
			protocol.println("Protokoll zur Generierung der PABD: "
					+ pabd.getHead().getSgfamily().getTextfield().getEntry()
							.getValue().getContent());
			protocol.println("Ausgabedatei: " + sFilename);

			protocol.println();
			
			// This call order fixes the order of the sections in the output file.
			generatorHistory.generate();
			generatorHead.generate();
			generatorParameter.generate();
			generatorCode.generate();
			
			// The end marker is written only when all four sections finished without an exception.
			out.println("// -- EOF --");
			protocol.println("Generierung der PABD war erfolgreich");
		} catch (GenerateException e) {
			protocol.println(e.getMessage());
			protocol.println();
			protocol.println("Generierung abgebrochen.");
			protocol.println("Ausgabedatei nach " + pabdfile.getName() + ".err"
					+ " umbenannt.");
			bGenerateOk = false;
		} finally {
			// Closing comes before the rename so that buffered text is flushed into the file
			// first.
			protocolClose();
			close();
		}
		if (bGenerateOk == false) {
			// For example "out.pabd" becomes "out.pabd.err"; the rename's boolean result is not
			// used.
			pabdfile.renameTo(new File(sFilename + ".err"));
		}
		return bGenerateOk;
	}

	/*
	 * Ausgabe
	 */
	private void open(String sFilename) {
		/*
		 * open file
		 */

		try {
			out = new PrintWriter(new BufferedWriter(new FileWriter(sFilename)));
		}

		catch (IOException e) {
			System.out.println("IOException in function write "
					+ e.getMessage());
			bGenerateOk = false;
		}

		catch (Exception e) {
			System.out.println("exception in function write " + e.getMessage());
			bGenerateOk = false;
		}

	}

	private void close() {
		out.close();
	}

	/*
	 * protokoll-writer
	 */
	public void protocolOpen() {
		/*
		 * open file
		 */

		try {
			protocol = new PrintWriter(new BufferedWriter(new FileWriter(
					sProtokollFile)));
		}

		catch (Exception e) {
			// On failure the writer stays null; addProtokollText and protocolClose check for that.
			protocol = null;
			System.out.println("exception in function write " + e.getMessage());
		}

	}

	/*
	 * Ausgabe eines Textes ins das Aufzeichnungsfile
	 */
	public void addProtokollText(String sText) {
		if (protocol != null)
			protocol.println(sText);
	}

	/************************************************************************
	 * protocol_close Ausgabe-Stream schliessen
	 ************************************************************************/
	public void protocolClose() {
		if (protocol != null)
			protocol.close();
	}

}
