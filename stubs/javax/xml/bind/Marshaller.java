/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

import java.io.IOException;

import javax.xml.marshal.XMLWriter;

/** Writes element objects through an XMLWriter. */
public class Marshaller {

    private final XMLWriter writer;

    public Marshaller(XMLWriter writer) {
        this.writer = writer;
    }

    public XMLWriter writer() {
        return writer;
    }

    public void marshal(MarshallableObject o) throws IOException {
        if (o == null)
            throw new IOException("Element fehlt beim Schreiben (nicht validiert?)");
        o.marshal(this);
    }
}
