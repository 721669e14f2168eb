/*
 * Provides the cell editor for the global constants table. For each row it keeps combo boxes built
 * from that constant's valid entries. addValidEntries must be called once per row in table order,
 * so that list index i matches table row i; initValidEntries clears the lists for a fresh fill.
 * When editing starts, the editor records the row and column and picks a component. When editing
 * stops, it writes either the chosen plain value or the text field's text back into the model.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.base.Constant;
import com.pribevel.diagtools.sgbdgenerator.base.Entry;

import java.awt.Component;
import java.util.EventObject;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

public class TableEditorGlobalConstants extends DefaultCellEditor {

  private JTable table = null;
  private TableGlobalConstantModel model;
	/**
	 * These three lists run in parallel, one combo per row, each holding the same entries in the
	 * same order. The order matters because stopCellEditing moves a selected index from one list
	 * to another.
	 */
	private Vector validEntriesValues = new Vector();
	private Vector validEntriesValuesAndDescr = new Vector();
	private Vector validEntriesDescriptions = new Vector();
	/**
	 * Used as the editor for every cell that has no non-empty value combo.
	 */
	private JTextField text = new JTextField();
  /**
   * The cell being edited, remembered so that stopCellEditing knows where to write.
   */
  private int row = 0;
  private int col = 0;
  
  TableEditorGlobalConstants (JTable table, TableGlobalConstantModel model) {
    super (new JComboBox());
    this.table = table;
    this.model = model;
    initValidEntries();
  }
  
  public void initValidEntries() {
    validEntriesValues.clear();
    validEntriesDescriptions.clear();
    validEntriesValuesAndDescr.clear();
  }
  
  /**
   * Builds three combos with one item per valid entry: the value, the description, and "value -
   * description". For example, value "1" with description "on" gives "1 - on". A constant with no
   * entries adds empty combos, so its row falls back to the text field.
   */
  public void addValidEntries (Constant constant) {
    JComboBox comboWert = new JComboBox ();
    JComboBox comboBeschreibung = new JComboBox ();
    JComboBox comboBoth = new JComboBox ();
    List list = constant.getValidEntries().getEntry();
    Entry entry;
    for (ListIterator iterator = list.listIterator(); iterator.hasNext(); ) {
      entry = (Entry) iterator.next();
      comboWert.addItem(entry.getValue().getContent());
      comboBeschreibung.addItem(entry.getDescription());
      comboBoth.addItem(entry.getValue().getContent()+" - "+entry.getDescription());
    }
    validEntriesValues.add (comboWert);
    validEntriesDescriptions.add (comboBeschreibung);
    validEntriesValuesAndDescr.add (comboBoth);
  }
  public Component getTableCellEditorComponent (JTable table, Object value, boolean isSelected, int row, int column) {
    this.row = row;
    this.col = column;
    // The text field is always loaded from the model, even when a combo is returned.
    text.setText (model.getValueAt (row, col) == null ? null : model.getValueAt (row, col).toString());
    // Only column 2 can get a combo. It is the "value - description" combo for this row, and only
    // when that combo has items.
    if (column == 2) {
      if (validEntriesValues.size() > row) {
        JComboBox combo = (JComboBox) validEntriesValuesAndDescr.get(row);
        if (combo.getItemCount() > 0) {
          return (Component) combo;
        }
        else
          return (Component) text;
      }
      else
        return (Component) text;
    }
    else
      return (Component) text;
  }
  
	/**
	 * The overrides below hand each call unchanged to DefaultCellEditor.
	 */
	public void cancelCellEditing() {
		super.cancelCellEditing();
	}
	public Object getCellEditorValue() {
		return super.getCellEditorValue();
	}
	public int getClickCountToStart() {
		return super.getClickCountToStart();
	}
	public Component getComponent() {
		return super.getComponent();
	}
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
		return super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
	}
	public boolean isCellEditable(EventObject anEvent) {
		return super.isCellEditable(anEvent);
	}
	public void setClickCountToStart(int count) {
		super.setClickCountToStart(count);
	}
	public boolean shouldSelectCell(EventObject anEvent) {
		return super.shouldSelectCell(anEvent);
	}

  public boolean stopCellEditing() {
    // The parent result is kept and returned after the value has been written into the model.
    boolean dummy = super.stopCellEditing();
    if (col == 2) {
      if (validEntriesValues.size() > row) {
        JComboBox combo = (JComboBox) validEntriesValuesAndDescr.get(row);
        if (combo.getItemCount() > 0) {
          // the combo shows "value - description"; store only the plain value
          int index = combo.getSelectedIndex();
          // The combined and value-only combos share item order, so the same index picks the plain
          // value. Index 2 in "1 - on", "2 - off", "3 - auto" stores "3".
          combo = (JComboBox) validEntriesValues.get(row);
          if (combo.getItemCount() > index) {
            String wert = (String) combo.getItemAt(index);
            model.setValueAt (wert, row, col);
          }
        }
        else {
          model.setValueAt (text.getText(), row, col);
        }
      }
      else {
        model.setValueAt (text.getText(), row, col);
      }
    }
    else {
      model.setValueAt (text.getText(), row, col);
    }
    return dummy;
  }
}
