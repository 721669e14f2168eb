/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

import java.io.IOException;

/** An element object that can write itself to and read itself from XML. */
public abstract class MarshallableObject extends ValidatableObject {

    public abstract void marshal(Marshaller m) throws IOException;

    public abstract void unmarshal(Unmarshaller u) throws UnmarshalException;
}
