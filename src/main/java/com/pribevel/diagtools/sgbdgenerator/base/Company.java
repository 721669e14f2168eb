/*
 * Binds a company element to an object: the element's text becomes _Content, and an optional
 * checkbydata attribute refers by id to another identifiable element. On reading, the attribute
 * value is handed to the validator together with a CheckbydataVPatcher. The patcher later stores
 * the resolved target in _Checkbydata, so the field can stay null until the validator resolves the
 * reference. On writing, only the target's id is emitted as the attribute. validate registers an
 * already set reference with the validator, and equals, hashCode and toString cover both fields.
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

public class Company
    extends MarshallableObject
    implements Element
{

    public IdentifiableElement getCheckbydata() {
        return _Checkbydata;
    }

    /**
     * Only a null value calls invalidate; a non-null target is stored without further checks.
     */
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

    public void validateThis()
        throws LocalValidationException
    {
    }

    public void validate(Validator v)
        throws StructureValidationException
    {
        if (_Checkbydata != null) {
            // Registers the referenced element with the validator so that its id is checked as
            // part of structure validation.
            v.reference(_Checkbydata);
        }
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("company");
        if (_Checkbydata != null) {
            // Writes the reference as the target's id, not the target itself; reading it back goes
            // through the patcher.
            w.attribute("checkbydata", _Checkbydata.id());
        }
        if (_Content != null) {
            w.chars(_Content.toString());
        }
        w.end("company");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        xs.takeStart("company");
        // The loop update runs after the body, so each attribute's name is checked first and its
        // value is read afterwards. Each value goes to the validator with a patcher that fills
        // _Checkbydata once the id is resolved.
        for (; xs.atAttribute(); v.reference(xs.takeAttributeValue(), new CheckbydataVPatcher(this))) {
            String an = xs.takeAttributeName();
            // checkbydata is the only attribute accepted; any other name fails at once.
            if (!an.equals("checkbydata")) {
                throw new InvalidAttributeException(an);
            }
            if (_Checkbydata != null) {
                throw new DuplicateAttributeException(an);
            }
        }

        String s;
        // An element with no text yields an empty string, so _Content is never null after a
        // successful unmarshal.
        if (xs.atChars(0)) {
            s = xs.takeChars(0);
        } else {
            s = "";
        }
        try {
            _Content = String.valueOf(s);
        }
        catch(Exception x) {
            // A conversion failure is reported under the name content rather than as a raw
            // exception.
            throw new ConversionException("content", x);
        }
        xs.takeEnd("company");
    }

    public static Company unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Company unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Company unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Same lazy Class lookup as in the other bound classes, cached in companyClass.
        return (Company) d.unmarshal(xs, (companyClass == null) ? (companyClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Company")) : companyClass);
    }

    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof Company)) {
            return false;
        }
        Company tob = (Company) ob;
        if (_Checkbydata != null) {
            if (tob._Checkbydata == null) {
                return false;
            }
            if (!_Checkbydata.equals(tob._Checkbydata)) {
                return false;
            }
        } else {
            if (tob._Checkbydata != null) {
                return false;
            }
        }
        if (_Content != null) {
            if (tob._Content == null) {
                return false;
            }
            if (!_Content.equals(tob._Content)) {
                return false;
            }
        } else {
            if (tob._Content != null) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int h = 0;
        // Hashes the reference by its id; then h is folded with 127. Example: no reference and
        // content "A" gives 127*0 + 65 = 65.
        h = (179 * h) + ((_Checkbydata != null) ? _Checkbydata.id().hashCode() : 0);
        h = (127 * h) + ((_Content != null) ? _Content.hashCode() : 0);
        return h;
    }

    public String toString() {
        // Example output with both fields set: "<<company checkbydata=<id> content=<text>>>".
        StringBuffer sb = new StringBuffer("<<company");
        if (_Checkbydata != null) {
            sb.append(" checkbydata=");
            sb.append(_Checkbydata.id());
        }
        if (_Content != null) {
            sb.append(" content=");
            sb.append(_Content.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private IdentifiableElement _Checkbydata;
    private String _Content;
    static Class companyClass;

    /**
     * Holds the Company that is being read, so the validator can set its private field after the
     * reference is resolved.
     */
    private static class CheckbydataVPatcher
        extends Validator.Patcher
    {

        public void patch(IdentifiableElement target) {
            // Writes the field directly instead of calling setCheckbydata, so invalidate is never
            // called here.
            company._Checkbydata = target;
        }

        private final Company company;

        private CheckbydataVPatcher(Company company) {
            super();
            this.company = company;
        }

    }


}
