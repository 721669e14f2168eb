/*
 * Binds the root config element, which carries five string settings: a muster SGBD file, two SGBD
 * directories and two include directories. Each setting is a child element with text only.
 * unmarshal reads the children in a fixed order and stores their text. validateThis requires all
 * five to be set, and marshal writes all five in the same order. The class builds its own
 * dispatcher that knows only the config element. So Config.unmarshal(InputStream) is the usual way
 * to read a whole config document. equals, hashCode and toString treat the five fields alike.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableRootElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.RootElement;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Config
    extends MarshallableRootElement
    implements RootElement
{

    public String getMusterSgbdFile() {
        return _MusterSgbdFile;
    }

    /**
     * Any setter given null calls invalidate, which marks the object for validation again;
     * validateThis would then fail on that field.
     */
    public void setMusterSgbdFile(String _MusterSgbdFile) {
        this._MusterSgbdFile = _MusterSgbdFile;
        if (_MusterSgbdFile == null) {
            invalidate();
        }
    }

    public String getSgbdDirXml() {
        return _SgbdDirXml;
    }

    public void setSgbdDirXml(String _SgbdDirXml) {
        this._SgbdDirXml = _SgbdDirXml;
        if (_SgbdDirXml == null) {
            invalidate();
        }
    }

    public String getSgbdDirB2S() {
        return _SgbdDirB2S;
    }

    public void setSgbdDirB2S(String _SgbdDirB2S) {
        this._SgbdDirB2S = _SgbdDirB2S;
        if (_SgbdDirB2S == null) {
            invalidate();
        }
    }

    public String getStdIncludeDir() {
        return _StdIncludeDir;
    }

    public void setStdIncludeDir(String _StdIncludeDir) {
        this._StdIncludeDir = _StdIncludeDir;
        if (_StdIncludeDir == null) {
            invalidate();
        }
    }

    public String getUserIncludeDir() {
        return _UserIncludeDir;
    }

    public void setUserIncludeDir(String _UserIncludeDir) {
        this._UserIncludeDir = _UserIncludeDir;
        if (_UserIncludeDir == null) {
            invalidate();
        }
    }

    /**
     * Checks the fields in declaration order and throws on the first one that is null, naming it
     * by its element name. Example: with only sgbd-dir-b2s and user-include-dir unset, the error
     * names sgbd-dir-b2s.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (_MusterSgbdFile == null) {
            throw new MissingContentException("muster-sgbd-file");
        }
        if (_SgbdDirXml == null) {
            throw new MissingContentException("sgbd-dir-xml");
        }
        if (_SgbdDirB2S == null) {
            throw new MissingContentException("sgbd-dir-b2s");
        }
        if (_StdIncludeDir == null) {
            throw new MissingContentException("std-include-dir");
        }
        if (_UserIncludeDir == null) {
            throw new MissingContentException("user-include-dir");
        } else {
            return;
        }
    }

    /**
     * No references or child objects exist here, so there is nothing for the structure validator
     * to visit.
     */
    public void validate(Validator validator)
        throws StructureValidationException
    {
    }

    public void marshal(Marshaller m)
        throws IOException
    {
        // Requires all five fields to be non-null because toString is called on each; validateThis
        // is the check that ensures this.
        XMLWriter w = m.writer();
        w.start("config");
        // The leaves are always written in this order, the same order unmarshal reads them.
        w.leaf("muster-sgbd-file", _MusterSgbdFile.toString());
        w.leaf("sgbd-dir-xml", _SgbdDirXml.toString());
        w.leaf("sgbd-dir-b2s", _SgbdDirB2S.toString());
        w.leaf("std-include-dir", _StdIncludeDir.toString());
        w.leaf("user-include-dir", _UserIncludeDir.toString());
        w.end("config");
    }

    public void unmarshal(Unmarshaller u)
            throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();
        // Attributes are not allowed on config; if one is present, the code after this block reads
        // its name and throws.
        xs.takeStart("config");
        if (!xs.atAttribute()) {
            // Each child is optional here and is tested only once, in this order. A child that is
            // absent leaves its field null, and validateThis later reports it.
            if (xs.atStart("muster-sgbd-file")) {
                xs.takeStart("muster-sgbd-file");
                String s;
                // An empty element such as muster-sgbd-file with no text yields an empty string,
                // not null, so it still passes validateThis.
                if (xs.atChars(0)) {
                    s = xs.takeChars(0);
                } else {
                    s = "";
                }
                try {
                    _MusterSgbdFile = String.valueOf(s);
                } catch (Exception x) {
                    // A conversion failure is reported under the child's element name, which tells
                    // the caller which setting was bad.
                    throw new ConversionException("muster-sgbd-file", x);
                }
                xs.takeEnd("muster-sgbd-file");
            }
            if (xs.atStart("sgbd-dir-xml")) {
                xs.takeStart("sgbd-dir-xml");
                String s;
                if (xs.atChars(0)) {
                    s = xs.takeChars(0);
                } else {
                    s = "";
                }
                try {
                    _SgbdDirXml = String.valueOf(s);
                } catch (Exception x) {
                    throw new ConversionException("sgbd-dir-xml", x);
                }
                xs.takeEnd("sgbd-dir-xml");
            }
            // Same pattern as the two children above: optional, text-only, with an empty string
            // when there is no text.
            if (xs.atStart("sgbd-dir-b2s")) {
                xs.takeStart("sgbd-dir-b2s");
                String s;
                if (xs.atChars(0)) {
                    s = xs.takeChars(0);
                } else {
                    s = "";
                }
                try {
                    _SgbdDirB2S = String.valueOf(s);
                } catch (Exception x) {
                    throw new ConversionException("sgbd-dir-b2s", x);
                }
                xs.takeEnd("sgbd-dir-b2s");
            }
            if (xs.atStart("std-include-dir")) {
                xs.takeStart("std-include-dir");
                String s;
                if (xs.atChars(0)) {
                    s = xs.takeChars(0);
                } else {
                    s = "";
                }
                try {
                    _StdIncludeDir = String.valueOf(s);
                } catch (Exception x) {
                    throw new ConversionException("std-include-dir", x);
                }
                xs.takeEnd("std-include-dir");
            }
            // user-include-dir is the last child checked; after it the closing config tag must
            // follow.
            if (xs.atStart("user-include-dir")) {
                xs.takeStart("user-include-dir");
                String s;
                if (xs.atChars(0)) {
                    s = xs.takeChars(0);
                } else {
                    s = "";
                }
                try {
                    _UserIncludeDir = String.valueOf(s);
                } catch (Exception x) {
                    throw new ConversionException("user-include-dir", x);
                }
                xs.takeEnd("user-include-dir");
            }
            // The return keeps control away from the attribute error path below, which is reached
            // only when config carries an attribute.
            xs.takeEnd("config");
            return;
        }
        String an = xs.takeAttributeName();
        throw new InvalidAttributeException(an);
    }

    /**
     * Reads a whole document: it opens a scanner on the stream and uses a fresh dispatcher from
     * newDispatcher.
     */
    public static Config unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static Config unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    /**
     * Dispatches using the Config class, looked up once by name and cached in configClass.
     */
    public static Config unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        return (Config) d.unmarshal(xs, (configClass == null) ? (configClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Config")) : configClass);
    }

    /**
     * Two configs are equal only when all five fields are equal, with two nulls counting as equal.
     */
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof Config)) {
            return false;
        }
        Config tob = (Config) ob;
        if (_MusterSgbdFile != null) {
            if (tob._MusterSgbdFile == null) {
                return false;
            }
            if (!_MusterSgbdFile.equals(tob._MusterSgbdFile)) {
                return false;
            }
        } else {
            if (tob._MusterSgbdFile != null) {
                return false;
            }
        }
        if (_SgbdDirXml != null) {
            if (tob._SgbdDirXml == null) {
                return false;
            }
            if (!_SgbdDirXml.equals(tob._SgbdDirXml)) {
                return false;
            }
        } else {
            if (tob._SgbdDirXml != null) {
                return false;
            }
        }
        if (_SgbdDirB2S != null) {
            if (tob._SgbdDirB2S == null) {
                return false;
            }
            if (!_SgbdDirB2S.equals(tob._SgbdDirB2S)) {
                return false;
            }
        } else {
            if (tob._SgbdDirB2S != null) {
                return false;
            }
        }
        if (_StdIncludeDir != null) {
            if (tob._StdIncludeDir == null) {
                return false;
            }
            if (!_StdIncludeDir.equals(tob._StdIncludeDir)) {
                return false;
            }
        } else {
            if (tob._StdIncludeDir != null) {
                return false;
            }
        }
        if (_UserIncludeDir != null) {
            if (tob._UserIncludeDir == null) {
                return false;
            }
            if (!_UserIncludeDir.equals(tob._UserIncludeDir)) {
                return false;
            }
        } else {
            if (tob._UserIncludeDir != null) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int h = 0;
        // The five hashes are combined with factor 127 in field order. Example: the first three
        // fields "" (hash 0), std-include-dir "a" (97) and user-include-dir "b" (98) give 97*127 +
        // 98 = 12417.
        h = (127 * h) + ((_MusterSgbdFile != null) ? _MusterSgbdFile.hashCode() : 0);
        h = (127 * h) + ((_SgbdDirXml != null) ? _SgbdDirXml.hashCode() : 0);
        h = (127 * h) + ((_SgbdDirB2S != null) ? _SgbdDirB2S.hashCode() : 0);
        h = (127 * h) + ((_StdIncludeDir != null) ? _StdIncludeDir.hashCode() : 0);
        h = (127 * h) + ((_UserIncludeDir != null) ? _UserIncludeDir.hashCode() : 0);
        return h;
    }

    public String toString() {
        // Null fields are left out; with all five null the result is just "<<config>>".
        StringBuffer sb = new StringBuffer("<<config");
        if (_MusterSgbdFile != null) {
            sb.append(" muster-sgbd-file=");
            sb.append(_MusterSgbdFile.toString());
        }
        if (_SgbdDirXml != null) {
            sb.append(" sgbd-dir-xml=");
            sb.append(_SgbdDirXml.toString());
        }
        if (_SgbdDirB2S != null) {
            sb.append(" sgbd-dir-b2s=");
            sb.append(_SgbdDirB2S.toString());
        }
        if (_StdIncludeDir != null) {
            sb.append(" std-include-dir=");
            sb.append(_StdIncludeDir.toString());
        }
        if (_UserIncludeDir != null) {
            sb.append(" user-include-dir=");
            sb.append(_UserIncludeDir.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        // Unlike Checktypes and Company, this builds its own dispatcher and registers only config
        // under its element name.
        Dispatcher d = new Dispatcher();
        d.register("config", (configClass == null) ? (configClass = loadClass("com.pribevel.diagtools.sgbdgenerator.base.Config")) : configClass);
        // Freezes the name map after registration so the returned dispatcher knows only config.
        d.freezeElementNameMap();
        return d;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so the lazy lookups that call this
     * need no throws clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * All five fields start null and are filled only by the setters or unmarshal.
     */
    private String _MusterSgbdFile;
    private String _SgbdDirXml;
    private String _SgbdDirB2S;
    private String _StdIncludeDir;
    private String _UserIncludeDir;
    static Class configClass;
}
