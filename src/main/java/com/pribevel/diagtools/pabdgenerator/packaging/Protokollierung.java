/*
 * Keeps two independent in-memory logs, one for protocol messages and one for warnings, each
 * appended to line by line. Reading a log through its getter also clears it, so each message is
 * returned only once.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

/**
 * Diese Klasse enthält alle Ausgaben, im Moment nur das Protokoll, auch das Aufarbeitungsprotokoll
 * Weiterhin werden hier Warnungen gesammelt.
 *
 */
class Protokollierung {
	
	Protokoll protokoll = new Protokoll();
	Protokoll warnung = new Protokoll();
	
   public Protokollierung() {
   }
   
   /** 
    * @return 	Protokollausgaben als String
    */
   public String getProtocol() {
       // Clears the protocol as a side effect of reading.
       return protokoll.getString();
   }
   
   /**
    * @return 	Warnungen als String
    */
   public String getWarning() {
       return warnung.getString();
   }
   
   /**
    * Fügt eine Warnung am Ende der bestehenden Warnliste an
    */
   public void addWarning(String str) {
       // Each call adds one line ended by the platform line separator.
       warnung.println(str);
   }
   
   /**
    * Fügt eine Nachricht am Ende der bestehenden Protokollliste an
    */
   public void addToProtocol(String str) {
         protokoll.println(str);
   }
   
}
