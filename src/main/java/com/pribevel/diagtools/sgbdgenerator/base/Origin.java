/*
 * Converts an origin XML element to an object and back; the element holds exactly three children,
 * company, department and name, each bound to its own type. marshal and unmarshal both use that
 * fixed order and hand each child to the marshaller or unmarshaller, so every child type
 * serialises itself. validateThis requires all three children, and validate passes each of them to
 * the validator so their structure is checked too. Setters call invalidate() when given null.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.MissingContentException;
import javax.xml.marshal.XMLWriter;

public class Origin extends MarshallableObject
    implements javax.xml.bind.Element
{

    public Company getCompany() {
        return _Company;
    }

    /**
     * Assigning null calls invalidate(); setDepartment and setName behave the same way for their
     * fields.
     */
    public void setCompany(Company _Company) {
        this._Company = _Company;
        if (_Company == null)
            invalidate();
    }

    public Department getDepartment() {
        return _Department;
    }

    public void setDepartment(Department _Department) {
        this._Department = _Department;
        if (_Department == null)
            invalidate();
    }

    public Name getName() {
        return _Name;
    }

    public void setName(Name _Name) {
        this._Name = _Name;
        if (_Name == null)
            invalidate();
    }

    /**
     * Reports only the first missing child, in the order company, department, name; with all three
     * null, the exception names company.
     */
    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
        if (_Company == null)
            throw new MissingContentException("company");
        if (_Department == null)
            throw new MissingContentException("department");
        if (_Name == null)
            throw new MissingContentException("name");
        else
            return;
    }

    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        // Each child goes to the validator, so its own structure is checked as part of checking
        // the origin.
        v.validate(_Company);
        v.validate(_Department);
        v.validate(_Name);
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws IOException
    {
        // Children are written in the same order that unmarshal reads them, so reordering one side
        // alone breaks round trips.
        XMLWriter w = m.writer();
        w.start("origin");
        m.marshal(_Company);
        m.marshal(_Department);
        m.marshal(_Name);
        w.end("origin");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        // Rejects any attribute on origin, then takes the three children, none of which is
        // optional.
        javax.xml.marshal.XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("origin");
        if (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // Each call parses whatever element comes next, and the casts assume the order company,
        // department, name; an element of another type in any slot makes its cast throw
        // ClassCastException.
        _Company = (Company)u.unmarshal();
        _Department = (Department)u.unmarshal();
        _Name = (Name)u.unmarshal();
        xs.takeEnd("origin");
    }

    /**
     * Opens a scanner on the stream; the next overload then adds a default dispatcher from
     * newDispatcher.
     */
    public static Origin unmarshal(InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static Origin unmarshal(javax.xml.marshal.XMLScanner xs)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Origin unmarshal(javax.xml.marshal.XMLScanner xs, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        // The Class object for Origin is looked up by name once and cached in the static field.
        return (Origin)d.unmarshal(xs, class$com$esg$diagtools$sgbdgenerator$base$Origin == null
                ? (class$com$esg$diagtools$sgbdgenerator$base$Origin = class$("com.pribevel.diagtools.sgbdgenerator.base.Origin"))
                : class$com$esg$diagtools$sgbdgenerator$base$Origin);
    }

    /**
     * Each child is compared null-safely: both null, or equal by equals.
     */
    public boolean equals(Object ob) {
        if (this == ob)
            return true;
        if (!(ob instanceof Origin))
            return false;
        Origin tob = (Origin)ob;
        if (_Company != null) {
            if (tob._Company == null)
                return false;
            if (!_Company.equals(tob._Company))
                return false;
        } else
        if (tob._Company != null)
            return false;
        if (_Department != null) {
            if (tob._Department == null)
                return false;
            if (!_Department.equals(tob._Department))
                return false;
        } else
        if (tob._Department != null)
            return false;
        if (_Name != null) {
            if (tob._Name == null)
                return false;
            if (!_Name.equals(tob._Name))
                return false;
        } else
        if (tob._Name != null)
            return false;
        return true;
    }

    /**
     * Folds the three children's hashes with a multiplier of 127, a null child counting as 0. If
     * only name is set with hash 5, the result is 5; if only company has hash 5, it is 5*127*127 =
     * 80645.
     */
    public int hashCode() {
        int h = 0;
        h = h * 127 + (_Company == null ? 0 : _Company.hashCode());
        h = h * 127 + (_Department == null ? 0 : _Department.hashCode());
        h = h * 127 + (_Name == null ? 0 : _Name.hashCode());
        return h;
    }

    /**
     * Only non-null children appear, and each is rendered by its own toString.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("<<origin");
        if (_Company != null) {
            sb.append(" company=").append(_Company.toString());
        }
        if (_Department != null) {
            sb.append(" department=").append(_Department.toString());
        }
        if (_Name != null) {
            sb.append(" name=").append(_Name.toString());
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

    private Company _Company;
    private Department _Department;
    private Name _Name;
    static Class class$com$esg$diagtools$sgbdgenerator$base$Origin; /* synthetic field */

}
