/*
 * Maps a revision element that carries no attributes and holds exactly one textfield child.
 * marshal wraps the textfield in revision tags, and unmarshal rejects any attribute before reading
 * the single child through the unmarshaller. Validation requires the textfield to be set.
 */
package com.pribevel.diagtools.pabdgenerator.base;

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

public class Revision
	extends MarshallableObject
	implements Element
{
	/** XML Element textfield */
	private Textfield _Textfield;

	/**
	 * Get the value of the textfield element.
	 */
	public Textfield getTextfield() {
		return _Textfield;
	}

	/**
	 * Set the value of the textfield element.
	 */
	public void setTextfield(Textfield _Textfield) {
		this._Textfield=_Textfield;
		// Only null triggers invalidate(); any Textfield is stored with no further call.
		if (_Textfield==null) invalidate();
	}

	/**
	 * Check the local validity constraints on this object.
	 */
	public void validateThis()
		throws LocalValidationException
	{
		// This is the only local rule: a missing textfield fails with MissingContentException.
		if (_Textfield==null) throw new MissingContentException("textfield");
	}

	/**
	 * Validate this object and all of its children recursively.
	 */
	public void validate(Validator v)
		throws StructureValidationException
	{
		// Passes the child to the validator so that the textfield's own constraints are checked
		// too.
		v.validate(_Textfield);
	}

	/**
	 * Marshal this object.
	 */
	public void marshal(Marshaller m)
		throws IOException
	{
		// _Textfield must be non-null here, since it is the only content written between the start
		// and end tags.
		XMLWriter w=m.writer();

		w.start("revision");
		m.marshal(_Textfield);
		w.end("revision");
	}

	/**
	 * Unmarshal this object.
	 */
	public void unmarshal(Unmarshaller u)
		throws UnmarshalException
	{
		XMLScanner xs=u.scanner();
		u.validator();
		String an;

		xs.takeStart("revision");
		// This is an if and not a loop, because no attribute is allowed: the first attribute found
		// ends unmarshalling with InvalidAttributeException.
		if (xs.atAttribute()) {
			an=xs.takeAttributeName();
			throw new InvalidAttributeException(an);
		}
		// The next element must unmarshal to a Textfield, or the cast throws ClassCastException.
		_Textfield=(Textfield)u.unmarshal();
		xs.takeEnd("revision");
	}

	/**
	 * Unmarshal an instance document into a tree of Revision objects using the default dispatcher.
	 */
	public static Revision unmarshal(InputStream in)
		throws UnmarshalException
	{
		return unmarshal(XMLScanner.open(in));
	}

	/**
	 * Unmarshal a tree of Revision objects using the default dispatcher.
	 */
	public static Revision unmarshal(XMLScanner xs)
		throws UnmarshalException
	{
		return unmarshal(xs,newDispatcher());
	}

	/**
	 * Unmarshal a tree of Revision objects using a specific dispatcher.
	 */
	public static Revision unmarshal(XMLScanner xs, Dispatcher d)
		throws UnmarshalException
	{
		// The Class object is cached in revisionClass after the first load, so Class.forName runs
		// only once unless the field is cleared.
		return (Revision)d.unmarshal(xs,revisionClass==null?(revisionClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Revision")):revisionClass);
	}

	/**
	 * Test this object for equality with another.
	 */
	public boolean equals(Object ob) {
		if (this==ob) return true;
		if (!(ob instanceof Revision)) return false;
		Revision tob=(Revision)ob;
		// Null-aware comparison: two revisions with no textfield are equal.
		if (_Textfield!=null) {
			if (tob._Textfield==null) return false;
			if (!_Textfield.equals(tob._Textfield)) return false;
		} else
		if (tob._Textfield!=null) return false;
		return true;
	}

	/**
	 * Return a hash code value for this object.
	 */
	public int hashCode() {
		int h=0;
		// Since h starts at 0, the result is just the textfield's hash, or 0 when it is null.
		h=127*h+(_Textfield!=null?_Textfield.hashCode():0);
		return h;
	}

	/**
	 * Return a string representation of this object.
	 */
	public String toString() {
		// With no textfield the result is "<<revision>>"; otherwise the textfield's string follows
		// " textfield=".
		StringBuffer sb = new StringBuffer("<<revision");

		if (_Textfield!=null) {
			sb.append(" textfield="); 
			sb.append(_Textfield.toString());
		}
		sb.append(">>");
		return sb.toString();
	}

	/**
	 * Create a new dispatcher to use for unmarshalling.
	 */
	public static Dispatcher newDispatcher() {
		return Author.newDispatcher();
	}

	/** Class object for this class */
	static Class revisionClass;

	/** Load a class specified by name. */
	static Class loadClass(String className) {
		// A missing class surfaces as NoClassDefFoundError, an unchecked error, not
		// ClassNotFoundException.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
