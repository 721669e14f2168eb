/*
 * Holds one table cell's text together with an optional compiled regular expression, a
 * description, and optional value and description lists. The constructors differ only in whether
 * the pattern arrives compiled or as a string, and in whether the lists are given. check() tests
 * the whole value against the pattern, and getIndexOfValue finds the value's position in the value
 * list. clone produces a shallow copy that shares the Pattern and both lists with the original, so
 * changing a list through one copy changes it for the other.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adaption of a cell for internal checks
 */
public class GenericCheckField implements Cloneable {

  /**
   * Must be non-null: toString dereferences it, and check passes it to Pattern.matcher whenever a
   * pattern is set.
   */
  private String value;
  /**
   * Null means no restriction, and check() then always returns true.
   */
  private Pattern rePattern;
  private String description;
  /**
   * Both lists are held by reference and never copied; null means no list, and getIndexOfValue
   * then returns -1.
   */
  private ArrayList valuelist=null;
  private ArrayList descrlist=null;

  /**
  * Constructor
  * @param value the String containing the value in the cellfield directly
  * @param rePattern Pattern containing the RefPattern compiled
  * @param description String containing a description of the cellfield directly (usually for a combobox)
  */
  public GenericCheckField(String value, Pattern rePattern, String description) {
    this.value = value;
    this.rePattern = rePattern;
    this.description = description;
    this.valuelist=null;
    this.descrlist=null;
    }

  /**
  * Constructor
  * @param value the String containing the value in the cellfield directly
  * @param rePattern Pattern containing the RefPattern compiled
  * @param description String containing a description of the cellfield directly
  * @param valuelist ArrayList containing the selectable value in a combobox
  * @param descrlist ArrayList containing descriptions in a combobox
  */
  public GenericCheckField(String value, Pattern rePattern, String description, ArrayList valuelist, ArrayList descrlist) {
    this.value = value;
    this.rePattern = rePattern;
    this.description = description;
    this.valuelist=null;
    this.descrlist=null;
    this.valuelist = valuelist;
    this.descrlist = descrlist;
    }

  /**
  * Constructor
  * @param value the String containing the value in the cellfield directly
  * @param sPattern String containing the RefPattern uncompiled
  * @param description String containing a description of the cellfield directly (usually for a combobox)
  */
  public GenericCheckField(String value, String sPattern, String description) {
    this.value = value;
    // Pattern.compile throws PatternSyntaxException for an invalid expression, so a bad pattern
    // stops construction.
    this.rePattern = Pattern.compile(sPattern);
    this.description = description;
    this.valuelist=null;
    this.descrlist=null;
    }

  /**
  * Constructor
  * @param value the String containing the value in the cellfield directly
  * @param sPattern String containing the RefPattern uncompiled
  * @param description String containing a description of the cellfield directly
  * @param valuelist ArrayList containing the selectable value in a combobox
  * @param descrlist ArrayList containing descriptions in a combobox
  */
  public GenericCheckField(String value, String sPattern, String description, ArrayList valuelist, ArrayList descrlist) {
    this.value = value;
    this.rePattern = Pattern.compile(sPattern);
    this.description = description;
    this.valuelist=null;
    this.descrlist=null;
    this.valuelist = valuelist;
    this.descrlist = descrlist;
    }

  /**
  * Constructor
  */
  public GenericCheckField() {
    // Starts with an empty value and no pattern, so check() returns true.
    value = "";
    rePattern = null;
    description = "";
    this.valuelist=null;
    this.descrlist = null;
    }

  /**
  * Checking of the value to a pattern at any time
  * @return return true if value fits the pattern, else false
  */
  boolean check() {
    // matches() requires the whole value to fit, not just a part of it: with ".+" the value ""
    // fails and "KWP2000" passes, and with "[0-9]" the value "12" fails.
    if (rePattern!=null) {
      Matcher m = rePattern.matcher(value);
      return (m.matches());
      }
    return(true);
    }

  /**
  * Representation of this class as a String
  * @return String the String with the value of this instance
  */
  public String toString() { return value.toString(); }

  /**
  * Local function to set the value
  * @param daten String to set
  */
  public void setValue(String daten) { value=daten; }

  /**
  * Local function to get the value
  * @return String value to return
  */
  public String getValue() { return (value); }

  /**
  * Local function to set the description
  * @param daten String to set
  */
  public void setDescription(String daten) { description=daten; }

  /**
  * Local function to get the description
  * @return String value to return
  */
  public String getDescription() { return (description); }

  /**
  * Local function to set the pattern
  * @param sPattern String to set, an empty String removes the pattern
  */
  public void setsPattern(String sPattern) {
    // A null argument throws NullPointerException here, because equals is called on it.
    if (sPattern.equals("")) rePattern=null;
    else rePattern=Pattern.compile(sPattern);
  }

  /**
  * Local function to get the value list
  * @return ArrayList with using in combobox values
  */
  public ArrayList getValueList() { return valuelist; }

  /**
  * Local function to set up the value list
  * @param valuelist ArrayList with using in combobox values to set
  */
  public void setValueList(ArrayList valuelist) { this.valuelist = valuelist; }

  /**
  * Local function to get the description list
  * @return ArrayList with using in combobox descriptions
  */
  public ArrayList getDescriptionList() { return descrlist; }

  /**
  * Local function to set up the description list
  * @param descrlist ArrayList with using in combobox descriptions to set
  */
  public void setDescriptionList(ArrayList descrlist) { this.descrlist = descrlist; }

  /**
  * Local function to get the value index in the value list if available
  * @return int index of the value (-1 if not in the list)
  */
  public int getIndexOfValue() {
    // Linear search that returns the first equal entry, compared case-sensitively with equals.
    // With the list BMW-fast, KWP2000, Standard, DS2, the value "Standard" gives 2 and "ds2" gives
    // -1. Each entry is cast to String, so other element types throw ClassCastException and a null
    // entry throws NullPointerException.
    if (valuelist==null) return(-1);

    int    index=0;
    String sComp="";
    boolean bFound=false;

    while ((!bFound)&&(index<valuelist.size())) {
      sComp=(String)valuelist.get(index);
      if (sComp.equals(value)) bFound=true;
      else index++;
      }
    if (bFound) return(index);
    return(-1);
  }

  /**
   * Clone
   */
  public Object clone()
  {
      // Uses the constructor that takes a compiled Pattern, so nothing is recompiled and the lists
      // are shared, not copied.
      return new GenericCheckField(value,rePattern, description, valuelist, descrlist);
  }
}
