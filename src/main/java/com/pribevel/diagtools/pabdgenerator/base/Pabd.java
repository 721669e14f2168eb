/*
 * Maps the root pabd XML element to a Java object with four string attributes, two text leaf
 * elements (history and code) and three child objects (head, parameters and checktypes). Setters
 * store values and call invalidate() when given null, and validateThis() requires all nine values
 * to be set. marshal writes the attributes and then the children in a fixed order, and unmarshal
 * reads them back in that same order. The static unmarshal overloads open a scanner on a stream
 * and pass it to a dispatcher from Author, asking it to build a Pabd.
 */
package com.pribevel.diagtools.pabdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableRootElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.RootElement;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Pabd
	extends MarshallableRootElement
	implements RootElement
{
	/** XML Attribute muster-pabd-version */
	private java.lang.String _MusterPabdVersion;

	/** XML Attribute muster-pabd-name */
	private java.lang.String _MusterPabdName;

	/** XML Attribute pabdgenerator-version */
	private java.lang.String _PabdgeneratorVersion;

	/** XML Attribute testschluessel */
	private java.lang.String _Testschluessel;

	/** XML Element history */
	private String _History;

	/** XML Element head */
	private Head _Head;

	/** XML Element parameters */
	private Parameters _Parameters;

	/** XML Element code */
	private String _Code;

	/** XML Element checktypes */
	private Checktypes _Checktypes;

	/**
	 * Get the value of the muster-pabd-version attribute.
	 */
	public String getMusterPabdVersion() {
		return _MusterPabdVersion;
	}

	/**
	 * Set the value of the muster-pabd-version attribute.
	 */
	public void setMusterPabdVersion(String _MusterPabdVersion) {
		this._MusterPabdVersion=_MusterPabdVersion;
		// Only a null value leads to invalidate(); a non-null value is stored with no further
		// call. The other eight setters follow the same rule.
		if (_MusterPabdVersion==null) invalidate();
	}

	/**
	 * Get the value of the muster-pabd-name attribute.
	 */
	public String getMusterPabdName() {
		return _MusterPabdName;
	}

	/**
	 * Set the value of the muster-pabd-name attribute.
	 */
	public void setMusterPabdName(String _MusterPabdName) {
		this._MusterPabdName=_MusterPabdName;
		if (_MusterPabdName==null) invalidate();
	}

	/**
	 * Get the value of the pabdgenerator-version attribute.
	 */
	public String getPabdgeneratorVersion() {
		return _PabdgeneratorVersion;
	}

	/**
	 * Set the value of the pabdgenerator-version attribute.
	 */
	public void setPabdgeneratorVersion(String _PabdgeneratorVersion) {
		this._PabdgeneratorVersion=_PabdgeneratorVersion;
		if (_PabdgeneratorVersion==null) invalidate();
	}

	/**
	 * Get the value of the testschluessel attribute.
	 */
	public String getTestschluessel() {
		return _Testschluessel;
	}

	/**
	 * Set the value of the testschluessel attribute.
	 */
	public void setTestschluessel(String _Testschluessel) {
		this._Testschluessel=_Testschluessel;
		if (_Testschluessel==null) invalidate();
	}

	/**
	 * Get the value of the history element.
	 */
	public String getHistory() {
		return _History;
	}

	/**
	 * Set the value of the history element.
	 */
	public void setHistory(String _History) {
		this._History=_History;
		if (_History==null) invalidate();
	}

	/**
	 * Get the value of the head element.
	 */
	public Head getHead() {
		return _Head;
	}

	/**
	 * Set the value of the head element.
	 */
	public void setHead(Head _Head) {
		this._Head=_Head;
		if (_Head==null) invalidate();
	}

	/**
	 * Get the value of the parameters element.
	 */
	public Parameters getParameters() {
		return _Parameters;
	}

	/**
	 * Set the value of the parameters element.
	 */
	public void setParameters(Parameters _Parameters) {
		this._Parameters=_Parameters;
		if (_Parameters==null) invalidate();
	}

	/**
	 * Get the value of the code element.
	 */
	public String getCode() {
		return _Code;
	}

	/**
	 * Set the value of the code element.
	 */
	public void setCode(String _Code) {
		this._Code=_Code;
		if (_Code==null) invalidate();
	}

	/**
	 * Get the value of the checktypes element.
	 */
	public Checktypes getChecktypes() {
		return _Checktypes;
	}

	/**
	 * Set the value of the checktypes element.
	 */
	public void setChecktypes(Checktypes _Checktypes) {
		this._Checktypes=_Checktypes;
		if (_Checktypes==null) invalidate();
	}

	/**
	 * Check the local validity constraints on this object.
	 */
	public void validateThis()
		throws LocalValidationException
	{
		// Attributes are checked before elements, each in document order, so only the first gap is
		// reported. For example, if both testschluessel and code are null,
		// MissingAttributeException("testschluessel") is thrown and code is never checked.
		if (_MusterPabdVersion==null) throw new MissingAttributeException("muster-pabd-version");
		if (_MusterPabdName==null) throw new MissingAttributeException("muster-pabd-name");
		if (_PabdgeneratorVersion==null) throw new MissingAttributeException("pabdgenerator-version");
		if (_Testschluessel==null) throw new MissingAttributeException("testschluessel");
		// unmarshal treats history and code as optional, so a document without a history element
		// still unmarshals, leaving _History null, and then fails here.
		if (_History==null) throw new MissingContentException("history");
		if (_Head==null) throw new MissingContentException("head");
		if (_Parameters==null) throw new MissingContentException("parameters");
		if (_Code==null) throw new MissingContentException("code");
		if (_Checktypes==null) throw new MissingContentException("checktypes");
	}

	/**
	 * Validate this object and all of its children recursively.
	 */
	public void validate(Validator v)
		throws StructureValidationException
	{
		// Only the three object-valued children go to the validator; the string fields have no
		// structure below them and are covered by validateThis().
		v.validate(_Head);
		v.validate(_Parameters);
		v.validate(_Checktypes);
	}

	/**
	 * Marshal this object.
	 */
	public void marshal(Marshaller m)
		throws IOException
	{
		// Every field must be non-null before marshalling, since each one is either dereferenced
		// with toString() or written as a child. Running validation first ensures this.
		XMLWriter w=m.writer();

		// Attributes must be written after start() and before any child element. The child order
		// here must match the order unmarshal reads them: history, head, parameters, code,
		// checktypes.
		w.start("pabd");
		w.attribute("muster-pabd-version",_MusterPabdVersion.toString());
		w.attribute("muster-pabd-name",_MusterPabdName.toString());
		w.attribute("pabdgenerator-version",_PabdgeneratorVersion.toString());
		w.attribute("testschluessel",_Testschluessel.toString());
		// history and code are plain strings, so they are written as leaf elements with text
		// content and not through the marshaller.
		w.leaf("history",_History.toString());
		m.marshal(_Head);
		m.marshal(_Parameters);
		w.leaf("code",_Code.toString());
		m.marshal(_Checktypes);
		w.end("pabd");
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
		String s;

		// Attributes may come in any order, but each may appear only once. The duplicate check
		// relies on the field still being null, so unmarshal expects a fresh object whose
		// attribute fields are unset.
		xs.takeStart("pabd");
		while (xs.atAttribute()) {
			an=xs.takeAttributeName();
			if (an.equals("muster-pabd-version")) {
				if (_MusterPabdVersion!=null) throw new DuplicateAttributeException(an);
				_MusterPabdVersion=xs.takeAttributeValue();
			} else
			if (an.equals("muster-pabd-name")) {
				if (_MusterPabdName!=null) throw new DuplicateAttributeException(an);
				_MusterPabdName=xs.takeAttributeValue();
			} else
			if (an.equals("pabdgenerator-version")) {
				if (_PabdgeneratorVersion!=null) throw new DuplicateAttributeException(an);
				_PabdgeneratorVersion=xs.takeAttributeValue();
			} else
			if (an.equals("testschluessel")) {
				if (_Testschluessel!=null) throw new DuplicateAttributeException(an);
				_Testschluessel=xs.takeAttributeValue();
			} else {
				// Any attribute name other than the four known ones stops unmarshalling with
				// InvalidAttributeException.
				throw new InvalidAttributeException(an);
			}
		}
		// history is read only if it is the next start tag. An empty element such as <history/>
		// has no character data, so s becomes "" and _History is the empty string, not null.
		if (xs.atStart("history")) {
			xs.takeStart("history");
			if (xs.atChars(0)) {
				s=xs.takeChars(0);
			} else {
				s="";
			}
			try {
				_History=String.valueOf(s);
			} catch (Exception x) {
				throw new ConversionException("history",x);
			}
			xs.takeEnd("history");
		}
		// head and then parameters must come next. u.unmarshal() builds whatever element follows,
		// and the cast throws ClassCastException if it is not a Head or a Parameters.
		_Head=(Head)u.unmarshal();
		_Parameters=(Parameters)u.unmarshal();
		// code is optional in the same way as history: absent leaves _Code unchanged, and an empty
		// element gives "".
		if (xs.atStart("code")) {
			xs.takeStart("code");
			if (xs.atChars(0)) {
				s=xs.takeChars(0);
			} else {
				s="";
			}
			try {
				_Code=String.valueOf(s);
			} catch (Exception x) {
				throw new ConversionException("code",x);
			}
			xs.takeEnd("code");
		}
		_Checktypes=(Checktypes)u.unmarshal();
		// The closing pabd tag must follow checktypes directly; the scanner is asked for nothing
		// else in between.
		xs.takeEnd("pabd");
	}

	/**
	 * Unmarshal an instance document into a tree of Pabd objects using the default dispatcher.
	 */
	public static Pabd unmarshal(InputStream in)
		throws UnmarshalException
	{
		// InputStream to scanner, scanner to the default dispatcher, dispatcher to the typed
		// unmarshal below; all three overloads end in that one call.
		return unmarshal(XMLScanner.open(in));
	}

	/**
	 * Unmarshal a tree of Pabd objects using the default dispatcher.
	 */
	public static Pabd unmarshal(XMLScanner xs)
		throws UnmarshalException
	{
		return unmarshal(xs,newDispatcher());
	}

	/**
	 * Unmarshal a tree of Pabd objects using a specific dispatcher.
	 */
	public static Pabd unmarshal(XMLScanner xs, Dispatcher d)
		throws UnmarshalException
	{
		// The Class object is loaded by name on the first call and cached in pabdClass; later
		// calls reuse the cached value.
		return (Pabd)d.unmarshal(xs,pabdClass==null?(pabdClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Pabd")):pabdClass);
	}

	/**
	 * Test this object for equality with another.
	 */
	public boolean equals(Object ob) {
		// Each field is compared null-aware: two nulls count as equal, and a null against a
		// non-null does not. The first mismatch returns false.
		if (this==ob) return true;
		if (!(ob instanceof Pabd)) return false;
		Pabd tob=(Pabd)ob;
		if (_MusterPabdVersion!=null) {
			if (tob._MusterPabdVersion==null) return false;
			if (!_MusterPabdVersion.equals(tob._MusterPabdVersion)) return false;
		} else
		if (tob._MusterPabdVersion!=null) return false;
		if (_MusterPabdName!=null) {
			if (tob._MusterPabdName==null) return false;
			if (!_MusterPabdName.equals(tob._MusterPabdName)) return false;
		} else
		if (tob._MusterPabdName!=null) return false;
		if (_PabdgeneratorVersion!=null) {
			if (tob._PabdgeneratorVersion==null) return false;
			if (!_PabdgeneratorVersion.equals(tob._PabdgeneratorVersion)) return false;
		} else
		if (tob._PabdgeneratorVersion!=null) return false;
		if (_Testschluessel!=null) {
			if (tob._Testschluessel==null) return false;
			if (!_Testschluessel.equals(tob._Testschluessel)) return false;
		} else
		if (tob._Testschluessel!=null) return false;
		if (_History!=null) {
			if (tob._History==null) return false;
			if (!_History.equals(tob._History)) return false;
		} else
		if (tob._History!=null) return false;
		if (_Head!=null) {
			if (tob._Head==null) return false;
			if (!_Head.equals(tob._Head)) return false;
		} else
		if (tob._Head!=null) return false;
		if (_Parameters!=null) {
			if (tob._Parameters==null) return false;
			if (!_Parameters.equals(tob._Parameters)) return false;
		} else
		if (tob._Parameters!=null) return false;
		if (_Code!=null) {
			if (tob._Code==null) return false;
			if (!_Code.equals(tob._Code)) return false;
		} else
		if (tob._Code!=null) return false;
		if (_Checktypes!=null) {
			if (tob._Checktypes==null) return false;
			if (!_Checktypes.equals(tob._Checktypes)) return false;
		} else
		if (tob._Checktypes!=null) return false;
		return true;
	}

	/**
	 * Return a hash code value for this object.
	 */
	public int hashCode() {
		// Each field is folded in as h = 127*h + hash, with null counting as 0. For example, if
		// only _Checktypes is set and its hash is 5, h is 5. If only _Code has hash 5, it is then
		// multiplied once more, giving 635.
		int h=0;
		h=127*h+(_MusterPabdVersion!=null?_MusterPabdVersion.hashCode():0);
		h=127*h+(_MusterPabdName!=null?_MusterPabdName.hashCode():0);
		h=127*h+(_PabdgeneratorVersion!=null?_PabdgeneratorVersion.hashCode():0);
		h=127*h+(_Testschluessel!=null?_Testschluessel.hashCode():0);
		h=127*h+(_History!=null?_History.hashCode():0);
		h=127*h+(_Head!=null?_Head.hashCode():0);
		h=127*h+(_Parameters!=null?_Parameters.hashCode():0);
		h=127*h+(_Code!=null?_Code.hashCode():0);
		h=127*h+(_Checktypes!=null?_Checktypes.hashCode():0);
		return h;
	}

	/**
	 * Return a string representation of this object.
	 */
	public String toString() {
		// Only non-null fields appear, each as " name=value" between "<<pabd" and ">>". With only
		// testschluessel set to "x", the result is "<<pabd testschluessel=x>>".
		StringBuffer sb = new StringBuffer("<<pabd");

		if (_MusterPabdVersion!=null) {
			sb.append(" muster-pabd-version="); 
			sb.append(_MusterPabdVersion.toString());
		}
		if (_MusterPabdName!=null) {
			sb.append(" muster-pabd-name="); 
			sb.append(_MusterPabdName.toString());
		}
		if (_PabdgeneratorVersion!=null) {
			sb.append(" pabdgenerator-version="); 
			sb.append(_PabdgeneratorVersion.toString());
		}
		if (_Testschluessel!=null) {
			sb.append(" testschluessel="); 
			sb.append(_Testschluessel.toString());
		}
		if (_History!=null) {
			sb.append(" history="); 
			sb.append(_History.toString());
		}
		if (_Head!=null) {
			sb.append(" head="); 
			sb.append(_Head.toString());
		}
		if (_Parameters!=null) {
			sb.append(" parameters="); 
			sb.append(_Parameters.toString());
		}
		if (_Code!=null) {
			sb.append(" code="); 
			sb.append(_Code.toString());
		}
		if (_Checktypes!=null) {
			sb.append(" checktypes="); 
			sb.append(_Checktypes.toString());
		}
		sb.append(">>");
		return sb.toString();
	}

	/**
	 * Create a new dispatcher to use for unmarshalling.
	 */
	public static Dispatcher newDispatcher() {
		// Revision and Sgfamily also delegate to Author.newDispatcher(), so all three classes
		// unmarshal through the same kind of dispatcher.
		return Author.newDispatcher();
	}

	/** Class object for this class */
	static Class pabdClass;

	/** Load a class specified by name. */
	static Class loadClass(String className) {
		// A missing class is turned into NoClassDefFoundError, an unchecked error, so the
		// unmarshal overloads do not have to declare ClassNotFoundException.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
