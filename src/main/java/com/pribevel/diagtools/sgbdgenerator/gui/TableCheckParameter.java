/*
 * Cell value for checked tables: it holds the text shown in a JTable, an optional compiled regular
 * expression and a help text, and reports whether the text fits the expression.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TableCheckParameter
{
  /** aktueller Wert */
  String value;
  /** mögliche Eingabe */
  Pattern rePattern;
  /** Beschreibung des möglichen Wertes */
  String description;

  /**
   * 
   * @param value Vorbelegung
   * @param rePattern regulaerer Ausdruck
   * @param description Beschreibung des möglichen Wertes
   */
  public TableCheckParameter(String value, Pattern rePattern, String description)
  {
    this.value = value;
    this.rePattern = rePattern;
    this.description = description;
  }

  /**
   * 
   * @param value Vorbelegung
   * @param sPattern regulaerer Ausdruck als String
   * @param description Beschreibung des möglichen Wertes
   */
  public TableCheckParameter(String value, String sPattern, String description)
  {
    this.value = value;
    // An invalid expression makes Pattern.compile throw PatternSyntaxException here.
    this.rePattern = Pattern.compile(sPattern);
    this.description = description;
  }

  /**
   * Leerer TableCheckParameter
   */
  public TableCheckParameter()
  {
    value = "";
    rePattern = null;
    description = "";
  }

  /**
   * 
   * @return true, wenn Syntax stimmt.
   */
   boolean check()
  {
    // Without a pattern, every value passes.
    if (rePattern != null)
    {
      // matches needs the whole value to fit, so \S+ rejects "a b" even though "a" alone would
      // fit.
      Matcher m = rePattern.matcher(value);
      return m.matches();
    }
    else return true;
  }

  /**
   * Schneller Zugriff auf den Anzeigewert der Zelle.
   */
   public String toString()
  {
    // JTable shows cells through toString, so this is the text displayed in the cell.
    return value.toString();
  }

   public void setValue(String daten)
   {
     value = daten;
   }

   public String getValue()
   {
     return value;
   }

   public void setDescription(String daten)
   {
     description = daten;
   }

   public String getDescription()
   {
     return description;
   }
   
   /**
    * Erzeugt einen regulaeren Ausdruck aus einem String.
    * @param sPattern ( leerer String erzeugt null )
    */
   public void setsPattern(String sPattern)
   {
     // An empty string clears the pattern, so check then accepts anything; any other string is
     // compiled and may throw PatternSyntaxException.
     if (sPattern.equals(""))
       rePattern = null;
     else
      rePattern = Pattern.compile(sPattern);
   }
}
