/*
 * Supplies the user job include model, with include file, job name, file type and description
 * columns. setIncludefile replaces only the file name cell of a row, through the inherited
 * setValueAt.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableUserJobIncludesModel extends DynamicTableModel {

    public TableUserJobIncludesModel() {
        super();
        Vector data = new Vector();
        data.add("Include Datei");
        data.add("Job Name");
        data.add("Dateityp");
        data.add("Beschreibung");
        initColumn(data);
    }

    public void insertRow(String sIncludeName, String sJobName, String sType, String sDescription) {
        Vector col = new Vector();
        col.add(sIncludeName);
        col.add(sJobName);
        col.add(sType);
       col.add(sDescription);
        super.insertRow(col);
    }

    public void setIncludefile(int row, String sFilename) {
        setValueAt(sFilename, row, 0);
    }

}
