/*
 * Empty package-private class with no fields or methods.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class SgbdHistory$1 {
}
