/*
 * Growable table model over ArrayList rows. Column 0 holds the 1-based row number and cannot be
 * edited. Every insert or delete renumbers all rows through refreshRows, so the numbers match the
 * row positions again.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class SuperTableModel extends AbstractTableModel {
    private ArrayList colnames = null;
    private ArrayList rowdatas = new ArrayList();
    private ArrayList chktypes = null;
    private int       initsize;

    /**
     * colnames is set before the loop because insertRow builds its empty rows from the column
     * count.
     */
    public SuperTableModel(ArrayList cns, ArrayList cts, int initcount) {
        colnames = new ArrayList(cns);
        chktypes = new ArrayList(cts);
        initsize = initcount;
        for (int i=0 ; i < initsize ; ++i) insertRow(null);
    }

    @Override
    public int getColumnCount() {
        return colnames.size();
    }
    @Override
    public int getRowCount() {
        return rowdatas.size();
    }
    @Override
    public String getColumnName(int col) {
        return (String)colnames.get(col);
    }
    @Override
    public boolean isCellEditable(int row, int col) {
        return (col>0);
    }
    @Override
    public Object getValueAt(int row, int col) {
        return ((ArrayList)rowdatas.get(row)).get(col);
    }
    @Override
    public void setValueAt(Object value, int row, int col) {
        while (row >= getRowCount()) insertEmptyRow(getRowCount());
        // The loop above makes a write to the row just past the end append an empty row first, so
        // this check then holds.
        if (row < getRowCount())
            ((ArrayList)rowdatas.get(row)).set(col, value);
        fireTableCellUpdated(row, col);
    }
    public int getInitRowCount() {
        return initsize;
    }
    /**
     * Resets the table to its initial size. The first initsize rows get their number and empty
     * cells, with rows added one at a time if needed, and extra rows are removed from the bottom
     * up. With initsize 3 and 5 rows, rows 0 to 2 are reset, then rows 4 and 3 are removed.
     */
    public void initCells() {
        int row = 0;
        while (row < getInitRowCount()) {
            setValueAt(String.valueOf(row+1), row, 0);
            for (int col=1; col < getColumnCount(); ++col)
                setValueAt("", row, col);
            ++row;
        }
        for (row = getRowCount() - 1; row >= getInitRowCount(); --row) {
            rowdatas.remove(row);
            fireTableRowsDeleted(row, row);
        }
    }
    public void refreshRows() {
        for (int row=0; row < getRowCount(); ++row)
            setValueAt(String.valueOf(row+1), row, 0);
        // The per-cell events from setValueAt are followed by one event for the whole table.
        fireTableDataChanged(); // refresh
    }
    public void insertEmptyRow(int row) {
        rowdatas.add(row, emptyRow());
        fireTableRowsInserted(row, row);
        refreshRows();
    }
    public ArrayList emptyRow() {
        ArrayList emptyRow = new ArrayList();;
        for (int i = 0; i < getColumnCount(); i++)
            emptyRow.add("");
        return emptyRow;
    }
    public void insertRow(ArrayList data) {
        if (data != null)
            rowdatas.add(data);
        else
            rowdatas.add(emptyRow());
        fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
        refreshRows();
    }
    public void deleteRow(int row) {
        rowdatas.remove(row);
        fireTableRowsDeleted(row, row);
        refreshRows();
    }
    public void deleteAll() {
        while (getRowCount() > 0) deleteRow(0);
    }
}
