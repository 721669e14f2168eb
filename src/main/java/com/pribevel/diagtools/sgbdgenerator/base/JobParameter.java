/*
 * Binds the job-parameter XML element to a Java object. It has two attributes, cat and res, and
 * these children in a fixed order: a name element, four text leaves (type, unit, defrslt, comment)
 * and an additions element. Unmarshalling reads the attributes in any order, then takes the
 * children strictly in sequence. Nested name and additions elements are delegated to the
 * unmarshaller, and their Java types are fixed by casts. Setters clear fields freely, but marshal
 * calls toString on every field, so validateThis, which demands all eight, should pass before
 * writing. equals, hashCode and toString compare or print every field null-aware.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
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

public class JobParameter
    extends MarshallableObject
    implements Element
{

    /**
     * cat and res are XML attributes; the other six fields are child elements.
     */
    private String _Cat;
    private String _Res;
    private Name _Name;
    private String _Type;
    private String _Unit;
    private String _Defrslt;
    private String _Comment;
    private Additions _Additions;
    static Class jobParameterClass;

    public String getCat() {
        return _Cat;
    }

    /**
     * Every setter here calls invalidate only when given null, which leaves a required field
     * missing. Setting a non-null value does not call it.
     */
    public void setCat(String _Cat) {
        this._Cat = _Cat;
        if (_Cat == null) {
            invalidate();
        }
    }

    public String getRes() {
        return _Res;
    }

    public void setRes(String _Res) {
        this._Res = _Res;
        if (_Res == null) {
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

    public String getType() {
        return _Type;
    }

    public void setType(String _Type) {
        this._Type = _Type;
        if (_Type == null) {
            invalidate();
        }
    }

    public String getUnit() {
        return _Unit;
    }

    public void setUnit(String _Unit) {
        this._Unit = _Unit;
        if (_Unit == null) {
            invalidate();
        }
    }

    public String getDefrslt() {
        return _Defrslt;
    }

    public void setDefrslt(String _Defrslt) {
        this._Defrslt = _Defrslt;
        if (_Defrslt == null) {
            invalidate();
        }
    }

    public String getComment() {
        return _Comment;
    }

    public void setComment(String _Comment) {
        this._Comment = _Comment;
        if (_Comment == null) {
            invalidate();
        }
    }

    public Additions getAdditions() {
        return _Additions;
    }

    public void setAdditions(Additions _Additions) {
        this._Additions = _Additions;
        if (_Additions == null) {
            invalidate();
        }
    }

    /**
     * Checks attributes before content in declaration order, and the first missing field decides
     * the exception. With cat set but res null, MissingAttributeException("res") is thrown and the
     * content fields are never examined.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (_Cat == null) {
            throw new MissingAttributeException("cat");
        }
        if (_Res == null) {
            throw new MissingAttributeException("res");
        }
        if (_Name == null) {
            throw new MissingContentException("name");
        }
        if (_Type == null) {
            throw new MissingContentException("type");
        }
        if (_Unit == null) {
            throw new MissingContentException("unit");
        }
        if (_Defrslt == null) {
            throw new MissingContentException("defrslt");
        }
        if (_Comment == null) {
            throw new MissingContentException("comment");
        }
        if (_Additions == null) {
            throw new MissingContentException("additions");
        } else {
            return;
        }
    }

    /**
     * Only the two nested objects get structural validation; the string fields are checked solely
     * for presence in validateThis.
     */
    public void validate(Validator $v)
        throws StructureValidationException
    {
        $v.validate(_Name);
        $v.validate(_Additions);
    }

    public void marshal(Marshaller $m)
        throws IOException
    {
        XMLWriter $w = $m.writer();
        $w.start("job-parameter");
        // Attributes must be written right after start and before any child, so cat and res come
        // first. Each toString call requires a non-null field.
        $w.attribute("cat", _Cat.toString());
        $w.attribute("res", _Res.toString());

        // The nested name and additions objects marshal themselves, each writing its own element.
        $m.marshal(_Name);

        $w.leaf("type", _Type.toString());
        $w.leaf("unit", _Unit.toString());
        $w.leaf("defrslt", _Defrslt.toString());
        $w.leaf("comment", _Comment.toString());
        $m.marshal(_Additions);
        $w.end("job-parameter");
    }

    public void unmarshal(Unmarshaller $u)
        throws UnmarshalException
    {
        XMLScanner $_xs = $u.scanner();
        $u.validator();
        String $value;
        $_xs.takeStart("job-parameter");
        // Consumes attributes until none remain, in either order. Each of cat and res may appear
        // once, and any other attribute name is rejected. The duplicate test relies on the field
        // still being null, as it is on a freshly created object.
        do {
            if (!$_xs.atAttribute())
                break;
            String atn = $_xs.takeAttributeName();
            if (atn.equals("cat")) {
                if (_Cat != null)
                    throw new DuplicateAttributeException(atn);
                _Cat = $_xs.takeAttributeValue();
                continue;
            }
            if (!atn.equals("res"))
                throw new InvalidAttributeException(atn);
            if (_Res != null)
                throw new DuplicateAttributeException(atn);
            _Res = $_xs.takeAttributeValue();
        } while (true);
        // The name child is required in first position; the unmarshaller reads whatever element
        // comes next, and the cast fixes its type as Name.
        _Name = (Name)$u.unmarshal();
        // The four leaves are optional but must come in the order type, unit, defrslt, comment. A
        // leaf that is absent or out of order is not picked up here and keeps its previous value,
        // null on a fresh object, which validateThis then reports.
        if ($_xs.atStart("type")) {
            $_xs.takeStart("type");
            // An element with no character content, such as an empty type tag, yields the empty
            // string, not null, so it later satisfies validateThis.
            if ($_xs.atChars(0))
                $value = $_xs.takeChars(0);
            else
                $value = "";
            try {
                // $value is never null here, so String.valueOf returns the same text. Any
                // exception would be rethrown as a ConversionException naming the element.
                _Type = String.valueOf($value);
            }
            catch(Exception $e) {
                throw new ConversionException("type", $e);
            }
            $_xs.takeEnd("type");
        }
        if ($_xs.atStart("unit")) {
            $_xs.takeStart("unit");
            if ($_xs.atChars(0))
                $value = $_xs.takeChars(0);
            else
                $value = "";
            try {
                _Unit = String.valueOf($value);
            }
            catch(Exception $e) {
                throw new ConversionException("unit", $e);
            }
            $_xs.takeEnd("unit");
        }
        if ($_xs.atStart("defrslt")) {
            $_xs.takeStart("defrslt");
            if ($_xs.atChars(0))
                $value = $_xs.takeChars(0);
            else
                $value = "";
            try {
                _Defrslt = String.valueOf($value);
            }
            catch(Exception $e) {
                throw new ConversionException("defrslt", $e);
            }
            $_xs.takeEnd("defrslt");
        }
        if ($_xs.atStart("comment")) {
            $_xs.takeStart("comment");
            if ($_xs.atChars(0))
                $value = $_xs.takeChars(0);
            else
                $value = "";
            try {
                _Comment = String.valueOf($value);
            }
            catch(Exception $e) {
                throw new ConversionException("comment", $e);
            }
            $_xs.takeEnd("comment");
        }
        // additions is required as the last child; the matching end tag must follow it directly.
        _Additions = (Additions)$u.unmarshal();
        $_xs.takeEnd("job-parameter");
    }

    public static JobParameter unmarshal(InputStream $_is)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open($_is));
    }

    public static JobParameter unmarshal(XMLScanner $_xs)
        throws UnmarshalException
    {
        return unmarshal($_xs, newDispatcher());
    }

    /**
     * Resolves the JobParameter class once through loadClass, caches it, and lets the dispatcher
     * build and fill the instance.
     */
    public static JobParameter unmarshal(XMLScanner $_xs, Dispatcher $_d)
        throws UnmarshalException
    {
        return (JobParameter)$_d.unmarshal($_xs, (jobParameterClass != null)?jobParameterClass : (jobParameterClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.JobParameter")));
    }

    /**
     * Two objects are equal when each of the eight fields is either null in both or equal by
     * equals. Identity short-circuits, and non-JobParameter arguments, including null, give false.
     */
    public boolean equals(Object $o)
    {
        if (this == $o) {
            return true;
        }
        if ($o instanceof JobParameter) {
            JobParameter that = (JobParameter)$o;
            if (_Cat != null) {
                if (that._Cat == null) return false;
                 else
                if (!_Cat.equals(that._Cat)) return false;
            } else {
                if (that._Cat != null) return false;
            }
            if (_Res != null) {
                if (that._Res == null) return false;
                 else
                if (!_Res.equals(that._Res)) return false;
            } else {
                if (that._Res != null) return false;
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
            if (_Unit != null) {
                if (that._Unit == null) return false;
                 else
                if (!_Unit.equals(that._Unit)) return false;
            } else {
                if (that._Unit != null) return false;
            }
            if (_Defrslt != null) {
                if (that._Defrslt == null) return false;
                 else
                if (!_Defrslt.equals(that._Defrslt)) return false;
            } else {
                if (that._Defrslt != null) return false;
            }
            if (_Comment != null) {
                if (that._Comment == null) return false;
                 else
                if (!_Comment.equals(that._Comment)) return false;
            } else {
                if (that._Comment != null) return false;
            }
            if (_Additions != null) {
                if (that._Additions == null) return false;
                 else
                if (!_Additions.equals(that._Additions)) return false;
            } else {
                if (that._Additions != null) return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int hashCode()
    {
        // Folds the eight fields as a base-127 polynomial in declaration order, with null counting
        // as 0. With cat hashing to 1, res to 2 and all others null, h is 129 after res and is
        // then multiplied by 127 six more times, wrapping on int overflow.
        int $h = 0;
        $h = 127 * $h + ((_Cat != null)?_Cat.hashCode() : 0);
        $h = 127 * $h + ((_Res != null)?_Res.hashCode() : 0);
        $h = 127 * $h + ((_Name != null)?_Name.hashCode() : 0);
        $h = 127 * $h + ((_Type != null)?_Type.hashCode() : 0);
        $h = 127 * $h + ((_Unit != null)?_Unit.hashCode() : 0);
        $h = 127 * $h + ((_Defrslt != null)?_Defrslt.hashCode() : 0);
        $h = 127 * $h + ((_Comment != null)?_Comment.hashCode() : 0);
        $h = 127 * $h + ((_Additions != null)?_Additions.hashCode() : 0);
        return $h;
    }

    /**
     * Fields that are null are omitted, so an empty object prints as <<job-parameter>>.
     */
    public String toString()
    {
        StringBuffer $b = new StringBuffer();
        $b.append("<<job-parameter");
        if (_Cat != null) {
            $b.append(" cat=");
            $b.append(_Cat.toString());
        }
        if (_Res != null) {
            $b.append(" res=");
            $b.append(_Res.toString());
        }
        if (_Name != null) {
            $b.append(" name=");
            $b.append(_Name.toString());
        }
        if (_Type != null) {
            $b.append(" type=");
            $b.append(_Type.toString());
        }
        if (_Unit != null) {
            $b.append(" unit=");
            $b.append(_Unit.toString());
        }
        if (_Defrslt != null) {
            $b.append(" defrslt=");
            $b.append(_Defrslt.toString());
        }
        if (_Comment != null) {
            $b.append(" comment=");
            $b.append(_Comment.toString());
        }
        if (_Additions != null) {
            $b.append(" additions=");
            $b.append(_Additions.toString());
        }
        $b.append(">>");
        return $b.toString();
    }

    /**
     * Delegates to Addition, so every type here unmarshals through the dispatcher built there.
     */
    public static Dispatcher newDispatcher()
    {
        return Addition.newDispatcher();
    }

    static Class loadClass(String $className) {
        try {
            return Class.forName($className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
