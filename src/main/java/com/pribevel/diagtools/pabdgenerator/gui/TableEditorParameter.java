/*
 * Supplies the per-row editor for the value column of a parameter table. addValidEntries builds
 * each row's editor in advance, in row order: either a text field or a pair of combo boxes. It
 * stores the editor at the same index in two parallel vectors. getTableCellEditorComponent picks
 * the component for the edited row and preloads it with the cell's current text.
 * getCellEditorValue reads the choice back and turns a combo selection into the plain value
 * through that row's values-only combo. Pressing Enter in a text field and choosing a combo item
 * both fire editingStopped to the registered listeners.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.base.Checktype;
import com.pribevel.diagtools.pabdgenerator.base.Entry;
import com.pribevel.diagtools.pabdgenerator.base.Parameter;
import com.pribevel.diagtools.pabdgenerator.base.Validentries;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 * Implementierung eines TableCellEditors zur Darstellung verschiedener Inhalte in einer Zelle
 * Wenn für den Eintrag gültige Werte angegeben sind, wird eine JComboBox in der Zelle angezeigt
 * Wird ein Texteintrag angegeben, so wird ein JtextField in der Zelle dargestellt
 * 
 */
public class TableEditorParameter implements TableCellEditor {	
	/**
	 * Holds the listeners as class/listener pairs, which is the layout the two fire methods walk
	 * through.
	 */
	protected EventListenerList listenerList = new EventListenerList();
	/**
	 * One event object, with this editor as source, is reused for every notification.
	 */
	protected ChangeEvent changeEvent = new ChangeEvent( this );

	/**
	 * Indexed by table row. For combo rows it holds the values-only combo. For text rows it holds
	 * the same text field as the other vector.
	 */
	private Vector validEntriesValues = new Vector();		// Liste mit verschiedenen JComboBox, die mögliche Werte enthalten
	/**
	 * The combos here show "value - description" items in the same order as the values-only combo
	 * of the same row, so both share item indexes.
	 */
	private Vector validEntriesValuesAndDescr = new Vector();	// Liste mit verschiedenen JComboBox, die mögliche Werte und deren Bedeutung enthalten
	/**
	 * Replaced on every call of getTableCellEditorComponent. getCellEditorValue casts it, so a row
	 * must have been prepared before a value is read.
	 */
	Component editComponent = null;				// Komponente die aktuell zum Editieren einer Zelle dargestellt wird.
	/**
	 * Only set for combo rows. getCellEditorValue uses it to translate a displayed item back to
	 * the bare value.
	 */
	JComboBox comboValues = null;				// ComboBox die gültige Werte enthält
							// (-> spezielle Behandlung, da durch Anzeige des Wertes und
							// der Bedeutung (ComboBox "editComponent") der Zelleninhalt nicht korrekt
							// dargestellt wird.
	public TableEditorParameter() {
	}

