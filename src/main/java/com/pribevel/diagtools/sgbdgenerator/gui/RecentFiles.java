/*
 * Keeps a newest-first list of up to four file paths, shows it as items in a Swing menu and stores
 * it in the Properties object under Option.Recentfile0 to Option.Recentfile3. Two Hashtables link
 * each path to its JMenuItem and back. The reverse table is used to find old items to remove from
 * the menu and to tell which path a clicked item stands for. insertRecentfile reorders the list,
 * rebuilds the menu and writes the properties. A click stores the chosen path and signals the main
 * frame, which then reads the path through getSelectedRecentFilename.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorConst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class RecentFiles {
  /**
   * Index 0 is the newest path, and entries are never empty and never repeated.
   */
  public ArrayList recentfilesArray = null;
  private Hashtable RecentStringToJMenuItem = null;
  private Hashtable RecentJMenuItemToString = null;
  private static int recentfileslength = 4;
  private Properties sgbdproperties = null;
  private JMenu MenuForRecentfiles = null;
  private MainFrame mainframe = null;
  private int insertposition = 0;
  private String selectedRecentFilenname = null;

  public RecentFiles(Properties sgbdproperties, JMenu pMenuForRecentfiles, MainFrame pmainframe){

    recentfilesArray = new ArrayList();
    this.RecentStringToJMenuItem = new Hashtable(recentfileslength);
    this.RecentJMenuItemToString = new Hashtable(recentfileslength);
    this.sgbdproperties = sgbdproperties;
    this.MenuForRecentfiles = pMenuForRecentfiles;
    this.mainframe = pmainframe;

    // Keys are read from 3 down to 0 and each is added at index 0, so the list ends in key order
    // 0..3. Empty and duplicate values are skipped. With Recentfile0 = a, Recentfile2 = a and
    // Recentfile3 = b, the list becomes [b], then [a, b], and the second a is dropped.
    if ( (!this.getProperty("Option.Recentfile3").equals("")) && ( recentfilesArray.indexOf(this.getProperty("Option.Recentfile3"))== -1)){

      recentfilesArray.add(0,this.getProperty("Option.Recentfile3"));
    }

    if ( (!this.getProperty("Option.Recentfile2").equals("")) &&( recentfilesArray.indexOf(this.getProperty("Option.Recentfile2"))== -1) ){
      recentfilesArray.add(0,this.getProperty("Option.Recentfile2"));
    }

    if ( (!this.getProperty("Option.Recentfile1").equals("")) &&( recentfilesArray.indexOf(this.getProperty("Option.Recentfile1"))== -1) ){
      recentfilesArray.add(0,this.getProperty("Option.Recentfile1"));
    }

    if ( (!this.getProperty("Option.Recentfile0").equals("")) && ( recentfilesArray.indexOf(this.getProperty("Option.Recentfile0"))== -1 )){
      recentfilesArray.add(0,this.getProperty("Option.Recentfile0"));
    }

  // The reverse table is built from the string-to-item table, so that table must exist first; the
  // menu is filled last.
  setRecentStringToJMenuItemHashTable();
  setRecentJMenuItemToStringHashTable();
  setRecentFilesMenu();
  }

  /**
   * Creates a new JMenuItem for every path, labelled with its 1-based position and the path. Every
   * item sends its clicks to setMenuItemAction. The previous items are discarded, so the reverse
   * table has to be rebuilt afterwards.
   */
  private void setRecentStringToJMenuItemHashTable(){

    JMenuItem menuItemRecentFile=null;

    RecentStringToJMenuItem.clear();

    for (int i = 0 ; i < this.GetRecentfileArrayLength(); i++){
      menuItemRecentFile = new JMenuItem();
      RecentStringToJMenuItem.put(GetRecentfilefromArray(i), menuItemRecentFile);
      menuItemRecentFile.setToolTipText("Zuletzt ge\u00f6ffnetes Files");
      menuItemRecentFile.setText((i+1) + " " + GetRecentfilefromArray(i));
      menuItemRecentFile.setMnemonic(KeyEvent.VK_1 + i);
      menuItemRecentFile.addActionListener(new java.awt.event.ActionListener() {
                                           public void actionPerformed(ActionEvent e) {
                                             setMenuItemAction(e);
                                           }});
    }
  }

  // Tauscht die Keys und Values
  private void setRecentJMenuItemToStringHashTable(){
    // Each path is looked up in RecentStringToJMenuItem, so that table must already hold every
    // path in the list.
    RecentJMenuItemToString.clear();

      for (int i = 0 ; i < this.GetRecentfileArrayLength(); i++){
               RecentJMenuItemToString.put(RecentStringToJMenuItem.get((String) recentfilesArray.get(i)), (String) recentfilesArray.get(i));
      }
  }

  /**
   * Writes Option.Recentfile0 up to Option.Recentfile(n-1) for a list of n entries. An empty list
   * only prints a message and writes nothing.
   */
  public void setRecentFileProperties(){

    switch (this.GetRecentfileArrayLength()) {
      case 1:
        this.setProperty("Option.Recentfile0", GetRecentfilefromArray(0));
        break;
      case 2:
        this.setProperty("Option.Recentfile0", GetRecentfilefromArray(0));
        this.setProperty("Option.Recentfile1", GetRecentfilefromArray(1));
        break;
      case 3:
        this.setProperty("Option.Recentfile0", GetRecentfilefromArray(0));
        this.setProperty("Option.Recentfile1", GetRecentfilefromArray(1));
        this.setProperty("Option.Recentfile2", GetRecentfilefromArray(2));
        break;
      case 4:
        this.setProperty("Option.Recentfile0", GetRecentfilefromArray(0));
        this.setProperty("Option.Recentfile1", GetRecentfilefromArray(1));
        this.setProperty("Option.Recentfile2", GetRecentfilefromArray(2));
        this.setProperty("Option.Recentfile3", GetRecentfilefromArray(3));
        break;
      default:
        System.out.println("keine Recentfiles!");}

  }

  public void setRecentFilesMenu(){

    String  MenuStringFromHashTable;
    JMenuItem MenuItemFromHashTable;
    // Old recent-file items are found through the reverse table from the previous build.
    // Separators give getItem null and are skipped.
    int AnzahlderJMenuItems = MenuForRecentfiles.getMenuComponentCount();
    int AnzahlderDeleteitems = 0;
    JMenuItem[] deleteitems = new  JMenuItem[recentfileslength+1];

    for (int i = 0 ; i < AnzahlderJMenuItems ; i++){
        if (MenuForRecentfiles.getItem(i) != null){
          MenuStringFromHashTable = (String)RecentJMenuItemToString.get(MenuForRecentfiles.getItem(i));
          if( (MenuStringFromHashTable != null)){
            deleteitems[AnzahlderDeleteitems] = MenuForRecentfiles.getItem(i);
            AnzahlderDeleteitems++;
          }
        }
    }

    // Items are collected first and removed afterwards, because removing during the scan would
    // shift the indexes being walked.
    for (int l = 0 ; l < AnzahlderDeleteitems ; l++){
      MenuForRecentfiles.remove(deleteitems[l]);
    }

  setRecentStringToJMenuItemHashTable();
  // New items go in above the last two components of the menu; a menu left with six components
  // puts the first item at index 4.
  insertposition = MenuForRecentfiles.getMenuComponentCount() - 2;

    for (int i = 0; i < this.GetRecentfileArrayLength(); i++){
      MenuStringFromHashTable = GetRecentfilefromArray(i);
      MenuItemFromHashTable = (JMenuItem)RecentStringToJMenuItem.get(recentfilesArray.get(i));
      if (MenuItemFromHashTable != null){
        MenuForRecentfiles.add( (JMenuItem)RecentStringToJMenuItem.get(recentfilesArray.get(i)),i + insertposition);
      }
    }
    setRecentJMenuItemToStringHashTable();
  }


   /**
    * Clearing the selection first means a source missing from the reverse table leaves it null and
    * does not signal the main frame.
    */
   public void setMenuItemAction(ActionEvent e){
     this.selectedRecentFilenname = null;
     String  MenuStringFromHashTable = (String)RecentJMenuItemToString.get(e.getSource());
     if (MenuStringFromHashTable != null){
       System.out.println(MenuStringFromHashTable);
       selectedRecentFilenname =  MenuStringFromHashTable;
       mainframe.stateMachineExecute(SgbdGeneratorConst.ACTION_LOAD_RECENTFILE);
     }
   }
  public String getSelectedRecentFilename ()  {
    return this.selectedRecentFilenname;
  }

  /**
   * Moves an existing path to the front or adds a new one there, then drops the fifth entry. From
   * [a, b, c, d], inserting c gives [c, a, b, d]; inserting e gives [e, a, b, c, d] and then [e,
   * a, b, c]. An empty string leaves the list as it is, but the menu and the properties are still
   * rewritten.
   */
  public void insertRecentfile(String newrecentfile, JMenu ActualMenuForRecentfiles){

    if (!newrecentfile.equals("")){
      if ( recentfilesArray.indexOf(newrecentfile)== -1) {
        recentfilesArray.add(0,newrecentfile);
      }

      // This is also true right after the add above; removing the path and adding it again at
      // index 0 leaves it in place.
      if ( recentfilesArray.indexOf(newrecentfile)!= -1) {
        recentfilesArray.remove(recentfilesArray.indexOf(newrecentfile));
        recentfilesArray.add(0,newrecentfile);
      }
    }

    if (this.GetRecentfileArrayLength()> recentfileslength){
      recentfilesArray.remove(recentfileslength);
    }
    this.setRecentFilesMenu();
    this.setRecentFileProperties();
  }

  private String GetRecentfilefromArray(int position){
    return (String) recentfilesArray.get(position);
  }

  private int GetRecentfileArrayLength(){
    return (recentfilesArray.size());
  }

  /**
   * A missing key reads as an empty string, which the constructor treats as no entry.
   */
  public String getProperty(String key) {
    String result = this.sgbdproperties.getProperty(key,null);
  if (result==null) return("");
  return (result);
}

  public void setProperty(String key, String value){
  this.sgbdproperties.setProperty(key,value);
}



}
