/*
 * Builds the "Konstanten" form with two GenericTables: global constants, where only the value
 * column can be edited, and device-specific constants, where the data type is picked from a fixed
 * list. Check types read by readCheckypes go into typeMap, keyed by id, as description and pattern
 * pairs. When the type combobox loses focus, the row's pattern and help text are updated from that
 * map. Focus loss on either table, and UpdateAllTables, report to the mediator given in initialize
 * using codes 10 and 11. The constructor builds the tables before the layout and leaves both
 * disabled.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.base.Checktype;
import com.pribevel.diagtools.sgbdgenerator.base.Checktypes;
import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FormularConstants extends Formular {
	//Tables
	private GenericTable tableGlobalConstants = null;
	/**
	 * Maps a check type id to a HashMap holding the keys "Description" and "Pattern"; it stays
	 * empty until readCheckypes is called.
	 */
	GenericTable tableAddedConstants = null;

	// Checktypes
	private HashMap typeMap = new HashMap();
	
	GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanelSection = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabelSection = new JLabel();
  JPanel jPanelSheet = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel jPanelGlobalConstants = new JPanel();
  JPanel jPanelAddedConstants = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPaneTableGlobalConstants = new JScrollPane();
  JLabel jLabel2 = new JLabel();
  JScrollPane jScrollPaneTableAddedConstants = new JScrollPane();

	public FormularConstants() {
		try {
			// initTables must run before jbInit, because jbInit adds listeners to both tables and
			// puts them into scroll panes.
			initTables();
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Formular sperren wegen obligatorischer Angaben
		lockFormular(false);
	}
	
	/**
	 * @param director
	 * @param mediator
	 * Initialmente nötigen Daten übergeben, da frühestmöglicher Zugriff bekannter
	 * Elemente nur nach Initialisierung des Maskenobjektes möglich ist.
	 */
	public void initialize(DialogDirector director, Mediator mediator){
		new SgbdGeneratorUtil();
		// The focus handlers and UpdateAllTables get the mediator through getMediator, so they
		// rely on it having been set here.
		setDirector(director);
		setMediator(mediator);
	}

  private void initTables(){
    // Definitionen für GenericTables: Vektoren erstellen
    ArrayList colnames = new ArrayList();
    ArrayList chktypes = new ArrayList();
    ArrayList colwidth = new ArrayList();

   	ArrayList vallist1 = new ArrayList();
   	ArrayList vallist2 = new ArrayList();
   	ArrayList vallist3 = new ArrayList();
   	ArrayList vallist4 = new ArrayList();

   	// Tabelle GlobaleKonstanten
   	// Definitionen für GenericTables: Vektoren löschen
   	colnames.clear();
   	colnames.add("Name");
   	colnames.add("Datentyp");
   	colnames.add("Wert");
   	colnames.add("Beschreibung");

   	colwidth.clear();
   	colwidth.add(new Integer(170));
   	colwidth.add(new Integer(120));
   	colwidth.add(new Integer(230));
   	colwidth.add(new Integer(250));
   	
   	// Checktypes für Verifikation erstellen
   	chktypes.add("");
   	chktypes.add("");
   	// The pattern ".+" matches any text of one character or more, and it is attached only to the
   	// third column ("Wert").
   	chktypes.add(new GenericCheckField("",".+","Wert",null,null));
	chktypes.add("");
   	   	
		tableGlobalConstants = new GenericTable(colnames, colwidth, chktypes, 0, false);
		
		// Spalteneditierung (nur Spalte "Wert")
		ArrayList editcols = new ArrayList();
		// One flag per column in display order, so only index 2 ("Wert") is editable.
		editcols.add(new Boolean(false));
		editcols.add(new Boolean(false));
		editcols.add(new Boolean(true));
		editcols.add(new Boolean(false));

		tableGlobalConstants.getGenericModel().setEditcolList(editcols);
		
		// Tabelle "SG-spezische Konstanten"
		// Definitionen für GenericTable (siehe oben)
		colnames.clear();
		colnames.add("Name");
		colnames.add("Datentyp");
		colnames.add("Wert");
		colnames.add("Beschreibung");
	
		colwidth.clear();
		colwidth.add(new Integer(170));
		colwidth.add(new Integer(120));
		colwidth.add(new Integer(230));
		colwidth.add(new Integer(250));

		// Auswahlliste der Datentypen
		vallist4 = new ArrayList();
		vallist4.add("char");
		vallist4.add("int");
		vallist4.add("long");
		vallist4.add("real");
		vallist4.add("char[]");
		vallist4.add("int[]");
		vallist4.add("long[]");
		vallist4.add("unsigned char");
		vallist4.add("unsigned int");
		vallist4.add("unsigned long");
		vallist4.add("unsigned real");
		vallist4.add("unsigned char[]");
		vallist4.add("unsigned int[]");
		vallist4.add("unsigned long[]");
		vallist4.add("#define");

		// checktypes
		chktypes.clear();
		chktypes.add(""); // Name
		// The data type column gets a selection list of the fifteen type names in vallist4, plus
		// the non-empty pattern.
		chktypes.add(new GenericCheckField("",".+","Auswahl",vallist4,null)); // Basetype
		chktypes.add(new GenericCheckField("", ".+", "Wert", null, null));
		chktypes.add("");
		
		tableAddedConstants = new GenericTable(colnames, colwidth,
				chktypes, 50, true);
				
		// Geänderte Checkinformationen, wenn sich Werte änderten
		JComboBox typeChoose = tableAddedConstants.getGenericTableEditor(2).getEditCombobox();
		typeChoose.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent e){
				int row = tableAddedConstants.getSelectedRow();
				// getSelectedRow returns a negative value when no row is selected, and that case
				// is skipped.
				if( row >= 0) {
					// The type id is read from column 2 and its pattern and help text are applied
					// to column 3. For example, if typeMap maps "int" to pattern P and help text
					// H, the selected row's column 3 receives P and H.
					String type = tableAddedConstants.getGenericModel().getCellValueAt( row , 2 );
					String pattern = "";
					String helptext = "";
					// An unknown type yields "" from both lookups; a NullPointerException during
					// lookup is swallowed, so column 3 then gets the empty defaults.
					try{
						pattern = getCheckPattern(type);
						helptext = getCheckDescription(type);
					}catch(NullPointerException ex){};
					tableAddedConstants.getGenericModel().setChecktypeOfCell( row , 3 , pattern, helptext );
				}								
			};
		});
											
	}
	
	/**
	 * Nötige Setup-Informationen für Checking-Vorgänge und Look-Up
	 * aus den Checktypes übernehmen.
	 */
	public void readCheckypes(Checktypes checkTypes){
		// A new map is created on every call, so types from an earlier call do not survive. If
		// checkTypes or its list is null, the NullPointerException is caught and the map stays
		// empty or only partly filled.
		typeMap = new HashMap();
		 		
		try{
			// Uebernehmen der checktypes (= Beschreibungstexte) in HashMap
			ListIterator it = checkTypes.getChecktype().listIterator();
			while( it.hasNext() ){
				Checktype checktype = (Checktype)it.next();
				if( checktype != null ) {
						// Information der Checkypes werden in Map eingetragen
						String description = checktype.getHelptext();
						// A missing help text or check value is stored as "", so the getters never
						// return null for a known id.
						description = description == null ? "" : description;
						
						String pattern = checktype.getCheckvalue();
						pattern = pattern == null ? "" : pattern;
						
						HashMap checkInfo = new HashMap();
						checkInfo.put("Description",description);
						checkInfo.put("Pattern",pattern);
						
						// Identifier m"ussen eindeutig sein
						String typeID = checktype.getChecktypeid();
						// HashMap.put replaces an earlier entry, so with duplicate ids the last
						// Checktype in the list wins.
						typeMap.put(typeID,checkInfo);						
				}
			}
		}catch(NullPointerException e){};	
	}
	
	/**
	 * Liefert den Beschreibungstext zum Checktype, sonst einen leeren String
	 */
	public String getCheckDescription(String type){
		// Returns "" for an id not in typeMap, which includes every id while readCheckypes has not
		// yet been called.
		if(typeMap.containsKey(type))
			return (String)((HashMap)typeMap.get(type)).get("Description");
		else
			return "";
	}
	
	/**
	 * Same lookup as getCheckDescription, but returns the stored "Pattern" value, or "" if the id
	 * is unknown.
	 */
	public String getCheckPattern(String type){
		if(typeMap.containsKey(type))
			return (String)((HashMap)typeMap.get(type)).get("Pattern");
		else
			return "";
	}


  private void jbInit() throws Exception {
    this.setLayout(gridBagLayout1);
    jPanelSection.setLayout(gridBagLayout2);
    jPanelSection.setBackground(Color.gray);
    jLabelSection.setBackground(Color.gray);
    jLabelSection.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabelSection.setForeground(Color.white);
    jLabelSection.setText("Konstanten");
    jPanelSheet.setLayout(gridBagLayout3);
    jPanelSheet.setBorder(BorderFactory.createEtchedBorder());
    // The global panel gets no vertical weight and the added panel gets weighty 1.0. Extra height
    // therefore goes to the device-specific table, while the global table's scroll pane is held at
    // a minimum height of 130.
    jPanelSheet.setPreferredSize(new Dimension(474, 100));
    jPanelGlobalConstants.setLayout(gridBagLayout4);
    jPanelAddedConstants.setLayout(gridBagLayout5);
    jLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel1.setText("Globale Konstanten");
    jLabel2.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel2.setToolTipText("");
    jLabel2.setText("SG-spezische Konstanten");
    jPanelGlobalConstants.setBorder(BorderFactory.createEtchedBorder());
    jPanelAddedConstants.setBorder(BorderFactory.createEtchedBorder());
    tableGlobalConstants.setToolTipText("Tabelle mit globalen Konstanten");
    tableGlobalConstants.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        tableGlobalConstant_focusLost(e);
      }
    });
    tableAddedConstants.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        tableAddedConstants_focusLost(e);
      }
    });
    jScrollPaneTableGlobalConstants.setMaximumSize(new Dimension(32767, 130));
    jScrollPaneTableGlobalConstants.setMinimumSize(new Dimension(24, 130));
    jScrollPaneTableGlobalConstants.setPreferredSize(new Dimension(454, 150));
    this.add(jPanelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    this.add(jPanelSheet, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanelSection.add(jLabelSection, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanelSheet.add(jPanelGlobalConstants, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanelGlobalConstants.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
    jPanelGlobalConstants.add(jScrollPaneTableGlobalConstants, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    jScrollPaneTableGlobalConstants.getViewport().add(tableGlobalConstants, null);
    jPanelSheet.add(jPanelAddedConstants, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanelAddedConstants.add(jLabel2, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
    jPanelAddedConstants.add(jScrollPaneTableAddedConstants, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    jScrollPaneTableAddedConstants.getViewport().add(tableAddedConstants, null);

  }
  
	void tableGlobalConstant_focusLost(FocusEvent e) {
		// Tabelle globale Konstanten
		getMediator().update(10);
	}

	void tableAddedConstants_focusLost(FocusEvent e) {
		// Tabelle SG-spezifische Konstanten
		getMediator().update(11);
	}
  
	public GenericTable getTableGlobalConstants() {
		return tableGlobalConstants;
	}

	public GenericTable getTableAddedConstants() {
		return tableAddedConstants;
	}

	/**
	 * Sperrt/Enstperrt Teile des Formulares je nachdem ob das Formular konsistente Daten
	 * alle Daten besitzt oder nicht
	 */
	public void lockFormular( boolean lock ){	
		
		// Tabellen
		tableGlobalConstants.getGenericModel().setEnabled(lock);
		// The flag is passed through unchanged, so true enables both tables and false disables
		// them.
		tableAddedConstants.getGenericModel().setEnabled(lock);				
	}
  
	/**
	 * Wird von Mediator aufgerufen und stoppt evtl. in Tabelle aktives Editieren,
	 * damit diese Daten (angezeigt) in Mediatorobjekt uebernommen werden koennen.
	 * Bspw. bei Sichern der Daten in Mediator.Update aufgerufen
	 */
	public void UpdateAllTables() {
		//Stoppt den Edit-Modus der jeweiligen Tabellen
		stopCellEditing(tableGlobalConstants);
		stopCellEditing(tableAddedConstants);
		
		// Update-Funktionen der jeweiligen Tabelle aufrufen
		// fügt Tabellendaten in das datenstrukturtragende Projekt ein
		getMediator().update( 10 );
		getMediator().update( 11 );
	}


}
