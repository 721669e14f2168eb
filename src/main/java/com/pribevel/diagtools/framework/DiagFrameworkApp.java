/*
 * Starts the desktop tool. main tries the platform look and feel, and on failure prints the error
 * and keeps Swing's default. The constructor then does all the work: it shows a Dialog_Prolog,
 * checks the running JVM version, and then either builds and shows the main frame or reports the
 * version and exits.
 */
package com.pribevel.diagtools.framework;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class DiagFrameworkApp
{

  boolean packFrame = false;
  Dialog_Prolog startBild = new Dialog_Prolog();

  public DiagFrameworkApp() {
	startBild.show();
    String JVMVersion = System.getProperties().getProperty("java.vm.version");
    String minimaleJVMVersion = new String("1.4");
    // This is a plain string comparison, not a numeric one: "1.4.2_01" passes because it extends
    // "1.4", while "1.3.1" fails because '3' sorts before '4'.
    if (minimaleJVMVersion.compareTo(JVMVersion) <= 0) {
      DiagFrameworkFrame frame = new DiagFrameworkFrame();
      // packFrame is false and never reassigned, so the validate branch always runs.
      if (packFrame) {
        frame.pack();
      }
      else {
        frame.validate();
      }
      // The prolog dialog stays up while the frame is built and is removed just before the frame
      // is shown.
      startBild.dispose();
      frame.setVisible(true);
    }
    else {
      String text = new StringBuffer().append("Die JVM ihres Systems ist ").append(System.getProperties().getProperty("java.vm.version")).append(", Minimalanforderung ist Version ").append(minimaleJVMVersion).toString();
      Object[] options = { "Schliessen"};
      JOptionPane.showOptionDialog(null, text, "Flash/Diagnose- Tools", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
      // showOptionDialog blocks until the user closes it, so the exit status 1 follows the
      // message.
      System.exit(1);
    }
  }

  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    new DiagFrameworkApp();
  }
}
