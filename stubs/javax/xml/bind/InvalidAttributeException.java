/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** An attribute the element does not allow. */
public class InvalidAttributeException extends UnmarshalException {

    public InvalidAttributeException(String attribute) {
        super("Unzulaessiges Attribut: " + attribute);
    }
}
