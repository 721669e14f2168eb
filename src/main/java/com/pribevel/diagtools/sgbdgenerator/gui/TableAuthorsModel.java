/*
 * Table model for authors with name, company and department columns. Every cell is a
 * TableCheckParameter that must match \S+, which means one or more characters and no whitespace.
 * Edits change the text inside the cell object, and getSyntaxCheck validates all cells at once.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.base.Author;

import java.util.Vector;
import java.util.regex.Pattern;

public class TableAuthorsModel extends DynamicTableModel
{
  static final String sPatternNoSpaces = "\\S+";
  static final String sDescriptionNoSpaces = "Text ohne Leerzeichen eingeben.";

  public TableAuthorsModel()
  {
    Vector data = new Vector();
    data.add("Name");
    data.add("Firma");
    data.add("Abteilung");

    initColumn(data);
  }

  public String getCheckDescription()
  {
    return sDescriptionNoSpaces;
  }

  /**
   * Leere Zeile mit den korrekten Eintraegen
   */
  @Override
  protected Vector emptyRow()
  {
    Vector emptyRow = new Vector();;
    for (int col = 0; col < getColumnCount(); col++)
      // alle Eintraege als TableCheckParameter, leer mit Pattern ohne Leerzeichen
      emptyRow.add(new TableCheckParameter("", sPatternNoSpaces, sDescriptionNoSpaces));
    return emptyRow;
  }

  @Override
  public void setValueAt(Object value, int row, int col)
  {
    if (row < getRowCount())
    {
      // Every cell is expected to hold a TableCheckParameter, as emptyRow and insertRow provide;
      // the object stays and only its text changes.
      TableCheckParameter temp = (TableCheckParameter) getValueAt(row, col);
      temp.setValue(value.toString());
    }
    fireTableCellUpdated(row, col);
  }

    /**
   * Fügt Zeile mit den Daten des Autors ein.
   * @param author
   */
  public void insertRow(Author author)
  {
    // Each of the three cells gets its own compiled pattern and the no-spaces help text, and is
    // filled from the content of the author's name, company and department.
    Vector row = new Vector();
    String value;
    Pattern pattern = null;
    String helptext = "";

    pattern = null;
    helptext = "";
    try {
      pattern = Pattern.compile(sPatternNoSpaces);
      helptext = sDescriptionNoSpaces;
    }
    catch (NullPointerException e) {}
    value = author.getName().getContent();
    row.add(new TableCheckParameter(value, pattern, helptext));

    pattern = null;
    helptext = "";
    try {
      pattern = Pattern.compile(sPatternNoSpaces);
      helptext = sDescriptionNoSpaces;
    }
    catch (NullPointerException e) {}
    value = author.getCompany().getContent();
    row.add(new TableCheckParameter(value, pattern, helptext));

    pattern = null;
    helptext = "";
    try {
      pattern = Pattern.compile(sPatternNoSpaces);
      helptext = sDescriptionNoSpaces;
    }
    catch (NullPointerException e) {}
    value = author.getDepartment().getContent();
    row.add(new TableCheckParameter(value, pattern, helptext));

    super.insertRow(row);
  }

  /**
   * Liefert true wenn die regulaeren Ausdrücke passen.
   */
  public boolean getSyntaxCheck()
  {
    // An empty name fails because matches needs the whole value to fit \S+, and "A B" fails
    // because of the space. The break leaves only the column loop, so later rows are still
    // scanned, but ok stays false.
    boolean ok = true;

    // Alle Zeilen
    for (int row = 0; row < getRowCount(); row++)
      // Alle Spalten
      for (int col = 0; col < columnNames.size(); col++)
        if (!((TableCheckParameter)getValueAt(row, col)).check())
        {
          ok = false;
          break;
        }
    return ok;
  }
}
