/*
 * Supplies the environment matrix model. Each row pairs an ORT with four UW number columns, filled
 * in that order by insertRow.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableUmweltMatrixModel extends DynamicTableModel {

  public TableUmweltMatrixModel () {
    super();
    Vector data = new Vector();
    data.add ("ORT");
    data.add ("UW1_NR");
    data.add ("UW2_NR");
    data.add ("UW3_NR");
    data.add ("UW4_NR");
    initColumn(data);
  }

  public void insertRow (String sFehlerOrt, String sUmw1Nr, String sUmw2Nr, String sUmw3Nr, String sUmw4Nr) {
    Vector col = new Vector();
    col.add (sFehlerOrt);
    col.add (sUmw1Nr);
    col.add (sUmw2Nr);
    col.add (sUmw3Nr);
    col.add (sUmw4Nr);
    super.insertRow (col);
  }

}
