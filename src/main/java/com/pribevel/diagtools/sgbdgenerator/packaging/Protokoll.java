package com.pribevel.diagtools.sgbdgenerator.packaging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
Beschreibung:
	Diese Klasse bietet alle methoden um Protokollnachrichten zu hinterlassen.
	Die Nachrichten werden im StringWriter 'stringWriter' gespeichert
*/
class Protokoll {
	PrintWriter protokoll;
	StringWriter stringWriter = new StringWriter();
	
	public Protokoll(){
		protokoll  =  new PrintWriter(this.stringWriter);
	}
	void write(String s){
		this.protokoll.write(s);
	}
	void println(String s){
		this.protokoll.println(s);
	}
	void println(){
		this.protokoll.println();
	}
	/**
	 * get und Reset des StringWriters
	 */
	public String getString(){
		String string =  this.stringWriter.toString();
		this.stringWriter = new StringWriter();
		this.protokoll  =  new PrintWriter(this.stringWriter);
		return(string);
	}
}
