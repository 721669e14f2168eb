/*
 * Represents an "authors" XML element as a list of Author objects and converts it to and from XML.
 * The list sits in a PredicatedLists wrapper whose AuthorPredicate rejects anything that is not an
 * Author, so additions through getAuthor and entries built while reading pass the same type check.
 * Reading starts at the static unmarshal overloads: they open a scanner, take a dispatcher from
 * Author.newDispatcher and reach the instance unmarshal. Writing goes through marshal, and
 * validate passes each list element to the Validator.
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

public class Authors
extends MarshallableObject
implements Element
{


    /**
     * Null only after deleteAuthor; the constructor and emptyAuthor install a fresh checked list,
     * and a successful unmarshal installs a new one too.
     */
    private List _Author;
 //nillable list
    private PredicatedLists.Predicate pred_Author = new AuthorPredicate();

    public Authors() {

        super();
        _Author = PredicatedLists.createInvalidating(this,(new AuthorPredicate()),new ArrayList() );

    }

    /**
     * Returns the field itself, so callers edit the stored list directly and every add goes
     * through AuthorPredicate.
     */
    public List getAuthor() {

        return _Author;

    }


    /**
     * After this call, run emptyAuthor before validate or marshal, because both iterate the list
     * without a null check.
     */
    public void deleteAuthor() {

        _Author = null;
        invalidate();
    }

    public void emptyAuthor() {

        _Author = PredicatedLists.createInvalidating(this,pred_Author,new ArrayList() ) ;

    }

    public void validateThis()
    throws LocalValidationException
    {
    }

    /**
     * Each child is validated through the Validator; this element has no local rules of its own,
     * which is why validateThis is empty.
     */
    public void validate(Validator v)
    throws StructureValidationException
    {

        Iterator i = _Author.iterator();
        while (i.hasNext()) {
            ValidatableObject elem = ((ValidatableObject) i.next());
            v.validate(elem);
        }

    }

    public void marshal(Marshaller m)
    throws IOException
    {

        XMLWriter w = m.writer();
        // An empty list still writes the authors start and end tags, giving an element with no
        // children.
        w.start("authors");
        if (_Author.size()> 0) {
            Iterator i = _Author.iterator();
            while (i.hasNext()) {
               m.marshal(((MarshallableObject) i.next()));
            }
        }
        w.end("authors");

    }

    public void unmarshal(Unmarshaller u)
    throws UnmarshalException
    {

        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        xs.takeStart("authors");
        List l;
        // The authors element takes no attributes; the first attribute name found is reported in
        // InvalidAttributeException.
        if (!(xs.atAttribute())) {
            l = PredicatedLists.create(this,pred_Author,new ArrayList() ) ;
            // Consecutive author children are each dispatched to their own unmarshal; the loop
            // stops at the first child that is not an author start tag, after which takeEnd
            // expects the closing authors tag.
            while (xs.atStart("author")) {
                l.add(((Author) u.unmarshal()));

            }
            _Author = PredicatedLists.createInvalidating(this,pred_Author,l);
            xs.takeEnd("authors");
        } else {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }

    }

    public static Authors unmarshal(InputStream in)
    throws UnmarshalException
    {
        return (unmarshal(XMLScanner.open(in)));

    }

    public static Authors unmarshal(XMLScanner xs)
    throws UnmarshalException
    {

        return (unmarshal(xs, newDispatcher()));

    }

    public static Authors unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
    {

        // The Class object is looked up once and cached in authorsClass; loadClass turns a missing
        // class into NoClassDefFoundError.
        return ((Authors) d.unmarshal(xs, ((authorsClass == null)?(authorsClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Authors")) :authorsClass)));

    }

    public boolean equals(Object ob) {

        if (this== ob) {
            return true;
        }
        if (!(ob instanceof Authors)) {
            return false;
        }
        Authors tob = ((Authors) ob);
        if (_Author!= null) {
            if (tob._Author == null) {
                return false;
            }
            if (!_Author.equals(tob._Author)) {
                return false;
            }
        } else {
            if (tob._Author!= null) {
                return false;
            }
        }
        return true;

    }

    public int hashCode() {

        int h = 0;
        // Because h starts at 0, the result is the list's own hash code, or 0 when the list is
        // null.
        h = (127*h)+((_Author!= null)?_Author.hashCode(): 0);
        return h;

    }

    public String toString() {

        // With a null list the output is just "<<authors>>".
        StringBuffer sb = new StringBuffer("<<authors");
        if (_Author!= null) {
            sb.append(" author=");
            sb.append(_Author.toString());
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

    private static class AuthorPredicate implements PredicatedLists.Predicate {


        public void check(Object ob) {

            // instanceof is false for null, so null entries are rejected as well; the exception
            // names the expected Author class.
            if (!(ob instanceof Author)) {
                throw new InvalidContentObjectException(ob, ((authorClass == null)?(authorClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Author")) :authorClass));
            }

        }

    }

     static Class authorsClass;
     static Class authorClass;

}
