/*
 * Binds an "addition" XML element made of a name, a type and a value, so it can be read from XML,
 * checked and written back. Reading starts from a stream or a scanner: a Dispatcher built by
 * newDispatcher maps element names to classes and creates the Addition, whose unmarshal then reads
 * its children in document order. marshal writes the same three children in the same order (name,
 * type, value), so output can be read back. validateThis requires all three fields to be present,
 * while validate passes the two child objects on to the given Validator. The static Class fields
 * are a lazily filled cache that unmarshal and newDispatcher share.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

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

public class Addition 
  extends MarshallableObject 
  implements Element
{


  /**
   * The three child parts of the element. Only _Type is a plain String; _Name and _Value are
   * element objects that marshal and unmarshal themselves through the Marshaller and Unmarshaller.
   */
  private Name _Name;
  private String _Type;
  private Value _Value;

  /**
   * Cache of loaded classes, one per element name registered in newDispatcher. Each field stays
   * null until its first use; after that, the class loaded by loadClass is reused on every later
   * call.
   */
  static Class additionClass;
  static Class additionsClass;
  static Class authorClass;
  static Class authorsClass;
  static Class checktypeClass;
  static Class checktypesClass;
  static Class companyClass;
  static Class constantClass;
  static Class constantsClass;
  static Class departmentClass;
  static Class entryClass;
  static Class globalConstantsClass;
  static Class includesClass;
  static Class jobClass;
  static Class jobHeaderClass;
  static Class jobNamesClass;
  static Class jobParameterClass;
  static Class jobsClass;
  static Class lhHeaderClass;
  static Class lhHistoryClass;
  static Class lhReferenceClass;
  static Class nameClass;
  static Class originClass;
  static Class revisionClass;
  static Class sgbdClass;
  static Class sgbdHeadClass;
  static Class sgbdHistoryClass;
  static Class sgbdParametersClass;
  static Class standardIncludesClass;
  static Class standardJobIncludeClass;
  static Class standardJobIncludesClass;
  static Class standardTableIncludeClass;
  static Class standardTableIncludesClass;
  static Class tableClass;
  static Class tablesClass;
  static Class telegramClass;
  static Class telegramsClass;
  static Class thClass;
  static Class trClass;
  static Class userConstantsClass;
  static Class userIncludesClass;
  static Class userJobIncludeClass;
  static Class userJobIncludesClass;
  static Class userTableIncludeClass;
  static Class userTableIncludesClass;
  static Class usesClass;
  static Class validEntriesClass;
  static Class valueClass;

  /**
   * Gets the value of field 'name'
   * 
   * @return the value of field 'name'.
   */
  public Name getName()
  {
    return _Name;
  }

  /**
   * Sets the value of field 'name'
   * 
   * @param _Name the value of field 'name'.
   */
  public void setName(Name _Name)
  {
    // The value is stored even when it is null. Only a null argument calls the inherited
    // invalidate(), and validateThis will later report "name" as missing content.
    this._Name = _Name;
    if (this._Name == null) invalidate();
  }

  /**
   * Gets the value of field 'type'
   * 
   * @return the value of field 'type'.
   */
  public String getType()
  {
    return _Type;
  }

  /**
   * Sets the value of field 'type'
   * 
   * @param _Type the value of field 'type'.
   */
  public void setType(String _Type)
  {
    // As with setName, a null argument is stored and calls invalidate(); an empty string counts as
    // present and passes validateThis.
    this._Type = _Type;
    if (this._Type == null) invalidate();
  }

  /**
   * Gets the value of field 'value'
   * 
   * @return the value of field 'value'.
   */
  public Value getValue()
  {
    return _Value;
  }

  /**
   * Sets the value of field 'value'
   * 
   * @param _Value the value of field 'value'.
   */
  public void setValue(Value _Value)
  {
    // A null argument is stored and calls invalidate(); validateThis then throws
    // MissingContentException("value").
    this._Value = _Value;
    if (this._Value == null) invalidate();
  }

  /**
   * Validates the content model of datatype
   */
  public void validateThis()
    throws LocalValidationException
  {
    // Fields are checked in order name, type, value, and only the first missing one is reported.
    // For example, with name and value both null, the exception names "name".
    if (_Name == null)
      throw new MissingContentException("name");
    if (_Type == null)
      throw new MissingContentException("type");
    if (_Value == null)
      throw new MissingContentException("value");
  }

  public void validate(Validator v)
    throws StructureValidationException
  {
    // Only the two element children are handed to the Validator; _Type is a String and has no
    // structure to check. Missing fields are left to validateThis.
    v.validate(_Name);
    v.validate(_Value);
  }

  public void marshal(Marshaller m)
    throws IOException
  {
    // The writing order here must match the reading order in unmarshal: name, then a "type" leaf,
    // then value.
    XMLWriter w = m.writer();

    w.start("addition");
    m.marshal(_Name);
    // _Type is written as the text of a "type" leaf element. The name and value children write
    // their own tags through m.marshal.
    w.leaf("type", _Type.toString());
    m.marshal(_Value);
    w.end("addition");
  }

  public void unmarshal(Unmarshaller u)
    throws UnmarshalException
  {
    // The Unmarshaller supplies the scanner positioned on the input. The result of u.validator()
    // is not used here.
    XMLScanner xs = u.scanner();
    u.validator();
    String s;

    xs.takeStart("addition");

    // The "addition" element takes no attributes. Any attribute present goes to the else branch,
    // which consumes its name and throws InvalidAttributeException with that name.
    if (!xs.atAttribute()) {
      // The Unmarshaller creates the next child element through its dispatcher. The cast expects
      // that child to be a Name.
      _Name = (Name)u.unmarshal();

      // The "type" element is optional when reading. If it is absent, _Type keeps whatever value
      // it had before this call, which is null on a fresh object.
      if (xs.atStart("type")) {
        xs.takeStart("type");
        // An empty element such as <type></type> has no character data, so _Type becomes "" rather
        // than null.
        if (xs.atChars(0))
          s = xs.takeChars(0);
        else
          s = "";
        try {
          _Type = String.valueOf(s);
        }
        catch (Exception e) {
          throw new ConversionException("type", e);
        }
        xs.takeEnd("type");
      }

      // The child after the optional type must unmarshal to a Value, or the cast fails.
      _Value = (Value)u.unmarshal();

      // The closing tag must come directly after the value child, so any extra content inside
      // "addition" makes takeEnd fail.
      xs.takeEnd("addition");
      return;
    }
    else {

      String an = xs.takeAttributeName();
      throw new InvalidAttributeException(an);
    }
  }

  /**
   * Reads the object from the Java input stream.
   * 
   * @param in Java input stream to read from.
   * @throws UnmarshalException when the object cannot be unmarshaled from the
   *                            given Java stream.
   */
  public static Addition unmarshal(InputStream in)
    throws UnmarshalException
  {
    // Convenience entry point. It opens a scanner on the stream and continues through the scanner
    // overload, which builds a fresh dispatcher.
    return unmarshal(XMLScanner.open(in));
  }

  public static Addition unmarshal(XMLScanner xs)
    throws UnmarshalException
  {
    // Each call builds and fills a new Dispatcher with all element names, so callers that parse
    // many documents can reuse one dispatcher through the two-argument overload.
    return unmarshal(xs, newDispatcher());
  }

  public static Addition unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
  {
    // The dispatcher is asked for an Addition specifically. The Addition class is loaded at most
    // once and then stored in additionClass.
    return (Addition)d.unmarshal(xs, additionClass == null ? additionClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Addition") : additionClass);
  }

  public boolean equals(Object ob)
  {
    // Fields are compared with null-safe checks: both null counts as equal, and exactly one null
    // counts as unequal. Two objects with all three fields null are therefore equal.
    if (this == ob)
      return true;
    if (!(ob instanceof Addition))
      return false;

    Addition tob = (Addition)ob;

    if (_Name != null) {
      if (tob._Name == null)
        return false;
      if (!_Name.equals(tob._Name))
        return false;
    }
    else if (tob._Name != null) return false;

    if (_Type != null) {
      if (tob._Type == null)
        return false;
      if (!_Type.equals(tob._Type))
        return false;
    }
    else if (tob._Type != null) return false;

    if (_Value != null) {
      if (tob._Value == null)
        return false;
      if (!_Value.equals(tob._Value))
        return false;
    }
    else if (tob._Value != null) return false;

    return true;
  }

  public int hashCode()
  {
    int h = 0;

    // The hash folds the three field hashes with multiplier 127, and null counts as 0, matching
    // equals. For example, hashes 1, 2 and 3 give 127*(127*1+2)+3 = 16129+254+3 = 16386. Larger
    // values wrap around under int overflow.
    h = 127 * h + (_Name != null ? _Name.hashCode() : 0);
    h = 127 * h + (_Type != null ? _Type.hashCode() : 0);
    h = 127 * h + (_Value != null ? _Value.hashCode() : 0);

    return h;
  }

  public String toString()
  {
    // Null fields are left out instead of printed. For example, with type null the result is
    // "<<addition name=... value=...>>".
    StringBuffer sb = new StringBuffer("<<addition");

    if (_Name != null) {
      sb.append(" name=");
      sb.append(_Name.toString());
    }

    if (_Type != null) {
      sb.append(" type=");
      sb.append(_Type.toString());
    }

    if (_Value != null) {
      sb.append(" value=");
      sb.append(_Value.toString());
    }

    sb.append(">>");
    return sb.toString();
  }

  /**
   * Registers every element name of the package against its class, so nested children of any kind
   * can be created during unmarshalling. The name map is frozen once all 48 entries are in place,
   * and the dispatcher is returned only after that.
   */
  public static Dispatcher newDispatcher()
  {
    Dispatcher d = new Dispatcher();
    d.register("addition", additionClass == null ? additionClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Addition") : additionClass);
    d.register("additions", additionsClass == null ? additionsClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Additions") : additionsClass);
    d.register("author", authorClass == null ? authorClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Author") : authorClass);
    d.register("authors", authorsClass == null ? authorsClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Authors") : authorsClass);
    d.register("checktype", checktypeClass == null ? checktypeClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Checktype") : checktypeClass);
    d.register("checktypes", checktypesClass == null ? checktypesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Checktypes") : checktypesClass);
    d.register("company", companyClass == null ? companyClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Company") : companyClass);
    d.register("constant", constantClass == null ? constantClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Constant") : constantClass);
    d.register("constants", constantsClass == null ? constantsClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Constants") : constantsClass);
    d.register("department", departmentClass == null ? departmentClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Department") : departmentClass);
    d.register("entry", entryClass == null ? entryClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Entry") : entryClass);
    d.register("global-constants", globalConstantsClass == null ? globalConstantsClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.GlobalConstants") : globalConstantsClass);
    d.register("includes", includesClass == null ? includesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Includes") : includesClass);
    d.register("job", jobClass == null ? jobClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Job") : jobClass);
    d.register("job-header", jobHeaderClass == null ? jobHeaderClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.JobHeader") : jobHeaderClass);
    d.register("job-names", jobNamesClass == null ? jobNamesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.JobNames") : jobNamesClass);
    d.register("job-parameter", jobParameterClass == null ? jobParameterClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.JobParameter") : jobParameterClass);
    d.register("jobs", jobsClass == null ? jobsClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Jobs") : jobsClass);
    d.register("lh-header", lhHeaderClass == null ? lhHeaderClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.LhHeader") : lhHeaderClass);
    d.register("lh-history", lhHistoryClass == null ? lhHistoryClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.LhHistory") : lhHistoryClass);
    d.register("lh-reference", lhReferenceClass == null ? lhReferenceClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.LhReference") : lhReferenceClass);
    d.register("name", nameClass == null ? nameClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Name") : nameClass);
    d.register("origin", originClass == null ? originClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Origin") : originClass);
    d.register("revision", revisionClass == null ? revisionClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Revision") : revisionClass);
    d.register("sgbd", sgbdClass == null ? sgbdClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Sgbd") : sgbdClass);
    d.register("sgbd-head", sgbdHeadClass == null ? sgbdHeadClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.SgbdHead") : sgbdHeadClass);
    d.register("sgbd-history", sgbdHistoryClass == null ? sgbdHistoryClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.SgbdHistory") : sgbdHistoryClass);
    d.register("sgbd-parameters", sgbdParametersClass == null ? sgbdParametersClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.SgbdParameters") : sgbdParametersClass);
    d.register("standard-includes", standardIncludesClass == null ? standardIncludesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.StandardIncludes") : standardIncludesClass);
    d.register("standard-job-include", standardJobIncludeClass == null ? standardJobIncludeClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude") : standardJobIncludeClass);
    d.register("standard-job-includes", standardJobIncludesClass == null ? standardJobIncludesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.StandardJobIncludes") : standardJobIncludesClass);
    d.register("standard-table-include", standardTableIncludeClass == null ? standardTableIncludeClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.StandardTableInclude") : standardTableIncludeClass);
    d.register("standard-table-includes", standardTableIncludesClass == null ? standardTableIncludesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.StandardTableIncludes") : standardTableIncludesClass);
    d.register("table", tableClass == null ? tableClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Table") : tableClass);
    d.register("tables", tablesClass == null ? tablesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Tables") : tablesClass);
    d.register("telegram", telegramClass == null ? telegramClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Telegram") : telegramClass);
    d.register("telegrams", telegramsClass == null ? telegramsClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Telegrams") : telegramsClass);
    d.register("th", thClass == null ? thClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Th") : thClass);
    d.register("tr", trClass == null ? trClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Tr") : trClass);
    d.register("user-constants", userConstantsClass == null ? userConstantsClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.UserConstants") : userConstantsClass);
    d.register("user-includes", userIncludesClass == null ? userIncludesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.UserIncludes") : userIncludesClass);
    d.register("user-job-include", userJobIncludeClass == null ? userJobIncludeClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude") : userJobIncludeClass);
    d.register("user-job-includes", userJobIncludesClass == null ? userJobIncludesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.UserJobIncludes") : userJobIncludesClass);
    d.register("user-table-include", userTableIncludeClass == null ? userTableIncludeClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.UserTableInclude") : userTableIncludeClass);
    d.register("user-table-includes", userTableIncludesClass == null ? userTableIncludesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.UserTableIncludes") : userTableIncludesClass);
    d.register("uses", usesClass == null ? usesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Uses") : usesClass);
    d.register("valid-entries", validEntriesClass == null ? validEntriesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.ValidEntries") : validEntriesClass);
    d.register("value", valueClass == null ? valueClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Value") : valueClass);
    // Freezing comes last because every registration must happen before the map is fixed.
    d.freezeElementNameMap();

    return d;
  }

  /**
   * Loads a class by its fully qualified name. A missing class is rethrown as
   * NoClassDefFoundError, an unchecked Error, so callers such as newDispatcher need no throws
   * clause.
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
