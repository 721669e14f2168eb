/*
 * Builds and sends a mail with one text part and one file attachment over SMTP using JavaMail. The
 * constructor reads sender, default recipients and SMTP host from the MainFrame properties.
 * Callers may then change the public fields and must call checkData; only after it succeeds does
 * sendfile actually send. Recipients are kept as one comma-separated string, which parseToAddress
 * parses both when checking and when sending.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

import com.pribevel.diagtools.pabdgenerator.gui.MainFrame;

import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Erzeugt eine mail und verschickt sie.
 *
 * 
 */
public class MailVersenden {
  public String absenderadresse;
  /**
   * A comma-separated list. The constructor appends ", " to a non-empty default, so the caller can
   * add further recipients directly after it.
   */
  public String empfaenger;
  public String betreff;
  public String text;
  public String attachment;
  public String smtp;
  /**
   * Holds the address most recently handed to InternetAddress, so after a parse failure it names
   * the rejected entry.
   */
  String lastAddressError = "";
  /**
   * Gate for sendfile. Only checkData sets it to true.
   */
  boolean dataOk;
  /**
   * JavaMail session debug output is on unless changed before sending.
   */
  boolean debug = true;

  /**
   * Instanziert ein Mailobjekt
   * @param mainframe	Referenz auf MainFrame, aus der der Absender, die SMTP-Serveradresse
   *			und die Mail-Default Empfaenger entnommen werden können
   * @param betreff	Betreffzeile der Mail
   * @param attachment	Dateiname des uebergebenen Attachments
   */
  public MailVersenden (MainFrame mainframe, String betreff, String attachment) {
    this.absenderadresse = mainframe.getProperty("Option.MailSender");
    this.empfaenger = mainframe.getProperty("Option.MailDefaultEmpfaenger");
    // For example, "A" becomes "A, ". The trailing empty piece is later skipped by parseToAddress.
    if (!empfaenger.equals("")) {
    	empfaenger = empfaenger + ", ";
    }
    this.betreff = betreff;
    this.text = "";
    this.attachment = attachment;
    this.smtp = mainframe.getProperty("Option.MailSmtp");
    this.dataOk = false;
  }


  /**
   * Umwandlung des in einem String übergebenen Adressen in ein Array von InternetAdress
   * Leeres Array, wenn keine Adresse angegeben; AddressException bei nicht korrektem Eintrag
   */
  private InternetAddress[] parseToAddress(String empfaenger) throws AddressException {
    // Works on its own string so the field is left untouched.
    String to = new String(empfaenger); // Kopie
    String adresse;			// naechste Mailadresse aus der Liste
    Vector adressen = new Vector();	// Vektor mit allen adressen
    
    // Ziehe schrittweise die Adressen aus der Kommaliste
    while (to.lastIndexOf(",") != -1) {
    	// Pieces are cut off from the end, so the array comes out in reverse order. For example,
    	// "a, b, " yields an empty piece (skipped), then "b", then "a" after the loop.
    	int lastindex = to.lastIndexOf(",");
	adresse = to.substring(lastindex+1);
    	adresse = adresse.trim();
    	if (adresse.length() > 0) {
	     adressen.add(adresse);
	}
	try {
    	     // Cuts off the last comma and everything after it before the next search.
    	     to = to.substring(0, lastindex);
	} catch (IndexOutOfBoundsException e) {
	    // nichts tun -> keine komma mehr im String
	    }
    }
    // Adressenbestandteil abspeichern
    to = to.trim();
    // Whatever precedes the first comma is the last address taken.
    if (to.length() > 0) {
    	adressen.add(to);
    }
    // In das Array die InternetAddressen hinterlegen
    InternetAddress[] adressarray = new InternetAddress[adressen.size()];
    for (int i=0; i< adressen.size(); i++) {
    	// Recorded before parsing, so if the constructor throws, getError reports exactly this
    	// entry. An input with no addresses gives an empty array, not an exception.
    	lastAddressError = (String )adressen.get(i);
	adressarray[i] = new InternetAddress((String )adressen.get(i));
    }
    return adressarray;
  }
  
