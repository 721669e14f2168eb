/*
 * Binds the <job-header> XML element, whose only content is a sequence of zero or more
 * job-parameter children kept as a List of JobParameter. unmarshal reads consecutive job-parameter
 * elements through the Unmarshaller, and marshal writes each list entry back through the
 * Marshaller, so list order is document order. With no required content, validateThis accepts any
 * state, and all checking is left to validate, which passes each entry to the Validator.
 * JobParameterPredicate keeps every list element a JobParameter.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * The &lt;job-header&gt; tag shall contains a list of Job Parameter which shall 
 *  be used by the different Standard Job.
 *  <p>It contains sub-element(s):</p>
 *  <ul>
 *    <li>{@link #getJobParameter job-parameter} : list of {@link JobParameter} &lt;job-parameter&gt;</li>
 *  </ul>
 * 
 **/
public class JobHeader extends MarshallableObject implements Element
{
	/**
	 * Accepts only JobParameter entries; createInvalidating binds the list to this object.
	 */
	private List _JobParameter = PredicatedLists.createInvalidating( this, new JobParameterPredicate(), new ArrayList() );
	/**
	 * Separate predicate instance used for the lists built by emptyJobParameter and unmarshal.
	 */
	private PredicatedLists.Predicate pred_JobParameter = new JobParameterPredicate();

           /**
         *  Returns &lt;job-parameter&gt; of &lt;job-header&gt;.
         *
                   * @return the value of &lt;job-parameter&gt; as {@link List} of {@link JobParameter}
         **/
	public List getJobParameter() { return _JobParameter; }


           /**
         *  Deletes (nulls) &lt;job-parameter&gt; of &lt;job-header&gt;.
         *
                   * (job-parameter is defined by 0 to unbounded occurrences of the value)
         **/
	public void deleteJobParameter(){ _JobParameter = null;
	  // The field becomes null, not empty, which equals and hashCode treat as a different state
	  // from an empty list.
	  invalidate();}

           /**
             * Empties &lt;job-parameter&gt; of &lt;job-header&gt;.
             * (job-parameter is defined by 0 to unbounded occurrences of the value)
             **/
public void emptyJobParameter(){_JobParameter=PredicatedLists.createInvalidating( this, pred_JobParameter, new java.util.ArrayList() );}

           /**
         *  Validates the properties of JobHeader&lt;job-header&gt;
         *      This element has no required content, so nothing is checked here.
         * @see {@link #validate(Validator)} for validating all sub-elements
         * @throws LocalValidationException never thrown by this element
         **/
	public void validateThis() throws LocalValidationException
	  {
	    
	  }
	
           /**
         *  Validates the JobHeader sub-component objects
         * @see #validateThis()
         * @throws StructureValidationException if a sub-element is not valid
         **/
	public void validate(Validator v) throws StructureValidationException
	{
	  
	// Each entry is cast to ValidatableObject, so every JobParameter in the list must be one; an
	// empty list validates nothing.
	if(_JobParameter!=null && _JobParameter.size()>0)	      for(Iterator i = _JobParameter.iterator(); i.hasNext(); )
	      v.validate((ValidatableObject)i.next());
	  
	}

           /**
         *  Marshals JobHeader as XML through the given Marshaller
         * @throws java.io.IOException if an error occurs writing the XML packet of data
         **/
	public void marshal(Marshaller m) throws IOException
	{
	  	XMLWriter w = m.writer();
	
	w.start("job-header");
	  
// Entries are written in list order; an empty list yields only the job-header start and end tags.
if(_JobParameter!=null && _JobParameter.size()>0)	      for(Iterator i = _JobParameter.iterator(); i.hasNext(); )
	      m.marshal((MarshallableObject)i.next() );

	w.end("job-header");
	
	}

