/*
 * Collects text in memory through a PrintWriter over a StringWriter. getString hands out
 * everything written so far and starts over with a fresh, empty buffer.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Klasse fuer die einzelnen Protokollbestandteile
 *
 */
class Protokoll {
    PrintWriter protokoll;
    StringWriter stringWriter = new StringWriter();
 
    public Protokoll() {
    	// The writer wraps the buffer, and getString replaces both together.
    	protokoll = new PrintWriter(stringWriter);
    }
    
    /**
     * Ohne nachfolgenden Zeilenumbruch
     */
    void write(String s) {
    	 protokoll.write(s);
    }
    
    /**
     * Mit nachfolgendem Zeilenumbruch
     */
    void println(String s) {
         protokoll.println(s);
    }
    
    /**
     * Mit nachfolgendem Zeilenumbruch
     */
    void println() {
    	  protokoll.println();
    }
    
    /**
     * Liefert den bisherigen Inhalt und beginnt ein neues, leeres Protokoll
     */
    public String getString() {
    	// Reading empties the log, so a second call with no writes in between returns an empty
    	// string.
    	String string = stringWriter.toString();
	stringWriter = new StringWriter();
	protokoll = new PrintWriter(stringWriter);
	return string;
    }
    
}
