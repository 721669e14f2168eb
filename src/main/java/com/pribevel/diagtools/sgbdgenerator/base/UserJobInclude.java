/*
 * Holds a user-job-include XML element and converts it to and from XML. The element has the
 * attributes use, type and cat, followed by the child elements file, an optional description and
 * job-names. The use and cat attributes may each hold only one fixed value, which both the setters
 * and unmarshal enforce. validateThis requires type, file and job-names. marshal writes the
 * attributes and children in the order unmarshal expects, and leaves the job-names child to the
 * Marshaller and Unmarshaller. The static unmarshal methods use a dispatcher from Addition and a
 * lazily cached class object to create the instance.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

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

/**
 * Class UserJobInclude.
 */
public class UserJobInclude extends MarshallableObject implements Element {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _Use;

    /**
     * Field FIXED_USE
     */
    private static final java.lang.String FIXED_USE = java.lang.String.valueOf("yes");

    /**
     * Required type attribute; any string is accepted.
     */
    private java.lang.String _Type;

    /**
     * Optional cat attribute; when it is set it always equals FIXED_CAT, because only setCat and
     * unmarshal write it and both check the value.
     */
    private java.lang.String _Cat;

    /**
     * Field FIXED_CAT
     */
    private static final java.lang.String FIXED_CAT = java.lang.String.valueOf("SG-spezifisch");

    /**
     * Text of the required file child; unmarshal stores an empty string when the element has no
     * text.
     */
    private java.lang.String _File;

    /**
     * Optional description text; when it is null, marshal leaves the element out.
     */
    private java.lang.String _Description;

    /**
     * Required job-names child, which the Marshaller and Unmarshaller write and read as a nested
     * element.
     */
    private JobNames _JobNames;

    /**
     * Class object for this type, loaded by name on the first static unmarshal call and cached.
     */
    static Class userJobIncludeClass;


      //----------------/
     //- Constructors -/
    //----------------/

    public UserJobInclude() {
        super();
    }

      //-----------/
     //- Methods -/
    //-----------/

    public java.lang.String getUse() {
        return _Use;
    }

    public final void setUse( java.lang.String _use) {
         // Only null or the exact fixed value is accepted: setUse("yes") stores it, setUse("no")
         // throws FixedValueException and leaves the field unchanged, and setUse(null) clears it.
         if (_use!=null) {
             if (!_use.equals(FIXED_USE))             { throw new FixedValueException(_use.toString(),FIXED_USE.toString()); }
         }
        this._Use= _use;
        // Clearing the attribute calls invalidate, as every setter here does; storing a value does
        // not.
        if (_use==null) {
            invalidate();
        }
    }

    public java.lang.String getType() {
        return _Type;
    }

    public void setType( java.lang.String _type) {
        this._Type= _type;
        if (_type==null) {
            invalidate();
        }
    }

    public java.lang.String getCat() {
        return _Cat;
    }

    public final void setCat( java.lang.String _cat) {
         if (_cat!=null) {
             // Same rule as setUse: cat must be null or equal FIXED_CAT exactly, including case.
             if (!_cat.equals(FIXED_CAT))             { throw new FixedValueException(_cat.toString(),FIXED_CAT.toString()); }
         }
        this._Cat= _cat;
        if (_cat==null) {
            invalidate();
        }
    }

    public java.lang.String getFile() {
        return _File;
    }

    public void setFile( java.lang.String _file) {
        this._File= _file;
        if (_file==null) {
            invalidate();
        }
    }

    public java.lang.String getDescription() {
        return _Description;
    }

    public void setDescription( java.lang.String _description) {
        this._Description= _description;
        if (_description==null) {
            invalidate();
        }
    }

    public JobNames getJobNames() {
        return _JobNames;
    }

    public void setJobNames( JobNames jobNames) {
        this._JobNames= jobNames;
        if (jobNames==null) {
            invalidate();
        }
    }

    public void validateThis() throws LocalValidationException {
        // Only type, file and job-names are required; use, cat and description may stay null.
        if (_Type == null)
            throw new MissingAttributeException("type");
        if (_File == null)
            throw new MissingContentException("file");
        if (_JobNames == null)
            throw new MissingContentException("job-names");
    }

    public void validate( Validator v )
    throws StructureValidationException {
        // job-names is the only nested object; the string fields are covered by validateThis.
        v.validate(_JobNames);
    }

    public void marshal( Marshaller m )
    throws java.io.IOException {
        XMLWriter w=null;
        w= m.writer();
        w.start("user-job-include");
        // Optional attributes are skipped when null, but type and file are written without a
        // check, so marshal relies on both being set.
        if (_Use!=null)
            w.attribute("use", _Use.toString());
        w.attribute("type", _Type.toString());
        if (_Cat!=null)
            w.attribute("cat", _Cat.toString());
        // Children follow the attributes in the order file, description, job-names, which is the
        // order unmarshal reads them in.
        w.leaf("file", _File.toString());
        if (_Description!=null)
            w.leaf("description", _Description.toString());
        m.marshal(_JobNames);
        w.end("user-job-include");
    }

