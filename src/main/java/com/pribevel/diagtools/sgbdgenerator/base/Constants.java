/*
 * Binds the constants XML element, which holds exactly one global-constants child followed by one
 * user-constants child, to a Java object and converts it to and from XML. marshal writes the two
 * children in that order, and unmarshal reads them back in the same order with no presence checks,
 * so both are required on input. Setters that receive null call invalidate, and validateThis
 * reports whichever child is missing, checking global-constants first. Equality, hashing and the
 * debug string all combine the two children and treat null the same way.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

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

public class Constants
    extends MarshallableObject
    implements Element
{

    /**
     * Required child; validateThis reports it before user-constants when both are absent.
     */
    private GlobalConstants _GlobalConstants;
    private UserConstants _UserConstants;

    public GlobalConstants getGlobalConstants() {
        return _GlobalConstants;
    }

    /**
     * A null argument is stored and then invalidate is called, so the missing child is caught on
     * the next validation.
     */
    public void setGlobalConstants(GlobalConstants _GlobalConstants) {
        this._GlobalConstants = _GlobalConstants;
        if (_GlobalConstants == null) {
            invalidate();
        }
    }

    public UserConstants getUserConstants() {
        return _UserConstants;
    }

    public void setUserConstants(UserConstants _UserConstants) {
        this._UserConstants = _UserConstants;
        if (_UserConstants == null) {
            invalidate();
        }
    }

    public void validateThis()
        throws LocalValidationException
    {
        if (_GlobalConstants == null) {
            throw new MissingContentException("global-constants");
        }
        if (_UserConstants == null) {
            throw new MissingContentException("user-constants");
        }
    }

    /**
     * Passes both children to the validator in document order.
     */
    public void validate(final Validator v)
        throws StructureValidationException
    {
        v.validate(_GlobalConstants);
        v.validate(_UserConstants);
    }

    public void marshal(final Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("constants");
        // Writes global-constants before user-constants, the order unmarshal relies on.
        m.marshal(_GlobalConstants);
        m.marshal(_UserConstants);
        w.end("constants");
    }

    public void unmarshal(final Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        // The validator is fetched but not used, because this element carries no references.
        u.validator();
        xs.takeStart("constants");
        // Any attribute on constants raises InvalidAttributeException at the first name.
        for (; xs.atAttribute(); xs.takeAttributeValue()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // Each child is read by the unmarshaller and cast. Unlike optional children there is no
        // atStart check, so a missing or misordered child fails the read or the cast.
        _GlobalConstants = ((GlobalConstants) u.unmarshal());
        _UserConstants = ((UserConstants) u.unmarshal());
        // The closing tag must follow user-constants directly.
        xs.takeEnd("constants");
    }

    public static Constants unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Constants unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    /**
     * Caches the Constants class in constantsClass on the first call and lets the dispatcher
     * produce the instance, which is cast back to Constants.
     */
    public static Constants unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        return ((Constants) d.unmarshal(xs, (constantsClass == null) ? (constantsClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Constants")) : constantsClass));
    }

    /**
     * Null-aware, field-by-field comparison of both children.
     */
    public boolean equals(final Object ob) {
        if (ob == this) {
            return true;
        }
        if (!(ob instanceof Constants)) {
            return false;
        }
        Constants tob = ((Constants) ob);
        if (_GlobalConstants!= null) {
            if (tob._GlobalConstants== null) {
                return false;
            }
            if (!_GlobalConstants.equals(tob._GlobalConstants)) {
                return false;
            }
        } else {
            if (tob._GlobalConstants!= null) {
                return false;
            }
        }
        if (_UserConstants!= null) {
            if (tob._UserConstants== null) {
                return false;
            }
            if (!_UserConstants.equals(tob._UserConstants)) {
                return false;
            }
        } else {
            if (tob._UserConstants!= null) {
                return false;
            }
        }
        return true;
    }

    /**
     * For example, child hashes 3 and 4 give 127·3 + 4 = 385; a null child contributes 0.
     */
    public int hashCode() {
        int h = 0;
        h = (127 * h);
        h += ((_GlobalConstants!= null)?_GlobalConstants.hashCode(): 0);
        h = (127 * h);
        h += ((_UserConstants!= null)?_UserConstants.hashCode(): 0);
        return h;
    }

    /**
     * Produces <<constants global-constants=... user-constants=...>>, leaving out null children.
     */
    public String toString() {
        StringBuffer sb = (new StringBuffer("<<constants"));
        if (_GlobalConstants!= null) {
            sb.append(" global-constants=");
            sb.append(_GlobalConstants.toString());
        }
        if (_UserConstants!= null) {
            sb.append(" user-constants=");
            sb.append(_UserConstants.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }
    /**
     * Class cache for the static unmarshal, filled lazily.
     */
    private static Class constantsClass;

    /** Shim method to map the dot-class notation to older JDKs
     */
    static Class classForName(String name) {
        // Wraps ClassNotFoundException in the unchecked NoClassDefFoundError.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
