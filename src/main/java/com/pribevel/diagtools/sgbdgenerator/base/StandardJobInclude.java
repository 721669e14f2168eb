/*
 * Maps one standard-job-include XML element to an object and back: the attributes use, type and
 * cat, a file child, an optional description child, then a nested JobNames element. unmarshal
 * fills the fields from the scanner in that fixed order, validateThis checks the required ones,
 * validate passes the nested JobNames to the validator, and marshal writes everything back in the
 * same order. The static unmarshal overloads go from an InputStream to a scanner to a dispatcher
 * from Addition, which builds the instance. use reads as "yes" when unset, but equals and hashCode
 * look only at the stored value.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

/**
 * Class StandardJobInclude.
 */
public class StandardJobInclude extends javax.xml.bind.MarshallableObject 
implements javax.xml.bind.Element
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _Use
     */
    private java.lang.String _Use;

    //true si l'attribut use a un d?faut
    private boolean isDefaulted_Use = true; 
    /**
     * Fallback that getUse and toString use when no use value is stored; marshal never writes it,
     * so an unset use stays absent in the output.
     */
    private static final java.lang.String DEFAULT_USE = java.lang.String.valueOf("yes");
    
    /**
     * Field _Type
     */
    private java.lang.String _Type;

    /**
     * Field _Cat
     */
    private java.lang.String _Cat;

    /**
     * Field _File
     */
    private java.lang.String _File;

    /**
     * Field _Description
     */
    private java.lang.String _Description;

    /**
     * Field _JobNames
     */
    private com.pribevel.diagtools.sgbdgenerator.base.JobNames _JobNames;


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns true when the attribute 'use' has been set.
     * 
     * @return true if 'use' is not null.
     */
    public boolean defaultedUse()
    {
        // True only when a use value is stored; false means getUse is falling back to DEFAULT_USE.
        return _Use != null;
    }

    /**
     * Returns the value of field 'use', or "yes" when it is not set.
     * 
     * @return the value of field 'Use'.
     */
    public java.lang.String getUse()
    {
        // Example: after reading an element that carries type and cat but no use attribute, _Use
        // is null and this returns "yes".
        return (_Use==null) ? DEFAULT_USE : _Use;
    }

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'Type'.
     */
    public java.lang.String getType()
    {
        return this._Type;
    }

    /**
     * Returns the value of field 'cat'.
     * 
     * @return the value of field 'Cat'.
     */
    public java.lang.String getCat()
    {
        return this._Cat;
    }

    /**
     * Returns the value of field 'file'.
     * 
     * @return the value of field 'File'.
     */
    public java.lang.String getFile()
    {
        return this._File;
    }

    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'Description'.
     */
    public java.lang.String getDescription()
    {
        return this._Description;
    }

    /**
     * Returns the value of field 'jobNames'.
     * 
     * @return the value of field 'JobNames'.
     */
    public com.pribevel.diagtools.sgbdgenerator.base.JobNames getJobNames()
    {
        return this._JobNames;
    }

    /**
     * Sets the value of field 'use'.
     * 
     * @param use the value of field 'use'.
     */
    public void setUse(java.lang.String use)
    {
        this._Use = use;
        
        // Only clearing the field to null calls invalidate; storing a non-null value leaves the
        // validation state as it was.
        if (_Use==null)
        {
            invalidate();
        }
    }

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(java.lang.String type)
    {
        this._Type = type;
        
        // type is required by validateThis, so clearing it invalidates the object.
        if (_Type==null)
        {
            invalidate();
        }
    }

    /**
     * Sets the value of field 'cat'.
     * 
     * @param cat the value of field 'cat'.
     */
    public void setCat(java.lang.String cat)
    {
        this._Cat = cat;
        
        // cat is also required, so clearing it invalidates the object.
        if (_Cat==null)
        {
            invalidate();
        }
    }

    /**
     * Sets the value of field 'file'.
     * 
     * @param file the value of field 'file'.
     */
    public void setFile(java.lang.String file)
    {
        this._File = file;
        
        // file is required content, so a null value invalidates the object.
        if (_File==null)
        {
            invalidate();
        }
    }

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(java.lang.String description)
    {
        this._Description = description;
        
        // description is optional in validateThis, yet clearing it still calls invalidate.
        if (_Description==null)
        {
            invalidate();
        }
    }

    /**
     * Sets the value of field 'jobNames'.
     * 
     * @param jobNames the value of field 'jobNames'.
     */
    public void setJobNames(com.pribevel.diagtools.sgbdgenerator.base.JobNames jobNames)
    {
        this._JobNames = jobNames;
        
        // job-names is required, and validate also hands this object to the validator.
        if (_JobNames==null)
        {
            invalidate();
        }
    }

    /**
     * Overrides the ValidatableObject.validateThis method.
     * 
     * @throws javax.xml.bind.LocalValidationException if this
     * object is invalid with respect to its local constraints.
     */
    public void validateThis()
    throws javax.xml.bind.LocalValidationException
    {
        // Checks run in the order type, cat, file, job-names, so only the first missing one is
        // reported. Missing attributes raise MissingAttributeException and missing children raise
        // MissingContentException; use and description may be absent.
        if (_Type == null)
        {
            throw new javax.xml.bind.MissingAttributeException("type");
        }
        if (_Cat == null)
        {
            throw new javax.xml.bind.MissingAttributeException("cat");
        }
        if (_File == null)
        {
            throw new javax.xml.bind.MissingContentException("file");
        }
        if (_JobNames == null)
        {
            throw new javax.xml.bind.MissingContentException("job-names");
        }
    }

    /**
     * Overrides the ValidatableObject.validate method.
     * 
     * @param validator validator
     * @throws javax.xml.bind.StructureValidationException if this
     * object is invalid with respect to its structural constraints.
     */
    public void validate(javax.xml.bind.Validator validator)
    throws javax.xml.bind.StructureValidationException
    {
        // Only the nested JobNames needs a structural check; the string fields are covered by
        // validateThis.
        validator.validate(_JobNames);
    }

    /**
     * Overrides the MarshallableObject.marshal method.
     * 
     * @param marshaller marshaller
     * @throws java.io.IOException if an IOException occurs.
     */
    public void marshal(javax.xml.bind.Marshaller marshaller)
    throws java.io.IOException
    {
        // Requires type, cat, file and jobNames to be non-null, as validateThis checks; a null
        // type, cat or file throws NullPointerException at its toString call below.
        javax.xml.marshal.XMLWriter writer = marshaller.writer();
        
        //-- element start
        writer.start("standard-job-include");
        
        //-- handle attribute use
        if (_Use != null)
        {
            // use is written only when stored, so an unset value round-trips as absent rather than
            // as "yes".
            writer.attribute("use", _Use.toString());
        }
        
        //-- handle attribute type
        writer.attribute("type", _Type.toString());
        
        //-- handle attribute cat
        writer.attribute("cat", _Cat.toString());
        
        // file is always written, even when it holds an empty string.
        writer.leaf("file", _File.toString());
        
        //-- handle element description
        if (_Description != null)
        {
            // description is written only when present, matching its optional handling in
            // unmarshal.
            writer.leaf("description", _Description.toString());
        }
        
        //-- handle element job-names
        marshaller.marshal(_JobNames);
        
        //-- element end
        writer.end("standard-job-include");
        
    }

    /**
     * Overrides the MarshallableObject.unmarshal method.
     * 
     * @param unmarshaller unmarshaller
     * @throws javax.xml.bind.UnmarshalException if an error occurs.
     */
    public void unmarshal(javax.xml.bind.Unmarshaller unmarshaller)
    throws javax.xml.bind.UnmarshalException
    {
        // Expects a freshly built object: the duplicate checks below treat any non-null field as
        // an earlier occurrence of that attribute.
        javax.xml.marshal.XMLScanner scanner = unmarshaller.scanner();
        unmarshaller.validator();
        
        //-- start tag
        scanner.takeStart("standard-job-include");
        
        //-- loop on attributes
        while (scanner.atAttribute()) {
            
            String name = scanner.takeAttributeName();
            
            // Attributes may come in any order. A repeated use, type or cat throws
            // DuplicateAttributeException, and any other name throws InvalidAttributeException.
            if (name.equals("use")) {
                if (_Use != null) {
                    throw new javax.xml.bind.DuplicateAttributeException(name);
                }
                _Use = scanner.takeAttributeValue();
                continue;
            }
            
            else if (name.equals("type")) {
                if (_Type != null) {
                    throw new javax.xml.bind.DuplicateAttributeException(name);
                }
                _Type = scanner.takeAttributeValue();
                continue;
            }
            
            else if (name.equals("cat")) {
                if (_Cat != null) {
                    throw new javax.xml.bind.DuplicateAttributeException(name);
                }
                _Cat = scanner.takeAttributeValue();
                continue;
            }
            else
            {
                //-- unknown attribute found
                throw new javax.xml.bind.InvalidAttributeException(name);
            }
        } //-- while more attributes
        
        
        //-- peek on current token to see if we are at an element
        if (scanner.atStart("file")) {
            // file is optional on input; when it is absent _File stays null and validateThis later
            // reports it as missing content.
            scanner.takeStart("file");
            // Starts as the empty string, so a file element with no character data yields ""
            // rather than null.
            String tmpFile = "";
            if (scanner.atChars(0))
            {
                tmpFile = scanner.takeChars(0);
            }
            
            try
            {
                _File = String.valueOf(tmpFile);
            }
            catch (Exception ex)
            {
                throw new javax.xml.bind.ConversionException("file", ex);
            }
            scanner.takeEnd("file");
        }
        //-- peek on current token to see if we are at an element
        if (scanner.atStart("description")) {
            // description follows the same pattern as file: an element with no text becomes "",
            // and an absent element leaves the field null.
            String tmpDescription = null;
            scanner.takeStart("description");
            String tmpObject = "";
            if (scanner.atChars(0))
            {
                tmpObject = scanner.takeChars(0);
            }
            
            try
            {
                tmpDescription = String.valueOf(tmpObject);
                _Description = tmpDescription;
            }
            catch (Exception ex)
            {
                throw new javax.xml.bind.ConversionException("description", ex);
            }
            scanner.takeEnd("description");
        }
        //-- element JobNames
        _JobNames = (com.pribevel.diagtools.sgbdgenerator.base.JobNames)unmarshaller.unmarshal();
        
        //-- end tag
        scanner.takeEnd("standard-job-include");
        
    }

    /**
     * Entry point for reading a whole stream: opens a scanner over it and delegates to the scanner
     * overload.
     */
    public static com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude unmarshal(java.io.InputStream in)
    throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    } //-- StandardJobInclude unmarshal(java.io.InputStream)

    public static com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude unmarshal(javax.xml.marshal.XMLScanner scanner)
    throws javax.xml.bind.UnmarshalException
    {
        // Uses a new dispatcher from newDispatcher for each call.
        return unmarshal(scanner, newDispatcher());
    } //-- StandardJobInclude unmarshal(javax.xml.marshal.XMLScanner)

    public static com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude unmarshal(javax.xml.marshal.XMLScanner scanner, javax.xml.bind.Dispatcher d)
    throws javax.xml.bind.UnmarshalException
    {
        // Caches the Class object in a static field on first use; the dispatcher builds and fills
        // the instance, and the result is cast back to this type.
        return (com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude)d.unmarshal(scanner, (standardJobIncludeClass == null) ? standardJobIncludeClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude") : standardJobIncludeClass);
    } //-- StandardJobInclude unmarshal(javax.xml.marshal.XMLScanner, javax.xml.bind.Dispatcher)

    /**
     * Overrides the Object.equals method.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        // instanceof also returns false for null, so null is never equal.
        if (!(obj instanceof StandardJobInclude))
            return false;
        
        StandardJobInclude temp = (StandardJobInclude)obj;
        // -- check attribute Use
        if (this._Use != null) {
            // Each field is compared the same null-aware way: both null match, exactly one null
            // does not, otherwise equals decides. use is compared as stored, so an explicit "yes"
            // and an unset use are unequal even though getUse returns "yes" for both.
            if (temp._Use == null) return false;
            else if (!(this._Use.equals(temp._Use))) 
                return false;
        }
        else if (temp._Use != null) return false;
        // -- check attribute Type
        if (this._Type != null) {
            if (temp._Type == null) return false;
            else if (!(this._Type.equals(temp._Type))) 
                return false;
        }
        else if (temp._Type != null) return false;
        // -- check attribute Cat
        if (this._Cat != null) {
            if (temp._Cat == null) return false;
            else if (!(this._Cat.equals(temp._Cat))) 
                return false;
        }
        else if (temp._Cat != null) return false;
        // -- check field File
        if (this._File != null) {
            if (temp._File == null) return false;
            else if (!(this._File.equals(temp._File))) 
                return false;
        }
        else if (temp._File != null) return false;
        // -- check field Description
        if (this._Description != null) {
            if (temp._Description == null) return false;
            else if (!(this._Description.equals(temp._Description))) 
                return false;
        }
        else if (temp._Description != null) return false;
        // -- check field JobNames
        if (this._JobNames != null) {
            if (temp._JobNames == null) return false;
            else if (!(this._JobNames.equals(temp._JobNames))) 
                return false;
        }
        else if (temp._JobNames != null) return false;
        return true;
    } //-- boolean equals(java.lang.Object)

    /**
     * Overrides the Object.hashCode method.
     * 
     * @return a hash code value for this object.
     */
    public int hashCode()
    {
        int h = 0;
        // Folds the six fields in declaration order with multiplier 127, null counting as 0, using
        // the same raw fields as equals. Example: with only description and job-names set, hashing
        // to 1 and 2, h stays 0 through file, then becomes 1, then 127*1+2 = 129. Larger values
        // wrap around in int arithmetic.
        h = 127 * h + (_Use != null ? _Use.hashCode() : 0);
        h = 127 * h + (_Type != null ? _Type.hashCode() : 0);
        h = 127 * h + (_Cat != null ? _Cat.hashCode() : 0);
        h = 127 * h + (_File != null ? _File.hashCode() : 0);
        h = 127 * h + (_Description != null ? _Description.hashCode() : 0);
        h = 127 * h + (_JobNames != null ? _JobNames.hashCode() : 0);
        return h;
    } //-- int hashCode()

    /**
     * Overrides the Object.toString method.
     * 
     * @return String representation of this object.
     */
    public java.lang.String toString()
    {
        StringBuffer buf = null;
        buf = new StringBuffer("<<standard-job-include");
        
        //-- write use
        buf.append(" use=");
        // use is always printed through getUse, so an unset value shows as use=yes; the other
        // fields appear only when non-null, for example <<standard-job-include use=yes type=t
        // cat=c>>.
        buf.append(getUse().toString());
        
        //-- write type
        if (_Type != null) {
            buf.append(" type=");
            buf.append(_Type.toString());
        }
        //-- write cat
        if (_Cat != null) {
            buf.append(" cat=");
            buf.append(_Cat.toString());
        }
        //-- write file
        if (_File != null) {
            buf.append(" file=");
            buf.append(_File.toString());
        }
        //-- write description
        if (_Description != null) {
            buf.append(" description=");
            buf.append(_Description.toString());
        }
        //-- write job-names
        if (_JobNames != null) {
            buf.append(" job-names=");
            buf.append(_JobNames.toString());
        }
        buf.append(">>");
        return buf.toString();
    } //-- java.lang.String toString()

    public static javax.xml.bind.Dispatcher newDispatcher()
    {
        // Returns whatever dispatcher Addition creates; the one-argument static unmarshal relies
        // on it.
        return Addition.newDispatcher();
    } //-- javax.xml.bind.Dispatcher newDispatcher()


    //----------------------------/
    //- Private static methods. -/
    //----------------------------/

    static java.lang.Class standardJobIncludeClass;

    private static java.lang.Class classForName(java.lang.String name) {
        try { return Class.forName(name); } 
        catch (java.lang.ClassNotFoundException e) { 
        // Turns the checked ClassNotFoundException into NoClassDefFoundError with the same
        // message, so the caching expressions can call this inline.
        throw new java.lang.NoClassDefFoundError(e.getMessage()); } 
    } //-- java.lang.Class classForName(java.lang.String)


}
