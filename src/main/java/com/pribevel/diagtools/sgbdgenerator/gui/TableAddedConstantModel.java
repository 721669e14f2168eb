/*
 * Table model for named constants with the columns name, data type, value and description. The
 * value cell is a TableCheckParameter whose pattern and help text follow the row's data type. Both
 * are looked up in a map that readCheckypes fills from a Checktypes object. Until readCheckypes
 * has run, every lookup gives an empty string.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.base.Checktype;
import com.pribevel.diagtools.sgbdgenerator.base.Checktypes;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.Vector;

public class TableAddedConstantModel extends DynamicTableModel{
  final static int VALUE_COLUMN = 2;
  final static  int TYPE_COLUMN = 1;

  /**
   * Maps a check-type id to a HashMap with the keys "Description" and "Pattern".
   */
  private HashMap typeMap = new HashMap();

//  Erzeugt Tabelle mit den zugeordneten Spaltennamen
  public TableAddedConstantModel() {
    Vector data = new Vector();
    data.add("Name");
    data.add("Datentyp");
    data.add("Wert");
    data.add("Beschreibung");

    initColumn(data);
  }

  @Override
  public void setValueAt(Object value, int row, int col) {
    if (row < getRowCount())
    {
      // A type change keeps the value cell object and only replaces its pattern and help text.
      // setsPattern turns an empty pattern into no pattern, so an unknown type accepts any value.
      if (col == TYPE_COLUMN)
      {
        // wenn Datentyp verändert wird, müssen auch Patterns und Beschreibungen geändert werden
        TableCheckParameter check = (TableCheckParameter)getValueAt(row, VALUE_COLUMN);
        check.setDescription(getCheckDescription((String)value));
        check.setsPattern(getCheckPattern((String)value));
        ((Vector)rowData.elementAt(row)).setElementAt(value, col);
      }
      else
        if (col == VALUE_COLUMN)
        {
          // The text is written into the existing TableCheckParameter instead of replacing the
          // cell, so its pattern stays attached.
          TableCheckParameter check = (TableCheckParameter)getValueAt(row, col);
          check.setValue((String)value);
        }
        else
        ((Vector)rowData.elementAt(row)).setElementAt(value, col);
    }
    // Fires even when the row is out of range and nothing was written.
    fireTableCellUpdated(row, col);
  }

  /**
   * Fügt Zeile mit eingegebenen Spaltenwerten ein.
   * @param sName
   * @param sType
   * @param sValue
   * @param sDescription
   */
  public void insertRow(String sName, String sType, String sValue, String sDescription)
  {
    Vector col = new Vector();
    col.add(sName);
    col.add(sType);
    // The pattern string is compiled by the TableCheckParameter String constructor.
    TableCheckParameter check = new TableCheckParameter(sValue, getCheckPattern(sType), getCheckDescription(sType));
    // setsPattern turns an empty pattern into no pattern, so an unknown type accepts any value.
    check.setsPattern(getCheckPattern(sType));
    col.add(check);
    col.add(sDescription);
    super.insertRow(col);
  }

  /**
   * Leere Zeile mit den korrekten Eintraegen im Value-Feld
   */
  @Override
  protected Vector emptyRow()
  {
    Vector emptyRow = new Vector();;
    for (int i = 0; i < getColumnCount(); i++){
      // Eintraege sind Strings bis auf 'Wert': dieser wird als
      // TableCheckParameter eingetragen, unbesetzt mit Pattern null
      if (i == 2)
        emptyRow.add(new TableCheckParameter());
      else
        emptyRow.add("");
    }
    return emptyRow;
  }

  /**
   * Liest aus einem Checktypes-Objekt alle Checktypen ein
   * und speichert Pattern und Description in einem HashMap.
   * Damit diese Information spaeter leicht gefunden werden kann,
   * wird zuvor die id als Schluessel zugewiesen.
   * @param checkTypes
   */
  public void readCheckypes(Checktypes checkTypes)
  {
    // The map is replaced, not merged, so types from an earlier call are dropped; a later
    // checktype with the same id overwrites an earlier one.
    typeMap = new HashMap();
    // A NullPointerException, such as one from a null checktype list, ends the read and keeps the
    // entries stored so far.
    try
    {
      // Checktypes auslesen
      for (ListIterator it = checkTypes.getChecktype().listIterator(); it.hasNext(); )
      {
        Checktype checktype = (Checktype)it.next();
        if (checktype != null)
        {
          // Helptext holen und speichern
          String description = checktype.getHelptext();
          // A null help text or pattern is stored as an empty string, so lookups for a known type
          // return a string, not null.
          description = description == null ? "" : description;
          String pattern2 = checktype.getCheckvalue();
          pattern2 = pattern2 == null ? "" : pattern2;

          HashMap checkInfo = new HashMap();
          checkInfo.put("Description", description);
          checkInfo.put("Pattern", pattern2);

          String typeID = checktype.getChecktypeid();
          typeMap.put(typeID, checkInfo);
        }
     }
    }
    catch (NullPointerException e)
    {
    }
  }

  /** @param type
   * @return Beschreibung zu diesem Checktyp
   */
  private String getCheckDescription(String type)
  {
    // Unknown types, including null, give an empty description.
    if (typeMap.containsKey(type))
      return (String)(((HashMap)typeMap.get(type)).get("Description"));
    else
      return "";
  }

  /** @param type
      * @return Pattern zu diesem Checktyp
      */
     private String getCheckPattern(String type)
     {
       // Unknown types give an empty pattern string.
       if (typeMap.containsKey(type))
         return (String)(((HashMap)typeMap.get(type)).get("Pattern"));
       else
         return "";
     }
}
