/*
 * Maps a user-job-includes XML element to an object holding an ordered list of UserJobInclude
 * children, and maps it back. unmarshal reads the start tag, rejects any attribute, parses each
 * user-job-include child through the Unmarshaller and stores them. marshal writes the tag and
 * marshals each list entry in order, and validate hands every entry to the Validator. The list is
 * guarded by a predicate that accepts only UserJobInclude objects, and the static unmarshal
 * overloads all end in a Dispatcher obtained from Addition.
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

public
class			UserJobIncludes
extends			MarshallableObject
implements		Element
{
    /**
     * A fresh predicate is built here because field initializers run in textual order, so
     * pred_UserJobInclude below is still null when this line runs.
     */
    private List _UserJobInclude = PredicatedLists.createInvalidating( this, new UserJobIncludePredicate(), new ArrayList() );
    private static class UserJobIncludePredicate implements PredicatedLists.Predicate
    {
        public void check(Object ob)
        {
	    // The Class object is looked up once, cached in the outer class's static field, and passed
	    // to the exception as the expected type.
	    if (!(ob instanceof UserJobInclude)) throw new InvalidContentObjectException(ob,userJobIncludeClass == null ? (userJobIncludeClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude")):userJobIncludeClass);
        }
    }
    private PredicatedLists.Predicate pred_UserJobInclude = new UserJobIncludePredicate();



    public List getUserJobInclude() {
        return _UserJobInclude;
    }


    /**
     * After this the list field is null: getUserJobInclude returns null, and equals, hashCode and
     * toString treat null as a distinct state.
     */
    public void deleteUserJobInclude() {
        _UserJobInclude = null;
        invalidate();
    }


    /**
     * Swaps in a new empty guarded list; any list obtained earlier from getUserJobInclude still
     * refers to the old one.
     */
    public void emptyUserJobInclude() {
        _UserJobInclude = PredicatedLists.createInvalidating( this, pred_UserJobInclude, new ArrayList() );
    }


    public void validateThis()
        throws LocalValidationException
    {
    }


    public void validate(Validator v)
        throws StructureValidationException
    {
        Iterator i = _UserJobInclude.iterator();
        while (i.hasNext()) {
            v.validate((ValidatableObject)i.next());
        }
    }


    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();

        w.start("user-job-includes");

        // With no entries, only the start and end tags are written.
        if (_UserJobInclude.size() > 0) {
            Iterator i = _UserJobInclude.iterator();
            while (i.hasNext()) {
                m.marshal((MarshallableObject)i.next());
            }
        }

        w.end("user-job-includes");
    }


    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();

        xs.takeStart("user-job-includes");

        // Attributes

        if (xs.atAttribute()) {
            // The element declares no attributes, so the first one found stops parsing and is
            // reported by name.
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }

        // Content

        List l = PredicatedLists.create( this, pred_UserJobInclude, new ArrayList() );
        // Reads consecutive user-job-include children, and zero children gives an empty list.
        // Entries are gathered in a list from create and only then wrapped by createInvalidating,
        // the same kind of list made at construction.
        while (xs.atStart("user-job-include")) {
            l.add((UserJobInclude)u.unmarshal());
        }
        _UserJobInclude = PredicatedLists.createInvalidating( this, pred_UserJobInclude, l );

        xs.takeEnd("user-job-includes");
    }


    public static UserJobIncludes unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }


    public static UserJobIncludes unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }


    public static UserJobIncludes unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Resolves and caches the class, lets the Dispatcher unmarshal an instance of it from the
        // scanner, and casts the result back.
        return (UserJobIncludes)d.unmarshal(xs, userJobIncludesClass == null ? (userJobIncludesClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.UserJobIncludes")):userJobIncludesClass);
    }


    /**
     * Equal when both lists are null, or when List.equals holds, which compares entries pairwise
     * in order.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof UserJobIncludes)) {
            return false;
        }
        UserJobIncludes tob = (UserJobIncludes)ob;
        if (_UserJobInclude != null) {
            if (tob._UserJobInclude == null) return false;
            else {
                if (!_UserJobInclude.equals(tob._UserJobInclude)) return false;
            }
        } else {
            if (tob._UserJobInclude != null) return false;
        }

        return true;
    }


    public int hashCode() {
        int h = 0;
        // Because h starts at zero, the result is simply the list's hash, or 0 for a null list.
        h = 127 * h + (_UserJobInclude != null ? _UserJobInclude.hashCode() : 0);
        return h;
    }


    public String toString() {
        // Produces text such as <<user-job-includes user-job-include=[...]>>, using the list's own
        // toString.
        StringBuffer sb = new StringBuffer("<<user-job-includes");
        if (_UserJobInclude != null) {
            sb.append(" user-job-include="); sb.append(_UserJobInclude.toString());
        }
        sb.append(">>");
        return sb.toString();
    }


    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }



    static Class userJobIncludesClass;
    static Class userJobIncludeClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so callers need no
     * checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
