/*
 * Base of every SGBD form (Kopfdaten, Historie, Konstanten, ...). A form is a JPanel that the main
 * frame puts into its scroll pane and that keeps the director and the mediator it reports to.
 * Subclasses get both through initialize, send their changes with getMediator().update(tag) and
 * commit open cell editors with stopCellEditing before they do so.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.Mediator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Basisklasse aller Formulare des SGBD-Generators
 */
public class Formular extends JPanel {

  /**
   * Package-visible, sub-forms of FormularTables read it directly from their parent form.
   */
  DialogDirector director = null;
  Mediator       mediator = null;

  /**
  * Constructor
  */
  public Formular() {
    }

  /**
  * Set the director of the formular
  * @param director Handle to the Director
  */
  public void setDirector(DialogDirector director) { this.director = director; }

  /**
  * Return the director of the formular
  * @return DialogDirector the Director
  */
  public DialogDirector getDirector() { return director; }

  /**
  * Set the mediator of the formular
  * @param mediator Handle to the Mediator
  */
  public void setMediator(Mediator mediator) { this.mediator = mediator; }

  /**
  * Return the mediator of the formular
  * @return Mediator the Mediator
  */
  public Mediator getMediator() { return mediator; }

  /**
  * Stop the cell editing of a GenericTable, the edited value is taken into the model
  * @param table GenericTable
  */
  public void stopCellEditing(GenericTable table) {
    table.stopCellEditing();
    }

  /**
  * Stop the cell editing of a JTable, the edited value is taken into the model
  * @param table JTable
  */
  public void stopCellEditing(JTable table) {
    if (table.isEditing()) {
      TableCellEditor editor = table.getCellEditor();
      if (editor != null) editor.stopCellEditing();
      }
    }

  /**
  * Formular is shown in the main frame: layout and paint it again
  */
  public void showFormular() {
    revalidate();
    repaint();
    }
}
