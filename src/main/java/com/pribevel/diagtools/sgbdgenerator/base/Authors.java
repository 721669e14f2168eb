/*
 * Binds the XML element authors to an object holding an ordered list of Author children. Parsing
 * takes the start tag, refuses attributes, reads every consecutive author element through the
 * Unmarshaller and requires the end tag, and marshal emits the same sequence. AuthorPredicate
 * guards every list the field holds, so non-Author entries are rejected when added. Static
 * overloads turn a stream or scanner into an instance through Addition's dispatcher.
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

public class Authors
    extends MarshallableObject
    implements Element
{


    /**
     * Starts as an empty predicated list; deleteAuthor can set it to null, which toString, equals
     * and hashCode handle.
     */
    private List _Author = PredicatedLists.createInvalidating(this, new AuthorPredicate(), new ArrayList());
    /**
     * Shared by emptyAuthor and unmarshal when they build a new list.
     */
    private PredicatedLists.Predicate pred_Author = new AuthorPredicate();

    public List getAuthor() {
        return _Author;
    }

    public void deleteAuthor() {
        _Author = null;
        invalidate();
    }

    /**
     * Gives a new empty list, where deleteAuthor leaves null.
     */
    public void emptyAuthor() {
        _Author = PredicatedLists.createInvalidating(this, pred_Author, new ArrayList());
    }

    public void validateThis()
        throws LocalValidationException
    {
    }

    /**
     * No local rules exist, so validation means passing each Author to the Validator in list
     * order.
     */
    public void validate(Validator v)
        throws StructureValidationException
    {
        for (Iterator i = _Author.iterator(); i.hasNext(); ) {
            v.validate(((ValidatableObject) i.next()));
        }
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        // An empty list produces only the start and end calls for authors.
        XMLWriter w = m.writer();
        w.start("authors");
        if (_Author.size() > 0) {
            for (Iterator i = _Author.iterator(); i.hasNext(); ) {
                m.marshal((((MarshallableObject) i.next())));
            }
        }
        w.end("authors");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        // Any attribute on authors is an error, and only the first name is reported.
        xs.takeStart("authors");
        if (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // The list is filled before it is assigned, so an exception partway through leaves the old
        // list untouched.
        List l = PredicatedLists.create(this, pred_Author, new ArrayList());
        // Stops at the first start tag that is not author; zero matches give an empty list.
        while (xs.atStart("author")) {
            l.add(((Author) u.unmarshal()));
        }
        _Author = PredicatedLists.createInvalidating(this, pred_Author, l);
        xs.takeEnd("authors");
    }

    public static Authors unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Authors unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Authors unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Resolves the Authors class once, caches it in authorsClass, then lets the dispatcher
        // create and fill the instance.
        return ((Authors) d.unmarshal(xs, ((authorsClass == null)?(authorsClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Authors")):authorsClass)));
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // A null list drops the author part, giving <<authors>>.
        sb.append("<<authors");
        if (_Author!= null) {
            sb.append(" author=");
            sb.append(_Author.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    /**
     * Two instances are equal when both lists are null or the lists are equal element by element.
     */
    public boolean equals(Object ob) {
        if (this == ob) return true;
        if (!(ob instanceof Authors)) return false;
        Authors tob = ((Authors) ob);
        if (_Author!= null) {
            if (tob._Author == null) return false;
            if (!_Author.equals(tob._Author)) return false;
        } else {
            if (tob._Author!= null) return false;
        }
        return true;
    }

    public int hashCode() {
        int h = 0;
        h = (127 * h);
        // The leading multiply by 127 works on 0, so the hash equals the list's hash, or 0 when it
        // is null.
        h = (h + ((_Author!= null)?_Author.hashCode():0));
        return h;
    }

    public static Dispatcher newDispatcher() {
        // Same dispatcher as Addition and the other element classes here.
        return (Addition.newDispatcher());
    }

    private static class AuthorPredicate
        implements PredicatedLists.Predicate
    {


        /**
         * Null fails the instanceof test too, so null entries are rejected with Author as the
         * expected type.
         */
        public void check(Object ob) {
            if (!(ob instanceof Author)) {
                throw new InvalidContentObjectException(ob, ((authorClass == null)?(authorClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Author")):authorClass));
            }
        }

    }

    static Class authorsClass;

    static Class authorClass;

    /**
     * A missing class becomes an unchecked NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
