/*
 * Keeps two separate logs, one for protocol and one for warnings. Each getter returns the text
 * collected so far and resets that log.
 */
package com.pribevel.diagtools.sgbdgenerator.packaging;

class Protokollierung {
	Protokoll protokoll = new Protokoll();
	Protokoll warnung = new Protokoll();

	public Protokollierung(){
	}
	public String getProtocol(){
		return(this.protokoll.getString());
	}
	public String getWarning(){
		return(this.warnung.getString());
	}
	public void addWarning(String s)	{
		this.warnung.println(s);
	}
	public void addToProtocol(String s){
		this.protokoll.println(s);
	}
}
