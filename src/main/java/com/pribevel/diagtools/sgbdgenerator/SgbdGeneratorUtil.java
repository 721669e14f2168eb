/*
 * Provides the shared helpers as instance methods: a table renderer that paints selected cells in
 * metal blue, modal JOptionPane dialogs that map the pressed button onto the USERDIALOG_RESULT
 * codes, stream and file copying, and string helpers that cut a file name's extension or
 * directory. The helpers hold no state, and each renderer keeps a reference to the instance that
 * created it. Each dialog blocks the calling thread until it is answered. Because no parent window
 * is passed, JOptionPane centers the dialog on the screen.
 */
package com.pribevel.diagtools.sgbdgenerator;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Utility Methoden */
public class SgbdGeneratorUtil {

	/** ----------------------------------------------------
	 * Methode:			createTabelRender
	 * Aufgabe:			Methode um TableRender zu erzeugen
	 * Wert:			TableRenderer()
	 ---------------------------------------------------- */
	public TableRenderer createTabelRender() {
		// Each call returns a new renderer bound to this instance, so tables never share a
		// renderer object.
		return new TableRenderer(this);
	}

	/** ----------------------------------------------------
	 * Klasse:			TableRender
	 * Aufgabe:			Klasse um die Farben in den Tabelle Celle
	 * 					zeichen einzufuegen
	 ---------------------------------------------------- */
	public static class TableRenderer extends DefaultTableCellRenderer {

		private final SgbdGeneratorUtil owner;

		/** ----------------------------------------------------
		 * Methode:			TableRender Konstruktor
		 * Aufgabe:			Konstruktor der TableRender Klasse
		 * Wert:			-
		 ---------------------------------------------------- */
		public TableRenderer(SgbdGeneratorUtil owner) {
			this.owner = owner;
		}

		/** ----------------------------------------------------
		 * Methode:			getTableCellRendererComponent
		 * Aufgabe:			Methode um die Farben in den Tabelle Celle
		 * 					zeichen einzufuegen
		 * Wert:		 	Component
		 ---------------------------------------------------- */
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
			// Builds a new label for every cell instead of reusing this renderer; the cast means a
			// value that is not a String throws ClassCastException, while null gives a label with
			// no text.
			JLabel label = new JLabel((String) value);

			// A JLabel paints its background only when opaque, so without this the colors set
			// below would not show.
			label.setOpaque(true);

			// Copying the font and colors from the table makes an unselected cell look like the
			// table itself; hasFocus, row and column have no effect on the result.
			label.setFont(table.getFont());
			label.setForeground(table.getForeground());
			label.setBackground(table.getBackground());

			if (isSelected) {
				// Selection overrides only the colors, so a selected cell shows black text on
				// (204, 204, 255).
				label.setBackground(SgbdGeneratorConst.metalBlue);
				label.setForeground(Color.black);
			}

