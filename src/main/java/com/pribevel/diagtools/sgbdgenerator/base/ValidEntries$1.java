/*
 * Empty package-private class with a no-argument constructor and no state.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class ValidEntries$1
{

    ValidEntries$1()
    {
    }
}
