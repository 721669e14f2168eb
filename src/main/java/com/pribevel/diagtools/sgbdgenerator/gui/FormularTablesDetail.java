/*
 * Builds a Swing panel with three tables for one section chosen by a prefix (F, H or I): a
 * detail-structure table whose column 1 is edited through a ja/nein/empty combo box, an
 * environment-matrix table and an environment-texts table. The constructor builds the tables and
 * layout, and initialize must run before any event handler fires, because the handlers use
 * parentFormular and sPrefix. Losing focus on a table sends a prefix-specific code to the parent's
 * mediator. Losing focus on the texts table also sets a flag, so the matrix's combo lists are
 * rebuilt on the next mouse entry. Editability comes from two flags, bLocked and
 * bTableUmweltMatrixIsEditable, which lockFormular combines.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

/**
 * Diese Klasse erzeugt folgende Tabellen fuer einen Abschnitt Fehlerspeicher, Hilfsdaten und User-Tables:
 * <ul>
 *   <li>DetailStruktur, UmweltMatrix, UmweltTexte
 * </ul>
 */
public class FormularTablesDetail extends Formular
{
   /**
    * Both generic tables are created in initTables, which must run before jbInit because jbInit
    * attaches listeners and tooltips to them.
    */
   private GenericTable         tableUmweltTexte       = null;
   private GenericTable         tableUmweltMatrix      = null;

   /**
    * Created at field initialization; initialize later gives it this panel and the sibling forms
    * for the current prefix.
    */
   private TableDetailStrukturModel tableDetailStrukturModel = new TableDetailStrukturModel();

   /**
    * Defaults to "F" until initialize runs; it picks the label names, the mediator codes sent on
    * focus loss and the names passed to the import dialog.
    */
   private String                      sPrefix            = "F";
   private String                      sContext           = "Fehlerspeicher";
   private FormularTables              parentFormular;
   /**
    * Last value passed to lockFormular, so setTableUmweltMatrixIsEditable can reapply the current
    * lock state after changing the editable flag.
    */
   private boolean                     bLocked            = false;
   /**
    * ANDed with bLocked to decide whether the matrix table, the texts table and both import
    * buttons are enabled.
    */
   private boolean                     bTableUmweltMatrixIsEditable = false;

   /**
    * Used as the cell editor for column 1 of the detail-structure table; items are ja, nein and
    * the empty string.
    */
   JComboBox     jComboBoxDetailStruktur   = new JComboBox();
   
   /**
    * Set by refreshComboboxes and cleared once tableUmweltMatrix_mouseEntered has rebuilt the
    * matrix combo lists.
    */
   boolean       refreshcombo           = false;
   ImageIcon    imageArrowDownGreen;
   ImageIcon    imageArrowUpGreen;
   GridBagLayout gridBagLayout1       = new GridBagLayout();
   GridBagLayout gridBagLayout8       = new GridBagLayout();
   JScrollPane jScrollPane2      = new JScrollPane();
   JTable jTableDetailStruktur  = new JTable();
   JPanel jPanel1                  = new JPanel();
   JLabel jLabel1                  = new JLabel();
   JPanel jPanel2                  = new JPanel();
   JScrollPane jScrollPane5        = new JScrollPane();
   GridBagLayout gridBagLayout6       = new GridBagLayout();
   JLabel jLabel3                  = new JLabel();
   JLabel jLabelLockedTableUmweltMatrix          = new JLabel();
   JPanel jPanel3                  = new JPanel();
   JScrollPane jScrollPane6        = new JScrollPane();
   GridBagLayout gridBagLayout7       = new GridBagLayout();
   JLabel jLabel4                  = new JLabel();
   JLabel jLabelLockedTableUmweltTexte             = new JLabel();
   JLabel jLabel2                  = new JLabel();
   JButton jButtonImportTable       = new JButton();
   JButton jButtonImportTable1       = new JButton();

