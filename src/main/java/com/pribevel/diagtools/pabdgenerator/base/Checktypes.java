/*
 * Represents a "checktypes" XML element as a list of Checktype objects and converts it to and from
 * XML. A PredicatedLists wrapper with ChecktypePredicate holds the list, so every entry, whether
 * added by a caller or built while reading, must be a Checktype. The static unmarshal overloads
 * open a scanner, take the dispatcher from Author.newDispatcher and reach the instance unmarshal,
 * which rebuilds the list from consecutive checktype children. marshal writes each entry in list
 * order, and validate passes each entry to the Validator.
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

public class Checktypes
extends MarshallableObject
implements Element
{


    /**
     * Null only after deleteChecktype; the constructor, emptyChecktype and a successful unmarshal
     * all install a fresh checked list.
     */
    private List _Checktype;
 //nillable list
    private PredicatedLists.Predicate pred_Checktype = new ChecktypePredicate();

    public Checktypes() {

        super();
        _Checktype = PredicatedLists.createInvalidating(this,(new ChecktypePredicate()),new ArrayList() );

    }

    /**
     * Returns the stored list itself, so additions made by callers are type-checked by
     * ChecktypePredicate.
     */
    public List getChecktype() {

        return _Checktype;

    }


    /**
     * validate and marshal iterate this list without a null check, so call emptyChecktype before
     * using either after this.
     */
    public void deleteChecktype() {

        _Checktype = null;
        invalidate();
    }

    public void emptyChecktype() {

        _Checktype = PredicatedLists.createInvalidating(this,pred_Checktype,new ArrayList() ) ;

    }

    public void validateThis()
    throws LocalValidationException
    {
    }

    public void validate(Validator v)
    throws StructureValidationException
    {

        Iterator i = _Checktype.iterator();
        while (i.hasNext()) {
            // Each Checktype is handed to the Validator, which is where its own validateThis rules
            // are applied.
            ValidatableObject elem = ((ValidatableObject) i.next());
            v.validate(elem);
        }

    }

    public void marshal(Marshaller m)
    throws IOException
    {

        XMLWriter w = m.writer();
        // With no entries, the output is an empty checktypes element.
        w.start("checktypes");
        if (_Checktype.size()> 0) {
            Iterator i = _Checktype.iterator();
            while (i.hasNext()) {
               m.marshal(((MarshallableObject) i.next()));
            }
        }
        w.end("checktypes");

    }

    public void unmarshal(Unmarshaller u)
    throws UnmarshalException
    {

        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        xs.takeStart("checktypes");
        List l;
        // Any attribute on checktypes is rejected, and its name is reported in
        // InvalidAttributeException.
        if (!(xs.atAttribute())) {
            l = PredicatedLists.create(this,pred_Checktype,new ArrayList() ) ;
            // The loop ends at the first child that is not a checktype start tag, and takeEnd then
            // expects the closing checktypes tag.
            while (xs.atStart("checktype")) {
                l.add(((Checktype) u.unmarshal()));

            }
            _Checktype = PredicatedLists.createInvalidating(this,pred_Checktype,l);
            xs.takeEnd("checktypes");
        } else {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }

    }

    public static Checktypes unmarshal(InputStream in)
    throws UnmarshalException
    {
        return (unmarshal(XMLScanner.open(in)));

    }

    public static Checktypes unmarshal(XMLScanner xs)
    throws UnmarshalException
    {

        return (unmarshal(xs, newDispatcher()));

    }

    public static Checktypes unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
    {

        // The Class object is resolved once and cached in checktypesClass; a missing class becomes
        // NoClassDefFoundError.
        return ((Checktypes) d.unmarshal(xs, ((checktypesClass == null)?(checktypesClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Checktypes")) :checktypesClass)));

    }

    public boolean equals(Object ob) {

        if (this== ob) {
            return true;
        }
        if (!(ob instanceof Checktypes)) {
            return false;
        }
        Checktypes tob = ((Checktypes) ob);
        if (_Checktype!= null) {
            if (tob._Checktype == null) {
                return false;
            }
            if (!_Checktype.equals(tob._Checktype)) {
                return false;
            }
        } else {
            if (tob._Checktype!= null) {
                return false;
            }
        }
        return true;

    }

    public int hashCode() {

        int h = 0;
        // With h starting at 0 this is simply the list's hash code, or 0 for a null list.
        h = (127*h)+((_Checktype!= null)?_Checktype.hashCode(): 0);
        return h;

    }

    public String toString() {

        StringBuffer sb = new StringBuffer("<<checktypes");
        if (_Checktype!= null) {
            sb.append(" checktype=");
            sb.append(_Checktype.toString());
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

    private static class ChecktypePredicate implements PredicatedLists.Predicate {


        public void check(Object ob) {

            // null fails the instanceof test too, so null entries are rejected along with objects
            // of any other type.
            if (!(ob instanceof Checktype)) {
                throw new InvalidContentObjectException(ob, ((checktypeClass == null)?(checktypeClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Checktype")) :checktypeClass));
            }

        }

    }

     static Class checktypesClass;
     static Class checktypeClass;

}
