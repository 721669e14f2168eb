/*
 * Binds one telegram XML element to an object that holds send and repeat attributes, a nested Name
 * element and a code text child. Data comes in through the setters or through unmarshal. unmarshal
 * reads the attributes, hands the name child to the unmarshaller and reads the code text, and
 * marshal writes the same structure back in the same order. validateThis checks that all four
 * values are present, and marshal depends on that because it dereferences each one. The static
 * unmarshal overloads go from an InputStream to a scanner to a dispatcher, which gets this class
 * and whose result is cast back.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Telegram extends MarshallableObject implements Element {
    
    
    /**
     * Attribute values are kept as raw strings; send and repeat are never parsed here and are
     * written back exactly as they were read.
     */
    private String _Send;
    
    private String _Repeat;
    
    /**
     * Nested child element that is marshalled and unmarshalled through the Marshaller and
     * Unmarshaller, not by this class itself.
     */
    private Name _Name;
    
    /**
     * Text of the code child; an empty code element gives the empty string, not null.
     */
    private String _Code;
    
    
    
    public String getSend() {
        return this._Send;
    }
    
    /**
     * Setting null calls invalidate(), as every setter here does, so clearing a required value
     * flags the object, and validateThis then rejects it.
     */
    public void setSend(String _Send) {
        this._Send = _Send;
        if (_Send == null) {
            invalidate();
        }
    }
    
    public String getRepeat() {
        return this._Repeat;
    }
    
    public void setRepeat(String _Repeat) {
        this._Repeat = _Repeat;
        if (_Repeat == null) {
            invalidate();
        }
    }
    
    public Name getName() {
        return this._Name;
    }
    
    public void setName(Name _Name) {
        this._Name = _Name;
        if (_Name == null) {
            invalidate();
        }
    }
    
    public String getCode() {
        return this._Code;
    }
    
    public void setCode(String _Code) {
        this._Code = _Code;
        if (_Code == null) {
            invalidate();
        }
    }
    
    /**
     * Checks run in the fixed order send, repeat, name, code, and only the first null is reported.
     * An object missing both send and code reports only send. Attributes raise
     * MissingAttributeException and child elements raise MissingContentException.
     */
    public void validateThis()
    throws LocalValidationException {
        if (_Send == null) {
            throw new MissingAttributeException("send");
        }
        if (_Repeat == null) {
            throw new MissingAttributeException("repeat");
        }
        if (_Name == null) {
            throw new MissingContentException("name");
        }
        if (_Code == null) {
            throw new MissingContentException("code");
        }
    }
    
    /**
     * Only the Name child has its own structure to validate; the three strings need no further
     * check.
     */
    public void validate(Validator v)
    throws StructureValidationException {
        v.validate(_Name);
    }
    
    /**
     * Precondition: all four fields are non-null, since each is dereferenced. Attributes are
     * written right after the start tag and before any child, then name, then code, which is the
     * order unmarshal expects.
     */
    public void marshal(Marshaller m)
    throws IOException {
        XMLWriter w = m.writer();
        w.start("telegram");
        w.attribute("send", _Send.toString());
        w.attribute("repeat", _Repeat.toString());
        m.marshal(_Name);
        w.leaf("code", _Code.toString());
        w.end("telegram");
    }
    
    public void unmarshal(Unmarshaller u)
    throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("telegram");
        // Attributes may come in either order. Each name may appear once, a repeat throws
        // DuplicateAttributeException, and any other name throws InvalidAttributeException.
        for(;xs.atAttribute();) {
            String an = xs.takeAttributeName();
            if (an.equals("send")) {
                if (_Send != null) {
                    throw new DuplicateAttributeException(an);
                }
                _Send = xs.takeAttributeValue();
            } else if (an.equals("repeat")) {
                if (_Repeat != null) {
                    throw new DuplicateAttributeException(an);
                }
                _Repeat = xs.takeAttributeValue();
            } else {
                throw new InvalidAttributeException(an);
            }
        }
        // The element that follows the attributes is always unmarshalled and cast to Name, so a
        // different element type there ends in ClassCastException.
        _Name = (Name)u.unmarshal();
        // The code child is optional while parsing. If it is absent, _Code keeps its prior value,
        // and validateThis is what reports it as missing.
        if (xs.atStart("code")) {
            xs.takeStart("code");
            String s;
            // An empty element such as <code/> has no character data, so s becomes the empty
            // string.
            s = ((xs.atChars(0))?xs.takeChars(0):"");
            try {
                _Code = String.valueOf(s);
            } catch (Exception x) {
                throw new ConversionException("code", x);
            }
            xs.takeEnd("code");
        }
        // The closing telegram tag is expected directly after name and the optional code.
        xs.takeEnd("telegram");
    }
    
    /**
     * Entry point that opens a scanner on the stream and uses the default dispatcher from
     * newDispatcher.
     */
    public static Telegram unmarshal(InputStream in)
    throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }
    
    public static Telegram unmarshal(XMLScanner xs)
    throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }
    
    public static Telegram unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException {
        // The Class is looked up by name once and cached in the static telegramClass; later calls
        // reuse it.
        return (Telegram)(d.unmarshal(xs, (telegramClass == null)?(telegramClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Telegram")):telegramClass));
    }
    
    /**
     * Compares all four fields, with null equal only to null, so two empty objects are equal.
     * hashCode uses the same fields, which keeps the two consistent.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof Telegram)) {
            return false;
        }
        Telegram tob = (Telegram)ob;
        if (_Send != null) {
            if (tob._Send == null) {
                return false;
            }
            if (!_Send.equals(tob._Send)) {
                return false;
            }
        } else {
            if (tob._Send != null) {
                return false;
            }
        }
        if (_Repeat != null) {
            if (tob._Repeat == null) {
                return false;
            }
            if (!_Repeat.equals(tob._Repeat)) {
                return false;
            }
        } else {
            if (tob._Repeat != null) {
                return false;
            }
        }
        if (_Name != null) {
            if (tob._Name == null) {
                return false;
            }
            if (!_Name.equals(tob._Name)) {
                return false;
            }
        } else {
            if (tob._Name != null) {
                return false;
            }
        }
        if (_Code != null) {
            if (tob._Code == null) {
                return false;
            }
            if (!_Code.equals(tob._Code)) {
                return false;
            }
        } else {
            if (tob._Code != null) {
                return false;
            }
        }
        return true;
    }
    
    public int hashCode() {
        int h = 0;
        // Folds the four field hashes with multiplier 127, and null counts as 0. For example, with
        // only send "a" (hash 97), h goes 97, then 12319, 1564513 and finally 198693151.
        h = ((127 * h) + ((_Send != null)?_Send.hashCode():0));
        h = ((127 * h) + ((_Repeat != null)?_Repeat.hashCode():0));
        h = ((127 * h) + ((_Name != null)?_Name.hashCode():0));
        h = ((127 * h) + ((_Code != null)?_Code.hashCode():0));
        return h;
    }
    
    /**
     * Only non-null fields are printed; send "1" and code "x" give <<telegram send=1 code=x>>.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("<<telegram");
        if (_Send != null) {
            sb.append(" send=");
            sb.append(_Send.toString());
        }
        if (_Repeat != null) {
            sb.append(" repeat=");
            sb.append(_Repeat.toString());
        }
        if (_Name != null) {
            sb.append(" name=");
            sb.append(_Name.toString());
        }
        if (_Code != null) {
            sb.append(" code=");
            sb.append(_Code.toString());
        }
        sb.append(">>");
        return sb.toString();
    }
    
    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the static unmarshal
     * methods need not declare it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Cache for the Class handed to the dispatcher; it stays null until the first static unmarshal
     * call.
     */
    static Class telegramClass;
    
}
