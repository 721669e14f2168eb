/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** A required child element is missing. */
public class MissingContentException extends LocalValidationException {

    public MissingContentException(String element) {
        super("Pflichtelement fehlt: " + element);
    }
}
