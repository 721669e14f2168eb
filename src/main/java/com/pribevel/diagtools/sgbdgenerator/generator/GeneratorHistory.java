/*
 * Writes the comment block that opens the SGBD: generator and pattern SGBD info, the version of
 * the protocol-specific standard include, the standard and user Lastenheft references, and the
 * version history. Each history entry is checked for date, short name, version and text, and a
 * missing one throws GenerateException, which stops the run. Version patterns that need attention
 * only produce warnings in the protocol. setSgbd and setPrintWriter must be called before
 * generate, since all three fields start null.
 */
package com.pribevel.diagtools.sgbdgenerator.generator;

import com.pribevel.diagtools.sgbdgenerator.base.LhHistory;
import com.pribevel.diagtools.sgbdgenerator.base.LhReference;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

/**
 *  Generates the info, reference and history block of the SGBD
 */
public class GeneratorHistory {
	PrintWriter protocol = null;
	PrintWriter output = null;
	Sgbd sgbd = null;


	/**
	 *  Sets the sgbd attribute of the Generator object
	 *
	 *@param  sgbd  The new sgbd value
	 */
	public void setSgbd(Sgbd sgbd) {
		this.sgbd = sgbd;
	}


	/**
	 *  Sets the printWriter attribute of the Generator object
	 *
	 *@param  output    The new printWriter value
	 *@param  protocol  The new printWriter value
	 */
	public void setPrintWriter(PrintWriter output, PrintWriter protocol) {
		this.output = output;
		this.protocol = protocol;
	}


