/*
 * Keeps a fixed number of rows as a Vector of row Vectors, sized once by initRows. Insert and
 * delete drop or append an empty row so the row count never changes. Every cell is editable, and
 * column types come from the first row.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class StaticTableModel extends AbstractTableModel
{
  public Vector columnNames;
  public Vector rowData;

  public StaticTableModel()
  {
    columnNames = new Vector();
    rowData = new Vector();
  }

  public void initColumn( Vector Header )
  {
    // The header Vector is kept by reference, so later changes to it also change the columns.
    columnNames = Header;
  }

  public void initRows( int Rows, Vector cellData )
  {
    for( int i = 0 ; i < Rows; i++ )
    {
      // clone gives each row its own Vector, but the cell objects inside are shared by all rows
      // until setValueAt replaces them.
      rowData.add( cellData.clone() );
    }
  }

  @Override
  public int getColumnCount()
  {
    return columnNames.size();
  }

  @Override
  public String getColumnName( int col )
  {
    return (String)columnNames.elementAt( col );
  }

  @Override
  public Object getValueAt( int row, int col )
  {
    return ( (Vector)rowData.elementAt( row ) ).elementAt( col );
  }

  @Override
  public int getRowCount()
  {
    return rowData.size();
  }

  @Override
  public Class getColumnClass( int c )
  {
    // Needs at least one row. A null in row 0 makes that column a String column.
    if ( getValueAt(0, c) == null )
    {
      return new String().getClass();
    }
    else
    {
      return getValueAt(0, c).getClass();
    }
  }

  @Override
  public boolean isCellEditable( int row, int col )
  {
    return true;
  }

  @Override
  public void setValueAt( Object value, int row, int col )
  {
    if( row < getRowCount() )
      ( (Vector)rowData.elementAt( row ) ).setElementAt( value, col );

    fireTableCellUpdated( row, col );
  }

  public void refreshRows()
  {
  }

  public void insertRow(Vector values)
  {
    if( values != null )
    {
      rowData.add( values );
    }
    else
    {
      rowData.add( emptyRow() );
    }
    rowData.removeElementAt( getRowCount() - 1 );
    fireTableRowsInserted( getRowCount(), getRowCount() );
    this.refreshRows();
  }

  public void insertEmptyRow(int row)
  {
    // Inserting at row and then removing the last row shifts the rows below down by one and drops
    // the old last row.
    rowData.add( row, emptyRow() );
    rowData.removeElementAt( getRowCount() - 1 );
    fireTableRowsInserted( row, row );
    this.refreshRows();
  }

  public void deleteRow(int row)
  {
    rowData.removeElementAt( row );
    // The freed slot is refilled at the end with one "" per column, so the row count stays the
    // same.
    rowData.add( emptyRow() );
    fireTableRowsDeleted( row, row );
    this.refreshRows();
  }

  protected Vector emptyRow()
  {
    Vector emptyInput = new Vector();
    for( int i = 0; i < this.getColumnCount(); i++ )
    {
      emptyInput.add( "" );
    }
    return emptyInput;
  }
}
