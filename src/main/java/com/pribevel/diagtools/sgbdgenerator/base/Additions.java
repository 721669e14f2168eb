/*
 * Binds the XML element additions to an object holding an ordered list of Addition children.
 * unmarshal reads the start tag, rejects any attribute, collects consecutive addition elements
 * through the Unmarshaller and then expects the end tag, while marshal writes the same shape back
 * through the Marshaller. Every list the field holds is wrapped with AdditionPredicate, so only
 * Addition objects can enter it. The static unmarshal overloads pass a stream or scanner to a
 * Dispatcher obtained from Addition.newDispatcher.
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

public class Additions
    extends MarshallableObject
    implements Element
{


    /**
     * Starts as an empty list that rejects anything but Addition; deleteAddition can set it to
     * null, a case toString, equals and hashCode all handle.
     */
    private List _Addition = PredicatedLists.createInvalidating(this, new AdditionPredicate(), new ArrayList());
    /**
     * One predicate instance, reused whenever emptyAddition or unmarshal rebuilds the list.
     */
    private PredicatedLists.Predicate pred_Addition = new AdditionPredicate();

    public List getAddition() {
        return _Addition;
    }

    public void deleteAddition() {
        _Addition = null;
        invalidate();
    }

    /**
     * Gives a new empty list, where deleteAddition leaves the field null.
     */
    public void emptyAddition() {
        _Addition = PredicatedLists.createInvalidating(this, pred_Addition, new ArrayList());
    }

    public void validateThis()
        throws LocalValidationException
    {
    }

    /**
     * validateThis has no local rules, so all checks happen here, where each child is passed to
     * the Validator in list order.
     */
    public void validate(Validator v)
        throws StructureValidationException
    {
        for (Iterator i = _Addition.iterator(); i.hasNext(); ) {
            v.validate(((ValidatableObject) i.next()));
        }
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        // Children are written between the start and end calls in list order; an empty list
        // produces only those two calls.
        XMLWriter w = m.writer();
        w.start("additions");
        if (_Addition.size() > 0) {
            for (Iterator i = _Addition.iterator(); i.hasNext(); ) {
                m.marshal((((MarshallableObject) i.next())));
            }
        }
        w.end("additions");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        // Any attribute on additions is an error, and only the first name read is reported.
        xs.takeStart("additions");
        if (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // Children are gathered in a separate list checked by the same predicate, and the field is
        // replaced only after the loop, so a failed parse leaves the previous list in place.
        List l = PredicatedLists.create(this, pred_Addition, new ArrayList());
        // Runs while the next start tag is addition; with no such tags the result is an empty
        // list.
        while (xs.atStart("addition")) {
            l.add(((Addition) u.unmarshal()));
        }
        _Addition = PredicatedLists.createInvalidating(this, pred_Addition, l);
        xs.takeEnd("additions");
    }

    public static Additions unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Additions unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Additions unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Looks up the class object once, caches it in additionsClass, then lets the dispatcher
        // create and fill the instance.
        return ((Additions) d.unmarshal(xs, ((additionsClass == null)?(additionsClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Additions")):additionsClass)));
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<<additions");
        if (_Addition!= null) {
            sb.append(" addition=");
            sb.append(_Addition.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public boolean equals(Object ob) {
        if (this == ob) return true;
        if (!(ob instanceof Additions)) return false;
        Additions tob = ((Additions) ob);
        if (_Addition!= null) {
            if (tob._Addition == null) return false;
            if (!_Addition.equals(tob._Addition)) return false;
        } else {
            if (tob._Addition!= null) return false;
        }
        return true;
    }

    public int hashCode() {
        int h = 0;
        h = (127 * h);
        // Because h starts at 0, the multiply adds nothing, so the result is the list's hash code,
        // or 0 when the list is null.
        h = (h + ((_Addition!= null)?_Addition.hashCode():0));
        return h;
    }

    public static Dispatcher newDispatcher() {
        // Delegates to Addition, so every entry point here uses the same dispatcher.
        return (Addition.newDispatcher());
    }

    private static class AdditionPredicate
        implements PredicatedLists.Predicate
    {


        /**
         * Also rejects null, since instanceof is false for null, and names Addition as the
         * expected type.
         */
        public void check(Object ob) {
            if (!(ob instanceof Addition)) {
                throw new InvalidContentObjectException(ob, ((additionClass == null)?(additionClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Addition")):additionClass));
            }
        }

    }

    static Class additionsClass;

    static Class additionClass;

    /**
     * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, so the lazy lookups
     * need no checked handling.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
