/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** A setter was given another value than the fixed one. */
public class FixedValueException extends RuntimeException {

    public FixedValueException(String value, String fixed) {
        super("Wert \"" + value + "\" statt des festen Werts \"" + fixed + "\"");
    }
}
