/*
 * Maps a standard-includes XML element with two required children, standard-table-includes then
 * standard-job-includes, to an object and back. The static unmarshal overloads open a scanner on a
 * stream, get a dispatcher from Addition and pass it this class. The dispatcher then drives the
 * instance unmarshal, which reads both children by position. marshal writes them in the same
 * order, so a written element reads back into an equal object. validateThis requires both children
 * to be present before validate passes each to the Validator.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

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

public class StandardIncludes extends MarshallableObject
    implements Element
{

    private StandardTableIncludes _StandardTableIncludes;
    private StandardJobIncludes _StandardJobIncludes;

    public StandardTableIncludes getStandardTableIncludes() {
        return _StandardTableIncludes;
    }

    /**
     * Calls invalidate only when the table includes are cleared to null.
     */
    public void setStandardTableIncludes(StandardTableIncludes standardTableIncludes) {
        this._StandardTableIncludes = standardTableIncludes;
        if (standardTableIncludes == null) invalidate();
    }

    public StandardJobIncludes getStandardJobIncludes() {
        return _StandardJobIncludes;
    }

    /**
     * Same rule as the table includes setter: invalidate runs only on null.
     */
    public void setStandardJobIncludes(StandardJobIncludes standardJobIncludes) {
        this._StandardJobIncludes = standardJobIncludes;
        if (standardJobIncludes == null) invalidate();
    }

    /**
     * @throws MissingContentException
     *     either of _StandardTableIncludes or _StandardJobIncludes is null.
     */
    public void validateThis()
        throws LocalValidationException
    {
        // Table includes are checked first, so when both are missing the exception names
        // "standard-table-includes".
        if (_StandardTableIncludes == null) {
            throw new MissingContentException("standard-table-includes");
        }
        if (_StandardJobIncludes == null) {
            throw new MissingContentException("standard-job-includes");
        }
    }

    public void validate(Validator v)
        throws StructureValidationException
    {
        v.validate(_StandardTableIncludes);
        // Hands the job includes to the Validator after the table includes, the same order used
        // for output.
        v.validate(_StandardJobIncludes);
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("standard-includes");
        // The order must match unmarshal, which expects table includes before job includes.
        m.marshal(_StandardTableIncludes);
        m.marshal(_StandardJobIncludes);
        w.end("standard-includes");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();
        // Consumes the start tag; any attribute on it makes the method throw
        // InvalidAttributeException with that attribute's name.
        xs.takeStart("standard-includes");
        if (!xs.atAttribute()) {
            // Children are taken by position: the first must be a StandardTableIncludes and the
            // second a StandardJobIncludes, or the cast fails.
            _StandardTableIncludes = ((StandardTableIncludes) u.unmarshal());
            _StandardJobIncludes = ((StandardJobIncludes) u.unmarshal());
            xs.takeEnd("standard-includes");
        } else {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
    }

    /**
     * Entry point for a whole document: wraps the stream in an XMLScanner and continues with a
     * fresh dispatcher.
     */
    public static StandardIncludes unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static StandardIncludes unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static StandardIncludes unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // The Class object is looked up by name once and cached in standardIncludesClass for later
        // calls.
        return ((StandardIncludes) d.unmarshal(xs, (standardIncludesClass!= null)?standardIncludesClass:(standardIncludesClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.StandardIncludes"))));
    }

    /**
     * Null-aware comparison of both fields: two nulls match, a null against a non-null does not.
     */
    public boolean equals(Object ob) {
        if (this == ob) { return true; }
        if (!(ob instanceof StandardIncludes)) { return false; }
        StandardIncludes tob = ((StandardIncludes) ob);
        if (_StandardTableIncludes!= null) {
            if (tob._StandardTableIncludes == null) return false;
            if (!_StandardTableIncludes.equals(tob._StandardTableIncludes)) return false;
        } else {
            if (tob._StandardTableIncludes!= null) return false;
        }
        if (_StandardJobIncludes!= null) {
            if (tob._StandardJobIncludes == null) return false;
            if (!_StandardJobIncludes.equals(tob._StandardJobIncludes)) return false;
        } else {
            if (tob._StandardJobIncludes!= null) return false;
        }
        return true;
    }

    public int hashCode() {
        int h = 0;
        // With table includes hashing to 2 and job includes to 3, the result is 2*127+3 = 257; a
        // null field adds 0.
        h = ((127 * h)+((_StandardTableIncludes!= null)?_StandardTableIncludes.hashCode(): 0));
        h = ((127 * h)+((_StandardJobIncludes!= null)?_StandardJobIncludes.hashCode(): 0));
        return h;
    }

    public String toString() {
        // Null fields are omitted, so an object with only table includes prints as
        // "<<standard-includes standard-table-includes=X>>".
        StringBuffer sb = new StringBuffer("<<standard-includes");
        if (_StandardTableIncludes!= null) {
            sb.append(" standard-table-includes=");
            sb.append(_StandardTableIncludes.toString());
        }
        if (_StandardJobIncludes!= null) {
            sb.append(" standard-job-includes=");
            sb.append(_StandardJobIncludes.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }

    /**
     * ClassNotFoundException becomes NoClassDefFoundError, so a failed lookup is an unchecked
     * Error.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Filled lazily by the Dispatcher overload of unmarshal the first time it runs.
     */
    static Class standardIncludesClass;

}
