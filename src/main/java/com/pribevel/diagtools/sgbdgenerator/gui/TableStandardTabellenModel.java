/*
 * Supplies the standard tables model, with a Boolean include flag in column 0 and the table name
 * in column 1. Names are matched after any trailing " *" is removed, although insertRow here
 * stores the name unchanged.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;

import java.util.Vector;

public class TableStandardTabellenModel extends DynamicTableModel {

	DialogDirector director;

	public TableStandardTabellenModel () {
		super();
		Vector data = new Vector();
		data.add ("I");
		data.add ("Tabellenname");
		initColumn (data);
	}


  /**
   * Sets the flag on the first row whose name, without any " *" suffix, equals sTabellenname.
   * Unknown names change nothing.
   */
  public void setTabellenInclude (String sTabellenname, Boolean bInc) {
    for (int i=0; i<getRowCount (); i++) {
      String sName = (String) getValueAt (i, 1);
      if (sName.endsWith (" *")) {
        sName = sName.substring (0, sName.length () -2);
      }
      if (sName.compareTo (sTabellenname) == 0) {
        setValueAt (bInc, i, 0);
        break;
      }
    }
  }

	public void setAllTabellenInclude (Boolean bInc) {
		for (int i=0; i<getRowCount (); i++) {
			setValueAt (bInc, i, 0);
		}
	}


	public void insertRow (String sTabellenname) {
		Vector data = new Vector();
		// New rows always start excluded.
		data.add (new Boolean(false));
		data.add (sTabellenname);
		super.insertRow (data);
	}

	public String getTabellename (int row) {
		String sName = (String) getValueAt (row, 1);
		if (sName.endsWith (" *")) {
			sName = sName.substring (0, sName.length () -2);
		}
		return sName;
	}
}
