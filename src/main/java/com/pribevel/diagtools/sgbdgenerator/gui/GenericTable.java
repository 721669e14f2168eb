/*
 * Wraps a JTable around a GenericTableModel built from column names and check types. It has one
 * leading column capped at 25 pixels, and the named columns sit at indexes 1 to n. Every named
 * column gets its own GenericTableEditor, and String and GenericCheckField cells share one
 * GenericTableRenderer, which setRowHighlight replaces to mark the first and/or last row. An
 * optional GenericTableMenu is attached at construction, and stopCellEditing ends whatever edit is
 * open.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Generic Table with a GenericTableModel for a simplified using in a desktop
 */
public class GenericTable extends JTable {
  /**
   * Package-private; renderer is replaced by setRowHighlight, and table always refers to this
   * instance.
   */
  GenericTableModel             model=null;
  GenericTableRenderer          renderer=null;
  GenericTableMenu              menu=null;
  JTable                        table=null;

  /**
   * Modes for setRowHighlight; any other value behaves like HIGHLIGHT_NONE.
   */
  public final static int HIGHLIGHT_NONE	    = 0;
  public final static int HIGHLIGHT_FIRST		= 1;
  public final static int HIGHLIGHT_LAST		= 2;
  public final static int HIGHLIGHT_FIRSTLAST	= 3;

  /**
  * Constructor
  * @param colnames Arraylist with the column names
  * @param colwidths Arraylist with the column width
  * @param chktypes Arraylist with the check types of the columns
  * @param defaultsize Int initialisation of the max rows in this table
  * @param withMenu bool value decides to use the popupmenue (true) or not (false)
  */
  public GenericTable(ArrayList colnames, ArrayList colwidths, ArrayList chktypes, int defaultsize, boolean withMenu) {
    int col, width;

    // The model must offer colnames.size()+1 columns, because the loops below address column
    // indexes up to colnames.size().
    model=new GenericTableModel(colnames, chktypes, defaultsize);
    setModel(model);

    // Formate zuweisen
    this.getColumnModel().getColumn(0).setPreferredWidth(25);
    // Column 0 is sized separately and capped at 25 pixels, so resizing never widens it.
    this.getColumnModel().getColumn(0).setMaxWidth(25);
    // colwidths.get(col) sizes column col+1, so widths 300, 150, 100, 250 go to columns 1 to 4. A
    // null list or null entry leaves that column's width unchanged, while a list shorter than
    // colnames throws IndexOutOfBoundsException.
    for (col=0; col<colnames.size(); col++) {
      width=0;
      if ((colwidths!=null)&&(colwidths.get(col)!=null)) {
        width=((Integer)(colwidths.get(col))).intValue();
        this.getColumnModel().getColumn(col+1).setPreferredWidth(width);
        }
      }

    // Resizing one column takes space from, or gives it to, only the last column.
    this.setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
    this.setRowHeight(20);
    this.setCellSelectionEnabled(true);

    // Starts without highlighted rows, the same as setRowHighlight(HIGHLIGHT_NONE).
    renderer=new GenericTableRenderer(model, false, false);
    this.setDefaultRenderer(String.class, renderer);
    this.setDefaultRenderer(GenericCheckField.class, renderer);

    // A new editor for each named column; column 0 gets none, so getGenericTableEditor(0) returns
    // null unless an editor is set later.
    for (col=1; col<(colnames.size()+1); col++) this.getColumnModel().getColumn(col).setCellEditor(new GenericTableEditor());

    // The menu receives this table; without withMenu the field stays null.
    if (withMenu) menu=new GenericTableMenu(this);
    table=this;

    }

    /**
    * Function for row highlights
    */
    public void setRowHighlight(int mode) {
    	boolean bHighlightFirstRow;
    	boolean bHighlightLastRow;

    	switch (mode) {
    	case HIGHLIGHT_FIRST:
    		bHighlightFirstRow=true;
    		bHighlightLastRow=false;
    		break;
    	case HIGHLIGHT_LAST:
    		bHighlightFirstRow=false;
    		bHighlightLastRow=true;
    		break;
    	case HIGHLIGHT_FIRSTLAST:
    		bHighlightFirstRow=true;
    		bHighlightLastRow=true;
    		break;
    	default:
    		bHighlightFirstRow=false;
    		bHighlightLastRow=false;
    		break;
    		}
        // A fresh renderer is built on every call and registered for both cell classes, so String
        // and GenericCheckField cells render alike.
        renderer = new GenericTableRenderer(model, bHighlightFirstRow, bHighlightLastRow);
        this.setDefaultRenderer(String.class, renderer);
        this.setDefaultRenderer(GenericCheckField.class, renderer);
    }

  /**
  * Local function to get the GenericTableModel of this table
  * @return GenericTableModel the calling table GenericTableModel
  */
  public GenericTableModel getGenericModel() { return model; }

  /**
  * Local function to get a GenericTableEditor of this table by column
  * @param col Int the column in the table
  * @return GenericTableEditor the GenericTableEditor belongs to the calling column
  */
  public GenericTableEditor getGenericTableEditor(int col) {
    // The cast requires the column's editor to be a GenericTableEditor; a null editor is returned
    // as null.
    return (GenericTableEditor)this.getColumnModel().getColumn(col).getCellEditor();
    }

 /**
  * Local function to stop the cell editing of a cell
  * @return bool value TRUE if no error in cell editing
  */
  public boolean stopCellEditing() {
        // Returns true when nothing is being edited (getEditingColumn gives -1), and also after
        // stopping an edit whatever the editor's own stopCellEditing returns; it returns false
        // only when an exception is thrown.
        try {
            int column = this.getEditingColumn();
            if (column > -1) {
                TableCellEditor cellEditor = this.getColumnModel().getColumn(column).getCellEditor();
                // A column without its own editor falls back to the table's default editor for its
                // column class.
                if (cellEditor == null) cellEditor = this.getDefaultEditor(this.getColumnClass(column));
                if (cellEditor != null) cellEditor.stopCellEditing();
                }
            return(true);
            }

        catch (Exception e) {
            }
        return(false);
  }

  }
