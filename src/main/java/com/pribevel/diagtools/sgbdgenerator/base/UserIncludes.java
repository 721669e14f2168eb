/*
 * Holds a user-includes XML element with exactly two children, a UserTableIncludes followed by a
 * UserJobIncludes, and converts it to and from XML. The setters store either child. validateThis
 * requires both children, and validate passes each one to the validator. marshal and unmarshal
 * both use the table-then-job order, so each reads what the other writes. The static unmarshal
 * methods get a dispatcher from Addition and a lazily cached class object, and the dispatcher
 * builds the instance.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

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

/**
 * Class UserIncludes.
 */
public class UserIncludes extends MarshallableObject implements Element {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private UserTableIncludes _UserTableIncludes;

    private UserJobIncludes _UserJobIncludes;

    /**
     * Class object for this type, loaded by name on the first static unmarshal call and cached.
     */
    static Class userIncludesClass;


      //----------------/
     //- Constructors -/
    //----------------/

    public UserIncludes() {
        super();
    }

      //-----------/
     //- Methods -/
    //-----------/

    public UserTableIncludes getUserTableIncludes() {
        return _UserTableIncludes;
    }

    public void setUserTableIncludes( UserTableIncludes _useTableIncludes) {
        this._UserTableIncludes= _useTableIncludes;
        // Clearing a child calls invalidate; setting a non-null child does not.
        if (_useTableIncludes==null) {
            invalidate();
        }
    }

    public UserJobIncludes getUserJobIncludes() {
        return _UserJobIncludes;
    }

    public void setUserJobIncludes( UserJobIncludes userJobIncludes) {
        this._UserJobIncludes= userJobIncludes;
        if (userJobIncludes==null) {
            invalidate();
        }
    }

    public void validateThis() throws LocalValidationException {
        // Both children are required, and the table includes are checked first, so when both are
        // missing the error names user-table-includes.
        if (_UserTableIncludes == null)
            throw new MissingContentException("user-table-includes");
        if (_UserJobIncludes == null)
            throw new MissingContentException("user-job-includes");
    }

    public void validate( Validator v )
    throws StructureValidationException {
        // Each child is passed to the validator in the order it has in the XML.
        v.validate(_UserTableIncludes);
        v.validate(_UserJobIncludes);
    }

    public void marshal( Marshaller m )
    throws java.io.IOException {
        XMLWriter w=null;
        w= m.writer();
        w.start("user-includes");
        // Children are written in a fixed order, table includes first, which is the order
        // unmarshal reads them back in.
        m.marshal(_UserTableIncludes);
        m.marshal(_UserJobIncludes);
        w.end("user-includes");
    }

    public void unmarshal( Unmarshaller u )
    throws UnmarshalException {
        XMLScanner xs=u.scanner();
        u.validator();
        xs.takeStart("user-includes");
        // user-includes takes no attributes; the first one found is reported by name.
        if (xs.atAttribute()) {
            java.lang.String an=xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // Each child is read in turn and cast to its expected type, so children in the wrong order
        // or of another type fail at the cast.
        _UserTableIncludes=(UserTableIncludes)u.unmarshal();
        _UserJobIncludes=(UserJobIncludes)u.unmarshal();
        xs.takeEnd("user-includes");
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.UserIncludes unmarshal(
            java.io.InputStream in)
    throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.UserIncludes unmarshal( XMLScanner xs)
    throws UnmarshalException {
        return unmarshal(xs,newDispatcher());
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.UserIncludes unmarshal( XMLScanner xs, Dispatcher d)
    throws UnmarshalException {
        // Looks the class up by name on the first call and stores it for later calls.
        Class c= (userIncludesClass==null) ?
             userIncludesClass=loadClass("com.pribevel.diagtools.sgbdgenerator.base.UserIncludes")
            :userIncludesClass;
        return (com.pribevel.diagtools.sgbdgenerator.base.UserIncludes) d.unmarshal(xs,c);
    }

    public boolean equals(Object ob) {
        if (this==ob) { return true; }
        if (!(ob instanceof UserIncludes)) { return false; }
        UserIncludes tob=(UserIncludes) ob;
        // A child pair matches when both are null or both are non-null and equal; both children
        // must match.
        if (this._UserTableIncludes != null) {
            if (tob._UserTableIncludes==null) { return false; }
            if (!_UserTableIncludes.equals(tob._UserTableIncludes)) { return false; }
        } else {
            if (tob._UserTableIncludes!=null) { return false; }
        }
        if (this._UserJobIncludes != null) {
            if (tob._UserJobIncludes==null) { return false; }
            if (!_UserJobIncludes.equals(tob._UserJobIncludes)) { return false; }
        } else {
            if (tob._UserJobIncludes!=null) { return false; }
        }
        return true;
    }

    public int hashCode() {
        int h=0;
        // Folds both child hashes with the table first: with hashes 2 and 3, h = 127*(127*0+2)+3 =
        // 257, so swapping the two children changes the result.
        h=127*h+(_UserTableIncludes != null ? _UserTableIncludes.hashCode() : 0);
        h=127*h+(_UserJobIncludes != null ? _UserJobIncludes.hashCode() : 0);
        return h;
    }

    public java.lang.String toString() {
        // Null children are left out of the text instead of being printed as null.
        StringBuffer sb = new StringBuffer("<<user-includes");
        if (_UserTableIncludes != null) {
            sb.append(" user-table-includes="); sb.append(_UserTableIncludes.toString());
        }
        if (_UserJobIncludes != null) {
            sb.append(" user-job-includes="); sb.append(_UserJobIncludes.toString());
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
