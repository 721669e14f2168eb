/*
 * Contract for a component that is given its help system at runtime, after construction.
 */
package com.pribevel.diagtools.helpsystem;

public interface IHelpable {
	// sets HelpSystem at Runtime
	public void setHelpSystem(IHelpSystem helpsystem);
}
