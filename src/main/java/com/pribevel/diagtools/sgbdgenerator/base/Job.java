/*
 * Binds the <job> XML element: a required cat attribute, then the children name, lh-history, any
 * number of comment strings, job-header, telegrams and a code text leaf, in that fixed order.
 * marshal writes them in this order and unmarshal reads them in the same order, so the two must
 * change together. Element children go through the Marshaller and Unmarshaller, while comment and
 * code are handled inline as plain text. validateThis checks that every required value is present.
 * validate passes only the element-typed children to the Validator.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * The &lt;job&gt; tag shall contains the definition of a basic diagnostic job. 
 * 
 * <p>XML Schema types represented:</p>
 * <ul>
 *   <li>&lt;em&gt;unnamed&lt;/em&gt;</li>
 *   <li>{@link #getCat cat} : {@link String} &lt:= xs:anySimpleType&gt;</li>*   
 *   <li>{@link #getName name} : {@link Name} &lt:= name&gt;</li>  
 * </ul>
 * 
 **/
public class Job extends MarshallableObject implements Element
{
	/**
	 * Holds the cat attribute text exactly as read, without conversion.
	 */
	private String _Cat;
	private Name _Name;
	private LhHistory _LhHistory;
	/**
	 * Rejects any non-String entry through its predicate; createInvalidating binds the list to
	 * this object, so edits made through getComment go through that list.
	 */
	private List _Comment = PredicatedLists.createInvalidating( this, new CommentPredicate(), new ArrayList() );
	/**
	 * Separate predicate instance used when emptyComment and unmarshal build replacement lists; it
	 * applies the same String check as the one above.
	 */
	private PredicatedLists.Predicate pred_Comment = new CommentPredicate();
	private JobHeader _JobHeader;
	private Telegrams _Telegrams;
	private String _Code;

           /**
         *  Returns &lt;cat&gt; of &lt;job&gt;.
         *      
                   * @return the value of &lt;cat&gt; as {@link java.lang.String} 
         **/
	public String getCat() { return _Cat; }

           /**
         *  Sets &lt;cat&gt; of &lt;job&gt;.
         *  A null value invalidates this object.
                   * @param _Cat allowed as {@link java.lang.String} 
         **/
	public void setCat( String _Cat ) { this._Cat = _Cat;
	  if( _Cat == null ) invalidate();}

           /**
         *  Returns &lt;name&gt; of &lt;job&gt;.
         *      
                   * @return the value of &lt;name&gt; as {@link Name} 
         **/
	public Name getName() { return _Name; }

           /**
         *  Sets &lt;name&gt; of &lt;job&gt;.
         *  A null value invalidates this object.
                   * @param _Name allowed as {@link Name} 
         **/
	public void setName( Name _Name ) { this._Name = _Name;
	  if( _Name == null ) invalidate();}

           /**
         *  Returns &lt;lh-history&gt; of &lt;job&gt;.
         *      
                   * @return the value of &lt;lh-history&gt; as {@link LhHistory} 
         **/
	public LhHistory getLhHistory() { return _LhHistory; }

           /**
         *  Sets &lt;lh-history&gt; of &lt;job&gt;.
         *  A null value invalidates this object.
                   * @param _LhHistory allowed as {@link LhHistory} 
         **/
	public void setLhHistory( LhHistory _LhHistory ) { this._LhHistory = _LhHistory;
	  if( _LhHistory == null ) invalidate();}

           /**
         *  Returns &lt;comment&gt; of &lt;job&gt;.
         *      
                   * @return the value of &lt;comment&gt; as {@link List} of {@link java.lang.String}
         **/
	public List getComment() { return _Comment; }


           /**
         *  Deletes (nulls) &lt;comment&gt; of &lt;job&gt;.
         *      
                   * (comment is defined by 0 to unbounded occurrences of the value)
         **/
	public void deleteComment(){ _Comment = null;
	  // The field becomes null, not an empty list, which equals, hashCode and toString treat as a
	  // different state from emptyComment.
	  invalidate();}

           /**
             * Empties &lt;comment&gt; of &lt;job&gt;.
             * (comment is defined by 0 to unbounded occurrences of the value)
             **/
public void emptyComment(){_Comment=PredicatedLists.createInvalidating( this, pred_Comment, new java.util.ArrayList() );}

