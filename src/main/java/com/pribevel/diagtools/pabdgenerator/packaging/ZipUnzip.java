/*
 * Builds a deflated zip archive from queued entries and extracts an archive's entries into a
 * directory, logging each step through the inherited addToProtocol. The shared entries Vector is
 * filled either by setEntryInfos for zipping or by ReadEntryInfos from the archive's directory for
 * unpacking. Unzip(String) maps each entry name to a path under the target directory, drops
 * entries that resolve outside it, then hands over to Unzip(). bGenerateOk carries the result of
 * the last Zip or Unzip run.
 */
package com.pribevel.diagtools.pabdgenerator.packaging;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zippen und Entpacken von Dateien
 * 
 */
public class ZipUnzip extends Protokollierung
{
  //Name der Zipdatei
  String zipfilename = "";
  /**
   * Entry objects shared by all operations; the element order is the order in which entries are
   * written or extracted.
   */
  Vector entries = new Vector();
  /**
   * Result flag returned by Zip and Unzip; each run resets it to true first.
   */
  boolean bGenerateOk = true;
  ZipOutputStream zipout = null; // Ausgabestream waehrend des Zippens

  public ZipUnzip(String zipfilename)
  {
    this.zipfilename = zipfilename;
  }


  /**
   * Reads until read returns -1 and writes each chunk of up to 1024 bytes. Neither stream is
   * closed here; the caller owns both.
   */
  private final static void copyInputStream(InputStream in, OutputStream out) throws IOException
  { //Kopiert den gesamten InputStream in den OutputStream
    byte[] buffer = new byte[1024];
    int len;
	int totalwritten=0;
    while ((len = in.read(buffer)) >= 0) 
    {
    	out.write(buffer, 0, len);
    	totalwritten+=len;
    }    	
  }

  /**
   * The target is opened with append false, so an existing file of that name is overwritten. This
   * must run before WriteAppendEntry, which writes to zipout.
   */
  void OpenZipFile() throws FileNotFoundException, IOException
  {
    zipout = new ZipOutputStream(new BufferedOutputStream(
        new CheckedOutputStream(
            new FileOutputStream(zipfilename, false), new CRC32())));
    zipout.setMethod(ZipOutputStream.DEFLATED);
  }

  void CloseZipFile() throws IOException
  {
    zipout.close();
  }

  /**
   * Failures are logged per entry and clear bGenerateOk, so one unreadable source does not stop the
   * remaining entries in Zip, but Zip returns false.
   */
  void WriteAppendEntry(Entry entry)
  {
    try
    {
      //Hole für jeden Eintrag den InputStream
      BufferedInputStream origin = null;

      origin = entry.getInputStream();
      try
      {

      // putNextEntry must come before the copy; it opens the archive entry that the following data
      // fills.
      zipout.putNextEntry(entry.GetZipEntry()); //Der Eintrag wird durch den ZipStream geleitet.

      addToProtocol("Adding:  " + entry.getFilename()
                    + " Typ:  "+entry.getComment()
      );

      copyInputStream(origin, zipout);
      }
      finally
      {
        origin.close(); //schliesse Stream
      }
    }
    catch (Exception e)
    {
      bGenerateOk = false;
      addToProtocol(e.getMessage());
      addToProtocol("Fehler beim Schreiben.");
    }
  }

  public boolean Zip()
  {
    bGenerateOk = true;
    addToProtocol("Schreibe Zip- Datei: " + zipfilename);
    try
    {
      OpenZipFile(); //öffne File
      //durchlaufe Eintraege
      Enumeration el = entries.elements();

      while (el.hasMoreElements())
      {
        Entry entry = (Entry) el.nextElement();
        WriteAppendEntry(entry);
      }
      // Closing writes the archive's trailing directory; without it the output is not a readable
      // zip.
      CloseZipFile(); //Schliesse File
    }
    catch (Exception e)
    {
      bGenerateOk = false;
      addToProtocol(e.getMessage());
      addToProtocol("Zip Vorgang abgebrochen.");
    }
    addToProtocol("Ok.");
    return bGenerateOk;
  }

  public void ReadEntryInfos()
  {
    //Infos über Entrys einlesen
    bGenerateOk = true;
    entries.clear();
    try
    {
      ZipFile zipfile = new ZipFile(zipfilename);
      ZipInputStream zis = new ZipInputStream
          (new BufferedInputStream
           (new CheckedInputStream(
               new FileInputStream(zipfilename), new CRC32())));

      // The names, comment, time and directory flag of every entry are taken from the archive's
      // central directory through ZipFile.
      Enumeration el = zipfile.entries();
      
      //Vorbereiten der Filenamen fuer das entpacken.
      while (el.hasMoreElements())
      {
        ZipEntry entry = (ZipEntry) el.nextElement();
        // The archive name is used as both filename and zipname here; Unzip(String) later replaces
        // filename with the target path.
        entries.add(new Entry(entry.getName(), entry.getName(),
                              entry.getComment(), entry.getTime(), entry.isDirectory()));
      }
      zis.close();
      zipfile.close();
    }
    catch (IOException e)
    {
      bGenerateOk = false;
      addToProtocol(e.getMessage());
      addToProtocol("Fehler beim Lesen der Zipdatei.");
    }
  }

