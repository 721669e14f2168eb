/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

import javax.xml.marshal.XMLScanner;

/** Creates the element objects of a document while it is read. */
public class Unmarshaller {

    private final XMLScanner scanner;
    private final Dispatcher dispatcher;
    private final Validator validator;

    Unmarshaller(XMLScanner scanner, Dispatcher dispatcher, Validator validator) {
        this.scanner = scanner;
        this.dispatcher = dispatcher;
        this.validator = validator;
    }

    public XMLScanner scanner() {
        return scanner;
    }

    public Validator validator() {
        return validator;
    }

    /** Reads the next element: creates the object registered for its tag and lets it read itself. */
    public Object unmarshal() throws UnmarshalException {
        String name = scanner.peekStart();
        if (name == null)
            throw new UnmarshalException("Element erwartet" + scanner.position());
        Class c = dispatcher.lookup(name);
        if (c == null)
            throw new UnmarshalException("Unbekanntes Element <" + name + ">" + scanner.position());
        MarshallableObject o;
        try {
            o = (MarshallableObject) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new UnmarshalException("Element <" + name + "> nicht erzeugbar: " + e, e);
        }
        o.unmarshal(this);
        if (o instanceof IdentifiableElement)
            validator.record((IdentifiableElement) o);
        return o;
    }
}
