/*
 * Reads the sample PABD with Pabd.unmarshal and checks values in it, then validates it, marshals
 * it to a temporary file and compares the bytes. A second test removes a required element from the
 * text and expects validate to reject the result.
 */
package com.pribevel.diagtools.pabdgenerator.base;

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

import javax.xml.bind.StructureValidationException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Liest, prueft und schreibt PABD-Dokumente wie editor/DialogDirector (read, validate, write):
 * Pabd.unmarshal(InputStream), validate(), marshal(OutputStream).
 */
public class PabdXmlTest
{
  /**
   * A relative path, resolved against the working directory.
   */
  private static final File MUSTER = new File("daten/muster-pabd/Muster_PABD.xml");

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static Pabd read(String xml) throws Exception
  {
    return Pabd.unmarshal(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  private static String muster() throws Exception
  {
    return new String(Files.readAllBytes(MUSTER.toPath()), StandardCharsets.UTF_8);
  }

  /**
   * validate runs before marshal, so an invalid document throws before anything is written. The
   * stream closes in finally, and the TemporaryFolder rule deletes the file afterwards.
   */
  private File write(Pabd p) throws Exception
  {
    File f = tmp.newFile();
    FileOutputStream out = new FileOutputStream(f);
    try {
      p.validate();
      p.marshal(out);
    } finally {
      out.close();
    }
    return f;
  }

  /** Muster-PABD: lesen, pruefen, schreiben ergibt dasselbe Dokument; Referenz und Parameter stimmen. */
  @Test
  public void musterPabdRoundTrip() throws Exception
  {
    InputStream in = new FileInputStream(MUSTER);
    Pabd p = Pabd.unmarshal(in);
    in.close();
    assertEquals("Muster_PABD.xml", p.getMusterPabdName());
    assertEquals("scharfer Schlüssel", p.getTestschluessel());
    assertEquals("MUSTER", p.getHead().getModulname().getTextfield().getEntry().getValue().getContent());
    Parameter erweitert = (Parameter) p.getParameters().getParameter().get(1);
    assertEquals("advanced", erweitert.getModus());
    assertEquals("int", erweitert.getType().getTextfield().getEntry().getValue().getContent());
    // checkbydata steht vor dem checktype
    assertSame(p.getChecktypes().getChecktype().get(0), erweitert.getTextfield().getEntry().getValue().getCheckbydata());

    File f = write(p);
    // The output must equal the input byte for byte, so any change in formatting, order or
    // encoding fails the test.
    assertArrayEquals(Files.readAllBytes(MUSTER.toPath()), Files.readAllBytes(f.toPath()));
    InputStream again = new FileInputStream(f);
    assertEquals(p, Pabd.unmarshal(again));
    again.close();
  }

  /** Fehlt ein Pflichtelement, scheitert validate() mit seinem Namen. */
  @Test
  public void fehlendesPflichtelementScheitertBeiValidate() throws Exception
  {
    String xml = muster();
    // Cuts out everything from the code element's line up to the checktypes line; the text still
    // parses, but without code.
    Pabd p = read(xml.substring(0, xml.indexOf("  <code>")) + xml.substring(xml.indexOf("  <checktypes>")));
    try {
      p.validate();
      fail("PABD ohne <code> ist gueltig");
    } catch (StructureValidationException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("code"));
    }
  }
}
