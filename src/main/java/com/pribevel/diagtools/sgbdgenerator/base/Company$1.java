/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class Company$1 {

}
