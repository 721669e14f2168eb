/*
 * Binds a th XML element that takes no attributes and holds an ordered list of td text children as
 * plain strings. unmarshal reads each td's character data into a list, and marshal writes every
 * string back as a td leaf in the same order. The list is built through PredicatedLists with
 * TdPredicate, which rejects any element that is not a String, so the String cast in marshal holds
 * for content added through the list.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;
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

public class Th extends MarshallableObject implements Element {
    
    
    /**
     * Cell texts in document order; null only after deleteTd.
     */
    private List _Td;
    
    public Th() {
        // TdPredicate is stateless, so the two instances created here behave the same.
        _Td = PredicatedLists.createInvalidating(this, new TdPredicate(), new java.util.ArrayList());
        pred_Td = new TdPredicate();
    }
    
    /**
     * Returns the live list, so edits by the caller change this object directly.
     */
    public List getTd() {
        return _Td;
    }
    
    /**
     * marshal iterates _Td without a null check, so emptyTd must run before marshalling again.
     */
    public void deleteTd() {
        _Td = null;
        invalidate();
    }
    
    public void emptyTd() {
        _Td = PredicatedLists.createInvalidating(this, pred_Td, new java.util.ArrayList());
    }
    
    public void validateThis()
    throws LocalValidationException {
    }
    
    /**
     * The children are strings, so there is no nested object to hand to the Validator.
     */
    public void validate(Validator v)
    throws StructureValidationException {
    }
    
    public void marshal(Marshaller m)
    throws IOException {
        XMLWriter w = m.writer();
        w.start("th");
        for (Iterator i = _Td.iterator(); i.hasNext(); ) {
            // One td leaf per entry, in list order, so an empty string still produces its own td.
            w.leaf("td", ((String)i.next()).toString());
        }
        w.end("th");
    }
    
    public void unmarshal(Unmarshaller u)
    throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("th");
        if (!xs.atAttribute()) {
            List l = new java.util.ArrayList();
            // Reads td children until the next item is not a td start tag, and the closing th tag
            // must follow.
            for(;xs.atStart() && xs.atStart("td");) {
                xs.takeStart("td");
                String s;
                // A td without character data gives the empty string, so the list always gets one
                // entry per td.
                s = ((xs.atChars(0))?xs.takeChars(0):"");
                String uf;
                try {
                    uf = String.valueOf(s);
                } catch (Exception x) {
                    throw new ConversionException("td", x);
                }
                l.add(uf);
                xs.takeEnd("td");
            }
            // The plain list is wrapped only after all children were read, so a failure partway
            // through leaves the previous _Td untouched.
            _Td = PredicatedLists.createInvalidating(this, pred_Td, l);
            xs.takeEnd("th");
            return;
        }
        // Any attribute on th is rejected, and the first one's name goes into the exception.
        String an = xs.takeAttributeName();
        throw new InvalidAttributeException(an);
    }
    
    public static Th unmarshal(InputStream in)
    throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }
    
    public static Th unmarshal(XMLScanner xs)
    throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }
    
    public static Th unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException {
        // Resolves the Class by name once and keeps it in thClass.
        return (Th)(d.unmarshal(xs, (thClass == null)?(thClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Th")):thClass));
    }
    
    /**
     * Compares the td lists element by element, so ["a","b"] and ["b","a"] are not equal.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof Th)) {
            return false;
        }
        Th tob = (Th)ob;
        if (_Td != null) {
            if (tob._Td == null) {
                return false;
            }
            if (!_Td.equals(tob._Td)) {
                return false;
            }
        } else {
            if (tob._Td != null) {
                return false;
            }
        }
        return true;
    }
    
    public int hashCode() {
        int h = 0;
        // Starting from 0, h ends up as the list's own hash code, or 0 when the list is null.
        h = ((127 * h) + ((_Td != null)?_Td.hashCode():0));
        return h;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer("<<th");
        if (_Td != null) {
            sb.append(" td=");
            sb.append(_Td.toString());
        }
        sb.append(">>");
        return sb.toString();
    }
    
    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    private PredicatedLists.Predicate pred_Td;
    
    private static class TdPredicate
    implements PredicatedLists.Predicate {
        
        /**
         * Rejects anything that is not a String, including null.
         */
        public void check(Object ob) {
            if (!((ob instanceof String))) {
                throw(new InvalidContentObjectException(ob, (stringClass == null)?(stringClass = classForName("java.lang.String")):stringClass));
            }
        }
        
    }
    
    static Class thClass;
    
    static Class stringClass;
    
}
