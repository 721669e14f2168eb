/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** Reading a document failed; the message is shown to the user. */
public class UnmarshalException extends Exception {

    public UnmarshalException(String message) {
        super(message);
    }

    public UnmarshalException(String message, Throwable cause) {
        super(message, cause);
    }
}
