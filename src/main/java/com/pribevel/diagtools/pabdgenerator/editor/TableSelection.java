/*
 * Wraps an array of row Vectors so it can be put on the AWT clipboard and offered either as the
 * array itself or as text. The constructor builds a table flavor from the array's runtime class.
 * It stores that flavor in the static tableFlavor and in the first slot of the offered flavors.
 * The other methods answer requests by comparing the asked-for flavor against these two. Because
 * tableFlavor is static, each new instance replaces it for every existing instance as well.
 */
package com.pribevel.diagtools.pabdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.editor.Csv;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Vector;

/* the following class enables the global clipboard to manage the type of java.awt.datatransfer.Transferable.
 * The class must implement the interfaces Transferable and ClipboardOwner.
 * Hint: The following form is sufficient to describe the table-selection in java.awt.datatransfer.Transferable.*/
class TableSelection implements Transferable, ClipboardOwner {

	/**
	 * Null until the first constructor call, and reassigned by every later one.
	 */
	public static DataFlavor tableFlavor;

	// defines data types, which will managed in the global clipboard
	private DataFlavor[] supportedFlavors = { null,
			DataFlavor.stringFlavor };

	// the data for the global Clipboard
	private Vector[] table;

	public TableSelection(Vector[] table) { // Vector[]
		// defines data type Vector[] for the table-selection, which will managed in the global clipboard
		this.table = table;
		// The representation class is the runtime class of the passed array, so a null table fails
		// here with an exception.
		tableFlavor = new DataFlavor(table.getClass(), "TableFlavor");
		supportedFlavors[0] = tableFlavor;
	}

	// class Transferable ***************************************************************

	// indicates which data types are offered
	public synchronized DataFlavor[] getTransferDataFlavors() {
		return supportedFlavors;
	}

	// indicates if the required data is supported
	public boolean isDataFlavorSupported(DataFlavor parFlavor) {
		return (parFlavor.equals(tableFlavor) || parFlavor
				.equals(DataFlavor.stringFlavor));
	}

	// returns the data in the required data type 
	public synchronized Object getTransferData(DataFlavor parFlavor)
			throws UnsupportedFlavorException {
		if (parFlavor.equals(tableFlavor)) {
			return table;
		} else if (parFlavor.equals(DataFlavor.stringFlavor)) {

			// Text form: the same rows serialized through Csv with "\t" and "\n" as separators.
			return new Csv(table, "\t", "\n").writeCSV();
		} else
			throw new UnsupportedFlavorException(parFlavor);
	}

	// class ClipboardOwner  
	public void lostOwnership(Clipboard parClipboard, Transferable parTransferable) {
	}
}