           /**
         *  Returns &lt;job-header&gt; of &lt;job&gt;.
         *      
                   * @return the value of &lt;job-header&gt; as {@link JobHeader} 
         **/
	public JobHeader getJobHeader() { return _JobHeader; }

           /**
         *  Sets &lt;job-header&gt; of &lt;job&gt;.
         *  A null value invalidates this object.
                   * @param _JobHeader allowed as {@link JobHeader} 
         **/
	public void setJobHeader( JobHeader _JobHeader ) { this._JobHeader = _JobHeader;
	  if( _JobHeader == null ) invalidate();}

           /**
         *  Returns &lt;telegrams&gt; of &lt;job&gt;.
         *      
                   * @return the value of &lt;telegrams&gt; as {@link Telegrams} 
         **/
	public Telegrams getTelegrams() { return _Telegrams; }

           /**
         *  Sets &lt;telegrams&gt; of &lt;job&gt;.
         *  A null value invalidates this object.
                   * @param _Telegrams allowed as {@link Telegrams} 
         **/
	public void setTelegrams( Telegrams _Telegrams ) { this._Telegrams = _Telegrams;
	  if( _Telegrams == null ) invalidate();}

           /**
         *  Returns &lt;code&gt; of &lt;job&gt;.
         *      
                   * @return the value of &lt;code&gt; as {@link java.lang.String} 
         **/
	public String getCode() { return _Code; }

           /**
         *  Sets &lt;code&gt; of &lt;job&gt;.
         *  A null value invalidates this object.
                   * @param _Code allowed as {@link java.lang.String} 
         **/
	public void setCode( String _Code ) { this._Code = _Code;
	  if( _Code == null ) invalidate();}

           /**
         *  Validates the properties of Job&lt;job&gt;
         *      This performs validation with respect to content, attributes, etc.
         * @see {@link #validate(Validator)} for validating all sub-elements
         * @throws LocalValidationException if a required attribute or sub-element is missing
         **/
	public void validateThis() throws LocalValidationException
	  {
	    // The attribute is checked first, so a job missing everything reports cat before any
	    // missing child.
	    if( _Cat == null) 
	      throw new MissingAttributeException("cat");
	    if( _Name == null) 
	      throw new MissingContentException("name");
	    if( _LhHistory == null) 
	      throw new MissingContentException("lh-history");
	    if( _JobHeader == null) 
	      throw new MissingContentException("job-header");
	    if( _Telegrams == null) 
	      throw new MissingContentException("telegrams");
	    if( _Code == null) 
	      throw new MissingContentException("code");
	  }
	
           /**
         *  Validates the Job sub-component objects
         * @see #validateThis()
         * @throws StructureValidationException if a sub-element is not valid
         **/
	public void validate(Validator v) throws StructureValidationException
	{
	  
	  // cat, comment and code are plain strings with nothing for the Validator to descend into, so
	  // only the four element children are passed.
	  v.validate(_Name);
	  v.validate(_LhHistory);
	  v.validate(_JobHeader);
	  v.validate(_Telegrams);
	  
	}

           /**
         *  Marshals Job as XML through the given Marshaller
         * @throws java.io.IOException if an error occurs writing the XML packet of data
         **/
	public void marshal(Marshaller m) throws IOException
	{
	  	XMLWriter w = m.writer();
	
	w.start("job");
	  
	// The attribute is written right after w.start, before any child, because it belongs in the
	// start tag; _Cat must be non-null here or toString throws NullPointerException.
	w.attribute("cat",_Cat.toString());
	
	    m.marshal( _Name );
	    m.marshal( _LhHistory );
// Each string becomes its own <comment> leaf between lh-history and job-header; an empty list
// writes none, and the list itself must be non-null here.
if(_Comment.size()>0)		for(Iterator i = _Comment.iterator(); i.hasNext(); )	      w.leaf("comment",((String)i.next()).toString() );
	    m.marshal( _JobHeader );
	    m.marshal( _Telegrams );
// code is written as a text leaf rather than a marshalled object, and must be non-null when
// marshal runs.
w.leaf("code",_Code.toString());

	w.end("job");
	
	}

