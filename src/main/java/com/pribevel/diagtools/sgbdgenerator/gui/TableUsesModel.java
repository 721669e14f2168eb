/*
 * Supplies a one-column model listing the names of the base SGBDs in use, one per insertRow call.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;


public class TableUsesModel extends DynamicTableModel {

    public TableUsesModel() {
        super();
        Vector data = new Vector();
        data.add("Name der Basis SGBD");
        initColumn(data);
    }

    public void insertRow(String sUse) {
        Vector col = new Vector();
        col.add(sUse);
        super.insertRow(col);
    }

}
