/*
 * Binds the <includes> XML element to a Java object that holds exactly two children: a
 * StandardIncludes followed by a UserIncludes. Callers read one through the static unmarshal
 * methods, which hand a scanner to a dispatcher that builds the object and calls the instance
 * unmarshal. marshal writes the same two children in the same order, so marshal and unmarshal must
 * stay in step. validateThis checks that both children are present, and validate passes each child
 * to the Validator for its own checks.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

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

/**
 * An &lt;includes&gt; elements contains all the predefined Data includes
 * It contains all the standard includes and the specifc layer includes. 
 * 
 * <p>XML Schema types represented:</p>
 * <ul>
 *   <li>&lt;em&gt;unnamed&lt;/em&gt;</li>
 *   <li>{@link #getStandardIncludes standard-includes} : {@link StandardIncludes} &lt:= standard-includes&gt;</li>*   
 *   <li>{@link #getUserIncludes user-includes} : {@link UserIncludes} &lt:= user-includes&gt;</li>   
 * </ul>
 * 
 **/
public class Includes extends MarshallableObject implements Element
{
	/**
	 * Required child: it is null only before unmarshalling or after a null set, and validateThis
	 * rejects it in that state.
	 */
	private StandardIncludes _StandardIncludes;
	private UserIncludes _UserIncludes;

           /**
         *  Returns &lt;standard-includes&gt; of &lt;includes&gt;.
         *      
                   * @return the value of &lt;standard-includes&gt; as {@link StandardIncludes} 
         **/
	public StandardIncludes getStandardIncludes() { return _StandardIncludes; }

           /**
         *  Sets &lt;standard-includes&gt; of &lt;includes&gt;.
         *  A null value invalidates this object.
                   * @param _StandardIncludes allowed as {@link StandardIncludes} 
         **/
	public void setStandardIncludes( StandardIncludes _StandardIncludes ) { this._StandardIncludes = _StandardIncludes;
	  if( _StandardIncludes == null ) invalidate();}

           /**
         *  Returns &lt;user-includes&gt; of &lt;includes&gt;.
         *      
                   * @return the value of &lt;user-includes&gt; as {@link UserIncludes} 
         **/
	public UserIncludes getUserIncludes() { return _UserIncludes; }

           /**
         *  Sets &lt;user-includes&gt; of &lt;includes&gt;.
         *  A null value invalidates this object.
                   * @param _UserIncludes allowed as {@link UserIncludes} 
         **/
	public void setUserIncludes( UserIncludes _UserIncludes ) { this._UserIncludes = _UserIncludes;
	  if( _UserIncludes == null ) invalidate();}

           /**
         *  Validates the properties of Includes&lt;includes&gt;
         *      This performs validation with respect to content, attributes, etc.
         * @see {@link #validate(Validator)} for validating all sub-elements
         * @throws LocalValidationException if a required sub-element is missing
         **/
	public void validateThis() throws LocalValidationException
	  {
	    // Checked in document order, so when both children are missing the exception names
	    // standard-includes.
	    if( _StandardIncludes == null) 
	      throw new MissingContentException("standard-includes");
	    if( _UserIncludes == null) 
	      throw new MissingContentException("user-includes");
	    
	  }
	
           /**
         *  Validates the Includes sub-component objects
         * @see #validateThis()
         * @throws StructureValidationException if a sub-element is not valid
         **/
	public void validate(Validator v) throws StructureValidationException
	{
	  
	  // Delegates only: each child's own rules are applied through the Validator, not here.
	  v.validate(_StandardIncludes);
	  v.validate(_UserIncludes);
	  
	}

           /**
         *  Marshals Includes as XML through the given Marshaller
         * @throws java.io.IOException if an error occurs writing the XML packet of data
         **/
	public void marshal(Marshaller m) throws IOException
	{
	  	XMLWriter w = m.writer();
	
	// Children are written between the start and end tags in the order unmarshal reads them back:
	// standard-includes first, then user-includes.
	w.start("includes");
	  
	    m.marshal( _StandardIncludes );
	    m.marshal( _UserIncludes );

	w.end("includes");
	
	}

