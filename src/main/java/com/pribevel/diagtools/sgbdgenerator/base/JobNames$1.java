/*
 * Empty package-private class that declares no members.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class JobNames$1
{
}
