/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** A required attribute is missing. */
public class MissingAttributeException extends LocalValidationException {

    public MissingAttributeException(String attribute) {
        super("Pflichtattribut fehlt: " + attribute);
    }
}
