/*
 * Supplies a two-column model of ORT and ORTTEXT values, one row per insertRow call.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableOrtTexteModel extends DynamicTableModel {

  public TableOrtTexteModel () {
    super();
    Vector data = new Vector();
    data.add ("ORT");
    data.add ("ORTTEXT");
    initColumn(data);
  }

  public void insertRow (String sFehlerort, String sFehlerTest) {
    Vector col = new Vector();
    col.add (sFehlerort);
    col.add (sFehlerTest);
    super.insertRow (col);
  }

}
