/*
 * Binds the "sgbd-head" element, which Sgbd holds as a child, to an object with two text leaves,
 * ecu and comment, and four child objects between them. unmarshal reads ecu, origin, revision,
 * authors, uses and comment in that order, and marshal writes them in the same order. validateThis
 * requires all six to be non-null before output. The static unmarshal overloads build a scanner
 * and a dispatcher and let the dispatcher produce the SgbdHead. equals, hashCode and toString
 * cover all six fields, with null handled for each.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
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

public class SgbdHead extends MarshallableObject implements Element {

    /**
     * Text of the ecu child element, written as a leaf rather than as an object of its own.
     */
    private String _Ecu;
    private Origin _Origin;
    private Revision _Revision;
    private Authors _Authors;
    private Uses _Uses;
    /**
     * Text of the comment element, the last child inside sgbd-head.
     */
    private String _Comment;

    // Lazily resolved class object handed to the dispatcher
    static Class classSgbdHead;

    public String getEcu()
    {
        return _Ecu;
    }
    
    /**
     * Setting null calls the inherited invalidate(), while a non-null value does not; every setter
     * in this class follows the same pattern.
     */
    public void setEcu( String _Ecu )
    {
        this._Ecu = _Ecu;
        if( _Ecu == null )
            invalidate();
    }
    
    public Origin getOrigin()
    {
        return _Origin;
    }
    
    public void setOrigin( Origin _Origin )
    {
        this._Origin = _Origin;
        if( _Origin == null )
            invalidate();
    }
    
    public Revision getRevision()
    {
        return _Revision;
    }
    
    public void setRevision( Revision _Revision )
    {
        this._Revision = _Revision;
        if( _Revision == null )
            invalidate();
    }
    
    public Authors getAuthors()
    {
        return _Authors;
    }
    
    public void setAuthors( Authors _Authors )
    {
        this._Authors = _Authors;
        if( _Authors == null )
            invalidate();
    }
    
    public Uses getUses()
    {
        return _Uses;
    }
    
    public void setUses( Uses _Uses )
    {
        this._Uses = _Uses;
        if( _Uses == null )
            invalidate();
    }
    
    public String getComment()
    {
        return _Comment;
    }
    
    public void setComment( String _Comment )
    {
        this._Comment = _Comment;
        if( _Comment == null )
            invalidate();
    }
    
    /**
     * All six parts are required here, unlike in Sgbd, where some are optional; the first null
     * found is the one reported.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if( _Ecu == null )
            throw new MissingContentException( "ecu" );
        if( _Origin == null )
            throw new MissingContentException( "origin" );
        if( _Revision == null )
            throw new MissingContentException( "revision" );
        if( _Authors == null )
            throw new MissingContentException( "authors" );
        if( _Uses == null )
            throw new MissingContentException( "uses" );
        if( _Comment == null )
            throw new MissingContentException( "comment" );

    }
    
    /**
     * Only the four object children are passed on; ecu and comment are plain strings with nothing
     * further to validate.
     */
    public void validate( Validator v )
        throws StructureValidationException
    {
        v.validate( _Origin );
        v.validate( _Revision );
        v.validate( _Authors );
        v.validate( _Uses );

    }
    
    /**
     * _Ecu and _Comment are dereferenced without null checks, so both must be set, as validateThis
     * requires. The order ecu, four children, comment mirrors unmarshal.
     */
    public void marshal( Marshaller m )
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start( "sgbd-head" );
        w.leaf( "ecu", _Ecu.toString() );
        m.marshal( _Origin );
        m.marshal( _Revision );
        m.marshal( _Authors );
        m.marshal( _Uses );
        w.leaf( "comment", _Comment.toString() );
        w.end( "sgbd-head" );
    }
    
    public void unmarshal( Unmarshaller u )
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart( "sgbd-head" );
        // sgbd-head takes no attributes; the first one found is reported by name, and parsing
        // stops.
        if( xs.atAttribute() ) {
            String an = xs.takeAttributeName();
            throw new InvalidAttributeException( an );
        }
        // ecu is read only if it is the next start tag. When it is absent, _Ecu keeps its current
        // value, null on a fresh object, and validateThis reports it later. An empty element such
        // as <ecu></ecu> has no characters, so s becomes "" and _Ecu is the empty string, not
        // null.
        if( xs.atStart( "ecu" ) ) {
            xs.takeStart( "ecu" );
            String s;
            if( xs.atChars( 0 ) )
                s = xs.takeChars( 0 );
            else
                s = "";
            try {
                _Ecu = String.valueOf( s );
            } catch( Exception x ) {
                throw new ConversionException( "ecu", x );
            }
            xs.takeEnd( "ecu" );
        }
        // The four children are read by position, so the document must list origin, revision,
        // authors and uses in exactly this order.
        _Origin = (Origin)u.unmarshal( );
        _Revision = (Revision)u.unmarshal( );
        _Authors = (Authors)u.unmarshal( );
        _Uses = (Uses)u.unmarshal( );
        // Parsed the same way as ecu. It must come after uses, and only the closing sgbd-head tag
        // may follow it.
        if( xs.atStart( "comment" ) ) {
            xs.takeStart( "comment" );
            String s;
            if( xs.atChars( 0 ) )
                s = xs.takeChars( 0 );
            else
                s = "";
            try {
                _Comment = String.valueOf( s );
            } catch( Exception x ) {
                throw new ConversionException( "comment", x );
            }
            xs.takeEnd( "comment" );
        }
        xs.takeEnd( "sgbd-head" );
    }
    
    public static SgbdHead unmarshal( InputStream in )
        throws UnmarshalException
    {
        return unmarshal( XMLScanner.open( in ) );
    }
    
    public static SgbdHead unmarshal( XMLScanner xs )
        throws UnmarshalException
    {
        return unmarshal( xs, newDispatcher() );
    }
    
    public static SgbdHead unmarshal( XMLScanner xs, Dispatcher d )
        throws UnmarshalException
    {
        // Looks up the Class on first use and caches it, as Sgbd does; the cast expects the
        // dispatcher to return a SgbdHead for it.
        return (SgbdHead)d.unmarshal( xs, classSgbdHead == null ? ( classSgbdHead = classForName( "com.pribevel.diagtools.sgbdgenerator.base.SgbdHead" ) ) : classSgbdHead );
    }
    
    /**
     * Equal only when all six fields match pair by pair, with two nulls counting as a match.
     */
    public boolean equals( Object ob )
    {
        if( this == ob )
            return true;
        if( !( ob instanceof SgbdHead ) )
            return false;
        SgbdHead tob = (SgbdHead)ob;
        if( _Ecu != null ) {
            if( tob._Ecu == null )
                return false;
            if( !_Ecu.equals( tob._Ecu ) )
                return false;
        } else if( tob._Ecu != null ) {
            return false;
        }
        if( _Origin != null ) {
            if( tob._Origin == null )
                return false;
            if( !_Origin.equals( tob._Origin ) )
                return false;
        } else if( tob._Origin != null ) {
            return false;
        }
        if( _Revision != null ) {
            if( tob._Revision == null )
                return false;
            if( !_Revision.equals( tob._Revision ) )
                return false;
        } else if( tob._Revision != null ) {
            return false;
        }
        if( _Authors != null ) {
            if( tob._Authors == null )
                return false;
            if( !_Authors.equals( tob._Authors ) )
                return false;
        } else if( tob._Authors != null ) {
            return false;
        }
        if( _Uses != null ) {
            if( tob._Uses == null )
                return false;
            if( !_Uses.equals( tob._Uses ) )
                return false;
        } else if( tob._Uses != null ) {
            return false;
        }
        if( _Comment != null ) {
            if( tob._Comment == null )
                return false;
            if( !_Comment.equals( tob._Comment ) )
                return false;
        } else if( tob._Comment != null ) {
            return false;
        }
        return true;
    }
    
    /**
     * Uses the same 127-multiplier fold as Sgbd, over six fields. With only _Comment set to "a"
     * (hash 97) the result is 97. With only _Uses set, with hash 2, the result is 127 * 2 = 254,
     * because the comment step adds one more multiply.
     */
    public int hashCode()
    {
        int h = 0;
        h = 127 * h + ( _Ecu != null ? _Ecu.hashCode() : 0 );
        h = 127 * h + ( _Origin != null ? _Origin.hashCode() : 0 );
        h = 127 * h + ( _Revision != null ? _Revision.hashCode() : 0 );
        h = 127 * h + ( _Authors != null ? _Authors.hashCode() : 0 );
        h = 127 * h + ( _Uses != null ? _Uses.hashCode() : 0 );
        h = 127 * h + ( _Comment != null ? _Comment.hashCode() : 0 );
        return h;
    }
    
    /**
     * Debugging text such as <<sgbd-head ecu=X comment=Y>>, leaving out nulls; the result is not
     * XML.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer( "<<sgbd-head" );
        if( _Ecu != null ) {
            sb.append( " ecu=" );
            sb.append( _Ecu.toString() );
        }
        if( _Origin != null ) {
            sb.append( " origin=" );
            sb.append( _Origin.toString() );
        }
        if( _Revision != null ) {
            sb.append( " revision=" );
            sb.append( _Revision.toString() );
        }
        if( _Authors != null ) {
            sb.append( " authors=" );
            sb.append( _Authors.toString() );
        }
        if( _Uses != null ) {
            sb.append( " uses=" );
            sb.append( _Uses.toString() );
        }
        if( _Comment != null ) {
            sb.append( " comment=" );
            sb.append( _Comment.toString() );
        }
        sb.append( ">>" );
        return sb.toString();
    }
    
    /**
     * Same delegation to Addition.newDispatcher() as in Sgbd; the static unmarshal overloads use
     * it when no dispatcher is given.
     */
    public static Dispatcher newDispatcher()
    {
        return Addition.newDispatcher();
    }
    
    /**
     * Same conversion of the checked exception into NoClassDefFoundError as in Sgbd.classForName.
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
