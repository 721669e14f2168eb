/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** A document gives another value than the fixed one. */
public class InvalidFixedValueException extends UnmarshalException {

    public InvalidFixedValueException(String value, String fixed) {
        super("Wert \"" + value + "\" statt des festen Werts \"" + fixed + "\"");
    }
}