           /**
         *  UnMarshals Job from the scanner of the given Unmarshaller
         * 
         * @see {@link #marshal(Marshaller)}
         * @throws UnmarshalException if the input is not a valid &lt;job&gt; element
         **/
	
	  public void unmarshal(Unmarshaller u) throws UnmarshalException
	{
	  XMLScanner xs = u.scanner();
	  u.validator();	
	  
	xs.takeStart("job");
	  
	// Attributes are read in a loop: cat is accepted once, a second cat throws
	// DuplicateAttributeException, and any other name throws InvalidAttributeException.
	while( xs.atAttribute( ) )
	{
	  String an = xs.takeAttributeName();
	if( an.equals("cat") )
	{
	if( _Cat != null)
	  throw new DuplicateAttributeException( an );
	  _Cat = xs.takeAttributeValue();
	}
	  else
	  throw new InvalidAttributeException( an );
	}

	    _Name = (Name)u.unmarshal();
	    _LhHistory = (LhHistory)u.unmarshal();
// Comments are collected in a plain list and wrapped with the predicate only after the loop ends.
List l = new ArrayList();
// Reads consecutive <comment> elements until some other start tag or an end tag appears; zero
// comments yields an empty list.
while( xs.atStart() && xs.atStart("comment") )
{
xs.takeStart("comment");
// An empty element such as <comment/> yields the empty string, not null, because uc starts as ""
// and is replaced only when character data is present.
String uc = ""; if(xs.atChars(0)) { uc = xs.takeChars(0); }
// Any failure in this conversion step is reported as a ConversionException that names the comment
// element.
try{  uc = String.valueOf(uc); }
catch(Exception x) { throw new ConversionException("comment",x); }
l.add(uc);
xs.takeEnd("comment");
}
// Replaces whatever comment list was there before, so unmarshalling into a reused object does not
// append.
_Comment = PredicatedLists.createInvalidating( this, pred_Comment, l );
	    _JobHeader = (JobHeader)u.unmarshal();
	    _Telegrams = (Telegrams)u.unmarshal();
// code is read only when present; without it _Code keeps its earlier value, which is null on a new
// object, so validateThis then throws for code.
if(xs.atStart("code"))
{
xs.takeStart("code");
String uc = ""; if(xs.atChars(0)) { uc = xs.takeChars(0); }
try{  uc = String.valueOf(uc); }
catch(Exception x) { throw new ConversionException("code",x); }
_Code = uc;
xs.takeEnd("code");
}

	xs.takeEnd("job");
	
	}
	  public static Job unmarshal(InputStream in)
	    throws UnmarshalException
	  {
	    return unmarshal( XMLScanner.open(in) );	
	  }
	
	  public static Job unmarshal(XMLScanner xs)
	    throws UnmarshalException
	  {
	    return unmarshal( xs, newDispatcher() );
	  }

	  public static Job unmarshal(XMLScanner xs, Dispatcher d)
	    throws UnmarshalException
	  {
	    // Same lazy Class lookup and caching as in the other element classes, here kept in
	    // jobClass.
	    return (Job)d.unmarshal( xs, jobClass==null?(jobClass=loadClass("com.pribevel.diagtools.sgbdgenerator.base.Job")):jobClass );
	  }
	