           /**
         *  UnMarshals Includes from the scanner of the given Unmarshaller
         * 
         * @see {@link #marshal(Marshaller)}
         * @throws UnmarshalException if the input is not a valid &lt;includes&gt; element
         **/
	
	  public void unmarshal(Unmarshaller u) throws UnmarshalException
	{
	  XMLScanner xs = u.scanner();
	  u.validator();	
	  
	xs.takeStart("includes");
	  
	// <includes> takes no attributes, so the first attribute found is rejected by name before any
	// child is read.
	if( xs.atAttribute( ) )
	{
	  String an = xs.takeAttributeName();
	  throw new InvalidAttributeException( an );
	}	
	   
	    // Each call reads the next element through the dispatcher and casts the result, so input
	    // with the two children swapped fails the cast with ClassCastException.
	    _StandardIncludes = (StandardIncludes)u.unmarshal();
	    _UserIncludes = (UserIncludes)u.unmarshal();
	
	xs.takeEnd("includes");
	
	}
	  /**
	   * Opens a scanner on the stream and unmarshals with a fresh dispatcher from newDispatcher.
	   */
	  public static Includes unmarshal(InputStream in)
	    throws UnmarshalException
	  {
	    return unmarshal( XMLScanner.open(in) );	
	  }
	
	  public static Includes unmarshal(XMLScanner xs)
	    throws UnmarshalException
	  {
	    return unmarshal( xs, newDispatcher() );
	  }

	  public static Includes unmarshal(XMLScanner xs, Dispatcher d)
	    throws UnmarshalException
	  {
	    // The Class object is looked up once and cached in includesClass; the dispatcher then
	    // creates an instance of that class and fills it from the scanner.
	    return (Includes)d.unmarshal( xs, includesClass==null?(includesClass=loadClass("com.pribevel.diagtools.sgbdgenerator.base.Includes")):includesClass );
	  }
	
	  public boolean equals( Object ob )
	  {
	    if (this==ob)
	      return true;
	
	    if( !(ob instanceof Includes ) )
	      return false;

	Includes tob = (Includes)ob;
	    // Null-safe comparison: two null children count as equal, but a null child and a non-null
	    // child do not.
	    if( _StandardIncludes!=null)
	    {
	      if( tob._StandardIncludes == null)
		return false;
	      if(!_StandardIncludes.equals( tob._StandardIncludes ) )
		return false;
	    }
	    else if( tob._StandardIncludes != null)
	      return false;
	    if( _UserIncludes!=null)
	    {
	      if( tob._UserIncludes == null)
		return false;
	      if(!_UserIncludes.equals( tob._UserIncludes ) )
		return false;
	    }
	    else if( tob._UserIncludes != null)
	      return false;
	  
	    return true;
	  }
	
	  public int hashCode()
	  {
	    int h = 0;
	    // Folds the child hashes with multiplier 127, counting a null child as 0; with child
	    // hashes 3 and 5 the result is 127*3+5 = 386, which keeps it consistent with equals.
	    h = 127 * h + ((_StandardIncludes != null) ? _StandardIncludes.hashCode() : 0);
	    h = 127 * h + ((_UserIncludes != null) ? _UserIncludes.hashCode() : 0);
	    return h;
	  }
	
	  public String toString()
	  {
	    // Null children are left out, so an object with no children prints as "<<includes>>".
	    StringBuffer sb = new StringBuffer("<<includes");
	if (_StandardIncludes != null)
	    {
	      sb.append(" standard-includes=");
	      sb.append(_StandardIncludes.toString());
	    }
	if (_UserIncludes != null)
	    {
	      sb.append(" user-includes=");
	      sb.append(_UserIncludes.toString());
	    }
	    sb.append(">>");
	    return sb.toString();
	  }
	
	  public static Dispatcher newDispatcher()
	  {
	    return Addition.newDispatcher();
	  }

	  /**
	   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	   * inline ternary lookups need no try block.
	   */
	  static Class loadClass( String className )
	  {
	    try
	    { return Class.forName(className);	}
	    catch(ClassNotFoundException cnfe)
	    { throw new NoClassDefFoundError(cnfe.getMessage());}
	  }
	  
	  /**
	   * Lazily filled cache that stays null until the first unmarshal through a dispatcher.
	   */
	  static private Class includesClass;

	}
