/*
 * Converts a type XML element that wraps exactly one textfield child to and from a Type object.
 * unmarshal reads the type start tag, rejects any attribute, delegates the single child to the
 * Unmarshaller and takes the end tag. marshal writes the type tags around the marshalled
 * Textfield. validateThis requires the textfield to be set, and validate passes it to the
 * Validator, so checking recurses into Textfield. The static unmarshal overloads open a scanner,
 * obtain a dispatcher and dispatch with the Class object cached in typeClass.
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

public class Type extends MarshallableObject implements Element {
    
    
    private Textfield _Textfield;
    
    
    public Textfield getTextfield() {
        return _Textfield;
    }
    
    public void setTextfield(Textfield _Textfield) {
        this._Textfield = _Textfield;
        // Only a null assignment calls invalidate(); a null textfield is exactly what validateThis
        // rejects.
        if (_Textfield == null) invalidate();
    }
    
    public void validateThis()
    throws LocalValidationException
    {
        if (_Textfield == null) {
            throw new MissingContentException("textfield");
        }
    }
    
    public void validate(Validator v)
    throws StructureValidationException
    {
        // There is no null guard here, unlike the optional validentries in Textfield; the
        // textfield is mandatory.
        v.validate(_Textfield);
    }
    
    public void marshal(Marshaller m)
    throws IOException
    {
        XMLWriter w = m.writer();
        
        w.start("type");
        // The child is always marshalled because this element's content has no optional branch.
        m.marshal(_Textfield);
        w.end("type");
    }
    
    public void unmarshal(Unmarshaller u)
    throws UnmarshalException
    {
        String         attrName;
        XMLScanner     xs = u.scanner();
        u.validator();
        
        
        xs.takeStart("type");
        
        
        // Any attribute on type is an error; the first one found is reported by name.
        if (xs.atAttribute()) {
            attrName = xs.takeAttributeName();
            throw new InvalidAttributeException(attrName);
        }
        // The next element is unmarshalled without an atStart check, and the cast throws
        // ClassCastException when the result is not a Textfield.
        _Textfield= ((Textfield)u.unmarshal());
        
        xs.takeEnd("type");
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Type unmarshal(InputStream in)
    throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Type unmarshal(XMLScanner xs)
    throws UnmarshalException
    {
        return unmarshal(xs,newDispatcher());
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Type unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
    {
        // typeClass is loaded by name on the first call and cached for later calls.
        return ((com.pribevel.diagtools.pabdgenerator.base.Type) d.unmarshal(xs,((typeClass == null)?(typeClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Type")):typeClass)));
    }
    
    /**
     * Equal when both textfields are null, or when they are equal by Textfield.equals.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if ((ob instanceof com.pribevel.diagtools.pabdgenerator.base.Type) == false) {
            return false;
        }
        com.pribevel.diagtools.pabdgenerator.base.Type tob = ((com.pribevel.diagtools.pabdgenerator.base.Type) ob);
        if (_Textfield!= null) {
            if (tob._Textfield == null) {
                return false;
            }
            if (_Textfield.equals(tob._Textfield)!= true) {
                return false;
            }
        } else {
            if (tob._Textfield!= null) {
                return false;
            }
        }
        return true;
    }
    
    public int hashCode() {
        int h = 0;
        // Because h stays 0, the first term vanishes, and the result is simply the textfield's
        // hash, or 0 when it is absent.
        return ((127 * h)+((_Textfield!= null)?_Textfield.hashCode():0));
    }
    
    public String toString() {
        // With no textfield the output is just <<type>>.
        StringBuffer sb = new StringBuffer("<<type");
        if (_Textfield!= null) {
            sb.append(" textfield=");
            sb.append(_Textfield.toString());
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
    
    static Class typeClass;
    
}
