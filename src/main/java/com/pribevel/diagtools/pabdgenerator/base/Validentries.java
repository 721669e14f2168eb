/*
 * Holds the contents of a validentries XML element: zero or more Entry objects followed by an
 * optional default text value. The list is a PredicatedLists wrapper owned by this object, and its
 * EntryPredicate rejects anything that is not an Entry. unmarshal collects consecutive entry
 * elements into a predicated list and then rewraps that list with createInvalidating, the same
 * wrapper a new object starts with. It then reads default as character data if present. marshal
 * writes the entries and then default in that order. validate recurses into each entry, while
 * validateThis imposes no local requirement.
 */
package com.pribevel.diagtools.pabdgenerator.base;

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
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Validentries extends MarshallableObject implements Element {
    
    
    /**
     * Fields initialise in textual order, so pred_Entry is still null at this point; that is why
     * this initialiser builds its own EntryPredicate while later lists use pred_Entry.
     */
    private List _Entry = PredicatedLists.createInvalidating(this,new EntryPredicate(),new ArrayList());
    private PredicatedLists.Predicate pred_Entry = new EntryPredicate();
    private String _Default;
    
    
    public List getEntry() {
        return _Entry;
    }
    
    /**
     * Unlike emptyEntry, this leaves no list at all and calls invalidate(); getEntry then returns
     * null.
     */
    public void deleteEntry() {
        _Entry = null;
        invalidate();
    }
    
    public void emptyEntry() {
        // This swaps in a fresh empty list instead of clearing the old one, so a list obtained
        // earlier from getEntry keeps its elements; no invalidate() call is made.
        _Entry = PredicatedLists.createInvalidating(this,pred_Entry,new ArrayList());
    }
    
    public String getDefault() {
        return _Default;
    }
    
    public void setDefault(String _Default) {
        this._Default = _Default;
        if (_Default == null) invalidate();
    }
    
    /**
     * No local constraint applies: zero entries and a null default are both accepted.
     */
    public void validateThis()
    throws LocalValidationException
    {
    }
    
    public void validate(Validator v)
    throws StructureValidationException
    {
        for (Iterator i = _Entry.iterator(); i.hasNext(); ) {
            // Every element was admitted by EntryPredicate, so it is an Entry, and it is cast to
            // ValidatableObject for the Validator.
            v.validate(((ValidatableObject) i.next()));
        }
    }
    
    public void marshal(Marshaller m)
    throws IOException
    {
        XMLWriter w = m.writer();
        
        w.start("validentries");
        // The size check only avoids creating an iterator; an empty list writes nothing either
        // way.
        if (_Entry.size()> 0) {
            for (Iterator i = _Entry.iterator(); i.hasNext(); ) {
                m.marshal(((MarshallableObject) i.next()));
            }
        }
        if (_Default!= null) {
            // Default is written as a text leaf after all entries, in the order unmarshal expects.
            w.leaf("default", _Default.toString());
        }
        w.end("validentries");
    }
    
    public void unmarshal(Unmarshaller u)
    throws UnmarshalException
    {
        String         attrName;
        XMLScanner     xs = u.scanner();
        u.validator();
        
        
        xs.takeStart("validentries");
        
        
        if (xs.atAttribute()) {
            attrName = xs.takeAttributeName();
            throw new InvalidAttributeException(attrName);
        }
        // Entries are first gathered in a list from PredicatedLists.create; that list then becomes
        // the backing list of the createInvalidating wrapper stored in _Entry.
        List          entryList = PredicatedLists.create(this,pred_Entry,new ArrayList());
        // The loop stops at the first element not named entry; with no entries the result is an
        // empty list.
        while (xs.atStart("entry")) {
            entryList.add(((Entry)u.unmarshal()));
        }
        _Entry = PredicatedLists.createInvalidating(this,pred_Entry,entryList);
        
        if (xs.atStart("default")) {
            xs.takeStart("default");
            String s;
            // With no character data, s becomes an empty string, so a present but empty default
            // element still yields a non-null _Default.
            if (xs.atChars(0)) {
                s = xs.takeChars(0);
            } else {
                s = "";
            }
            try {
                _Default = String.valueOf(s);
            } catch (Exception x) {
                throw new ConversionException("default", x);
            }
            xs.takeEnd("default");
        }
        
        xs.takeEnd("validentries");
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Validentries unmarshal(InputStream in)
    throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Validentries unmarshal(XMLScanner xs)
    throws UnmarshalException
    {
        return unmarshal(xs,newDispatcher());
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Validentries unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
    {
        // validentriesClass is loaded by name on the first call and cached afterwards.
        return ((com.pribevel.diagtools.pabdgenerator.base.Validentries) d.unmarshal(xs,((validentriesClass == null)?(validentriesClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Validentries")):validentriesClass)));
    }
    
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if ((ob instanceof com.pribevel.diagtools.pabdgenerator.base.Validentries) == false) {
            return false;
        }
        com.pribevel.diagtools.pabdgenerator.base.Validentries tob = ((com.pribevel.diagtools.pabdgenerator.base.Validentries) ob);
        // The lists are compared by List.equals, so order matters: the same entries in a different
        // order make two objects unequal.
        if (_Entry!= null) {
            if (tob._Entry == null) {
                return false;
            }
            if (_Entry.equals(tob._Entry)!= true) {
                return false;
            }
        } else {
            if (tob._Entry!= null) {
                return false;
            }
        }
        if (_Default!= null) {
            if (tob._Default == null) {
                return false;
            }
            if (_Default.equals(tob._Default)!= true) {
                return false;
            }
        } else {
            if (tob._Default!= null) {
                return false;
            }
        }
        return true;
    }
    
    public int hashCode() {
        int h = 0;
        // Worked example: with a list hash of 10 and a default hash of 2, h = 10 and the result is
        // 127*10+2 = 1272.
        h = ((127 * h)+((_Entry!= null)?_Entry.hashCode():0));
        return ((127 * h)+((_Default!= null)?_Default.hashCode():0));
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer("<<validentries");
        if (_Entry!= null) {
            sb.append(" entry=");
            sb.append(_Entry.toString());
        }
        if (_Default!= null) {
            sb.append(" default=");
            sb.append(_Default.toString());
        }
        sb.append(">>");
        return sb.toString();
    }
    
    public static Dispatcher newDispatcher() {
        return Author.newDispatcher();
    }
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static Class validentriesClass;
    
    static Class entryClass;
    
    private static class EntryPredicate implements PredicatedLists.Predicate {
        
        
        /**
         * Rejects any object that is not an Entry with InvalidContentObjectException, passing the
         * Entry class, which is loaded once into entryClass.
         */
        public void check(Object ob) {
            if ((ob instanceof com.pribevel.diagtools.pabdgenerator.base.Entry) == false) {
                throw new InvalidContentObjectException(ob,((entryClass == null)?(entryClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Entry")):entryClass));
            }
        }
        
    }
    
}
