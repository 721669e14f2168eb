/*
 * Two-column table model for ARTNR and TEXT; insertRow builds a row Vector in column order and
 * passes it to the superclass.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableArtTxtErwModel extends DynamicTableModel {

  public TableArtTxtErwModel() {
    Vector data = new Vector();
    data.add("ARTNR");
    data.add("TEXT");

    initColumn(data);
  }


  public void insertRow(String sArtnummer,String sText){
    Vector col = new Vector();
    col.add(sArtnummer);
    col.add(sText);
    super.insertRow(col);
  }

}
