/*
 * Binds the XML element checktype, which carries a checktypeid attribute, a required checkvalue
 * child and an optional helptext child, all held as strings. unmarshal accepts only the
 * checktypeid attribute, then reads checkvalue and helptext in that order if present, and marshal
 * writes the attribute first and then the leaves. Parsing does not enforce the required parts, so
 * validateThis is where a missing id or checkvalue surfaces. The object is identifiable by its
 * checktypeid through id.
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
     * Identifier used by id; it is written as an attribute, not a child element.
     */
    private String _Checktypeid;
    private String _Checkvalue;
    /**
     * Optional; marshal omits the helptext leaf when this is null, and validateThis does not
     * require it.
     */
    private String _Helptext;

    public String getChecktypeid() {
        return _Checktypeid;
    }

    /**
     * Null calls invalidate, since validateThis treats a missing id as an error.
     */
    public void setChecktypeid(String _Checktypeid) {
        this._Checktypeid = _Checktypeid;
        if (_Checktypeid == null) invalidate();
    }

    /**
     * Returns the checktypeid, so it expects the attribute to be set.
     */
    public String id() {
        return _Checktypeid.toString();
    }

    public String getCheckvalue() {
        return _Checkvalue;
    }

    public void setCheckvalue(String _Checkvalue) {
        this._Checkvalue = _Checkvalue;
        if (_Checkvalue == null) invalidate();
    }

    public String getHelptext() {
        return _Helptext;
    }

    /**
     * Null also calls invalidate, though helptext is optional for validation.
     */
    public void setHelptext(String _Helptext) {
        this._Helptext = _Helptext;
        if (_Helptext == null) invalidate();
    }

    /**
     * The id is reported as a missing attribute and checkvalue as missing content; the id is
     * checked first, so only it is reported when both are absent.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (_Checktypeid == null) {
            throw new MissingAttributeException("checktypeid");
        }
        if (_Checkvalue == null) {
            throw new MissingContentException("checkvalue");
        }
    }

    /**
     * All fields are strings with no child objects, so there is nothing to descend into.
     */
    public void validate(Validator v)
        throws StructureValidationException
    {
    }

    /**
     * Expects checktypeid and checkvalue to be set, as validateThis requires; the attribute is
     * written right after the start tag, before any leaf.
     */
    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("checktype");
        w.attribute("checktypeid", _Checktypeid.toString());
        w.leaf("checkvalue", _Checkvalue.toString());
        if (_Helptext != null) {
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
        // Repeats for every attribute: checktypeid is taken once, and any other name raises
        // InvalidAttributeException.
        while (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            if (an.equals("checktypeid")) {
                // A value already in the field counts as an earlier occurrence and raises
                // DuplicateAttributeException.
                if (_Checktypeid!= null) {
                    throw new DuplicateAttributeException(an);
                }
                _Checktypeid = xs.takeAttributeValue();
            } else {
                throw new InvalidAttributeException(an);
            }
        }
        // checkvalue is optional while parsing; when it is absent the field keeps its prior value
        // and validateThis reports it later.
        if (xs.atStart("checkvalue")) {
            xs.takeStart("checkvalue");
            String s;
            // An element with no character data, such as an empty checkvalue tag, yields the empty
            // string rather than null.
            if (xs.atChars(0)) {
                s = xs.takeChars(0);
            } else {
                s = "";
            }
            // Any exception raised while setting the field is reported as a ConversionException
            // naming checkvalue.
            try {
                _Checkvalue = String.valueOf(s);
            } catch (Exception x) {
                throw new ConversionException("checkvalue", x);
            }
            xs.takeEnd("checkvalue");
        }
        // helptext is read only after checkvalue, so it must follow checkvalue in the input.
        if (xs.atStart("helptext")) {
            xs.takeStart("helptext");
            String s;
            // An empty helptext element also becomes the empty string, which then marshals as a
            // leaf instead of being omitted.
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
        // Requires the closing tag next, so any other child left unread is handled by takeEnd.
        xs.takeEnd("checktype");
    }

    public static Checktype unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Checktype unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Checktype unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Resolves the Checktype class once, caches it in checktypeClass, and lets the dispatcher
        // create and fill the instance.
        return ((Checktype) d.unmarshal(xs, ((checktypeClass == null)?(checktypeClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Checktype")):checktypeClass)));
    }

    /**
     * Prints only the non-null fields, in attribute, checkvalue, helptext order.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<<checktype");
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

    /**
     * Fields match when both are null or equal as strings, so a null helptext and an empty one
     * count as different.
     */
    public boolean equals(Object ob) {
        if (this == ob) return true;
        if (!(ob instanceof Checktype)) return false;
        Checktype tob = ((Checktype) ob);
        if (_Checktypeid!= null) {
            if (tob._Checktypeid == null) return false;
            if (!_Checktypeid.equals(tob._Checktypeid)) return false;
        } else {
            if (tob._Checktypeid!= null) return false;
        }
        if (_Checkvalue!= null) {
            if (tob._Checkvalue == null) return false;
            if (!_Checkvalue.equals(tob._Checkvalue)) return false;
        } else {
            if (tob._Checkvalue!= null) return false;
        }
        if (_Helptext!= null) {
            if (tob._Helptext == null) return false;
            if (!_Helptext.equals(tob._Helptext)) return false;
        } else {
            if (tob._Helptext!= null) return false;
        }
        return true;
    }

    /**
     * Combines the three field hashes with factor 127, counting null as 0: hashes 1, 0 and 2 give
     * (1*127+0)*127+2 = 16131.
     */
    public int hashCode() {
        int h = 0;
        h = (127 * h);
        h = (h + ((_Checktypeid!= null)?_Checktypeid.hashCode():0));
        h = (127 * h);
        h = (h + ((_Checkvalue!= null)?_Checkvalue.hashCode():0));
        h = (127 * h);
        h = (h + ((_Helptext!= null)?_Helptext.hashCode():0));
        return h;
    }

    public static Dispatcher newDispatcher() {
        // Delegates to Addition, sharing its dispatcher with the other element classes here.
        return (Addition.newDispatcher());
    }

    static Class checktypeClass;

    /**
     * Converts ClassNotFoundException into the unchecked NoClassDefFoundError used by the lazy
     * class lookup.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
