/*
 * Empty package-level class that declares no members.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

class UserConstants$1 {}
