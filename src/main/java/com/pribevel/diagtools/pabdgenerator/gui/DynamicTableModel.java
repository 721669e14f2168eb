/*
 * Adds row insertion and deletion to StaticTableModel by editing the rowData vector directly and
 * then firing the matching table events. Position-based inserts and deletes also call refreshRows
 * afterwards.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import java.util.Vector;

public class DynamicTableModel extends StaticTableModel {
	
	  public void insertRow(Vector data){
	    if(data != null)
	    	rowData.add(data);
	    else
	    	rowData.add(this.emptyRow());
	    this.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
	  }
	
	  public void insertEmptyRow(int row){
    rowData.add(row, this.emptyRow());
    this.fireTableRowsInserted(row, row);
    this.refreshRows();
	  }
	
	  public void deleteRow(int row){
	    rowData.removeElementAt(row);
	    this.fireTableRowsDeleted(row, row);
	    this.refreshRows();
	  }
	  
	  public void deleteAll(){
	  	// Always deletes index 0 until the model is empty, so an n-row model fires n separate
	  	// single-row delete events and n refreshRows calls.
	  	while(this.getRowCount()>0)
	  		deleteRow(0);
	  }
	  
}
