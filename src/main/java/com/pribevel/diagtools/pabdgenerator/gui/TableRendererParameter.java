/*
 * Renderer for the parameter tables (String and TableCheckParameter cells). Each cell is a new
 * opaque label in the table's font and colours; selected cells use the selection colours of
 * PabdGeneratorUtil.TableRenderer. A TableCheckParameter whose check fails is painted red, and its
 * description (the help text of its Checktype) is the cell's tooltip.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.PabdGeneratorConst;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRendererParameter extends DefaultTableCellRenderer {

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column) {
    JLabel label = new JLabel(value == null ? "" : value.toString());
    label.setOpaque(true);
    label.setFont(table.getFont());
    label.setForeground(table.getForeground());
    label.setBackground(table.getBackground());
    if (isSelected) {
      label.setBackground(PabdGeneratorConst.metalBlue);
      label.setForeground(Color.black);
    }

    if (value instanceof TableCheckParameter) {
      TableCheckParameter checkParameter = (TableCheckParameter) value;
      String description = checkParameter.getDescription();
      if (description != null && description.length() > 0)
        label.setToolTipText(description);
      // Eingabefehler rot markieren
      if (!checkParameter.check()) {
        label.setBackground(PabdGeneratorConst.lightRed);
        label.setForeground(PabdGeneratorConst.darkRed);
      }
    }
    return label;
  }
}
