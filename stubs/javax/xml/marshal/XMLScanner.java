/*
 * Stand-in for the early-access data-binding API javax.xml.marshal (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 * Parsing is done by the JDK's own StAX reader; an external DTD is never fetched.
 */
package javax.xml.marshal;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.UnmarshalException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLResolver;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A pull cursor over the start tags, attributes, character data and end tags of a document.
 * Declaration, comments, processing instructions and DOCTYPE are skipped.
 */
public class XMLScanner {

    private static final int START = 1, END = 2, TEXT = 3, EOF = 4;

    /** One item of the document: a start tag with its attributes, an end tag or character data. */
    private static class Token {
        int kind;
        String name;
        String text;
        String[] attrNames;
        String[] attrValues;
        int line;
    }

    private final XMLStreamReader reader;
    /** Items read from the reader but not yet taken. */
    private final List<Token> ahead = new ArrayList<Token>();
    /** Attributes of the start tag taken last. */
    private Token attrs;
    private int attrPos;
    /** The reader's current event is not yet turned into an item. */
    private boolean pending;

    private XMLScanner(XMLStreamReader reader) {
        this.reader = reader;
    }

    /** Opens a scanner on the stream; the declared encoding is honoured, the stream is not closed. */
    public static XMLScanner open(InputStream in) throws UnmarshalException {
        XMLInputFactory f = XMLInputFactory.newDefaultFactory();
        f.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        f.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.FALSE);
        f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        f.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.TRUE);
        try {
            f.setProperty("http://java.sun.com/xml/stream/properties/ignore-external-dtd", Boolean.TRUE);
        } catch (IllegalArgumentException e) {
            // other StAX implementation: the resolver below still keeps the DTD local
        }
        f.setXMLResolver(new XMLResolver() {
            public Object resolveEntity(String publicID, String systemID, String baseURI, String ns) {
                return new ByteArrayInputStream(new byte[0]);
            }
        });
        try {
            return new XMLScanner(f.createXMLStreamReader(in));
        } catch (XMLStreamException e) {
            throw new UnmarshalException(e.getMessage(), e);
        }
    }

    /** Reads the next item from the reader; adjacent character data is merged. */
    private Token read() throws UnmarshalException {
        try {
            StringBuilder text = null;
            int textLine = 0;
            while (true) {
                int ev;
                if (pending) {
                    ev = reader.getEventType();
                    pending = false;
                } else {
                    ev = reader.hasNext() ? reader.next() : XMLStreamConstants.END_DOCUMENT;
                }
                if (isText(ev)) {
                    if (text == null) {
                        text = new StringBuilder();
                        textLine = reader.getLocation().getLineNumber();
                    }
                    text.append(reader.getText());
                    continue;
                }
                if (ev != XMLStreamConstants.START_ELEMENT && ev != XMLStreamConstants.END_ELEMENT
                        && ev != XMLStreamConstants.END_DOCUMENT)
                    continue; // comment, processing instruction, DOCTYPE
                Token t = new Token();
                if (text != null) {
                    pending = true; // this event becomes the next item
                    t.kind = TEXT;
                    t.text = text.toString();
                    t.line = textLine;
                    return t;
                }
                if (ev == XMLStreamConstants.END_DOCUMENT) {
                    t.kind = EOF;
                    return t;
                }
                t.name = reader.getLocalName();
                t.line = reader.getLocation().getLineNumber();
                if (ev == XMLStreamConstants.START_ELEMENT) {
                    t.kind = START;
                    int n = reader.getAttributeCount();
                    t.attrNames = new String[n];
                    t.attrValues = new String[n];
                    for (int i = 0; i < n; i++) {
                        t.attrNames[i] = reader.getAttributeLocalName(i);
                        t.attrValues[i] = reader.getAttributeValue(i);
                    }
                } else {
                    t.kind = END;
                }
                return t;
            }
        } catch (XMLStreamException e) {
            throw new UnmarshalException(e.getMessage(), e);
        }
    }

    private static boolean isText(int ev) {
        return ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA
                || ev == XMLStreamConstants.SPACE || ev == XMLStreamConstants.ENTITY_REFERENCE;
    }

    private Token peek(int i) throws UnmarshalException {
        while (ahead.size() <= i) {
            if (!ahead.isEmpty() && ahead.get(ahead.size() - 1).kind == EOF)
                return ahead.get(ahead.size() - 1);
            ahead.add(read());
        }
        return ahead.get(i);
    }

    private static boolean isBlank(Token t) {
        if (t.kind != TEXT)
            return false;
        for (int i = 0; i < t.text.length(); i++) {
            char c = t.text.charAt(i);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r')
                return false;
        }
        return true;
    }

    /** The next item that is not whitespace-only text. */
    private Token peekSignificant() throws UnmarshalException {
        Token t = peek(0);
        return isBlank(t) ? peek(1) : t;
    }

    private Token takeSignificant() throws UnmarshalException {
        attrs = null;
        if (isBlank(peek(0)))
            ahead.remove(0);
        Token t = peek(0);
        if (t.kind != EOF)
            ahead.remove(0);
        return t;
    }

    /** Position text for messages, e.g. " (Zeile 12)". */
    public String position() {
        try {
            return " (Zeile " + peekSignificant().line + ")";
        } catch (UnmarshalException e) {
            return "";
        }
    }

    private UnmarshalException expected(String what, Token t) {
        String found;
        if (t.kind == START)
            found = "<" + t.name + ">";
        else if (t.kind == END)
            found = "</" + t.name + ">";
        else if (t.kind == TEXT)
            found = "Text";
        else
            found = "Dateiende";
        return new UnmarshalException(what + " erwartet, " + found + " gefunden"
                + (t.kind == EOF ? "" : " (Zeile " + t.line + ")"));
    }

    /** Name of the next start tag, or null when an end tag, text or the end comes first. */
    public String peekStart() throws UnmarshalException {
        Token t = peekSignificant();
        return t.kind == START ? t.name : null;
    }

    public boolean atStart(String name) throws UnmarshalException {
        return name.equals(peekStart());
    }

    public boolean atStart() throws UnmarshalException {
        return peekStart() != null;
    }

    /** Takes the start tag name; its attributes follow through atAttribute. */
    public void takeStart(String name) throws UnmarshalException {
        Token t = peekSignificant();
        if (t.kind != START || !t.name.equals(name))
            throw expected("<" + name + ">", t);
        takeSignificant();
        attrs = t;
        attrPos = 0;
    }

    public boolean atAttribute() throws UnmarshalException {
        return attrs != null && attrPos < attrs.attrNames.length;
    }

    public String takeAttributeName() throws UnmarshalException {
        if (!atAttribute())
            throw new UnmarshalException("Attribut erwartet (Zeile " + (attrs == null ? 0 : attrs.line) + ")");
        return attrs.attrNames[attrPos];
    }

    public String takeAttributeValue() throws UnmarshalException {
        if (!atAttribute())
            throw new UnmarshalException("Attribut erwartet (Zeile " + (attrs == null ? 0 : attrs.line) + ")");
        return attrs.attrValues[attrPos++];
    }

    /** True when character data (also whitespace only) comes before the next tag. */
    public boolean atChars(int ws) throws UnmarshalException {
        return peek(0).kind == TEXT;
    }

    /** Takes the character data unchanged. */
    public String takeChars(int ws) throws UnmarshalException {
        Token t = peek(0);
        if (t.kind != TEXT)
            throw expected("Text", t);
        attrs = null;
        ahead.remove(0);
        return t.text;
    }

    public void takeEnd(String name) throws UnmarshalException {
        Token t = peekSignificant();
        if (t.kind != END || !t.name.equals(name))
            throw expected("</" + name + ">", t);
        takeSignificant();
    }
}
