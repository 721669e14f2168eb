/*
 * Declares an empty package-private class that has no members.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class Additions$1 {}
