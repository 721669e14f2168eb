/*
 * Converts a revision XML element to an object and back: its character content and an optional
 * checkbydata attribute that names another identifiable element by id. unmarshal registers the
 * attribute value with the validator together with a CheckbydataVPatcher; when the validator
 * resolves the id, the patcher writes the matching element into _Checkbydata. marshal turns the
 * reference back into the target's id. validateThis accepts any combination of null fields, and
 * validate checks the reference only when one is set.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.MarshallableObject;
import javax.xml.marshal.XMLWriter;

public class Revision extends MarshallableObject
    implements javax.xml.bind.Element
{

    public javax.xml.bind.IdentifiableElement getCheckbydata() {
        return _Checkbydata;
    }

    /**
     * Assigning null calls invalidate(); with a null reference, marshal writes no attribute at
     * all.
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
     * Neither field is required, so local validation always passes.
     */
    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
    }

    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        // A null reference is skipped rather than reported, which matches the attribute being
        // optional.
        if (_Checkbydata != null)
            v.reference(_Checkbydata);
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws IOException
    {
        // The attribute must follow the start tag before any characters are written. Content
        // appears only when non-null, so both null and empty content give an empty revision
        // element.
        XMLWriter w = m.writer();
        w.start("revision");
        if (_Checkbydata != null)
            w.attribute("checkbydata", _Checkbydata.id());
        if (_Content != null)
            w.chars(_Content.toString());
        w.end("revision");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        javax.xml.marshal.XMLScanner xs = u.scanner();
        javax.xml.bind.Validator v = u.validator();
        xs.takeStart("revision");
        // Reads every attribute until none is left; a name other than checkbydata throws
        // InvalidAttributeException.
        do {
            if (!xs.atAttribute())
                break;
            String an = xs.takeAttributeName();
            if (an.equals("checkbydata")) {
                if (_Checkbydata != null)
                    throw new DuplicateAttributeException(an);
                // Resolution is deferred: the validator later calls the patcher with the element
                // whose id matches this value.
                v.reference(xs.takeAttributeValue(), new CheckbydataVPatcher(this));
            } else {
                throw new InvalidAttributeException(an);
            }
        } while (true);
        // Absent character data becomes an empty string, so a parsed revision never has null
        // content.
        String s = xs.atChars(0) ? xs.takeChars(0) : "";
        try {
            _Content = String.valueOf(s);
        }
        catch (Exception x) {
            throw new ConversionException("content", x);
        }
        xs.takeEnd("revision");
    }

    public static Revision unmarshal(InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static Revision unmarshal(javax.xml.marshal.XMLScanner xs)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    /**
     * The Class object for Revision is loaded by name on first use and cached in the static field.
     */
    public static Revision unmarshal(javax.xml.marshal.XMLScanner xs, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        return (Revision)d.unmarshal(xs, class$com$esg$diagtools$sgbdgenerator$base$Revision == null
                ? (class$com$esg$diagtools$sgbdgenerator$base$Revision = class$("com.pribevel.diagtools.sgbdgenerator.base.Revision"))
                : class$com$esg$diagtools$sgbdgenerator$base$Revision);
    }

    /**
     * Equal when the reference and the content each match: both null, or equal by equals.
     */
    public boolean equals(Object ob) {
        if (this == ob)
            return true;
        if (!(ob instanceof Revision))
            return false;
        Revision tob = (Revision)ob;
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
        // The reference hashes through its id, times 179, then the content is added after a
        // multiply by 127. With reference id hash 2 and no content, the result is 2*127 = 254.
        h = h * 179 + (_Checkbydata == null ? 0 : _Checkbydata.id().hashCode());
        h = h * 127 + (_Content == null ? 0 : _Content.hashCode());
        return h;
    }

    /**
     * The reference is printed by id, and null fields are omitted.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("<<revision");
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
    static Class class$com$esg$diagtools$sgbdgenerator$base$Revision; /* synthetic field */


    /**
     * Remembers the owning Revision; patch assigns the resolved element directly to its field,
     * without calling setCheckbydata or invalidate.
     */
    private static class CheckbydataVPatcher extends javax.xml.bind.Validator.Patcher {

        public void patch(javax.xml.bind.IdentifiableElement target) {
            owner._Checkbydata = target;
        }

        private final Revision owner;

        private CheckbydataVPatcher(Revision owner) {
            this.owner = owner;
        }

    }

}
