/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** An element object that can check its own content and that of its children. */
public abstract class ValidatableObject {

    /** Checks the object's own required parts. */
    public abstract void validateThis() throws LocalValidationException;

    /** Hands the children to the validator. */
    public abstract void validate(Validator v) throws StructureValidationException;

    /**
     * Marks the object as changed since its last validation. The stand-in keeps no record of
     * validated objects (validate() always checks the whole tree), so there is nothing to reset.
     */
    public void invalidate() {
    }
}
