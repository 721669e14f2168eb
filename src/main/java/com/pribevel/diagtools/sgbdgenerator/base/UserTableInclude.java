/*
 * Maps a user-table-include XML element to an object and back. It carries three attributes: use
 * and cat, each allowed only one fixed value, and a free-form type. Its child content is file, an
 * optional description and a nested JobNames. Setters and unmarshal both enforce the fixed values,
 * validateThis checks that type, file and job-names are present, and validate passes job-names on
 * to the Validator. marshal and unmarshal keep the same order: attributes first, then file,
 * description and job-names.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.FixedValueException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidFixedValueException;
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

public
class			UserTableInclude
extends			MarshallableObject
implements		Element
{
    private String _Use;
    /**
     * The only value the use attribute may hold; null means the attribute is absent.
     */
    private static final String FIXED_USE = String.valueOf("yes");



    public String getUse() {
        return _Use;
    }


    /**
     * Accepts null or exactly "yes". Any other string raises FixedValueException before the field
     * is touched, so the old value stays. Clearing the value to null also calls invalidate.
     */
    public final void setUse(String _Use) {
        if (_Use != null && !_Use.equals(FIXED_USE)) {
            throw new FixedValueException(_Use.toString(),FIXED_USE.toString());
        }
        this._Use = _Use;
        if (_Use == null) invalidate();
    }


    private String _Type;


    public String getType() {
        return _Type;
    }


    /**
     * Any string is accepted here. After a null, validateThis reports the type attribute as
     * missing.
     */
    public void setType(String _Type) {
        this._Type = _Type;
        if (_Type == null) invalidate();
    }


    private String _Cat;
    /**
     * Fixed value for cat, checked the same way as FIXED_USE.
     */
    private static final String FIXED_CAT = String.valueOf("SG-spezifisch");


    public String getCat() {
        return _Cat;
    }


    public final void setCat(String _Cat) {
        if (_Cat != null && !_Cat.equals(FIXED_CAT)) {
            throw new FixedValueException(_Cat.toString(),FIXED_CAT.toString());
        }
        this._Cat = _Cat;
        if (_Cat == null) invalidate();
    }


    private String _File;


    public String getFile() {
        return _File;
    }


    /**
     * Any string is accepted here, but file is required content, so a null value fails
     * validateThis.
     */
    public void setFile(String _File) {
        this._File = _File;
        if (_File == null) invalidate();
    }


    private String _Description;


    public String getDescription() {
        return _Description;
    }


    /**
     * description is optional: validateThis allows null, and marshal then omits the element.
     */
    public void setDescription(String _Description) {
        this._Description = _Description;
        if (_Description == null) invalidate();
    }


    private JobNames _JobNames;


    public JobNames getJobNames() {
        return _JobNames;
    }


    public void setJobNames(JobNames _JobNames) {
        this._JobNames = _JobNames;
        if (_JobNames == null) invalidate();
    }


    /**
     * Checks only the required parts; use, cat and description may stay null, and the fixed values
     * were already enforced when they were set.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (_Type == null) throw new MissingAttributeException("type");
        if (_File == null) throw new MissingContentException("file");

        if (_JobNames == null) throw new MissingContentException("job-names");

    }


    public void validate(Validator v)
        throws StructureValidationException
    {
        // job-names is the only child with nested structure, so it is the one object handed to the
        // Validator.
        v.validate(_JobNames);
    }


    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();

        // Expects a state that passes validateThis, since type, file and job-names are written
        // unconditionally. The optional attributes and description are written only when set.
        w.start("user-table-include");

        if (_Use != null) w.attribute("use",_Use.toString());
        w.attribute("type",_Type.toString());
        if (_Cat != null) w.attribute("cat",_Cat.toString());

        w.leaf("file",_File.toString());
        if (_Description != null) w.leaf("description",_Description.toString());

        // job-names goes through the Marshaller so that the nested object writes its own element.
        m.marshal(_JobNames);

        w.end("user-table-include");
    }


    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();

        xs.takeStart("user-table-include");

        // Attributes

        while (xs.atAttribute()) {
            String an = xs.takeAttributeName();

            if (an.equals("use")) {
                if (_Use != null) throw new DuplicateAttributeException(an);
                String s = xs.takeAttributeValue();
                // Parsed values that differ from the fixed one raise InvalidFixedValueException, a
                // different exception from the setter's FixedValueException.
                if (!s.equals(FIXED_USE)) {
                    throw new InvalidFixedValueException(s, FIXED_USE);
                }
                _Use = s;
            }
            else if (an.equals("type")) {
                if (_Type != null) throw new DuplicateAttributeException(an);
                _Type = xs.takeAttributeValue();
            }
            else if (an.equals("cat")) {
                if (_Cat != null) throw new DuplicateAttributeException(an);
                String s = xs.takeAttributeValue();
                if (!s.equals(FIXED_CAT)) {
                    throw new InvalidFixedValueException(s, FIXED_CAT);
                }
                _Cat = s;
            }
            else {
                throw new InvalidAttributeException(an);
            }
        }

        // Content

        if (xs.atStart("file")) {
            xs.takeStart("file");

            String s;
            if (xs.atChars(0)) {
                s = xs.takeChars(0);
            }
            else {
                s = "";
            }
            // Any failure converting the text is wrapped in a ConversionException naming the
            // element.
            try {
                _File = String.valueOf(s);
            } catch (Exception x) {
                throw new ConversionException("file", x);
            }

            xs.takeEnd("file");
        }

        if (xs.atStart("description")) {
            xs.takeStart("description");

            String s;
            if (xs.atChars(0)) {
                s = xs.takeChars(0);
            }
            else {
                s = "";
            }
            try {
                _Description = String.valueOf(s);
            } catch (Exception x) {
                throw new ConversionException("description", x);
            }

            xs.takeEnd("description");
        }

        // There is no start-tag check here: the next element is always unmarshalled, and if it is
        // not a JobNames the cast throws ClassCastException.
        _JobNames = (JobNames)u.unmarshal();

        xs.takeEnd("user-table-include");
    }


    public static UserTableInclude unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }


    public static UserTableInclude unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }


    public static UserTableInclude unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // Resolves the class once, caches it, and lets the Dispatcher unmarshal an instance of it
        // from the scanner.
        return (UserTableInclude)d.unmarshal(xs, userTableIncludeClass == null ? (userTableIncludeClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.UserTableInclude")):userTableIncludeClass);
    }


    /**
     * Compares the fields pairwise in declaration order; two nulls count as equal, but a null
     * against a value does not.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof UserTableInclude)) {
            return false;
        }
        UserTableInclude tob = (UserTableInclude)ob;
        if (_Use != null) {
            if (tob._Use == null) return false;
            else {
                if (!_Use.equals(tob._Use)) return false;
            }
        } else {
            if (tob._Use != null) return false;
        }
        if (_Type != null) {
            if (tob._Type == null) return false;
            else {
                if (!_Type.equals(tob._Type)) return false;
            }
        } else {
            if (tob._Type != null) return false;
        }
        if (_Cat != null) {
            if (tob._Cat == null) return false;
            else {
                if (!_Cat.equals(tob._Cat)) return false;
            }
        } else {
            if (tob._Cat != null) return false;
        }
        if (_File != null) {
            if (tob._File == null) return false;
            else {
                if (!_File.equals(tob._File)) return false;
            }
        } else {
            if (tob._File != null) return false;
        }
        if (_Description != null) {
            if (tob._Description == null) return false;
            else {
                if (!_Description.equals(tob._Description)) return false;
            }
        } else {
            if (tob._Description != null) return false;
        }
        if (_JobNames != null) {
            if (tob._JobNames == null) return false;
            else {
                if (!_JobNames.equals(tob._JobNames)) return false;
            }
        } else {
            if (tob._JobNames != null) return false;
        }

        return true;
    }


    public int hashCode() {
        int h = 0;
        // Folds the six field hashes with multiplier 127, with null counting as 0, so earlier
        // fields are multiplied more times. With only type set to "a" (hash 97), h ends as 97 *
        // 127^4 = 25234030177, which wraps in int arithmetic to -535773599.
        h = 127 * h + (_Use != null ? _Use.hashCode() : 0);
        h = 127 * h + (_Type != null ? _Type.hashCode() : 0);
        h = 127 * h + (_Cat != null ? _Cat.hashCode() : 0);
        h = 127 * h + (_File != null ? _File.hashCode() : 0);
        h = 127 * h + (_Description != null ? _Description.hashCode() : 0);
        h = 127 * h + (_JobNames != null ? _JobNames.hashCode() : 0);
        return h;
    }


    public String toString() {
        // Lists only the non-null fields, e.g. <<user-table-include type=a file=x.txt>>.
        StringBuffer sb = new StringBuffer("<<user-table-include");
        if (_Use != null) {
            sb.append(" use="); sb.append(_Use.toString());
        }
        if (_Type != null) {
            sb.append(" type="); sb.append(_Type.toString());
        }
        if (_Cat != null) {
            sb.append(" cat="); sb.append(_Cat.toString());
        }
        if (_File != null) {
            sb.append(" file="); sb.append(_File.toString());
        }
        if (_Description != null) {
            sb.append(" description="); sb.append(_Description.toString());
        }
        if (_JobNames != null) {
            sb.append(" job-names="); sb.append(_JobNames.toString());
        }
        sb.append(">>");
        return sb.toString();
    }


    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }



    /**
     * Lazily filled cache of the Class object used by the static unmarshal.
     */
    static Class userTableIncludeClass;

    /**
     * Turns a missing class into NoClassDefFoundError, so call sites need no checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
