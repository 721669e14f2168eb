/*
 * Writes the first section of the SGBD: the ECU head with ecu, origin, revision, authors, comment
 * and uses, each as a "keyword : value;" line, read from the head of the shared Sgbd. A missing
 * ECU name, revision or author, or an author with an empty company, department or name, throws
 * GenerateException, which stops the run. setSgbd and setPrintWriter must be called before
 * generate.
 */
package com.pribevel.diagtools.sgbdgenerator.generator;

import com.pribevel.diagtools.sgbdgenerator.base.Author;
import com.pribevel.diagtools.sgbdgenerator.base.Origin;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.SgbdHead;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

/**
 *  Generates the ECU head of the SGBD
 */
public class GeneratorSgbdHead {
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
	 *  Writes the ECU head
	 */
	public void generate() throws GenerateException {
		protocol.println("generiere SGBD-Kopfdaten");

		SgbdHead head = sgbd.getSgbdHead();

		String sEcu = text(head.getEcu());
		if (sEcu.length() == 0) {
			throw new GenerateException("Fehler: SG-Name (ecu) fehlt");
		}
		String sRevision = (head.getRevision() == null) ? "" : text(head.getRevision().getContent());
		if (sRevision.length() == 0) {
			throw new GenerateException("Fehler: Version (revision) fehlt");
		}
		List authors = (head.getAuthors() == null) ? null : head.getAuthors().getAuthor();
		if (authors == null || authors.size() == 0) {
			throw new GenerateException("Fehler: es muss mindestens ein Autor angegeben werden");
		}

		output.println("// *******************************************************************");
		output.println("// SGBD-Kopf");
		output.println("// *******************************************************************");
		output.println("ecu       : " + sEcu + ";");
		output.println("origin    : " + originText(head.getOrigin()) + ";");
		output.println("revision  : " + sRevision + ";");

		// All authors share one line; for example two authors give
		// "author    : C1 D1 N1, C2 D2 N2;", with company, department and name joined by spaces.
		StringBuffer sAuthors = new StringBuffer();
		Iterator authorIt = authors.iterator();
		while (authorIt.hasNext()) {
			Author author = (Author) authorIt.next();
			String sCompany = (author.getCompany() == null) ? "" : text(author.getCompany().getContent());
			String sDepartment = (author.getDepartment() == null) ? "" : text(author.getDepartment().getContent());
			String sName = (author.getName() == null) ? "" : text(author.getName().getContent());
			if (sCompany.length() == 0) {
				throw new GenerateException("Fehler: Firmenname des Autors fehlt");
			}
			if (sDepartment.length() == 0) {
				throw new GenerateException("Fehler: Abteilung des Autors fehlt");
			}
			if (sName.length() == 0) {
				throw new GenerateException("Fehler: Name des Autors fehlt");
			}
			if (sAuthors.length() > 0) {
				sAuthors.append(", ");
			}
			sAuthors.append(sCompany + " " + sDepartment + " " + sName);
		}
		output.println("author    : " + sAuthors + ";");

		// every comment line gets its own comment entry
		String sComment = text(head.getComment());
		String[] commentLines = sComment.split("\\r?\\n");
		for (int i = 0; i < commentLines.length; i++) {
			if (commentLines[i].trim().length() > 0 || i == 0) {
				output.println("comment   : " + commentLines[i].trim() + ";");
			}
		}

		List uses = (head.getUses() == null) ? null : head.getUses().getUse();
		if (uses != null) {
			Iterator useIt = uses.iterator();
			while (useIt.hasNext()) {
				String sUse = text((String) useIt.next());
				if (sUse.length() > 0) {
					output.println("uses      : " + sUse + ";");
				}
			}
		}
		output.println();

		protocol.println("ok.");
	}


	/**
	 *  company, department and name of the origin joined by spaces
	 */
	private String originText(Origin origin) {
		if (origin == null) {
			return "";
		}
		String sCompany = (origin.getCompany() == null) ? "" : text(origin.getCompany().getContent());
		String sDepartment = (origin.getDepartment() == null) ? "" : text(origin.getDepartment().getContent());
		String sName = (origin.getName() == null) ? "" : text(origin.getName().getContent());
		return (sCompany + " " + sDepartment + " " + sName).trim();
	}


	/**
	 *  null becomes an empty string, surrounding blanks are removed
	 */
	private String text(String s) {
		return (s == null) ? "" : s.trim();
	}
}
