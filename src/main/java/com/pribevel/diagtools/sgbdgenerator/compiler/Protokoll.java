/*
 * Collects text in memory through a PrintWriter over a StringWriter; getString returns everything
 * written since the previous call and starts a new empty buffer.
 */
package com.pribevel.diagtools.sgbdgenerator.compiler;

import java.io.PrintWriter;
import java.io.StringWriter;


class Protokoll {
	PrintWriter protokoll;
	StringWriter stringWriter = new StringWriter();

	public Protokoll() {
		protokoll = new PrintWriter(stringWriter);
	}

	void write(String s) {
		protokoll.write(s);
	}

	void println(String s) {
		protokoll.println(s);
	}

	void println() {
		protokoll.println();
	}

	public String getString() {
		String string = stringWriter.toString();
		stringWriter = new StringWriter();
		protokoll = new PrintWriter(stringWriter);
		return string;
	}
}