	  public boolean equals( Object ob )
	  {
	    if (this==ob)
	      return true;
	
	    if( !(ob instanceof Job ) )
	      return false;

	Job tob = (Job)ob;
	    // Every field is compared null-safely in declaration order, and the first mismatch returns
	    // false.
	    if( _Cat!=null)
	    {
	      if( tob._Cat == null)
		return false;
	      if(!_Cat.equals( tob._Cat ) )
		return false;
	    }
	    else if( tob._Cat != null)
	      return false;
	    if( _Name!=null)
	    {
	      if( tob._Name == null)
		return false;
	      if(!_Name.equals( tob._Name ) )
		return false;
	    }
	    else if( tob._Name != null)
	      return false;
	    if( _LhHistory!=null)
	    {
	      if( tob._LhHistory == null)
		return false;
	      if(!_LhHistory.equals( tob._LhHistory ) )
		return false;
	    }
	    else if( tob._LhHistory != null)
	      return false;
	    if( _Comment!=null)
	    {
	      if( tob._Comment == null)
		return false;
	      // Lists compare element by element in order, so the same comments in a different order
	      // make two jobs unequal.
	      if(!_Comment.equals( tob._Comment ) )
		return false;
	    }
	    else if( tob._Comment != null)
	      return false;
	    if( _JobHeader!=null)
	    {
	      if( tob._JobHeader == null)
		return false;
	      if(!_JobHeader.equals( tob._JobHeader ) )
		return false;
	    }
	    else if( tob._JobHeader != null)
	      return false;
	    if( _Telegrams!=null)
	    {
	      if( tob._Telegrams == null)
		return false;
	      if(!_Telegrams.equals( tob._Telegrams ) )
		return false;
	    }
	    else if( tob._Telegrams != null)
	      return false;
	    if( _Code!=null)
	    {
	      if( tob._Code == null)
		return false;
	      if(!_Code.equals( tob._Code ) )
		return false;
	    }
	    else if( tob._Code != null)
	      return false;
	  
	    return true;
	  }
	
	  public int hashCode()
	  {
	    int h = 0;
	    // Same 127 fold over seven fields in declaration order; int overflow wraps silently, and
	    // equal jobs still give equal hashes.
	    h = 127 * h + ((_Cat != null) ? _Cat.hashCode() : 0);
	    h = 127 * h + ((_Name != null) ? _Name.hashCode() : 0);
	    h = 127 * h + ((_LhHistory != null) ? _LhHistory.hashCode() : 0);
	    // By the List contract an empty comment list hashes to 1, while a deleted (null) list
	    // contributes 0.
	    h = 127 * h + ((_Comment != null) ? _Comment.hashCode() : 0);
	    h = 127 * h + ((_JobHeader != null) ? _JobHeader.hashCode() : 0);
	    h = 127 * h + ((_Telegrams != null) ? _Telegrams.hashCode() : 0);
	    h = 127 * h + ((_Code != null) ? _Code.hashCode() : 0);
	    return h;
	  }
	
	  public String toString()
	  {
	    // Fields print in declaration order and null ones are skipped, so a fresh job prints
	    // "<<job" followed by whatever the empty comment list prints, then ">>".
	    StringBuffer sb = new StringBuffer("<<job");
	if (_Cat != null)
	    {
	      sb.append(" cat=");
	      sb.append(_Cat.toString());
	    }
	if (_Name != null)
	    {
	      sb.append(" name=");
	      sb.append(_Name.toString());
	    }
	if (_LhHistory != null)
	    {
	      sb.append(" lh-history=");
	      sb.append(_LhHistory.toString());
	    }
	if (_Comment != null)
	    {
	      sb.append(" comment=");
	      sb.append(_Comment.toString());
	    }
	if (_JobHeader != null)
	    {
	      sb.append(" job-header=");
	      sb.append(_JobHeader.toString());
	    }
	if (_Telegrams != null)
	    {
	      sb.append(" telegrams=");
	      sb.append(_Telegrams.toString());
	    }
	if (_Code != null)
	    {
	      sb.append(" code=");
	      sb.append(_Code.toString());
	    }
	    sb.append(">>");
	    return sb.toString();
	  }
	
	  public static Dispatcher newDispatcher()
	  {
	    return Addition.newDispatcher();
	  }

	  static Class loadClass( String className )
	  {
	    try
	    { return Class.forName(className);	}
	    catch(ClassNotFoundException cnfe)
	    { throw new NoClassDefFoundError(cnfe.getMessage());}
	  }
	  
	  static private Class jobClass;
	/**
	 * Rejects any non-String added to the comment list with InvalidContentObjectException, passing
	 * String's Class as the expected type.
	 */
	private static class CommentPredicate implements PredicatedLists.Predicate
	{public void check(Object o){if(!(o instanceof String)){throw new InvalidContentObjectException( o, stringClass==null?(stringClass=loadClass( "java.lang.String" )):stringClass);}}	}
	/**
	 * Cache for the String Class object, filled on the first rejection by CommentPredicate.
	 */
	static private Class stringClass;
	}
