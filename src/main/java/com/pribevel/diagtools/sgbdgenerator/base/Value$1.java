/*
 * Empty package-private class with a no-argument constructor and no state.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class Value$1
{

    Value$1()
    {
    }
}
