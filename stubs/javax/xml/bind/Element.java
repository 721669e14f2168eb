/*
 * Stand-in for the early-access data-binding API javax.xml.bind (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.bind;

/** Marker for every element class. */
public interface Element {
}
