/*
 * Table model over a Vector of row Vectors whose row count stays fixed once it is filled:
 * inserting drops the last row and deleting appends an empty one. The column names, and so the row
 * width, come from initColumn.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class StaticTableModel extends AbstractTableModel {
  public Vector columnNames = new Vector();
  public Vector rowData = new Vector();

  public void initColumn(Vector data) {
    columnNames = data;
  }

  /**
   * Each row is a clone of data, so the rows do not share one Vector, although the cell objects
   * inside it are shared.
   */
  public void initRows (int size, Vector data) {
    for (int i=0; i < size; i++)
      rowData.add(data.clone());
  }

  public int getColumnCount() {
    return columnNames.size();
  }

  public String getColumnName(int col) {
    return (String)columnNames.elementAt(col);
  }

  public Object getValueAt(int row, int col) {
    return ((Vector)(rowData.elementAt(row))).elementAt(col);
  }

  public int getRowCount() { return rowData.size();}

  /**
   * Takes the class of the cell in row 0, or String when that cell is null, so the table needs at
   * least one row here.
   */
  public Class getColumnClass(int c) {
    if (getValueAt(0, c) == null)
      return new String().getClass();
 else
      return getValueAt(0, c).getClass();
  }

  public boolean isCellEditable(int row, int col) {
    return true;
  }

  public void setValueAt(Object value, int row, int col) {
    // A row past the end is ignored, but the update event still fires.
    if (row < getRowCount())
      ((Vector)rowData.elementAt(row)).setElementAt(value, col);
    fireTableCellUpdated(row, col);
  }

// hook for derived tables; does nothing here
  public void refreshRows() {
  }
  /**
   * Keeps the row count fixed: the given Vector (or an emptyRow if no arg.)
   * is appended and the last row is removed again right away.
   */
  public void insertRow(Vector data) {
    if (data != null)
      rowData.add(data);
    else
      rowData.add(emptyRow());
    rowData.removeElementAt(getRowCount() - 1);
    fireTableRowsInserted(getRowCount(), getRowCount());
    refreshRows();
  }
  /**
   * With rows r0..r4, inserting at 1 gives r0, empty, r1, r2, r3, and r4 is lost.
   */
  public void insertEmptyRow(int row) {
    rowData.add(row, emptyRow());
    rowData.removeElementAt(getRowCount() - 1);
    fireTableRowsInserted(row, row);
    refreshRows();
  }
  public void deleteRow(int row) {
    rowData.removeElementAt(row);
    rowData.add(emptyRow());
    fireTableRowsDeleted(row, row);
    refreshRows();
  }
  protected Vector emptyRow() {
    Vector emptyRow = new Vector();;
    for (int i = 0; i < getColumnCount(); i++)
      emptyRow.add("");
    return emptyRow;
  }
}
