/*
 * Empty package-private class with a no-argument constructor and no state.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class Uses$1
{

    Uses$1()
    {
    }
}
