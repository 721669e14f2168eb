/*
 * Binds the XML element author to an object with three required children: company, department and
 * name. unmarshal rejects any attribute and reads the three children in that fixed order through
 * the Unmarshaller, and marshal writes them in the same order. Each setter calls invalidate when
 * given null, and validateThis reports the first missing child, so an object built by hand must
 * have all three set before it can pass validation. Static overloads parse from a stream or
 * scanner via Addition's dispatcher.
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

public class Author
    extends MarshallableObject
    implements Element
{


    private Company _Company;
    private Department _Department;
    private Name _Name;

    public Company getCompany() {
        return _Company;
    }

    /**
     * A null argument calls invalidate, so the missing company shows up on the next validation.
     */
    public void setCompany(Company _Company) {
        this._Company = _Company;
        if (_Company == null) invalidate();
    }

    public Department getDepartment() {
        return _Department;
    }

    /**
     * Same rule as setCompany: null marks the object invalid.
     */
    public void setDepartment(Department _Department) {
        this._Department = _Department;
        if (_Department == null) invalidate();
    }

    public Name getName() {
        return _Name;
    }

    /**
     * Same rule as setCompany: null marks the object invalid.
     */
    public void setName(Name _Name) {
        this._Name = _Name;
        if (_Name == null) invalidate();
    }

    /**
     * Checks in company, department, name order and stops at the first missing one, so only one
     * MissingContentException is raised even when several are absent.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (_Company == null) {
            throw new MissingContentException("company");
        }
        if (_Department == null) {
            throw new MissingContentException("department");
        }
        if (_Name == null) {
            throw new MissingContentException("name");
        }
    }

    /**
     * Descends into the three children; the null checks are left to validateThis.
     */
    public void validate(Validator v)
        throws StructureValidationException
    {
        v.validate(_Company);
        v.validate(_Department);
        v.validate(_Name);
    }

    /**
     * Writes the children in the order unmarshal reads them, which the round trip depends on.
     */
    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("author");
        m.marshal(_Company);
        m.marshal(_Department);
        m.marshal(_Name);
        w.end("author");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        // Any attribute on author is rejected, and only the first name read is reported.
        xs.takeStart("author");
        if (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // Takes the next three elements in order, so input whose children come in another order
        // yields a different type than the cast expects.
        _Company = ((Company) u.unmarshal());
        _Department = ((Department) u.unmarshal());
        _Name = ((Name) u.unmarshal());
        xs.takeEnd("author");
    }

    public static Author unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Author unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Author unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Resolves and caches the Author class object on first use, then lets the dispatcher build
        // the instance.
        return ((Author) d.unmarshal(xs, ((authorClass == null)?(authorClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Author")):authorClass)));
    }

    /**
     * Null children are left out, so an empty object prints as <<author>>.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<<author");
        if (_Company!= null) {
            sb.append(" company=");
            sb.append(_Company.toString());
        }
        if (_Department!= null) {
            sb.append(" department=");
            sb.append(_Department.toString());
        }
        if (_Name!= null) {
            sb.append(" name=");
            sb.append(_Name.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    /**
     * Two children match when both are null or equal by their own equals.
     */
    public boolean equals(Object ob) {
        if (this == ob) return true;
        if (!(ob instanceof Author)) return false;
        Author tob = ((Author) ob);
        if (_Company!= null) {
            if (tob._Company == null) return false;
            if (!_Company.equals(tob._Company)) return false;
        } else {
            if (tob._Company!= null) return false;
        }
        if (_Department!= null) {
            if (tob._Department == null) return false;
            if (!_Department.equals(tob._Department)) return false;
        } else {
            if (tob._Department!= null) return false;
        }
        if (_Name!= null) {
            if (tob._Name == null) return false;
            if (!_Name.equals(tob._Name)) return false;
        } else {
            if (tob._Name!= null) return false;
        }
        return true;
    }

    /**
     * Folds the fields with factor 127: for child hashes 1, 2 and 3 the result is (1*127+2)*127+3
     * = 16386, and a null child counts as 0.
     */
    public int hashCode() {
        int h = 0;
        h = (127 * h);
        h = (h + ((_Company!= null)?_Company.hashCode():0));
        h = (127 * h);
        h = (h + ((_Department!= null)?_Department.hashCode():0));
        h = (127 * h);
        h = (h + ((_Name!= null)?_Name.hashCode():0));
        return h;
    }

    public static Dispatcher newDispatcher() {
        // Uses the dispatcher from Addition, like the other element classes here.
        return (Addition.newDispatcher());
    }

    static Class authorClass;

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
