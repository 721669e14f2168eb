/*
 * Builds a panel with a grey heading over a bordered, scrollable three-column table of standard
 * parameters, and connects that table to a director and a mediator. The constructor only lays out
 * the components and leaves the table disabled. initialize must run next, because the model, the
 * shared renderer for String and TableCheckParameter cells, the column-2 editor and the column
 * widths are attached only there. Losing focus on the table and UpdateAllTables both report to the
 * mediator with area code 10, so the mediator decides what follows an edit.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.PabdGeneratorUtil;
import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class FormularParameter extends Formular
{
  /**
   * The model, editor and renderer are created once per form and kept for its lifetime, so the
   * getters below always return the same instances the table uses.
   */
  private TableModelParameter tableModelParameter = new TableModelParameter();
  private TableEditorParameter tableEditorParameter = new TableEditorParameter();
  private TableRendererParameter tableRendererParameter = new TableRendererParameter();

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanelSection = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabelSection = new JLabel();
  JPanel jPanelSheet = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel jPanelGlobalConstants = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JScrollPane jScrollPaneTableGlobalConstants = new JScrollPane();
  JTable jTableStandardParameter = new JTable();

  /**Konstruktor*/
  public FormularParameter()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    // Passing false disables the table, so it stays read-only until lockFormular(true) is called.
    lockFormular( false );
  }

  public void initialize( DialogDirector Director, Mediator dialogmediator)
  {
    new PabdGeneratorUtil();
    this.setDirector( Director );
    this.setMediator( dialogmediator );

    // Each Class object is looked up on first use and cached in a static field. String cells and
    // TableCheckParameter cells share one renderer instance.
    jTableStandardParameter.setDefaultRenderer( ( stringClass == null ) ?
            stringClass = classForName("java.lang.String")
                                       : stringClass, tableRendererParameter );
    jTableStandardParameter.setDefaultRenderer(
            ( tableCheckParameterClass == null ) ?
            tableCheckParameterClass =
            classForName( "com.pribevel.diagtools.pabdgenerator.gui.TableCheckParameter" )
            : tableCheckParameterClass, tableRendererParameter );

    // The model has to be set before column 2 is fetched. The default empty model has no columns,
    // and setting a model rebuilds the column model, so an editor or widths set earlier would be
    // lost.
    jTableStandardParameter.setModel ( tableModelParameter  );
    jTableStandardParameter.getColumnModel().getColumn(2).setCellEditor(tableEditorParameter );

    // Preferred widths add up to 170 + 120 + 230 = 520 pixels. The first two columns are held
    // between 150–400 and 100–300, while the third may shrink to 50.
    TableColumn column = null;
    column = jTableStandardParameter.getColumnModel().getColumn(0);
    column.setPreferredWidth(170);
    column.setMinWidth( 150);
    column.setMaxWidth( 400 );
    column = jTableStandardParameter.getColumnModel().getColumn(1);
    column.setPreferredWidth(120);
    column.setMinWidth( 100);
    column.setMaxWidth( 300 );
    column = jTableStandardParameter.getColumnModel().getColumn(2);
    column.setPreferredWidth(230);
    column.setMinWidth( 50);
    column.setMaxWidth( 450 );
  }

  private void jbInit() throws Exception
  {
    this.setLayout(gridBagLayout1);
    jPanelSection.setLayout(gridBagLayout2);
    jPanelSection.setBackground(Color.gray);
    jLabelSection.setBackground(Color.gray);
    jLabelSection.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabelSection.setForeground(Color.white);
    jLabelSection.setText("Standard Parameter");
    jPanelSheet.setLayout(gridBagLayout3);
    jPanelSheet.setBorder(BorderFactory.createEtchedBorder());
    jPanelSheet.setPreferredSize(new Dimension(474, 100));
    jPanelGlobalConstants.setLayout(gridBagLayout4);
    jPanelGlobalConstants.setBorder(BorderFactory.createEtchedBorder());
    jTableStandardParameter.setToolTipText("Tabelle mit Standard Parametern");
    jTableStandardParameter.setCellSelectionEnabled(true);
    jTableStandardParameter.setRowHeight( 20 );
    // Leaving the table pushes its state to the mediator through jTableParameter_focusLost.
    jTableStandardParameter.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e)
      {
        jTableParameter_focusLost(e);
      }
    });
    jScrollPaneTableGlobalConstants.setMaximumSize(new
            Dimension(32767, 130));
    jScrollPaneTableGlobalConstants.setMinimumSize(new
            Dimension(24, 130));
    jScrollPaneTableGlobalConstants.setPreferredSize(new
            Dimension(454, 500));
    // The heading row has weighty 0 and the sheet has weighty 1, so all extra height goes to the
    // sheet while the heading keeps its natural height.
    this.add(jPanelSection,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,
            new Insets(3, 3, 3, 3), 0, 0));
    this.add(jPanelSheet,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    jPanelSection.add(jLabelSection,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 5, 5), 0, 0));
    jPanelSheet.add(jPanelGlobalConstants,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.NORTH,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    jPanelGlobalConstants.add(jScrollPaneTableGlobalConstants,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER,
            GridBagConstraints.BOTH,
            new Insets(10, 10, 10, 10), 0, 0));
    jScrollPaneTableGlobalConstants.getViewport().add(jTableStandardParameter, null);
  }

  /**
   * Relies on initialize having set the mediator before the table can lose focus.
   */
  void jTableParameter_focusLost(FocusEvent e)
  {
    // 10: Bereich Parameter im Mediator
    getMediator().update( 10 );
  }

  public TableEditorParameter getTableEditorParameter()
  {
    return tableEditorParameter;
  }

  public JTable getTableParameter()
  {
    return jTableStandardParameter;
  }

  public TableModelParameter getTableModelParameter()
  {
    return tableModelParameter;
  }

  // ----------------------------------------------------------------------------------------------------------

  public void lockFormular( boolean locked )
  {
    // The flag goes straight to setEnabled, so true enables the table and false disables it.
    jTableStandardParameter.setEnabled( locked );
  }

  // ----------------------------------------------------------------------------------------------------------

  public void UpdateAllTables()
  {
    // Editing is stopped before the mediator update, so a cell still open in the editor is ended
    // before area 10 is refreshed.
    stopCellEditing( jTableStandardParameter );
    getMediator().update( 10 );
  }

  /**
   * Filled on the first initialize call and shared by every instance of this form.
   */
  static Class stringClass;
  static Class tableCheckParameterClass;

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lookup can sit
   * inside an expression without a try block.
   */
  static Class classForName( String c )
  {
    try
    {
      return Class.forName( c );
    }
    catch( ClassNotFoundException x )
    {
      throw new NoClassDefFoundError( x.getMessage() );
    }
  }

}
