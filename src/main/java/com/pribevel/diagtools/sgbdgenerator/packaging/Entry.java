/*
 * Describes one archive item: the local file path, its name inside the zip and a comment.
 * GetZipEntry builds the ZipEntry, getInputStream reads the local file, and getOutputStream
 * prepares the local file for writing by first creating any missing parent directories.
 */
package com.pribevel.diagtools.sgbdgenerator.packaging;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;

class Entry {
	
 	/**
 	 * This stays empty when the two-argument constructor is used, until setFilename is called.
 	 */
 	private String filename = "";

	private String zipname = "";

	private String comment = "";

	/**
	 * Only the five-argument constructor sets this; the others leave it false.
	 */
	private boolean isDirectory = false;

	public Entry(String zipname, String comment) {
		this.zipname = zipname;
		this.comment = comment;
	}

	public Entry(String filename, String zipname, String comment) {
		this.zipname = zipname;
		this.filename = filename;
		this.comment = comment;
	}

	public Entry(String filename, String zipname, String comment, long time) {
		this.zipname = zipname;
		this.filename = filename;
		this.comment = comment;
	}

	public Entry(
		String filename,
		String zipname,
		String comment,
		long time,
		boolean isDir) {
		this.zipname = zipname;
		this.filename = filename;
		this.comment = comment;
		isDirectory = isDir;
	}

	String getComment() {
		return this.comment;
	}

	void setFilename(String filename) {
		this.filename = filename;
	}

	String getFilename() {
		return this.filename;
	}

	String getZipname() {
		return this.zipname;
	}

	boolean isDirectory() {
		return this.isDirectory;
	}

	ZipEntry GetZipEntry() {
		ZipEntry zipentry;

		zipentry = new ZipEntry(this.zipname) ;
		zipentry.setComment(this.comment);
		return zipentry;
	}

	BufferedInputStream getInputStream() throws FileNotFoundException {
		BufferedInputStream buffin;
		buffin = new BufferedInputStream(new FileInputStream(filename));
		return buffin;
	}

	BufferedOutputStream getOutputStream() throws FileNotFoundException {
		BufferedOutputStream out;
		File file = new File(filename);
		String path = file.getPath();
		file.getName();

		if (!isDirectory()) {
			try {
				// With no separator in the path, lastIndexOf gives -1 and substring throws. The
				// catch then skips directory creation, so the file opens relative to the working
				// directory.
				path = path.substring(0, path.lastIndexOf(File.separator));
				File pathfile = new File(path);
				if (!pathfile.exists())
					pathfile.mkdirs();
			} catch (StringIndexOutOfBoundsException e) {
			}
			out = new BufferedOutputStream(new FileOutputStream(file));

		} else { // Directory
			File pathfile = new File(filename);
			if(!pathfile.exists())
				pathfile.mkdirs();
			// Directory entries only create the directory, so callers get null here and must not
			// write to it.
			out = null; 
		}
		return out;
	}
	
	
}
