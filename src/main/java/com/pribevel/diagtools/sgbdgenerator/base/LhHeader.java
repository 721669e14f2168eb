/*
 * Binds the lh-header XML element, made of an lh-id text leaf, a nested company element and a date
 * text leaf, in that order, with no attributes allowed. unmarshal reads the two leaves only when
 * present but always reads the company element in between. marshal writes all three and expects
 * them to be non-null, as validateThis requires. The static unmarshal overloads go through the
 * shared dispatcher. equals, hashCode and toString treat each field null-aware.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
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

public class LhHeader
    extends MarshallableObject
    implements Element
{

    private String _LhId;
    private Company _Company;
    /**
     * Stored as raw element text; the shown code never parses it or checks its format.
     */
    private String _Date;
    static Class lhHeaderClass;

    public String getLhId() {
        return _LhId;
    }

    /**
     * As with the other setters, invalidate is called only when the value becomes null.
     */
    public void setLhId(String _LhId) {
        this._LhId = _LhId;
        if (_LhId == null) {
            invalidate();
        }
    }

    public Company getCompany() {
        return _Company;
    }

    public void setCompany(Company _Company) {
        this._Company = _Company;
        if (_Company == null) {
            invalidate();
        }
    }

    public String getDate() {
        return _Date;
    }

    public void setDate(String _Date) {
        this._Date = _Date;
        if (_Date == null) {
            invalidate();
        }
    }

    /**
     * All three fields are child elements, so each missing one raises MissingContentException.
     * They are checked in order lh-id, company, date.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (_LhId == null) {
            throw new MissingContentException("lh-id");
        }
        if (_Company == null) {
            throw new MissingContentException("company");
        }
        if (_Date == null) {
            throw new MissingContentException("date");
        } else {
            return;
        }
    }

    /**
     * Only the nested company object is validated structurally; the two strings are checked solely
     * for presence.
     */
    public void validate(Validator $v)
        throws StructureValidationException
    {
        $v.validate(_Company);
    }

    public void marshal(Marshaller $m)
        throws IOException
    {
        XMLWriter $w = $m.writer();
        $w.start("lh-header");
        // The leaves and the nested company must be written in this order to match what unmarshal
        // expects.
        $w.leaf("lh-id", _LhId.toString());

        $m.marshal(_Company);

        $w.leaf("date", _Date.toString());
        $w.end("lh-header");
    }

    public void unmarshal(Unmarshaller $u)
        throws UnmarshalException
    {
        XMLScanner $_xs = $u.scanner();
        $u.validator();
        String $value;
        $_xs.takeStart("lh-header");
        // The first attribute on lh-header is rejected by name.
        if ($_xs.atAttribute()) {
            String atn = $_xs.takeAttributeName();
            throw new InvalidAttributeException(atn);
        }
        // lh-id is optional while reading; if absent the field keeps its previous value. An empty
        // element yields the empty string.
        if ($_xs.atStart("lh-id")) {
            $_xs.takeStart("lh-id");
            if ($_xs.atChars(0))
                $value = $_xs.takeChars(0);
            else
                $value = "";
            try {
                _LhId = String.valueOf($value);
            }
            catch(Exception $e) {
                throw new ConversionException("lh-id", $e);
            }
            $_xs.takeEnd("lh-id");
        }
        // The company element is required between the two leaves; the unmarshaller reads the next
        // element and the cast fixes its type.
        _Company = (Company)$u.unmarshal();
        // date is read only if it is the next element; otherwise the end tag check below expects
        // lh-header to close.
        if ($_xs.atStart("date")) {
            $_xs.takeStart("date");
            if ($_xs.atChars(0))
                $value = $_xs.takeChars(0);
            else
                $value = "";
            try {
                _Date = String.valueOf($value);
            }
            catch(Exception $e) {
                throw new ConversionException("date", $e);
            }
            $_xs.takeEnd("date");
        }
        $_xs.takeEnd("lh-header");
    }

    public static LhHeader unmarshal(InputStream $_is)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open($_is));
    }

    public static LhHeader unmarshal(XMLScanner $_xs)
        throws UnmarshalException
    {
        return unmarshal($_xs, newDispatcher());
    }

    public static LhHeader unmarshal(XMLScanner $_xs, Dispatcher $_d)
        throws UnmarshalException
    {
        // Loads and caches the LhHeader class on first call, and then the dispatcher builds the
        // instance.
        return (LhHeader)$_d.unmarshal($_xs, (lhHeaderClass != null)?lhHeaderClass : (lhHeaderClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.LhHeader")));
    }

    public boolean equals(Object $o)
    {
        if (this == $o) {
            return true;
        }
        if ($o instanceof LhHeader) {
            LhHeader that = (LhHeader)$o;
            if (_LhId != null) {
                if (that._LhId == null) return false;
                 else
                if (!_LhId.equals(that._LhId)) return false;
            } else {
                if (that._LhId != null) return false;
            }
            if (_Company != null) {
                if (that._Company == null) return false;
                 else
                if (!_Company.equals(that._Company)) return false;
            } else {
                if (that._Company != null) return false;
            }
            if (_Date != null) {
                if (that._Date == null) return false;
                 else
                if (!_Date.equals(that._Date)) return false;
            } else {
                if (that._Date != null) return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int hashCode()
    {
        // Base-127 fold over the three fields, with null counting as 0. With lh-id hashing to 1,
        // company null and date hashing to 2, the result is (1*127 + 0)*127 + 2 = 16131.
        int $h = 0;
        $h = 127 * $h + ((_LhId != null)?_LhId.hashCode() : 0);
        $h = 127 * $h + ((_Company != null)?_Company.hashCode() : 0);
        $h = 127 * $h + ((_Date != null)?_Date.hashCode() : 0);
        return $h;
    }

    /**
     * Null fields are left out, so only the fields that are set appear between the << and >>
     * markers.
     */
    public String toString()
    {
        StringBuffer $b = new StringBuffer();
        $b.append("<<lh-header");
        if (_LhId != null) {
            $b.append(" lh-id=");
            $b.append(_LhId.toString());
        }
        if (_Company != null) {
            $b.append(" company=");
            $b.append(_Company.toString());
        }
        if (_Date != null) {
            $b.append(" date=");
            $b.append(_Date.toString());
        }
        $b.append(">>");
        return $b.toString();
    }

    public static Dispatcher newDispatcher()
    {
        return Addition.newDispatcher();
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, keeping the original message.
     */
    static Class loadClass(String $className) {
        try {
            return Class.forName($className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