           /**
         *  UnMarshals JobHeader from the scanner of the given Unmarshaller
         * 
         * @see {@link #marshal(Marshaller)}
         * @throws UnmarshalException if the input is not a valid &lt;job-header&gt; element
         **/
	
	  public void unmarshal(Unmarshaller u) throws UnmarshalException
	{
	  XMLScanner xs = u.scanner();
	  u.validator();	
	  
	xs.takeStart("job-header");
	  
	// No attributes are allowed, so the first one found is rejected by name.
	if( xs.atAttribute( ) )
	{
	  String an = xs.takeAttributeName();
	  throw new InvalidAttributeException( an );
	}	
	// Reading fills a list made with create rather than createInvalidating, and only the finished
	// list is wrapped below.
	List l = PredicatedLists.create( this, pred_JobParameter, new ArrayList() );
	
	// Stops at the first start tag that is not job-parameter, or at the end tag.
	while( xs.atStart( "job-parameter" ))
	{
	  	    // The cast to JobParameter fails with ClassCastException if the dispatcher returns
	  	    // another type for job-parameter.
	  	    l.add((JobParameter)u.unmarshal());
	}
	// Replaces any earlier list, so unmarshalling into a reused object does not append.
	_JobParameter = PredicatedLists.createInvalidating( this, pred_JobParameter, l );
	
	xs.takeEnd("job-header");
	
	}
	  public static JobHeader unmarshal(InputStream in)
	    throws UnmarshalException
	  {
	    return unmarshal( XMLScanner.open(in) );	
	  }
	
	  public static JobHeader unmarshal(XMLScanner xs)
	    throws UnmarshalException
	  {
	    return unmarshal( xs, newDispatcher() );
	  }

	  public static JobHeader unmarshal(XMLScanner xs, Dispatcher d)
	    throws UnmarshalException
	  {
	    // Looks up the JobHeader Class once and caches it in jobHeaderClass for later calls.
	    return (JobHeader)d.unmarshal( xs, jobHeaderClass==null?(jobHeaderClass=loadClass("com.pribevel.diagtools.sgbdgenerator.base.JobHeader")):jobHeaderClass );
	  }
	
	  public boolean equals( Object ob )
	  {
	    if (this==ob)
	      return true;
	
	    if( !(ob instanceof JobHeader ) )
	      return false;

	JobHeader tob = (JobHeader)ob;
	    // Equal when both lists are null, or both hold equal parameters in the same order.
	    if( _JobParameter!=null)
	    {
	      if( tob._JobParameter == null)
		return false;
	      if(!_JobParameter.equals( tob._JobParameter ) )
		return false;
	    }
	    else if( tob._JobParameter != null)
	      return false;
	  
	    return true;
	  }
	
	  public int hashCode()
	  {
	    int h = 0;
	    // With one field the hash is just the list hash: 1 for an empty list by the List contract,
	    // 0 for a deleted list.
	    h = 127 * h + ((_JobParameter != null) ? _JobParameter.hashCode() : 0);
	    return h;
	  }
	
	  public String toString()
	  {
	    // A deleted list is left out, printing just "<<job-header>>".
	    StringBuffer sb = new StringBuffer("<<job-header");
	if (_JobParameter != null)
	    {
	      sb.append(" job-parameter=");
	      sb.append(_JobParameter.toString());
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
	  
	  static private Class jobHeaderClass;

	/**
	 * Rejects any non-JobParameter add with InvalidContentObjectException, loading the
	 * JobParameter Class lazily as the expected type.
	 */
	private static class JobParameterPredicate implements PredicatedLists.Predicate
	{public void check(Object o){if(!(o instanceof JobParameter)){throw new InvalidContentObjectException( o, jobParameterClass==null?(jobParameterClass=loadClass( "com.pribevel.diagtools.sgbdgenerator.base.JobParameter" )):jobParameterClass);}}	}
	/**
	 * Cache for the JobParameter Class object, filled on the first rejection.
	 */
	static private Class jobParameterClass;
	}
