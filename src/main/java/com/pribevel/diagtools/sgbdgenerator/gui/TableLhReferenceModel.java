/*
 * Supplies a one-column table model whose rows hold a Bezeichnung text each, added through
 * insertRow.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableLhReferenceModel extends DynamicTableModel {

  public TableLhReferenceModel () {
    super();
    Vector data = new Vector();
    data.add ("Bezeichnung");
    initColumn(data);
  }

  public void insertRow (String sBezeichnung) {
    Vector col = new Vector();
    col.add (sBezeichnung);
    super.insertRow (col);
  }

}
