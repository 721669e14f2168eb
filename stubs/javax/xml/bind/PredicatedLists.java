/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

import java.util.AbstractList;
import java.util.List;

/** Lists of element objects that admit only objects their predicate accepts. */
public class PredicatedLists {

    /** Rejects an object by throwing InvalidContentObjectException. */
    public static interface Predicate {

        void check(Object o);
    }

    /** A live view of backing that checks every inserted object. */
    public static List create(ValidatableObject owner, Predicate p, List backing) {
        return new CheckedList(null, p, backing);
    }

    /** As create, and every change also invalidates owner. */
    public static List createInvalidating(ValidatableObject owner, Predicate p, List backing) {
        return new CheckedList(owner, p, backing);
    }

    private static class CheckedList extends AbstractList {

        private final ValidatableObject owner;
        private final Predicate predicate;
        private final List backing;

        CheckedList(ValidatableObject owner, Predicate predicate, List backing) {
            this.owner = owner;
            this.predicate = predicate;
            this.backing = backing;
        }

        private void changed() {
            modCount++;
            if (owner != null)
                owner.invalidate();
        }

        public Object get(int i) {
            return backing.get(i);
        }

        public int size() {
            return backing.size();
        }

        public Object set(int i, Object o) {
            predicate.check(o);
            Object old = backing.set(i, o);
            // replacing an element is no structural change: open iterators stay valid
            if (owner != null)
                owner.invalidate();
            return old;
        }

        public void add(int i, Object o) {
            predicate.check(o);
            backing.add(i, o);
            changed();
        }

        public Object remove(int i) {
            Object old = backing.remove(i);
            changed();
            return old;
        }
    }
}
