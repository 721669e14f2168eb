/*
 * Represents a value XML element whose text content becomes a string and whose optional
 * checkbydata attribute is an ID reference to another element. The attribute is not resolved while
 * parsing. Instead, unmarshal passes the ID string and a CheckbydataVPatcher to the Validator's
 * reference method, and patch stores the target in _Checkbydata when it is called. marshal writes
 * the reference back as the target's id() and the content as character data, and validate
 * re-registers an existing reference with the Validator. equals compares the referenced element
 * itself, while hashCode and toString use its id.
 */
package com.pribevel.diagtools.pabdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.IdentifiableElement;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Value extends MarshallableObject implements Element {
    
    
    /**
     * Set either by setCheckbydata or, during unmarshal, by CheckbydataVPatcher.patch; it is null
     * when the attribute is absent.
     */
    private IdentifiableElement _Checkbydata;
    private String _Content;
    
    
    public IdentifiableElement getCheckbydata() {
        return _Checkbydata;
    }
    
    public void setCheckbydata(IdentifiableElement _Checkbydata) {
        this._Checkbydata = _Checkbydata;
        // Only clearing the reference calls invalidate(); a non-null target leaves the validation
        // state as it was.
        if (_Checkbydata == null) invalidate();
    }
    
    public String getContent() {
        return _Content;
    }
    
    public void setContent(String _Content) {
        this._Content = _Content;
        if (_Content == null) invalidate();
    }
    
    /**
     * Nothing is required locally, so both the reference and the content may be null.
     */
    public void validateThis()
    throws LocalValidationException
    {
    }
    
    public void validate(Validator v)
    throws StructureValidationException
    {
        if (_Checkbydata!= null) {
            // The target is reported as a reference rather than validated as a child, because it
            // is a separate element.
            v.reference(_Checkbydata);
        }
    }
    
    public void marshal(Marshaller m)
    throws IOException
    {
        XMLWriter w = m.writer();
        
        w.start("value");
        if (_Checkbydata!= null) {
            // The object reference is written out as its id string, which is the inverse of the
            // lookup that unmarshal registers.
            w.attribute("checkbydata",_Checkbydata.id());
        }
        if (_Content!= null) {
            w.chars(_Content.toString());
        }
        w.end("value");
    }
    
    public void unmarshal(Unmarshaller u)
    throws UnmarshalException
    {
        String         attrName;
        XMLScanner     xs = u.scanner();
        javax.xml.bind.Validator         v     = u.validator();
        
        
        xs.takeStart("value");
        
        
        // Unlike the other element classes, this one loops over its attributes; each must be
        // checkbydata, and anything else throws InvalidAttributeException.
        while (xs.atAttribute()) {
            attrName = xs.takeAttributeName();
            if (attrName.equals("checkbydata")) {
                // Throws DuplicateAttributeException when _Checkbydata is already non-null at this
                // point.
                if (_Checkbydata!= null) {
                    throw new DuplicateAttributeException(attrName);
                }
                // Registers the raw ID with the Validator together with a patcher bound to this
                // object; _Checkbydata stays unchanged until that patcher's patch method runs.
                v.reference(xs.takeAttributeValue(), ((Validator.Patcher) new CheckbydataVPatcher(this)));
                continue;
            }
            throw new InvalidAttributeException(attrName);
        }
        String s;
        // Missing text leaves s as an empty string, so _Content is never null after unmarshal.
        if (xs.atChars(0)) {
            s = xs.takeChars(0);
        } else {
            s = "";
        }
        try {
            _Content = String.valueOf(s);
        } catch (Exception x) {
            throw new ConversionException("content", x);
        }
        
        xs.takeEnd("value");
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Value unmarshal(InputStream in)
    throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Value unmarshal(XMLScanner xs)
    throws UnmarshalException
    {
        return unmarshal(xs,newDispatcher());
    }
    
    public static com.pribevel.diagtools.pabdgenerator.base.Value unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
    {
        // valueClass is loaded by name on the first call and cached afterwards.
        return ((com.pribevel.diagtools.pabdgenerator.base.Value) d.unmarshal(xs,((valueClass == null)?(valueClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Value")):valueClass)));
    }
    
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if ((ob instanceof com.pribevel.diagtools.pabdgenerator.base.Value) == false) {
            return false;
        }
        com.pribevel.diagtools.pabdgenerator.base.Value tob = ((com.pribevel.diagtools.pabdgenerator.base.Value) ob);
        if (_Checkbydata!= null) {
            if (tob._Checkbydata == null) {
                return false;
            }
            // The referenced elements are compared with their own equals, not by id.
            if (_Checkbydata.equals(tob._Checkbydata)!= true) {
                return false;
            }
        } else {
            if (tob._Checkbydata!= null) {
                return false;
            }
        }
        if (_Content!= null) {
            if (tob._Content == null) {
                return false;
            }
            if (_Content.equals(tob._Content)!= true) {
                return false;
            }
        } else {
            if (tob._Content!= null) {
                return false;
            }
        }
        return true;
    }
    
    public int hashCode() {
        int h = 0;
        // The reference uses multiplier 179 and hashes its id() rather than the element; with an
        // id hash of 4 and a content hash of 6, h = 179*0+4 = 4 and the result is 127*4+6 = 514.
        h = ((179 * h)+((_Checkbydata!= null)?_Checkbydata.id().hashCode():0));
        return ((127 * h)+((_Content!= null)?_Content.hashCode():0));
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer("<<value");
        if (_Checkbydata!= null) {
            sb.append(" checkbydata=");
            sb.append(_Checkbydata.id());
        }
        if (_Content!= null) {
            sb.append(" content=");
            sb.append(_Content.toString());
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
    
    static Class valueClass;
    
    /**
     * Holds the Value being unmarshalled, so the resolved reference can be written into that
     * Value's private field once the target is known.
     */
    private static class CheckbydataVPatcher extends Validator.Patcher {
        
        private final com.pribevel.diagtools.pabdgenerator.base.Value value;
        
        
        private CheckbydataVPatcher(com.pribevel.diagtools.pabdgenerator.base.Value value) {
            this.value = value;
        }
        
        public void patch(IdentifiableElement target) {
            // The field is assigned directly, bypassing setCheckbydata, so no invalidate() call is
            // made even when target is null.
            value._Checkbydata = target;
        }
        
    }
    
}
