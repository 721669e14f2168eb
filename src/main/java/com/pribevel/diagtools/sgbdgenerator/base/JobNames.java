/*
 * Binds the job-names XML element to a list of Name objects, reading and writing it through the
 * marshaller, unmarshaller and scanner of the javax.xml.bind runtime. The element carries no
 * attributes, and its children are read only while the scanner sits on a name start tag. Every
 * list this class holds is built with a NamePredicate, whose check rejects any object that is not
 * a Name. The static unmarshal overloads chain from an InputStream to a scanner to the default
 * dispatcher. The dispatcher then creates the instance and calls the instance unmarshal.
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

public class JobNames
    extends MarshallableObject
    implements Element
{

    /**
     * Holds the child Name objects in document order. It is null only after deleteName; otherwise
     * it is a predicated list, which may be empty.
     */
    private List _Name;
    /**
     * Predicate kept for lists built later by emptyName and unmarshal. The initial list gets its
     * own NamePredicate instance, which performs the same check.
     */
    private PredicatedLists.Predicate pred_Name;
    /**
     * Both Class fields are filled lazily through loadClass on first use and then reused.
     */
    static Class jobNamesClass;
    static Class nameClass;

    {
        _Name = PredicatedLists.createInvalidating(this, new NamePredicate(), new ArrayList());
        pred_Name = new NamePredicate();
    }


    public List getName() {
        return _Name;
    }

    /**
     * Sets the list to null and calls invalidate. equals, hashCode and toString all treat a null
     * list as absent.
     */
    public void deleteName() {
        _Name = null;
        invalidate();
    }

    /**
     * Replaces the current list with a fresh empty predicated list, so references returned earlier
     * by getName no longer reflect this object.
     */
    public void emptyName() {
        _Name = PredicatedLists.createInvalidating(this, pred_Name, new ArrayList());
    }

    public void validateThis()
        throws LocalValidationException
    {
    }

    /**
     * Hands each child to the validator in turn. The cast assumes the list holds only Name
     * objects, which the predicate enforces.
     */
    public void validate(Validator $v)
        throws StructureValidationException
    {
        Iterator i = _Name.iterator();
        while (i.hasNext()) {
            $v.validate((ValidatableObject)i.next());
        }
    }

    public void marshal(Marshaller $m)
        throws IOException
    {
        XMLWriter $w = $m.writer();
        $w.start("job-names");
        // With an empty list only the start and end tags are written; otherwise each child
        // marshals itself between them.
        if (_Name.size() > 0) {
            Object x;
            for (Iterator i = _Name.iterator(); i.hasNext(); $m.marshal((MarshallableObject)x)) {
                x = i.next();
            }

        }
        $w.end("job-names");
    }

    public void unmarshal(Unmarshaller $u)
        throws UnmarshalException
    {
        XMLScanner $_xs = $u.scanner();
        $u.validator();
        $_xs.takeStart("job-names");
        // The first attribute found on job-names is rejected by name, since this element defines
        // none.
        if ($_xs.atAttribute()) {
            String atn = $_xs.takeAttributeName();
            throw new InvalidAttributeException(atn);
        }
        // Children are collected into a separate list first and wrapped as the field's list only
        // after the loop ends. Zero name children leave an empty list.
        List vList = PredicatedLists.create(this, pred_Name, new ArrayList());
        while ($_xs.atStart("name"))
            vList.add((Name)$u.unmarshal());
        _Name = PredicatedLists.createInvalidating(this, pred_Name, vList);
        $_xs.takeEnd("job-names");
    }

    public static JobNames unmarshal(InputStream $_is)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open($_is));
    }

    public static JobNames unmarshal(XMLScanner $_xs)
        throws UnmarshalException
    {
        return unmarshal($_xs, newDispatcher());
    }

    public static JobNames unmarshal(XMLScanner $_xs, Dispatcher $_d)
        throws UnmarshalException
    {
        // The dispatcher picks the object to build from the JobNames class, which is loaded by
        // name and cached in jobNamesClass.
        return (JobNames)$_d.unmarshal($_xs, (jobNamesClass != null) ? jobNamesClass : (jobNamesClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.JobNames")));
    }

    public boolean equals(Object $o)
    {
        if (this == $o) {
            return true;
        }
        if ($o instanceof JobNames) {
            JobNames that = (JobNames)$o;
            if (_Name != null) {
                if (that._Name == null) return false;
                 else if (!_Name.equals(that._Name)) return false;
            } else {
                if (that._Name != null) return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int hashCode()
    {
        int $h = 0;
        // With the single field, the result is 127 * 0 plus the list's hash, which is just the
        // list's hash, or 0 when the list is null.
        $h = 127 * $h + ((_Name != null)?_Name.hashCode():0);
        return $h;
    }

    public String toString()
    {
        StringBuffer $b = new StringBuffer();
        $b.append("<<job-names");
        if (_Name != null) {
            $b.append(" name=");
            $b.append(_Name.toString());
        }
        $b.append(">>");
        return $b.toString();
    }

    public static Dispatcher newDispatcher()
    {
        return Addition.newDispatcher();
    }

    /**
     * Turns a checked ClassNotFoundException into a NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class loadClass(String $className) {
        try {
            return Class.forName($className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }




    private static class NamePredicate
        implements PredicatedLists.Predicate
    {

        /**
         * Called for each value offered to a predicated list. It throws
         * InvalidContentObjectException, naming the Name class as the expected type, for anything
         * else, including null.
         */
        public void check(Object $value) {
            if (($value instanceof Name) == false) {
                throw new InvalidContentObjectException($value, (nameClass != null) ? nameClass : (nameClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Name")));
            } else {
                return;
            }
        }


        private NamePredicate() {
        }


    }


}
