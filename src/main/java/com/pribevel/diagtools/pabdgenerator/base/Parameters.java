/*
 * Represents a "parameters" XML element as a list of Parameter objects and converts it to and from
 * XML. The list sits in a PredicatedLists wrapper whose ParameterPredicate rejects anything that is
 * not a Parameter, so additions through getParameter and entries built while reading pass the same
 * type check. marshal writes the parameters in list order, and validate passes each list element
 * to the Validator.
 */
package com.pribevel.diagtools.pabdgenerator.base;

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

public class Parameters
extends MarshallableObject
implements Element
{


    /**
     * After construction this is an ArrayList wrapped by PredicatedLists; deleteParameter sets it
     * to null.
     */
    private List _Parameter;
    /**
     * The same predicate instance serves emptyParameter and unmarshal; the constructor uses its
     * own instance of the same class.
     */
    private PredicatedLists.Predicate pred_Parameter = new ParameterPredicate();

    public Parameters() {

        super();
        // The list starts out empty and wrapped, so callers can add to the list from getParameter
        // directly, and each addition passes through ParameterPredicate.
        _Parameter = PredicatedLists.createInvalidating(this,(new ParameterPredicate()),new ArrayList() );

    }

    /**
     * Returns the field itself, so changes made by the caller go into this object's list.
     */
    public List getParameter() {

        return _Parameter;

    }


    /**
     * Afterwards getParameter returns null until emptyParameter or unmarshal stores a new list.
     */
    public void deleteParameter() {

        _Parameter = null;
        invalidate();
    }

    /**
     * Replaces the list with a new empty one; a list that a caller got earlier from getParameter
     * no longer belongs to this object.
     */
    public void emptyParameter() {

        _Parameter = PredicatedLists.createInvalidating(this,pred_Parameter,new ArrayList() ) ;

    }

    /**
     * There are no local rules, so a parameters element with zero children counts as valid here.
     */
    public void validateThis()
    throws LocalValidationException
    {
    }

    public void validate(Validator v)
    throws StructureValidationException
    {

        // The cast to ValidatableObject matches what the predicate lets in, since every entry is a
        // Parameter.
        Iterator i = _Parameter.iterator();
        while (i.hasNext()) {
            ValidatableObject elem = ((ValidatableObject) i.next());
            v.validate(elem);
        }

    }

    public void marshal(Marshaller m)
    throws IOException
    {

        XMLWriter w = m.writer();
        w.start("parameters");
        // With an empty list only the start and end tags are written.
        if (_Parameter.size()> 0) {
            Iterator i = _Parameter.iterator();
            while (i.hasNext()) {
               m.marshal(((MarshallableObject) i.next()));
            }
        }
        w.end("parameters");

    }

    public void unmarshal(Unmarshaller u)
    throws UnmarshalException
    {

        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        xs.takeStart("parameters");
        List l;
        // As in Name, the first attribute found raises InvalidAttributeException.
        if (!(xs.atAttribute())) {
            // Entries are gathered in a separate list, and _Parameter is replaced only at the end,
            // so if reading a child throws, the object keeps its old list.
            l = PredicatedLists.create(this,pred_Parameter,new ArrayList() ) ;
            // Reading stops at the first child that is not a parameter tag; after that, takeEnd
            // must find the closing parameters tag.
            while (xs.atStart("parameter")) {
                l.add(((Parameter) u.unmarshal()));

            }
            _Parameter = PredicatedLists.createInvalidating(this,pred_Parameter,l);
            xs.takeEnd("parameters");
        } else {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }

    }

    public static Parameters unmarshal(InputStream in)
    throws UnmarshalException
    {
        return (unmarshal(XMLScanner.open(in)));

    }

    public static Parameters unmarshal(XMLScanner xs)
    throws UnmarshalException
    {

        return (unmarshal(xs, newDispatcher()));

    }

    public static Parameters unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
    {

        // The Class object is looked up once and cached in parametersClass.
        return ((Parameters) d.unmarshal(xs, ((parametersClass == null)?(parametersClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Parameters")) :parametersClass)));

    }

    public boolean equals(Object ob) {

        if (this== ob) {
            return true;
        }
        if (!(ob instanceof Parameters)) {
            return false;
        }
        Parameters tob = ((Parameters) ob);
        // The comparison goes through the list's own equals, so entry order matters; a deleted
        // list (null) equals only another deleted list.
        if (_Parameter!= null) {
            if (tob._Parameter == null) {
                return false;
            }
            if (!_Parameter.equals(tob._Parameter)) {
                return false;
            }
        } else {
            if (tob._Parameter!= null) {
                return false;
            }
        }
        return true;

    }

    public int hashCode() {

        int h = 0;
        // The result is the list's hash code, or 0 after deleteParameter.
        h = (127*h)+((_Parameter!= null)?_Parameter.hashCode(): 0);
        return h;

    }

    public String toString() {

        StringBuffer sb = new StringBuffer("<<parameters");
        if (_Parameter!= null) {
            sb.append(" parameter=");
            sb.append(_Parameter.toString());
        }
        sb.append(">>");
        return sb.toString();

    }

    public static Dispatcher newDispatcher() {

        return (Author.newDispatcher());

    }

    static Class loadClass(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    /**
     * A stateless check; it reaches the outer static parameterClass cache for the Class object it
     * reports.
     */
    private static class ParameterPredicate implements PredicatedLists.Predicate {


        public void check(Object ob) {

            if (!(ob instanceof Parameter)) {
                // The exception carries the rejected object and the expected Parameter class.
                throw new InvalidContentObjectException(ob, ((parameterClass == null)?(parameterClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Parameter")) :parameterClass));
            }

        }

    }

     /**
      * Caches the Parameters Class object used by the static unmarshal with a Dispatcher.
      */
     static Class parametersClass;
     static Class parameterClass;

}
