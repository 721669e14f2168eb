/*
 * Keeps two separate in-memory logs, protocol lines and warnings; each getter drains its log, so
 * repeated calls return only lines added since the last one.
 */
package com.pribevel.diagtools.sgbdgenerator.compiler;

public class Protokollierung {
	Protokoll protokoll = new Protokoll();

	Protokoll warnung = new Protokoll();

	public String getProtocol() {
		return protokoll.getString();
	}

	public String getWarning() {
		return warnung.getString();
	}

	public void addWarning(String msg) {
		warnung.println(msg);
	}

	public void addToProtocol(String msg) {
		protokoll.println(msg);
	}
}
