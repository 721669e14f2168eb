/*
 * Builds a spreadsheet-like model with a fixed 100 × 100 grid. Column 0 holds the row number and
 * cannot be edited; the other columns hold free text. Writes past the last row add empty rows
 * first. Every insertion renumbers column 0 through refreshRows, and initCells resets the grid to
 * exactly MAXROWS blank, numbered rows.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

public class TableModelUserTable extends StaticTableModel {

    final int MAXCOLUMN = 100;

    final int MAXROWS = 100;

    public TableModelUserTable() {
        Vector data = new Vector();
        String alpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int col;
        data.add(" ");
        // Header naming: column 0 is " ", columns 1 to 25 take the letters at that index (1 → "B",
        // 25 → "Z"), and from 26 on the header is "A" plus col − 25 (26 → "A1", 99 → "A74").
        for (col = 1; col < MAXCOLUMN; col++) {
            if (col < 26)
                data.add(alpha.substring(col, col + 1));
            else
                data.add(new StringBuffer("A").append(String.valueOf(col - 25)).toString());
        }
        initColumn(data);
        data = new Vector();
        for (col = 0; col < MAXCOLUMN; col++) {
            data.add("");
        }
        initRows(MAXROWS, data);
    }

    public void setValueAt(Object value, int row, int col) {
        // Inserts empty rows while the target index is not below the row count.
        while (row >= getRowCount()) {
            insertEmptyRow(getRowCount());
        }
        ((Vector) rowData.elementAt(row)).setElementAt(value, col);
        fireTableCellUpdated(row, col);
    }

    public void insertEmptyRow(int row) {
        rowData.add(row, emptyRow());
        fireTableRowsInserted(row, row);
        // Renumbers column 0, because the new row shifts every row number below it.
        refreshRows();
    }

    public boolean isCellEditable(int row, int col) {
        if (col > 0)
            return true;
        else
            return false;
    }

    public int getMaxColumns() {
        return MAXCOLUMN;
    }

    public int getMaxRows() {
        return MAXROWS;
    }

    /**
     * Refills rows 0 to MAXROWS − 1 with numbers 1 to MAXROWS and blank cells. It then removes any
     * rows beyond MAXROWS from the bottom up, so the removal indices stay valid.
     */
    public void initCells() {
        for (int row = 0; row < MAXROWS; row++) {
            setValueAt(String.valueOf(row + 1), row, 0);
            for (int col = 1; col < MAXCOLUMN; col++) {
                setValueAt("", row, col);
            }
        }
        for (int row = getRowCount() - 1; row >= MAXROWS; row--) {
            rowData.removeElementAt(row);
            fireTableRowsDeleted(row, row);
        }
    }

    /**
     * Writes 1-based numbers into column 0 and then fires a full data change.
     */
    public void refreshRows() {
        for (int row = 0; row < getRowCount(); row++) {
            setValueAt(String.valueOf(row + 1), row, 0);
        }
        fireTableDataChanged();
    }

}
