/*
 * Puts a table of row vectors on the clipboard. It offers the table in two flavors: the Vector
 * array itself, and a CSV string built from the same rows.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.editor.Csv;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Vector;

@SuppressWarnings("unchecked")
class TableSelection implements Transferable, ClipboardOwner {
  /**
   * Shared by all instances and replaced by every constructor call, so it always matches the most
   * recently created selection.
   */
  static public DataFlavor tableFlavor;
	/**
	 * At field initialization tableFlavor may still be unset, so the constructor writes the new
	 * flavor into slot 0.
	 */
	private DataFlavor[] supportedFlavors = {
    tableFlavor,
    DataFlavor.stringFlavor
	};
	private Vector[] table;
	public TableSelection(Vector[] table)
	{
		this.table = table;
		tableFlavor = new DataFlavor (table.getClass(), "TableFlavor");
		supportedFlavors[0] = tableFlavor;
	}
	public synchronized DataFlavor[] getTransferDataFlavors() {
		return supportedFlavors;
	}
	public boolean isDataFlavorSupported(DataFlavor parFlavor)
	{
    return parFlavor.equals(tableFlavor) || parFlavor.equals(DataFlavor.stringFlavor);
	}
	public synchronized Object getTransferData(DataFlavor parFlavor)
		throws UnsupportedFlavorException
	{
		if (parFlavor.equals(tableFlavor)) {
			return table;
		}
		else if (parFlavor.equals(DataFlavor.stringFlavor)) {
      // The text form is produced by Csv from the same rows, with a tab and a newline string as
      // its arguments.
      return (new Csv (table, "\t", "\n")).writeCSV();
		}
		else {
			throw new UnsupportedFlavorException(parFlavor);
		}
	}
	/**
	 * Losing the clipboard needs no cleanup here.
	 */
	public void lostOwnership(Clipboard parClipboard, Transferable parTransferable)
	{
	}
}
