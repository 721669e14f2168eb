/*
 * Checks that the Zip job mails its archive when Option.MailVersenden is MAIL_ENABLED, using a
 * GreenMail SMTP server on 127.0.0.1. setUp picks a free port, starts the server and publishes the
 * port as a system property. It then sets the mail options before the SGBD is created and built.
 * tearDown stops the server and clears the property. The environment's watcher answers the e-mail
 * dialog by clicking "Senden".
 */
package com.pribevel.diagtools.sgbdgenerator.packaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** E-mail after "Zip" (Option.MailVersenden=MAIL_ENABLED) to a local SMTP server */
public class MailJobTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SgbdTestUmgebung env;
	private GreenMail smtp;

	@Before
	public void setUp() throws Exception {
		// Binding port 0 lets the OS choose a free port. The socket is closed so GreenMail can
		// bind that port.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		// The options below name only the host, so the port is passed as the mail.smtp.port system
		// property.
		System.setProperty("mail.smtp.port", String.valueOf(port));
		env = new SgbdTestUmgebung(tmp.getRoot());
		env.mf.setProperty("Option.MailVersenden", "MAIL_ENABLED");
		env.mf.setProperty("Option.MailSmtp", "localhost");
		env.mf.setProperty("Option.MailSender", "sgbd-generator@localhost");
		env.mf.setProperty("Option.MailDefaultEmpfaenger", "empfaenger@localhost");
		env.neueSgbd("TESTSG");
		env.generierenCompilierenPruefen();
	}

	@After
	public void tearDown() {
		env.beenden();
		smtp.stop();
		System.clearProperty("mail.smtp.port");
	}

	@Test
	public void zipWirdPerMailVerschickt() throws Exception {
		env.aktion(8);

		// Waits up to 10000 ms for exactly one message.
		assertTrue(smtp.waitForIncomingEmail(10000, 1));
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("SGBD: TESTSG", mail.getSubject());
		assertEquals("empfaenger@localhost", mail.getAllRecipients()[0].toString());
		// The zip is expected in the second part (index 1) of the multipart body.
		BodyPart anhang = ((Multipart) mail.getContent()).getBodyPart(1);
		assertEquals("TESTSG.zip", anhang.getFileName());
		InputStream in = anhang.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// read returns -1 at the end of the stream, which ends the copy loop.
		while ((n = in.read(buf)) > 0) {
			bytes.write(buf, 0, n);
		}
		assertArrayEquals(Files.readAllBytes(env.datei("zip/TESTSG.zip").toPath()), bytes.toByteArray());
	}

	@Test
	public void zipMitUnlesbarerDateiWirdNichtVerschickt() throws Exception {
		File b2v = env.datei("deutsch/TESTSG.b2v");
		long datum = b2v.lastModified();
		// Replaces the b2v file with a directory of the same name and keeps its modification time.
		// The job then reports "Fehler beim Schreiben.", and the 3000 ms wait must find no mail.
		assertTrue(b2v.delete() && b2v.mkdir() && b2v.setLastModified(datum));

		env.aktion(8);

		assertTrue(env.texte().contains("Fehler beim Schreiben."));
		assertFalse(smtp.waitForIncomingEmail(3000, 1));
	}
}
