/*
 * Converts a name XML element to an object and back: its character content plus an optional
 * checkbydata attribute that refers to another identifiable element by id. During unmarshal, the
 * attribute value goes to the validator together with a CheckbydataVPatcher, and the patcher later
 * stores the resolved element in _Checkbydata. The field therefore stays null until the validator
 * resolves the reference. marshal writes the reference back out as the target's id. validateThis
 * requires neither field.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.MarshallableObject;
import javax.xml.marshal.XMLWriter;

public class Name extends MarshallableObject
    implements javax.xml.bind.Element
{

    public javax.xml.bind.IdentifiableElement getCheckbydata() {
        return _Checkbydata;
    }

    /**
     * Assigning null calls invalidate(); a null reference is also the state in which marshal
     * leaves out the attribute.
     */
    public void setCheckbydata(javax.xml.bind.IdentifiableElement _Checkbydata) {
        this._Checkbydata = _Checkbydata;
        if (_Checkbydata == null)
            invalidate();
    }

    public String getContent() {
        return _Content;
    }

    public void setContent(String _Content) {
        this._Content = _Content;
        if (_Content == null)
            invalidate();
    }

    /**
     * Both the reference and the content are optional, so there is nothing to check locally.
     */
    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
    }

    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        // The reference is passed to the validator only when set, so a null reference is skipped.
        if (_Checkbydata != null)
            v.reference(_Checkbydata);
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws IOException
    {
        // The attribute is written straight after the start tag, before any character data.
        // Content is written only when non-null, so null content and empty content both produce an
        // empty element.
        XMLWriter w = m.writer();
        w.start("name");
        if (_Checkbydata != null)
            w.attribute("checkbydata", _Checkbydata.id());
        if (_Content != null)
            w.chars(_Content.toString());
        w.end("name");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        javax.xml.marshal.XMLScanner xs = u.scanner();
        javax.xml.bind.Validator v = u.validator();
        xs.takeStart("name");
        // Reads attributes until none remain. Only checkbydata is accepted; any other name throws
        // InvalidAttributeException.
        do {
            if (!xs.atAttribute())
                break;
            String an = xs.takeAttributeName();
            if (an.equals("checkbydata")) {
                if (_Checkbydata != null)
                    throw new DuplicateAttributeException(an);
                // The id is not looked up here; the validator calls the patcher with the matching
                // element once it resolves the id.
                v.reference(xs.takeAttributeValue(), new CheckbydataVPatcher(this));
            } else {
                throw new InvalidAttributeException(an);
            }
        } while (true);
        // Missing character data gives an empty string, so after unmarshal _Content is never null.
        String s = xs.atChars(0) ? xs.takeChars(0) : "";
        try {
            _Content = String.valueOf(s);
        }
        catch (Exception x) {
            throw new ConversionException("content", x);
        }
        xs.takeEnd("name");
    }

    public static Name unmarshal(InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static Name unmarshal(javax.xml.marshal.XMLScanner xs)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    /**
     * The Class object for Name is loaded by name on first use and cached in the static field.
     */
    public static Name unmarshal(javax.xml.marshal.XMLScanner xs, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        return (Name)d.unmarshal(xs, class$com$esg$diagtools$sgbdgenerator$base$Name == null
                ? (class$com$esg$diagtools$sgbdgenerator$base$Name = class$("com.pribevel.diagtools.sgbdgenerator.base.Name"))
                : class$com$esg$diagtools$sgbdgenerator$base$Name);
    }

    /**
     * Equal when the reference and the content are each null in both objects or equal by equals.
     */
    public boolean equals(Object ob) {
        if (this == ob)
            return true;
        if (!(ob instanceof Name))
            return false;
        Name tob = (Name)ob;
        if (_Checkbydata != null) {
            if (tob._Checkbydata == null)
                return false;
            if (!_Checkbydata.equals(tob._Checkbydata))
                return false;
        } else
        if (tob._Checkbydata != null)
            return false;
        if (_Content != null) {
            if (tob._Content == null)
                return false;
            if (!_Content.equals(tob._Content))
                return false;
        } else
        if (tob._Content != null)
            return false;
        return true;
    }

    public int hashCode() {
        int h = 0;
        // The reference contributes its id's hash, multiplied by 179 before the content is added
        // with 127. With no reference and content "a", the result is 0*127+97 = 97.
        h = h * 179 + (_Checkbydata == null ? 0 : _Checkbydata.id().hashCode());
        h = h * 127 + (_Content == null ? 0 : _Content.hashCode());
        return h;
    }

    /**
     * The reference prints as its id rather than as the whole element; fields that are null are
     * left out.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("<<name");
        if (_Checkbydata != null) {
            sb.append(" checkbydata=").append(_Checkbydata.id());
        }
        if (_Content != null) {
            sb.append(" content=").append(_Content.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so callers need no checked
     * exception.
     */
    static Class class$(String s) {
        Class class1;
        try {
            class1 = Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return class1;
    }

    private javax.xml.bind.IdentifiableElement _Checkbydata;
    private String _Content;
    static Class class$com$esg$diagtools$sgbdgenerator$base$Name; /* synthetic field */


    /**
     * When the validator resolves the id, patch stores the element straight into the owner's
     * field, bypassing setCheckbydata and its invalidate call.
     */
    private static class CheckbydataVPatcher extends javax.xml.bind.Validator.Patcher {

        public void patch(javax.xml.bind.IdentifiableElement target) {
            owner._Checkbydata = target;
        }

        private final Name owner;

        private CheckbydataVPatcher(Name owner) {
            this.owner = owner;
        }

    }

}
