/*
 * XML binding for an author element that must hold a company, a department and a name, in that
 * order. Writing emits the start tag, the three children and the end tag; reading expects the same
 * sequence, refuses any attribute and casts each child to its field type. Local validation rejects
 * a missing child, and structural validation passes each child to the validator. The static
 * newDispatcher maps every element name of the schema to its binding class, loading each Class
 * once through loadClass and caching it in the shared static fields at the bottom.
 */
package com.pribevel.diagtools.pabdgenerator.base;

public class Author extends javax.xml.bind.MarshallableObject implements javax.xml.bind.Element{
  private Company _Company;
  public Company getCompany()  {
    return _Company;
  }

  /**
   * The inherited invalidate() is called only when the field is cleared to null; setting a
   * non-null value leaves it uncalled. The same rule holds for the other two setters.
   */
  public void setCompany(Company _Company)
  {
    this._Company = _Company;
    if (_Company == null)
      invalidate();
  }
  private Department _Department;
  public Department getDepartment()  {
    return _Department;
  }

  public void setDepartment(Department _Department)
  {
    this._Department = _Department;
    if (_Department == null)
      invalidate();
  }
  private Name _Name;
  public Name getName()  {
    return _Name;
  }

  public void setName(Name _Name)
  {
    this._Name = _Name;
    if (_Name == null)
      invalidate();
  }



/**
 * Checks the fields in document order, so when several are missing only the first, for example
 * "company", is reported.
 */
public void validateThis()
  throws javax.xml.bind.LocalValidationException
{
  if (_Company == null)
    throw new javax.xml.bind.MissingContentException("company");
  if (_Department == null)
    throw new javax.xml.bind.MissingContentException("department");
  if (_Name == null)
    throw new javax.xml.bind.MissingContentException("name");
}

public void validate(javax.xml.bind.Validator v)
  throws javax.xml.bind.StructureValidationException
{
  v.validate(_Company);
  v.validate(_Department);
  v.validate(_Name);
}

/**
 * The child order written here must match the order unmarshal reads them, or a written document
 * will not read back.
 */
public void marshal(javax.xml.bind.Marshaller m)
  throws java.io.IOException
{
  javax.xml.marshal.XMLWriter w = m.writer();
  w.start("author");
  m.marshal(_Company); // component
  m.marshal(_Department); // component
  m.marshal(_Name); // component
  w.end("author");
}

public void unmarshal(javax.xml.bind.Unmarshaller u)
  throws javax.xml.bind.UnmarshalException
{
  javax.xml.marshal.XMLScanner xs = u.scanner();
  u.validator();
  // The first attribute found aborts reading with its name in the exception; an author element
  // takes no attributes.
  xs.takeStart("author");
  if (xs.atAttribute()) {
    String an = xs.takeAttributeName();
    throw new javax.xml.bind.InvalidAttributeException(an);
  }

  // compute Company
  _Company = (Company)u.unmarshal();
  // compute Department
  _Department = (Department)u.unmarshal();
  // compute Name
  _Name = (Name)u.unmarshal();
  xs.takeEnd("author");

}

/**
 * Convenience chain: the stream is opened as a scanner, which is read with a fresh default
 * dispatcher, and the result is cast to Author.
 */
public static Author unmarshal(java.io.InputStream in)
  throws javax.xml.bind.UnmarshalException
{
  return unmarshal(javax.xml.marshal.XMLScanner.open(in));
}

public static Author unmarshal(javax.xml.marshal.XMLScanner xs)
  throws javax.xml.bind.UnmarshalException
{
  return unmarshal(xs,newDispatcher());
}

public static Author unmarshal(javax.xml.marshal.XMLScanner xs, javax.xml.bind.Dispatcher d)
  throws javax.xml.bind.UnmarshalException
{
  // authorClass is loaded on first use and reused afterwards; a null field means the class has not
  // been loaded yet.
  return(Author)d.unmarshal(xs,(authorClass==null)?(authorClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Author")):authorClass);
}

/**
 * Compares the three fields one by one, treating two nulls as equal and a null against a non-null
 * as different.
 */
public boolean equals(Object ob) {
  if(this==ob) return true;
  if(!(ob instanceof Author)) return false;
  Author tob = (Author)ob;
  if (this._Company != null) {
    if (tob._Company == null)
      return false;
    if (!this._Company.equals(tob._Company))
      return false;
  } else if(tob._Company != null)
    return false;
  if (this._Department != null) {
    if (tob._Department == null)
      return false;
    if (!this._Department.equals(tob._Department))
      return false;
  } else if(tob._Department != null)
    return false;
  if (this._Name != null) {
    if (tob._Name == null)
      return false;
    if (!this._Name.equals(tob._Name))
      return false;
  } else if(tob._Name != null)
    return false;
  return true;
}

/**
 * Combines the field hashes with multiplier 127 and uses 0 for null, matching equals; with only
 * company set and a hash of 1 the result is 1 * 127 * 127 = 16129, and with every field null it is
 * 0.
 */
public int hashCode() {
  int h = 0;
  h = (127*h) + ((_Company!=null)?_Company.hashCode():0);
  h = (127*h) + ((_Department!=null)?_Department.hashCode():0);
  h = (127*h) + ((_Name!=null)?_Name.hashCode():0);
  return h;
}

/**
 * Null fields are left out, so an author with only a name prints as "<<author name=...>>".
 */
public String toString() {
  StringBuffer sb = new StringBuffer("<<author");
  if (_Company != null) {
    sb.append(" company=");
    sb.append(_Company.toString());
  }
  if (_Department != null) {
    sb.append(" department=");
    sb.append(_Department.toString());
  }
  if (_Name != null) {
    sb.append(" name=");
    sb.append(_Name.toString());
  }
  sb.append(">>");
  return sb.toString();
}

/**
 * Every call builds a new dispatcher that registers all 19 element names of the schema, not just
 * author's children; freezeElementNameMap comes last, after every name has been registered.
 */
public static javax.xml.bind.Dispatcher newDispatcher() {
  javax.xml.bind.Dispatcher d = new javax.xml.bind.Dispatcher();
  d.register("author",(authorClass==null)?(authorClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Author")):authorClass);
  d.register("authors",(authorsClass==null)?(authorsClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Authors")):authorsClass);
  d.register("checktype",(checktypeClass==null)?(checktypeClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Checktype")):checktypeClass);
  d.register("checktypes",(checktypesClass==null)?(checktypesClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Checktypes")):checktypesClass);
  d.register("company",(companyClass==null)?(companyClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Company")):companyClass);
  d.register("department",(departmentClass==null)?(departmentClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Department")):departmentClass);
  d.register("entry",(entryClass==null)?(entryClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Entry")):entryClass);
  d.register("head",(headClass==null)?(headClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Head")):headClass);
  d.register("modulname",(modulnameClass==null)?(modulnameClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Modulname")):modulnameClass);
  d.register("name",(nameClass==null)?(nameClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Name")):nameClass);
  d.register("pabd",(pabdClass==null)?(pabdClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Pabd")):pabdClass);
  d.register("parameter",(parameterClass==null)?(parameterClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Parameter")):parameterClass);
  d.register("parameters",(parametersClass==null)?(parametersClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Parameters")):parametersClass);
  d.register("revision",(revisionClass==null)?(revisionClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Revision")):revisionClass);
  d.register("sgfamily",(sgfamilyClass==null)?(sgfamilyClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Sgfamily")):sgfamilyClass);
  d.register("textfield",(textfieldClass==null)?(textfieldClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Textfield")):textfieldClass);
  d.register("type",(typeClass==null)?(typeClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Type")):typeClass);
  d.register("validentries",(validentriesClass==null)?(validentriesClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Validentries")):validentriesClass);
  d.register("value",(valueClass==null)?(valueClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Value")):valueClass);
  d.freezeElementNameMap();
  return d;
}

/**
 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the class
 * lookups can sit inside expressions in methods that don't declare it.
 */
static Class loadClass(String className) {
  try {
    return Class.forName(className);
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

/**
 * Lazily filled Class cache shared by all binding lookups in this class; each field stays null
 * until its class is first needed.
 */
static Class authorClass, authorsClass, checktypeClass, checktypesClass, companyClass, departmentClass, entryClass, headClass, modulnameClass, nameClass, pabdClass, parameterClass, parametersClass, revisionClass, sgfamilyClass, textfieldClass, typeClass, validentriesClass, valueClass; // cache of Class objects
}