    public void unmarshal( Unmarshaller u )
    throws UnmarshalException {
        XMLScanner xs=u.scanner();
        u.validator();
        java.lang.String an=null;
        String s=null;
        xs.takeStart("user-job-include");
        // Attributes may come in any order; each known name is handled at most once, and any other
        // name ends unmarshalling.
        while (xs.atAttribute()) {
            an=xs.takeAttributeName();
            if (an.equals("use")) {
                // A repeat is caught because the field is still null the first time, which holds
                // for a freshly created object.
                if (_Use!=null)                 { throw new DuplicateAttributeException(an); }
                s= xs.takeAttributeValue();
                // A use value other than FIXED_USE is rejected with InvalidFixedValueException and
                // is not stored.
                if (!s.equals(FIXED_USE))                 { throw new InvalidFixedValueException(s,FIXED_USE); }
                _Use= s;
            } else if (an.equals("type")) {
                if (_Type!=null)                 { throw new DuplicateAttributeException(an); }
                _Type= xs.takeAttributeValue();
            } else if (an.equals("cat")) {
                if (_Cat!=null)                 { throw new DuplicateAttributeException(an); }
                s= xs.takeAttributeValue();
                if (!s.equals(FIXED_CAT))                 { throw new InvalidFixedValueException(s,FIXED_CAT); }
                _Cat= s;
            } else { throw new InvalidAttributeException(an); }
        }
        // file is read only when it is the next element, so a missing file leaves _File null for
        // validateThis to report.
        if (xs.atStart("file")) {
            xs.takeStart("file");
            String _tmp=null;
            // An element with no character content gives an empty string rather than null.
            if (xs.atChars(0)) _tmp=xs.takeChars(0);
            else _tmp="";
            try {
                _File= java.lang.String.valueOf(_tmp);
            } catch (java.lang.Exception javaLangE) { throw new ConversionException("file",javaLangE); }
            xs.takeEnd("file");
        }
        // description is optional and, when present, must come right after file.
        if (xs.atStart("description")) {
            xs.takeStart("description");
            String _tmp=null;
            if (xs.atChars(0)) _tmp=xs.takeChars(0);
            else _tmp="";
            try {
                _Description= java.lang.String.valueOf(_tmp);
            } catch (java.lang.Exception javaLangE) { throw new ConversionException("description",javaLangE); }
            xs.takeEnd("description");
        }
        // The next element is read as the job-names child; the cast fails if it is another type.
        _JobNames=(JobNames)u.unmarshal();
        xs.takeEnd("user-job-include");
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude unmarshal(
            java.io.InputStream in)
    throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude unmarshal( XMLScanner xs)
    throws UnmarshalException {
        return unmarshal(xs,newDispatcher());
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude unmarshal( XMLScanner xs, Dispatcher d)
    throws UnmarshalException {
        // Looks the class up by name on the first call and stores it for later calls.
        Class c= (userJobIncludeClass==null) ?
             userJobIncludeClass=loadClass("com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude")
            :userJobIncludeClass;
        return (com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude) d.unmarshal(xs,c);
    }

    public boolean equals(Object ob) {
        if (this==ob) { return true; }
        if (!(ob instanceof UserJobInclude)) { return false; }
        UserJobInclude tob=(UserJobInclude) ob;
        // All six fields must match, with each pair counting as equal when both are null or both
        // are non-null and equal.
        if (this._Use != null) {
            if (tob._Use==null) { return false; }
            if (!_Use.equals(tob._Use)) { return false; }
        } else {
            if (tob._Use!=null) { return false; }
        }
        if (this._Type != null) {
            if (tob._Type==null) { return false; }
            if (!_Type.equals(tob._Type)) { return false; }
        } else {
            if (tob._Type!=null) { return false; }
        }
        if (this._Cat != null) {
            if (tob._Cat==null) { return false; }
            if (!_Cat.equals(tob._Cat)) { return false; }
        } else {
            if (tob._Cat!=null) { return false; }
        }
        if (this._File != null) {
            if (tob._File==null) { return false; }
            if (!_File.equals(tob._File)) { return false; }
        } else {
            if (tob._File!=null) { return false; }
        }
        if (this._Description != null) {
            if (tob._Description==null) { return false; }
            if (!_Description.equals(tob._Description)) { return false; }
        } else {
            if (tob._Description!=null) { return false; }
        }
        if (this._JobNames != null) {
            if (tob._JobNames==null) { return false; }
            if (!_JobNames.equals(tob._JobNames)) { return false; }
        } else {
            if (tob._JobNames!=null) { return false; }
        }
        return true;
    }

    public int hashCode() {
        int h=0;
        // Folds the six fields in declaration order and multiplies by 127 at each step; a null
        // field adds 0 but still shifts the earlier fields, so with only use set, to a value whose
        // hash is u, h = u*127^5, which wraps on int overflow.
        h=127*h+(_Use != null ? _Use.hashCode() : 0);
        h=127*h+(_Type != null ? _Type.hashCode() : 0);
        h=127*h+(_Cat != null ? _Cat.hashCode() : 0);
        h=127*h+(_File != null ? _File.hashCode() : 0);
        h=127*h+(_Description != null ? _Description.hashCode() : 0);
        h=127*h+(_JobNames != null ? _JobNames.hashCode() : 0);
        return h;
    }

    public java.lang.String toString() {
        // Null fields are left out, so the text shows only the parts that are set.
        StringBuffer sb = new StringBuffer("<<user-job-include");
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

    static Class loadClass(java.lang.String className ) {
        try {
        	return Class.forName(className);
        } catch (java.lang.ClassNotFoundException jcnfe) {
          // A missing class becomes an Error rather than a checked exception.
          throw new NoClassDefFoundError(jcnfe.getMessage());
        }
    }


}
