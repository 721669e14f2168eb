/*
 * Copies the Pabd's code block into the shared output writer; setPabd and setPrintWriter must be
 * called before generate.
 */
package com.pribevel.diagtools.pabdgenerator.generator;

import com.pribevel.diagtools.pabdgenerator.base.Pabd;

import java.io.PrintWriter;

public class GeneratorCode {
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
	 * Generiere Codeblock
	 * @throws GenerateException
	 */
	public void generate() throws GenerateException {

		protocol.println("generiere Codeblock");

		String sCodeblock = "";
		sCodeblock = pabd.getCode();
		// Backticks become spaces, and each literal backslash-n pair becomes the platform line
		// separator, so a stored "a\nb" is written as two lines.
		sCodeblock = sCodeblock.replaceAll("`", " ");
		output.write(sCodeblock.replaceAll("\\\\n", System.getProperty("line.separator")));
		output.println();

		protocol.println("ok.");
	}

}
