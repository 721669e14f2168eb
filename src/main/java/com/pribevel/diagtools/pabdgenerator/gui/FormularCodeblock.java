/*
 * Shows a fixed panel with a grey "Erstellungsprozess" header and a scrollable process image under
 * the caption "PABD- Ablauf". The constructor builds the whole layout and loads the image.
 * initialize only stores the director and mediator, and the panel holds no table or editable
 * state.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.pabdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FormularCodeblock extends Formular
{
  //GUI-Variable
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  // Panel mit Standardaufbau. Enthält einen Label für Section und ein Panel für das Formular
  JLabel jLabelSection = new JLabel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JPanel jPanelSection = new JPanel();
  JPanel jPanel1 = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel jPanel4 = new JPanel();
  GridBagLayout gridBagLayout6 = new GridBagLayout();
  JLabel jLabel5 = new JLabel();
  JScrollPane jScrollPane2 = new JScrollPane();
  ImageIcon bild;
  JLabel jLabelBild = new JLabel();

  /**
   * If jbInit throws, the trace is printed and the panel stays partly built.
   */
  public FormularCodeblock()
  {

    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /** Director und Mediator zuweisen   **/
  public void initialize(DialogDirector pDirector, Mediator pMediator)
  {
    setDirector(pDirector);
    setMediator(pMediator);
  }


  /**
   * The header sits in row 0 and fills horizontally. jPanel1 in row 1 takes all extra space.
   * Inside it, jPanel4 holds the caption at the top left and, below it, the scroll pane spanning
   * two columns and filling both directions.
   */
  private void jbInit() throws Exception
  {
    //Section-Panel initialisieren
    jPanelSection.setBackground(Color.gray);
    jPanelSection.setLayout(gridBagLayout2);
    jLabelSection.setText("Erstellungsprozess");
    jLabelSection.setForeground(Color.white);
    jLabelSection.setToolTipText("");
    jLabelSection.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabelSection.setBackground(Color.gray);

    this.setLayout(gridBagLayout1);

    jPanel1.setLayout(gridBagLayout3);
    jPanel4.setLayout(gridBagLayout6);
    jPanel4.setBorder(BorderFactory.createEtchedBorder());
    jLabel5.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel5.setText("PABD- Ablauf");
    jScrollPane2.setPreferredSize(new Dimension(454, 50));
    jPanel1.setBorder(BorderFactory.createEtchedBorder());

    jLabelBild.setToolTipText("");
    this.add(jPanelSection,
             new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.HORIZONTAL,
                                    new Insets(3, 3, 3, 3), 0, 0));
    jPanelSection.add(jLabelSection,
                      new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                             , GridBagConstraints.WEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPanel1,
             new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                    , GridBagConstraints.CENTER,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jPanel4,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 0, 0), 0, 0));
    jPanel4.add(jLabel5,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets(10, 10, 0, 0), 0, 0));
    jPanel4.add(jScrollPane2,
                new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 10, 20, 10), 0, 0));
    // The label sits in the viewport, so an image larger than the visible area can be scrolled.
    jScrollPane2.getViewport().add(jLabelBild, null);
    // getSystemResource searches the system class loader for "prozess.gif" at the classpath root
    // and returns null when it is not found. In that case the label keeps no icon and the panel
    // still shows, empty.
    URL bildURL = ClassLoader.getSystemResource("prozess.gif");
    if (bildURL != null)
    {
      bild = new ImageIcon(bildURL, "");
      jLabelBild.setIcon(bild);
    }
  }


  /**
   * Required by Formular. It is empty because this panel has no table whose edits need ending or
   * reporting.
   */
  public void UpdateAllTables()
  {
  }
}
