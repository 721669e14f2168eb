/*
 * Binds a checktypes XML element, which holds an ordered list of Checktype children, to a Java
 * object and writes it back. Reading starts at the static unmarshal overloads. They open a scanner
 * and get a dispatcher, and the dispatcher calls the instance unmarshal, which reads the children
 * one by one. Writing goes through marshal, which passes each child back to the marshaller. The
 * list is always wrapped by PredicatedLists with a ChecktypePredicate, so anything added must be a
 * Checktype. Equality, hashing and toString depend only on that list.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

public class Checktypes
    extends MarshallableObject
    implements Element
{

    /**
     * Returns the field itself, not a copy, so elements added through it still pass the
     * ChecktypePredicate check.
     */
    public List getChecktype() {
        return _Checktype;
    }

    /**
     * After this the list is null; equals, hashCode and toString treat a null list as absent.
     */
    public void deleteChecktype() {
        _Checktype = null;
        invalidate();
    }

    /**
     * Unlike deleteChecktype, this leaves an empty list that still accepts only Checktype objects.
     */
    public void emptyChecktype() {
        _Checktype = PredicatedLists.createInvalidating(this, pred_Checktype, new ArrayList());
    }

    /**
     * Has no local rules to check; all checking happens per child in validate.
     */
    public void validateThis()
        throws LocalValidationException
    {
    }

    public void validate(Validator v)
        throws StructureValidationException
    {
        // Hands each child to the validator in list order; the cast means every element must also
        // be a ValidatableObject.
        for (Iterator i = _Checktype.iterator(); i.hasNext(); v.validate((ValidatableObject) i.next()));
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("checktypes");
        if (_Checktype.size() > 0) {
            // Each child is written by the marshaller as its own element between the checktypes
            // tags; an empty list gives an empty checktypes element.
            for (Iterator i = _Checktype.iterator(); i.hasNext(); m.marshal((MarshallableObject) i.next()));
        }
        w.end("checktypes");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("checktypes");
        // Attributes are not allowed on checktypes; the else branch reads the first attribute name
        // only to report it.
        if (!xs.atAttribute()) {
            List l = PredicatedLists.create(this, pred_Checktype, new ArrayList());
            // Reads consecutive checktype start tags, one child per u.unmarshal call, and the list
            // predicate rejects any result that is not a Checktype; the first element with another
            // name ends the loop, and takeEnd then expects the closing tag.
            for (; xs.atStart("checktype"); l.add((Checktype) u.unmarshal()));
            // Re-wraps the collected children in an invalidating list, matching the kind of list
            // the field holds after construction.
            _Checktype = PredicatedLists.createInvalidating(this, pred_Checktype, l);
            xs.takeEnd("checktypes");
            return;
        } else {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
    }

    public static Checktypes unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Checktypes unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Checktypes unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Looks up the Class once, caches it in checktypesClass, and lets the dispatcher build and
        // fill the instance.
        return (Checktypes) d.unmarshal(xs, (checktypesClass == null) ? (checktypesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Checktypes")) : checktypesClass);
    }

    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof Checktypes)) {
            return false;
        }
        Checktypes tob = (Checktypes) ob;
        if (_Checktype != null) {
            if (tob._Checktype == null) {
                return false;
            }
            if (!_Checktype.equals(tob._Checktype)) {
                return false;
            }
        } else {
            if (tob._Checktype != null) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int h = 0;
        // Because h starts at 0, the result is just the list's hash, or 0 when the list is null.
        h = (127 * h) + ((_Checktype != null) ? _Checktype.hashCode() : 0);
        return h;
    }

    public String toString() {
        // With a null list the result is exactly "<<checktypes>>".
        StringBuffer sb = new StringBuffer("<<checktypes");
        if (_Checktype != null) {
            sb.append(" checktype=");
            sb.append(_Checktype.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        // Delegates, so this class uses the same dispatcher setup that Addition builds.
        return Addition.newDispatcher();
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so the lazy lookups that call this
     * need no throws clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Creates its own ChecktypePredicate because pred_Checktype is initialised on the next line
     * and is still null when this initialiser runs.
     */
    private List _Checktype = PredicatedLists.createInvalidating(this, new ChecktypePredicate(), new ArrayList());
    private PredicatedLists.Predicate pred_Checktype = new ChecktypePredicate();
    static Class checktypesClass;
    static Class checktypeClass;

    private static class ChecktypePredicate
        implements PredicatedLists.Predicate
    {

        public void check(Object ob) {
            // Null also fails instanceof, so a null entry is rejected the same way as an object of
            // the wrong type.
            if (!(ob instanceof Checktype)) {
                throw new InvalidContentObjectException(ob, (checktypeClass == null) ? (checktypeClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Checktype")) : checktypeClass);
            } else {
                return;
            }
        }

    }


}
