/*
 * Adds the NAME/TYP/BYTE structure table and links some of its rows to other forms. Row lookups go
 * through getRowOfFlag, which searches column 0. Editing the TYP or BYTE cell of the F_ART_ERW,
 * F_UWB_ERW or F_ART_IND rows switches edit access on tables in the detail, first and art forms.
 * Those forms must be set through their setters before such a cell is changed, because setValueAt
 * calls them without a null check.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableDetailStrukturModel extends DynamicTableModel {

    FormularTablesFirst formularTablesFirst = null;

    FormularTablesDetail formularTablesDetail = null;

    FormularTablesArt formularTablesArt = null;

    /**
     * Decides whether the BYTE cell of the F_ART_ERW row may be edited. It starts true and is
     * changed only by TYP edits on that row.
     */
    boolean bFehlerArtByte = true;

    public TableDetailStrukturModel () {
        super ();
        Vector data = new Vector ();
        data.add ("NAME");
        data.add ("TYP");
        data.add ("BYTE");
        initColumn (data);
    }

    public void setFormularTableDetail (FormularTablesDetail f) {
        formularTablesDetail = f;
    }

    public void setFormularTableFirst (FormularTablesFirst f) {
        formularTablesFirst = f;
    }

    public void setFormularTableArt (FormularTablesArt f) {
        formularTablesArt = f;
    }

    /**
     * Only the BYTE column is restricted. It is editable on the F_ART_ERW row while bFehlerArtByte
     * holds. When that flag is missing, getRowOfFlag returns -1, which never equals a real row, so
     * BYTE is then read-only everywhere.
     */
    public boolean isCellEditable (int row, int col) {
        if (row == getRowOfFlag ("F_ART_ERW") && col == 2)
            return bFehlerArtByte;
        else if (col == 2)
            return false;
        else
            return true;
    }

    public void setValueAt (Object value, int row, int col) {
        String sName = null;
        String sTyp = null;
        String sByte = null;
        // An empty TYP on F_ART_ERW unlocks BYTE. Any other TYP locks BYTE and clears it first.
        // That nested call targets column 2, so it does not come back into this branch.
        if (row == getRowOfFlag ("F_ART_ERW") && col == 1) {
            String sValue = (String) value;
            if (sValue.compareTo ("") == 0)
                bFehlerArtByte = true;
            else {
                bFehlerArtByte = false;
                setValueAt ("", getRowOfFlag ("F_ART_ERW"), 2);
            }
        }
        // The cell is stored only for existing rows, but the update event and the checks below run
        // either way.
        if (row < getRowCount ()) {
            ((Vector) rowData.elementAt (row)).setElementAt (value, col);
        }
        fireTableCellUpdated (row, col);
        sName = (String) getValueAt (row, 0);
        if (col == 1 && sName.compareTo ("F_UWB_ERW") == 0) {
            sTyp = (String) value;
            sByte = (String) getValueAt (row, 2);
            if (sTyp.compareTo ("ja") == 0) {
                formularTablesDetail.setTableUmweltMatrixIsEditable (true);
            } else {
                formularTablesDetail.setTableUmweltMatrixIsEditable (false);
            }
        }
        // This runs for TYP and BYTE edits. For example, with TYP "x" and BYTE "3", the extended
        // art text table becomes editable. With "ja", "nein" or an empty BYTE it is locked.
        if (col >= 1 && sName.compareTo ("F_ART_ERW") == 0) {
            sTyp = (String) getValueAt (row, 1);
            sByte = (String) getValueAt (row, 2);
            // TYP and BYTE are stored in one cell, so with an empty TYP the BYTE value counts.
            if (sTyp.length () == 0)
                sTyp = sByte;
            if (sTyp.compareTo ("ja") != 0 && sTyp.compareTo ("nein") != 0 && sByte.length () > 0) {
                formularTablesFirst.setTableArtTexteErweitertIsEditable (true);
            } else {
                formularTablesFirst.setTableArtTexteErweitertIsEditable (false);
            }
        }
        // With TYP "ja" on F_ART_IND, both art tables in the art form become editable; any other
        // value locks both.
        if (col == 1 && sName.compareTo ("F_ART_IND") == 0) {
            sTyp = (String) value;
            sByte = (String) getValueAt (row, 2);
            if (sTyp.compareTo ("ja") == 0) {
                formularTablesArt.setTableArtTypIsEditable (true);
                formularTablesArt.setTableArtTexteIndIsEditable (true);
            } else {
                formularTablesArt.setTableArtTypIsEditable (false);
                formularTablesArt.setTableArtTexteIndIsEditable (false);
            }
        }
    }

    public void insertRow (String sName, String sTyp, String sByte) {
        Vector col = new Vector ();
        col.add (sName);
        col.add (sTyp);
        col.add (sByte);
        super.insertRow (col);
    }

    /**
     * A linear search that returns the first row whose column 0 equals sFlag, or -1 when no row
     * matches. It also returns -1 for an empty table.
     */
    public int getRowOfFlag (String sFlag) {
        int row = 0;
        boolean found = false;
        while (found == false && row < getRowCount ()) {
            String content = (String) getValueAt (row, 0);
            if (content.equals (sFlag))
                found = true;
            else
                row++;
        }
        if (found)
            return row;
        else
            return -1;
    }

}
