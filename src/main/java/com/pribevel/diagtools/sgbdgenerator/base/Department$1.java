/*
 * Declares an empty package-private class that has no fields, methods or behavior.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class Department___1
{

}
