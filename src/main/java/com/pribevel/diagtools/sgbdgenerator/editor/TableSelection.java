/*
 * Wraps an array of row Vectors so it can go on a clipboard, offering it either as the array
 * itself under a custom table flavor or as delimited text under the string flavor. The constructor
 * builds the table flavor and fills the first slot of the flavor list, so getTransferDataFlavors,
 * isDataFlavorSupported and getTransferData all rely on construction having happened first.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Vector;

/**
 * A Transferable class that encapsulates a table in
 * a clipboard format neccesary for cutting and pasting.
 */

class TableSelection implements Transferable, ClipboardOwner {

	/**
	 * The purpose of adding a new DataFlavor is that your
	 * program can recognize the flavor, e.g. when pasting.
	 * The DataFlavor class is final, which means that you cannot
	 * subclass it, so you have to instantiate a new DataFlavor
	 * instead.
	 */

	public static DataFlavor tableFlavor;
	/**
	 * Stored and returned as given, without copying.
	 */
	private Vector [] table;
	/**
	 * Slot 0 stays null until the constructor puts the table flavor there, so the table flavor is
	 * listed before the string flavor.
	 */
	private DataFlavor[] supportedFlavors = {null, DataFlavor.stringFlavor };

	/**
	 * The constructor takes an array of Vectors and stores it in this class.
	 *
	 * @param table the table rows
	 */

	public TableSelection(Vector[] table) {
		this.table = table;
		// The flavor's representation class is the array's runtime class; being static, it is
		// replaced each time an instance is constructed, and both isDataFlavorSupported and
		// getTransferData compare against the current value.
		tableFlavor = new DataFlavor(table.getClass(), "TableFlavor");
		supportedFlavors[0] = tableFlavor;
	}

	/**
	 * Returns the array of flavors in which it can provide the data.
	 *
	 * @return the supported flavors
	 */

	public synchronized DataFlavor[] getTransferDataFlavors() {
		return supportedFlavors;
	}

	/**
	 * Returns whether or not the specified data flavor is supported
	 * for this object.
	 *
	 * Uses object equality to compare flavor objects.
	 *
	 * @param parFlavor the flavor to be transferred
	 * @return true of false
	 */

	public boolean isDataFlavorSupported(DataFlavor parFlavor) {
		if (parFlavor.equals(tableFlavor) ||
			parFlavor.equals(DataFlavor.stringFlavor)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns an object which represents the data to be transferred.
	 * The class of the object returned is defined by the
	 * representation class of the flavor.
	 *
	 * @param parFlavor one of the flavors supported
	 * @return a string if the flavor of parFlavor is string, otherwise
	 * the Vector array represented by this object is returned.
	 */

	public synchronized Object getTransferData(DataFlavor parFlavor) throws UnsupportedFlavorException {
		if (parFlavor.equals(tableFlavor)) {
			return table;
		} else if (parFlavor.equals(DataFlavor.stringFlavor)) {
			// Text form: Csv is given tab and newline as its separators, and what writeCSV returns
			// is what a string paste receives.
			Csv csv = new Csv(table, "\t", "\n");
			return csv.writeCSV();
		} else {
			throw new UnsupportedFlavorException(parFlavor);
		}
	}

	/**
	 * Dummy to make this class ClipboardOwner.
	 */

	public void lostOwnership(Clipboard parClipboard, Transferable parTransferable) {
	}
}
