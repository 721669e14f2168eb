/*
 * Adds copy, cut, paste, insert-line and delete-line actions to one JTable, reached through Ctrl
 * key bindings and a popup menu that both call actionPerformed. actionPerformed picks the
 * operation by comparing the action command text. Copy and cut put the selected block into a
 * TableSelection on the system clipboard. Paste reads either that object or tab- and
 * newline-separated text back into the editable cells, starting at the top-left selected cell. The
 * insert and delete actions hand the first selected row to the table's StaticTableModel.
 */
package com.pribevel.diagtools.pabdgenerator.editor;

import com.pribevel.diagtools.pabdgenerator.gui.StaticTableModel;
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
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Adpter to enable CTRL-C/CTRL-V functionality on JTables.
 * The clipboard data format used by the adapter is compatible with
 * the clipboard format used by Excel. This provides for clipboard
 * interoperability between enabled JTables and Excel.
 */

 public class ExcelAdapter extends KeyAdapter implements ActionListener {

    private String rowstring,value;
    /**
     * Taken from the default toolkit in the constructor and fetched again on each copy or cut;
     * paste reads from it.
     */
    private Clipboard system;
    /**
     * Holds the most recently copied or cut block, and is registered as both the contents and the
     * owner on the clipboard.
     */
    private TableSelection tabSel;
    private JTable jTable1;
    public PopupMenu popupMenue;

  /**
  * The Excel Adapter is constructed with a
  * JTable on which it enables Key and Mouse
  * Listening.
  */
  public ExcelAdapter(JTable myJTable){
    jTable1 = myJTable;
    KeyStroke copy 	= KeyStroke.getKeyStroke(KeyEvent.VK_C,KeyEvent.CTRL_MASK,false);
    KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V,KeyEvent.CTRL_MASK,false);
    KeyStroke cut 	= KeyStroke.getKeyStroke(KeyEvent.VK_X,KeyEvent.CTRL_MASK,false);
    KeyStroke insert = KeyStroke.getKeyStroke(KeyEvent.VK_I,KeyEvent.CTRL_MASK,false);
    KeyStroke delete = KeyStroke.getKeyStroke(KeyEvent.VK_D,KeyEvent.CTRL_MASK,false);
    // The command strings given here must match the texts tested in actionPerformed, including the
    // case difference between "Insert line" and "Delete Line".
    jTable1.registerKeyboardAction(this,"Copy",copy,JComponent.WHEN_FOCUSED);
    jTable1.registerKeyboardAction(this,"Paste",paste,JComponent.WHEN_FOCUSED);
    jTable1.registerKeyboardAction(this,"Cut",cut,JComponent.WHEN_FOCUSED);
    jTable1.registerKeyboardAction(this,"Insert line",insert,JComponent.WHEN_FOCUSED);
    jTable1.registerKeyboardAction(this,"Delete Line",delete,JComponent.WHEN_FOCUSED);
          
    popupMenue = new PopupMenu();
    MenuItem mItem;
    popupMenue.add (mItem = new MenuItem("Cut",new MenuShortcut(KeyEvent.VK_X, false)));
      mItem.addActionListener(this);
    popupMenue.add (mItem = new MenuItem("Copy",new MenuShortcut(KeyEvent.VK_C, false)));
      mItem.addActionListener(this);
    popupMenue.addSeparator();
    popupMenue.add (mItem = new MenuItem("Paste",new MenuShortcut(KeyEvent.VK_V, false)));
      mItem.addActionListener(this);
    popupMenue.addSeparator();
    popupMenue.add(mItem = new MenuItem("Insert line", new MenuShortcut(KeyEvent.VK_I,false)));
      mItem.addActionListener(this);
    popupMenue.add(mItem = new MenuItem("Delete Line", new MenuShortcut(KeyEvent.VK_D,false)));
      // This listener is added to the whole popup menu rather than to the last item.
      popupMenue.addActionListener(this);
    jTable1.add(popupMenue);
    jTable1.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent m) {
        // isMetaDown is true for the right mouse button, so the menu opens at the click point
        // inside the table.
        if (m.isMetaDown()) {
          popupMenue.show((Component) popupMenue.getParent(), m.getX(), m.getY());
        }
      }
    });
    system = Toolkit.getDefaultToolkit().getSystemClipboard();
  }
  
  public JTable getJTable() {
    return jTable1;
  }
  public void setJTable(JTable jTable1) {
    this.jTable1 = jTable1;
  }
  
  /**
   * Any IndexOutOfBoundsException, for example from an empty selection where getSelectedRows()[0]
   * or rowsselected[length-1] fails, is caught at the end, so the action does nothing.
   */
  public void actionPerformed(ActionEvent e) {
    try {
      if (e.getActionCommand().compareTo("Copy")==0) {
          StringBuffer sbf = new StringBuffer();
          // Check to ensure we have selected only a contigous block of
          // cells
          int numcols = jTable1.getSelectedColumnCount();
          int numrows = jTable1.getSelectedRowCount();
          int[] rowsselected = jTable1.getSelectedRows();
          int[] colsselected = jTable1.getSelectedColumns();
          // The block is contiguous when the count matches both the array length and last minus
          // first plus one. Rows {2,3,4} give 3-1 == 4-2 and pass, while rows {2,4} give 2-1 !=
          // 4-2 and fail.
          if (!(numrows-1 == rowsselected[rowsselected.length-1]-rowsselected[0] && numrows == rowsselected.length
                  && (numcols-1 == colsselected[colsselected.length-1]-colsselected[0] && numcols == colsselected.length)))
          {
            JOptionPane.showMessageDialog(null, "Invalid Copy Selection",
                                          "Invalid Copy Selection",
                                          JOptionPane.ERROR_MESSAGE);
            return;
          }
          Vector[] inVector = new Vector[numrows];
          for (int i = 0; i < numrows; i++) {
            inVector[i] = new Vector();
            for (int j = 0; j < numcols; j++) {
              try {
                // A null cell value throws a NullPointerException on toString, which is caught so
                // that "" is stored and the grid shape is kept.
                inVector[i].add(jTable1.getValueAt(rowsselected[i],colsselected[j]).toString());
              } catch (NullPointerException eNull) {
                inVector[i].add("");
              }
            }
          }
          tabSel = new TableSelection(inVector);
          system  = Toolkit.getDefaultToolkit().getSystemClipboard();
          system.setContents(tabSel, tabSel);
      }
      if (e.getActionCommand().compareTo("Cut")==0) {
        StringBuffer sbf = new StringBuffer();
        // Check to ensure we have selected only a contigous block of
        // cells
        int numcols = jTable1.getSelectedColumnCount();
        int numrows = jTable1.getSelectedRowCount();
        int[] rowsselected = jTable1.getSelectedRows();
        int[] colsselected = jTable1.getSelectedColumns();
        if (!(numrows-1 == rowsselected[rowsselected.length-1]-rowsselected[0] && numrows == rowsselected.length
              && (numcols-1 == colsselected[colsselected.length-1]-colsselected[0] && numcols == colsselected.length)))
        {
          JOptionPane.showMessageDialog(null, "Invalid Copy Selection",
                                        "Invalid Copy Selection",
                                        JOptionPane.ERROR_MESSAGE);
          return;
        }
        Vector[] inVector = new Vector[numrows];
        for (int i = 0; i < numrows; i++) {
          inVector[i] = new Vector();
          for (int j = 0; j < numcols; j++) {
            try {
              inVector[i].add(jTable1.getValueAt(rowsselected[i],colsselected[j]).toString());
              // Editable cells are blanked only after their value has been copied; read-only and
              // null cells are left as they are.
              if (jTable1.isCellEditable(rowsselected[i],colsselected[j])) jTable1.setValueAt("",rowsselected[i],colsselected[j]);
            } catch (NullPointerException eNull) {
              inVector[i].add("");
            }
          }
        }
        tabSel = new TableSelection(inVector);
        system  = Toolkit.getDefaultToolkit().getSystemClipboard();
        system.setContents(tabSel, tabSel);
      }
      if (e.getActionCommand().compareTo("Paste")==0) {
          int startRow=(jTable1.getSelectedRows())[0];
          int startCol=(jTable1.getSelectedColumns())[0];
          try {
              // Read the content from clipboard
              Transferable tableSelection = system.getContents(this);
              // Test, ob Daten vorliegen
              Vector[] inVector = null;
              if (tableSelection != null) {
                  DataFlavor[] dataFlavor = tableSelection.getTransferDataFlavors();
                  for (int i = 0; i < dataFlavor.length; i++) {
                      // A TableSelection stored by this adapter is recognized by its flavor name
                      // and used as is; otherwise plain text is split into rows on "\n" and into
                      // cells on "\t", which is the layout Excel puts on the clipboard.
                      if (dataFlavor[i].getHumanPresentableName().equals("TableFlavor")) {
                      inVector = (Vector[]) tableSelection.getTransferData(dataFlavor[i]);
                      break;
                    }
                    if (dataFlavor[i].equals(DataFlavor.stringFlavor)) {
                      // Hole CSV-Daten
                      inVector = (new Csv((String)tableSelection.getTransferData(dataFlavor[i]),"\t","\n","")).readCSV();
                      break;
                    }
                } // for i
            }
            // Hier Bearbeiten der CSV-Daten
            for (int i=0;(inVector!=null && i < inVector.length); i++) {
              for (int j=0; j < inVector[i].size(); j++) {
                // Data past the table edge is dropped. With startRow 5, 7 table rows and 3
                // clipboard rows, only rows 5 and 6 are filled.
                if ((startRow+i < jTable1.getRowCount()) && (startCol+j < jTable1.getColumnCount())) {
                  // Non-editable target cells are skipped rather than overwritten.
                  if (jTable1.isCellEditable(startRow+i,startCol+j)) jTable1.setValueAt(inVector[i].get(j),startRow+i,startCol+j);
                }
              }
            }
          } catch(Exception ex){
              ex.printStackTrace();
          }
      }
      // delete a line at a <ctrl-d>
      if (e.getActionCommand().compareTo("Delete Line")==0) {
          int[] rowsselected = jTable1.getSelectedRows();
          if (rowsselected.length>0) {
              // Assumes the table's model is a StaticTableModel; only the first selected row is
              // deleted.
              StaticTableModel tModel = (StaticTableModel)jTable1.getModel();
              tModel.deleteRow(rowsselected[0]);
          }
      }
      // insert an empty line at a <ctrl-i>
      if (e.getActionCommand().compareTo("Insert line")==0) {
          int[] rowsselected = jTable1.getSelectedRows();
          if (rowsselected.length>0) {
              StaticTableModel tModel = (StaticTableModel)jTable1.getModel();
              // The empty row is inserted at the index of the first selected row.
              tModel.insertEmptyRow(rowsselected[0]);
          }
      }
    } catch (IndexOutOfBoundsException ioobe) {}
  }

} // Class ExcelAdapter
