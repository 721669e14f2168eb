/*
 * Adds spreadsheet-style clipboard and row editing to one JTable. Ctrl+C, Ctrl+X, Ctrl+V, Ctrl+I,
 * Ctrl+D and Ctrl+A, plus a right-click popup menu, all send action commands to the single
 * actionPerformed method. Copy and cut gather a contiguous rectangular selection into one Vector
 * of strings per row, wrap it in a TableSelection and put it on the system clipboard. Paste reads
 * either that table form or tab-separated text and writes it into editable cells, starting at the
 * top-left selected cell. Row insert, delete and append go through the table's StaticTableModel.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.gui.StaticTableModel;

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

// die Klasse ermöglicht das copy & Paste einer JTableSelection aus und in Excel

public class ExcelAdapter extends KeyAdapter implements ActionListener
{
private String rowstring, value;
private Clipboard system;
/**
 * Holds the selection that copy or cut last put on the clipboard; the same object is also
 * registered as the clipboard owner.
 */
private TableSelection tabSel;
private JTable jTable1;
public PopupMenu popupMenue;

/**
 * All wiring targets the table passed in here. The command strings used below must match the
 * strings compared in actionPerformed. A MenuItem's default action command is its label, so key
 * strokes and menu items share one dispatch.
 */
public ExcelAdapter(final JTable myJTable)
	{
	jTable1 = myJTable;
	// The false argument makes the stroke fire on key press, not on release.
	KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false);		//copy
	//Identifying the copy KeyStroke user can modify this copy on ctrl+c
	KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false);		//paste
	//Identifying the Paste KeyStroke user can modify this copy on ctrl+v
	KeyStroke cut = KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false);		//cut
	//Identifying the Cut KeyStroke user can modify this copy on ctrl+x
	KeyStroke insert = KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK, false);		//insert
	KeyStroke delete = KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK, false);		//delete
	KeyStroke add = KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK, false);		//add row

	// WHEN_FOCUSED means these shortcuts work only while the table itself has keyboard focus.
	jTable1.registerKeyboardAction(this,"Kopieren",copy,JComponent.WHEN_FOCUSED);				//kopieren
	jTable1.registerKeyboardAction(this,"Einfügen",paste,JComponent.WHEN_FOCUSED);				//einfügen
	jTable1.registerKeyboardAction(this,"Ausschneiden",cut,JComponent.WHEN_FOCUSED);			//ausschneiden
	jTable1.registerKeyboardAction(this,"Zeile einfügen",insert,JComponent.WHEN_FOCUSED);		//Zeile einfügen
	jTable1.registerKeyboardAction(this,"Zeile löschen",delete,JComponent.WHEN_FOCUSED);		//Zeile löschen
	jTable1.registerKeyboardAction(this,"Zeile anhängen",add,JComponent.WHEN_FOCUSED);			//Zeile anhängen
	
	popupMenue = new PopupMenu();
	MenuItem mItem;
	// ausschneiden
	popupMenue.add(mItem = new MenuItem("Ausschneiden",new MenuShortcut(KeyEvent.VK_X, false)));
	mItem.addActionListener(this);
	// kopieren
	popupMenue.add(mItem = new MenuItem("Kopieren",new MenuShortcut(KeyEvent.VK_C, false)));
	mItem.addActionListener(this);
	// einfügen
	popupMenue.addSeparator();
	popupMenue.add(mItem = new MenuItem("Einfügen",new MenuShortcut(KeyEvent.VK_V, false)));
	mItem.addActionListener(this);
	// Zeile einfügen
	// Zeile löschen
	popupMenue.addSeparator();
	popupMenue.add(mItem = new MenuItem("Zeile einfügen",new MenuShortcut(KeyEvent.VK_I, false)));
	mItem.addActionListener(this);
	popupMenue.add(mItem = new MenuItem("Zeile löschen",new MenuShortcut(KeyEvent.VK_D, false)));
	// Zeile anhängen
	popupMenue.add(mItem = new MenuItem("Zeile anhängen",new MenuShortcut(KeyEvent.VK_A, false)));
	popupMenue.addActionListener(this);
	
	// Adding the popup to the table makes the table its parent, and the mouse listener below shows
	// the popup on that parent.
	jTable1.add(popupMenue);
	
	// Kontextmenü bei Rechtsklick anzeigen
	jTable1.addMouseListener(new MouseAdapter(){
		public void mousePressed(MouseEvent m){
		// isMetaDown is true for the right mouse button, so only a right press opens the menu,
		// placed at the click point in table coordinates.
		if (m.isMetaDown()) 
		{
			popupMenue.show((Component) popupMenue.getParent(),m.getX(),m.getY());
		}
			}});

	// Paste reads from this cached clipboard reference; copy and cut fetch it again before
	// writing.
	system = Toolkit.getDefaultToolkit().getSystemClipboard();
}

