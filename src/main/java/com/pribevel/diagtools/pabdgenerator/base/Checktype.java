/*
 * Models a "checktype" XML element made of a required checktypeid attribute, a required checkvalue
 * text child and an optional helptext text child, all held as strings. unmarshal fills the fields
 * from the scanner in a fixed order, validateThis then reports any missing required part, and
 * marshal writes the parts back out in the same order. The checktypeid also serves as the
 * element's identity through id(). equals, hashCode and toString treat the three fields alike and
 * count null as a value of its own.
 */
package com.pribevel.diagtools.pabdgenerator.base;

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
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Checktype
extends MarshallableObject
implements Element, IdentifiableElement
{


    /**
     * Required; read from the checktypeid attribute and returned by id().
     */
    private String _Checktypeid;
    private String _Checkvalue;
    /**
     * Optional; marshal omits the helptext element when this is null.
     */
    private String _Helptext;  //optional

    public Checktype() {

        super();

    }

    public String getChecktypeid() {

        return _Checktypeid;

    }

    /**
     * Only a null value triggers the inherited invalidate(); setting a non-null value does not,
     * and the same holds for the other two setters.
     */
    public void setChecktypeid(String _Checktypeid) {

        this._Checktypeid = _Checktypeid;
        if (_Checktypeid == null) {
            invalidate();
        }

    }

    /**
     * Needs a non-null checktypeid, since toString on a null field throws NullPointerException.
     */
    public String id() {

        return _Checktypeid.toString();

    }

    public String getCheckvalue() {

        return _Checkvalue;

    }

    public void setCheckvalue(String _Checkvalue) {

        this._Checkvalue = _Checkvalue;
        if (_Checkvalue == null) {
            invalidate();
        }

    }

    public String getHelptext() {

        return _Helptext;

    }

    public void setHelptext(String _Helptext) {

        this._Helptext = _Helptext;
        if (_Helptext == null) {
            invalidate();
        }

    }

    public void validateThis()
    throws LocalValidationException
    {

        // Only the two required parts are checked; a null helptext is accepted.
        if (_Checktypeid == null) {
            throw new MissingAttributeException("checktypeid");
        }
        if (_Checkvalue == null) {
            throw new MissingContentException("checkvalue");
        }

    }

    /**
     * There are no child objects, so there is nothing to pass to the Validator.
     */
    public void validate(Validator v)
    throws StructureValidationException
    {
    }

    public void marshal(Marshaller m)
    throws IOException
    {

        XMLWriter w = m.writer();
        w.start("checktype");
        // Both required fields must be non-null here, as toString is called on them without a
        // check; running validateThis first guarantees this.
        w.attribute("checktypeid", _Checktypeid.toString());
        w.leaf("checkvalue", _Checkvalue.toString());
        if (_Helptext!= null) {
            w.leaf("helptext", _Helptext.toString());
        }
        w.end("checktype");

    }

    public void unmarshal(Unmarshaller u)
    throws UnmarshalException
    {

        XMLScanner xs = u.scanner();
        Validator v = u.validator();
        xs.takeStart("checktype");
        // Only checktypeid is accepted. Any other name raises InvalidAttributeException, and a
        // second checktypeid raises DuplicateAttributeException. A checktypeid already set on this
        // object before unmarshal also counts as a duplicate.
        while (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            if (an.equals("checktypeid")) {
                if (_Checktypeid!= null) {
                    throw new DuplicateAttributeException(an);
                }
                _Checktypeid = xs.takeAttributeValue();
                continue;
            }
            throw new InvalidAttributeException(an);
        }
        // At parse time checkvalue may be absent; the field then keeps its current value (null on
        // a new object) and validateThis reports it later. An element with no text, such as an
        // empty checkvalue tag, yields the empty string rather than null.
        if (xs.atStart("checkvalue")) {
            xs.takeStart("checkvalue");
            String s;
            if (xs.atChars(0)) {
                s = xs.takeChars(0);
            } else {
                s = "";
            }
            try {
                _Checkvalue = String.valueOf(s);
            } catch (Exception x) {
                throw new ConversionException("checkvalue", x);
            }
            xs.takeEnd("checkvalue");
        }
        // helptext is looked for only after checkvalue, so the two children are read in that order
        // and any other order is not matched here.
        if (xs.atStart("helptext")) {
            xs.takeStart("helptext");
            String s;
            if (xs.atChars(0)) {
                s = xs.takeChars(0);
            } else {
                s = "";
            }
            try {
                _Helptext = String.valueOf(s);
            } catch (Exception x) {
                throw new ConversionException("helptext", x);
            }
            xs.takeEnd("helptext");
        }
        xs.takeEnd("checktype");

    }

    public static Checktype unmarshal(InputStream in)
    throws UnmarshalException
    {
        return (unmarshal(XMLScanner.open(in)));

    }

    public static Checktype unmarshal(XMLScanner xs)
    throws UnmarshalException
    {

        return (unmarshal(xs, newDispatcher()));

    }

    public static Checktype unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException
    {

        return ((Checktype) d.unmarshal(xs, ((checktypeClass == null)?(checktypeClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Checktype")) :checktypeClass)));

    }

    public boolean equals(Object ob) {

        // Fields are compared one by one; two nulls match, while null against a non-null value
        // does not.
        if (this== ob) {
            return true;
        }
        if (!(ob instanceof Checktype)) {
            return false;
        }
        Checktype tob = ((Checktype) ob);
        if (_Checktypeid!= null) {
            if (tob._Checktypeid == null) {
                return false;
            }
            if (!_Checktypeid.equals(tob._Checktypeid)) {
                return false;
            }
        } else {
            if (tob._Checktypeid!= null) {
                return false;
            }
        }
        if (_Checkvalue!= null) {
            if (tob._Checkvalue == null) {
                return false;
            }
            if (!_Checkvalue.equals(tob._Checkvalue)) {
                return false;
            }
        } else {
            if (tob._Checkvalue!= null) {
                return false;
            }
        }
        if (_Helptext!= null) {
            if (tob._Helptext == null) {
                return false;
            }
            if (!_Helptext.equals(tob._Helptext)) {
                return false;
            }
        } else {
            if (tob._Helptext!= null) {
                return false;
            }
        }
        return true;

    }

    public int hashCode() {

        int h = 0;
        // Example: checktypeid "a" (hash 97), checkvalue "b" (98) and a null helptext give 97,
        // then 97*127+98 = 12417, then 12417*127+0 = 1576959; larger values wrap around in int
        // arithmetic.
        h = (127*h)+((_Checktypeid!= null)?_Checktypeid.hashCode(): 0);
        h = (127*h)+((_Checkvalue!= null)?_Checkvalue.hashCode(): 0);
        h = (127*h)+((_Helptext!= null)?_Helptext.hashCode(): 0);
        return h;

    }

    public String toString() {

        // Example: checktypeid "a", checkvalue "b" and a null helptext give "<<checktype
        // checktypeid=a checkvalue=b>>".
        StringBuffer sb = new StringBuffer("<<checktype");
        if (_Checktypeid!= null) {
            sb.append(" checktypeid=");
            sb.append(_Checktypeid.toString());
        }
        if (_Checkvalue!= null) {
            sb.append(" checkvalue=");
            sb.append(_Checkvalue.toString());
        }
        if (_Helptext!= null) {
            sb.append(" helptext=");
            sb.append(_Helptext.toString());
        }
        sb.append(">>");
        return sb.toString();

    }

    public static Dispatcher newDispatcher() {

        // The dispatcher comes from Author.newDispatcher, the same factory the other classes here
        // call.
        return (Author.newDispatcher());

    }

    static Class loadClass(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

     static Class checktypeClass;

}
