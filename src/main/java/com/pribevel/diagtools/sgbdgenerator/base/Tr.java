/*
 * Binds a tr XML element with no attributes whose content is an ordered list of td text values
 * kept as strings. unmarshal collects each td's text into a list, and marshal writes the list back
 * as td leaves in the same order. TdPredicate, applied through PredicatedLists, refuses any
 * non-String element, which keeps the String cast in marshal valid for content added through the
 * list.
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

public class Tr extends MarshallableObject implements Element {
    
    
    /**
     * Cell texts in the order they appeared; null only after deleteTd.
     */
    private List _Td;
    
    public Tr() {
        // The first list and pred_Td use separate TdPredicate instances, which are stateless and
        // so interchangeable.
        _Td = PredicatedLists.createInvalidating(this, new TdPredicate(), new java.util.ArrayList());
        pred_Td = new TdPredicate();
    }
    
    /**
     * Gives out the field itself, so caller edits act on this object.
     */
    public List getTd() {
        return _Td;
    }
    
    /**
     * Afterwards marshal would iterate a null list, so emptyTd is required before marshalling
     * again.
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
     * Nothing to validate structurally, since every child is a plain string.
     */
    public void validate(Validator v)
    throws StructureValidationException {
    }
    
    public void marshal(Marshaller m)
    throws IOException {
        XMLWriter w = m.writer();
        w.start("tr");
        for (Iterator i = _Td.iterator(); i.hasNext(); ) {
            // Writes one td leaf per entry in list order; an empty string still gets its own td.
            w.leaf("td", ((String)i.next()).toString());
        }
        w.end("tr");
    }
    
    public void unmarshal(Unmarshaller u)
    throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("tr");
        if (!xs.atAttribute()) {
            List l = new java.util.ArrayList();
            // Consumes td children while the next start tag is td; the closing tr tag is then
            // required.
            for(;xs.atStart() && xs.atStart("td");) {
                xs.takeStart("td");
                String s;
                // A td with no text yields the empty string rather than being skipped.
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
            // _Td is swapped in only after the loop finishes, so an exception while reading keeps
            // the old list.
            _Td = PredicatedLists.createInvalidating(this, pred_Td, l);
            xs.takeEnd("tr");
            return;
        }
        // Attributes are not allowed on tr, and the first one found is reported by name.
        String an = xs.takeAttributeName();
        throw new InvalidAttributeException(an);
    }
    
    public static Tr unmarshal(InputStream in)
    throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }
    
    public static Tr unmarshal(XMLScanner xs)
    throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }
    
    public static Tr unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException {
        // The Class is looked up once and then reused from trClass.
        return (Tr)(d.unmarshal(xs, (trClass == null)?(trClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Tr")):trClass));
    }
    
    /**
     * Order-sensitive comparison via List.equals, so reordered cells make the objects unequal.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof Tr)) {
            return false;
        }
        Tr tob = (Tr)ob;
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
        // h starts at 0, so the result equals the list's hash code, or 0 if the list is null.
        h = ((127 * h) + ((_Td != null)?_Td.hashCode():0));
        return h;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer("<<tr");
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
         * Throws for any object that is not a String, null included.
         */
        public void check(Object ob) {
            if (!((ob instanceof String))) {
                throw(new InvalidContentObjectException(ob, (stringClass == null)?(stringClass = classForName("java.lang.String")):stringClass));
            }
        }
        
    }
    
    static Class trClass;
    
    static Class stringClass;
    
}