// Methoden um die Tabelle zum Adapter zu referenzieren
public JTable getJTable()
	{
		return this.jTable1;
	}
	
/**
 * Replaces only the reference used by actionPerformed; the key bindings, popup and mouse listener
 * stay on the table given to the constructor.
 */
public void setJTable(JTable jTable1)
	{
		this.jTable1 = jTable1;
	}

@Override
public void actionPerformed(ActionEvent e)
	{

		try
		{
		  if (e.getActionCommand().compareTo("Kopieren") == 0)
			{
				StringBuffer sbf=new StringBuffer();
				//Check to ensure we have selected only a contiguous block of cells
				int numcols=jTable1.getSelectedColumnCount();
				int numrows=jTable1.getSelectedRowCount();
				int[] rowsselected=jTable1.getSelectedRows();
				int[] colsselected=jTable1.getSelectedColumns();
				// A block is contiguous when the span from the first to the last selected index
				// equals the count minus one. Rows 3, 4, 5 give 5-3=2=3-1 and pass; rows 3 and 5
				// give 2 against 1 and are rejected. With nothing selected, index -1 throws
				// ArrayIndexOutOfBoundsException, which the outer catch swallows.
				if (!((numrows-1==rowsselected[rowsselected.length-1]-rowsselected[0] && numrows==rowsselected.length) && (numcols-1==colsselected[colsselected.length-1]-colsselected[0] && numcols==colsselected.length)))
				{
				JOptionPane.showMessageDialog(null, "Invalid Copy Selection", "Invalid Copy Selection", JOptionPane.ERROR_MESSAGE);
				return;
				}
				
			   Vector[] inVector=new Vector[numrows];
				for (int i=0;i<numrows;i++)
				{
					inVector[i] = new Vector<String>();
					for (int j=0;j<numcols;j++)
						{
						try
							{
							// A null cell makes toString throw; the catch stores an empty string
							// so every row keeps numcols entries and the columns stay aligned.
							inVector[i].add( jTable1.getValueAt(rowsselected[i],colsselected[j]).toString());
							}
						catch (NullPointerException eNull)
							{
							inVector[i].add("");
							}
						}
				}
				tabSel = new TableSelection(inVector);
				system = Toolkit.getDefaultToolkit().getSystemClipboard();
				// TableSelection serves as both the Transferable and the ClipboardOwner of the new
				// contents.
				system.setContents(tabSel, tabSel);
		  }
			
		  if (e.getActionCommand().compareTo("Ausschneiden") == 0)
			{    
				StringBuffer sbf=new StringBuffer();
				//Check to ensure we have selected only a contiguous block of cells
				int numcols=jTable1.getSelectedColumnCount();
				int numrows=jTable1.getSelectedRowCount();
				int[] rowsselected=jTable1.getSelectedRows();
				int[] colsselected=jTable1.getSelectedColumns();
				if (!((numrows-1==rowsselected[rowsselected.length-1]-rowsselected[0] && numrows==rowsselected.length) && (numcols-1==colsselected[colsselected.length-1]-colsselected[0] && numcols==colsselected.length)))
				{
				JOptionPane.showMessageDialog(null, "Invalid Copy Selection", "Invalid Copy Selection", JOptionPane.ERROR_MESSAGE);
				return;
				}
				
			   Vector[] inVector=new Vector[numrows];
				for (int i=0;i<numrows;i++)
						{
							inVector[i] = new Vector();
							for (int j=0;j<numcols;j++)
								{
								try
									{
									// The value is stored before the cell is cleared. Read-only
									// cells are copied but kept, and a null cell throws before
									// clearing, so it is only recorded as empty.
									inVector[i].add(jTable1.getValueAt(rowsselected[i],colsselected[j]).toString());
									if (jTable1.isCellEditable(rowsselected[i],colsselected[j]))   
										jTable1.setValueAt("",rowsselected[i],colsselected[j]);
									}
								catch (NullPointerException eNull)
									{
									inVector[i].add("");
									}
						   }
				}
						
				tabSel = new TableSelection(inVector);
				system = Toolkit.getDefaultToolkit().getSystemClipboard();
				system.setContents(tabSel, tabSel);
		  }
				
		  if (e.getActionCommand().compareTo("Einfügen") == 0)
			{

				// Pasting starts at the first selected row and column; with no selection, index 0
				// throws and the outer catch ends the action.
				int startRow=(jTable1.getSelectedRows())[0];
				int startCol=(jTable1.getSelectedColumns())[0];
				try
				{
				Transferable tableSelection = system.getContents(this);
				Vector[] inVector=null;
				
				if (tableSelection != null)
					{
					DataFlavor[] dataFlavor = tableSelection.getTransferDataFlavors();
					// The first matching flavor wins because of the break. The in-table form keeps
					// the copied Vectors as they are, while plain text is split into rows at
					// newlines and into cells at tabs.
					for (int i=0;i<dataFlavor.length;i++)
						{
						
						// test für Kopieren aus der JTabelle
						if (dataFlavor[i].getHumanPresentableName().equals("TableFlavor"))
							{
							inVector = (Vector[])tableSelection.getTransferData(dataFlavor[i]);
							break;
							} 
						// test für Kopieren als Text
						if (dataFlavor[i].equals(DataFlavor.stringFlavor))
							{
							inVector = new Csv((String)tableSelection.getTransferData(dataFlavor[i]),"\t","\n","").readCSV();
							break;
							}
						}
					
					}

				for (int i=0;inVector!=null &&  i<inVector.length;i++)
					{
					for (int j=0;j<inVector[i].size();j++)
						{
						// Cells that fall outside the table are skipped, not added. For example,
						// pasting 3 rows at row 5 of a 6-row table writes only row 5. Read-only
						// cells are skipped too.
						if (startRow+i < jTable1.getRowCount() && startCol+j < jTable1.getColumnCount())
							if (jTable1.isCellEditable(startRow+i,startCol+j))
								jTable1.setValueAt(inVector[i].get(j),startRow+i,startCol+j);
						}
					}
					
				}
		  catch(Exception ex)
			{
				// Clipboard and parsing failures are only printed, and cells already written stay
				// changed.
				ex.printStackTrace();
			}
      }
			
		// Kontextmenue Zeile  löschen
		if (e.getActionCommand().compareTo("Zeile löschen") == 0)
			{
			// Only the first selected row is deleted, even when several rows are selected.
			int[] rowsselected=jTable1.getSelectedRows();
			if (rowsselected.length > 0)
				{
				// The cast assumes a StaticTableModel; any other model throws ClassCastException,
				// which is not caught here.
				StaticTableModel tModel= (StaticTableModel)jTable1.getModel();
				tModel.deleteRow(rowsselected[0]);
				}
			}
		// Kontextmenue Zeile  einfügen
		if (e.getActionCommand().compareTo("Zeile einfügen") == 0)
			{
			int[] rowsselected=jTable1.getSelectedRows();
			if (rowsselected.length > 0)
				{
				StaticTableModel tModel= (StaticTableModel)jTable1.getModel();
				// The empty row is inserted at the index of the first selected row.
				tModel.insertEmptyRow(rowsselected[0]);
				}
			}
		// Kontextmenue Zeile anhängen
		if (e.getActionCommand().compareTo("Zeile anhängen") == 0)
			{
			// Appending needs no selection, only an enabled table; the new row index equals the
			// current row count.
			if (jTable1.isEnabled())
				{
				StaticTableModel tModel= (StaticTableModel)jTable1.getModel();
				tModel.insertEmptyRow(tModel.getRowCount());
								
				}
			}
		}
		catch(IndexOutOfBoundsException ioobe) 
			{}
	}

}
