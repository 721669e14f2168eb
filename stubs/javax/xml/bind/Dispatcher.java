/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

import java.util.HashMap;
import java.util.Map;

import javax.xml.marshal.XMLScanner;

/** Maps element names to their classes and reads a document into objects of these classes. */
public class Dispatcher {

    private final Map<String, Class> classes = new HashMap<String, Class>();

    public void register(String elementName, Class c) {
        classes.put(elementName, c);
    }

    /** Called once all element names are registered; the stand-in needs nothing done then. */
    public void freezeElementNameMap() {
    }

    Class lookup(String elementName) {
        return classes.get(elementName);
    }

    /**
     * Reads the next element, which must be of the expected class, with all its children; ID
     * references are resolved once the element is complete.
     */
    public Object unmarshal(XMLScanner xs, Class expected) throws UnmarshalException {
        String name = xs.peekStart();
        Class c = name == null ? null : lookup(name);
        if (c == null || !expected.isAssignableFrom(c))
            throw new UnmarshalException("Element " + (name == null ? "" : "<" + name + "> ")
                    + "statt " + expected.getSimpleName() + xs.position());
        Validator v = new Validator();
        Object o = new Unmarshaller(xs, this, v).unmarshal();
        v.patchReferences();
        return o;
    }
}
