/*
 * Base of all PABD forms shown in the scroll pane of the main window. It keeps the director and
 * the mediator handed over by initialize, offers stopCellEditing for the form's tables and lets
 * each form report its edits through UpdateAllTables. showFormular works without a mediator, so
 * forms that never get one (Erstellungsprozess) can be shown as well.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.editor.Mediator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public abstract class Formular extends JPanel {

  private DialogDirector director = null;
  private Mediator mediator = null;

  public void setDirector(DialogDirector director) {
    this.director = director;
  }

  public DialogDirector getDirector() {
    return director;
  }

  public void setMediator(Mediator mediator) {
    this.mediator = mediator;
  }

  public Mediator getMediator() {
    return mediator;
  }

  /**
   * Beendet ein offenes Editieren in der Tabelle, damit der Wert im Modell steht
   */
  public void stopCellEditing(JTable table) {
    TableCellEditor editor = table.getCellEditor();
    if (editor != null) {
      editor.stopCellEditing();
    }
  }

  /**
   * Zeigt das Formular neu an (nach dem Einfuegen in den Viewport)
   */
  public void showFormular() {
    revalidate();
    repaint();
  }

  /**
   * Uebernimmt alle Eingaben des Formulars in die PABD (ueber den Mediator)
   */
  public abstract void UpdateAllTables();
}
