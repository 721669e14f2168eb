/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** An element lacks a part it requires (see validateThis). */
public class LocalValidationException extends Exception {

    public LocalValidationException(String message) {
        super(message);
    }
}
