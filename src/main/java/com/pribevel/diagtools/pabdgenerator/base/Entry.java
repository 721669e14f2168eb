/*
 * Binds an "entry" XML element made of a value child and an optional description leaf, as held by a
 * textfield and by the validentries list. unmarshal reads value, then description if present ("" if
 * not); marshal writes them in the same order and leaves description out when it is null.
 * validateThis requires the value, while validate hands the value child on to the given Validator.
 */
package com.pribevel.diagtools.pabdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Entry
  extends MarshallableObject
  implements Element
{

  /**
   * Required: validateThis throws while this is null, and marshal writes it through the Marshaller
   * as its own element.
   */
  private Value _Value;
  /**
   * Optional in the XML. After unmarshal it is never null, but setDescription(null) can clear it,
   * and marshal then leaves the leaf out.
   */
  private String _Description;

  static Class entryClass;

  public Value getValue()
  {
    return _Value;
  }

  public void setValue(Value _Value)
  {
    this._Value = _Value;
    if (this._Value == null) invalidate();
  }

  public String getDescription()
  {
    return _Description;
  }

  public void setDescription(String _Description)
  {
    this._Description = _Description;
    // Clearing the description invalidates the object, although validateThis does not require a
    // description.
    if (this._Description == null) invalidate();
  }

  public void validateThis()
    throws LocalValidationException
  {
    if (_Value == null)
      throw new MissingContentException("value");
  }

  public void validate(Validator v)
    throws StructureValidationException
  {
    // Only the value goes to the Validator; the description is a String, not a bound element.
    v.validate(_Value);
  }

  public void marshal(Marshaller m)
    throws IOException
  {
    XMLWriter w = m.writer();

    w.start("entry");
    m.marshal(_Value);
    // Only null is skipped, so an empty description is still written as a description leaf.
    if (_Description != null)
      w.leaf("description", _Description.toString());
    w.end("entry");
  }

  public void unmarshal(Unmarshaller u)
    throws UnmarshalException
  {
    XMLScanner xs = u.scanner();
    u.validator();
    String s;

    xs.takeStart("entry");

    if (!xs.atAttribute()) {
      // Reads the next child through the dispatcher. Whatever its tag, it must be a Value, or the
      // cast throws ClassCastException.
      _Value = (Value)u.unmarshal();

      // The description element is optional, so the scanner is checked before taking it; an
      // element with no text yields an empty string.
      if (xs.atStart("description")) {
        xs.takeStart("description");
        if (xs.atChars(0))
          s = xs.takeChars(0);
        else
          s = "";
        try {
          _Description = String.valueOf(s);
        }
        catch (Exception e) {
          throw new ConversionException("description", e);
        }
        xs.takeEnd("description");
      }
      else
        // An entry without description reads as "", since the generators call
        // getDescription().length() without a null check.
        _Description = "";

      // The closing entry tag must come next, after the value and the optional description.
      xs.takeEnd("entry");
      return;
    }
    else {

      String an = xs.takeAttributeName();
      throw new InvalidAttributeException(an);
    }
  }

  /**
   * Opens a scanner on the stream and unmarshals with a new dispatcher from newDispatcher.
   */
  public static Entry unmarshal(InputStream in)
    throws UnmarshalException
  {
    return unmarshal(XMLScanner.open(in));
  }

  public static Entry unmarshal(XMLScanner xs)
    throws UnmarshalException
  {
    return unmarshal(xs, newDispatcher());
  }

  public static Entry unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
  {
    // The Class object is looked up once and kept in entryClass for later calls.
    return (Entry)d.unmarshal(xs, entryClass == null ? entryClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Entry") : entryClass);
  }

  /**
   * Compares the value, then the description, treating two nulls as equal. An entry read without a
   * description holds "" and so differs from one whose description is null.
   */
  public boolean equals(Object ob)
  {
    if (this == ob)
      return true;
    if (!(ob instanceof Entry))
      return false;

    Entry tob = (Entry)ob;

    if (_Value != null) {
      if (tob._Value == null)
        return false;
      if (!_Value.equals(tob._Value))
        return false;
    }
    else if (tob._Value != null) return false;

    if (_Description != null) {
      if (tob._Description == null)
        return false;
      if (!_Description.equals(tob._Description))
        return false;
    }
    else if (tob._Description != null) return false;

    return true;
  }

  public int hashCode()
  {
    int h = 0;

    // Worked example: a null value and description "" give 127 * 0 + 0 = 0, since "".hashCode() is
    // 0.
    h = 127 * h + (_Value != null ? _Value.hashCode() : 0);
    h = 127 * h + (_Description != null ? _Description.hashCode() : 0);

    return h;
  }

  /**
   * Null fields are left out; for example, no value and description "x" give <<entry
   * description=x>>.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer("<<entry");

    if (_Value != null) {
      sb.append(" value=");
      sb.append(_Value.toString());
    }

    if (_Description != null) {
      sb.append(" description=");
      sb.append(_Description.toString());
    }

    sb.append(">>");
    return sb.toString();
  }

  public static Dispatcher newDispatcher()
  {
    return Author.newDispatcher();
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so callers need
   * not catch it.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnf) {
      throw new NoClassDefFoundError(cnf.getMessage());
    }
  }

}
