/*
 * Holds the content of a user-constants XML element, a list of child objects that must be Constant
 * instances, and reads and writes it through the javax.xml.bind Marshaller, Unmarshaller and
 * Dispatcher. The static unmarshal methods open a scanner, get a dispatcher from Addition and let
 * it build the object, and the instance unmarshal then fills the list. Every list this class
 * installs is handed ConstantPredicate. The class objects used for lookup and error reports are
 * loaded by name once and cached in static fields.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * Class UserConstants.
 */
public class UserConstants extends MarshallableObject implements Element {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.List _Constant;

    /**
     * Field pred_Constant
     */
    private PredicatedLists.Predicate pred_Constant;

    /**
     * Class object for this type, loaded on the first static unmarshal call and reused afterwards.
     */
    static Class userConstantsClass;

    /**
     * Constant class object, loaded only when ConstantPredicate first rejects an element, so that
     * the error can name the expected type.
     */
    static Class constantClass;


      //----------------/
     //- Constructors -/
    //----------------/

    public UserConstants() {
        super();
        pred_Constant = new ConstantPredicate();
        // Starts with an empty list, so getConstant, validate and marshal see a list right after
        // construction; the list is handed ConstantPredicate, whose check throws for anything that
        // is not a Constant.
        _Constant = PredicatedLists.createInvalidating(this, pred_Constant, new java.util.ArrayList());
    }

      //-----------/
     //- Methods -/
    //-----------/

    public java.util.List getConstant() {
        // Returns the field itself, so callers add and remove constants through this list.
        return _Constant;
    }

    public void deleteConstant() {
        _Constant= null;
        invalidate();
    }

    public void emptyConstant() {
        // Installs a fresh empty list with the same predicate; a list taken earlier from
        // getConstant no longer belongs to this object.
        _Constant = PredicatedLists.createInvalidating(this, pred_Constant, new java.util.ArrayList());
    }

    public void validateThis() throws LocalValidationException {
    }

    public void validate( Validator v )
    throws StructureValidationException {
        java.util.Iterator i = null;
        // Hands every element to the validator in list order; an empty list validates nothing.
        for (i=_Constant.iterator();i.hasNext();) {
            ValidatableObject _constant = (ValidatableObject) i.next();
            v.validate(_constant);
        }
    }

    public void marshal( Marshaller m )
    throws java.io.IOException {
        XMLWriter w=null;
        w= m.writer();
        w.start("user-constants");
        // With no constants, only the start and end tags are written, which gives an empty
        // user-constants element.
        if (_Constant.size()>0) {
            java.util.Iterator i = null;
            for (i=_Constant.iterator();i.hasNext();) {
                // The Marshaller writes each constant as its own nested element between this
                // element's tags.
                m.marshal((MarshallableObject)i.next());
            }
        }
        w.end("user-constants");
    }

    public void unmarshal( Unmarshaller u )
    throws UnmarshalException {
        XMLScanner xs=u.scanner();
        u.validator();
        xs.takeStart("user-constants");
        // No attribute is allowed on user-constants, so the first one found ends unmarshalling
        // with its name.
        if (xs.atAttribute()) {
            java.lang.String an=xs.takeAttributeName();
            throw new InvalidAttributeException(an);
        }
        // Constants are collected in a separate list and only replace the field after the loop, so
        // a failure partway leaves the previous list in place.
        java.util.List c=PredicatedLists.create(this, pred_Constant, new java.util.ArrayList());
        while (xs.atStart("constant")) {
            // Reads constant children for as long as the next tag is a constant; the cast fails if
            // the unmarshaller returns another type.
            c.add((Constant)u.unmarshal());
        }
        // Wraps the collected list in the same kind of list that the constructor installs.
        _Constant= PredicatedLists.createInvalidating(this, pred_Constant, c);
        xs.takeEnd("user-constants");
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.UserConstants unmarshal(
            java.io.InputStream in)
    throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.UserConstants unmarshal( XMLScanner xs)
    throws UnmarshalException {
        return unmarshal(xs,newDispatcher());
    }

    public static com.pribevel.diagtools.sgbdgenerator.base.UserConstants unmarshal( XMLScanner xs, Dispatcher d)
    throws UnmarshalException {
        // Looks the class up by name on the first call and stores it, so later calls skip the
        // lookup.
        Class c= (userConstantsClass==null) ?
             userConstantsClass=loadClass("com.pribevel.diagtools.sgbdgenerator.base.UserConstants")
            :userConstantsClass;
        return (com.pribevel.diagtools.sgbdgenerator.base.UserConstants) d.unmarshal(xs,c);
    }

    public boolean equals(Object ob) {
        if (this==ob) { return true; }
        if (!(ob instanceof UserConstants)) { return false; }
        UserConstants tob=(UserConstants) ob;
        // Equal when both lists are null, or when both are non-null and equal by List.equals,
        // which compares the elements in order.
        if (this._Constant != null) {
            if (tob._Constant==null) { return false; }
            if (!_Constant.equals(tob._Constant)) { return false; }
        } else {
            if (tob._Constant!=null) { return false; }
        }
        return true;
    }

    public int hashCode() {
        int h=0;
        // Since h starts at 0, the result is just the list hash: 127*0 + hash.
        h=127*h+(_Constant != null ? _Constant.hashCode() : 0);
        return h;
    }

    public java.lang.String toString() {
        StringBuffer sb = new StringBuffer("<<user-constants");
        if (_Constant != null) {
            sb.append(" constant="); sb.append(_Constant.toString());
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
          // A missing class becomes an Error rather than a checked exception, so callers need not
          // declare it.
          throw new NoClassDefFoundError(jcnfe.getMessage());
        }
    }

    private static class ConstantPredicate
    implements PredicatedLists.Predicate {
        public void check(Object ob) {
            // Anything other than a Constant, null included, fails here; the Constant class is
            // loaded only at this point, for the exception.
            if (!(ob instanceof Constant)) {
                throw new InvalidContentObjectException(ob,(constantClass==null) ?
                    constantClass=loadClass("com.pribevel.diagtools.sgbdgenerator.base.Constant")
                    :constantClass);
            }
        }
    } //-- ConstantPredicate


}