			return label;
		}
	}

	/** ----------------------------------------------------
	 * Methode:			UserInfoDialog
	 * Aufgabe:			Methode um den Dialog an die Benutzer zu
	 * 					stellen
	 * Wert:		 	Schalter Schliessen an
	 ---------------------------------------------------- */
	public int UserInfoDialog(String info) {
		/* Parameter
		 *  1. Message
		 *  2. Titel
		 *  3. Option mit Schliessen
		 *  4. Type Information
		 *  5. Icon
		 *  6. Option Button
		 *  7. Initial selection
		 */
		Object[] options = { "Schliessen" };

		// The index of the pressed button is ignored; pressing Schliessen and closing the window
		// both end in the fixed return value 0.
		JOptionPane.showOptionDialog(
			null,
			info,
			SgbdGeneratorConst.SGBDGENERATOR_TITEL,
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.INFORMATION_MESSAGE,
			null,
			options,
			options[0]);

		return 0;
	}

	/** ----------------------------------------------------
	 * Methode:			UserYesNoCancelDialog
	 * Aufgabe:			Methode um den Yes,No & Cancel Dialog an die Benutzer zu
	 * 					stellen
	 * Wert:		 	int,Welche Schalter an der mann tippt
	 ---------------------------------------------------- */
	public int UserYesNoCancelDialog(String info) {
		/* Parameter
		 *  1. Message
		 *  2. Titel
		 *  3. Option mit Yes, No & Cancel
		 *  4. Type Information
		 *  5. Icon
		 *  6. Option Button
		 *  7. Initial selection
		 */
		Object[] options = { "Ja", "Nein", "Abbrechen" };

		// With a custom options array the result is the index of the pressed button (0 Ja, 1 Nein,
		// 2 Abbrechen), and options[1] makes Nein the initially selected button.
		int returnValue =
			JOptionPane.showOptionDialog(
				null,
				info,
				SgbdGeneratorConst.SGBDGENERATOR_TITEL,
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.INFORMATION_MESSAGE,
				null,
				options,
				options[1]);

		// Closing the window yields CLOSED_OPTION, which is -1, and is handled like Abbrechen.
		if (returnValue == JOptionPane.CLOSED_OPTION)
			return SgbdGeneratorConst.USERDIALOG_RESULT_CANCEL;

		// YES_OPTION and NO_OPTION are 0 and 1, the same values as the YES and NO result
		// constants; index 2 and anything unexpected fall through to cancel.
		switch (returnValue) {
			case JOptionPane.YES_OPTION :
				return 0;
			case JOptionPane.NO_OPTION :
				return 1;
			case JOptionPane.CANCEL_OPTION :
			default :
				return SgbdGeneratorConst.USERDIALOG_RESULT_CANCEL;
		}
	}

	/** ----------------------------------------------------
	 * Methode:			UserOkCancelDialog
	 * Aufgabe:			Methode um den Dialog an die Benutzer zu
	 * 					stellen
	 * Wert:		 	int,Welche Schalter an der mann tippt
	 ---------------------------------------------------- */
	public int UserOkCancelDialog(String info) {
		/* Parameter
		 *  1. Message
		 *  2. Titel
		 *  3. Option mit OkCancel
		 *  4. Type Information
		 *  5. Icon
		 *  6. Option Button
		 *  7. Initial selection
		 */
		Object[] options = { "Ok", "Abbrechen" };

		// Two buttons give index 0 for Ok or 1 for Abbrechen, and Abbrechen is initially selected.
		int returnValue =
			JOptionPane.showOptionDialog(
				null,
				info,
				SgbdGeneratorConst.SGBDGENERATOR_TITEL,
				JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE,
				null,
				options,
				options[1]);

		if (returnValue == JOptionPane.CLOSED_OPTION)
			return SgbdGeneratorConst.USERDIALOG_RESULT_CANCEL;

		// OK_OPTION shares the value 0 with YES_OPTION, so index 0 maps to 0; index 1 returns
		// USERDIALOG_RESULT_CANCEL, which is 2.
		switch (returnValue) {
			case JOptionPane.OK_OPTION :
				return 0;
			default :
				return SgbdGeneratorConst.USERDIALOG_RESULT_CANCEL;
		}
	}

	/** ----------------------------------------------------
	 * Methode:			ErrorInfoDialog
	 * Aufgabe:			Methode um den Err Dialog an die Benutzer zu
	 * 					stellen
	 * Wert:		 	0 = Exit
	 ---------------------------------------------------- */
	public int ErrorInfoDialog(String where, String what, String doing) {
		// A message starting with <html> is rendered as HTML, so the <br> tags put the cause and
		// remedy on their own lines; tags inside where, what or doing are interpreted too, and a
		// null argument appears as the text null.
		String info =
			"<html>Es ist ein Fehler aufgetreten"
				+ "<br>Funktion : "
				+ where
				+ "<br>"
				+ "Ursache  : "
				+ what
				+ "<br>"
				+ "Behebung : "
				+ doing
				+ "</html>";

		/* Parameter
		 *  1. Message
		 *  2. Titel
		 *  3. Option mit Schliessen
		 *  4. Type Information
		 *  5. Icon
		 *  6. Option Button
		 *  7. Initial selection
		 */
		Object[] options = { "Schliessen" };

		// Same single-button dialog as UserInfoDialog with the information message type; the
		// answer is discarded and 0 is always returned.
		JOptionPane.showOptionDialog(
			null,
			info,
			SgbdGeneratorConst.SGBDGENERATOR_TITEL,
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.INFORMATION_MESSAGE,
			null,
			options,
			options[0]);

		return 0;
	}

	/** ----------------------------------------------------
	 * Methode:			copyInputStream
	 * Aufgabe:			Allgemeine Methode zum kopieren von InputStreams in OutputStreams
	 * Wert:		 	-
	 ---------------------------------------------------- */
	public void copyInputStream(InputStream in, OutputStream out)
		throws IOException {
		// Reads up to 1024 bytes at a time and writes exactly the count read, so a 2500-byte input
		// is copied as 1024, 1024 and 452 bytes.
		byte[] buffer = new byte[1024];
		int len;
		int total = 0;
		
		// The loop stops only when read returns -1 at end of stream. Neither stream is flushed or
		// closed here, so the caller owns both.
		while ((len = in.read(buffer)) >= 0) {
			out.write(buffer, 0, len);
			total += len;
		}			
	}

	/** ----------------------------------------------------
	 * Methode:			copyFile
	 * Aufgabe:			Allgemeine Methode zum kopieren von (InputStreams) in OutputStrems
	 * Wert:		 	-
	 ---------------------------------------------------- */
	public void copyFile(String sourcePathName, String destPathName) throws IOException, FileNotFoundException {
		
		// The source is opened first, so a missing source throws FileNotFoundException before the
		// destination is created or truncated.
		BufferedInputStream in =
			new BufferedInputStream(new FileInputStream(sourcePathName));
		try {
			BufferedOutputStream out =
				new BufferedOutputStream(new FileOutputStream(destPathName));
			try {
				copyInputStream(in, out);
			} finally {
				// Closing out flushes the bytes still held in its buffer; without that close the
				// destination could end up shorter than the source.
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/** ----------------------------------------------------
	 * Methode:			copyFile
	 * Aufgabe:			Allgemeine Methode zum kopieren von (InputStreams) in OutputStrems
	 * Wert:		 	-
	 ---------------------------------------------------- */
	public void copyFile(File sourceFile, File destFile) throws IOException, FileNotFoundException {
		
		// Same steps as the String overload, taking File objects instead of path names.
		BufferedInputStream in =
			new BufferedInputStream(new FileInputStream(sourceFile));
		try {
			BufferedOutputStream out =
				new BufferedOutputStream(new FileOutputStream(destFile));
			try {
				copyInputStream(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/** ----------------------------------------------------
	 * Methode:			stripExtension
	 * Aufgabe:			Entfernt die Extension eines Filenames
	 * Wert			 	filename
	 ---------------------------------------------------- */
	public String stripExtension(String filename) {
		try {
			// Cuts at the last dot, so archive.tar.gz becomes archive.tar and dir.v1/file becomes
			// dir. With no dot, lastIndexOf gives -1, substring throws and the name is returned
			// unchanged. A null name throws NullPointerException, which is not caught.
			String newname = filename.substring(0, filename.lastIndexOf("."));
			return newname;
		} catch (IndexOutOfBoundsException e) {
			return filename;
		}
	}

	/** ----------------------------------------------------
	 * Methode:			stripPath
	 * Aufgabe:			Entfernt den Path eines Filenames
	 * Wert			 	filename
	 ---------------------------------------------------- */
	public String stripPath(String linkname) {
		try {
			// Keeps what follows the last platform separator: with none, -1 plus 1 gives 0 and the
			// whole name is returned, and a trailing separator gives an empty string. On Windows
			// only backslashes count as separators.
			String newname =
				linkname.substring(
					linkname.lastIndexOf(File.separator) + 1);
			return newname;
		} catch (IndexOutOfBoundsException e) {
			return linkname;
		}
	}
}
