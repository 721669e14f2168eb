/*
 * Maps an sgbd-parameters XML element with two required children, constants then tables, to an
 * object and back. The static unmarshal overloads open a scanner, get a dispatcher from Addition
 * and pass this class. The instance unmarshal then reads both children in fixed order, and marshal
 * writes them in the same order. validateThis requires both children, and validate hands each one
 * to the Validator.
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

public class SgbdParameters extends MarshallableObject
    implements Element
{

    private Constants _Constants;
    private Tables _Tables;

    public Constants getConstants() {
        return _Constants;
    }

    /**
     * Calls invalidate only when the field is cleared to null.
     */
    public void setConstants(Constants constants) {
        this._Constants = constants;
        if (constants == null) invalidate();
    }

    public Tables getTables() {
        return _Tables;
    }

    public void setTables(Tables tables) {
        this._Tables = tables;
        if (tables == null) invalidate();
    }

    /**
     * @throws MissingContentException
     *     either of _Constants or _Tables is null.
     */
    public void validateThis()
        throws LocalValidationException
    {
        // Constants is checked first, so when both children are missing the exception names
        // "constants".
        if (_Constants == null) {
            throw new MissingContentException("constants");
        }
        if (_Tables == null) {
            throw new MissingContentException("tables");
        }
    }

    public void validate(Validator v)
        throws StructureValidationException
    {
        v.validate(_Constants);
        v.validate(_Tables);
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("sgbd-parameters");
        // The order must match unmarshal, which reads constants before tables.
        m.marshal(_Constants);
        m.marshal(_Tables);
        w.end("sgbd-parameters");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("sgbd-parameters");
        // An attribute on the start tag is rejected with InvalidAttributeException carrying its
        // name.
        if (!xs.atAttribute()) {
            // Children are taken by position, not by name: the first must be a Constants and the
            // second a Tables, or the cast fails.
            _Constants = ((Constants) u.unmarshal());
            _Tables = ((Tables) u.unmarshal());
            xs.takeEnd("sgbd-parameters");
        } else {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
    }

    public static SgbdParameters unmarshal(InputStream in)
        throws UnmarshalException
    {
        // Entry point for a whole document: opens an XMLScanner on the stream and continues with a
        // fresh dispatcher.
        return unmarshal(XMLScanner.open(in));
    }

    public static SgbdParameters unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    public static SgbdParameters unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        // The Class object is resolved once by name and cached in sgbdParametersClass.
        return ((SgbdParameters) d.unmarshal(xs, (sgbdParametersClass!= null)?sgbdParametersClass:(sgbdParametersClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.SgbdParameters"))));
    }

    /**
     * Null-aware comparison of both fields: two nulls match, a null against a non-null does not.
     */
    public boolean equals(Object ob) {
        if (this == ob) { return true; }
        if (!(ob instanceof SgbdParameters)) { return false; }
        SgbdParameters tob = ((SgbdParameters) ob);
        if (_Constants!= null) {
            if (tob._Constants == null) return false;
            if (!_Constants.equals(tob._Constants)) return false;
        } else {
            if (tob._Constants!= null) return false;
        }
        if (_Tables!= null) {
            if (tob._Tables == null) return false;
            if (!_Tables.equals(tob._Tables)) return false;
        } else {
            if (tob._Tables!= null) return false;
        }
        return true;
    }

    public int hashCode() {
        int h = 0;
        // With constants hashing to 5 and tables to 7, the result is 5*127+7 = 642; a null field
        // adds 0.
        h = ((127 * h)+((_Constants!= null)?_Constants.hashCode(): 0));
        h = ((127 * h)+((_Tables!= null)?_Tables.hashCode(): 0));
        return h;
    }

    public String toString() {
        // Null fields are left out, so an object with neither child prints as
        // "<<sgbd-parameters>>".
        StringBuffer sb = new StringBuffer("<<sgbd-parameters");
        if (_Constants!= null) {
            sb.append(" constants=");
            sb.append(_Constants.toString());
        }
        if (_Tables!= null) {
            sb.append(" tables=");
            sb.append(_Tables.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }

    /**
     * ClassNotFoundException becomes NoClassDefFoundError, an unchecked Error.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class sgbdParametersClass;

}
