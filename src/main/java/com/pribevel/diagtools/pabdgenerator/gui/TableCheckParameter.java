/*
 * Holds a cell value with an optional regular expression and a description. check tells whether
 * the value is acceptable, and toString makes the value appear as the cell's text.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TableCheckParameter
{
  String  value;
  // der hier angegebene Pattern wird zur Prüfung von value gegen den RegularExpressionPattern herangezogen!
  Pattern rePattern;

  String  description;

  // überladener Konstruktor
  public TableCheckParameter( String value, Pattern rePattern, String description )
  {
    this.value       = value;
    this.rePattern   = rePattern;
    this.description = description;
  }

  public TableCheckParameter( String value, String sPattern, String description )
  {
    this.value       = value;
    this.rePattern   = Pattern.compile( sPattern );
    this.description = description;
  }

  public TableCheckParameter()
  {
    this.value       = "";
    this.rePattern   = null;
    this.description = "";
  }

  // Prüfung des Werts gegen den Pattern; ohne Pattern gilt jeder Wert
  boolean check()
  {
    if ( rePattern != null )
    {
      // matches requires the whole value to fit, so the pattern [0-9]+ accepts "12" but rejects
      // "12a". A null value throws NullPointerException here.
      Matcher m = rePattern.matcher( value );
      return m.matches();
    }
    else
    {
      return true;
    }
  }

  /**
   * value must be non-null, or this throws.
   */
  public String toString()
  {
    return value.toString();
  }

  // Wert übernehmen
  public void setValue( String daten )
  {
    value = daten;
  }

  // Wert ausgeben
  public String getValue()
  {
    return value;
  }

  public void setDescription( String daten )
  {
    description = daten;
  }

  // Beschreibung ausgeben
  public String getDescription()
  {
    return description;
  }

  // RegularExpression initialisieren
  public void setsPattern(String sPattern)
  {
    // An empty string clears the pattern, after which check accepts every value. An invalid
    // expression makes Pattern.compile throw PatternSyntaxException and leaves the old pattern in
    // place.
    if( sPattern.equals( "" ))
    {
      rePattern = null;
    }
    else
    {
      rePattern = Pattern.compile( sPattern );
    }
  }

}
