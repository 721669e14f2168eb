/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.marshal.XMLWriter;

/** The root element of a document: validates the whole tree and writes the whole document. */
public abstract class MarshallableRootElement extends MarshallableObject {

    /** Writes the document as UTF-8; the stream is flushed, not closed. */
    public void marshal(OutputStream out) throws IOException {
        Writer wr = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        wr.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        marshal(new Marshaller(new XMLWriter(wr)));
        wr.write("\n");
        wr.flush();
        out.flush();
    }

    /** Validates the whole tree and checks that every referenced ID exists. */
    public void validate() throws StructureValidationException {
        Validator v = new Validator();
        v.validate(this);
        v.checkReferences();
    }
}
