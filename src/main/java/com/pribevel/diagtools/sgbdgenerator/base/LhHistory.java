/*
 * Converts an lh-history XML element to an object and back: a date, a nested Name element, a
 * version and a list of text strings. unmarshal reads the children in the fixed order date, name,
 * version, text, and marshal writes them in that same order, so the two methods must change
 * together. Setters call invalidate() when given null. The text list is built through
 * PredicatedLists with a TextPredicate. validateThis requires all four fields, and marshal
 * dereferences each of them without a null check. The static unmarshal overloads parse through a
 * dispatcher obtained from newDispatcher.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.ConversionException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.PredicatedLists;
import javax.xml.marshal.XMLWriter;

public class LhHistory extends MarshallableObject
    implements javax.xml.bind.Element
{

    private String _Date;
    private Name _Name;
    private String _Version;

    public String getDate() {
        return _Date;
    }

    /**
     * Assigning null calls invalidate(), while a non-null value leaves the validity state alone;
     * setName and setVersion follow the same pattern.
     */
    public void setDate(String _Date) {
        this._Date = _Date;
        if (_Date == null)
            invalidate();
    }

    public Name getName() {
        return _Name;
    }

    public void setName(Name _Name) {
        this._Name = _Name;
        if (_Name == null)
            invalidate();
    }

    public String getVersion() {
        return _Version;
    }

    public void setVersion(String _Version) {
        this._Version = _Version;
        if (_Version == null)
            invalidate();
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller change this
     * object.
     */
    public List getText() {
        return _Text;
    }

    /**
     * After this, validateThis reports text as missing until emptyText or unmarshal installs a new
     * list.
     */
    public void deleteText() {
        _Text = null;
        invalidate();
    }

    /**
     * Installs a fresh empty list built with pred_Text. An empty list passes validateThis, because
     * only null counts as missing.
     */
    public void emptyText() {
        _Text = PredicatedLists.createInvalidating(this, pred_Text, new ArrayList());
    }

    /**
     * Fields are checked in the order date, name, version, text, and only the first null one is
     * reported; with date and version both null, the exception names date.
     */
    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
        if (_Date == null)
            throw new MissingContentException("date");
        if (_Name == null)
            throw new MissingContentException("name");
        if (_Version == null)
            throw new MissingContentException("version");
        if (_Text == null)
            throw new MissingContentException("text");
        else
            return;
    }

    /**
     * Only the nested Name is handed to the validator, since the string fields and the text list
     * have no structure of their own to check.
     */
    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        v.validate(_Name);
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws IOException
    {
        // Output is the start tag, a date leaf, the name element written by the marshaller, a
        // version leaf, then one text leaf per list entry in list order; a list of two strings
        // gives two sibling text elements.
        XMLWriter w = m.writer();
        w.start("lh-history");
        w.leaf("date", _Date.toString());
        m.marshal(_Name);
        w.leaf("version", _Version.toString());
        String ls;
        // The update clause writes the leaf after the body has fetched the entry, so ls is always
        // assigned before it is used.
        for (Iterator i = _Text.iterator(); i.hasNext(); w.leaf("text", ls.toString()))
            ls = (String)i.next();

        w.end("lh-history");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        javax.xml.marshal.XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("lh-history");
        // lh-history accepts no attributes, so the first one found aborts parsing and the
        // exception carries its name.
        if (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // Date is optional while parsing: if the next element is not date, the field keeps its
        // current value, and validateThis may later report it as missing.
        if (xs.atStart("date")) {
            xs.takeStart("date");
            // A date element with no character data yields an empty string, not null.
            String s = xs.atChars(0) ? xs.takeChars(0) : "";
            try {
                _Date = String.valueOf(s);
            }
            catch (Exception x) {
                throw new ConversionException("date", x);
            }
            xs.takeEnd("date");
        }
        // The name element is not optional here: whatever element comes next is parsed, and the
        // cast assumes it is a Name.
        _Name = (Name)u.unmarshal();
        if (xs.atStart("version")) {
            xs.takeStart("version");
            String s = xs.atChars(0) ? xs.takeChars(0) : "";
            try {
                _Version = String.valueOf(s);
            }
            catch (Exception x) {
                throw new ConversionException("version", x);
            }
            xs.takeEnd("version");
        }
        // Collects every consecutive text element and stops at the first start tag that is not
        // text or at the closing tag, so zero text elements give an empty list.
        java.util.List l = new ArrayList();
        while (xs.atStart() && xs.atStart("text")) {
            xs.takeStart("text");
            String s = xs.atChars(0) ? xs.takeChars(0) : "";
            String uf;
            try {
                uf = String.valueOf(s);
            }
            catch (Exception x) {
                throw new ConversionException("text", x);
            }
            l.add(uf);
            xs.takeEnd("text");
        }

        // The collected list replaces _Text entirely and is built with the same predicate that
        // emptyText uses.
        _Text = PredicatedLists.createInvalidating(this, pred_Text, l);
        xs.takeEnd("lh-history");
    }

    public static LhHistory unmarshal(InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static LhHistory unmarshal(javax.xml.marshal.XMLScanner xs)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static LhHistory unmarshal(javax.xml.marshal.XMLScanner xs, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        // The Class object for LhHistory is loaded by name on first use and cached in the static
        // field for later calls.
        return (LhHistory)d.unmarshal(xs, class$com$esg$diagtools$sgbdgenerator$base$LhHistory == null
                ? (class$com$esg$diagtools$sgbdgenerator$base$LhHistory = class$("com.pribevel.diagtools.sgbdgenerator.base.LhHistory"))
                : class$com$esg$diagtools$sgbdgenerator$base$LhHistory);
    }

    /**
     * Two objects are equal when each of the four fields is either null in both or equal by
     * equals.
     */
    public boolean equals(Object ob) {
        if (this == ob)
            return true;
        if (!(ob instanceof LhHistory))
            return false;
        LhHistory tob = (LhHistory)ob;
        if (_Date != null) {
            if (tob._Date == null)
                return false;
            if (!_Date.equals(tob._Date))
                return false;
        } else
        if (tob._Date != null)
            return false;
        if (_Name != null) {
            if (tob._Name == null)
                return false;
            if (!_Name.equals(tob._Name))
                return false;
        } else
        if (tob._Name != null)
            return false;
        if (_Version != null) {
            if (tob._Version == null)
                return false;
            if (!_Version.equals(tob._Version))
                return false;
        } else
        if (tob._Version != null)
            return false;
        if (_Text != null) {
            if (tob._Text == null)
                return false;
            if (!_Text.equals(tob._Text))
                return false;
        } else
        if (tob._Text != null)
            return false;
        return true;
    }

    /**
     * Folds the four fields with a multiplier of 127, a null field counting as 0. With only date
     * "a" (hash 97) set and text deleted, h goes 97, 12319, 1564513, 198693151.
     */
    public int hashCode() {
        int h = 0;
        h = h * 127 + (_Date == null ? 0 : _Date.hashCode());
        h = h * 127 + (_Name == null ? 0 : _Name.hashCode());
        h = h * 127 + (_Version == null ? 0 : _Version.hashCode());
        h = h * 127 + (_Text == null ? 0 : _Text.hashCode());
        return h;
    }

    /**
     * Only non-null fields are appended, so an object with every field null prints <<lh-history>>.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("<<lh-history");
        if (_Date != null) {
            sb.append(" date=").append(_Date.toString());
        }
        if (_Name != null) {
            sb.append(" name=").append(_Name.toString());
        }
        if (_Version != null) {
            sb.append(" version=").append(_Version.toString());
        }
        if (_Text != null) {
            sb.append(" text=").append(_Text.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }

    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
     * callers need not handle a checked exception.
     */
    static Class class$(String s) {
        Class class1;
        try {
            class1 = Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return class1;
    }

    private List _Text;
    /**
     * Predicate reused by emptyText and unmarshal whenever they build a replacement text list.
     */
    private PredicatedLists.Predicate pred_Text;
    static Class class$com$esg$diagtools$sgbdgenerator$base$LhHistory; /* synthetic field */
    static Class class$java$lang$String; /* synthetic field */

    /**
     * The initial list gets its own TextPredicate instance; pred_Text is assigned afterwards and
     * is used only for later list replacements.
     */
    public LhHistory() {
        _Text = PredicatedLists.createInvalidating(this, new TextPredicate(), new ArrayList());
        pred_Text = new TextPredicate();
    }

    // Only String entries are accepted in the text list
    private static class TextPredicate implements PredicatedLists.Predicate {

        /**
         * Throws InvalidContentObjectException naming the rejected object and String as the
         * expected class; null is rejected too, since instanceof is false for null.
         */
        public void check(Object ob) {
            if (!(ob instanceof String))
                throw new InvalidContentObjectException(ob, class$java$lang$String == null
                        ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String);
        }

    }

}
