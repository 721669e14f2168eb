/*
 * Supplies the user table include model, with include file, table name, file type and description
 * columns. setIncludefile replaces only the file name cell of a row, through the inherited
 * setValueAt.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableUserTableIncludesModel extends DynamicTableModel {

    public TableUserTableIncludesModel() {
        super();
        Vector data = new Vector();
        data.add("Include Datei");
        data.add("Tabelle Name");
        data.add("Dateityp");
        data.add("Beschreibung");
        initColumn(data);
    }

    public void insertRow(String sIncludeName, String sTableName, String sType, String sDescription) {
        Vector col = new Vector();
        col.add(sIncludeName);
        col.add(sTableName);
        col.add(sType);
        col.add(sDescription);
        super.insertRow(col);
    }

    public void setIncludefile(int row, String sFilename) {
        setValueAt(sFilename, row, 0);
    }

}
