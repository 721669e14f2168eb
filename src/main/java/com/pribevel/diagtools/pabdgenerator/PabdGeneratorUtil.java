/*
 * Swing helpers for the application: a table cell renderer that paints selected cells in a fixed
 * colour, three modal option dialogs with German button labels, and two string helpers that cut
 * the extension or the directory off a file name. None of the methods reads or writes fields of
 * the class, so each can be called on its own from any instance. The dialogs block until the user
 * closes them and always use no parent window.
 */
package com.pribevel.diagtools.pabdgenerator;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PabdGeneratorUtil {


/**
* Konstruktor
*
*/
public PabdGeneratorUtil()
{ /* empty */ }


/**
* Generiert ein TableRenderer Objekt
*
* @return TableRenderer Objekt
*/
public TableRenderer createTabelRender(){
   return new TableRenderer(this);
}



/* TableRender Klasse */
static class TableRenderer extends DefaultTableCellRenderer {
   private final PabdGeneratorUtil util;

   public TableRenderer(PabdGeneratorUtil util) {
      this.util = util;
    }

   /**
    * Builds a new opaque JLabel for every cell instead of reusing one, copies the table's font and
    * colours, and switches to metalBlue on black when the cell is selected; focus, row and column
    * don't affect the result. Cell values must be Strings, since any other type fails the cast.
    */
   public Component getTableCellRendererComponent( JTable table,
                       Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      JLabel item = new JLabel((String) value);
      item.setOpaque(true);
      item.setFont(table.getFont());
      item.setForeground(table.getForeground());
      item.setBackground(table.getBackground());
      if (isSelected)  {
      	item.setBackground(PabdGeneratorConst.metalBlue);
         item.setForeground(Color.black);
     }
     return item;
   }
}



/**
 * Shows the text in a modal information dialog with one close button and always returns 0,
 * whatever way the user closes it.
 */
public int UserInfoDialog(String text)
{
	// TODO Button Titel Übersetzung
	Object[] erg = { "Schliessen" };

	JOptionPane.showOptionDialog(null, // parent
										  text,		  // message
										  "PABD-Generator",   // Title
										  JOptionPane.DEFAULT_OPTION, // optiontyp
										  JOptionPane.INFORMATION_MESSAGE, // messagetyp
										  null, // icon
										  erg, 	// options
										  erg[0] // Default
										  );

	return 0;
}



/**
 * Asks a yes/no/cancel question and maps the Swing result onto the USERDIALOG_RESULT_* codes.
 */
public int UserYesNoCancelDialog(String text)
{
	int res;

	Object[] erg = { "Ja", "Nein", "Abbrechen" };

	// The default button is erg[1], the "Nein" label, so pressing Enter without moving the focus
	// answers no; the returned value is the index of the chosen option, or -1 if the window is
	// closed.
	res = JOptionPane.showOptionDialog(	null,  // parent
										text,
										"PABD-Generator",
										JOptionPane.YES_NO_CANCEL_OPTION,
										JOptionPane.INFORMATION_MESSAGE,
										null,
										erg, 	// options
										erg[1]  // Default
										);

	// Any value outside 0 to 2 lands in the final branch; for example closing the window yields
	// -1, which becomes USERDIALOG_RESULT_CANCEL.
	if (res == JOptionPane.CANCEL_OPTION ) { return PabdGeneratorConst.USERDIALOG_RESULT_CANCEL; } else

	if (res == PabdGeneratorConst.USERDIALOG_RESULT_YES)	 { return PabdGeneratorConst.USERDIALOG_RESULT_YES; } else

	if (res == PabdGeneratorConst.USERDIALOG_RESULT_NO) 	 { return PabdGeneratorConst.USERDIALOG_RESULT_NO; } else

	 { return PabdGeneratorConst.USERDIALOG_RESULT_CANCEL; }
}



/**
 * The three arguments are put into an HTML message, one per <br> line, so Swing renders them as
 * separate lines; the method always returns 0.
 */
public int ErrorInfoDialog(String funktion, String fehler, String behebung)
{

	String meldung;

	meldung = "<html>Es ist ein Fehler aufgetreten<br>Funktion : " + funktion + "<br>" +
				"Ursache  : " + fehler + "<br>" +
				"Behebung : " + behebung + "</html>";


	// TODO Button Titel Übersetzung
	Object[] erg = { "Schliessen" };

	JOptionPane.showOptionDialog(null, // parent
										  meldung,		  // message
										  "PABD-Generator",   // Title
										  JOptionPane.DEFAULT_OPTION, // optiontyp
										  JOptionPane.INFORMATION_MESSAGE, // messagetyp
										  null, // icon
										  erg, 	// options
										  erg[0] // Default
										  );

	return 0;
}

/**
* Striped die Dateierweiterung vom Dateinamen.
*
* @param fileName - Dateiname
* @return String mit Dateiname ohne Erweiterung, wenn keine DAteierweiterung gefunden wirt
* der komplette String wird zurueckgegeben .
*/
public String stripExtension( String fileName )
{
	try{

		// With no dot, lastIndexOf gives -1 and substring(0, -1) throws
		// StringIndexOutOfBoundsException, caught below, so the name comes back unchanged;
		// "report.v2.xml" becomes "report.v2". A null name throws a NullPointerException that is
		// not caught.
		fileName = fileName.substring(0, fileName.lastIndexOf("."));

	}
	catch (java.lang.IndexOutOfBoundsException e)
	{
		// Kein Punkt gefunden. Datei hat keine Erweiterung
	}

	return fileName;
}



/**
* Striped den Path vom dem Dateinamen.
*
* @param fileName - Dateiname
* @return String mit Dateiname ohne Path, wenn keine Pfadtrennzeichen gefunden wird
* der komplette String wird zurueckgegeben .
*/

public String stripPath( String fileName )
{
	try{

		 // Only the platform separator counts. With no separator the index is -1 + 1 = 0 and the
		 // whole string is returned; on a system using '/', "a/b/c.txt" becomes "c.txt".
		 fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);

	}
	catch (java.lang.IndexOutOfBoundsException e)
	{
		// Kein Pfandtrennzeichen gefunden
	}

	return fileName;
}




}
