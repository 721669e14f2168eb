package com.pribevel.diagtools.sgbdgenerator.packaging;

import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;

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
* Diese Klasse verschickt E-mails
* 
*/

public class MailVersenden {
	public String absenderadresse;
	public String empfaenger;
	public String betreff;
	public String text;
	public String attachment;
	public String smtp;
	String lastAddressError = "";
	boolean dataOk;
	boolean debug = true;

	/**
	 * Konstruktor, Uebergibt:
	 * @param frame die Application-Hauptklasse
	 * @param betreff String als Betreff
	 * @param attachment Der Attachmentanhang als absoluter Pfad 
	 */
	public MailVersenden(MainFrame frame, String betreff, String attachment) {
		absenderadresse = frame.getProperty("Option.MailSender");
		empfaenger = frame.getProperty("Option.MailDefaultEmpfaenger");
		if (!empfaenger.equals(""))
			empfaenger = empfaenger + ", ";
		this.betreff = betreff;
		text = "";
		this.attachment = attachment;
		smtp = frame.getProperty("Option.MailSmtp");
		dataOk = false;
	}
	/**
	 * Parst einen String mit Emailadressen
	 * Die divergierenden Emailadressen müssen durch Kommata geteilt werden
	 * @param empfaenger der String der die Adresse enthält
	 * @return ein array von Internetadressen
	 * @throws AddressException falls es keine gültigen Emailadressen sind, 
	 * 							oder keine Kommata drinn sind bei mehreren Adressen
	 */
	private InternetAddress[] parseToAddress(String empfaenger)
		throws AddressException {
		String to = new String(empfaenger);
		int lastindex;
		Vector adressen = new Vector();
		while (to.lastIndexOf(",") != -1) {
			lastindex = to.lastIndexOf(",");
			String adresse = to.substring(lastindex + 1);
			adresse = adresse.trim();
			if (adresse.length() > 0)
				adressen.add(adresse);
			try {
				to = to.substring(0, lastindex);
			} catch (IndexOutOfBoundsException e) {
			}
		}
		to = to.trim();
		if (to.length() > 0)
			adressen.add(to);

		// mit dieser Zeile erreiche ich, das die Daten gecheckt werden
		InternetAddress[] adressarray = new InternetAddress[adressen.size()];
		for (int i = 0; i < adressen.size(); i++) {
			lastAddressError = (String) adressen.get(i);
			adressarray[i] = new InternetAddress((String) adressen.get(i));
		}

		return adressarray;
	}

	public String getError() {
		return lastAddressError;
	}
	/**
	 * checkt ob alle Daten OK sind, und auch eine Konvertierung des Empfänger-Strings
	 * funktioniert
	 * @return true wenn OK, false wenn nicht
	 */
	public boolean checkData() {
		try {
			parseToAddress(empfaenger); //Test konvertierung
			dataOk = true;
		} catch (AddressException e) {
			dataOk = false;
		}
		return dataOk;
	}

	/**
	 * Versendet eine Mail mit:
	 * 	Absender
	 *  Empfänger
	 *  Betreff
	 *  Text
	 *  AtachmentDatei
	 *  smptHostname
	 * @throws AddressException falls es keine gültigen Emailadressen sind, 
	 * 							oder keine Kommata drinn sind bei mehreren Adressen
	 * @throws MessagingException Email konnte nicht abgeschickt werden, 
	 * 								typischerweise weil SMPT falsch 
	 *                              eingestellt ist
	 */
	public void sendfile() throws AddressException, MessagingException {
		String from = absenderadresse;
		String to = empfaenger;
		String subject = betreff;
		String msgText1 = text;
		String host = smtp;
		String filename = attachment;
		
		if (dataOk) {
			Properties props = System.getProperties();
			props.put("mail.smtp.host", host);
			Session session = Session.getDefaultInstance(props, null);
			session.setDebug(debug);
			MimeMessage msg = new MimeMessage(session);

			// Von wem wird die Email geschickt
			msg.setFrom(new InternetAddress(from));

			// Kann ein String mit beliebig vielen, durch Komma getrennten Adressen sein
			InternetAddress[] address = parseToAddress(to);

			msg.setRecipients(Message.RecipientType.TO, address);

			// Hier wird der Betreff gesetzt
			msg.setSubject(subject);

			// Hier wird der Mailtext hinzugefuegt
			MimeBodyPart mbp1 = new MimeBodyPart();
			mbp1.setText(msgText1);

			MimeBodyPart mbp2 = new MimeBodyPart();
			FileDataSource fds = new FileDataSource(filename);
			mbp2.setDataHandler(new DataHandler(fds));
			mbp2.setFileName(fds.getName());

			Multipart mp = new MimeMultipart();
			mp.addBodyPart(mbp1);
			mp.addBodyPart(mbp2);
			msg.setContent(mp);
			msg.setSentDate(new Date());

			Transport.send(msg);
			System.out.println("Mail Versendet");
		}
	}

}
