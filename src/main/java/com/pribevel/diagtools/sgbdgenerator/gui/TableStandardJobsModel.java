/*
 * Supplies the standard jobs table, with a Boolean include flag in column 0 and the job name in
 * column 1. Only the flag can be edited. insertRow appends " *" to the name of a new job, so every
 * lookup by name removes that suffix before comparing.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableStandardJobsModel extends DynamicTableModel {

    public TableStandardJobsModel() {
        super();
        Vector data = new Vector();
        data.add("I");
        data.add("Jobname");
        initColumn(data);
    }

    public boolean isCellEditable(int row, int col) {
        if (col < 1) {
            return true;
        } else
            return false;
    }

    public void setJobInclude(String sJobname, Boolean bInc) {
        for (int i = 0; i < getRowCount(); i++) {
            String sName = (String) getValueAt(i, 1);
            // Strips the new-job marker, so "Foo *" matches "Foo".
            if (sName.endsWith(" *")) {
                sName = sName.substring(0, sName.length() - 2);
            }
            // Only the first row with a matching name is changed; if no row matches, nothing is.
            if (sName.compareTo(sJobname) == 0) {
                setValueAt(bInc, i, 0);
                break;
            }
        }
    }

    public void setAllJobInclude(Boolean bInc) {
        for (int i = 0; i < getRowCount(); i++) {
            setValueAt(bInc, i, 0);
        }
    }

    /**
     * Returns the flag of the first matching row, and FALSE when the job is not listed.
     */
    public Boolean getJobInclude(String sJobname) {
        for (int i = 0; i < getRowCount(); i++) {
            String sName = (String) getValueAt(i, 1);
            if (sName.endsWith(" *")) {
                sName = sName.substring(0, sName.length() - 2);
            }
            if (sName.compareTo(sJobname) == 0) {
                return (Boolean) getValueAt(i, 0);
            }
        }
        return Boolean.FALSE;
    }

    public void insertRow(String sJobname, boolean bJobIsnew) {
        Vector data = new Vector();
        // New rows always start excluded.
        data.add(new Boolean(false));
        if (bJobIsnew) {
            data.add(new StringBuffer(sJobname).append(" *").toString());
        } else {
            data.add(sJobname);
        }
        super.insertRow(data);
    }

    public String getJobname(int row) {
        String sName = (String) getValueAt(row, 1);
        if (sName.endsWith(" *")) {
            sName = sName.substring(0, sName.length() - 2);
        }
        return sName;
    }
}
