/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** A list of element objects was given an object of the wrong class. */
public class InvalidContentObjectException extends RuntimeException {

    public InvalidContentObjectException(Object rejected, Class expected) {
        super((rejected == null ? "null" : rejected.getClass().getName()) + " statt " + expected.getName());
    }
}
