/*
 * Binds the department XML element, keeping its text content as a string and its optional
 * checkbydata attribute as an ID reference to another identifiable element. During unmarshalling
 * the reference is not assigned at once: the attribute value is handed to the validator together
 * with a CheckbydataVPatcher, whose patch call later stores the resolved target in _Checkbydata.
 * Marshalling writes only the target's id back out, and validate hands the current target to the
 * validator's reference check. validateThis imposes no local rules, so both fields may be null.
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

public class Department
    extends MarshallableObject
    implements Element
{

    /**
     * Target of the checkbydata ID reference, or null when the attribute is absent; during
     * unmarshalling it is filled in by the patcher.
     */
    private IdentifiableElement _Checkbydata;
    /**
     * Character content of the element; unmarshal always sets it, using an empty string when there
     * is no text.
     */
    private String _Content;

    public IdentifiableElement getCheckbydata() {
        return _Checkbydata;
    }

    public void setCheckbydata(IdentifiableElement _Checkbydata) {
        this._Checkbydata = _Checkbydata;
        if (_Checkbydata == null) {
            invalidate();
        }
    }

    public String getContent() {
        return _Content;
    }

    public void setContent(String _Content) {
        this._Content = _Content;
        if (_Content == null) {
            invalidate();
        }
    }

    /**
     * No local constraints: both the reference and the content are optional.
     */
    public void validateThis()
        throws LocalValidationException
    {
    }

    public void validate(final Validator v)
        throws StructureValidationException
    {
        // Only a present reference is passed to the validator.
        if (_Checkbydata!= null) {
            v.reference(_Checkbydata);
        }
    }

    public void marshal(final Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("department");
        if (_Checkbydata!= null) {
            // The attribute carries the target's id, not the target itself, which is what
            // unmarshal hands back to the validator to resolve.
            w.attribute("checkbydata", _Checkbydata.id());
        }
        // Null content produces an empty element; otherwise the content is written as character
        // data.
        if (_Content!= null) {
            w.chars(_Content.toString());
        }
        w.end("department");
    }

    public void unmarshal(final Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        xs.takeStart("department");
        // Only checkbydata is accepted; any other attribute name throws InvalidAttributeException.
        while (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            if (an.equals("checkbydata")) {
                if (_Checkbydata!= null) {
                    throw new DuplicateAttributeException(an);
                }
                // The ID string is registered with the validator instead of being looked up here,
                // and the assignment of _Checkbydata is left to the patcher's patch call.
                v.reference(xs.takeAttributeValue(), new Department.CheckbydataVPatcher(this));
                // Skips the invalid-attribute throw below and moves on to the next attribute.
                continue;
            }
            throw new InvalidAttributeException(an);
        }
        String s;
        // With no text, as in <department/>, the content becomes an empty string, never null.
        if (xs.atChars(0)) {
            s = xs.takeChars(0);
        } else {
            s = "";
        }
        try {
            _Content = String.valueOf(s);
        } catch (Exception e) {
            throw new ConversionException("content", e);
        }
        xs.takeEnd("department");
    }

    public static Department unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Department unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    /**
     * Caches the Department class on first use and lets the dispatcher return the instance.
     */
    public static Department unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        return ((Department) d.unmarshal(xs, (departmentClass == null) ? (departmentClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Department")) : departmentClass));
    }

    /**
     * Null-aware comparison of the reference and then the content.
     */
    public boolean equals(final Object ob) {
        if (ob == this) {
            return true;
        }
        if (!(ob instanceof Department)) {
            return false;
        }
        Department tob = ((Department) ob);
        if (_Checkbydata!= null) {
            if (tob._Checkbydata== null) {
                return false;
            }
            if (!_Checkbydata.equals(tob._Checkbydata)) {
                return false;
            }
        } else {
            if (tob._Checkbydata!= null) {
                return false;
            }
        }
        if (_Content!= null) {
            if (tob._Content== null) {
                return false;
            }
            if (!_Content.equals(tob._Content)) {
                return false;
            }
        } else {
            if (tob._Content!= null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes the reference through its id rather than the target's own hashCode. With an id hash
     * of 2 and a content hash of 3: 179·0 + 2 = 2, then 127·2 + 3 = 257.
     */
    public int hashCode() {
        int h = 0;
        h = (179 * h);
        h += ((_Checkbydata!= null)?_Checkbydata.id().hashCode(): 0);
        h = (127 * h);
        h += ((_Content!= null)?_Content.hashCode(): 0);
        return h;
    }

    /**
     * Shows the reference by id, so the output does not include the referenced element itself.
     */
    public String toString() {
        StringBuffer sb = (new StringBuffer("<<department"));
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

    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }
    /**
     * Lazily filled class cache for the static unmarshal.
     */
    private static Class departmentClass;

    /** Shim method to map the dot-class notation to older JDKs
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    /** Resolves the checkbydata reference once its target element is known.
     */
    private static class CheckbydataVPatcher
        extends Validator.Patcher
    {

        /**
         * The Department whose _Checkbydata this patcher assigns.
         */
        private final Department owner;

        private CheckbydataVPatcher(Department owner) {
            this.owner = owner;
        }

        /**
         * Receives the resolved element and stores it directly in the owner's field, bypassing
         * setCheckbydata and its invalidate call.
         */
        public void patch(IdentifiableElement target) {
            owner._Checkbydata = target;
        }
    }
}
