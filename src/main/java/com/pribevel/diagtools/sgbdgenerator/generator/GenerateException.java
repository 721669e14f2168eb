/*
 * Checked exception whose message carries why a generation step stopped.
 */
package com.pribevel.diagtools.sgbdgenerator.generator;

public class GenerateException extends Exception {

	public GenerateException(String s) {
		super(s);
	}

}
