/*
 * Binds an lh-reference XML element: the element's text becomes _Content, and the type attribute
 * ("standard" or "user") says which kind of specification the reference names. The attribute may
 * be absent in older files, then _Type reads as ""; marshal writes it only when set. validateThis
 * imposes no local rules, and equals, hashCode and toString cover both fields.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * Instances are read and written by the dispatcher from Addition.newDispatcher. After unmarshal,
 * both _Type and _Content are non-null.
 */
public class LhReference
    extends MarshallableObject
    implements Element
{

    public String getType() {
        return _Type;
    }

    public void setType(String _Type) {
        this._Type = _Type;
        // Only null invalidates; an empty type "" does not.
        if (_Type == null) {
            invalidate();
        }
    }

    public String getContent() {
        return _Content;
    }

    public void setContent(String _Content) {
        this._Content = _Content;
        if (_Content == null) {
            invalidate();
        }
    }

    /**
     * No local rules: both type and content may be empty strings.
     */
    public void validateThis()
        throws LocalValidationException
    {
    }

    /**
     * The element has no child elements, so there is nothing to pass to the Validator.
     */
    public void validate(Validator v)
        throws StructureValidationException
    {
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("lh-reference");
        // The attribute has to be written before the character data, because an attribute follows
        // the start tag directly.
        if (_Type != null) {
            w.attribute("type", _Type.toString());
        }
        // A null content writes no text, and unmarshal reads that back as "" rather than null.
        if (_Content != null) {
            w.chars(_Content.toString());
        }
        w.end("lh-reference");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("lh-reference");
        // Only the type attribute is accepted; any other name throws InvalidAttributeException.
        // The duplicate check reads _Type, so it expects the instance to start with no type, as a
        // new instance does.
        while (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            if (!an.equals("type")) {
                throw new InvalidAttributeException(an);
            }
            if (_Type != null) {
                throw new DuplicateAttributeException(an);
            }
            _Type = xs.takeAttributeValue();
        }
        // Older files have no type; it reads as "" because the callers call getType().compareTo.
        if (_Type == null) {
            _Type = "";
        }

        String s;
        // The text is optional. For example, <lh-reference type="user"/> gives type "user" and
        // content "".
        if (xs.atChars(0)) {
            s = xs.takeChars(0);
        } else {
            s = "";
        }
        try {
            _Content = String.valueOf(s);
        }
        catch(Exception x) {
            throw new ConversionException("content", x);
        }
        // The scanner must now be at the closing tag. An attribute after the text or a child
        // element does not match here.
        xs.takeEnd("lh-reference");
    }

    public static LhReference unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static LhReference unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static LhReference unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // The first call loads the LhReference class and caches it in lhReferenceClass for later
        // calls.
        return (LhReference) d.unmarshal(xs, (lhReferenceClass == null) ? (lhReferenceClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.LhReference")) : lhReferenceClass);
    }

    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof LhReference)) {
            return false;
        }
        LhReference tob = (LhReference) ob;
        // Null-safe field comparison. A type of "" and a null type are unequal, so a reference
        // that was read is not equal to a fresh one with no type set.
        if (_Type != null) {
            if (tob._Type == null) {
                return false;
            }
            if (!_Type.equals(tob._Type)) {
                return false;
            }
        } else {
            if (tob._Type != null) {
                return false;
            }
        }
        if (_Content != null) {
            if (tob._Content == null) {
                return false;
            }
            if (!_Content.equals(tob._Content)) {
                return false;
            }
        } else {
            if (tob._Content != null) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int h = 0;
        // h works out to 127 * hash(type) + hash(content). For example, type "" (hash 0) and
        // content "A" (hash 65) give 127*0 + 65 = 65.
        h = (127 * h) + ((_Type != null) ? _Type.hashCode() : 0);
        h = (127 * h) + ((_Content != null) ? _Content.hashCode() : 0);
        return h;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("<<lh-reference");
        if (_Type != null) {
            sb.append(" type=");
            sb.append(_Type.toString());
        }
        if (_Content != null) {
            sb.append(" content=");
            sb.append(_Content.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }

    /**
     * A missing class is turned into NoClassDefFoundError, which is an Error and not an
     * UnmarshalException.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Value of the type attribute; "" after reading a file without it, and null only before
     * reading or after setType(null).
     */
    private String _Type;
    private String _Content;
    /**
     * Lazily set by the static unmarshal(XMLScanner, Dispatcher).
     */
    static Class lhReferenceClass;

}
