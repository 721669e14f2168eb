/*
 * Three-column table model for ARTMASKE, ARTNR and ARTTEXT; insertRow packs the three strings into
 * one row Vector in column order and hands it to the superclass.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableArtTexteErweitertModel extends DynamicTableModel {

  public TableArtTexteErweitertModel() {
    Vector data = new Vector();
    data.add("ARTMASKE");
    data.add("ARTNR");
    data.add("ARTTEXT");

    initColumn(data);
  }


  public void insertRow(String sArtmaske,String sArtnr,String sArttext){
    Vector col = new Vector();
    col.add(sArtmaske);
    col.add(sArtnr);
    col.add(sArttext);
    super.insertRow(col);
  }

}
