/*
 * Defines the contract between a diagnostic tool and the hosting framework. The tool supplies its
 * title, toolbar, form bar and optional menu bar as nested Vectors whose element order is fixed by
 * the comments above each getter. In return, the framework hands the tool its frame, scroll pane,
 * status labels and help system through setters. The tool also answers lifecycle calls: it
 * continues its work or says whether it may be closed.
 */
package com.pribevel.diagtools.framework;

import com.pribevel.diagtools.helpsystem.IHelpSystem;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Interface zur Verbindung zwischen Diagnosetool und Framework.
 * Die verschiedenen Diagnosetools muessen dieses Interface implementieren.
 */
public interface DiagFrameworkInterface {

  /**
   * Liefert den Titel der Anwendung
   * @return Der Titel der Anwendung
   */
  public String getDiagFrameworkTitle();
  
  
  /**
   * Das Diagnosetool erhaelt hier eine Reihe von bereits erzeugten Menuitems,
   * die in die Menuleiste eingefuegt werden sollten
   * @param menuItems Vector mit MenuItems
   */
  public void setGlobalMenuItems(Vector menuItems);
  

  
  /**
   * Toolbar erzeugen. Jedes Item hat folgende Elemente:
   * 1. String: Icon-Text: Dateiname des Icons 
   * 2. String: ActionCommand
   * 3. String: Tooltip
   * 4. Vector: Liste von JCheckBoxMenuItem 
   *    1. String : Text des JCheckBoxMenuItems 
   *    2. ActionCommand:
   *    3. String : ToolTip Text
   *         
   * @return Vector mit Vector mit Parametern fuer einen Menuitem
   */
  public Vector getDiagFrameworkToolbar();

  /**
   * Formbar erzeugen. Jedes Item hat folgende Elemente:
   * 1. String: FeldName: Title
   * 2. String: TextFieldText
   * 3. String: MnemonicCharacter
   * 4. String[]: Dropdown-Liste   
   *         
   * @return Vector mit Vector mit Parametern
   */
  public Vector getDiagFrameworkFormbar();
  

  /**
   * Liefert die Menubar, wenn das Tool eine eigene Menuestruktur hat
   * @return the Menu Vector oder null, wenn Framework Default genommen wird
   */
  public Vector getDiagFrameworkMenuBar();
  
  /**
   * These setters pass Swing components owned by the framework to the tool. An implementation that
   * wants to draw into the window or update the status bar must keep the references it receives
   * here.
   */
  public void setDiagFrameworkFrame(JFrame theFrame);
  public void setDiagFrameworkScrollPane(JScrollPane theScrollPane);
  /**
   * The four status labels differ only by number. The parameter names are the only sign of what
   * each label is meant to show, so implementations must keep the numbering consistent.
   */
  public void setDiagFrameworkStatusLabel1(JLabel realPathLabel);
  public void setDiagFrameworkStatusLabel2(JLabel filterLabel);
  public void setDiagFrameworkStatusLabel3(JLabel validationLabel);
  public void setDiagFrameworkStatusLabel4(JLabel selectedLabel);
  /**
   * This label is separate from the four numbered status labels and has its own setter.
   */
  public void setDiagFrameworkReferenzModusLabel(JLabel referenzModusLabel);
  
  /**
   * Continue with the applications task
   */
  public void continueApplication();
  
  /**
   * Ask the application if it is safe to finish the application
   * RETURN: true if it is Ok to finish the application
   * RETURN: false if the application wants to continue to run 
   */
  public boolean finishApplication();
  
  /**
   * Die Anwendung bekommt vom Framework das HelpSystem
   * @param helpSystem the Help System
   */
  public void setHelpSystem(IHelpSystem helpSystem);
  
  /**
   * Die Anwendung soll ContextHelp fuer die Component anzeigen 
   * @param component the Component
   */
  public void showContextHelp(JComponent component);
  
  
}
