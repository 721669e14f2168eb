/*
 * Draws each cell as a new opaque JLabel with the value's text in the table's font and colours,
 * then layers styling on top. Column 0 is centred with its own colours. Selected cells in later
 * columns get a selection colour. The model's first or last row can be highlighted when enabled.
 * GenericCheckField values in rows the model reports as non-empty run their check, and failures
 * are drawn in red.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorConst;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

public class GenericTableRenderer extends DefaultTableCellRenderer {

/**
 * Queried on every render call for first-row, last-row and empty-row status, so it must be set
 * before the table paints.
 */
GenericTableModel model = null;
private boolean	bHighlightFirstRow = false;
private boolean	bHighlightLastRow = false;

   public GenericTableRenderer( GenericTableModel model ) {
      this.model = model;
   }

   public GenericTableRenderer( GenericTableModel model, boolean bHighlightFirstRow, boolean bHighlightLastRow) {
		this.model = model;
      this.bHighlightFirstRow = bHighlightFirstRow;
      this.bHighlightLastRow = bHighlightLastRow;
	}

   //=======================================================================================
   //DefaultTableCellRenderer
   //=======================================================================================
   public Component getTableCellRendererComponent( JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
      // A fresh label per call, rather than reusing this renderer as the component, means colours
      // or text set for one cell never leak into the next.
      JLabel label = new JLabel(value == null ? "" : value.toString());
		label.setOpaque(true);
		label.setFont(table.getFont());
      label.setForeground(table.getForeground());
      label.setBackground(table.getBackground());

      if (column==0) {
         if (isSelected) {
            label.setBackground(SgbdGeneratorConst.darkBlue);
            label.setForeground(Color.white);
            label.setHorizontalAlignment(SwingUtilities.CENTER);
         }
         else {
            label.setBackground(SgbdGeneratorConst.metalGray);
            label.setForeground(table.getForeground());
            label.setHorizontalAlignment(SwingUtilities.CENTER);
         }
      }
		// Selection wins over row highlighting: a selected cell in the first row gets metalBlue,
		// not lightYellow, and column 0 is excluded from both.
		if (isSelected && column > 0) {
			label.setBackground(SgbdGeneratorConst.metalBlue);
			label.setForeground(Color.black);
		}
		else if (column > 0 && ((bHighlightFirstRow && model.bIsFirstRow(row)) || (bHighlightLastRow && model.bIsLastRow(row)))) {
			label.setBackground(SgbdGeneratorConst.lightYellow);
		}

      // Failed checks on non-empty rows are shown in red, with the description when the field is empty
      if(value != null &&
		      value instanceof GenericCheckField &&
		      !model.rowIsEmpty(row)) {
			boolean bPasst = ((GenericCheckField)value).check();
			if (!bPasst) {
				label.setForeground(Color.red);
				// A failing field with empty text shows its description instead, so the cell is
				// never blank and red.
				if (((GenericCheckField)value).toString().equals("")) label.setText(((GenericCheckField)value).getDescription());
			}
		}

      return label;
   }

}
