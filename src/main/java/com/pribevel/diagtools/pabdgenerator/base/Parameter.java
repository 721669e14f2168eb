/*
 * Binds a parameter XML element: the modus attribute ("standard" or "advanced") says in which
 * table the parameter is edited, and the children name, type and textfield hold its name, its
 * data type and its value. unmarshal reads the attribute and then the three children in that
 * order, marshal writes them in the same order. validateThis requires all four parts, and
 * validate hands the three children on to the Validator.
 */
package com.pribevel.diagtools.pabdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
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

public class Parameter
    extends MarshallableObject
    implements Element
{

    /**
     * Holds the modus attribute value that unmarshal reads and marshal writes; validateThis raises
     * MissingAttributeException while it is null.
     */
    private String _Modus;
    /**
     * The three children are kept in the order the element holds them (name, type, textfield), and
     * validateThis requires each of them.
     */
    private Name _Name;
    private Type _Type;
    private Textfield _Textfield;
    /**
     * Caches the Parameter Class object after the first call of the static unmarshal that takes a
     * Dispatcher.
     */
    static Class parameterClass;

    public String getModus() {
        return _Modus;
    }

    /**
     * As in the other three setters, only clearing the field to null calls the inherited
     * invalidate(); a non-null value is simply stored.
     */
    public void setModus(String _Modus) {
        this._Modus = _Modus;
        if (_Modus == null) {
            invalidate();
        }
    }

    public Name getName() {
        return _Name;
    }

    public void setName(Name _Name) {
        this._Name = _Name;
        if (_Name == null) {
            invalidate();
        }
    }

    public Type getType() {
        return _Type;
    }

    public void setType(Type _Type) {
        this._Type = _Type;
        if (_Type == null) {
            invalidate();
        }
    }

    public Textfield getTextfield() {
        return _Textfield;
    }

    public void setTextfield(Textfield _Textfield) {
        this._Textfield = _Textfield;
        if (_Textfield == null) {
            invalidate();
        }
    }

    /**
     * The checks run in field order, so only the first missing part is reported; for example, with
     * modus and name both null, the exception names modus.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (_Modus == null) {
            throw new MissingAttributeException("modus");
        }
        if (_Name == null) {
            throw new MissingContentException("name");
        }
        if (_Type == null) {
            throw new MissingContentException("type");
        }
        if (_Textfield == null) {
            throw new MissingContentException("textfield");
        }
    }

    /**
     * The modus string is checked only by validateThis; here each child is handed on in element
     * order so that its own rules are checked as well.
     */
    public void validate(Validator v)
        throws StructureValidationException
    {
        v.validate(_Name);
        v.validate(_Type);
        v.validate(_Textfield);
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("parameter");
        // The attribute must be written right after the start tag and before any child; because
        // _Modus.toString() is called, modus has to be set before marshalling.
        w.attribute("modus", _Modus.toString());
        m.marshal(_Name);
        m.marshal(_Type);
        m.marshal(_Textfield);
        w.end("parameter");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("parameter");
        // Only modus is accepted: any other name raises InvalidAttributeException, and a second
        // modus raises DuplicateAttributeException. With no attribute, _Modus keeps its previous
        // value, for example null on a fresh object, and the gap is reported only by validateThis.
        while (xs.atAttribute()) {
            String atn = xs.takeAttributeName();
            if (!atn.equals("modus"))
                throw new InvalidAttributeException(atn);
            if (_Modus != null)
                throw new DuplicateAttributeException(atn);
            _Modus = xs.takeAttributeValue();
        }
        // The children are read by position: the dispatcher builds whatever the next tag maps to,
        // and the casts throw ClassCastException when the order differs, for example a type
        // element before the name.
        _Name = (Name)u.unmarshal();
        _Type = (Type)u.unmarshal();
        _Textfield = (Textfield)u.unmarshal();
        xs.takeEnd("parameter");
    }

    public static Parameter unmarshal(InputStream in)
        throws UnmarshalException
    {
        // Opens a scanner on the stream and continues with a fresh dispatcher from newDispatcher.
        return unmarshal(XMLScanner.open(in));
    }

    public static Parameter unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static Parameter unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // The Class object is looked up once and cached in parameterClass, as in Name.
        return (Parameter)d.unmarshal(xs, (parameterClass != null)?parameterClass : (parameterClass = loadClass("com.pribevel.diagtools.pabdgenerator.base.Parameter")));
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // Compares field by field, and two nulls count as equal, so two objects with all four
        // fields null are equal.
        if (o instanceof Parameter) {
            Parameter that = (Parameter)o;
            if (_Modus != null) {
                if (that._Modus == null) return false;
                 else
                if (!_Modus.equals(that._Modus)) return false;
            } else {
                if (that._Modus != null) return false;
            }
            if (_Name != null) {
                if (that._Name == null) return false;
                 else
                if (!_Name.equals(that._Name)) return false;
            } else {
                if (that._Name != null) return false;
            }
            if (_Type != null) {
                if (that._Type == null) return false;
                 else
                if (!_Type.equals(that._Type)) return false;
            } else {
                if (that._Type != null) return false;
            }
            if (_Textfield != null) {
                if (that._Textfield == null) return false;
                 else
                if (!_Textfield.equals(that._Textfield)) return false;
            } else {
                if (that._Textfield != null) return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int hashCode()
    {
        int h = 0;
        // The four field hashes are folded in with factor 127, and a null counts as 0; int
        // overflow wraps. For example, with only name set and its hash 1, h goes 0, 1, 127, 16129.
        h = 127 * h + ((_Modus != null)?_Modus.hashCode() : 0);
        h = 127 * h + ((_Name != null)?_Name.hashCode() : 0);
        h = 127 * h + ((_Type != null)?_Type.hashCode() : 0);
        h = 127 * h + ((_Textfield != null)?_Textfield.hashCode() : 0);
        return h;
    }

    /**
     * Only the fields that are set are listed, so toString works on incomplete objects too.
     */
    public String toString()
    {
        StringBuffer b = new StringBuffer();
        b.append("<<parameter");
        if (_Modus != null) {
            b.append(" modus=");
            b.append(_Modus.toString());
        }
        if (_Name != null) {
            b.append(" name=");
            b.append(_Name.toString());
        }
        if (_Type != null) {
            b.append(" type=");
            b.append(_Type.toString());
        }
        if (_Textfield != null) {
            b.append(" textfield=");
            b.append(_Textfield.toString());
        }
        b.append(">>");
        return b.toString();
    }

    public static Dispatcher newDispatcher()
    {
        // Shares the Author.newDispatcher factory with the other element classes here.
        return Author.newDispatcher();
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the static
     * unmarshal methods need not declare it.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
