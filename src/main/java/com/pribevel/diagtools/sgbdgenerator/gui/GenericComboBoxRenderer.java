/*
 * Renders the entries of the drop-down list that GenericTableEditor builds for a check field with
 * a value list. An entry reads "value - description"; the list is often narrower than that text,
 * so the whole entry is also given as the tooltip of its line.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renderer fuer die Combobox im GenericTableEditor mit Tooltip
 */
public class GenericComboBoxRenderer extends DefaultListCellRenderer {

  /**
  * Constructor
  */
  public GenericComboBoxRenderer() {
    super();
    }

  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus) {
    Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // The blank placeholder entry " " gets no tooltip.
    String text = (value != null) ? value.toString() : "";
    if (text.trim().length() > 0) setToolTipText(text);
    else setToolTipText(null);
    return c;
    }
}
