/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** The text of an element or attribute could not be converted to its Java value. */
public class ConversionException extends UnmarshalException {

    public ConversionException(String element, Exception cause) {
        super("Wert von " + element + " nicht lesbar: " + cause.getMessage(), cause);
    }
}
