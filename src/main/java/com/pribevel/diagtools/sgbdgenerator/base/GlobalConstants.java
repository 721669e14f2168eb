/*
 * Binds the global-constants XML element, a container for any number of constant children, and
 * keeps them in a list built by PredicatedLists with a ConstantPredicate, so only Constant objects
 * are accepted. unmarshal collects the constant children in a plain predicated list, then wraps it
 * in the invalidating variant before storing it. marshal writes the children in list order, so
 * their order survives a round trip, and validate walks the same list.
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

public class GlobalConstants
    extends MarshallableObject
    implements Element
{

    /**
     * Starts as an empty list guarded by its own ConstantPredicate; callers add Constant objects
     * through the list returned by getConstant.
     */
    private List _Constant = PredicatedLists.createInvalidating(this, new GlobalConstants.ConstantPredicate(), new ArrayList());
    /**
     * Predicate reused whenever the list is rebuilt by emptyConstant or unmarshal.
     */
    private PredicatedLists.Predicate pred_Constant;

    /**
     * Runs after the field initializers, so _Constant was built with a separate ConstantPredicate
     * instance and not with this one.
     */
    public GlobalConstants() {
        pred_Constant = new GlobalConstants.ConstantPredicate();
    }

    /**
     * Returns the live list, not a copy, so changes made through it act on this object directly.
     */
    public List getConstant() {
        return _Constant;
    }

    /**
     * Sets the list to null and invalidates; getConstant then returns null until emptyConstant
     * installs a new list.
     */
    public void deleteConstant() {
        _Constant = null;
        invalidate();
    }

    /**
     * Replaces the list with a new empty one using the shared predicate.
     */
    public void emptyConstant() {
        _Constant = PredicatedLists.createInvalidating(this, pred_Constant, new ArrayList());
    }

    public void validateThis()
        throws LocalValidationException
    {
    }

    /**
     * Validates each list element in order; the predicate admits only Constant objects, so the
     * cast holds.
     */
    public void validate(final Validator v)
        throws StructureValidationException
    {
        for (Iterator i = _Constant.iterator(); i.hasNext(); ) {
            v.validate(((ValidatableObject) i.next()));
        }
    }

    public void marshal(final Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("global-constants");
        // With no constants an empty global-constants element is still written.
        if (_Constant.size()>0) {
            for (Iterator i = _Constant.iterator(); i.hasNext(); ) {
                m.marshal(((MarshallableObject) i.next()));
            }
        }
        w.end("global-constants");
    }

    public void unmarshal(final Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        // The validator is fetched but not used.
        u.validator();
        xs.takeStart("global-constants");
        for (; xs.atAttribute(); xs.takeAttributeValue()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // Collects the children in a list with the same predicate; each one is cast to Constant
        // before it is added.
        List l = PredicatedLists.create(this, pred_Constant, new ArrayList());
        // Reads constant children until the next start tag is something else; zero children give
        // an empty list.
        while (xs.atStart("constant")) {
            l.add(((Constant) u.unmarshal()));
        }
        // The parsed list is wrapped in an invalidating list only after all children are in, and
        // it then replaces the current list.
        _Constant = PredicatedLists.createInvalidating(this, pred_Constant, l);
        xs.takeEnd("global-constants");
    }

    public static GlobalConstants unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static GlobalConstants unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static GlobalConstants unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        return ((GlobalConstants) d.unmarshal(xs, (globalConstantsClass == null) ? (globalConstantsClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.GlobalConstants")) : globalConstantsClass));
    }

    /**
     * Equal when both lists are null or List.equals holds, meaning the same constants in the same
     * order.
     */
    public boolean equals(final Object ob) {
        if (ob == this) {
            return true;
        }
        if (!(ob instanceof GlobalConstants)) {
            return false;
        }
        GlobalConstants tob = ((GlobalConstants) ob);
        if (_Constant!= null) {
            if (tob._Constant== null) {
                return false;
            }
            if (!_Constant.equals(tob._Constant)) {
                return false;
            }
        } else {
            if (tob._Constant!= null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Works out to the list's own hashCode, since 127·0 adds nothing, or 0 when the list is null.
     */
    public int hashCode() {
        int h = 0;
        h = (127 * h);
        h += ((_Constant!= null)?_Constant.hashCode(): 0);
        return h;
    }

    public String toString() {
        StringBuffer sb = (new StringBuffer("<<global-constants"));
        if (_Constant!= null) {
            sb.append(" constant=");
            sb.append(_Constant.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }
    private static Class globalConstantsClass;

    /** Shim method to map the dot-class notation to older JDKs
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
    /**
     * Class cache used only on ConstantPredicate's error path.
     */
    private static Class constantClass;

    /** Accepts only Constant elements in the constant list.
     */
    private static class ConstantPredicate
        implements PredicatedLists.Predicate
    {

        /**
         * Rejects anything that is not a Constant, including null, since instanceof is false for
         * null.
         */
        public void check(Object ob) {
            if (!(ob instanceof Constant)) {
                throw new InvalidContentObjectException(ob, (constantClass == null) ? (constantClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Constant")) : constantClass);
            }
        }
    }
}
