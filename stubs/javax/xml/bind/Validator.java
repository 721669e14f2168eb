/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects IDs and ID references. While a document is read, references are stored with a patcher
 * and resolved after the root element is complete; while a tree is validated, each object is
 * checked and every referenced element must be part of the tree.
 */
public class Validator {

    /** Sets a reference field once the element with the ID is known. */
    public static abstract class Patcher {

        public abstract void patch(IdentifiableElement target);
    }

    private final Map<String, IdentifiableElement> ids = new HashMap<String, IdentifiableElement>();
    private final List<String> patchIds = new ArrayList<String>();
    private final List<Patcher> patchers = new ArrayList<Patcher>();
    private final List<IdentifiableElement> references = new ArrayList<IdentifiableElement>();

    public void validate(ValidatableObject o) throws StructureValidationException {
        if (o == null)
            return;
        try {
            o.validateThis();
        } catch (LocalValidationException e) {
            throw new StructureValidationException(e.getMessage());
        }
        o.validate(this);
        if (o instanceof IdentifiableElement)
            record((IdentifiableElement) o);
    }

    public void reference(IdentifiableElement e) {
        references.add(e);
    }

    public void reference(String id, Patcher p) {
        patchIds.add(id);
        patchers.add(p);
    }

    void record(IdentifiableElement e) {
        String id;
        try {
            id = e.id();
        } catch (NullPointerException npe) {
            return; // ID attribute missing: validateThis reports it
        }
        if (id != null)
            ids.put(id, e);
    }

    void patchReferences() throws UnmarshalException {
        for (int i = 0; i < patchIds.size(); i++) {
            IdentifiableElement target = ids.get(patchIds.get(i));
            if (target == null)
                throw new UnmarshalException("Unbekannte Referenz: " + patchIds.get(i));
            patchers.get(i).patch(target);
        }
        patchIds.clear();
        patchers.clear();
    }

    void checkReferences() throws StructureValidationException {
        for (IdentifiableElement e : references) {
            if (ids.get(e.id()) == null)
                throw new StructureValidationException("Unbekannte Referenz: " + e.id());
        }
    }
}
