/*
 * Builds a titled panel whose tabbed pane holds nine sub-forms: one First, one Detail and one Art
 * form for each of the prefixes F, H and I. Each sub-form is initialized with this parent, a
 * German caption and its prefix letter. Callers reach the sub-forms and their tables through
 * lookups by prefix or by table name, and lock and update calls fan out to all nine. Combo boxes
 * on the Detail and Art forms are filled in showFormular, and the Detail combos are refreshed
 * again whenever the selected tab changes.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.Mediator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;

public class FormularTables extends Formular
{
  JPanel jPanelSection = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabelSection = new JLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanel1 = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  /**
   * The letter that ends each sub-form field name is the prefix that the constructor passes to
   * that form, and the same letter that the lookup methods match on.
   */
  FormularTablesDetail formularTablesDetailI = new FormularTablesDetail();
  FormularTablesFirst formularTablesFirstI = new FormularTablesFirst();
  FormularTablesDetail formularTablesDetailH = new FormularTablesDetail();
  FormularTablesFirst formularTablesFirstH = new FormularTablesFirst();
  FormularTablesDetail formularTablesDetailF = new FormularTablesDetail();
  FormularTablesFirst formularTablesFirstF = new FormularTablesFirst();
  FormularTablesArt formularTablesArtH = new FormularTablesArt();
  FormularTablesArt formularTablesArtF = new FormularTablesArt();
  FormularTablesArt formularTablesArtI = new FormularTablesArt();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  GridBagLayout gridBagLayout5 = new GridBagLayout();


  /**
   * Layout runs before any sub-form is initialized. An exception from jbInit is only printed, so
   * construction goes on with whatever layout was built up to that point.
   */
  public FormularTables()
  {
    try
    {
       jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    // Each kind of form is initialized in the same prefix order, F, H, I, with the caption that
    // matches its prefix.
    formularTablesFirstF.initialize(this,"Fehlerspeicher","F");
    formularTablesFirstH.initialize(this,"Historie","H");
    formularTablesFirstI.initialize(this,"Intern","I");

    formularTablesDetailF.initialize(this,"Fehlerspeicher","F");
    formularTablesDetailH.initialize(this,"Historie","H");
    formularTablesDetailI.initialize(this,"Intern","I");

    formularTablesArtF.initialize(this,"Fehlerspeicher","F");
    formularTablesArtH.initialize(this,"Historie","H");
    formularTablesArtI.initialize(this,"Intern","I");
    
    // Called last, after all nine initialize calls, so every sub-form already has its parent and
    // prefix when it receives false.
    lockFormular(false);
  }

  /**
   * Only stores the director and mediator through the inherited setters; the sub-forms were bound
   * to this parent in the constructor and are not touched here.
   */
  public void initialize (DialogDirector directorI, Mediator mediatorI)
  {
    setDirector(directorI);
    setMediator(mediatorI);
  }

  /**
   * Fills the combo boxes of the three Detail and three Art forms; the First forms get none here.
   */
  public void showFormular()
  {
    formularTablesDetailF.setComboBoxUmweltMatrixOfUwNr();
    formularTablesDetailF.setComboBoxUmweltMatrixOfFehlerOrt();

    formularTablesArtF.setComboBoxMatrixOfFehlerOrtTexte();

    formularTablesDetailI.setComboBoxUmweltMatrixOfUwNr();
    formularTablesDetailI.setComboBoxUmweltMatrixOfFehlerOrt();

    formularTablesArtI.setComboBoxMatrixOfFehlerOrtTexte();

    formularTablesDetailH.setComboBoxUmweltMatrixOfUwNr();
    formularTablesDetailH.setComboBoxUmweltMatrixOfFehlerOrt();

    formularTablesArtH.setComboBoxMatrixOfFehlerOrtTexte();
  }

  /**
   * The header row has weighty 0.0, so all extra height goes to jPanel1 in row 1, which has
   * weighty 1.0 and fills both ways.
   */
  private void jbInit() throws Exception
  {
    this.setLayout(gridBagLayout1);
    jPanelSection.setLayout(gridBagLayout2);
    jLabelSection.setBackground(Color.gray);
    jLabelSection.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabelSection.setForeground(Color.white);
    jLabelSection.setText("Standardtabellen");
    jPanelSection.setBackground(Color.gray);
    this.setMinimumSize(new Dimension(600,100));
    this.setPreferredSize(new Dimension(614,100));
    jPanel1.setLayout(gridBagLayout3);
    formularTablesFirstF.setPreferredSize(new Dimension(200,200));
    formularTablesFirstF.setMinimumSize(new Dimension(200,200));
    jTabbedPane1.setMinimumSize(new Dimension(610,502));
    jTabbedPane1.setPreferredSize(new Dimension(610,100));
    // The anonymous listener only forwards the event, so all reaction to tab switches lives in
    // jTabbedPane1_stateChanged.
    jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        jTabbedPane1_stateChanged(e);
      }
    });
    jPanel1.setPreferredSize(new Dimension(620,100));
    this.add(jPanelSection,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    jPanelSection.add(jLabelSection,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPanel1,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jTabbedPane1,          new GridBagConstraints(0, 0, 1, 1, 1.0, 0.5
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    // Tab order is First, Detail, Art for each prefix in turn, so indices 0 to 2 belong to F, 3 to
    // 5 to H and 6 to 8 to I.
    jTabbedPane1.add(formularTablesFirstF,  "Fehlerspeicher");
    jTabbedPane1.add(formularTablesDetailF,  "Fehlerspeicher Detail");
    jTabbedPane1.add(formularTablesArtF,  "Fehlerspeicher Art");
    jTabbedPane1.add(formularTablesFirstH,  "Historienspeicher");
    jTabbedPane1.add(formularTablesDetailH,  "Historienspeicher Detail");
    jTabbedPane1.add(formularTablesArtH,  "Historienspeicher Art");
    jTabbedPane1.add(formularTablesFirstI,  "Infospeicher");
    jTabbedPane1.add(formularTablesDetailI,  "Infospeicher Detail");
    jTabbedPane1.add(formularTablesArtI,  "Infospeicher Art");
  }

  /**
   * Matches the prefix exactly with compareTo. Any other string, for example "f" or "X", falls
   * back to the F form rather than returning null. A null argument throws NullPointerException,
   * because compareTo is called on it.
   */
  public FormularTablesFirst getFormularTablesFirst (String sPrefixI)
  {
    if (sPrefixI.compareTo("F") == 0)
    {
      return (formularTablesFirstF);
    }
    else if (sPrefixI.compareTo("H") == 0)
    {
      return (formularTablesFirstH);
    }
    else if (sPrefixI.compareTo("I") == 0)
    {
      return (formularTablesFirstI);
    }
    return (formularTablesFirstF);
  }

  /**
   * Uses the same exact-match rule and F fallback as getFormularTablesFirst, but returns a Detail
   * form.
   */
  public FormularTablesDetail getFormularTablesDetail (String sPrefixI)
  {
    if (sPrefixI.compareTo("F") == 0)
    {
      return (formularTablesDetailF);
    }
    else if (sPrefixI.compareTo("H") == 0)
    {
      return (formularTablesDetailH);
    }
    else if (sPrefixI.compareTo("I") == 0)
    {
      return (formularTablesDetailI);
    }
    return (formularTablesDetailF);
  }

  /**
   * Uses the same exact-match rule and F fallback, but returns an Art form.
   */
  public FormularTablesArt getFormularTablesArt (String sPrefixI)
  {
    if (sPrefixI.compareTo("F") == 0)
    {
      return (formularTablesArtF);
    }
    else if (sPrefixI.compareTo("H") == 0)
    {
      return (formularTablesArtH);
    }
    else if (sPrefixI.compareTo("I") == 0)
    {
      return (formularTablesArtI);
    }
    return (formularTablesArtF);
  }

  /**
   * Only the three DetailStruktur names are known here. Any other name returns null, unlike the
   * prefix getters, so callers must check the result.
   */
  public JTable getTableByName (String sTableNameI)
  {
    if (sTableNameI.compareTo("FDetailStruktur") == 0)
    {
      return (formularTablesDetailF.getTableDetailStruktur());
    }
    else if (sTableNameI.compareTo("HDetailStruktur") == 0)
    {
      return (formularTablesDetailH.getTableDetailStruktur());
    }
    else if (sTableNameI.compareTo("IDetailStruktur") == 0)
    {
      return (formularTablesDetailI.getTableDetailStruktur());
    }
    return null;
  }

  /**
   * A name is a prefix letter followed by a table kind. For example, "HUmweltMatrix" resolves to
   * the UmweltMatrix table of the H Detail form. OrtTexte and ArtTexteErweitert come from the
   * First forms, UmweltTexte and UmweltMatrix from the Detail forms, and ArtTyp and
   * ArtTexteIndividuell from the Art forms. An unknown name returns null.
   */
  public GenericTable getGenericTableByName (String sTableNameI)
  {
    if (sTableNameI.compareTo("FOrtTexte") == 0)
    {
      return (formularTablesFirstF.getTableOrtTexte());
    }
    else if (sTableNameI.compareTo("HOrtTexte") == 0)
    {
      return (formularTablesFirstH.getTableOrtTexte());
    }
    else if (sTableNameI.compareTo("IOrtTexte") == 0)
    {
      return (formularTablesFirstI.getTableOrtTexte());
    }
    else if (sTableNameI.compareTo("FArtTexteErweitert") == 0)
    {
      return (formularTablesFirstF.getTableArtTexteErweitert());
    }
    else if (sTableNameI.compareTo("HArtTexteErweitert") == 0)
    {
      return (formularTablesFirstH.getTableArtTexteErweitert());
    }
    else if (sTableNameI.compareTo("IArtTexteErweitert") == 0)
    {
      return (formularTablesFirstI.getTableArtTexteErweitert());
    }
    else if (sTableNameI.compareTo("FUmweltTexte") == 0)
    {
      return (formularTablesDetailF.getTableUmweltTexte());
    }
    else if (sTableNameI.compareTo("HUmweltTexte") == 0)
    {
      return (formularTablesDetailH.getTableUmweltTexte());
    }
    else if (sTableNameI.compareTo("IUmweltTexte") == 0)
    {
      return (formularTablesDetailI.getTableUmweltTexte());
    }
    else if (sTableNameI.compareTo("FUmweltMatrix") == 0)
    {
      return (formularTablesDetailF.getTableUmweltMatrix());
    }
    else if (sTableNameI.compareTo("HUmweltMatrix") == 0)
    {
      return (formularTablesDetailH.getTableUmweltMatrix());
    }
    else if (sTableNameI.compareTo("IUmweltMatrix") == 0)
    {
      return (formularTablesDetailI.getTableUmweltMatrix());
    }
    else if (sTableNameI.compareTo("FArtTyp") == 0)
    {
      return (formularTablesArtF.getTableArtTyp());
    }
    else if (sTableNameI.compareTo("HArtTyp") == 0)
    {
      return (formularTablesArtH.getTableArtTyp());
    }
    else if (sTableNameI.compareTo("IArtTyp") == 0)
    {
      return (formularTablesArtI.getTableArtTyp());
    }
    else if (sTableNameI.compareTo("FArtTexteIndividuell") == 0)
    {
      return (formularTablesArtF.getTableArtTexteInd());
    }
    else if (sTableNameI.compareTo("HArtTexteIndividuell") == 0)
    {
      return (formularTablesArtH.getTableArtTexteInd());
    }
    else if (sTableNameI.compareTo("IArtTexteIndividuell") == 0)
    {
      return (formularTablesArtI.getTableArtTexteInd());
    }
    return null;
  }
  /**
   * This class keeps no lock state of its own; the flag is passed unchanged to all nine sub-forms.
   */
  public void lockFormular(boolean bSetI)
  {
      formularTablesFirstF.lockFormular(bSetI);
      formularTablesFirstH.lockFormular(bSetI);
      formularTablesFirstI.lockFormular(bSetI);
      formularTablesDetailF.lockFormular(bSetI);
      formularTablesDetailH.lockFormular(bSetI);
      formularTablesDetailI.lockFormular(bSetI);
      formularTablesArtF.lockFormular(bSetI);
      formularTablesArtH.lockFormular(bSetI);
      formularTablesArtI.lockFormular(bSetI);
  }
  /**
   * Every sub-form is updated: first the Detail and First forms for I, H and F, then the Art forms
   * for H, F and I.
   */
  public void UpdateAllTables()
  {
    formularTablesDetailI.UpdateAllTables();
    formularTablesFirstI.UpdateAllTables();
    formularTablesDetailH.UpdateAllTables();
    formularTablesFirstH.UpdateAllTables();
    formularTablesDetailF.UpdateAllTables();
    formularTablesFirstF.UpdateAllTables();
    formularTablesArtH.UpdateAllTables();
    formularTablesArtF.UpdateAllTables();
    formularTablesArtI.UpdateAllTables();
  }

  /**
   * Runs on every tab switch, whichever tab is selected, and ignores the event. Only the three
   * Detail forms refresh their combo boxes; the Art combos are filled only by showFormular.
   */
  void jTabbedPane1_stateChanged(ChangeEvent e)
  {
    formularTablesDetailF.refreshComboboxes();
    formularTablesDetailH.refreshComboboxes();
    formularTablesDetailI.refreshComboboxes();
  }
}