  /**
   * Liefert die zuletzt geprueft Adresse; nach einem Fehlschlag von "checkData"
   * ist dies die Adresse, die nicht gueltig ist.
   */
   public String getError() {
      return lastAddressError;
   }

  /**
   * Um die Eingaben vor einem eigentlichen Mailversand zu ueberpruefen.
   * Wird eine ungueltige Adresse gefunden, dann wird false geliefert
   * und die mail wird nicht versandt.
   */
  public boolean checkData(){
    try { 
      // The parsed array is discarded; only whether parsing throws matters.
      parseToAddress(empfaenger);
      dataOk = true;
    } catch (AddressException e) {
      dataOk = false;
    }
    return dataOk;
  }

  /**
   * Mit der parameterlosen Funktion kann eine Mail aus den vorgegebenen Daten
   * versendet werden (nur wenn "checkData" erfolgreich war)
   * wird eine invalide Adresse gefunden, dann wird eine AddressException geworfen
   */
  public void sendfile() throws AddressException, MessagingException {
    // Um die Methode durchgaengiger (weniger Fehleranaelliger) zu gestalten,
    // wurden hier Kopien von Variablen angelegt.
    String from = absenderadresse;
    // The recipient string is read again here, so changes made after checkData are still used.
    String to = empfaenger;
    String subject = betreff;
    String msgText1 = text;
    String host = smtp;
    String filename = attachment;

    // Without a successful checkData the method returns without doing anything.
    if (dataOk) {	// nur im Erfolgsfall versenden
    	// Eigenschaften zum versenden festlegen (ruft den SMTP_Server auf)
    	Properties props = System.getProperties();
    	// This writes into the JVM-wide system properties, so the host stays set for later
    	// sessions.
    	props.put("mail.smtp.host", host);
    	// Session erzeugen
    	Session session = Session.getDefaultInstance(props, null);
    	// Debug output goes to the console when debug is true.
    	session.setDebug(debug); // Consolenanzeige des debuggings je nach Einstellung

    	// Neue Mailnachricht erzeugen
    	MimeMessage msg = new MimeMessage(session);
    	// beschreibe Kopfdaten der Mail (Absender, Empfaenger, Betreff)
    	msg.setFrom(new InternetAddress(from));
    	// Parsing again can still throw AddressException if the recipients were changed after
    	// checkData.
    	InternetAddress[] address = parseToAddress(to);
    	msg.setRecipients(Message.RecipientType.TO, address);
    	msg.setSubject(subject);

   	// beschreibe und erzeuge den Nachrichtenteil (hier nur Text)
    	MimeBodyPart mbp1 = new MimeBodyPart();
    	// The plain text body comes first and the attachment follows as the second part.
    	mbp1.setText(msgText1);

   	// beschreibe und erzeuge den Datenteil - das PABD File
    	MimeBodyPart mbp2 = new MimeBodyPart();
    	// The file is read only when the message is sent. The attachment name is the file's last
    	// path component.
    	FileDataSource fds = new FileDataSource(filename);
    	mbp2.setDataHandler(new DataHandler(fds));
    	mbp2.setFileName(fds.getName());

    	// in das Multipart 'mp' einklinken
    	Multipart mp = new MimeMultipart();
    	mp.addBodyPart(mbp1);
    	mp.addBodyPart(mbp2);
    	// und das ganze in msg eintragen
    	msg.setContent(mp);
    	// The send timestamp is the moment of building, just before transmission.
    	msg.setSentDate(new Date());
        // versende die Mail
    	Transport.send(msg);
    	// Reached only if Transport.send did not throw.
    	System.out.println("Mail Versendet");
   } // if

 } // sendfile
}
