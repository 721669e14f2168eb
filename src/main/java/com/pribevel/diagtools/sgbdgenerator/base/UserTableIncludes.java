/*
 * Binds a user-table-includes XML element to an ordered list of UserTableInclude entries. Parsing
 * consumes the start tag, refuses every attribute, collects each user-table-include child via the
 * Unmarshaller and ends at the closing tag. Writing emits the tag around the marshalled entries,
 * and validate forwards each entry to the Validator. A predicate keeps any other type out of the
 * list.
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
class			UserTableIncludes
extends			MarshallableObject
implements		Element
{
    /**
     * A new predicate instance is needed here because pred_UserTableInclude is initialized later
     * in textual order and is still null at this point.
     */
    private List _UserTableInclude = PredicatedLists.createInvalidating( this, new UserTableIncludePredicate(), new ArrayList() );
    private static class UserTableIncludePredicate implements PredicatedLists.Predicate
    {
        public void check(Object ob)
        {
	    // Caches the Class on first use and reports it as the expected type of the rejected
	    // object.
	    if (!(ob instanceof UserTableInclude)) throw new InvalidContentObjectException(ob,userTableIncludeClass == null ? (userTableIncludeClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.UserTableInclude")):userTableIncludeClass);
        }
    }
    private PredicatedLists.Predicate pred_UserTableInclude = new UserTableIncludePredicate();



    public List getUserTableInclude() {
        return _UserTableInclude;
    }


    /**
     * Leaves the list null, so getUserTableInclude returns null, and equals, hashCode and toString
     * handle that case separately.
     */
    public void deleteUserTableInclude() {
        _UserTableInclude = null;
        invalidate();
    }


    /**
     * Installs a new empty guarded list; lists handed out before this call are no longer the
     * object's list.
     */
    public void emptyUserTableInclude() {
        _UserTableInclude = PredicatedLists.createInvalidating( this, pred_UserTableInclude, new ArrayList() );
    }


    public void validateThis()
        throws LocalValidationException
    {
    }


    /**
     * Each entry is validated in list order.
     */
    public void validate(Validator v)
        throws StructureValidationException
    {
        Iterator i = _UserTableInclude.iterator();
        while (i.hasNext()) {
            v.validate((ValidatableObject)i.next());
        }
    }


    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();

        w.start("user-table-includes");

        // An empty list writes just the opening and closing tags.
        if (_UserTableInclude.size() > 0) {
            Iterator i = _UserTableInclude.iterator();
            while (i.hasNext()) {
                m.marshal((MarshallableObject)i.next());
            }
        }

        w.end("user-table-includes");
    }


    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();

        xs.takeStart("user-table-includes");

        // Attributes

        if (xs.atAttribute()) {
            // No attributes are defined for this element, so any attribute aborts with its name.
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }

        // Content

        List l = PredicatedLists.create( this, pred_UserTableInclude, new ArrayList() );
        // Loops while the next element is user-table-include; with none present, the list ends up
        // empty.
        while (xs.atStart("user-table-include")) {
            l.add((UserTableInclude)u.unmarshal());
        }
        // Children are collected in a list from create and then wrapped with createInvalidating,
        // the same kind of list the field holds after construction or emptyUserTableInclude.
        _UserTableInclude = PredicatedLists.createInvalidating( this, pred_UserTableInclude, l );

        xs.takeEnd("user-table-includes");
    }


    public static UserTableIncludes unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }


    public static UserTableIncludes unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }


    public static UserTableIncludes unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Lazily resolves this class and asks the Dispatcher to unmarshal an instance of it,
        // casting the result.
        return (UserTableIncludes)d.unmarshal(xs, userTableIncludesClass == null ? (userTableIncludesClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.UserTableIncludes")):userTableIncludesClass);
    }


    /**
     * Equality holds when both lists are null or List.equals matches them entry by entry in order.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof UserTableIncludes)) {
            return false;
        }
        UserTableIncludes tob = (UserTableIncludes)ob;
        if (_UserTableInclude != null) {
            if (tob._UserTableInclude == null) return false;
            else {
                if (!_UserTableInclude.equals(tob._UserTableInclude)) return false;
            }
        } else {
            if (tob._UserTableInclude != null) return false;
        }

        return true;
    }


    public int hashCode() {
        int h = 0;
        // h starts at 0, so this yields the list's hash unchanged, or 0 when the list is null.
        h = 127 * h + (_UserTableInclude != null ? _UserTableInclude.hashCode() : 0);
        return h;
    }


    public String toString() {
        // Yields text like <<user-table-includes user-table-include=[...]>>, relying on the list's
        // toString.
        StringBuffer sb = new StringBuffer("<<user-table-includes");
        if (_UserTableInclude != null) {
            sb.append(" user-table-include="); sb.append(_UserTableInclude.toString());
        }
        sb.append(">>");
        return sb.toString();
    }


    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }



    static Class userTableIncludesClass;
    static Class userTableIncludeClass;

    /**
     * Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so the lookup sites
     * declare nothing.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
