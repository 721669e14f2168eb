/*
 * Five-column table model for ORT, PLAUS, SIG, MIN and MAX; insertRow wraps the five strings, in
 * column order, in one row Vector and passes it to the superclass.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableArtTypModel extends DynamicTableModel {

  public TableArtTypModel() {
    Vector data = new Vector();
    data.add("ORT");
    data.add("PLAUS");
    data.add("SIG");
    data.add("MIN");
    data.add("MAX");

    initColumn(data);
  }


  public void insertRow(String sFehlerOrt,String sPlaus,String sSig,String sMin,String sMax){
    Vector col = new Vector();
    col.add(sFehlerOrt);
    col.add(sPlaus);
    col.add(sSig);
    col.add(sMin);
    col.add(sMax);
    super.insertRow(col);
  }

}
