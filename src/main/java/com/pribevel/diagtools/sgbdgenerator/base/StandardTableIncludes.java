/*
 * Binds the XML element standard-table-includes to a Java object that holds an ordered list of
 * StandardTableInclude children. The static unmarshal methods pass a scanner to a dispatcher
 * obtained from Addition. That dispatcher calls the instance unmarshal, which collects each
 * standard-table-include child into the list. marshal writes the same list back out in order, and
 * validate passes each child to the validator. equals, hashCode and toString depend only on the
 * list, whose predicate admits only StandardTableInclude objects.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.util.ArrayList;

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

public class StandardTableIncludes extends MarshallableObject implements Element {
    /**
     * Starts as an empty list, so a new object marshals as an empty element. Only
     * deleteStandardTableInclude sets it to null.
     */
    private java.util.List _StandardTableInclude = PredicatedLists.createInvalidating(this,
            new StandardTableIncludePredicate(), new ArrayList());
    /**
     * Guards the lists that emptyStandardTableInclude and unmarshal build, with the same rule as
     * the initial list.
     */
    private PredicatedLists.Predicate pred_StandardTableInclude = new StandardTableIncludePredicate();
    // Class objects cached on first use by classForName
    static java.lang.Class standardTableIncludesClass;
    static java.lang.Class standardTableIncludeClass;

    public java.util.List getStandardTableInclude() {
        return _StandardTableInclude;
    }

    public void deleteStandardTableInclude() {
        // After this, getStandardTableInclude returns null, and equals matches only another object
        // whose list is also null.
        _StandardTableInclude = null;
        invalidate();
    }

    public void emptyStandardTableInclude() {
        _StandardTableInclude = PredicatedLists.createInvalidating(this, pred_StandardTableInclude, new ArrayList());
    }

    public void validateThis() throws LocalValidationException {
    }

    public void validate(Validator v) throws StructureValidationException {
        {
            // validateThis has no rule of its own, so any structural error found here comes from
            // the children.
            java.util.Iterator i = _StandardTableInclude.iterator();
            while (i.hasNext())
                v.validate((ValidatableObject) i.next());
        }
    }

    public void marshal(Marshaller m) throws java.io.IOException {
        XMLWriter w = m.writer();
        w.start("standard-table-includes");
        // With no children, only the start and end tags are written.
        if (_StandardTableInclude.size() > 0) {
            java.util.Iterator i = _StandardTableInclude.iterator();
            while (i.hasNext()) {
                m.marshal((MarshallableObject) i.next());
            }
        }
        w.end("standard-table-includes");
    }

    public void unmarshal(Unmarshaller u) throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("standard-table-includes");
        // This element takes no attributes: the first attribute name found is thrown as
        // InvalidAttributeException.
        if (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        } else {
            // Children go into a local list that is wrapped into the field only after the loop. An
            // exception from a child therefore leaves the previous list in place.
            java.util.List l = PredicatedLists.create(this, pred_StandardTableInclude, new ArrayList());
            // Reads children while the next start tag is standard-table-include, so zero children
            // is accepted.
            while (xs.atStart("standard-table-include")) {
                StandardTableInclude o = (StandardTableInclude) u.unmarshal();
                l.add(o);
            }
            _StandardTableInclude = PredicatedLists.createInvalidating(this, pred_StandardTableInclude, l);
            xs.takeEnd("standard-table-includes");
            return;
        }
    }

    public static StandardTableIncludes unmarshal(java.io.InputStream in) throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static StandardTableIncludes unmarshal(XMLScanner xs) throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }

    public static StandardTableIncludes unmarshal(XMLScanner xs, Dispatcher d) throws UnmarshalException {
        // The Class object is looked up on the first call and cached in the static field; later
        // calls reuse it.
        return (StandardTableIncludes) d.unmarshal(xs, standardTableIncludesClass != null ? standardTableIncludesClass : (standardTableIncludesClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.StandardTableIncludes")));
    }

    public boolean equals(Object ob) {
        if (this == ob)
            return true;
        if (!(ob instanceof StandardTableIncludes))
            return false;
        StandardTableIncludes tob = (StandardTableIncludes) ob;
        if (_StandardTableInclude != null) {
            if (tob._StandardTableInclude == null)
                return false;
            if (!(_StandardTableInclude.equals(tob._StandardTableInclude)))
                return false;
        } else if (tob._StandardTableInclude != null)
            return false;
        return true;
    }

    public int hashCode() {
        int h = 0;
        // With a single field, the hash is the list's hash, or 0 when the list is null.
        h = (127 * h) + (_StandardTableInclude != null ? _StandardTableInclude.hashCode() : 0);
        return h;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("<<standard-table-includes");
        if (_StandardTableInclude != null) {
            sb.append(" standard-table-include=");
            sb.append(_StandardTableInclude.toString());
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
            // Turns the checked ClassNotFoundException into an Error, keeping its message, so
            // callers need no throws clause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    private static class StandardTableIncludePredicate implements PredicatedLists.Predicate {

        public void check(Object ob) {
            // Throws with the offending object and the expected class, which is resolved once and
            // cached.
            if (!(ob instanceof StandardTableInclude))
                throw new InvalidContentObjectException(
                        ob, standardTableIncludeClass != null ? standardTableIncludeClass : (standardTableIncludeClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.StandardTableInclude")));
        }

    }

}
