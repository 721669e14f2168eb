/*
 * Binds the "head" XML element of a PABD: module name, revision, authors, a comment leaf and the
 * control unit family. unmarshal reads the children in that fixed order and marshal writes them in
 * the same order, so a written document can be read back. validateThis requires every part, and
 * validate hands the element children to the Validator.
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

public class Head
	extends MarshallableObject
	implements Element
{
	/** XML Element modulname */
	private Modulname _Modulname;

	/** XML Element revision */
	private Revision _Revision;

	/** XML Element authors */
	private Authors _Authors;

	/** XML Element comment */
	private String _Comment;

	/** XML Element sgfamily */
	private Sgfamily _Sgfamily;

	/**
	 * Get the value of the modulname element.
	 */
	public Modulname getModulname() {
		return _Modulname;
	}

	/**
	 * Set the value of the modulname element.
	 */
	public void setModulname(Modulname _Modulname) {
		this._Modulname=_Modulname;
		if (_Modulname==null) invalidate();
	}

	/**
	 * Get the value of the revision element.
	 */
	public Revision getRevision() {
		return _Revision;
	}

	/**
	 * Set the value of the revision element.
	 */
	public void setRevision(Revision _Revision) {
		this._Revision=_Revision;
		if (_Revision==null) invalidate();
	}

	/**
	 * Get the value of the authors element.
	 */
	public Authors getAuthors() {
		return _Authors;
	}

	/**
	 * Set the value of the authors element.
	 */
	public void setAuthors(Authors _Authors) {
		this._Authors=_Authors;
		if (_Authors==null) invalidate();
	}

	/**
	 * Get the value of the comment element.
	 */
	public String getComment() {
		return _Comment;
	}

	/**
	 * Set the value of the comment element.
	 */
	public void setComment(String _Comment) {
		this._Comment=_Comment;
		if (_Comment==null) invalidate();
	}

	/**
	 * Get the value of the sgfamily element.
	 */
	public Sgfamily getSgfamily() {
		return _Sgfamily;
	}

	/**
	 * Set the value of the sgfamily element.
	 */
	public void setSgfamily(Sgfamily _Sgfamily) {
		this._Sgfamily=_Sgfamily;
		if (_Sgfamily==null) invalidate();
	}

	/**
	 * Check the local validity constraints on this object.
	 */
	public void validateThis()
		throws LocalValidationException
	{
		if (_Modulname==null) throw new MissingContentException("modulname");
		if (_Revision==null) throw new MissingContentException("revision");
		if (_Authors==null) throw new MissingContentException("authors");
		if (_Comment==null) throw new MissingContentException("comment");
		if (_Sgfamily==null) throw new MissingContentException("sgfamily");
	}

	/**
	 * Validate this object and all of its children recursively.
	 */
	public void validate(Validator v)
		throws StructureValidationException
	{
		v.validate(_Modulname);
		v.validate(_Revision);
		v.validate(_Authors);
		v.validate(_Sgfamily);
	}

	/**
	 * Marshal this object.
	 */
	public void marshal(Marshaller m)
		throws IOException
	{
		XMLWriter w=m.writer();

		w.start("head");
		m.marshal(_Modulname);
		m.marshal(_Revision);
		m.marshal(_Authors);
		w.leaf("comment",_Comment.toString());
		m.marshal(_Sgfamily);
		w.end("head");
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

		xs.takeStart("head");
		if (xs.atAttribute()) {
			an=xs.takeAttributeName();
			throw new InvalidAttributeException(an);
		}
		_Modulname=(Modulname)u.unmarshal();
		_Revision=(Revision)u.unmarshal();
		_Authors=(Authors)u.unmarshal();
		if (xs.atStart("comment")) {
			xs.takeStart("comment");
			if (xs.atChars(0)) {
				s=xs.takeChars(0);
			} else {
				s="";
			}
			try {
				_Comment=String.valueOf(s);
			} catch (Exception x) {
				throw new ConversionException("comment",x);
			}
			xs.takeEnd("comment");
		}
		_Sgfamily=(Sgfamily)u.unmarshal();
		xs.takeEnd("head");
	}

	/**
	 * Unmarshal an instance document into a tree of Head objects using the default dispatcher.
	 */
	public static Head unmarshal(InputStream in)
		throws UnmarshalException
	{
		return unmarshal(XMLScanner.open(in));
	}

	/**
	 * Unmarshal a tree of Head objects using the default dispatcher.
	 */
	public static Head unmarshal(XMLScanner xs)
		throws UnmarshalException
	{
		return unmarshal(xs,newDispatcher());
	}

	/**
	 * Unmarshal a tree of Head objects using a specific dispatcher.
	 */
	public static Head unmarshal(XMLScanner xs, Dispatcher d)
		throws UnmarshalException
	{
		return (Head)d.unmarshal(xs,headClass==null?(headClass=loadClass("com.pribevel.diagtools.pabdgenerator.base.Head")):headClass);
	}

	/**
	 * Test this object for equality with another.
	 */
	public boolean equals(Object ob) {
		if (this==ob) return true;
		if (!(ob instanceof Head)) return false;
		Head tob=(Head)ob;
		if (_Modulname!=null) {
			if (tob._Modulname==null) return false;
			if (!_Modulname.equals(tob._Modulname)) return false;
		} else
		if (tob._Modulname!=null) return false;
		if (_Revision!=null) {
			if (tob._Revision==null) return false;
			if (!_Revision.equals(tob._Revision)) return false;
		} else
		if (tob._Revision!=null) return false;
		if (_Authors!=null) {
			if (tob._Authors==null) return false;
			if (!_Authors.equals(tob._Authors)) return false;
		} else
		if (tob._Authors!=null) return false;
		if (_Comment!=null) {
			if (tob._Comment==null) return false;
			if (!_Comment.equals(tob._Comment)) return false;
		} else
		if (tob._Comment!=null) return false;
		if (_Sgfamily!=null) {
			if (tob._Sgfamily==null) return false;
			if (!_Sgfamily.equals(tob._Sgfamily)) return false;
		} else
		if (tob._Sgfamily!=null) return false;
		return true;
	}

	/**
	 * Return a hash code value for this object.
	 */
	public int hashCode() {
		int h=0;
		h=127*h+(_Modulname!=null?_Modulname.hashCode():0);
		h=127*h+(_Revision!=null?_Revision.hashCode():0);
		h=127*h+(_Authors!=null?_Authors.hashCode():0);
		h=127*h+(_Comment!=null?_Comment.hashCode():0);
		h=127*h+(_Sgfamily!=null?_Sgfamily.hashCode():0);
		return h;
	}

	/**
	 * Return a string representation of this object.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("<<head");

		if (_Modulname!=null) {
			sb.append(" modulname=");
			sb.append(_Modulname.toString());
		}
		if (_Revision!=null) {
			sb.append(" revision=");
			sb.append(_Revision.toString());
		}
		if (_Authors!=null) {
			sb.append(" authors=");
			sb.append(_Authors.toString());
		}
		if (_Comment!=null) {
			sb.append(" comment=");
			sb.append(_Comment.toString());
		}
		if (_Sgfamily!=null) {
			sb.append(" sgfamily=");
			sb.append(_Sgfamily.toString());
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
	static Class headClass;

	/** Load a class specified by name. */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