	/**
	 * Listener hinzufügen
	 */
	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}
	
	/**
	 * Editieren abbrechen
	 */
	public void cancelCellEditing() {
		fireEditingCanceled();
	}
	
	/**
	 * Editierten Eintrag liefern
	 */
	public Object getCellEditorValue() {
		// The shown item may carry a description, so its index is mapped onto the values-only
		// combo. For example, index 1 showing "B - Beta" returns "B".
		if (editComponent instanceof JComboBox) {
			String wert = (String )comboValues.getItemAt(((JComboBox )editComponent).getSelectedIndex());
			return comboValues.getItemAt(((JComboBox )editComponent).getSelectedIndex());
		}
		// Text rows return the typed string unchanged.
		return((JTextField )editComponent).getText();
	}

	/**
	 * Zeichne TableCellEditor-Komponente
	 * Nur richtige Komponente anzeigen und einen evtl. bereits vorhandenen Wert einsetzten
	 */
	public Component getTableCellEditorComponent (JTable table,
							Object value,
							boolean isSelected,
							int row,
							int column) {
		// richtige Komponente heraussuchen, zu der, die momentan angezeigt wird
		editComponent = (Component )validEntriesValuesAndDescr.get(row);
		// aktuellen Wert holen, um ihn innerhalb der Komponente wieder anzuzeigen
		String wert = ((TableCheckParameter )value).toString();
		// ist die Editor Komponente eine JComboBox, also eine ComboBox mit gültigen
		// Werten?
		if (editComponent instanceof JComboBox) {
			// The cell value is cast to TableCheckParameter, and its text is looked up as an item
			// of the values-only combo. Copying that index makes the descriptive combo show the
			// matching line.
			JComboBox cB = (JComboBox )editComponent;
			// hole die ComboBox, die nur die gültigen Werte (ohne Beschreibung) enthält
			comboValues = (JComboBox) validEntriesValues.get(row);
			// Element, das momentan gesetzt ist, setzen 
			comboValues.setSelectedItem(wert);
			// und Index übernehmen - damit werden die gültigen Werte mit Beschreibung in
			// richtiger Position angezeigt
			cB.setSelectedIndex(comboValues.getSelectedIndex());
		} else {
			// sonst Texteditor
			JTextField tf = (JTextField )editComponent;
			// Text rows just show the current text.
			tf.setText(wert);
		}
		
		// The same component instance is handed out each time this row is edited, so it keeps its
		// listeners and tooltip.
		return editComponent;
	}
	
	/**
	 * Wenn auf die Zelle geklickt wird, soll bereits der Editor dargestellt werden
	 */
	public boolean isCellEditable(EventObject anEvent) {
		// Every event counts, so a single click already starts editing.
		return true;
	}

	/**
	 * Listener löschen
	 */
	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
	}

	/**
	 * The cell is always selected when editing starts.
	 */
	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	/**
	 * Editieren beenden
	 */
	public boolean stopCellEditing() {
		// No validation happens here; stopping always succeeds and only notifies the listeners.
		fireEditingStopped();
		return true;
	}

	/**
	 * Listener informieren, dass "editingStopped" ausgefuehrt wurde
	 */
	protected void fireEditingStopped() {
		// The array alternates class and listener, so the listener belonging to a matching class
		// entry sits at index i+1.
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i++) {
		    if (listeners[i] == CellEditorListener.class) {
			((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
		    }
		}
	}

	/**
	 * Listener informieren, dass "editingCanceled" ausgefuehrt wurde
	 */
	protected void fireEditingCanceled() {
		// Same pair layout as in fireEditingStopped, here reporting cancellation.
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i++) {
		    if (listeners[i] == CellEditorListener.class) {
			((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
		    }
		}
	}

	/**
	 * Bereite den Editor an sich fuer erneutes Einfuegen von gueltigen Eintraegen vor
	 */
	public void initValidEntries() {
		// Clearing both vectors restarts the row numbering, so the next addValidEntries call
		// becomes row 0. It must run before a table is refilled, or the editors no longer line up
		// with the rows.
		validEntriesValues.clear();
		validEntriesValuesAndDescr.clear();
	}

	/**
	 * Fuege gueltige Eintraege fuer ein Parameter in die Auswahlliste des Editors ein
	 */
	public void addValidEntries(Parameter parameter) {
	    // combobox1 holds only the bare values; combobox2 is the one shown, with descriptions.
	    JComboBox combobox1 = new JComboBox();
	    JComboBox combobox2 = new JComboBox();
	    // Stays empty when the parameter has no check type, giving an empty tooltip.
	    String helptext = "";
	    // vorhandenen Hilfstext holen
	    try {
		// Hilfstext auslesen, falls Syntaxwerte von Hilfswerten vorhanden waren
		helptext = ((Checktype )parameter.getTextfield().getEntry().getValue().getCheckbydata()).getHelptext();
	    } catch (NullPointerException e) {
		// nichts tun
	    }	
	    // VALIDENTRIES aus den Parametern holen
	    Validentries valEntries = parameter.getTextfield().getValidentries();
	    // ist VALIDENTRIES leer, dann keine Combobox darstellen, sonder ein Textfeld
	    // sonst Combobox fuer die jeweilgen gueltigen Eintraege
	    if ((valEntries == null) || (valEntries.getEntry().isEmpty())) {
		  // Textfeld
		  JTextField textField = new JTextField();
		  // Reaktion der Zelle setzen (einmaliges Klicken auf die Zelle reicht jetzt)
		  // -> wirkt direkt
		  textField.addActionListener(new ActionListener() {
				// Enter in the field ends editing, so the table takes over the text.
				public void actionPerformed(ActionEvent e) {
		        		fireEditingStopped();
		        	}
		  });
		  // The help text of the check type becomes the tooltip.
		  textField.setToolTipText(helptext);
		  // Textfeld in Auswahlliste einfuegen
		  validEntriesValues.add(textField);
	          // The same field goes into both vectors, so either lookup for this row finds it.
	          validEntriesValuesAndDescr.add(textField);		  	  
	    } else {
		  // Combobox - Liste mit gueltigen Werten
		  //Liste alle Werte aus VALIDENTRIES durchgehen
		  Iterator it = valEntries.getEntry().iterator();
		  // Each entry is added to both combos in one pass, so index i means the same entry in
		  // both.
		  while (it.hasNext()) {
			// Eintrag holen
			Entry item = (Entry) it.next();
			// Entry enthaelt einen Unter-Eintrag mit dem eigentlichen Wert
			String value = item.getValue().getContent();
			// A missing content is stored as an empty item, so the values combo can still match
			// and return it.
			if (value == null) {
		  	   value = "";
		  	}
			// Listenelement in Liste mit Werten einfuegen (für weitere Bearbeitung notwendig)
		  	combobox1.addItem(value);
			// sind Beschreibungen vorhanden, so soll der Wert und die Beschreibung in Combobox gelistet werden
			if ((item.getDescription() != null) && (!item.getDescription().equals(""))) {
		  	   	// For example, value "1" with description "An" is listed as "1 - An".
		  	   	combobox2.addItem(item.getValue().getContent() + " - " + item.getDescription());
			} else {	// falls keine Beschreibung gegeben, dann nur den Wert listen
			   	combobox2.addItem(item.getValue().getContent());
			}	
		  }
		  // neuen Listener fuer colmbobox der "editingStopped" ausfuehrt
		  // -> .. nach der Auswahl eines Standardwertes
		  combobox2.addActionListener(new ActionListener() {
			// Choosing an item ends editing at once, committing the selection.
			public void actionPerformed(ActionEvent e) {
		        	fireEditingStopped();
	        	}
		  });
		  // Tooltip einstellen
		  combobox2.setToolTipText(helptext);
		  // Renderer einstellen (damit auch Tooltips funktionieren)
		  combobox2.setRenderer(new TooltipComboBoxRenderer());
		  // neue Listen fuer Combobox's in liste einfuegen 
		  validEntriesValues.add(combobox1);
		  // Each call appends exactly one element to each vector, which keeps row index and editor
		  // index aligned.
		  validEntriesValuesAndDescr.add(combobox2);
	    }
	}
}
