/*
 * Supplies the SGBD history table with Datum, Initialien, Version and Bemerkungstext columns.
 * insertRow adds its four strings in that column order.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableSgbdHistoryModel extends DynamicTableModel {

  public TableSgbdHistoryModel () {
    super();
    Vector data = new Vector();
    data.add ("Datum");
    data.add ("Initialien");
    data.add ("Version");
    data.add ("Bemerkungstext");
    initColumn(data);
  }

  public void insertRow (String sDatum, String sInitialien, String sVersion, String sBemerkung) {
    Vector col = new Vector();
    col.add (sDatum);
    col.add (sInitialien);
    col.add (sVersion);
    col.add (sBemerkung);
    super.insertRow (col);
  }

}
