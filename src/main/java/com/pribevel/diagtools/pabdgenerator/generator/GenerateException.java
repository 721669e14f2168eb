/*
 * Checked exception that aborts generation; Generator writes its message to the protocol file.
 */
package com.pribevel.diagtools.pabdgenerator.generator;

public class GenerateException extends Exception {
	/**
	 * 
	 * @param message
	 *            Fehlermeldung
	 */
	public GenerateException(String message) {
		super(message);
	}

}
