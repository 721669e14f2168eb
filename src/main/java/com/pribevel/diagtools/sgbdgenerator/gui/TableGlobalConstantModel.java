/*
 * Builds the global constants table model on top of TableAddedConstantModel. Only columns from
 * index 2 on can be edited. Column 2 holds a TableCheckParameter, which bundles the value with its
 * check pattern and help text, and the SG_Adresse accessors find their row by the name in column
 * 0.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.base.Checktype;
import com.pribevel.diagtools.sgbdgenerator.base.Value;

import java.util.Vector;

public class TableGlobalConstantModel extends TableAddedConstantModel {

    public TableGlobalConstantModel() {
        super();
    }

    public boolean isCellEditable(int row, int col) {
        if (col < 2)
            return false;
        else
            return true;
    }

    /**
     * Writes into column 2 of the first row named SG_Adresse. When no row has that name, it
     * changes nothing.
     */
    public void setSgAdresseValue(String data) {
        int i;
        String sName;
        for (i = 0; i < getRowCount(); i++) {
            sName = (String) getValueAt(i, 0);
            if (sName.compareTo("SG_Adresse") == 0) {
                setValueAt(data, i, 2);
                break;
            }
        }
    }

    /**
     * Returns the value held in column 2 of the first SG_Adresse row, or "" when no such row
     * exists.
     */
    public String getSgAdresseValue() {
        int i;
        String sName;
        for (i = 0; i < getRowCount(); i++) {
            sName = (String) getValueAt(i, 0);
            if (sName.compareTo("SG_Adresse") == 0)
                return ((TableCheckParameter) getValueAt(i, 2)).getValue();
        }
        return "";
    }

    public void insertRow(String sName, String sType, Value value, String sDescription) {
        Vector col = new Vector();
        col.add(sName);
        col.add(sType);
        String sChecktype = ".*";
        String helptext = "";
        String sValue = "";
        // A null value or check object ends this block early, and whatever has not yet been set
        // keeps its default. A value with content "5" but no check object therefore stores "5"
        // with check ".*" and an empty help text; a null value stores "", ".*" and "".
        try {
            sValue = value.getContent();
            sChecktype = ((Checktype) value.getCheckbydata()).getCheckvalue();
            helptext = ((Checktype) value.getCheckbydata()).getHelptext();
        } catch (NullPointerException e) {
        }
        col.add(new TableCheckParameter(sValue, sChecktype, helptext));
        col.add(sDescription);
        super.insertRow(col);
    }
}
