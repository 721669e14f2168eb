/*
 * A table model whose rows are lists of cells, each either a plain string or a GenericCheckField
 * cloned from the per-column prototypes in chktypes. Column 0 is an extra index column showing the
 * 1-based row number; it is not in colnames, so model column c maps to colnames entry c-1.
 * refreshRows rewrites column 0 after every insert or delete. The model also tracks firstRow and
 * lastRow, the outermost rows holding data. Changes must go through setValueAt, insertEmptyRow,
 * insertRow or deleteRow so that adjustFirstLastData and updateFirstLastData keep those markers
 * right.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

// Simulate additional Columns 
// column 0 is used for the indexes and as result, headerindex starts at 1 -> extend the column numbers => 0...n-1 => 1...n
public class GenericTableModel extends AbstractTableModel {
    private ArrayList colnames = null;
    private ArrayList rowdatas = null;    // ArrayList of rows, every row contains ArrayList of col-values, beyond colnames
    private ArrayList chktypes = null;    // hold Compound- or Simple-Checks, substitutes column type
    private ArrayList editcols = null;    // defines, which column is editable
    /**
     * Number of rows that initCells creates and trims back to.
     */
    private int defaultsize = 0;
    /**
     * Starts false, so nothing is editable until setEnabled(true).
     */
    private boolean enable = false;
    private int firstRow;    // Index der ersten Zeile mit Daten
    private int lastRow;    // Index der letzten Zeile mit Daten
    /**
     * Sentinels for a table without data; both lie outside every valid row index, so bIsFirstRow
     * and bIsLastRow return false for all rows.
     */
    private static final int NO_FIRSTROW = Integer.MAX_VALUE;
    private static final int NO_LASTROW = -1;

    public GenericTableModel(ArrayList colf, ArrayList chk, int defsize) {
        colnames = new ArrayList(colf);
        // emptyRow reads chktypes, so rows can only be built when a check list is given here.
        if (chk != null) chktypes = new ArrayList(chk);
        rowdatas = new ArrayList();
        editcols = new ArrayList();
        // Every data column starts editable until setEditcolList replaces the flags.
        for (int i = 0; i < colnames.size(); i++) editcols.add(new Boolean(true));
        defaultsize = defsize;   // number of rows created initially
        initCells();
    }

    /**
     * Flags are copied; entry i governs model column i+1.
     */
    public void setEditcolList(ArrayList editcollst) {
        editcols = new ArrayList(editcollst);
    }

    // Number of columns in the table
    public int getColumnCount() {
        return colnames.size() + 1;
    }

    // Number of rows inside the table
    public int getRowCount() {
        return rowdatas.size();
    }        // return size of rowlist

    // Column names used for labeling the columns and additionally used as table header field
    public String getColumnName(int col) {
        return col == 0 ? " " : (String) colnames.get(col - 1);
    }        // return name of column

    // A cell is editable only if the model is enabled, it is not in the index column and its column is marked editable
    public boolean isCellEditable(int row, int col) {
        boolean editable = true;
        if (editcols != null) {
            // Columns beyond the flag list fall back to editable.
            if (col > 0 && col - 1 < editcols.size())   // col: index of column beginning with 1, editcols beginning with 0.
                editable = (Boolean) editcols.get(col - 1);
        }
        return enable && col > 0 && editable;
    }

    // get the value at the requested position
    public Object getValueAt(int row, int col) {
        // col is used directly as the list index because each row stores the index column at
        // position 0.
        return ((ArrayList) rowdatas.get(row)).get(col);
    }

    public String getCellValueAt(int row, int col) {
        ArrayList zeile = (ArrayList) rowdatas.get(row);
        Object field = zeile.get(col);
        String value = null;
        // Check fields report their value string; any other cell must be a String, or the cast
        // fails.
        if (field instanceof GenericCheckField) {
            value = ((GenericCheckField) field).getValue();
        } else value = (String) field;
        return value;
    }

    public boolean rowIsEmpty(int row) {
        boolean empty = true;
        for (int col = 1; empty && col < getColumnCount(); col++) // Anfang ab 1, da Spalte "row-index" bei der Pruefung nicht erwuenscht
            if (getCellValueAt(row, col).length() > 0) empty = false;
        return empty;
    }

    // set new value at the cell of the model
    public void setValueAt(Object value, int row, int col) {
        // create missing rows up to the requested row
        while (row >= getRowCount()) insertEmptyRow(getRowCount());

        // Check size of table-model and update the values.
        if (row < getRowCount()) {
            // get old data for this row and replace old datavalue with new one
            ArrayList zeile = (ArrayList) rowdatas.get(row);
            // Check-field cells keep their field object and only take the new value, which must
            // then be a String; plain cells are replaced.
            Object field = zeile.get(col);
            if (field instanceof GenericCheckField) {
                ((GenericCheckField) field).setValue((String) value);
            } else zeile.set(col, value);
        }
        // Writes to the index column do not move the data markers.
        if (col != 0) updateFirstLastData(row);

        fireTableCellUpdated(row, col);                 // Notify listeners of a change in a specified cell
    }        // set new value at the cell of the model

    public Class getColumnClass(int c) {
        // The class comes from row 0, so check-field columns report the field's class and JTable
        // chooses renderer and editor by it; at least one row must exist.
        if (getValueAt(0, c) == null) return (new String()).getClass();
        return getValueAt(0, c).getClass();
    }        // return class of column c

    public int getDefaultSize() {
        return defaultsize;
    }

    public void initCells() {
        // init cells and mark them for input
        for (int row = 0; row < getDefaultSize(); row++) {
            // Rows are visited from 0 upwards, so a missing row always equals getRowCount() and
            // setValueAt appends exactly one empty row. Existing check-field cells are reset
            // through setValue("") rather than replaced.
            setValueAt((String.valueOf(row + 1)), row, 0);
            for (int col = 1; col < getColumnCount(); col++) {
                setValueAt("", row, col);
            }
        }
        // remove unnecessary rows from the built up rowlist
        for (int i = getRowCount() - 1; i >= getDefaultSize(); i--) {
            rowdatas.remove(i);
            fireTableRowsDeleted(i, i);
        }
        refreshRows();

        // Markers are reset last because the inserts and writes above move them; afterwards every
        // row is empty, so "no data" is correct.
        initFirstLastData();
    }        // Init cells and mark them for input

    public void refreshRows() {
        // refresh indexer (erste Spalte)
        for (int row = 0; row < getRowCount(); row++) {
            // Deleting row 2 of 5, for example, leaves rows numbered 1 to 4.
            setValueAt((String.valueOf(row + 1)), row, 0);
        }
        fireTableDataChanged();
    }        // refresh indexer (first column)

    public void insertEmptyRow(int index) {
        rowdatas.add(index, emptyRow());
        fireTableRowsInserted(index, index);
        refreshRows();

        // Shift the markers for the inserted row first, then re-examine the new, empty row.
        adjustFirstLastData(index, false);
        updateFirstLastData(index);
    }        // insert empty row at specified index

    public ArrayList emptyRow() {
        ArrayList emptyRow = new ArrayList();
        emptyRow.add("");    // first column is index
        // One cell per chktypes entry: check fields are cloned, giving each row its own field
        // object, and any other entry yields an empty string.
        for (int i = 0; i < chktypes.size(); i++) {
            Object field = chktypes.get(i);
            if (field instanceof GenericCheckField)
                emptyRow.add(((GenericCheckField) field).clone());
            else
                emptyRow.add("");
        }
        return emptyRow;
    }      // build an empty row arraylist

    public void insertRow(ArrayList data) {
        if (data != null)
            rowdatas.add(data);
        else
            rowdatas.add(emptyRow());
        fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
        refreshRows();

        // An appended row holding data extends the range; in a table without data it becomes both
        // firstRow and lastRow.
        int row = getRowCount() - 1;
        adjustFirstLastData(row, false);
        updateFirstLastData(row);
    } // append row after last row, an empty row if no data is given

    public void deleteRow(int index) {
        rowdatas.remove(index);
        fireTableRowsDeleted(index, index);
        refreshRows();

        // After removal the row now at index is the former next row, so that row is re-examined in
        // place of the deleted one.
        adjustFirstLastData(index, true);
        updateFirstLastData(index);
    }        // remove row with specified index

    public void deleteAll() {
        // Clearing restores the initial defaultsize blank rows.
        initCells();
    }

    public void setEnabled(boolean flg) {
        enable = flg;
    }

    public boolean isEnabled() {
        return enable;
    }

    // replacing ValueList of an chk-Object, ok with one table, else all rows are touched and all
    // tables which are using these objects
    public void setListOfValues(int chkindex, ArrayList vl, ArrayList dl) {
        // The prototype's existing value and description lists are cleared and refilled in place
        // rather than replaced; with dl null the descriptions stay unchanged.
        ArrayList oldvl = ((GenericCheckField) chktypes.get(chkindex)).getValueList();
        oldvl.clear();
        for (int i = 0; i < vl.size(); i++) oldvl.add(vl.get(i));
        if (dl != null) {
            ArrayList olddl = ((GenericCheckField) chktypes.get(chkindex)).getDescriptionList();
            olddl.clear();
            for (int i = 0; i < dl.size(); i++) olddl.add(dl.get(i));
        }
    }

    public void setValuelistOfCell(int row, int col, ArrayList vl, ArrayList dl) {
        // set value and description list of the check field in this cell
        Object object = ((ArrayList) rowdatas.get(row)).get(col);
        // Plain string cells are left unchanged, here and in setChecktypeOfCell.
        if (object instanceof GenericCheckField) {
            GenericCheckField field = (GenericCheckField) object;
            field.setValueList(vl);
            field.setDescriptionList(dl);
        }
    }

    public void setChecktypeOfCell(int row, int col, String pattern, String desc) {
        // set pattern and description of the check field in this cell
        Object object = ((ArrayList) rowdatas.get(row)).get(col);
        if (object instanceof GenericCheckField) {
            GenericCheckField field = (GenericCheckField) object;
            field.setsPattern(pattern);
            field.setDescription(desc);
        }
    }

    public boolean bIsFirstRow(int row) {
        if (row == firstRow) {
            return true;
        }
        return false;
    }        // Ist Zeile die erste Zeile mit Daten ?

    public boolean bIsLastRow(int row) {
        if (row == lastRow) {
            return true;
        }
        return false;
    }        // Ist Zeile die letzte Zeile mit Daten ?


    //BEGIN auxiliary methods for table model

    /*
	 * row: changed row
	 */
    private void updateFirstLastData(int row) {
        // Only an emptied row that was a boundary moves a marker; emptying a row between the
        // boundaries changes nothing.
        if (row >= getRowCount() || rowIsEmpty(row)) {
            if (row == firstRow) {
                // NAECHSTE GEFUELLTE Zeile ab aktueller Position suchen
                boolean bFound = false;
                // Scan forward for the next row with data: with data in rows 2 and 6, clearing row
                // 2 scans 3 to 6 and sets firstRow to 6.
                int index = row + 1;

                while (index < getRowCount()) {
                    if (!rowIsEmpty(index)) {
                        bFound = true;
                        break;
                    }
                    index += 1;
                }

                if (bFound) {
                    firstRow = index;
                } else {
                    firstRow = NO_FIRSTROW;
                }
            }

            if (row == lastRow) {
                // VORHERIGE GEFUELLTE Zeile ab aktueller Position suchen
                boolean bFound = false;
                // The backward scan works likewise; clearing the last data row with none before it
                // sets lastRow to NO_LASTROW.
                int index = row - 1;

                while (index >= 0) {
                    if (!rowIsEmpty(index)) {
                        bFound = true;
                        break;
                    }
                    index -= 1;
                }

                if (bFound) {
                    lastRow = index;
                } else {
                    lastRow = NO_LASTROW;
                }
            }
        } else {
            // A row with data can only widen the range.
            if (row > lastRow) {
                lastRow = row;
            }
            if (row < firstRow) {
                firstRow = row;
            }
        }
    }

    private void adjustFirstLastData(int row, boolean bRowDeleted) {
        // Nothing to shift while the table has no data.
        if (firstRow != NO_FIRSTROW) {
            if (bRowDeleted) {
                // Deleting above the data range moves both markers up: with range 3..7, deleting
                // row 1 gives 2..6, and deleting row 5 inside it gives 3..6. A deleted boundary
                // row is left to updateFirstLastData.
                if (row < firstRow) {
                    firstRow -= 1;
                    lastRow -= 1;
                } else if (row < lastRow && lastRow != NO_LASTROW) {
                    lastRow -= 1;
                }
            } else {
                // Inserting at or above firstRow pushes the whole range down: with 3..7, an insert
                // at 3 gives 4..8, at 5 gives 3..8, and at 8 leaves it unchanged.
                if (row <= firstRow) {
                    firstRow += 1;
                    lastRow += 1;
                } else if (row <= lastRow) {
                    lastRow += 1;
                }
            }
        }
    }

    private void initFirstLastData() {
        firstRow = NO_FIRSTROW;
        lastRow = NO_LASTROW;
    }
    //END auxiliary methods for table model
}
