/*
 * Writes every Pabd parameter as a typed constant declaration, in list order. Each declaration is
 * followed by the parameter's description and its valid values, all as line comments. Array and
 * string values are wrapped in braces or quotes unless they already arrive wrapped. setPabd and
 * setPrintWriter must be called before generate.
 */
package com.pribevel.diagtools.pabdgenerator.generator;

import com.pribevel.diagtools.pabdgenerator.base.Entry;
import com.pribevel.diagtools.pabdgenerator.base.Pabd;
import com.pribevel.diagtools.pabdgenerator.base.Parameter;
import com.pribevel.diagtools.pabdgenerator.base.Validentries;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class GeneratorParameter {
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
	 * Generiere PABD-Parameter
	 * @throws GenerateException
	 */
	public void generate() throws GenerateException {

		protocol.println("generiere PABD-Parameter (Standard,Advanced)");

		// Parameter
		generateParameter();

		output.println();

		protocol.println("ok.");
	}
	
	/**
	 * generiere Parameter (Standard, Advanced)
	 * 
	 * @throws GenerateException
	 */
	private void generateParameter() throws GenerateException {
		String type;
		String value;
		String name;
		String lbrake = "";
		String rbrake = "";
		String suffix = "";
		List parameterList = pabd.getParameters().getParameter();
		ListIterator it = parameterList.listIterator();
		while (it.hasNext()) {
			Parameter parameter = (Parameter) it.next();

			type = parameter.getType().getTextfield().getEntry().getValue()
					.getContent();
			value = parameter.getTextfield().getEntry().getValue()
					.getContent();
			String description = parameter.getTextfield().getEntry()
					.getDescription();
			name = parameter.getName().getTextfield().getEntry().getValue()
					.getContent();

			// Reset for each parameter so that wrapping chosen for the previous one does not carry
			// over.
			lbrake = "";
			rbrake = "";
			suffix = "";

			// Numeric arrays: for example type "unsigned int[]", name X and value "1,2" give
			// "unsigned int X[] = {1,2};", with the trailing "[]" moved from the type to the name.
			if (type.equals("int[]") || type.equals("unsigned int[]")
					|| type.equals("long[]") || type.equals("unsigned long[]")) {

				lbrake = "{";
				rbrake = "}";
				suffix = "[]";
				type = type.substring(0, type.length() - 2);

			} else if (type.equals("char[]") || type.equals("unsigned char[]")) {
				lbrake = "\"";
				rbrake = "\"";
				suffix = "[]";
				type = type.substring(0, type.length() - 2);
			} else if (type.equals("string")) {
				lbrake = "\"";
				rbrake = "\"";
				suffix = "";
			}

			// sicherstellen, dass bereits vorgegebene { .. } oder "..." übernommen werden
			if (lbrake.length() > 0
					&& (value.startsWith("{") || value.startsWith("\""))
					&& (value.endsWith("}") || value.endsWith("\""))) {
				lbrake = "";
				rbrake = "";
			}

			output.println();

			output
					.println(type + " " + name + suffix + " = " + lbrake
							+ value + rbrake + ";");
			// The parameter's own description is printed only when it is non-empty.
			if (description != null && description.length() > 0)
				output.println("// " + description);

			// Kommentare zum Wert ausgeben
			Validentries valEntries = parameter.getTextfield()
					.getValidentries();

			if (valEntries != null && !valEntries.getEntry().isEmpty()) {
				Entry ventry;
				String vDescription;
				for (Iterator itVal = valEntries.getEntry().iterator(); itVal
						.hasNext();) {
					ventry = (Entry) itVal.next();
					vDescription = ventry.getDescription();
					// A valid entry without a description is printed with an empty one after the
					// tab.
					vDescription = (vDescription == null) ? ""
							: vDescription;
					output.println("// " + ventry.getValue().getContent()
							+ " \t " + vDescription);
				}
			}

			// Validitätsprüfung
			if (type.equals("") || name.equals("") || value.equals("")) {
				throw new GenerateException("Fehler: Konstante " + name
						+ " hat keinen Wert");
			}
		}
	}



}
