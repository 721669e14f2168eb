/*
 * Guards a file against parallel editing with a sibling lockfile: the file's name plus a .lock
 * suffix, holding the user name and the session start time on two lines. lock() either finds an
 * existing lockfile and refuses, or writes a new one and succeeds. release() deletes the file
 * remembered by the last lock() call, since the two share the lockfile field. release therefore
 * acts only after lock.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Sperrt eine Datei über ein Lockfile mit Benutzername und Sessionzeit
 */
public class Lock
{
private String username;
private Date sessionstarttime;
private String usertimestamp;
private MainFrame frame;
private SgbdGeneratorUtil util = new SgbdGeneratorUtil();

// Inhalt des gelesenen Lockfiles
private String nameInLockfile;
private String timeInLockfile;

public File lockfile;
public String lockfileNameAndPath;
public String message;

public DialogDirector director;

/**
 * Constructor for the Lock object
 *
 * @param director  The DialogDirector Object
 * @param frame     MainFrame Object
 */
public Lock(DialogDirector director, MainFrame frame)
	{
	this.director = director;
	this.frame = frame;
	// The owner identity is the operating-system login name from the user.name property.
	username = System.getProperties().getProperty("user.name");
	// The start time stays at the epoch until lock() stamps the real session start.
	sessionstarttime = new Date(0L);
	}

/**
 * Sets the usertime stamp attribute of the Lock object
 */
private void setUserTimeStamp()
	{
	// Lockfile content is the user name, the platform line separator, then Date.toString of the
	// session start.
	usertimestamp = (new StringBuffer()
			.append(username)
			.append(System.getProperties().getProperty("line.separator"))
			.append(sessionstarttime.toString())).toString();
	}

/**
 * Lock the File to avoid multiple users
 *
 * @param filepath  Path where the Lockfile will be stored
 * @param filename  Name of the File to lock
 * @return          true if the file is lockable, else false
 */
public boolean lock(String filepath, String filename)
	{
	// The session time is taken anew on every call, before it is written.
	sessionstarttime = new Date(System.currentTimeMillis());
	String lockfilename = new StringBuffer()
			.append(filename)
			.append(".lock")
			.toString();
	// Path and name are joined without a separator, so filepath must end with one. For example, a
	// directory ending in a separator plus x.b2v gives x.b2v.lock inside that directory.
	lockfileNameAndPath = (new StringBuffer()
			.append(filepath)
			.append(lockfilename)).toString();
	lockfile = createHandle(lockfileNameAndPath);
	// Whenever the lockfile already exists the result is false, whoever wrote it; the branches
	// only choose which message is shown.
	if (lockfile.exists())
		{
		readLockFile(lockfile);
		System.out.println("Lockfile existiert");
		if (nameInLockfile == null || !nameInLockfile.equals(username))
			{
			message = (new StringBuffer()
					.append("Dialog: Datei wird von Benutzer \"")
					.append(nameInLockfile)
					.append("\" geändert! ")).toString();
			util.UserInfoDialog(message);
			System.out.println((new StringBuffer()
					.append("Datei wird bereits von \"")
					.append(nameInLockfile)
					.append("\"genutzt!")).toString());
			return false;
			}
		else if (!timeInLockfile.equals(sessionstarttime))
			{
			message = "Dialog: Datei wird von Ihnen in einer anderen Session geändert! ";
			util.UserInfoDialog(message);
			System.out.println("Datei wird in anderer Session genutzt!");
			return false;
			}
		return false;
		}
	else
		{
		System.out.println("Lockfile existiert nicht");
		// Write errors are only printed inside writeLockFile, so true is returned even if no
		// lockfile was created.
		writeLockFile(lockfile);
		return true;
		}
	}


/**
 * Creates a Lock-Filehandle for a given Filename
 *
 * @param Handlename  Name of the Lockfilehandle to create
 * @return            The Lock-Filehandle
 */
private File createHandle(String Handlename)
	{
	try
		{
		// Also stores the handle in the lockfile field that release deletes.
		lockfile = new File(Handlename);
		return lockfile;
		}
	catch (ArrayIndexOutOfBoundsException aioobe)
		{
		System.out.println("Fehler beim Lesen der Datei");
		return lockfile = new File("");
		}
	}

/**
 * Reads the content of the lockfile
 *
 * @param lockfile  Lockfile given to read
 */
private void readLockFile(File lockfile)
	{
	nameInLockfile = null;
	timeInLockfile = null;
	try
		{
		FileReader
				in = new FileReader(lockfile);
		BufferedReader br = new BufferedReader(in);
		// Reads the two lines in the order writeLockFile writes them; a missing line leaves the
		// field null.
		nameInLockfile = br.readLine();
		timeInLockfile = br.readLine();
		in.close();
		System.out.println("Lese Lockfile");
		}
	catch (ArrayIndexOutOfBoundsException aioobe)
		{
		System.out.println("Fehler beim Lesen der LockDatei");
		}
	catch (FileNotFoundException fnfe)
		{
		System.out.println((new StringBuffer()
				.append("File-Exeption in der LockDatei: ")
				.append(fnfe)).toString());
		}
	catch (IOException ioe)
		{
		System.out.println(ioe);
		}
	}

/**
 * Writes the Username and the sessiontimestamp into a lockfile for a given Lockfilename
 *
 * @param lockfile  The Lockfile where the Data will be inserted
 */
private void writeLockFile(File lockfile)
	{
	setUserTimeStamp();
	try
		{
		FileWriter
				out = new FileWriter(lockfile);
		out.write(usertimestamp);
		out.close();
		System.out.println((new StringBuffer()
				.append("Schreibe ")
				.append(username)
				.append(" in Lockfile")).toString());
		}
	catch (ArrayIndexOutOfBoundsException aioobe)
		{
		System.out.println("Fehler beim Lesen der Datei");
		}
	catch (FileNotFoundException fnfe)
		{
		System.out.println((new StringBuffer()
				.append("File-Exeption: ")
				.append(fnfe)).toString());
		}
	catch (IOException ioe)
		{
		System.out.println(ioe);
		}
	}

/** Delete the lock file */
public void release()
	{
	try
		{
		// Before any lock() call lockfile is null; the resulting exception is caught and printed.
		lockfile.delete();
		System.out.println("lösche log-file");
		}
	catch (Exception e)
		{
		System.out.println(e);
		}
	}
}
