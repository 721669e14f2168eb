/*
 * Writes the header section as string declarations for module name, revision, authors, comment and
 * ECU family, each read from the shared Pabd. The fields are written in a fixed order. The first
 * missing required value throws GenerateException, and any lines already written stay in the
 * output. setPabd and setPrintWriter must be called before generate.
 */
package com.pribevel.diagtools.pabdgenerator.generator;

import com.pribevel.diagtools.pabdgenerator.base.Author;
import com.pribevel.diagtools.pabdgenerator.base.Pabd;
import com.pribevel.diagtools.pabdgenerator.base.Parameter;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class GeneratorHead {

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
		this.protocol = protocol;	}

	public void generate() throws GenerateException {

		protocol.println("generiere PABD-Kopfdaten");

		output.println("// Version, Verantwortung, Steuergerätedaten");
		
		generateModulName();
		generateRevision();
		generateAuthor();
		generateComment();
		generateSgFamily();
		
		output.println();
		
		protocol.println("ok.");		
	}
	
	// ------------------------------------------------------------------------
	// -- Unterroutinen
	
	/**
	 * generiere Modulname
	 * 
	 * @throws GenerateException
	 */
	private void generateModulName() throws GenerateException {
		String sModulName = pabd.getHead().getModulname().getTextfield()
				.getEntry().getValue().getContent();
		// An empty name aborts before its declaration line is written.
		if (sModulName.equals("")) {
			throw new GenerateException("Fehler: Modulname fehlt");
		}
		output.println("string ModulName = \"" + sModulName + "\";");
	}

	/**
	 * generiere Revision
	 * 
	 * @throws GenerateException
	 */
	private void generateRevision() throws GenerateException {
		String sRevision = "";
		sRevision = pabd.getHead().getRevision().getTextfield().getEntry()
		.getValue().getContent();

		// Same rule as the module name: an empty revision aborts before anything is printed for
		// it.
		if (sRevision.equals("")) {
			throw new GenerateException("Fehler: Version fehlt");
		}
		output.println("string Revision = \"" + sRevision + "\";");
	}

	/**
	 * generiere Autor
	 * 
	 * @throws GenerateException
	 */
	private void generateAuthor() throws GenerateException {
		List sAuthors = pabd.getHead().getAuthors().getAuthor();

		// Fehler! Mindestens ein Autor muss angegeben sein.
		if (sAuthors == null || sAuthors.size() == 0)
			throw new GenerateException(
					"Fehler: es muss mindestens ein Autor angegeben werden");

		// eventuelle Autoren in einen String zusammenfassen
		int counter = 0;
		// All authors share one quoted string; for example, two authors give "string Author = "C1
		// D1 N1,C2 D2 N2";", with company, department and name joined by spaces.
		output.print("string Author = \"");
		Iterator i = sAuthors.iterator();

		while (i.hasNext()) {
			Author sAuthor = (Author) i.next();

			// The comma goes only before the second and later authors, with no space after it.
			if (counter > 0) {
				output.print(",");
			}

			output.print(sAuthor.getCompany().getTextfield().getEntry()
					.getValue().getContent()
					+ " "
					+ sAuthor.getDepartment().getTextfield().getEntry()
							.getValue().getContent()
					+ " "
					+ sAuthor.getName().getTextfield().getEntry().getValue()
							.getContent());

			// These checks run after the author text is printed, so an unfinished Author line is
			// already in the output when one throws.
			if (sAuthor.getCompany().getTextfield().getEntry().getValue()
					.getContent().equals("")) {
				throw new GenerateException(
						"Fehler: Firmenname des Autors fehlt");
			}
			if (sAuthor.getDepartment().getTextfield().getEntry().getValue()
					.getContent().equals("")) {
				throw new GenerateException("Fehler: Abteilung des Autors fehlt");
			}
			if (sAuthor.getName().getTextfield().getEntry().getValue()
					.getContent().equals("")) {
				throw new GenerateException("Fehler: Name des Autors fehlt");
			}
			counter++;
		}

		output.println("\";");
	}
	
	/**
	 * generiere Comment
	 * 
	 * @throws GenerateException
	 */
	private void generateComment() throws GenerateException {
		String sComment = "";
		
		// The comment is not validated and is written as is, even when empty.
		sComment = pabd.getHead().getComment();
		output.println("string Comment = \"" + sComment + "\";");
	}

	/**
	 * generiere SgFamily
	 * 
	 * @throws GenerateException
	 */
	private void generateSgFamily() throws GenerateException {
		String sSgFamily = pabd.getHead().getSgfamily().getTextfield()
				.getEntry().getValue().getContent();

		// Any test key other than "scharfer Schlüssel" replaces the family value from the head,
		// and the key used is logged.
		if (!pabd.getTestschluessel().equals("scharfer Schlüssel")) {
			sSgFamily = pabd.getTestschluessel();
			protocol.println("Schlüssel " + sSgFamily + " wird verwendet.");
		} else {
			protocol.println("scharfer Schlüssel wird verwendet.");
		}

		// Parameter lesen
		String authentisierung = "";
		List parameterList = pabd.getParameters().getParameter();
		ListIterator it = parameterList.listIterator();
		// Finds the first parameter named SGAUTHENTISIERUNG or SG_AUTHENTISIERUNG; its value is
		// only reported in the protocol and stays empty if none matches.
		while (it.hasNext()) {
			Parameter parameter = (Parameter) it.next();

			if (parameter.getName().getTextfield().getEntry().getValue()
					.getContent().equals("SGAUTHENTISIERUNG")
					|| parameter.getName().getTextfield().getEntry().getValue()
							.getContent().equals("SG_AUTHENTISIERUNG")) {
				authentisierung = parameter.getTextfield().getEntry()
						.getValue().getContent();
				break;
			}

		}

		protocol
				.println("Hinweis: bei Parametern hat SG_AUTHENTISIERUNG den Wert "
						+ authentisierung);

		// The declaration is written before the empty check, so on failure an empty SGFamilie line
		// is already in the output.
		output.println("string SGFamilie = \"" + sSgFamily + "\";");
		if (sSgFamily.equals("")) {
			throw new GenerateException("Fehler: Steuergerätefamilie fehlt");
		}
	}
	

}
