/*
 * Copies the Pabd's history text into the shared output writer; setPabd and setPrintWriter must be
 * called before generate.
 */
package com.pribevel.diagtools.pabdgenerator.generator;

import com.pribevel.diagtools.pabdgenerator.base.Pabd;

import java.io.PrintWriter;

public class GeneratorHistory {
	// Protokollfile
	PrintWriter protocol = null;
	// Output File
	PrintWriter output = null;
	/**
	 * <-- hier Daten aus Pabd -->
	 */
	Pabd pabd = null;

	public void setPabd(Pabd pabd) {
		this.pabd = pabd;
	}

	public void setPrintWriter(PrintWriter output, PrintWriter protocol) {
		this.output = output;
		this.protocol = protocol;
	}
	
	/**
	 * Generiere History
	 * @throws GenerateException
	 */
	public void generate() throws GenerateException {

		protocol.println("generiere History");

		String sHistory = "";
		sHistory = pabd.getHistory();
		// As in GeneratorCode, backticks become spaces, and a literal backslash-n pair becomes a
		// real line break.
		sHistory = sHistory.replaceAll("`", " ");
		output.write(sHistory.replaceAll("\\\\n", System
				.getProperty("line.separator")));
		output.println();

		protocol.println("ok.");
	}

}