	/**
	 *  Writes the history block
	 *
	 *@param  sStandardJobIncludePath  path of the standard job includes
	 */
	public void generate(String sStandardJobIncludePath) throws GenerateException {
		protocol.println("generiere History");

		String sHistoryHeadLHid = "";

		sHistoryHeadLHid = sgbd.getSgbdHistory().getLhHeader().getLhId();

		String sHistoryHeadCompany = "";
		sHistoryHeadCompany = sgbd.getSgbdHistory().getLhHeader().getCompany().getContent();

		String sHistoryHeadDate = "";
		sHistoryHeadDate = sgbd.getSgbdHistory().getLhHeader().getDate();

		output.println("// *******************************************************************");

		output.println("// SGBD-Info:");
		output.println("// SGBD-Erstellung: SGBD-Generator, Version 2.3.3");

		output.println("// Muster-SGBD: " + sgbd.getMusterSgbdName() + ", Version " + sgbd.getMusterSgbdVersion());

		String includefilename = "";
		String PackageVersion = "";								// die Version des Standard-includes, welches generatorspezifisch ist(protokoll) (abgerufen aus der Standard-includenliste)
		String protocoll = sgbd.getSgbdProtocol();				//protokoll, welches in der sgbd angegeben wurde
		List SgbdStandardJobIncludes = sgbd.getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude();
		Iterator standardjobit = SgbdStandardJobIncludes.iterator();

		// Only standard job includes whose type equals the SGBD's protocol are considered, and
		// within them only a job named Package leads to reading the include file for its version.
		while (standardjobit.hasNext()) {
			StandardJobInclude sgbdstandardjobinclude = (StandardJobInclude) standardjobit.next();
			if (sgbdstandardjobinclude.getType().equals(protocoll)) {
				List jobs = sgbdstandardjobinclude.getJobNames().getName();
				Iterator jobiterator = jobs.iterator();
				while (jobiterator.hasNext()) {
					Name jobname = (Name) jobiterator.next();
					String Name1 = jobname.getContent();
					if (Name1.equals("Package")) {

						includefilename = sgbdstandardjobinclude.getFile();
						BufferedReader br = null;
						try {
							// The path is plain concatenation, so sStandardJobIncludePath must end
							// with a separator.
							File includefile = new File(sStandardJobIncludePath + includefilename);
							FileReader in = new FileReader(includefile);
							br = new BufferedReader(in);
							// the version is the quoted value of a #define line
							String zeile = br.readLine();
							while (zeile != null) {
								if (zeile.startsWith("#define")) {
									// Splitting on double quotes puts the first quoted value at
									// index 1; for a line like #define V "2.1" that is 2.1. Each
									// #define line overwrites PackageVersion, so the last one in
									// the file wins. A #define line without a quote throws the
									// ArrayIndexOutOfBoundsException caught below.
									String zeilensplit[] = zeile.split("\"");
									PackageVersion = zeilensplit[1];
								}
								zeile = br.readLine();
							}
							br.close();
						} catch (ArrayIndexOutOfBoundsException aioobe) {
							System.out.println("Fehler beim Lesen der Datei");
						} catch (FileNotFoundException fnfe) {
							System.out.println("File-Exeption: " + fnfe);
						} catch (IOException ioe) {
							System.out.println("IO-Exeption: " + ioe);
						} finally {
							if (br != null) {
								try {
									br.close();
								} catch (IOException ioe) {
									System.out.println("IO-Exeption: " + ioe);
								}
							}
						}

						// PackageVersion is not reset per include, so after a failed read this
						// shows its initial empty value or a value from an earlier include.
						output.println("// Standard-Includes: " + includefilename + ", Version: " + PackageVersion);
					}
				}
			}
		}

		List reflist = sgbd.getSgbdHistory().getLhReference();

		output.println("// -------------------------------------------------------------------");
		output.println("// allgemeine Lastenhefte:");

		// Two passes over the same list put all standard references before all user references,
		// whatever their order in the list; other types are printed in neither.
		Iterator standardReferenceIt = reflist.iterator();

		while (standardReferenceIt.hasNext()) {
			LhReference reference = (LhReference) standardReferenceIt.next();
			if (reference.getType().compareTo("standard") == 0) {
				output.println("// " + reference.getContent());

			}
		}

		output.println("// -------------------------------------------------------------------");
		output.println("// SG-spezifische Lastenhefte:");

		Iterator userReferenceIt = reflist.iterator();

		while (userReferenceIt.hasNext()) {
			LhReference reference = (LhReference) userReferenceIt.next();
			if (reference.getType().compareTo("user") == 0) {
				output.println("// " + reference.getContent());
			}
		}
		output.println("// -------------------------------------------------------------------");

		output.println("// History: ");

		LhHistory sLhHistory;
		List sTexts;
		String sText;
		// hiszeile counts entries to spot the first; hisserie records that an entry other than the
		// last started with 1.
		int  hiszeile=0;
		boolean hisserie=false;

		List sHistories = sgbd.getSgbdHistory().getLhHistory();

		Iterator historyIt = sHistories.iterator();

		while (historyIt.hasNext()) {
			sLhHistory = (LhHistory) historyIt.next();
			// Checks run before anything of the entry is written, so an exception leaves earlier
			// entries already in the output.
			if (sLhHistory.getDate() == null || sLhHistory.getDate().length() == 0) {
				throw new GenerateException("Fehler im Historie-Eintrag: Datum fehlt");
			}
			if (sLhHistory.getName().getContent() == null || sLhHistory.getName().getContent().length() == 0) {
				throw new GenerateException("Fehler im Historie-Eintrag: Kürzel fehlt");
			}
			if (sLhHistory.getVersion() == null || sLhHistory.getVersion().length() == 0) {
				throw new GenerateException("Fehler im Historie-Eintrag: Version fehlt");
			}
			hiszeile++;
			// The first entry is expected to start with 0.; anything else only warns.
			if (hiszeile==1 && !(sLhHistory.getVersion().startsWith("0."))) {
				protocol.println("");
				protocol.println("Bitte beachten: Historie beginnt nicht mit 0.xx.");
				protocol.println("Eine Version 1.xx oder höher ist bei der Ersterstellung einer SGBD nicht zulässig.");
				protocol.println("Mit dieser Versionsnummer kann die SGBD nicht referenziert werden! Verwenden Sie eine");
				protocol.println("Version 0.xx!");
				protocol.println("");
			}
			// Warns when the last entry starts with 1. and no earlier entry did: versions 0.1, 1.0
			// warn at 1.0, while 0.1, 1.0, 1.1 do not warn, because 1.0 set hisserie.
			if ((hisserie==false) && (historyIt.hasNext()==false) && sLhHistory.getVersion().startsWith("1.")) {
				protocol.println("");
				protocol.println("Bitte beachten: Letzter Historie-Eintrag ist 1.xx");
				protocol.println("Version 1.00 oder höher bedeutet Serienstand der SGBD. Ab V1.xx wird die SGBD in der Fertigung");
				protocol.println("und in den Werkstätten (ca. 5000 weltweit) eingesetzt. Spätere inkompatible Änderungen in der");
				protocol.println("SGBD (z.B Löschen eines Jobs) können nur nach Rücksprache mit dem SGBD-Verantwortlichen bei Musterfirma");
				protocol.println("durchgeführt werden. Inkompatible Änderungen ziehen einen erheblichen Mehraufwand in der");
				protocol.println("Fertigung und im Kundendienst nach sich und bedeutet eine Erhöhung der Hauptversionsnummer");
				protocol.println("(z.B. von 1.xx auf 2.xx).");
				protocol.println("");
			}
			// Set after the check above, so an entry influences only the entries after it.
			if (historyIt.hasNext() && sLhHistory.getVersion().startsWith("1.")) {hisserie=true;}

			// print, not println: the entry's first text finishes this line; with an empty text
			// list nothing ends it, and the next output continues on the same line.
			output.print("// " +
				sLhHistory.getDate() + " " +
				sLhHistory.getName().getContent() + "  V" +
				sLhHistory.getVersion() + " ");

			sTexts = sLhHistory.getText();

			// first text continues the entry line, further texts get their own line
			int counter = 0;
			Iterator textIt = sTexts.iterator();
			while (textIt.hasNext()) {
				sText = (String) textIt.next();

				if (sText == null || sText.length() == 0) {
					throw new GenerateException("Fehler im Historie-Eintrag: Bemerkungstext fehlt");
				}
				if (counter == 0) {
					output.println(sText);
					counter++;
				} else {
					// Further texts repeat short name and version, indented in place of the date.
					output.println("//          " + sLhHistory.getName().getContent() + "  V" + sLhHistory.getVersion() + " " + sText);
				}
			}

		}

		output.println("// *******************************************************************");
		output.println();

		protocol.println("ok.");
	}
}
