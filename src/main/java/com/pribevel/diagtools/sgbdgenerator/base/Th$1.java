/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class Th$1 {
}