  public Vector getEntryInfos()
  {
    // Lazy load: the archive is read only when the list is still empty.
    if (entries.isEmpty()) //Entries lesen
    {
      ReadEntryInfos();
    }

    return entries;
  }

  public void setEntryInfos(Vector entries)
  {
    this.entries = entries;
  }

  public boolean EntryExists(String Name)
  { //checks for name in name property
    // return true if name is in names
    boolean exists = false;
    if (entries.isEmpty()) //Entries lesen
    {
      ReadEntryInfos();
    }
    Enumeration el = entries.elements();
    while (el.hasMoreElements())
    {
      Entry entry = (Entry) el.nextElement();
      // Exact, case-sensitive comparison against the archive name.
      if (entry.getZipname().equals(Name))
      {
        exists = true;
        break;
      }
    }
    return exists;
  }

  public boolean Unzip(String unzipDir)
  {
    String filename = "";
    ReadEntryInfos(); //Entries lesen
    if (!bGenerateOk)
    {
      return false;
    }

    //Vorbereiten der Filenamen fuer das entpacken.
    Entry entry;
    try
    {
      // The canonical base directory is the reference for every containment check below.
      File baseDir = new File(unzipDir + File.separator).getCanonicalFile();
      for (Iterator it = entries.iterator(); it.hasNext(); )
      {
        entry = (Entry) it.next();
        filename = unzipDir + File.separator + entry.getZipname();
        // Example: with unzipDir "out" and entry "../x.txt", the path "out/../x.txt" resolves
        // outside "out". The entry is logged and removed, so Unzip() never writes it.
        if (!isInsideDir(baseDir, new File(filename)))
        {
          addToProtocol("Eintrag liegt ausserhalb des Zielverzeichnisses: " + entry.getZipname());
          // Removing through the iterator keeps the loop valid; removing from the Vector directly
          // would throw ConcurrentModificationException.
          it.remove();
          continue;
        }
        entry.setFilename(filename);
      }
    }
    catch (IOException e)
    {
      addToProtocol(e.getMessage());
      addToProtocol("Lesen abgebrochen.");
      return false;
    }
    return Unzip();
  }

  private static boolean isInsideDir(File baseDir, File target) throws IOException
  {
    String basePath = baseDir.getPath();
    // Canonicalising the target resolves ".." segments before the prefix test; baseDir is expected
    // to be canonical already.
    String targetPath = target.getCanonicalPath();
    // The trailing separator stops a sibling such as "/tmp/outx" from matching the base
    // "/tmp/out"; the equality test covers the base itself.
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return targetPath.equals(basePath) || targetPath.startsWith(prefix);
  }


  /**
   * Unzips all in this Zip entries.
   * @return true if successful
   */
  public boolean Unzip()
  {
    bGenerateOk = true;
    try
    {
      //Oeffne ZipDatei, zipfilename muss gesetzt sein
      if (entries.size() > 0)
      {
        addToProtocol("Unzip Zipfile: " + zipfilename);

        ZipFile zipfile = new ZipFile(zipfilename);
        try
        {

        //Dateiliste abarbeiten
        Enumeration el = entries.elements();
        while (el.hasMoreElements())
        {
          Entry entry = (Entry) el.nextElement();

          // The archive entry is looked up by the zipname stored in the Entry.
          ZipEntry zipentry = zipfile.getEntry(entry.getZipname());
          BufferedOutputStream dest = entry.getOutputStream();
          String type;

          //Nicht spezifizierte Dateien werden nicht entpackt - OutputStream == null!
          if (dest != null)
          {
            // Each entry gets its own input stream; it is closed together with dest once that
            // entry is copied.
            BufferedInputStream zis = new BufferedInputStream
                (new CheckedInputStream(zipfile.getInputStream(
                    zipentry), new CRC32()));
            type = (entry.getComment() != null) ? (" Typ:  " + entry.getComment()) : "";
            //Schreibe Datei
            addToProtocol("Schreibe:  " + entry.getFilename() + type);

            try
            {
              copyInputStream(zis, dest);
              dest.flush();
            }
            finally
            {
              dest.close();
              zis.close();
            }
          }
        }
        }
        finally
        {
          zipfile.close();
        }
        addToProtocol("Ok.");
      }
      else
      {
        // Reached when the archive had no entries, could not be read, or every entry was dropped
        // by the containment check.
        addToProtocol("Datei enthält keine Daten (keine/leere Zipdatei).");
      }
    }
    catch (IOException e)
    {
      addToProtocol(e.getMessage());
      addToProtocol("Lesen abgebrochen.");
      bGenerateOk = false;
    }
    return bGenerateOk;
  }
}
