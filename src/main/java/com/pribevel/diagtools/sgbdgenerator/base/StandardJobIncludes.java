/*
 * Holds the children of a standard-job-includes XML element as a list of StandardJobInclude
 * objects and converts that list to and from XML. The list is wrapped by PredicatedLists with
 * StandardJobIncludePredicate, which throws InvalidContentObjectException when anything that is
 * not a StandardJobInclude is added. unmarshal rejects every attribute and reads consecutive
 * standard-job-include elements, marshal writes them back in list order, and validate passes each
 * entry to the validator. The static unmarshal overloads and newDispatcher follow the same chain
 * as in StandardJobInclude.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

/**
 * Class StandardJobIncludes.
 */
public class StandardJobIncludes extends javax.xml.bind.MarshallableObject 
implements javax.xml.bind.Element
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _StandardJobInclude
     */
    private java.util.List _StandardJobInclude = javax.xml.bind.PredicatedLists.createInvalidating(this,
        new StandardJobIncludePredicate(), new java.util.ArrayList());

    /**
     * Declared after the list, and field initializers run in textual order, so the list's
     * initializer cannot use this field (it would still be null there) and builds its own
     * predicate instance.
     */
    private javax.xml.bind.PredicatedLists.Predicate 
        pred_StandardJobInclude = new StandardJobIncludePredicate();


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'standardJobInclude'.
     * 
     * @return the value of field 'StandardJobInclude'.
     */
    public java.util.List getStandardJobInclude()
    {
        // Returns the stored list object itself, so additions by callers go through the predicate;
        // it is null after deleteStandardJobInclude.
        return this._StandardJobInclude;
    }

    /**
     * Drops the list of standard-job-include elements.
     */
    public void deleteStandardJobInclude()
    {
        // validate and marshal call methods on the list without a null check, so after this they
        // throw NullPointerException until emptyStandardJobInclude or unmarshal stores a list
        // again; equals, hashCode and toString accept null.
        this._StandardJobInclude = null;
        
        invalidate();
    }

    /**
     * Replaces the list of standard-job-include elements with an empty one.
     */
    public void emptyStandardJobInclude()
    {
        // Unlike deleteStandardJobInclude, this does not call invalidate.
        this._StandardJobInclude = javax.xml.bind.PredicatedLists.createInvalidating(this,
        pred_StandardJobInclude, new java.util.ArrayList());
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
        // The cast relies on every entry being a StandardJobInclude, which the predicate enforces
        // when entries are added.
        java.util.Iterator it = _StandardJobInclude.iterator();
        while (it.hasNext()) {
            validator.validate((javax.xml.bind.ValidatableObject) it.next());
        }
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
        javax.xml.marshal.XMLWriter writer = marshaller.writer();
        
        //-- element start
        writer.start("standard-job-includes");
        
        //-- handle element standard-job-include
    if (_StandardJobInclude.size() > 0) {
        // Entries are written in list order; with an empty list nothing is written between the
        // start and end tags.
        java.util.Iterator it = _StandardJobInclude.iterator();
        while (it.hasNext()) {
            marshaller.marshal((javax.xml.bind.MarshallableObject) it.next());
        }
    }
    
        //-- element end
        writer.end("standard-job-includes");
        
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
        javax.xml.marshal.XMLScanner scanner = unmarshaller.scanner();
        unmarshaller.validator();
        
        //-- start tag
        scanner.takeStart("standard-job-includes");
        
        //-- have any attributes to handle
        if (scanner.atAttribute()) {
            
            // Any attribute at all is rejected, reporting the first name found.
            String attrName = scanner.takeAttributeName();
            throw new javax.xml.bind.InvalidAttributeException(attrName);
        }
    //-- handle element standard-job-include
    java.util.List tmp2 = javax.xml.bind.PredicatedLists.create(this, pred_StandardJobInclude, new java.util.ArrayList());
    // Reads children while the next start tag is standard-job-include; no matches leaves an empty
    // list, and the first other element ends the loop, after which takeEnd expects the closing
    // tag.
    while (scanner.atStart("standard-job-include")) {
        tmp2.add((StandardJobInclude)unmarshaller.unmarshal());
    }
    // Parsing collects into a list made by PredicatedLists.create and only then wraps it with
    // createInvalidating, replacing any list held before.
    _StandardJobInclude = javax.xml.bind.PredicatedLists.createInvalidating(this, pred_StandardJobInclude, tmp2);
    
        //-- end tag
        scanner.takeEnd("standard-job-includes");
        
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.StandardJobIncludes unmarshal(java.io.InputStream in)
    throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    } //-- StandardJobIncludes unmarshal(java.io.InputStream)

    public static com.pribevel.diagtools.sgbdgenerator.base.StandardJobIncludes unmarshal(javax.xml.marshal.XMLScanner scanner)
    throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(scanner, newDispatcher());
    } //-- StandardJobIncludes unmarshal(javax.xml.marshal.XMLScanner)

    public static com.pribevel.diagtools.sgbdgenerator.base.StandardJobIncludes unmarshal(javax.xml.marshal.XMLScanner scanner, javax.xml.bind.Dispatcher d)
    throws javax.xml.bind.UnmarshalException
    {
        // Caches this class's Class object lazily, as StandardJobInclude does for its own type.
        return (com.pribevel.diagtools.sgbdgenerator.base.StandardJobIncludes)d.unmarshal(scanner, (standardJobIncludesClass == null) ? standardJobIncludesClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.StandardJobIncludes") : standardJobIncludesClass);
    } //-- StandardJobIncludes unmarshal(javax.xml.marshal.XMLScanner, javax.xml.bind.Dispatcher)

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
        if (!(obj instanceof StandardJobIncludes))
            return false;
        
        StandardJobIncludes temp = (StandardJobIncludes)obj;
        // -- check field StandardJobInclude
        if (this._StandardJobInclude != null) {
            if (temp._StandardJobInclude == null) return false;
            else if (!(this._StandardJobInclude.equals(temp._StandardJobInclude))) 
                return false;
        }
        else if (temp._StandardJobInclude != null) return false;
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
        // With one field this is the list's own hash, or 0 when the list is null.
        h = 127 * h + (_StandardJobInclude != null ? _StandardJobInclude.hashCode() : 0);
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
        buf = new StringBuffer("<<standard-job-includes");
        if (_StandardJobInclude != null) {//-- write standard-job-include
            buf.append(" standard-job-include=");
            // Prints the list through its own toString.
            buf.append(_StandardJobInclude.toString());
        }
        buf.append(">>");
        return buf.toString();
    } //-- java.lang.String toString()

    public static javax.xml.bind.Dispatcher newDispatcher()
    {
        return Addition.newDispatcher();
    } //-- javax.xml.bind.Dispatcher newDispatcher()


    /**
     * Type guard used by every list this class builds, so the list holds only StandardJobInclude
     * entries.
     */
    private static class StandardJobIncludePredicate
    implements javax.xml.bind.PredicatedLists.Predicate {


          //-----------/
         //- Methods -/
        //-----------/

        /**
         * Rejects any object that is not a StandardJobInclude.
         * 
         * @param obj the object to check
         */
        public void check(java.lang.Object obj)
        {
            if (!(obj instanceof StandardJobInclude)) {
                throw new javax.xml.bind.InvalidContentObjectException(obj, (standardJobIncludeClass == null) ? standardJobIncludeClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude") : standardJobIncludeClass);
            }
        }

        

    }


    //----------------------------/
    //- Private static methods. -/
    //----------------------------/

    static java.lang.Class standardJobIncludesClass;

    /**
     * Separate cache from StandardJobInclude's field of the same name; the predicate fills it
     * lazily when it builds an error.
     */
    static java.lang.Class standardJobIncludeClass;

    private static java.lang.Class classForName(java.lang.String name) {
        try { return Class.forName(name); } 
        catch (java.lang.ClassNotFoundException e) { 
        // Rethrows a missing class as NoClassDefFoundError with the same message.
        throw new java.lang.NoClassDefFoundError(e.getMessage()); } 
    } //-- java.lang.Class classForName(java.lang.String)


}
