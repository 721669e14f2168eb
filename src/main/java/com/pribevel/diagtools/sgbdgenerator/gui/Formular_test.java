/*
 * Empty Formular subclass with only a no-argument constructor and no members.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

public class Formular_test extends Formular {

  /**
  * Constructor
  */
  public Formular_test() {
  }

}
