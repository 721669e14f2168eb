/*
 * Represents a "department" XML element holding exactly one required Textfield child, and converts it
 * to and from XML. unmarshal takes the single child through the dispatcher, validateThis requires
 * it to be present, validate passes it on to the Validator, and marshal writes it between the
 * department tags.
 */
package com.pribevel.diagtools.pabdgenerator.base;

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

public class Department
extends MarshallableObject
implements Element
{


    /**
     * Required; validateThis raises MissingContentException while this is null.
     */
    private Textfield _Textfield;

    public Department() {

        super();

    }

    public Textfield getTextfield() {

        return _Textfield;

    }

    public void setTextfield(Textfield _Textfield) {

        // Only clearing the field to null calls the inherited invalidate().
        this._Textfield = _Textfield;
        if (_Textfield == null) {
            invalidate();
        }

    }

    public void validateThis()
    throws LocalValidationException
    {

        if (_Textfield == null) {
            throw new MissingContentException("textfield");
        }

    }

    public void validate(Validator v)
    throws StructureValidationException
    {

        // Passes the child to the Validator so that Textfield's own rules are checked as well.
        v.validate(_Textfield);

    }

    public void marshal(Marshaller m)
    throws IOException
    {

        XMLWriter w = m.writer();
        w.start("department");
        // The child is written through the Marshaller rather than directly, so its own marshal
        // produces its tags.
        m.marshal(_Textfield);
        w.end("department");

    }

    public void unmarshal(Unmarshaller u)
    throws UnmarshalException
    {

        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        xs.takeStart("department");
        // The department element takes no attributes; the first one found raises
        // InvalidAttributeException.
        if (!(xs.atAttribute())) {
            // Exactly one child is read, whatever its tag. If the dispatcher returns anything
            // other than a Textfield, the cast throws ClassCastException.
            _Textfield = ((Textfield) u.unmarshal());
            xs.takeEnd("department");
        } else {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }

    }

    public static Department unmarshal(InputStream in)
    throws UnmarshalException
    {
        return (unmarshal(XMLScanner.open(in)));

    }

    public static Department unmarshal(XMLScanner xs)
    throws UnmarshalException
    {

        return (unmarshal(xs, newDispatcher()));

    }

    public static Department unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
    {

        // The class is cached in departmentClass after the first lookup.
        return ((Department) d.unmarshal(xs, ((departmentClass == null)?(departmentClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Department")) :departmentClass)));

    }

    public boolean equals(Object ob) {

        if (this== ob) {
            return true;
        }
        if (!(ob instanceof Department)) {
            return false;
        }
        Department tob = ((Department) ob);
        if (_Textfield!= null) {
            if (tob._Textfield == null) {
                return false;
            }
            if (!_Textfield.equals(tob._Textfield)) {
                return false;
            }
        } else {
            if (tob._Textfield!= null) {
                return false;
            }
        }
        return true;

    }

    public int hashCode() {

        int h = 0;
        // The result is the Textfield's hash code, or 0 when it is null.
        h = (127*h)+((_Textfield!= null)?_Textfield.hashCode(): 0);
        return h;

    }

    public String toString() {

        StringBuffer sb = new StringBuffer("<<department");
        if (_Textfield!= null) {
            sb.append(" textfield=");
            sb.append(_Textfield.toString());
        }
        sb.append(">>");
        return sb.toString();

    }

    public static Dispatcher newDispatcher() {

        // Shares the Author.newDispatcher factory with the other element classes here.
        return (Author.newDispatcher());

    }

    static Class loadClass(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

     static Class departmentClass;

}
