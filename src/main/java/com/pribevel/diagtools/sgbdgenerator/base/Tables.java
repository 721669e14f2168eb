/*
 * Binds the XML element tables to a Java object holding an ordered list of Table children; Table
 * itself parses and writes each child. The static unmarshal methods open a scanner and use a
 * dispatcher obtained from Addition. That dispatcher calls the instance unmarshal, which gathers
 * every table child. marshal writes the children back in list order inside one tables element, and
 * validate hands each child to the validator. equals, hashCode and toString depend only on the
 * list, whose predicate admits only Table objects.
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

public class Tables extends MarshallableObject implements Element {
    /**
     * Starts as an empty list; only deleteTable sets it to null.
     */
    private java.util.List _Table = PredicatedLists.createInvalidating(this, new TablePredicate(),
            new ArrayList());
    private PredicatedLists.Predicate pred_Table = new TablePredicate();
    // Class objects cached on first use by classForName
    static java.lang.Class tablesClass;
    /**
     * This cache belongs to this class and is separate from Table.tableClass, though both hold the
     * Table class; TablePredicate uses it.
     */
    static java.lang.Class tableClass;

    public java.util.List getTable() {
        return _Table;
    }

    public void deleteTable() {
        _Table = null;
        invalidate();
    }

    public void emptyTable() {
        _Table = PredicatedLists.createInvalidating(this, pred_Table, new ArrayList());
    }

    public void validateThis() throws LocalValidationException {
    }

    public void validate(Validator v) throws StructureValidationException {
        {
            // validateThis has no rule here; each Table enforces its own caption and th when the
            // validator visits it.
            java.util.Iterator i = _Table.iterator();
            while (i.hasNext())
                v.validate((ValidatableObject) i.next());
        }
    }

    public void marshal(Marshaller m) throws java.io.IOException {
        XMLWriter w = m.writer();
        w.start("tables");
        // An empty list yields a tables element with no children.
        if (_Table.size() > 0) {
            java.util.Iterator i = _Table.iterator();
            while (i.hasNext()) {
                m.marshal((MarshallableObject) i.next());
            }
        }
        w.end("tables");
    }

    public void unmarshal(Unmarshaller u) throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("tables");
        // The element takes no attributes: the first one found is thrown as
        // InvalidAttributeException.
        if (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        } else {
            // Tables go into a local list that reaches the field only after the loop and before
            // the end tag is consumed. An exception from a child leaves the old list.
            java.util.List l = PredicatedLists.create(this, pred_Table, new ArrayList());
            // Reads children while the next start tag is table, so zero tables is accepted.
            while (xs.atStart("table")) {
                Table o = (Table) u.unmarshal();
                l.add(o);
            }
            _Table = PredicatedLists.createInvalidating(this, pred_Table, l);
            xs.takeEnd("tables");
            return;
        }
    }

    public static Tables unmarshal(java.io.InputStream in) throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static Tables unmarshal(XMLScanner xs) throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }

    public static Tables unmarshal(XMLScanner xs, Dispatcher d) throws UnmarshalException {
        // The Class object is resolved on the first call and cached in tablesClass.
        return (Tables) d.unmarshal(xs, tablesClass != null ? tablesClass : (tablesClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Tables")));
    }

    public boolean equals(Object ob) {
        if (this == ob)
            return true;
        if (!(ob instanceof Tables))
            return false;
        Tables tob = (Tables) ob;
        if (_Table != null) {
            if (tob._Table == null)
                return false;
            if (!(_Table.equals(tob._Table)))
                return false;
        } else if (tob._Table != null)
            return false;
        return true;
    }

    public int hashCode() {
        int h = 0;
        // With a single field, the hash is the list's hash, or 0 for a null list.
        h = (127 * h) + (_Table != null ? _Table.hashCode() : 0);
        return h;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("<<tables");
        if (_Table != null) {
            sb.append(" table=");
            sb.append(_Table.toString());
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
            // Turns the checked exception into an Error, keeping its message, so callers need no
            // throws clause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    private static class TablePredicate implements PredicatedLists.Predicate {

        public void check(Object ob) {
            // Throws with the offending object and the expected class, which is resolved once and
            // cached in tableClass.
            if (!(ob instanceof Table))
                throw new InvalidContentObjectException(
                        ob, tableClass != null ? tableClass : (tableClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Table")));
        }

    }

}
