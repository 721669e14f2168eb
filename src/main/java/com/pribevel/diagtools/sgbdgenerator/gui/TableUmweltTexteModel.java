/*
 * Supplies the environment text model with nine string columns, from UWNR through ADD. insertRow
 * takes its arguments in the same order as the header list, so the two must be changed together.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableUmweltTexteModel extends DynamicTableModel {

  public TableUmweltTexteModel () {
    super();
    Vector data = new Vector();
    data.add ("UWNR");
    data.add ("UWTEXT");
    data.add ("UW_EINH");
    data.add ("L/H");
    data.add ("UWTYP");
    data.add ("NAME");
    data.add ("MUL");
    data.add ("DIV");
    data.add ("ADD");
    initColumn(data);
  }

  public void insertRow (String sUwNr, String sUwText, String sUwEinheit, String sLH, String sUwTyp, String sName, String sMul, String sDiv, String sAdd) {
    Vector col = new Vector();
    col.add (sUwNr);
    col.add (sUwText);
    col.add (sUwEinheit);
    col.add (sLH);
    col.add (sUwTyp);
    col.add (sName);
    col.add (sMul);
    col.add (sDiv);
    col.add (sAdd);
    super.insertRow (col);
  }

}
