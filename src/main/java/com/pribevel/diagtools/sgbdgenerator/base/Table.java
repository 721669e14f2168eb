/*
 * Binds the XML element table to a Java object with five parts, in order: an optional type
 * attribute, a required caption text, an optional comment text, a required Th child and any number
 * of Tr children. The instance unmarshal reads them from an XMLScanner in exactly the order
 * marshal writes them. validateThis requires caption and Th to be present, and marshal depends on
 * that. The static unmarshal methods open a scanner and go through a dispatcher obtained from
 * Addition. equals, hashCode and toString cover all five fields.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.util.ArrayList;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Table extends MarshallableObject implements Element {
    /**
     * Null means the attribute was absent. getType then reports the default, but marshal writes no
     * type attribute.
     */
    private java.lang.String _Type;
    private boolean isDefaulted_Type = true;
    private java.lang.String _Caption;
    private java.lang.String _Comment;
    private Th _Th;
    private java.util.List _Tr = PredicatedLists.createInvalidating(this, new TrPredicate(), new ArrayList());
    private PredicatedLists.Predicate pred_Tr = new TrPredicate();
    // Class objects cached on first use by classForName
    static java.lang.Class tableClass;
    static java.lang.Class trClass;
    /**
     * Value that getType and toString report when no type attribute was given.
     */
    private static final String DEFAULT_TYPE = String.valueOf("user");

    public boolean defaultedType() {
        return (_Type != null);
    }

    /**
     * Returns DEFAULT_TYPE for an unset type, so callers never get null here.
     */
    public java.lang.String getType() {
        if (_Type == null)
            return DEFAULT_TYPE;
        return _Type;
    }

    /**
     * Setting null makes the type fall back to DEFAULT_TYPE. invalidate is called only for null,
     * not for a new non-null value.
     */
    public void setType(java.lang.String _Type) {
        this._Type = _Type;
        if (_Type == null) {
            invalidate();
        }
    }

    public java.lang.String getCaption() {
        return _Caption;
    }

    public void setCaption(java.lang.String _Caption) {
        // Null clears the caption and calls invalidate; validateThis then rejects the object until
        // a caption is set again.
        this._Caption = _Caption;
        if (_Caption == null) {
            invalidate();
        }
    }

    public java.lang.String getComment() {
        return _Comment;
    }

    public void setComment(java.lang.String _Comment) {
        this._Comment = _Comment;
        if (_Comment == null) {
            invalidate();
        }
    }

    public Th getTh() {
        return _Th;
    }

    public void setTh(Th _Th) {
        // A null Th likewise calls invalidate, and validateThis then throws
        // MissingContentException for th.
        this._Th = _Th;
        if (_Th == null) {
            invalidate();
        }
    }

    public java.util.List getTr() {
        return _Tr;
    }

    public void deleteTr() {
        _Tr = null;
        invalidate();
    }

    public void emptyTr() {
        _Tr = PredicatedLists.createInvalidating(this, pred_Tr, new ArrayList());
    }

    public void validateThis() throws LocalValidationException {
        // Caption is checked before th, so an object missing both reports caption. Type and
        // comment are optional and never checked here.
        if (_Caption == null) {
            throw new MissingContentException("caption");
        }
        if (_Th == null) {
            throw new MissingContentException("th");
        }
    }

    public void validate(Validator v) throws StructureValidationException {
        {
            // Th is validated before the rows, matching their order in the document.
            v.validate(_Th);
        }
        {
            java.util.Iterator i = _Tr.iterator();
            while (i.hasNext())
                v.validate((ValidatableObject) i.next());
        }
    }

    public void marshal(Marshaller m) throws java.io.IOException {
        XMLWriter w = m.writer();
        w.start("table");
        // Only an explicitly set type is written, so a defaulted type stays absent on output and
        // is still null after a round trip.
        if (_Type != null) {
            w.attribute("type", _Type.toString());
        }
        // Precondition: caption is set, as validateThis enforces; calling toString on a null
        // caption would throw NullPointerException.
        w.leaf("caption", _Caption.toString());
        if (_Comment != null) {
            w.leaf("comment", _Comment.toString());
        }
        m.marshal(_Th);
        if (_Tr.size() > 0) {
            java.util.Iterator i = _Tr.iterator();
            while (i.hasNext()) {
                m.marshal((MarshallableObject) i.next());
            }
        }
        w.end("table");
    }

    public void unmarshal(Unmarshaller u) throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("table");
        // Attributes are read before any child. type may appear once; any other attribute name
        // throws InvalidAttributeException.
        while (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            if (an.equals("type")) {
                // Depends on _Type being null when parsing starts. On a fresh object this holds,
                // so a repeated type attribute in the same element is caught.
                if (_Type != null) {
                    throw new DuplicateAttributeException(an);
                }
                _Type = xs.takeAttributeValue();
            } else {
                throw new InvalidAttributeException(an);
            }
        }
        // Caption is parsed only if present. A table without one still parses, and validateThis
        // rejects it later.
        if (xs.atStart("caption")) {
            xs.takeStart("caption");
            java.lang.Object o;
            {
                String s;
                // An empty caption element has no character data, so the text becomes the empty
                // string rather than null, and the caption counts as present.
                if (xs.atChars(0)) {
                    s = xs.takeChars(0);
                } else {
                    s = "";
                }
                // String.valueOf on a String returns that same text; the try reports any
                // conversion failure as ConversionException naming the element.
                try {
                    o = String.valueOf(s);
                } catch (java.lang.Exception x) {
                    throw new ConversionException("caption", x);
                }
            }
            _Caption = (java.lang.String) o;
            xs.takeEnd("caption");
        }
        if (xs.atStart("comment")) {
            xs.takeStart("comment");
            java.lang.Object o;
            {
                String s;
                // Same rule as caption: an empty comment element yields the empty string.
                if (xs.atChars(0)) {
                    s = xs.takeChars(0);
                } else {
                    s = "";
                }
                try {
                    o = String.valueOf(s);
                } catch (java.lang.Exception x) {
                    throw new ConversionException("comment", x);
                }
            }
            _Comment = (java.lang.String) o;
            xs.takeEnd("comment");
        }
        {
            // Th is unmarshalled unconditionally. Whatever element follows caption and comment is
            // dispatched and cast to Th, so if it maps to another class the cast throws
            // ClassCastException.
            _Th = (Th) u.unmarshal();
        }
        {
            // Rows go into a local list that is placed in the field only after the last tr. Zero
            // rows is accepted, and an exception from a row leaves the previous list.
            java.util.List l = PredicatedLists.create(this, pred_Tr, new ArrayList());
            while (xs.atStart("tr")) {
                Tr o = (Tr) u.unmarshal();
                l.add(o);
            }
            _Tr = PredicatedLists.createInvalidating(this, pred_Tr, l);
        }
        xs.takeEnd("table");
    }

    public static Table unmarshal(java.io.InputStream in) throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static Table unmarshal(XMLScanner xs) throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }

    public static Table unmarshal(XMLScanner xs, Dispatcher d) throws UnmarshalException {
        // The Class object is resolved on the first call and cached in tableClass.
        return (Table) d.unmarshal(xs, tableClass != null ? tableClass : (tableClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Table")));
    }

    public boolean equals(Object ob) {
        if (this == ob)
            return true;
        if (!(ob instanceof Table))
            return false;
        Table tob = (Table) ob;
        // Each field is compared null-aware: two nulls match, and a null never matches a non-null.
        if (_Type != null) {
            if (tob._Type == null)
                return false;
            if (!(_Type.equals(tob._Type)))
                return false;
        } else if (tob._Type != null)
            return false;
        if (_Caption != null) {
            if (tob._Caption == null)
                return false;
            if (!(_Caption.equals(tob._Caption)))
                return false;
        } else if (tob._Caption != null)
            return false;
        if (_Comment != null) {
            if (tob._Comment == null)
                return false;
            if (!(_Comment.equals(tob._Comment)))
                return false;
        } else if (tob._Comment != null)
            return false;
        if (_Th != null) {
            if (tob._Th == null)
                return false;
            if (!(_Th.equals(tob._Th)))
                return false;
        } else if (tob._Th != null)
            return false;
        if (_Tr != null) {
            if (tob._Tr == null)
                return false;
            if (!(_Tr.equals(tob._Tr)))
                return false;
        } else if (tob._Tr != null)
            return false;
        return true;
    }

    public int hashCode() {
        int h = 0;
        // Fields are folded in declaration order with multiplier 127, wrapping on overflow.
        // Example: a caption hash of 5 with every other field null gives 5 after caption, then
        // 635, 80645 and finally 10241915, which is 5 × 127³.
        h = (127 * h) + (_Type != null ? _Type.hashCode() : 0);
        h = (127 * h) + (_Caption != null ? _Caption.hashCode() : 0);
        h = (127 * h) + (_Comment != null ? _Comment.hashCode() : 0);
        h = (127 * h) + (_Th != null ? _Th.hashCode() : 0);
        h = (127 * h) + (_Tr != null ? _Tr.hashCode() : 0);
        return h;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("<<table");
        sb.append(" type=");
        // Uses getType, so an unset type prints as user, while other null fields are left out.
        sb.append(getType().toString());
        if (_Caption != null) {
            sb.append(" caption=");
            sb.append(_Caption.toString());
        }
        if (_Comment != null) {
            sb.append(" comment=");
            sb.append(_Comment.toString());
        }
        if (_Th != null) {
            sb.append(" th=");
            sb.append(_Th.toString());
        }
        if (_Tr != null) {
            sb.append(" tr=");
            sb.append(_Tr.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }

    static java.lang.Class classForName(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            // Converts the checked exception into NoClassDefFoundError, an Error, so callers need
            // no throws clause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    private static class TrPredicate implements PredicatedLists.Predicate {

        public void check(Object ob) {
            // Rejects any object that is not a Tr, reporting it together with the expected class,
            // which is cached after the first lookup.
            if (!(ob instanceof Tr))
                throw new InvalidContentObjectException(
                        ob, trClass != null ? trClass : (trClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Tr")));
        }

    }

}
