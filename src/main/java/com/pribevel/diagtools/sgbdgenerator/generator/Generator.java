/*
 * Runs one SGBD generation: opens the output file and the protocol file, hands the same Sgbd and
 * both writers to five section generators, and calls their generate steps in a fixed order so each
 * section lands in sequence in the one output stream. The parameter and include generators are
 * called in several rounds, interleaved with the others. A GenerateException from any step is
 * written to the protocol, both writers are closed, and the output file is renamed with an .err
 * suffix. setSgbd and, if wanted, setProtocolFile must be called before generate.
 */
package com.pribevel.diagtools.sgbdgenerator.generator;

import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 *  This class generates the Sgbd from its internal data structure.
 */
public class Generator {

	boolean bGenerateOk = true;
	PrintWriter out = null;
	PrintWriter protocol = null;
	Sgbd sgbd;
	private String sProtokollFile = "protokoll.txt";
	private GeneratorJobs generatorJobs = new GeneratorJobs();
	private GeneratorSgbdHead generatorSgbdHead = new GeneratorSgbdHead();
	private GeneratorHistory generatorHistory = new GeneratorHistory();
	private GeneratorParameter generatorParameter = new GeneratorParameter();
	private GeneratorIncludes generatorIncludes = new GeneratorIncludes();


	/**
	 *  Gets the protocol writer
	 *
	 *@return    the protocol writer
	 */
	public PrintWriter getProtocol() {
		return protocol;
	}


	/**
	 *  Gets the output writer
	 *
	 *@return    the output writer
	 */
	public PrintWriter getOutput() {
		return out;
	}


	/**
	 *  Sets the sgbd attribute of the Generator object
	 *
	 *@param  sgbd  The new sgbd value
	 */
	public void setSgbd(Sgbd sgbd) {
		this.sgbd = sgbd;
	}


	/**
	 *  Sets the protocolFile attribute of the Generator object
	 *
	 *@param  sProtokollFile  The new protocolFile value
	 */
	public void setProtocolFile(String sProtokollFile) {
		this.sProtokollFile = sProtokollFile;
	}


	/**
	 *  Generates the SGBD file and writes the protocol. On failure the
	 *  output file is renamed to *.err.
	 *
	 *@param  sFilename               the output file
	 *@param  sSpezIncludePath        path of the specific includes
	 *@param  sStandardJobIncludePath path of the standard job includes
	 *@return                         true if generation succeeded
	 */
	public boolean generate(String sFilename, String sSpezIncludePath, String sStandardJobIncludePath) {
		File sgbdfile = new File(sFilename);

		// Reset so a Generator can run again after a failed run.
		bGenerateOk = true;

		open(sFilename);
		if (!bGenerateOk) {
			return false;
		}
		protocolOpen();
		if (!bGenerateOk) {
			close();
			sgbdfile.renameTo(new File(sFilename + ".err"));
			return false;
		}

		// Every section generator must receive the writers before its generate call, since it
		// prints straight to out and protocol.
		generatorSgbdHead.setSgbd(sgbd);
		generatorSgbdHead.setPrintWriter(out, protocol);

		generatorHistory.setSgbd(sgbd);
		generatorHistory.setPrintWriter(out, protocol);

		generatorParameter.setSgbd(sgbd);
		generatorParameter.setPrintWriter(out, protocol);

		generatorIncludes.setSgbd(sgbd);
		generatorIncludes.setPrintWriter(out, protocol);

		generatorJobs.setSgbd(sgbd);
		generatorJobs.setPrintWriter(out, protocol);


		// Only GenerateException is caught; any other exception still passes through finally,
		// which closes both writers.
		try {
			protocol.println("Protokoll zur Generierung der SGBD: " + sgbd.getSgbdHead().getEcu());
			protocol.println("Ausgabedatei: " + sFilename);
			protocol.println();

			generatorSgbdHead.generate();

			generatorHistory.generate(sStandardJobIncludePath);

			generatorParameter.generate();
			generatorIncludes.generate();

			generatorParameter.generate2();
			generatorIncludes.generate2(sSpezIncludePath);

			generatorJobs.generate();

			generatorIncludes.generate3(sSpezIncludePath);

			out.println("// --- eof ---");
			protocol.println("Generierung der SGBD war erfolgreich");
		} catch (GenerateException e) {
			protocol.println(e.getMessage());
			protocol.println();
			protocol.println("Generierung abgebrochen.");
			protocol.println("Ausgabedatei nach " + sgbdfile.getName() + ".err umbenannt.");
			bGenerateOk = false;
		} finally {
			// Both writers are closed before the rename, which flushes buffered text and leaves
			// the output file no longer open.
			protocolClose();
			close();
		}

		if (!bGenerateOk) {
			// For example output.sgbd becomes output.sgbd.err; the protocol message names only the
			// file name, while the rename keeps the full given path.
			sgbdfile.renameTo(new File(sFilename + ".err"));
		}

		return bGenerateOk;
	}


	/**
	 *  Opens the output file
	 *
	 *@param  sFilename  the output file
	 */
	private void open(String sFilename) {
		try {
			// FileWriter replaces any existing file of that name.
			out = new PrintWriter(new BufferedWriter(new FileWriter(sFilename)));
		} catch (IOException e) {
			System.out.println("IOException in function write " + e.getMessage());
			bGenerateOk = false;
		} catch (Exception e) {
			System.out.println("exception in function write " + e.getMessage());
			bGenerateOk = false;
		}
	}


	/**
	 *  Closes the output file
	 */
	private void close() {
		out.close();
	}


	/**
	 *  Opens the protocol file
	 */
	private void protocolOpen() {
		try {
			// A relative name such as the default protokoll.txt resolves against the working
			// directory.
			protocol = new PrintWriter(new BufferedWriter(new FileWriter(sProtokollFile)));
		} catch (IOException e) {
			System.out.println("IOException in function write " + e.getMessage());
			bGenerateOk = false;
		} catch (Exception e) {
			System.out.println("exception in function write " + e.getMessage());
			bGenerateOk = false;
		}
	}


	/**
	 *  Writes a text to the protocol and marks the generation as failed
	 *
	 *@param  sText  the text
	 */
	private void addProtokollText(String sText) {
		protocol.println(sText);
		bGenerateOk = false;
	}


	/**
	 *  Closes the protocol file
	 */
	private void protocolClose() {
		protocol.close();
	}
}
