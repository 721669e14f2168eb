/*
 * Shows a modal mail dialog that is pre-filled from a MailVersenden object and lets the user edit
 * the recipients and the body text before confirming. The constructor copies sender, recipients,
 * subject and attachment name from email into fields, and jbInit then uses those copies to fill
 * the labels and text fields. The dialog is then packed and centred over the parent frame. Senden
 * writes the edited recipients and body back into the same shared email object. It closes the
 * dialog only if email.checkData() accepts the data, and otherwise shows a warning and leaves the
 * dialog open.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import com.pribevel.diagtools.pabdgenerator.packaging.MailVersenden;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class Dialog_VersendeEmail extends JDialog {
	// Referenz auf Parent-Frame
	JFrame parent = null;
	
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JScrollPane jScrollPaneTextBody = new JScrollPane();
  JPanel jPanelOkCancel = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JButton jButtonAbbrechen = new JButton();
  JButton buttonSenden = new JButton();
  JPanel jPanelHeader = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabelEmpfaenger = new JLabel();
  JLabel jLabelThema = new JLabel();
  JTextField jTextFieldBetreff = new JTextField();
  JLabel jLabelAbsender = new JLabel();
  JLabel jLabelAbsenderAdresse = new JLabel();
  JTextField jTextFieldEmpfaenger = new JTextField();
  JPanel jPanelAttachment = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JLabel jLabelZipfile = new JLabel();
  JLabel jLabelAnhang = new JLabel();
  JEditorPane jEditorPaneMailText = new JEditorPane();
  TitledBorder titledBorder1;
  /**
   * Shared with the caller, so the recipients and text written in buttonSenden_actionPerformed are
   * visible through the caller's reference after the dialog closes.
   */
  MailVersenden email;
  
	/**
	 * Snapshots taken from email in the constructor; jbInit reads these rather than email, so they
	 * must be set before jbInit runs.
	 */
	String title;
	String absenderadresse;
	String empfaenger;
	String betreff;
	String zipfile;

  public Dialog_VersendeEmail(JFrame frame, String title, boolean modal, MailVersenden email) {
  	super(frame, title, modal);

  	this.parent = frame;  	
  	// These copies must come before jbInit, because jbInit puts them into the labels and text
  	// fields; a null email fails here, before any component is set up.
  	this.absenderadresse = email.absenderadresse;
  	this.empfaenger = email.empfaenger;
  	this.betreff = email.betreff;
  	this.zipfile = email.attachment;
  	this.title = title;
  	this.email = email;
  	
    try {
      // Any exception from building the components is only printed, so the dialog may come up
      // partly built; pack sizes it to its preferred size before centerDialog reads getSize.
      jbInit();
      pack();
      centerDialog();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

		/**
		 * Zentriert den Dialog zum Hauptfenster
		 */
		private void centerDialog(){
			if( parent == null ) {
				return;
			}
	
			Point parentLocation = null;
			// This is called from the constructor before the dialog is shown, so the getLocation
			// branch is normally the one taken there.
			if( this.isShowing() ){
				parentLocation = parent.getLocationOnScreen();
			}else{	
				parentLocation = parent.getLocation();
			}
	
			Dimension parentSize = parent.getSize();
			Dimension mySize = getSize();
	
			// The clamping only changes the local copy used for the arithmetic and never resizes
			// the dialog. A dialog wider or taller than the parent is therefore aligned to the
			// parent's left or top edge.
			if( mySize.height > parentSize.height ) {
				mySize.height = parentSize.height;
			}
			if( mySize.width > parentSize.width ) {
				mySize.width = parentSize.width;
			}
	
			// Example: parent at (100, 50) with size 800x600 and dialog size 400x300 gives x = 100
			// + 400 - 200 = 300 and y = 50 + 300 - 150 = 200.
			int x = (int)(parentLocation.getX() + (parentSize.width/2) - (mySize.width/2));
			int y = (int)( parentLocation.getY() + (parentSize.height/2) - (mySize.height/2) );
			setLocation( x , y );
		}

  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    getContentPane().setLayout(gridBagLayout1);
    jPanelOkCancel.setLayout(gridBagLayout3);
    jButtonAbbrechen.setText("Abbrechen");
    jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonAbbrechen_actionPerformed(e);
      }
    });
    this.setTitle(title);
    buttonSenden.setText("Senden");
    buttonSenden.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonSenden_actionPerformed(e);
      }
    });
    jPanelHeader.setLayout(gridBagLayout2);
    jLabelEmpfaenger.setToolTipText("Empfänger können hinzugefügt werden (adresse1, adresse2, ...)");
    jLabelEmpfaenger.setText("Empfänger :");
    jLabelThema.setToolTipText("");
    jLabelThema.setText("Betreff :");
    jLabelAbsender.setText("Absender :");
    jLabelAbsenderAdresse.setDisplayedMnemonic('0');
    jLabelAbsenderAdresse.setText(absenderadresse);
    jPanelAttachment.setLayout(gridBagLayout4);
    jLabelZipfile.setText(zipfile);
    jLabelZipfile.setIcon(new ImageIcon(getClass().getResource("/com/pribevel/diagtools/pabdgenerator/images/Zip.gif")));
    jLabelAnhang.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelAnhang.setText("Anhang :");
    jPanelOkCancel.setBorder(BorderFactory.createEtchedBorder());
    jTextFieldEmpfaenger.setToolTipText("");
    jTextFieldEmpfaenger.setText(empfaenger);
    jTextFieldBetreff.setText(betreff);
    jPanelHeader.setBorder(BorderFactory.createEtchedBorder());
    jEditorPaneMailText.setMinimumSize(new Dimension(100, 23));
    // Content pane rows are 0 header, 1 mail body, 2 attachment and 3 buttons; ipady 90 gives the
    // body scroll pane 90 pixels of extra height.
    getContentPane().add(jScrollPaneTextBody, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 90));
    jScrollPaneTextBody.getViewport().add(jEditorPaneMailText, null);
    getContentPane().add(jPanelOkCancel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0), 0, 0));
    // Senden sits in row 1 across two columns and Abbrechen sits in column 2 spanning rows 0 to 1,
    // which places the two buttons next to each other.
    jPanelOkCancel.add(buttonSenden, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    jPanelOkCancel.add(jButtonAbbrechen, new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 43, 5, 84), 0, 0));
    // Header rows are 0 sender, 1 recipients and 2 subject, with the labels in column 0 and the
    // values in column 1.
    getContentPane().add(jPanelHeader, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 28));
    jPanelHeader.add(jLabelThema, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
    jPanelHeader.add(jTextFieldBetreff, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 20), 0, 0));
    jPanelHeader.add(jLabelEmpfaenger, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
    jPanelHeader.add(jLabelAbsender, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
    jPanelHeader.add(jLabelAbsenderAdresse, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 20), 0, 0));
    // ipadx 300 widens the recipients field so that several comma-separated addresses fit.
    jPanelHeader.add(jTextFieldEmpfaenger, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 20), 300, 0));
    getContentPane()
            .add(jPanelAttachment, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(4, 10, 6, 0), 0, 2));
    jPanelAttachment.add(jLabelZipfile, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanelAttachment.add(jLabelAnhang, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
  }

	protected void processWindowEvent(WindowEvent e) {
		// Closing through the window frame disposes the dialog just like Abbrechen, without
		// writing anything back to email. The event is still passed on to super afterwards.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
		super.processWindowEvent(e);
	}

	void jButtonAbbrechen_actionPerformed(ActionEvent e) {
		dispose();
	}

	void buttonSenden_actionPerformed(ActionEvent e) {
		// The recipient field, the subject and the body text are copied back before validation;
		// sender and attachment in email stay as they were given.
		email.empfaenger = jTextFieldEmpfaenger.getText();
		email.betreff = jTextFieldBetreff.getText();
		email.text = jEditorPaneMailText.getText();
		// On failure the modal warning includes email.getError() and the dialog stays open, so the
		// user can correct the recipients and press Senden again.
		if(!email.checkData()){
			email.getError();
			new Message_Warnung(parent, "Hinweis: ", 
			"Bitte Empfänger überprpüfen \n (Fehlerhafte Adresse: " + email.getError() + ")", true).show();
		}
		else
			dispose();
	}
}
