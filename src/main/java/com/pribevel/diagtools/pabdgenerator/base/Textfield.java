/*
 * Converts a textfield XML element to and from an object holding an optional Validentries child
 * and a required Entry child. unmarshal reads the start tag and rejects any attribute. It reads
 * validentries only when the scanner is positioned on one, then always reads an entry and the end
 * tag. marshal writes the children in that same order and skips validentries when it is null.
 * validateThis requires the entry, and validate hands each present child on to the Validator. The
 * static unmarshal overloads chain from an InputStream to a scanner to a dispatcher, and the Class
 * object is cached in textfieldClass.
 */
package com.pribevel.diagtools.pabdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Textfield extends MarshallableObject implements Element {
    
    
    private Validentries _Validentries;
    private Entry _Entry;
    
    
    public Validentries getValidentries() {
        return _Validentries;
    }
    
    public void setValidentries(Validentries _Validentries) {
        this._Validentries = _Validentries;
        // Only clearing the field calls the inherited invalidate(); assigning a non-null
        // Validentries leaves the validation state untouched.
        if (_Validentries == null) invalidate();
    }
    
    public Entry getEntry() {
        return _Entry;
    }
    
    public void setEntry(Entry _Entry) {
        this._Entry = _Entry;
        if (_Entry == null) invalidate();
    }
    
    public void validateThis()
    throws LocalValidationException
    {
        // Entry is the one required child; Validentries may be absent, so it is not checked here.
        if (_Entry == null) {
            throw new MissingContentException("entry");
        }
    }
    
    public void validate(Validator v)
    throws StructureValidationException
    {
        if (_Validentries!= null) {
            v.validate(_Validentries);
        }
        // Unlike _Validentries, _Entry is passed to the Validator without a null guard.
        v.validate(_Entry);
    }
    
    public void marshal(Marshaller m)
    throws IOException
    {
        XMLWriter w = m.writer();
        
        // Children are written in the order unmarshal reads them, so a marshalled textfield can be
        // read back into an equal object.
        w.start("textfield");
        if (_Validentries!= null) {
            m.marshal(_Validentries);
        }
        m.marshal(_Entry);
        w.end("textfield");
    }
    
    public void unmarshal(Unmarshaller u)
    throws UnmarshalException
    {
        String         attrName;
        XMLScanner     xs = u.scanner();
        u.validator();
        
        
        xs.takeStart("textfield");
        
        
        // Textfield takes no attributes, so the first attribute found aborts parsing with an
        // InvalidAttributeException that carries its name.
        if (xs.atAttribute()) {
            attrName = xs.takeAttributeName();
            throw new InvalidAttributeException(attrName);
        }
        // This only peeks for a validentries start tag; if there is none, _Validentries keeps its
        // prior value and parsing goes straight on to entry.
        if (xs.atStart("validentries")) {
            _Validentries= ((Validentries)u.unmarshal());
        }
        
        // There is no atStart check: the next element is always unmarshalled, and the cast throws
        // ClassCastException if it is not an Entry.
        _Entry= ((Entry)u.unmarshal());
        
        xs.takeEnd("textfield");
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Textfield unmarshal(InputStream in)
    throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Textfield unmarshal(XMLScanner xs)
    throws UnmarshalException
    {
        return unmarshal(xs,newDispatcher());
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Textfield unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
    {
        // textfieldClass is loaded by name on the first call and reused on later calls.
        return ((com.pribevel.diagtools.pabdgenerator.base.Textfield) d.unmarshal(xs,((textfieldClass == null)?(textfieldClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Textfield")):textfieldClass)));
    }
    
    /**
     * Two textfields are equal when each pair of children is either both null or equal by equals;
     * the null pairing is checked before equals is called.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if ((ob instanceof com.pribevel.diagtools.pabdgenerator.base.Textfield) == false) {
            return false;
        }
        com.pribevel.diagtools.pabdgenerator.base.Textfield tob = ((com.pribevel.diagtools.pabdgenerator.base.Textfield) ob);
        if (_Validentries!= null) {
            if (tob._Validentries == null) {
                return false;
            }
            if (_Validentries.equals(tob._Validentries)!= true) {
                return false;
            }
        } else {
            if (tob._Validentries!= null) {
                return false;
            }
        }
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
        return true;
    }
    
    public int hashCode() {
        int h = 0;
        // Children are folded in with multiplier 127: with a Validentries hash of 3 and an Entry
        // hash of 5, h = 127*0+3 = 3 and the result is 127*3+5 = 386.
        h = ((127 * h)+((_Validentries!= null)?_Validentries.hashCode():0));
        return ((127 * h)+((_Entry!= null)?_Entry.hashCode():0));
    }
    
    public String toString() {
        // Absent children are left out, so a textfield with only an entry prints as <<textfield
        // entry=...>>.
        StringBuffer sb = new StringBuffer("<<textfield");
        if (_Validentries!= null) {
            sb.append(" validentries=");
            sb.append(_Validentries.toString());
        }
        if (_Entry!= null) {
            sb.append(" entry=");
            sb.append(_Entry.toString());
        }
        sb.append(">>");
        return sb.toString();
    }
    
    public static Dispatcher newDispatcher() {
        // Every element class here delegates to Author.newDispatcher, so all their static
        // unmarshal calls get dispatchers from the same factory method.
        return Author.newDispatcher();
    }
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError, which is an Error, so callers
            // need not catch a checked exception for it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static Class textfieldClass;
    
}
