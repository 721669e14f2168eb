/*
 * Binds an XML element named uses, holding an ordered list of text-only use children, to a Java
 * object. unmarshal reads the children into a list of Strings, and marshal writes them back in the
 * same order, so a round trip keeps both order and duplicates. The list is always wrapped together
 * with pred_Use, whose UsePredicate check throws InvalidContentObjectException for any value that
 * is not a String. The static unmarshal overloads go through a dispatcher from Addition, and the
 * Class object for Uses is looked up once and cached in a static field.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.ConversionException;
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
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Uses extends MarshallableObject
    implements Element
{

    /**
     * Ordered String values of the use children: null after deleteUse, and an empty wrapped list
     * after construction or emptyUse.
     */
    private List _Use;
    /**
     * Filled on the first static unmarshal call, so Class.forName runs only once.
     */
    static Class usesClass;
    static Class stringClass;

    public List getUse()
    {
        return _Use;
    }

    public void deleteUse()
    {
        _Use = null;
        // Only removing the list invalidates the object; emptyUse, which keeps an empty list, does
        // not call invalidate.
        invalidate();
    }

    public void emptyUse()
    {
        // The new list is wrapped with pred_Use, so later additions must be Strings.
        _Use = PredicatedLists.createInvalidating(this, pred_Use, new ArrayList());
    }

    public void validateThis()
        throws LocalValidationException
    {
    }

    public void validate(Validator v)
        throws StructureValidationException
    {
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        // Example: the list ["a", "b"] is written as a uses element with two use leaves, a and
        // then b.
        XMLWriter w = m.writer();
        w.start("uses");
        String value;
        // The update clause writes each leaf after the body has cast the next item to String, so
        // every item is emitted once, in list order.
        for(Iterator i = _Use.iterator(); i.hasNext(); w.leaf("use", value.toString()))
            value = (String)i.next();

        w.end("uses");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        // The validator is fetched but not kept, because this element has no references to
        // resolve.
        u.validator();
        xs.takeStart("uses");
        // Any attribute at all is rejected, and the exception is named after the first attribute
        // found.
        if(xs.atAttribute())
        {
            String attrName = xs.takeAttributeName();
            throw new InvalidAttributeException(attrName);
        }
        List _useList = new ArrayList();
        // Reading stops at the first child that is not a use start tag, and the scanner must then
        // be at the closing uses tag for takeEnd to succeed.
        for(; xs.atStart() && xs.atStart("use"); xs.takeEnd("use"))
        {
            xs.takeStart("use");
            String __value;
            // An empty use element yields the empty string, never null.
            if(xs.atChars(0))
                __value = xs.takeChars(0);
            else
                __value = "";
            String _item;
            try
            {
                _item = String.valueOf(__value);
            }
            catch(Exception ex)
            {
                throw new ConversionException("use", ex);
            }
            _useList.add(_item);
        }

        // The list is wrapped only after all children are read, so the parsed values replace the
        // previous content in one step.
        _Use = PredicatedLists.createInvalidating(this, pred_Use, _useList);
        xs.takeEnd("uses");
    }

    public static Uses unmarshal(InputStream is)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(is));
    }

    public static Uses unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Uses unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Lazily loads and caches the Class object that tells the dispatcher which bound type to
        // build.
        return (Uses)d.unmarshal(xs, usesClass != null ? usesClass : (usesClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Uses")));
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof Uses))
        {
            return false;
        } else
        {
            Uses that = (Uses)obj;
            // A null list and a non-null list are unequal, and two null lists are equal.
            if(_Use != null)
            {
                if(that._Use == null)
                    return false;
                if(!_Use.equals(that._Use))
                    return false;
            } else
            {
                if(that._Use != null)
                    return false;
            }
            return true;
        }
    }

    public int hashCode()
    {
        int _hashCode = 0;
        // With a zero seed, this is just the list's hash, or 0 when the list is null.
        _hashCode = 127 * _hashCode + (_Use == null ? 0 : _Use.hashCode());
        return _hashCode;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("<<uses");
        if(_Use != null)
        {
            sb.append(" use=");
            sb.append(_Use.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public Uses()
    {
        // The predicate must exist before the list is wrapped, because pred_Use has no initializer
        // and would otherwise be passed as null.
        pred_Use = new UsePredicate();
        _Use = PredicatedLists.createInvalidating(this, pred_Use, new ArrayList());
    }

    public static Dispatcher newDispatcher()
    {
        return Addition.newDispatcher();
    }

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            // A missing class is rethrown as an Error, so callers do not have to catch a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private PredicatedLists.Predicate pred_Use;

    private class UsePredicate
        implements PredicatedLists.Predicate
    {

        public void check(Object value)
        {
            // Uses the same lazy caching as usesClass; the String class only names the expected
            // type in the exception.
            if(!(value instanceof String))
                throw new InvalidContentObjectException(value, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            else
                return;
        }

        private UsePredicate()
        {
        }

    }

}
