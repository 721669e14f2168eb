/*
 * Adds clipboard and row editing to a GenericTable, reachable both through Ctrl key strokes and
 * through an AWT popup menu shown on right-click. Key strokes and menu items carry the same German
 * action commands, and actionPerformed dispatches on those strings. A label change must therefore
 * be made in the registration, the menu and the comparison. Copy works whether or not the model is
 * enabled; cut, paste and the row commands run only while the table's GenericTableModel is
 * enabled. Clipboard contents are written as a TableSelection holding one Vector of cell strings
 * per row. They are read back either in that form or as plain text parsed by Csv.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.editor.Csv;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Extends KeyAdapter but overrides no key methods; all input arrives through actionPerformed.
 */
public class GenericTableMenu extends KeyAdapter
        implements ActionListener {
    private String rowstring, value;
    /**
     * System clipboard, fetched again before each write.
     */
    private Clipboard system;
    private TableSelection tabSel;
    private GenericTable table;
    /**
     * Added to the table in the constructor, which makes the table its parent for show().
     */
    public PopupMenu popupMenue;

    public GenericTableMenu(GenericTable genttable) {
        this.table = genttable;

        // Ctrl combinations; the false argument makes each fire on key press rather than release.
        KeyStroke kcopy = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false);
        KeyStroke kpaste = KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false);
        KeyStroke kcut = KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false);
        KeyStroke klineinsert = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK, false);
        KeyStroke klinedel = KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK, false);
        KeyStroke klineadd = KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK, false);

        // WHEN_FOCUSED limits the shortcuts to when the table itself has focus; the command string
        // is what actionPerformed compares against.
        genttable.registerKeyboardAction(this, "Kopieren", kcopy, JComponent.WHEN_FOCUSED);
        genttable.registerKeyboardAction(this, "Einfügen", kpaste, JComponent.WHEN_FOCUSED);
        genttable.registerKeyboardAction(this, "Ausschneiden", kcut, JComponent.WHEN_FOCUSED);
        genttable.registerKeyboardAction(this, "Zeile einfügen", klineinsert, JComponent.WHEN_FOCUSED);
        genttable.registerKeyboardAction(this, "Zeile löschen", klinedel, JComponent.WHEN_FOCUSED);
        genttable.registerKeyboardAction(this, "Zeile anhängen", klineadd, JComponent.WHEN_FOCUSED);

        popupMenue = new PopupMenu();
        MenuItem mItem;
        // A MenuItem uses its label as action command, so these labels must equal the strings
        // tested in actionPerformed.
        popupMenue.add(mItem = new MenuItem("Ausschneiden", new MenuShortcut(KeyEvent.VK_X, false)));
        mItem.addActionListener(this);
        popupMenue.add(mItem = new MenuItem("Kopieren", new MenuShortcut(KeyEvent.VK_C, false)));
        mItem.addActionListener(this);
        popupMenue.addSeparator();
        popupMenue.add(mItem = new MenuItem("Einfügen", new MenuShortcut(KeyEvent.VK_V, false)));
        mItem.addActionListener(this);
        popupMenue.addSeparator();
        popupMenue.add(mItem = new MenuItem("Zeile einfügen", new MenuShortcut(KeyEvent.VK_I, false)));
        mItem.addActionListener(this);
        popupMenue.add(mItem = new MenuItem("Zeile löschen", new MenuShortcut(KeyEvent.VK_D, false)));
        popupMenue.add(mItem = new MenuItem("Zeile anhängen", new MenuShortcut(KeyEvent.VK_A, false)));

        popupMenue.addActionListener(this);
        genttable.add(popupMenue);

        genttable.addMouseListener(
                new MouseAdapter() {
                    public void mousePressed(MouseEvent m) {
                        // isMetaDown is true for a right-button press; the popup opens at the
                        // click point relative to its parent, the table.
                        if (m.isMetaDown()) popupMenue.show((Component) popupMenue.getParent(), m.getX(), m.getY());
                    }
                }
        );
        system = Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    public void actionPerformed(final ActionEvent e) {
        // With no selection the selected-index arrays are empty. Reading index 0 or -1 then throws
        // an IndexOutOfBoundsException, which the catch at the end swallows, so the command
        // silently does nothing.
        try {
            // Copy is tested before the enabled check, so a disabled table can still be copied
            // from.
            if (e.getActionCommand().compareTo("Kopieren") == 0) {
                StringBuffer sbf = new StringBuffer();
                // Check to ensure we have selected only a contiguous block.
                int numcols = table.getSelectedColumnCount();
                int numrows = table.getSelectedRowCount();
                int[] rowsselected = table.getSelectedRows();
                int[] colsselected = table.getSelectedColumns();
                // A selection is contiguous when last minus first equals count minus one and every
                // index in between is selected. Rows {2,3,4}: 3-1 equals 4-2, accepted. Rows
                // {2,4}: 2-1 differs from 4-2, rejected with a dialog.
                if (!((numrows - 1 == rowsselected[rowsselected.length - 1] - rowsselected[0] &&
                        numrows == rowsselected.length) &&
                        (numcols - 1 == colsselected[colsselected.length - 1] - colsselected[0] &&
                                numcols == colsselected.length))) {
                    JOptionPane.showMessageDialog(null, "Invalid Copy Selection", "Invalid Copy Selection", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                Vector[] inVector = new Vector[numrows];
                for (int i = 0; i < numrows; i++) {
                    inVector[i] = new Vector();
                    for (int j = 0; j < numcols; j++) {
                        try {
                            // A null cell makes toString throw; the catch stores an empty string,
                            // so every row vector keeps numcols entries.
                            inVector[i].add(table.getValueAt(rowsselected[i], colsselected[j]).toString());
                        } catch (NullPointerException eNull) {
                            inVector[i].add("");
                        }
                    }
                }

                tabSel = new TableSelection(inVector);
                system = Toolkit.getDefaultToolkit().getSystemClipboard();
                // The TableSelection is passed as both contents and owner.
                system.setContents(tabSel, tabSel);
            }

            // The commands below change the model and are ignored while it is disabled.
            if (table.getGenericModel().isEnabled()) {
                if (e.getActionCommand().compareTo("Ausschneiden") == 0) {
                    StringBuffer sbf = new StringBuffer();
                    // Check to ensure we have selected only a contiguous block.
                    int numcols = table.getSelectedColumnCount();
                    int numrows = table.getSelectedRowCount();
                    int[] rowsselected = table.getSelectedRows();
                    int[] colsselected = table.getSelectedColumns();
                    if (!((numrows - 1 == rowsselected[rowsselected.length - 1] - rowsselected[0] &&
                            numrows == rowsselected.length) &&
                            (numcols - 1 == colsselected[colsselected.length - 1] - colsselected[0] &&
                                    numcols == colsselected.length))) {
                        JOptionPane.showMessageDialog(null, "Invalid Copy Selection", "Invalid Copy Selection", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    Vector[] inVector = new Vector[numrows];
                    for (int i = 0; i < numrows; i++) {
                        inVector[i] = new Vector();
                        for (int j = 0; j < numcols; j++) {
                            try {
                                inVector[i].add(table.getValueAt(rowsselected[i], colsselected[j]).toString());
                                // Each cell is read before it is cleared; read-only cells are
                                // copied but keep their value.
                                if (table.isCellEditable(rowsselected[i], colsselected[j]))
                                    table.setValueAt("", rowsselected[i], colsselected[j]);
                            } catch (NullPointerException eNull) {
                                inVector[i].add("");
                            }
                        }
                    }

                    tabSel = new TableSelection(inVector);
                    system = Toolkit.getDefaultToolkit().getSystemClipboard();
                    system.setContents(tabSel, tabSel);
                }

                if (e.getActionCommand().compareTo("Einfügen") == 0) {
                    // Paste is anchored at the first selected row and column.
                    int startRow = table.getSelectedRows()[0];
                    int startCol = table.getSelectedColumns()[0];

                    try {
                        // Reads from the clipboard stored in the system field.
                        Transferable tableSelection = system.getContents(this);
                        Vector[] inVector = null;

                        if (tableSelection != null) {
                            DataFlavor[] dataFlavor = tableSelection.getTransferDataFlavors();
                            for (int i = 0; i < dataFlavor.length; i++) {
                                // Flavors are tried in the order offered and the first usable one
                                // wins. A flavor named TableFlavor yields the Vector array
                                // directly. Otherwise string content is parsed by Csv, with tab
                                // and newline passed in, into the same row-of-Vectors form.
                                if (dataFlavor[i].getHumanPresentableName().equals("TableFlavor")) {
                                    inVector = (Vector[]) tableSelection.getTransferData(dataFlavor[i]);
                                    break;
                                } else if (dataFlavor[i].equals(DataFlavor.stringFlavor)) {
                                    inVector = new Csv((String) tableSelection.getTransferData(dataFlavor[i]), "\t", "\n", "").readCSV();
                                    break;
                                }
                            }
                        }

                        // inVector stays null when no flavor matched, which skips pasting.
                        for (int i = 0; inVector != null && i < inVector.length; i++) {
                            // paste row by row, starting at the first selected cell
                            for (int j = 0; j < inVector[i].size(); j++) {
                                // Cells outside the table or on read-only cells are skipped rather
                                // than extending the table. A 2x3 block pasted at row 5, column 2
                                // of a 6-row table writes only its first row, since row 6 fails
                                // the row-count test.
                                if (
                                        startRow + i < table.getRowCount() &&
                                                startCol + j < table.getColumnCount() &&
                                                table.isCellEditable(startRow + i, startCol + j)) {
                                    table.setValueAt(inVector[i].get(j), startRow + i, startCol + j);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Clipboard, parsing or write failures are printed, and the paste stops
                        // where it was.
                        ex.printStackTrace();
                    }
                }

                if (e.getActionCommand().compareTo("Zeile löschen") == 0) {
                    // delete first selected row in table
                    int[] rowsselected = table.getSelectedRows();
                    if (rowsselected.length > 0) {
                        GenericTableModel model = table.getGenericModel();
                        // Only the first selected row is removed, even when several are selected.
                        model.deleteRow(rowsselected[0]);
                    }
                }

                if (e.getActionCommand().compareTo("Zeile einfügen") == 0) {
                    // insert empty row into table
                    int[] rowsselected = table.getSelectedRows();
                    if (rowsselected.length > 0) {
                        GenericTableModel model = table.getGenericModel();
                        // The new row goes in at the first selected index and pushes that row
                        // down; the model renumbers the index column.
                        model.insertEmptyRow(rowsselected[0]);
                    }
                }

                if (e.getActionCommand().compareTo("Zeile anhängen") == 0) {
                    // append empty row into table
                    if (table.getGenericModel().isEnabled()) {
                        GenericTableModel model = table.getGenericModel();
                        // Inserting at getRowCount() appends after the last row.
                        model.insertEmptyRow(model.getRowCount());
                    }
                }
            }
        } catch (IndexOutOfBoundsException ioobe) {
        }
        return;
    }
}
