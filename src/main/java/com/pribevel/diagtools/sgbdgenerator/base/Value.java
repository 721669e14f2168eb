/*
 * Binds an XML element named value to a Java object; the element holds text content and an
 * optional checkbydata attribute. The attribute stores the id of another identifiable element.
 * marshal writes that element's id. unmarshal only registers the id string with the validator,
 * together with a CheckbydataVPatcher that sets the field once the element with that id is
 * resolved. validate reports a non-null reference to the validator, and the static unmarshal
 * overloads use the dispatcher from Addition.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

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

public class Value extends MarshallableObject
    implements Element
{

    /**
     * Target of the checkbydata reference; after unmarshal it stays null until the patcher is
     * invoked.
     */
    private IdentifiableElement _Checkbydata;
    private String _Content;
    static Class valueClass;

    public IdentifiableElement getCheckbydata()
    {
        return _Checkbydata;
    }

    public void setCheckbydata(IdentifiableElement x)
    {
        _Checkbydata = x;
        // Only clearing the value invalidates the object; a non-null value is stored without
        // calling invalidate.
        if(x == null)
            invalidate();
    }

    public String getContent()
    {
        return _Content;
    }

    public void setContent(String x)
    {
        _Content = x;
        if(x == null)
            invalidate();
    }

    public void validateThis()
        throws LocalValidationException
    {
    }

    public void validate(Validator v)
        throws StructureValidationException
    {
        // Lets the validator check the referenced element; a null reference is skipped.
        if(_Checkbydata != null)
            v.reference(_Checkbydata);
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("value");
        if(_Checkbydata != null)
            w.attribute("checkbydata", _Checkbydata.id());
        // Example: a reference with id x and content y produce a value element with
        // checkbydata="x" and the text y; null content writes no text.
        if(_Content != null)
            w.chars(_Content.toString());
        w.end("value");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        // Unlike in Uses, the validator is kept here, because the reference is resolved through
        // it.
        Validator v = u.validator();
        xs.takeStart("value");
        // Loops over every attribute; any name other than checkbydata throws
        // InvalidAttributeException.
        while(xs.atAttribute()) 
        {
            String attrName = xs.takeAttributeName();
            if(!attrName.equals("checkbydata"))
                throw new InvalidAttributeException(attrName);
            if(_Checkbydata != null)
                throw new DuplicateAttributeException(attrName);
            // The id is not looked up here; the patcher assigns _Checkbydata later, when the id is
            // resolved.
            v.reference(xs.takeAttributeValue(), new CheckbydataVPatcher());
        }
        String __value;
        // Missing text gives empty content, never null, so an unmarshalled Value always has
        // content.
        if(xs.atChars(0))
            __value = xs.takeChars(0);
        else
            __value = "";
        try
        {
            _Content = String.valueOf(__value);
        }
        catch(Exception ex)
        {
            throw new ConversionException("content", ex);
        }
        xs.takeEnd("value");
    }

    public static Value unmarshal(InputStream is)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(is));
    }

    public static Value unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Value unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Lazily loads and caches the Class object that the dispatcher uses to pick the type to
        // build.
        return (Value)d.unmarshal(xs, valueClass != null ? valueClass : (valueClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Value")));
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof Value))
        {
            return false;
        } else
        {
            Value that = (Value)obj;
            if(_Checkbydata != null)
            {
                if(that._Checkbydata == null)
                    return false;
                if(!_Checkbydata.equals(that._Checkbydata))
                    return false;
            } else
            {
                if(that._Checkbydata != null)
                    return false;
            }
            if(_Content != null)
            {
                if(that._Content == null)
                    return false;
                if(!_Content.equals(that._Content))
                    return false;
            } else
            {
                if(that._Content != null)
                    return false;
            }
            return true;
        }
    }

    public int hashCode()
    {
        int _hashCode = 0;
        // Example: with an id hash of 2 and a content hash of 5, the result is 127 * (179 * 0 + 2)
        // + 5 = 259.
        _hashCode = 179 * _hashCode + (_Checkbydata == null ? 0 : _Checkbydata.id().hashCode());
        _hashCode = 127 * _hashCode + (_Content == null ? 0 : _Content.hashCode());
        return _hashCode;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("<<value");
        if(_Checkbydata != null)
        {
            sb.append(" checkbydata=");
            sb.append(_Checkbydata.id());
        }
        if(_Content != null)
        {
            sb.append(" content=");
            sb.append(_Content.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    /**
     * Both fields start null, so a new Value marshals as an empty value element with no attribute.
     */
    public Value()
    {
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

    private class CheckbydataVPatcher extends Validator.Patcher
    {

        public void patch(IdentifiableElement target)
        {
            // Writes the enclosing Value's field with the resolved target element.
            _Checkbydata = target;
        }

        private CheckbydataVPatcher()
        {
        }

    }

}
