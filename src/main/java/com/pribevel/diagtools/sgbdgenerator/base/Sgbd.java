/*
 * Binds the root "sgbd" XML element to a Java object and back. Three string attributes and six
 * child objects are held in fields. unmarshal reads them from an XMLScanner in a fixed order, and
 * marshal writes them in the same order through an XMLWriter. validateThis and validate check that
 * the required parts are present before output. The static unmarshal overloads are the entry
 * points: they wrap an InputStream in a scanner, obtain a dispatcher through Addition, and let the
 * dispatcher produce the Sgbd. equals, hashCode and toString cover all nine fields, with null
 * handled for each.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableRootElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.RootElement;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Sgbd extends MarshallableRootElement implements RootElement {

    /**
     * Attribute values of the sgbd start tag; validateThis requires only muster-sgbd-version, so
     * the name and the protocol may stay null.
     */
    private String _MusterSgbdName;
    private String _MusterSgbdVersion;
    private String _SgbdProtocol;
    /**
     * Child elements, kept in the order they appear in the document; validateThis requires every
     * one of them except _Checktypes.
     */
    private SgbdHead _SgbdHead;
    private SgbdHistory _SgbdHistory;
    private SgbdParameters _SgbdParameters;
    private Includes _Includes;
    private Jobs _Jobs;
    private Checktypes _Checktypes;

    // Lazily resolved class object handed to the dispatcher
    static Class classSgbd;
    
    public String getMusterSgbdName()
    {
        return _MusterSgbdName;
    }
    
    /**
     * Storing null is allowed but also calls the inherited invalidate(), while a non-null value
     * does not; every setter below follows the same pattern.
     */
    public void setMusterSgbdName( String _MusterSgbdName )
    {
        this._MusterSgbdName = _MusterSgbdName;
        if( _MusterSgbdName == null )
            invalidate();
    }
    
    public String getMusterSgbdVersion()
    {
        return _MusterSgbdVersion;
    }
    
    public void setMusterSgbdVersion( String _MusterSgbdVersion )
    {
        this._MusterSgbdVersion = _MusterSgbdVersion;
        if( _MusterSgbdVersion == null )
            invalidate();
    }
    
    public String getSgbdProtocol()
    {
        return _SgbdProtocol;
    }
    
    public void setSgbdProtocol( String _SgbdProtocol )
    {
        this._SgbdProtocol = _SgbdProtocol;
        if( _SgbdProtocol == null )
            invalidate();
    }
    
    public SgbdHead getSgbdHead()
    {
        return _SgbdHead;
    }
    
    public void setSgbdHead( SgbdHead _SgbdHead )
    {
        this._SgbdHead = _SgbdHead;
        if( _SgbdHead == null )
            invalidate();
    }
    
    public SgbdHistory getSgbdHistory()
    {
        return _SgbdHistory;
    }
    
    public void setSgbdHistory( SgbdHistory _SgbdHistory )
    {
        this._SgbdHistory = _SgbdHistory;
        if( _SgbdHistory == null )
            invalidate();
    }
    
    public SgbdParameters getSgbdParameters()
    {
        return _SgbdParameters;
    }
    
    public void setSgbdParameters( SgbdParameters _SgbdParameters )
    {
        this._SgbdParameters = _SgbdParameters;
        if( _SgbdParameters == null )
            invalidate();
    }
    
    public Includes getIncludes()
    {
        return _Includes;
    }
    
    public void setIncludes( Includes _Includes )
    {
        this._Includes = _Includes;
        if( _Includes == null )
            invalidate();
    }
    
    public Jobs getJobs()
    {
        return _Jobs;
    }
    
    public void setJobs( Jobs _Jobs )
    {
        this._Jobs = _Jobs;
        if( _Jobs == null )
            invalidate();
    }
    
    public Checktypes getChecktypes()
    {
        return _Checktypes;
    }
    
    public void setChecktypes( Checktypes _Checktypes )
    {
        this._Checktypes = _Checktypes;
        if( _Checktypes == null )
            invalidate();
    }
    
    /**
     * Checks only this object's own required parts and stops at the first one missing, so the
     * exception names a single attribute or element. muster-sgbd-name, sgbd-protocol and
     * checktypes are optional and not checked here; the contents of the children are left to
     * validate.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if( _MusterSgbdVersion == null )
            throw new MissingAttributeException( "muster-sgbd-version" );
        if( _SgbdHead == null )
            throw new MissingContentException( "sgbd-head" );
        if( _SgbdHistory == null )
            throw new MissingContentException( "sgbd-history" );
        if( _SgbdParameters == null )
            throw new MissingContentException( "sgbd-parameters" );
        if( _Includes == null )
            throw new MissingContentException( "includes" );
        if( _Jobs == null )
            throw new MissingContentException( "jobs" );

    }
    
    /**
     * Hands each child to the validator for its own checks. The five required children are passed
     * without null tests, while the optional _Checktypes is skipped when absent.
     */
    public void validate( Validator v )
        throws StructureValidationException
    {
        v.validate( _SgbdHead );
        v.validate( _SgbdHistory );
        v.validate( _SgbdParameters );
        v.validate( _Includes );
        v.validate( _Jobs );
        if( _Checktypes != null )
            v.validate( _Checktypes );

    }
    
    /**
     * Attributes are written right after start and before any child element is marshalled.
     * _MusterSgbdVersion is dereferenced without a null check, so it must be non-null, as
     * validateThis requires. The child order here must match the order unmarshal reads them in, or
     * a written document cannot be read back.
     */
    public void marshal( Marshaller m )
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start( "sgbd" );
        if( _MusterSgbdName != null )
            w.attribute( "muster-sgbd-name", _MusterSgbdName.toString() );
        w.attribute( "muster-sgbd-version", _MusterSgbdVersion.toString() );
        if( _SgbdProtocol != null )
            w.attribute( "sgbd-protocol", _SgbdProtocol.toString() );
        m.marshal( _SgbdHead );
        m.marshal( _SgbdHistory );
        m.marshal( _SgbdParameters );
        m.marshal( _Includes );
        m.marshal( _Jobs );
        if( _Checktypes != null )
            m.marshal( _Checktypes );

        w.end( "sgbd" );
    }
    
    public void unmarshal( Unmarshaller u )
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart( "sgbd" );
        // Attributes may come in any order. Each branch rejects an attribute whose field is
        // already non-null, so a repeated attribute is refused, and this method expects those
        // fields to be null when it starts. Any other name throws InvalidAttributeException. A
        // missing muster-sgbd-version is not caught here; validateThis reports it later.
        while( xs.atAttribute() ) {
            String an = xs.takeAttributeName();
            if( an.equals( "muster-sgbd-name" ) ) {
                if( _MusterSgbdName != null )
                    throw new DuplicateAttributeException( an );
                _MusterSgbdName = xs.takeAttributeValue();
            } else if( an.equals( "muster-sgbd-version" ) ) {
                if( _MusterSgbdVersion != null )
                    throw new DuplicateAttributeException( an );
                _MusterSgbdVersion = xs.takeAttributeValue();
            } else if( an.equals( "sgbd-protocol" ) ) {
                if( _SgbdProtocol != null )
                    throw new DuplicateAttributeException( an );
                _SgbdProtocol = xs.takeAttributeValue();
            } else
                throw new InvalidAttributeException( an );
        }
        // Children are read by position, not by name: each u.unmarshal() takes the next element,
        // and the cast assumes the document lists them in exactly this order.
        _SgbdHead = (SgbdHead)u.unmarshal( );
        _SgbdHistory = (SgbdHistory)u.unmarshal( );
        _SgbdParameters = (SgbdParameters)u.unmarshal( );
        _Includes = (Includes)u.unmarshal( );
        _Jobs = (Jobs)u.unmarshal( );
        // checktypes is optional, so it is only peeked at with atStart and consumed when present.
        // Otherwise the next token must already be the closing sgbd tag.
        if( xs.atStart( "checktypes" ) ) {
            _Checktypes = (Checktypes)u.unmarshal( );
        }
        xs.takeEnd( "sgbd" );
    }
    
    /**
     * Opens a scanner on the stream and goes through the overload below, which asks newDispatcher
     * for a fresh dispatcher on every call.
     */
    public static Sgbd unmarshal( InputStream in )
        throws UnmarshalException
    {
        return unmarshal( XMLScanner.open( in ) );
    }
    
    public static Sgbd unmarshal( XMLScanner xs )
        throws UnmarshalException
    {
        return unmarshal( xs, newDispatcher() );
    }
    
    /**
     * The Class object is looked up by name on first use and cached in classSgbd. Two threads
     * racing here would each look up the same class name, so the field ends up with the same Class
     * either way. The cast relies on the dispatcher returning an Sgbd for that class.
     */
    public static Sgbd unmarshal( XMLScanner xs, Dispatcher d )
        throws UnmarshalException
    {
        return (Sgbd)d.unmarshal( xs, classSgbd == null ? ( classSgbd = classForName( "com.pribevel.diagtools.sgbdgenerator.base.Sgbd" ) ) : classSgbd );
    }
    
    /**
     * Two objects are equal only when each of the nine fields is either null in both or equal by
     * its own equals. The test uses instanceof, so an instance of a subclass can compare equal.
     */
    public boolean equals( Object ob )
    {
        if( this == ob )
            return true;
        if( !( ob instanceof Sgbd ) )
            return false;
        Sgbd tob = (Sgbd)ob;
        if( _MusterSgbdName != null ) {
            if( tob._MusterSgbdName == null )
                return false;
            if( !_MusterSgbdName.equals( tob._MusterSgbdName ) )
                return false;
        } else if( tob._MusterSgbdName != null ) {
            return false;
        }
        if( _MusterSgbdVersion != null ) {
            if( tob._MusterSgbdVersion == null )
                return false;
            if( !_MusterSgbdVersion.equals( tob._MusterSgbdVersion ) )
                return false;
        } else if( tob._MusterSgbdVersion != null ) {
            return false;
        }
        if( _SgbdProtocol != null ) {
            if( tob._SgbdProtocol == null )
                return false;
            if( !_SgbdProtocol.equals( tob._SgbdProtocol ) )
                return false;
        } else if( tob._SgbdProtocol != null ) {
            return false;
        }
        if( _SgbdHead != null ) {
            if( tob._SgbdHead == null )
                return false;
            if( !_SgbdHead.equals( tob._SgbdHead ) )
                return false;
        } else if( tob._SgbdHead != null ) {
            return false;
        }
        if( _SgbdHistory != null ) {
            if( tob._SgbdHistory == null )
                return false;
            if( !_SgbdHistory.equals( tob._SgbdHistory ) )
                return false;
        } else if( tob._SgbdHistory != null ) {
            return false;
        }
        if( _SgbdParameters != null ) {
            if( tob._SgbdParameters == null )
                return false;
            if( !_SgbdParameters.equals( tob._SgbdParameters ) )
                return false;
        } else if( tob._SgbdParameters != null ) {
            return false;
        }
        if( _Includes != null ) {
            if( tob._Includes == null )
                return false;
            if( !_Includes.equals( tob._Includes ) )
                return false;
        } else if( tob._Includes != null ) {
            return false;
        }
        if( _Jobs != null ) {
            if( tob._Jobs == null )
                return false;
            if( !_Jobs.equals( tob._Jobs ) )
                return false;
        } else if( tob._Jobs != null ) {
            return false;
        }
        if( _Checktypes != null ) {
            if( tob._Checktypes == null )
                return false;
            if( !_Checktypes.equals( tob._Checktypes ) )
                return false;
        } else if( tob._Checktypes != null ) {
            return false;
        }
        return true;
    }
    
    /**
     * Folds the fields in declaration order as h = 127 * h + fieldHash, with 0 for null, and lets
     * int overflow wrap. For example, if only _Jobs is set, with hash 3, the last step gives 127 *
     * 3 + 0 = 381. Objects that are equal by equals get equal hashes, because both methods use the
     * same nine fields.
     */
    public int hashCode()
    {
        int h = 0;
        h = 127 * h + ( _MusterSgbdName != null ? _MusterSgbdName.hashCode() : 0 );
        h = 127 * h + ( _MusterSgbdVersion != null ? _MusterSgbdVersion.hashCode() : 0 );
        h = 127 * h + ( _SgbdProtocol != null ? _SgbdProtocol.hashCode() : 0 );
        h = 127 * h + ( _SgbdHead != null ? _SgbdHead.hashCode() : 0 );
        h = 127 * h + ( _SgbdHistory != null ? _SgbdHistory.hashCode() : 0 );
        h = 127 * h + ( _SgbdParameters != null ? _SgbdParameters.hashCode() : 0 );
        h = 127 * h + ( _Includes != null ? _Includes.hashCode() : 0 );
        h = 127 * h + ( _Jobs != null ? _Jobs.hashCode() : 0 );
        h = 127 * h + ( _Checktypes != null ? _Checktypes.hashCode() : 0 );
        return h;
    }
    
    /**
     * Produces debugging text such as <<sgbd muster-sgbd-version=1 sgbd-head=...>>, leaving out
     * null fields; the result is not XML and cannot be fed back to unmarshal.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer( "<<sgbd" );
        if( _MusterSgbdName != null ) {
            sb.append( " muster-sgbd-name=" );
            sb.append( _MusterSgbdName.toString() );
        }
        if( _MusterSgbdVersion != null ) {
            sb.append( " muster-sgbd-version=" );
            sb.append( _MusterSgbdVersion.toString() );
        }
        if( _SgbdProtocol != null ) {
            sb.append( " sgbd-protocol=" );
            sb.append( _SgbdProtocol.toString() );
        }
        if( _SgbdHead != null ) {
            sb.append( " sgbd-head=" );
            sb.append( _SgbdHead.toString() );
        }
        if( _SgbdHistory != null ) {
            sb.append( " sgbd-history=" );
            sb.append( _SgbdHistory.toString() );
        }
        if( _SgbdParameters != null ) {
            sb.append( " sgbd-parameters=" );
            sb.append( _SgbdParameters.toString() );
        }
        if( _Includes != null ) {
            sb.append( " includes=" );
            sb.append( _Includes.toString() );
        }
        if( _Jobs != null ) {
            sb.append( " jobs=" );
            sb.append( _Jobs.toString() );
        }
        if( _Checktypes != null ) {
            sb.append( " checktypes=" );
            sb.append( _Checktypes.toString() );
        }
        sb.append( ">>" );
        return sb.toString();
    }
    
    /**
     * Returns whatever Addition.newDispatcher() supplies; the static unmarshal overloads call this
     * when no dispatcher is given.
     */
    public static Dispatcher newDispatcher()
    {
        return Addition.newDispatcher();
    }
    
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
     * so callers need no try block. A missing class therefore surfaces as an Error rather than as
     * an UnmarshalException.
     */
    static Class classForName( String className )
    {
        try {
            return Class.forName( className );
        } catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