   /**
    * The order matters: initTables must come before jbInit, because jbInit uses the two generic
    * tables. Any exception is only printed, and lockFormular(false) then starts the panel with
    * every table and button disabled.
    */
   public FormularTablesDetail()
   {
      try
      {         
         initTables();
         jbInit();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      lockFormular(false);
   }

   /**
    * initTables - Initialisiert alle Tabellen
    */
   private void initTables()
   {
      // For each table, colnames, colwidth and chktypes are parallel lists: index i of each
      // describes column i, so all three must have the same length. They are cleared and refilled
      // for the second table.
      ArrayList      colnames   = new ArrayList();
      ArrayList      chktypes   = new ArrayList();
      ArrayList      colwidth   = new ArrayList();
      ArrayList      vallist1   = new ArrayList();
      ArrayList      vallist2   = new ArrayList();
      ArrayList      vallist2a  = new ArrayList();
      ArrayList      vallist3   = new ArrayList();
      // UmweltTexte: Spalte L/H mit Auswahl high, low, -; alle anderen Spalten Wert
      colnames.clear();
      colnames.add("UWNR");
      colnames.add("UWTEXT");
      colnames.add("UW_EINH");
      colnames.add("L/H");
      colnames.add("UWTYP");
      colnames.add("NAME");
      colnames.add("MUL");
      colnames.add("DIV");
      colnames.add("ADD");
      colwidth.clear();
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      vallist1.clear();
      vallist1.add("high");
      vallist1.add("low");
      vallist1.add("-");
      // This single check with pattern .+ is shared by all eight plain value columns of the texts
      // table.
      GenericCheckField check = new GenericCheckField("",".+","Wert");
      chktypes.clear();
      chktypes.add(check);
      chktypes.add(check);
      chktypes.add(check);
      // Column index 3 (L/H) gets its own check that carries the value list high, low, -.
      chktypes.add(new GenericCheckField("",".+","Wert",vallist1,null));
      chktypes.add(check);
      chktypes.add(check);
      chktypes.add(check);
      chktypes.add(check);
      chktypes.add(check);
      tableUmweltTexte = new GenericTable(colnames,colwidth,chktypes,50,true);
      // UmweltMatrix
      //   ORT        => Fehlerort + default
      //   UW_1NR     => - + Liste der Nummern
      //   UW_2NR     => - + Liste der Nummern
      //   UW_3NR     => - + Liste der Nummern
      //   UW_4NR     => - + Liste der Nummern
      colnames.clear();
      colnames.add("ORT");
      colnames.add("UW_1NR");
      colnames.add("UW_2NR");
      colnames.add("UW_3NR");
      colnames.add("UW_4NR");
      colwidth.clear();
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      colwidth.add(new Integer(50));
      // ORT starts with the single value "default", paired with an empty text in vallist2a. This
      // matches the pair that setComboBoxUmweltMatrixOfFehlerOrt appends at the end of its rebuilt
      // list.
      vallist2.clear();
      vallist2.add("default");
      vallist2a.clear();
      vallist2a.add("");
      vallist3.clear();
      vallist3.add("-");
      check = new GenericCheckField("",".+","Wert");
      chktypes.clear();
      chktypes.add(new GenericCheckField("",".+","Wert",vallist2,vallist2a));
      // The four UW_nNR columns start with only "-". Later, setComboBoxUmweltMatrixOfUwNr replaces
      // the list only for column index 1.
      chktypes.add(new GenericCheckField("",".+","Wert",vallist3,null));
      chktypes.add(new GenericCheckField("",".+","Wert",vallist3,null));
      chktypes.add(new GenericCheckField("",".+","Wert",vallist3,null));
      chktypes.add(new GenericCheckField("",".+","Wert",vallist3,null));
      tableUmweltMatrix = new GenericTable(colnames,colwidth,chktypes,50,true);
   }

   //Component initialization
   private void jbInit() throws Exception
   {
	   imageArrowDownGreen = new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/arrowdowngreen.gif"));
		imageArrowUpGreen = new ImageIcon(getClass().getResource("/com/pribevel/diagtools/sgbdgenerator/images/arrowupgreen.gif"));

      this.setLayout(gridBagLayout1);

      jTableDetailStruktur.setModel(tableDetailStrukturModel);
      jTableDetailStruktur.setRowHeight(20);
      jTableDetailStruktur.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
               jTableDetailStruktur_focusLost(e);
				}
			});
      // A preferred height of 0 leaves the scroll pane's height entirely to the GridBag weighting
      // of jPanel1.
      jScrollPane2.setPreferredSize(new Dimension(300, 0));
      jTableDetailStruktur.setToolTipText(
         "<html>Tabelle FDetailStruktur:<br>"+
         "F_ART_ERW =  Fehlerartbyte,<br>"+
         "F_HFK = Häufigkeitszähler,<br> "+
         "F_LZ = Logistikzähler,<br>"+
         "F_UWB_ERW = erw. Umweltbedingungen,<br>"+
         "F_PCODE = optionaler Fehlercode<br>"+
         "</html>");
      jTableDetailStruktur.setColumnSelectionAllowed(true);
      jTableDetailStruktur.setModel(tableDetailStrukturModel);
      jTableDetailStruktur.setRowHeight(20);
      jTableDetailStruktur.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
               jTableDetailStruktur_focusLost(e);
				}
			});
      jPanel1.setLayout(gridBagLayout8);
      jPanel1.setBorder(BorderFactory.createEtchedBorder());
      jPanel1.setMinimumSize(new Dimension(300, 181));
      jPanel1.setPreferredSize(new Dimension(300, 150));
      jLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
      jLabel1.setText("Tabelle FDetailStruktur");
      jPanel2.setLayout(gridBagLayout6);
      jPanel2.setBorder(BorderFactory.createEtchedBorder());
      jPanel2.setPreferredSize(new Dimension(246, 150));
      jScrollPane5.setPreferredSize(new Dimension(200, 4));
      tableUmweltMatrix.setToolTipText("Tabelle FUmweltMatrix: ausfüllen, wenn F_UW_ERW in Tabelle DetailStruktur den Wert ja aufweist");
      // Entering the matrix with the mouse is the point where stale combo lists are rebuilt (see
      // refreshComboboxes).
      tableUmweltMatrix.addMouseListener(new MouseAdapter() {
         public void mouseEntered(MouseEvent e) {
            tableUmweltMatrix_mouseEntered(e);
         }
      });
      tableUmweltMatrix.addFocusListener(
         new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
               tableUmweltMatrix_focusLost(e);
            }
         });
      jLabel3.setFont(new java.awt.Font("Dialog", 1, 12));
      jLabel3.setToolTipText("Tabelle FUmweltMatrix: ausfüllen, wenn F_UW_ERW in Tabelle DetailStruktur den Wert ja aufweist");
      jLabel3.setText("Tabelle FUmweltMatrix");
      jLabelLockedTableUmweltMatrix.setForeground(Color.red);
      jLabelLockedTableUmweltMatrix.setText("gesperrt");
      jPanel3.setLayout(gridBagLayout7);
      jPanel3.setBorder(BorderFactory.createEtchedBorder());
      jPanel3.setPreferredSize(new Dimension(246, 150));
      jScrollPane6.setPreferredSize(new Dimension(200, 4));
      jLabel4.setFont(new java.awt.Font("Dialog", 1, 12));
      jLabel4.setToolTipText("Tabelle FUmweltText: ausfüllen, wenn F_UW_ERW in Tabelle DetailStruktur den Wert ja aufweist");
      jLabel4.setText("Tabelle FUmweltTexte");
      jLabelLockedTableUmweltTexte.setForeground(Color.red);
      jLabelLockedTableUmweltTexte.setHorizontalAlignment(SwingConstants.CENTER);
      jLabelLockedTableUmweltTexte.setHorizontalTextPosition(SwingConstants.LEFT);
      jLabelLockedTableUmweltTexte.setIcon(imageArrowUpGreen);
      jLabelLockedTableUmweltTexte.setText("gesperrt");
      tableUmweltTexte.setToolTipText("Tabelle FUmweltText: ausfüllen, wenn F_UW_ERW in Tabelle DetailStruktur den Wert ja aufweist");
      tableUmweltTexte.addFocusListener(
         new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
               tableUmweltTexte_focusLost(e);
            }
         });
      jLabel2.setIcon(imageArrowDownGreen);
      jButtonImportTable.setToolTipText("Tabelle aus Datei importieren");
     jButtonImportTable.setMnemonic('I');
     jButtonImportTable.setText("Import");
     jButtonImportTable.addActionListener(new java.awt.event.ActionListener() {
       public void actionPerformed(ActionEvent e) {
         jButtonImportTable_actionPerformed(e);
       }
     });
     jButtonImportTable1.addActionListener(new java.awt.event.ActionListener() {
       public void actionPerformed(ActionEvent e) {
         jButtonImportTable1_actionPerformed(e);
       }
     });
     jButtonImportTable1.setText("Import");
     jButtonImportTable1.setMnemonic('I');
     jButtonImportTable1.setToolTipText("Tabelle aus Datei importieren");
     // Grid: the detail panel is at column 0 and the matrix panel at column 1 on row 0, and the
     // texts panel spans both columns on row 1. The detail panel has weightx 0, so extra width
     // goes to the matrix panel.
     this.add(jPanel1,               new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
      jPanel1.add(jLabel1,         new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
      jPanel1.add(jScrollPane2,     new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
      jPanel1.add(jLabel2,    new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, -4, 0), 0, 0));
      this.add(jPanel2,         new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 10, 10), 0, 0));
      jPanel2.add(jLabel3,        new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
      // Both table scroll panes span four grid columns under a header row that holds the title
      // (columns 0–1), the import button (column 2) and the lock label (column 3).
      jPanel2.add(jScrollPane5,      new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
      jPanel2.add(jLabelLockedTableUmweltMatrix,         new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
              ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0, 0));
      jPanel2.add(jButtonImportTable,         new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
              ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0, 0));
      this.add(jPanel3,    new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
      jPanel3.add(jLabel4,              new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
      jPanel3.add(jScrollPane6,              new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
      // Negative top and bottom insets shrink the vertical space that this icon-bearing label
      // claims in the header row of the texts panel.
      jPanel3.add(jLabelLockedTableUmweltTexte,         new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
              ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(-4, 0, -13, 10), 0, 0));
      jPanel3.add(jButtonImportTable1,         new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
              ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0, 0));
      jScrollPane6.getViewport().add(tableUmweltTexte, null);
      jScrollPane5.getViewport().add(tableUmweltMatrix, null);
      jScrollPane2.getViewport().add(jTableDetailStruktur, null);

      // The empty entry lets a user clear a detail-structure cell back to no value.
      jComboBoxDetailStruktur.addItem("ja");
      jComboBoxDetailStruktur.addItem("nein");
      jComboBoxDetailStruktur.addItem("");
      // Combobox als Editor fuer Spalte 1 der DetailStruktur setzen
      TableColumn columnDetailStrukturTyp = jTableDetailStruktur.getColumnModel().getColumn(1);
      columnDetailStrukturTyp.setCellEditor(new DefaultCellEditor(jComboBoxDetailStruktur));
   }

   /**
    * setComboBoxUmweltMatrixOfFehlerOrt - Erzeugt Combobox in UmweltMatrix fuer Spalte ORT, die auf die Liste der Fehlerortnummern zeigt
    */
   public void setComboBoxUmweltMatrixOfFehlerOrt()
   {
      // Builds two parallel lists from the first form's OrtTexte table for the same prefix:
      // location values from column 1 and texts from column 2, skipping empty rows. It then
      // appends "default" with an empty text, so the list always has at least one entry. Example:
      // rows ("x","Text A"), empty, ("y","Text B") give values [x, y, default] and texts [Text A,
      // Text B, ""].
      ArrayList   fehlerOrt = new ArrayList();
      ArrayList   fehlerText = new ArrayList();
      // parentFormular is only set by initialize, so calling this earlier fails.
      GenericTableModel model = parentFormular.getFormularTablesFirst(sPrefix).getTableOrtTexte().getGenericModel();
      for (int row = 0; row < model.getRowCount(); row++)
      {
         if (model.rowIsEmpty(row) == false)
         {
            String   sFehlerOrt = model.getCellValueAt(row,1);
            String   sFehlerText = model.getCellValueAt(row,2);
            fehlerOrt.add(sFehlerOrt);
            fehlerText.add(sFehlerText);
         }
      }
      fehlerOrt.add("default");
      fehlerText.add("");
      tableUmweltMatrix.getGenericModel().setListOfValues(0,fehlerOrt,fehlerText);
   }

   /**
    * setComboBoxUmweltMatrixOfUwNr - Erzeugt Combobox in UmweltMatrix fuer Spalte UW_1NR, die auf die Liste der Nummern in den Umweltbedingungstexten und die User-Tabellen zeigt
    */
   public void setComboBoxUmweltMatrixOfUwNr()
   {
      // The candidate list is built in a fixed order: column 1 of every non-empty row of the texts
      // table, then "-", then every user table name of kind "special". Example: two filled rows
      // t1, t2 and one special table u gives [t1, t2, -, u].
      ArrayList   list = new ArrayList();
      GenericTableModel model = tableUmweltTexte.getGenericModel();
      for (int row = 0; row < model.getRowCount(); row++)
      {
         if (model.rowIsEmpty(row) == false)
         {
            String value = tableUmweltTexte.getGenericModel().getCellValueAt(row,1);
            list.add(value);
         }
      }
      list.add("-");
      // Jetzt die usertablenames dazubauen
      ArrayList usertablenames = parentFormular.director.getMediatorTables().getListOfTablenames("special");
      for (int i = 0; i < usertablenames.size(); i++)
      {
         String usertablename = (String)usertablenames.get(i);
         list.add(usertablename);
      }

      // Only column index 1 (UW_1NR) receives this list, with no parallel text list.
      tableUmweltMatrix.getGenericModel().setListOfValues(1,list,null);
   }

   /**
    * initialize - Initialisiert das Formular
    *
    * @param   parentFormular Eltern-Formular
    * @param   sContext Name des Kontexts
    * @param   sPrefix Prefix der Tabellen: F, H oder I
    */
   public void initialize(FormularTables parentFormular, String sContext, String sPrefix)
   {
	   // The util instance is only used to create the renderer installed at the end of this
	   // method.
	   SgbdGeneratorUtil util = new SgbdGeneratorUtil();
      this.parentFormular = parentFormular;
      this.sContext = sContext;
      this.sPrefix = sPrefix;
      // Physikalische Namen in den Labels aendern
      jLabel3.setText("Tabelle "+sPrefix+"UmweltMatrix");
      jLabel4.setText("Tabelle "+sPrefix+"UmweltTexte");
      jLabel1.setText("Tabelle "+sPrefix+"DetailStruktur");
      // Am DetailStruktur-Model die Formulare setzen
      tableDetailStrukturModel.setFormularTableDetail(this);
      tableDetailStrukturModel.setFormularTableFirst(parentFormular.getFormularTablesFirst(sPrefix));
      tableDetailStrukturModel.setFormularTableArt(parentFormular.getFormularTablesArt(sPrefix));
      
      // Installs util's renderer for all cells whose column class is String. The Class object is
      // looked up once through class$ and cached in the static field.
      jTableDetailStruktur.setDefaultRenderer((class$java$lang$String == null
      		? class$java$lang$String = class$("java.lang.String")
      				: class$java$lang$String), util.createTabelRender());
   }

   void jTableDetailStruktur_focusLost(FocusEvent e)
   {
      if (sPrefix.compareTo("F") == 0)
         parentFormular.getMediator().update(18);
      if (sPrefix.compareTo("H") == 0)
         parentFormular.getMediator().update(23);
      if (sPrefix.compareTo("I") == 0)
         parentFormular.getMediator().update(28);
   }

   void jTableUmweltMatrix_focusGained(FocusEvent e)
   {
   }

   /**
    * refreshComboboxes - Setzt Kz zum Neuaufbauen der Comboboxen
    */
   public void refreshComboboxes()
   {
      // Only marks the combo lists as stale; the costly rebuild waits until the mouse enters the
      // matrix table.
      refreshcombo = true;
   }

   /**
    * tableUmweltMatrix_mouseEntered - Baut Comboboxen neu, falls Kz gesetzt ist
    *
    * @param   e Mausereignis
    */
   void tableUmweltMatrix_mouseEntered(MouseEvent e)
   {
      // Both lists are rebuilt together and the flag is cleared, so repeated mouse entries do
      // nothing until the next refreshComboboxes.
      if (refreshcombo == true)
      {
         setComboBoxUmweltMatrixOfUwNr();
         setComboBoxUmweltMatrixOfFehlerOrt();
         refreshcombo = false;
      }
   }

   /**
    * Same prefix dispatch as the detail table, with the codes for the matrix table.
    */
   void tableUmweltMatrix_focusLost(FocusEvent e)
   {
      // Daten sichern
      if (sPrefix.compareTo("F") == 0)
         parentFormular.getMediator().update(20);
      if (sPrefix.compareTo("H") == 0)
         parentFormular.getMediator().update(25);
      if (sPrefix.compareTo("I") == 0)
         parentFormular.getMediator().update(30);
   }

   /**
    * Sends the texts table's code for the prefix, then marks the matrix combos stale, because the
    * UW_1NR list is built from this table's rows.
    */
   void tableUmweltTexte_focusLost(FocusEvent e)
   {
      if (sPrefix.compareTo("F") == 0)
         parentFormular.getMediator().update(21);
      if (sPrefix.compareTo("H") == 0)
         parentFormular.getMediator().update(26);
      if (sPrefix.compareTo("I") == 0)
         parentFormular.getMediator().update(31);
      refreshComboboxes();
   }

   public JTable getTableDetailStruktur()
   {
      return jTableDetailStruktur;
   }

   public TableDetailStrukturModel getTableModelDetailStruktur()
   {
      return tableDetailStrukturModel;
   }
   
   public GenericTable getTableUmweltMatrix()
   {
      return tableUmweltMatrix;
   }

   public GenericTable getTableUmweltTexte()
   {
      return tableUmweltTexte;
   }

   /**
    * Sets the flag and shows green "bearbeiten" or red "gesperrt" on both lock labels. It then
    * calls lockFormular with the stored bLocked, which overrides the enable state set here.
    * Example: if bLocked is false, passing true changes the labels, but both models end up
    * disabled (false && true).
    */
   public void setTableUmweltMatrixIsEditable(boolean bEditable)
   {
      bTableUmweltMatrixIsEditable = bEditable;
      if (bEditable == true)
      {
         tableUmweltMatrix.getGenericModel().setEnabled(true);
         jLabelLockedTableUmweltMatrix.setText("bearbeiten");
         jLabelLockedTableUmweltMatrix.setForeground(Color.green);
         tableUmweltTexte.getGenericModel().setEnabled(true);
         jLabelLockedTableUmweltTexte.setText("bearbeiten");
         jLabelLockedTableUmweltTexte.setForeground(Color.green);
      }
      else
      {
         tableUmweltMatrix.getGenericModel().setEnabled(false);
         jLabelLockedTableUmweltMatrix.setText("gesperrt");
         jLabelLockedTableUmweltMatrix.setForeground(Color.red);
         tableUmweltTexte.getGenericModel().setEnabled(false);
         jLabelLockedTableUmweltTexte.setText("gesperrt");
         jLabelLockedTableUmweltTexte.setForeground(Color.red);
      }
      lockFormular(bLocked);
   }

   /**
    * Passing true enables the controls. The detail-structure table follows bLock alone, while the
    * matrix, the texts and both import buttons get bLock && bTableUmweltMatrixIsEditable. The
    * buttons are set twice, so the second, combined value is the one that sticks. Example: bLock
    * true with the flag false leaves only the detail table enabled.
    */
   public void lockFormular(boolean bLock)
   {
      jButtonImportTable.setEnabled(bLock);
      jButtonImportTable1.setEnabled(bLock);
      jTableDetailStruktur.setEnabled(bLock);
      tableUmweltMatrix.getGenericModel().setEnabled(bLock&&bTableUmweltMatrixIsEditable);
      jButtonImportTable.setEnabled(bLock&&bTableUmweltMatrixIsEditable);
      tableUmweltTexte.getGenericModel().setEnabled(bLock&&bTableUmweltMatrixIsEditable);
      jButtonImportTable1.setEnabled(bLock&&bTableUmweltMatrixIsEditable);

      bLocked = bLock;
   }

   /**
    * UpdateAllTables - Beendet die Zellbearbeitung in allen Tabellen und sichert die Eingaben
    */
   public void UpdateAllTables()
   {
      // Cell editing is ended first, so values still in an open editor reach the models before the
      // mediator updates run. The handlers are called with null because none of them reads its
      // event. The last call also marks the matrix combos stale.
      stopCellEditing(jTableDetailStruktur);
      stopCellEditing(tableUmweltMatrix);
      stopCellEditing(tableUmweltTexte);

      jTableDetailStruktur_focusLost(null);
      tableUmweltMatrix_focusLost(null);
      tableUmweltTexte_focusLost(null);
   }

   void jButtonImportTable_actionPerformed(ActionEvent e)
   {
      // Opens the main frame's table import for the prefixed name, e.g. "FUmweltMatrix" for prefix
      // F.
      parentFormular.getDirector().getMainFrame().importTable(sPrefix+"UmweltMatrix");
   }

   void jButtonImportTable1_actionPerformed(ActionEvent e)
   {
      // Same as the other import button, but for the prefixed texts table name, e.g.
      // "HUmweltTexte".
      parentFormular.getDirector().getMainFrame().importTable(sPrefix+"UmweltTexte");
   }

	// Laedt eine Klasse ueber ihren Namen
	static Class class$(String className) 
	{
		// Loads a class by its fully qualified name and turns ClassNotFoundException into
		// NoClassDefFoundError, so callers need no checked-exception handling.
		try 
		{
			return Class.forName(className);
		} 
		catch (ClassNotFoundException e) 
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Zwischengespeicherte Klasse java.lang.String
	static Class class$java$lang$String;
}
