/*
 * Maps an sgfamily element that has no attributes and exactly one textfield child. Setters,
 * validation, marshal and unmarshal all work on that single child. The static unmarshal overloads
 * go from stream to scanner to Author's dispatcher, which builds the Sgfamily.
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

public class Sgfamily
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
		// Storing null calls invalidate(); a non-null Textfield is just stored.
		if (_Textfield==null) invalidate();
	}

	/**
	 * Check the local validity constraints on this object.
	 */
	public void validateThis()
		throws LocalValidationException
	{
		// validateThis() accepts the object only once a textfield is set.
		if (_Textfield==null) throw new MissingContentException("textfield");
	}

	/**
	 * Validate this object and all of its children recursively.
	 */
	public void validate(Validator v)
		throws StructureValidationException
	{
		// The textfield is handed to the validator, so its own constraints are checked as part of
		// this object's validation.
		v.validate(_Textfield);
	}

	/**
	 * Marshal this object.
	 */
	public void marshal(Marshaller m)
		throws IOException
	{
		// Requires _Textfield to be set, because the textfield is the whole body written inside
		// the sgfamily tags.
		XMLWriter w=m.writer();

		w.start("sgfamily");
		m.marshal(_Textfield);
		w.end("sgfamily");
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

		xs.takeStart("sgfamily");
		// Any attribute at all is an error; the name of the first one found goes into
		// InvalidAttributeException.
		if (xs.atAttribute()) {
			an=xs.takeAttributeName();
			throw new InvalidAttributeException(an);
		}
		// Whatever element follows is built by the unmarshaller and cast to Textfield, so a
		// different element type throws ClassCastException.
		_Textfield=(Textfield)u.unmarshal();
		xs.takeEnd("sgfamily");
	}

	/**
	 * Unmarshal an instance document into a tree of Sgfamily objects using the default dispatcher.
	 */
	public static Sgfamily unmarshal(InputStream in)
		throws UnmarshalException
	{
		return unmarshal(XMLScanner.open(in));
	}

	/**
	 * Unmarshal a tree of Sgfamily objects using the default dispatcher.
	 */
	public static Sgfamily unmarshal(XMLScanner xs)
		throws UnmarshalException
	{
		return unmarshal(xs,newDispatcher());
	}

	/**
	 * Unmarshal a tree of Sgfamily objects using a specific dispatcher.
	 */
	public static Sgfamily unmarshal(XMLScanner xs, Dispatcher d)
		throws UnmarshalException
	{
		// sgfamilyClass is filled on the first call and reused afterwards, so the class is looked
		// up by name only once.
		return (Sgfamily)d.unmarshal(xs,sgfamilyClass==null?(sgfamilyClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Sgfamily")):sgfamilyClass);
	}

	/**
	 * Test this object for equality with another.
	 */
	public boolean equals(Object ob) {
		if (this==ob) return true;
		if (!(ob instanceof Sgfamily)) return false;
		Sgfamily tob=(Sgfamily)ob;
		// Equal when both textfields are null or both are non-null and equal.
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
		// With h at 0, the hash reduces to the textfield's hash, or 0 when there is no textfield.
		h=127*h+(_Textfield!=null?_Textfield.hashCode():0);
		return h;
	}

	/**
	 * Return a string representation of this object.
	 */
	public String toString() {
		// Produces "<<sgfamily>>" when no textfield is set, and otherwise adds " textfield=" with
		// the textfield's string.
		StringBuffer sb = new StringBuffer("<<sgfamily");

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
	static Class sgfamilyClass;

	/** Load a class specified by name. */
	static Class loadClass(String className) {
		// Turns ClassNotFoundException into an unchecked NoClassDefFoundError, so callers need not
		// handle a checked exception.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
