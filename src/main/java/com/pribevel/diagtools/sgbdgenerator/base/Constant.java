/*
 * Binds a constant XML element to a Java object holding a type string, a Name, an Entry and an
 * optional ValidEntries child, and converts it to and from XML through the javax.xml.bind
 * marshalling classes. marshal writes the children in the fixed order type, name, entry,
 * valid-entries, and unmarshal reads them back in that same order, so the two methods must change
 * together. Setters that receive null call invalidate, and validateThis treats type, name and
 * entry as required while valid-entries may be absent. The static unmarshal overloads all funnel
 * into the one that hands the scanner and the Constant class to a Dispatcher.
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

public class Constant
    extends MarshallableObject
    implements Element
{

    /**
     * Text of the type child element; validateThis reports it as missing when null.
     */
    private String _Type;
    private Name _Name;
    private Entry _Entry;
    /**
     * Optional child; null means no valid-entries element was read and none will be written.
     */
    private ValidEntries _ValidEntries;

    public String getType() {
        return _Type;
    }

    /**
     * Passing null stores it and then calls invalidate, so the next validation reports the missing
     * type; a non-null value leaves the validity state untouched.
     */
    public void setType(String _Type) {
        this._Type = _Type;
        if (_Type == null) {
            invalidate();
        }
    }

    public Name getName() {
        return _Name;
    }

    public void setName(Name _Name) {
        this._Name = _Name;
        if (_Name == null) {
            invalidate();
        }
    }

    public Entry getEntry() {
        return _Entry;
    }

    public void setEntry(Entry _Entry) {
        this._Entry = _Entry;
        if (_Entry == null) {
            invalidate();
        }
    }

    public ValidEntries getValidEntries() {
        return _ValidEntries;
    }

    public void setValidEntries(ValidEntries _ValidEntries) {
        this._ValidEntries = _ValidEntries;
        if (_ValidEntries == null) {
            invalidate();
        }
    }

    /**
     * Checks only this object's own fields and throws MissingContentException for the first absent
     * one, in the order type, name, entry; valid-entries is never checked here.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (_Type == null) {
            throw new MissingContentException("type");
        }
        if (_Name == null) {
            throw new MissingContentException("name");
        }
        if (_Entry == null) {
            throw new MissingContentException("entry");
        }
    }

    /**
     * Passes the three child objects to the validator in the same order they are marshalled.
     */
    public void validate(final Validator v)
        throws StructureValidationException
    {
        v.validate(_Name);
        v.validate(_Entry);
        v.validate(_ValidEntries);
    }

    public void marshal(final Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        // Children are written as type, name, entry, then valid-entries, which is the order
        // unmarshal expects when reading them back.
        w.start("constant");
        w.leaf("type", _Type.toString());
        m.marshal(_Name);
        m.marshal(_Entry);
        // valid-entries is optional, so nothing is written for it when unset.
        if (_ValidEntries!= null) {
            m.marshal(_ValidEntries);
        }
        w.end("constant");
    }

    public void unmarshal(final Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        // The validator is fetched but not kept, since this element carries no ID references to
        // resolve.
        u.validator();
        xs.takeStart("constant");
        // Any attribute on constant is rejected: the loop body throws on the first attribute name,
        // so the loop never advances.
        for (; xs.atAttribute(); xs.takeAttributeValue()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // type is read only when present; otherwise _Type keeps its previous value, which is null
        // on a fresh object and then reported by validateThis. An empty element such as <type/>
        // yields an empty string, not null.
        if (xs.atStart("type")) {
            xs.takeStart("type");
            String s;
            if (xs.atChars(0)) {
                s = xs.takeChars(0);
            } else {
                s = "";
            }
            try {
                _Type = String.valueOf(s);
            } catch (Exception e) {
                throw new ConversionException("type", e);
            }
            xs.takeEnd("type");
        }
        // name and entry are read unconditionally and cast to their types, so input that lacks
        // either one or gives them out of order fails here.
        _Name = ((Name) u.unmarshal());
        _Entry = ((Entry) u.unmarshal());
        // valid-entries is read only when its start tag comes next, matching its optional handling
        // in marshal.
        if (xs.atStart("valid-entries")) {
            _ValidEntries = ((ValidEntries) u.unmarshal());
        }
        xs.takeEnd("constant");
    }

    public static Constant unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Constant unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    /**
     * The Constant class is looked up by name once, cached in constantClass and passed with the
     * scanner to the dispatcher; the result is cast back to Constant.
     */
    public static Constant unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        return ((Constant) d.unmarshal(xs, (constantClass == null) ? (constantClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Constant")) : constantClass));
    }

    /**
     * Two constants are equal when all four fields are pairwise equal, with two nulls counting as
     * equal and a null never equal to a non-null.
     */
    public boolean equals(final Object ob) {
        if (ob == this) {
            return true;
        }
        if (!(ob instanceof Constant)) {
            return false;
        }
        Constant tob = ((Constant) ob);
        if (_Type!= null) {
            if (tob._Type== null) {
                return false;
            }
            if (!_Type.equals(tob._Type)) {
                return false;
            }
        } else {
            if (tob._Type!= null) {
                return false;
            }
        }
        if (_Name!= null) {
            if (tob._Name== null) {
                return false;
            }
            if (!_Name.equals(tob._Name)) {
                return false;
            }
        } else {
            if (tob._Name!= null) {
                return false;
            }
        }
        if (_Entry!= null) {
            if (tob._Entry== null) {
                return false;
            }
            if (!_Entry.equals(tob._Entry)) {
                return false;
            }
        } else {
            if (tob._Entry!= null) {
                return false;
            }
        }
        if (_ValidEntries!= null) {
            if (tob._ValidEntries== null) {
                return false;
            }
            if (!_ValidEntries.equals(tob._ValidEntries)) {
                return false;
            }
        } else {
            if (tob._ValidEntries!= null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the four field hashes with multiplier 127, using 0 for null fields and wrapping on int
     * overflow. For example, with only a type whose hash is 5: 0, then 5, then 635, then 80645,
     * then 10241915.
     */
    public int hashCode() {
        int h = 0;
        h = (127 * h);
        h += ((_Type!= null)?_Type.hashCode(): 0);
        h = (127 * h);
        h += ((_Name!= null)?_Name.hashCode(): 0);
        h = (127 * h);
        h += ((_Entry!= null)?_Entry.hashCode(): 0);
        h = (127 * h);
        h += ((_ValidEntries!= null)?_ValidEntries.hashCode(): 0);
        return h;
    }

    /**
     * Builds a debug string such as <<constant type=... name=...>>, leaving out null fields.
     */
    public String toString() {
        StringBuffer sb = (new StringBuffer("<<constant"));
        if (_Type!= null) {
            sb.append(" type=");
            sb.append(_Type.toString());
        }
        if (_Name!= null) {
            sb.append(" name=");
            sb.append(_Name.toString());
        }
        if (_Entry!= null) {
            sb.append(" entry=");
            sb.append(_Entry.toString());
        }
        if (_ValidEntries!= null) {
            sb.append(" valid-entries=");
            sb.append(_ValidEntries.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    /**
     * Delegates to Addition.newDispatcher, as the other element classes here do.
     */
    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }
    /**
     * Class cache for the static unmarshal, filled on first use.
     */
    private static Class constantClass;

    /** Shim method to map the dot-class notation to older JDKs
     */
    static Class classForName(String name) {
        // Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so callers need
        // not declare or handle it.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
