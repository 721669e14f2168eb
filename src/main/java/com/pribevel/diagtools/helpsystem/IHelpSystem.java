/*
 * Contract for a component that shows the page with a given ID from a named help set.
 */
package com.pribevel.diagtools.helpsystem;

public interface IHelpSystem {
	// in hs die Seite mit der ID id anzeigen
	public void showHelp(String hs, String id);
}
