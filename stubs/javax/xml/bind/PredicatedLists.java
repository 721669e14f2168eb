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
        return new CheckedList(p, backing);
    }

    /** As create: the stand-in keeps no validation state that a change would have to reset. */
    public static List createInvalidating(ValidatableObject owner, Predicate p, List backing) {
        return new CheckedList(p, backing);
    }

    private static class CheckedList extends AbstractList {

        private final Predicate predicate;
        private final List backing;

        CheckedList(Predicate predicate, List backing) {
            this.predicate = predicate;
            this.backing = backing;
        }

        public Object get(int i) {
            return backing.get(i);
        }

        public int size() {
            return backing.size();
        }

        public Object set(int i, Object o) {
            predicate.check(o);
            // replacing an element is no structural change: open iterators stay valid
            return backing.set(i, o);
        }

        public void add(int i, Object o) {
            predicate.check(o);
            backing.add(i, o);
            modCount++;
        }

        public Object remove(int i) {
            Object old = backing.remove(i);
            modCount++;
            return old;
        }
    }
}
