/*
 * Checks that the sample SGBD document survives reading, validation and writing byte for byte,
 * that checkbydata references resolve to the checktype object they name, and that texts with
 * special characters come back unchanged. The helper read parses a string, and write validates and
 * then marshals into a fresh temporary file. Tests either start from the sample file on disk or
 * from its text patched with String.replace, so every case is anchored to the same known document.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.bind.UnmarshalException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Liest, prueft und schreibt SGBD-Dokumente wie editor/DialogDirector (read, validate, write):
 * Sgbd.unmarshal(InputStream), validate(), marshal(OutputStream).
 */
public class SgbdXmlTest
{
  /**
   * Relative path, resolved against the working directory, so the tests only find the sample when
   * run from the project root.
   */
  private static final File MUSTER = new File("daten/muster-sgbd/Muster_SGBD.xml");

  /**
   * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so files produced
   * by write never carry over between tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Decodes the whole sample as UTF-8 so that tests can patch its text before parsing.
   */
  private static String muster() throws Exception
  {
    return new String(Files.readAllBytes(MUSTER.toPath()), StandardCharsets.UTF_8);
  }

  private static Sgbd read(String xml) throws Exception
  {
    // Encodes back to UTF-8, matching the decoding in muster, so umlauts survive the detour
    // through a String.
    return Sgbd.unmarshal(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  private File write(Sgbd s) throws Exception
  {
    File f = tmp.newFile();
    FileOutputStream out = new FileOutputStream(f);
    try {
      // validate runs before marshal, so an invalid document throws before anything is written;
      // the finally still closes the stream.
      s.validate();
      s.marshal(out);
    } finally {
      out.close();
    }
    return f;
  }

  /** Muster-SGBD: lesen, pruefen, schreiben ergibt dasselbe Dokument. */
  @Test
  public void musterSgbdRoundTrip() throws Exception
  {
    InputStream in = new FileInputStream(MUSTER);
    Sgbd s = Sgbd.unmarshal(in);
    in.close();
    assertEquals("Muster_SGBD.xml", s.getMusterSgbdName());
    assertEquals("Muster-SGBD für neue Steuergeräte", s.getSgbdHead().getComment());
    Constant adresse = (Constant) s.getSgbdParameters().getConstants().getGlobalConstants().getConstant().get(0);
    assertEquals("SG_Adresse", adresse.getName().getContent());
    assertEquals("Adresse des Steuergeräts", adresse.getEntry().getDescription());

    File f = write(s);
    // Byte comparison means marshal must reproduce the sample's encoding, indentation and line
    // endings exactly, not merely equivalent XML.
    assertArrayEquals(Files.readAllBytes(MUSTER.toPath()), Files.readAllBytes(f.toPath()));
    InputStream again = new FileInputStream(f);
    // Also relies on Sgbd.equals to compare the written and reread object trees.
    assertEquals(s, Sgbd.unmarshal(again));
    again.close();
  }

  /** Eine checkbydata-Referenz vor ihrem checktype zeigt nach dem Lesen auf genau dieses Objekt. */
  @Test
  public void checkbydataVorChecktypeWirdAufgeloest() throws Exception
  {
    // DOCTYPE (nicht erreichbare DTD) und der Kommentar nach dem Wurzelelement stoeren nicht
    String xml = muster()
      .replace("<sgbd ", "<!DOCTYPE sgbd SYSTEM \"http://dtd.invalid/sgbd.dtd\">\n<sgbd ")
      + "<!-- Fingerprint -->\n";
    Sgbd s = read(xml);
    // Index 0 assumes the first global constant in the sample is SG_Adresse and the first
    // checktype is hexbyte.
    Constant adresse = (Constant) s.getSgbdParameters().getConstants().getGlobalConstants().getConstant().get(0);
    Checktype hexbyte = (Checktype) s.getChecktypes().getChecktype().get(0);
    assertSame(hexbyte, adresse.getEntry().getValue().getCheckbydata());
    assertEquals("0x[0-9A-Fa-f]{2}", hexbyte.getCheckvalue());

    try {
      // An unknown reference name must raise UnmarshalException naming that id; any other
      // exception type escapes and fails the test.
      read(muster().replace("checkbydata=\"hexbyte\"", "checkbydata=\"unbekannt\""));
      fail("Referenz ohne checktype gelesen");
    } catch (UnmarshalException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("unbekannt"));
    }
  }

  /** Texte mit Sonderzeichen, Umlauten und Zeilenumbruechen kommen unveraendert zurueck. */
  @Test
  public void textUndUmlauteBleibenErhalten() throws Exception
  {
    Sgbd s = read(muster());
    // Leading and trailing spaces, CRLF, a tab, XML-reserved characters and ß together check that
    // the writer escapes and the reader neither trims nor normalises.
    String kommentar = "  Änderung: a < b && c > \"d\"\r\n\tzweite Zeile ß  ";
    s.getSgbdHead().setComment(kommentar);
    s.getSgbdHead().getOrigin().getCompany().setContent("Müller & Söhne <GmbH>");
    Constant adresse = (Constant) s.getSgbdParameters().getConstants().getGlobalConstants().getConstant().get(0);
    // A single space checks that whitespace-only content is kept rather than dropped.
    adresse.getEntry().getValue().setContent(" ");

    InputStream in = new FileInputStream(write(s));
    Sgbd t = Sgbd.unmarshal(in);
    in.close();
    assertEquals(kommentar, t.getSgbdHead().getComment());
    assertEquals("Müller & Söhne <GmbH>", t.getSgbdHead().getOrigin().getCompany().getContent());
    assertEquals(s, t);
  }
}
