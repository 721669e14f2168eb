package com.pribevel.diagtools.sgbdgenerator.packaging;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/*
 *	
 *	Schreibt einen Stream und berechnet dabei dessen MD5-Fingerprint
 *
 */

public class MD5OutputWriter extends FilterWriter {

	private MD5 md5 = new MD5();

	public MD5OutputWriter(Writer out) {
		super(out);
	}
	public void write(int c) throws IOException {
		out.write(c);

		if ((c & 0xFFFFFF00) != 0) {
			System.out.println(
				"MD5OutputStream.write() got character with (c & ~0xff) != 0)!");
		}
		md5.Update((byte) c);

	}

	/**
	 *writes character array into stream and calculate its MD5 values...
	 *@param	cbuf	array of characters
	 *@param  off	    offset
	 *@param  len	    number of characters
	 */
	public void write(char[] cbuf, int off, int len) throws IOException {
		out.write(cbuf, off, len);
		md5.Update(new String(cbuf, off, len));

	}

	/**
	 *Returnes the hash as a byte array
	 *
	 * @return	The hash value
	 */
	public byte[] hash() {
		return md5.Final();
	}

	/**
	 *Returns the hash in hex.
	 *
	 * @return	The hash in hex
	 */
	public String hashHex() {
		return md5.asHex();
	}

}
