/*
 * Maps one standard-table-include XML element to an object and back: the attributes use and type,
 * a file child, an optional description child, then a nested JobNames element. unmarshal reads
 * them from the scanner in that order, validateThis checks that type, file and job-names are
 * present, validate passes the nested JobNames on, and marshal writes the same sequence. The
 * static unmarshal overloads get a dispatcher from Addition to build instances. use reads as "yes"
 * when unset, while equals and hashCode compare only the stored value.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

/**
 * Class StandardTableInclude.
 */
public class StandardTableInclude extends javax.xml.bind.MarshallableObject 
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
    * Fallback returned by getUse and printed by toString when no use value is stored; marshal
    * never writes it.
    */
   private static final java.lang.String DEFAULT_USE = java.lang.String.valueOf("yes");

    /**
     * Field _Type
     */
    private java.lang.String _Type;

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
        // True only when use holds a stored value; false means getUse returns DEFAULT_USE.
        return _Use != null;
    }

    /**
     * Returns the value of field 'use', or "yes" when it is not set.
     * 
     * @return the value of field 'Use'.
     */
    public java.lang.String getUse()
    {
        // Example: an element read without a use attribute leaves _Use null, so this returns
        // "yes".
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
        
        // Only clearing the field to null calls invalidate; a non-null value does not.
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
        
        // type is a required attribute in validateThis, so clearing it invalidates the object.
        if (_Type==null)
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
        
        // description is optional for validateThis but still invalidates when cleared.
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
        
        // job-names is required and is the only field that validate passes on.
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
        // Checks stop at the first missing item in the order type, file, job-names; use and
        // description are optional.
        if (_Type == null)
        {
            throw new javax.xml.bind.MissingAttributeException("type");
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
        // Structural validation covers only the nested JobNames element.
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
        // Requires type, file and jobNames to be set, as validateThis checks; a null type or file
        // throws NullPointerException at its toString call.
        javax.xml.marshal.XMLWriter writer = marshaller.writer();
        
        //-- element start
        writer.start("standard-table-include");
        
        //-- handle attribute use
        if (_Use != null)
        {
            // An unset use is left out instead of being written as "yes".
            writer.attribute("use", _Use.toString());
        }
        
        //-- handle attribute type
        writer.attribute("type", _Type.toString());
        
        // file is always written, even when empty.
        writer.leaf("file", _File.toString());
        
        //-- handle element description
        if (_Description != null)
        {
            writer.leaf("description", _Description.toString());
        }
        
        //-- handle element job-names
        marshaller.marshal(_JobNames);
        
        //-- element end
        writer.end("standard-table-include");
        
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
        // Expects a new object, because the duplicate checks below treat any non-null field as an
        // earlier occurrence of that attribute.
        javax.xml.marshal.XMLScanner scanner = unmarshaller.scanner();
        unmarshaller.validator();
        
        //-- start tag
        scanner.takeStart("standard-table-include");
        
        //-- loop on attributes
        while (scanner.atAttribute()) {
            
            String name = scanner.takeAttributeName();
            
            // use and type may appear in either order; a repeat of either throws
            // DuplicateAttributeException and any other name, including cat, throws
            // InvalidAttributeException.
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
            else
            {
                //-- unknown attribute found
                throw new javax.xml.bind.InvalidAttributeException(name);
            }
        } //-- while more attributes
        
        
        //-- peek on current token to see if we are at an element
        if (scanner.atStart("file")) {
            // file is optional while reading; if absent, _File stays null until validateThis
            // reports it.
            scanner.takeStart("file");
            // Defaults to "" so an element with no character data stores an empty string, not
            // null.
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
            // Same handling as file: no text gives "", and an absent element leaves description
            // null.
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
        scanner.takeEnd("standard-table-include");
        
    }

    /**
     * Opens a scanner over the stream and delegates to the scanner overload.
     */
    public static com.pribevel.diagtools.sgbdgenerator.base.StandardTableInclude unmarshal(java.io.InputStream in)
    throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    } //-- StandardTableInclude unmarshal(java.io.InputStream)

    public static com.pribevel.diagtools.sgbdgenerator.base.StandardTableInclude unmarshal(javax.xml.marshal.XMLScanner scanner)
    throws javax.xml.bind.UnmarshalException
    {
        // Uses a new dispatcher from newDispatcher for each call.
        return unmarshal(scanner, newDispatcher());
    } //-- StandardTableInclude unmarshal(javax.xml.marshal.XMLScanner)

    public static com.pribevel.diagtools.sgbdgenerator.base.StandardTableInclude unmarshal(javax.xml.marshal.XMLScanner scanner, javax.xml.bind.Dispatcher d)
    throws javax.xml.bind.UnmarshalException
    {
        // The Class object is looked up once and kept in a static field; the dispatcher creates
        // and fills the instance.
        return (com.pribevel.diagtools.sgbdgenerator.base.StandardTableInclude)d.unmarshal(scanner, (standardTableIncludeClass == null) ? standardTableIncludeClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.StandardTableInclude") : standardTableIncludeClass);
    } //-- StandardTableInclude unmarshal(javax.xml.marshal.XMLScanner, javax.xml.bind.Dispatcher)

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
        // instanceof is false for null, so null is never equal.
        if (!(obj instanceof StandardTableInclude))
            return false;
        
        StandardTableInclude temp = (StandardTableInclude)obj;
        // -- check attribute Use
        if (this._Use != null) {
            // Fields are compared the same null-aware way throughout. use is compared as stored,
            // so an explicit "yes" differs from an unset use.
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
        // Combines the five fields in declaration order with multiplier 127, null as 0. Example:
        // with only job-names set and hashing to 7, every earlier step leaves 0 and the result is
        // 7.
        h = 127 * h + (_Use != null ? _Use.hashCode() : 0);
        h = 127 * h + (_Type != null ? _Type.hashCode() : 0);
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
        buf = new StringBuffer("<<standard-table-include");
        
        //-- write use
        buf.append(" use=");
        // getUse makes an unset value print as use=yes; other fields appear only when non-null.
        buf.append(getUse().toString());
        
        //-- write type
        if (_Type != null) {
            buf.append(" type=");
            buf.append(_Type.toString());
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
        // Delegates to Addition for the dispatcher used by the one-argument static unmarshal.
        return Addition.newDispatcher();
    } //-- javax.xml.bind.Dispatcher newDispatcher()


    //----------------------------/
    //- Private static methods. -/
    //----------------------------/

    static java.lang.Class standardTableIncludeClass;

    private static java.lang.Class classForName(java.lang.String name) {
        try { return Class.forName(name); } 
        catch (java.lang.ClassNotFoundException e) { 
        // Converts the checked exception so the lazy caching expression can call this inline.
        throw new java.lang.NoClassDefFoundError(e.getMessage()); } 
    } //-- java.lang.Class classForName(java.lang.String)


}
