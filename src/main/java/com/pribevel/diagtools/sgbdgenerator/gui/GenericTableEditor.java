/*
 * Edits a table cell either in a plain text field or, when the cell holds a GenericCheckField with
 * a value list, in a drop-down built from that list. getTableCellEditorComponent picks the
 * component for each cell and records the choice in usedCombobox. getCellEditorValue later reads
 * that flag to decide where the edited value comes from, so the two must be called in that order
 * for the same cell. Pressing Enter in the text field or changing the drop-down selection ends
 * editing through the inherited stopCellEditing. The first drop-down entry is always a blank
 * placeholder, so indexes differ by one between the combo box and the value list.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

// DefaultCellEditor inherits from AbstractCellEditor, which fulfils the requirements of
// interface TableCellEditor and interface CellEditor
public class GenericTableEditor extends DefaultCellEditor {
    protected EventListenerList listenerList = new EventListenerList();             // Different users of the editor may want to register for an event when the editing process is stopped
    protected ChangeEvent changeEvent = new ChangeEvent(this);
    JTextField editComponent = new JTextField();
    JComboBox editCombobox = new JComboBox();
    boolean usedCombobox = false;
    ArrayList valuelist = null;

    protected EditorDelegate textdelegate;
    protected EditorDelegate combdelegate;

    public GenericTableEditor() {
        super(new JTextField());
        // Editing starts only on a double click, so a single click just selects the cell.
        this.setClickCountToStart(2);
        textdelegate = new EditorDelegate() {
            public void setValue(Object value) {
                editComponent.setText((value != null) ? value.toString() : "");
            }
        };
        // delegate is the inherited DefaultCellEditor delegate; as an action listener it stops
        // editing when Enter is pressed in the text field.
        editComponent.addActionListener(delegate);

        combdelegate = new EditorDelegate() {
            public void setValue(Object value) {
                editCombobox.setSelectedItem(value);
            }

            //suppress selection of cell when it is changed by MouseEvent DragAndDrop
            public boolean shouldSelectCell(EventObject anEvent) {
                if (anEvent instanceof MouseEvent) {
                    MouseEvent e = (MouseEvent) anEvent;
                    return e.getID() != MouseEvent.MOUSE_DRAGGED;
                }
                return true;
            }

            public boolean stopCellEditing() {
                if (editCombobox.isEditable()) {
                    // Commit edited value
                    editCombobox.actionPerformed(new  ActionEvent(this, 0, ""));
                }

                return super.stopCellEditing();
            }
        };
        //If for any reason (ie: programmatically) you wish to have your custom cell editor commit during focus loss, you can add an
        //ActionListener to your ComboBoxEditor which will call the method JComboBox.actionPerformed(new ActionEvent(this,0,""));
        //In this way it is equivalent to the user entering in a text field a RETURN.
        editCombobox.addActionListener(delegate);

        // auf diese Weise wird eine Aenderung automatisch erkannt
        editCombobox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent  e) {
                // Any selection change, including a pick from the drop-down, ends editing at once,
                // so the table receives the new value without a further Enter.
                GenericTableEditor.this.stopCellEditing();
            }
        });

        // assign renderer for adding descriptions in editCombobox-dropdownlist
        editCombobox.setRenderer(new GenericComboBoxRenderer());
    }

    /**
     * The same combo box instance is reused and refilled for every check-field cell, so changes
     * made through this getter affect all of them.
     */
    public JComboBox getEditCombobox() {
        return editCombobox;
    }

    // Retrieve edited data from active cell editor and return it
    public Object getCellEditorValue() {
        // usedCombobox must match the component returned by the last getTableCellEditorComponent
        // call.
        if (usedCombobox) {
            int index = editCombobox.getSelectedIndex();
            // Index 0 is the blank placeholder and -1 means nothing is selected; both yield an
            // empty string. Otherwise the raw list entry is returned, not the displayed text: with
            // values [A, B] and items [" ", "A - first", "B"], index 1 returns A.
            if (index > 0) return valuelist.get(index - 1);
            else return "";
        } else return editComponent.getText();
    }

    // Configure "component used during editing". It will be returned by method ..getTableCellEditorComponent.
    // Typical consists of configuring the text, color, icon of the component and then returning it
    public Component getTableCellEditorComponentOld(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   int row,
                                                   int column) {
        // Alternative setup that always uses the text field and shows the check field's
        // description as tooltip; value must not be null here.
        String wert = value.toString();
        editComponent.setText(wert);
        if (value instanceof GenericCheckField) {
            editComponent.setToolTipText(((GenericCheckField) value).getDescription());
        }
        return editComponent;
    }

    // getTableCellEditorComponent returns a Comp used for editing each cell 0..n-1
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
        // Reset first, so a text cell edited after a drop-down cell is not read from the combo
        // box.
        usedCombobox = false;
        if (value instanceof GenericCheckField) {
            GenericCheckField check = (GenericCheckField) value;
            if (check.getValueList() == null) {
                String wert = value.toString();
                editComponent.setText(wert);
                editComponent.setToolTipText(check.getDescription());
                return editComponent;
            } else {
                // build valuelist
                usedCombobox = true;
                // Rebuilt for every cell because one combo box serves all check-field cells.
                editCombobox.removeAllItems();
                editCombobox.addItem(" ");
                // Kept so getCellEditorValue can map the selected index back to a value.
                valuelist = check.getValueList();
                for (int i = 0; i < check.getValueList().size(); i++) {
                    // Entries are cast to String, so value lists must hold strings.
                    String content = (String) check.getValueList().get(i);
                    // A description is appended only when one exists at the same index and is not
                    // empty; a missing or shorter description list leaves the bare value.
                    if (check.getDescriptionList() != null) {
                        if (i < check.getDescriptionList().size() && !check.getDescriptionList().get(i).equals(""))
                            content = content + " - " + check.getDescriptionList().get(i);
                    }
                    editCombobox.addItem(content);
                }
                // An empty value selects the placeholder; otherwise the value's list index is
                // shifted by one, so list entry 0 is item 1.
                if (check.getValue().equals("")) editCombobox.setSelectedIndex(0);
                else editCombobox.setSelectedIndex(check.getIndexOfValue() + 1);
                return editCombobox;
            }
        } else {
            // Plain cell values are edited as their string form.
            String wert = value.toString();
            editComponent.setText(wert);
            return editComponent;
        }
    }
}
