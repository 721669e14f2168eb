/*
 * Binds a telegrams XML element that takes no attributes and holds an ordered list of Telegram
 * children. The list is built through PredicatedLists with TelegramPredicate, whose check throws
 * InvalidContentObjectException for anything that is not a Telegram. unmarshal fills the list from
 * consecutive telegram children, marshal writes them back in list order, and validate passes each
 * child to the Validator.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;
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

public class Telegrams extends MarshallableObject implements Element {
    
    
    /**
     * Live list returned by getTelegram; it is null only after deleteTelegram.
     */
    private List _Telegram;
    
    public Telegrams() {
        // TelegramPredicate holds no state, so the instance given to this first list and the
        // separate one kept in pred_Telegram check the same thing.
        _Telegram = PredicatedLists.createInvalidating(this, new TelegramPredicate(), new java.util.ArrayList());
        pred_Telegram = new TelegramPredicate();
    }
    
    /**
     * Returns the field itself, not a copy, so callers edit this object's content directly.
     */
    public List getTelegram() {
        return _Telegram;
    }
    
    /**
     * validate and marshal iterate _Telegram without a null check, so emptyTelegram must run
     * before either is used again; equals, hashCode and toString do handle null.
     */
    public void deleteTelegram() {
        _Telegram = null;
        invalidate();
    }
    
    /**
     * Replaces the list with a new empty one rather than clearing it, so a list obtained earlier
     * from getTelegram no longer belongs to this object.
     */
    public void emptyTelegram() {
        _Telegram = PredicatedLists.createInvalidating(this, pred_Telegram, new java.util.ArrayList());
    }
    
    /**
     * There are no attributes or required children, so nothing is checked locally, and an empty
     * list is valid.
     */
    public void validateThis()
    throws LocalValidationException {
    }
    
    public void validate(Validator v)
    throws StructureValidationException {
        for (Iterator i = _Telegram.iterator(); i.hasNext(); ) {
            v.validate((ValidatableObject)i.next());
        }
    }
    
    public void marshal(Marshaller m)
    throws IOException {
        XMLWriter w = m.writer();
        w.start("telegrams");
        if (_Telegram.size() > 0) {
            for (Iterator i = _Telegram.iterator(); i.hasNext(); ) {
                m.marshal((MarshallableObject)i.next());
            }
        }
        w.end("telegrams");
    }
    
    public void unmarshal(Unmarshaller u)
    throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("telegrams");
        // Any attribute is an error: the first attribute name is read below and reported with
        // InvalidAttributeException.
        if (!xs.atAttribute()) {
            List l = PredicatedLists.create(this, pred_Telegram, new java.util.ArrayList());
            // Collects consecutive telegram children, each built by the unmarshaller. The loop
            // stops at the first element of another name, and takeEnd then expects the closing
            // telegrams tag.
            for(;xs.atStart("telegram");) {
                l.add((Telegram)u.unmarshal());
            }
            // _Telegram is replaced only after every child was read, so a failure partway through
            // leaves the previous list in place.
            _Telegram = PredicatedLists.createInvalidating(this, pred_Telegram, l);
            xs.takeEnd("telegrams");
            return;
        }
        String an = xs.takeAttributeName();
        throw new InvalidAttributeException(an);
    }
    
    public static Telegrams unmarshal(InputStream in)
    throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }
    
    public static Telegrams unmarshal(XMLScanner xs)
    throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }
    
    public static Telegrams unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException {
        // The Class is resolved by name on first use and cached in telegramsClass.
        return (Telegrams)(d.unmarshal(xs, (telegramsClass == null)?(telegramsClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Telegrams")):telegramsClass));
    }
    
    /**
     * Equality rests on List.equals, so order matters: the same telegrams in a different order are
     * not equal.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof Telegrams)) {
            return false;
        }
        Telegrams tob = (Telegrams)ob;
        if (_Telegram != null) {
            if (tob._Telegram == null) {
                return false;
            }
            if (!_Telegram.equals(tob._Telegram)) {
                return false;
            }
        } else {
            if (tob._Telegram != null) {
                return false;
            }
        }
        return true;
    }
    
    public int hashCode() {
        int h = 0;
        // Because h starts at 0, the result is just the list's hash code, or 0 when the list is
        // null.
        h = ((127 * h) + ((_Telegram != null)?_Telegram.hashCode():0));
        return h;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer("<<telegrams");
        if (_Telegram != null) {
            sb.append(" telegram=");
            sb.append(_Telegram.toString());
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
    
    /**
     * Predicate used for every list built after construction, by emptyTelegram and unmarshal.
     */
    private PredicatedLists.Predicate pred_Telegram;
    
    private static class TelegramPredicate
    implements PredicatedLists.Predicate {
        
        /**
         * Rejects anything that is not a Telegram, including null, since instanceof is false for
         * null.
         */
        public void check(Object ob) {
            if (!((ob instanceof Telegram))) {
                throw(new InvalidContentObjectException(ob, (telegramClass == null)?(telegramClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Telegram")):telegramClass));
            }
        }
        
    }
    
    static Class telegramsClass;
    
    /**
     * Separate cache used only by the predicate to name the expected type in its exception.
     */
    static Class telegramClass;
    
}
