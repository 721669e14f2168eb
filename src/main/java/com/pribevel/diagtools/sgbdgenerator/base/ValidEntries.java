/*
 * Binds an XML element named valid-entries, whose children are entry elements, to a list of Entry
 * objects. unmarshal hands each entry start tag to the unmarshaller, which builds the Entry.
 * marshal hands each Entry back to the marshaller, so this class writes only its own start and end
 * tags. validate passes every Entry to the validator in list order. The list is guarded by
 * EntryPredicate, which throws InvalidContentObjectException for anything that is not an Entry,
 * and the static entry points use the dispatcher from Addition.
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

public class ValidEntries extends MarshallableObject
    implements Element
{

    /**
     * Null after deleteEntry; otherwise a list whose additions are checked by pred_Entry.
     */
    private List _Entry;
    static Class validEntriesClass;
    static Class entryClass;

    public List getEntry()
    {
        return _Entry;
    }

    public void deleteEntry()
    {
        _Entry = null;
        // Only removing the list invalidates the object; emptyEntry swaps in an empty list without
        // calling invalidate.
        invalidate();
    }

    public void emptyEntry()
    {
        _Entry = PredicatedLists.createInvalidating(this, pred_Entry, new ArrayList());
    }

    public void validateThis()
        throws LocalValidationException
    {
    }

    public void validate(Validator v)
        throws StructureValidationException
    {
        // Each element is cast to ValidatableObject and handed to the validator one at a time, so
        // each Entry validates its own content.
        Iterator i = _Entry.iterator();
        do
        {
            if(!i.hasNext())
                break;
            ValidatableObject entry = (ValidatableObject)i.next();
            v.validate(entry);
        } while(true);
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("valid-entries");
        // An empty list writes only the start and end tags; the size check just skips creating the
        // iterator.
        if(_Entry.size() > 0)
        {
            // Each Entry writes its own element through the marshaller, in list order.
            for(Iterator i = _Entry.iterator(); i.hasNext(); m.marshal((MarshallableObject)i.next()));
        }
        w.end("valid-entries");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        // The validator is fetched but not kept, because entries are validated later through
        // validate.
        u.validator();
        xs.takeStart("valid-entries");
        if(xs.atAttribute())
        {
            String attrName = xs.takeAttributeName();
            throw new InvalidAttributeException(attrName);
        }
        // Additions go through pred_Entry while parsing, although the Entry cast in the loop
        // already fails for any other type.
        List _entryList = PredicatedLists.create(this, pred_Entry, new ArrayList());
        // The loop runs while the next start tag is entry; u.unmarshal reads that whole element
        // and returns the bound object, which leaves the scanner past it.
        for(; xs.atStart("entry"); _entryList.add((Entry)u.unmarshal()));
        // The list is rewrapped with the invalidating variant once all entries have been read.
        _Entry = PredicatedLists.createInvalidating(this, pred_Entry, _entryList);
        xs.takeEnd("valid-entries");
    }

    public static ValidEntries unmarshal(InputStream is)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(is));
    }

    public static ValidEntries unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static ValidEntries unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Lazily loads and caches the Class object that the dispatcher uses to pick the type to
        // build.
        return (ValidEntries)d.unmarshal(xs, validEntriesClass != null ? validEntriesClass : (validEntriesClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.ValidEntries")));
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof ValidEntries))
        {
            return false;
        } else
        {
            ValidEntries that = (ValidEntries)obj;
            if(_Entry != null)
            {
                if(that._Entry == null)
                    return false;
                // List equality compares entries pairwise in order, so the same entries in a
                // different order are not equal.
                if(!_Entry.equals(that._Entry))
                    return false;
            } else
            {
                if(that._Entry != null)
                    return false;
            }
            return true;
        }
    }

    public int hashCode()
    {
        int _hashCode = 0;
        // With a zero seed, this is just the list's hash, or 0 when the list is null.
        _hashCode = 127 * _hashCode + (_Entry == null ? 0 : _Entry.hashCode());
        return _hashCode;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("<<valid-entries");
        if(_Entry != null)
        {
            sb.append(" entry=");
            sb.append(_Entry.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public ValidEntries()
    {
        // The predicate is created first, because the wrapped list needs it and pred_Entry has no
        // initializer.
        pred_Entry = new EntryPredicate();
        _Entry = PredicatedLists.createInvalidating(this, pred_Entry, new ArrayList());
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
            // A missing class is rethrown as an Error instead of a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private PredicatedLists.Predicate pred_Entry;

    private class EntryPredicate
        implements PredicatedLists.Predicate
    {

        public void check(Object value)
        {
            // Non-Entry values are rejected, and the exception names the Entry class as the
            // expected type.
            if(!(value instanceof Entry))
                throw new InvalidContentObjectException(value, entryClass != null ? entryClass : (entryClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Entry")));
            else
                return;
        }

        private EntryPredicate()
        {
        }

    }

}
