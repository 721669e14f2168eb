/*
 * Table model with the four columns name, type, value and description, holding the parameters of
 * one protocol and filled row by row from Parameter objects. The value column always holds a
 * TableCheckParameter, which carries the current text together with an optional pattern and help
 * text. Edits replace only that text, so the check data survives. getSyntaxCheck runs each row's
 * check and stops at the first failure.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.base.Checktype;
import com.pribevel.diagtools.pabdgenerator.base.Parameter;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Diese Klasse erzeugt das Tabellenmodell für die Darstellung der Parameter, die
 * für ein Protokoll (ein Syntax) definiert sind.
 *
 * Diese Klasse erbt von der DynamicTableModel, wo die eigentliche Verwaltung der Daten
 * implementiert ist.
 */
public class TableModelParameter extends DynamicTableModel {
  /**
   * The column order fixes the indexes used below; index 2 is the value column.
   */
  public TableModelParameter() {
     Vector data = new Vector();
     data.add("Name");
     data.add("Datentyp");
     data.add("Wert");
     data.add("Beschreibung");
     initColumn(data);
  }
	  
  /**
   * Column 2 (value) is the only editable column.
   */
  public boolean isCellEditable(int row, int col) {
     // nur der Wert darf veraendert werden
     if (col == 2) {
     	return true;
     }
     return false;
  }
  
  /**
   * New rows get an empty TableCheckParameter in column 2, so setValueAt and getSyntaxCheck can
   * always cast that cell.
   */
  protected Vector emptyRow() {
    Vector emptyRow = new Vector();
    for (int col=0; col<getColumnCount();col++) {
     	if (col == 2) {		// Es wird ein Texteintrag mit Syntax-Pruefung erwartet
     	    emptyRow.add(new TableCheckParameter());
     	} else {  emptyRow.add("");}
    }
    return(emptyRow);
  }
 
 /**
  * In der 2ten Spalte (dem Wert) wird nur der Wert des bereits vorhandenen Eintrags gesetzt.
  * Dadurch bleiben auch die Tooltips und die Syntaxueberpruefungsparameter erhalten.
  * In allen anderen Spalten wird der uebergebene Eintrag uebernommen.
  */
 public void setValueAt(Object value, int row, int col) {
    // Rows at or past getRowCount are not written; the update event is fired either way.
    if (row < getRowCount()) {
	if (col == 2) {		
	    // vorhandenen Eintrag aktualisieren
	    TableCheckParameter temp = (TableCheckParameter ) getValueAt(row, col);
	    // Only the text of the existing check object changes, so its pattern and help text stay in
	    // place.
	    temp.setValue(value.toString());
	} else {
    	    // der von aussen uebergebene Eintrag kann in die Tabelle uebernommen werden
	    // (a priori vom Typ String)*
    	    ((Vector )rowData.elementAt(row)).setElementAt(value, col);
    	}
    }
    fireTableCellUpdated(row, col);
 }

  /**
   * Fuegt einen uebergebenen Parameter in die Tabelle ein
   */
  public void insertRow(Parameter parameter) {
    // Zeile vorbereiten
    Vector row = new Vector();
    // Zelle 1 (Name)
    String name = parameter.getName().getTextfield().getEntry().getValue().getContent();
    // A missing name is stored as an empty string. Type and value below are handled the same way.
    if (name == null) { name = "";}
    row.add(name);		// erste Zelle	
    // Zelle 2 (Datentyp)
    String type = parameter.getType().getTextfield().getEntry().getValue().getContent();
    if (type == null) { type = "";}
    row.add(type);		// zweite Zelle
    // Zelle 3 (Wert/ Syntaxpruefung)
    Pattern pattern = null;
    // If any link in the chain to the check type is null, the caught NullPointerException leaves
    // pattern null and help text empty, so the cell has no syntax rule.
    String helptext = "";
    try {
    	String checkvalue = ((Checktype )parameter.getTextfield().getEntry().getValue().getCheckbydata()).getCheckvalue();
    	// An empty check value gives no pattern, as in TableCheckParameter.setsPattern.
    	if (checkvalue.length() > 0)
    		pattern = Pattern.compile(checkvalue);
    	// Hilfstext auslesen, falls Syntaxwerte von Hilfswerten vorhanden waren
        helptext = ((Checktype )parameter.getTextfield().getEntry().getValue().getCheckbydata()).getHelptext();
    } catch (NullPointerException e) {
    	// nichts tun -> keine Syntaxpruefung vorhanden
    }	
    // Wert in Zelle 3 ist evtl. noch nicht vorhanden -> als leeren String uebernehmen
    String value = parameter.getTextfield().getEntry().getValue().getContent();
    // A value that has not been set yet becomes an empty string rather than null.
    if (value == null) { value = "";}
    // Pruefdatenobjekt erzeugen
    TableCheckParameter checkEntry = new TableCheckParameter(value, pattern, helptext);
    // in die Zeile einfuegen
    row.add(checkEntry);		// dritte Zelle
    // Zelle 4 (Beschreibung)
    String description = parameter.getTextfield().getEntry().getDescription();
    // A missing description becomes an empty cell.
    if (description == null) {description = "";}
    row.add(description);
    // Zeile in Tabelle einfuegen
    super.insertRow(row);	
  }
  
  
  
  /**
   * Ueberprueft die Parameterwerte in der Spalte "Wert" auf die vorgegebene Syntax
   * @return 	true	wenn alle Eintraege in der Spalte "Wert" syntaktisch korrekt sind
   */
  public boolean getSyntaxCheck(){
   // alle Zeilen durchsuchen nach nicht korrektem Eintrag
   boolean ok = true;
   
   // alle Zeilen durchgehen
   for (int row=0; row<getRowCount(); row++) {
   	// Wert-Eintrag der Zeile pruefen
   	if (!((TableCheckParameter) getValueAt(row, 2)).check()) {
	   // One failing row is enough for the whole check to fail, so the loop stops here.
	   ok = false;
	   break;
	}
   }
   return ok;
  }
}
