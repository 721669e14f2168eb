/*
 * List cell renderer for combo boxes whose items are longer than the box: every item shows its
 * own text as tooltip while the list is open.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class TooltipComboBoxRenderer extends DefaultListCellRenderer {

  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus) {
    Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // JList fragt den Tooltip beim Renderer der Zelle unter der Maus ab
    setToolTipText(value == null ? null : value.toString());
    return c;
  }
}
