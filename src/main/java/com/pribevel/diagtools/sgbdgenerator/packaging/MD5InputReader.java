package com.pribevel.diagtools.sgbdgenerator.packaging;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/*
 *	
 *	Liest einen Stream und berechnet dabei dessen MD5-Fingerprint
 *	(Gegenstueck zu MD5OutputWriter)
 *
 */

public class MD5InputReader extends FilterReader {

	private MD5 md5 = new MD5();

	public MD5InputReader(Reader in) {
		super(in);
	}

	/**
	 * liest ein Zeichen und nimmt es in den MD5-Wert auf
	 * @return das Zeichen oder -1 bei Dateiende
	 */
	public int read() throws IOException {
		int c = in.read();
		if (c != -1) {
			md5.Update((byte) c);
		}
		return c;
	}

	/**
	 * liest Zeichen einzeln ueber read(), damit auch der darunterliegende
	 * Filter (z.B. SignaturReader) jedes Zeichen sieht
	 *@param	cbuf	array of characters
	 *@param  off	    offset
	 *@param  len	    number of characters
	 *@return Anzahl gelesener Zeichen oder -1 bei Dateiende
	 */
	public int read(char[] cbuf, int off, int len) throws IOException {
		int count = 0;
		while (count < len) {
			int c = read();
			if (c == -1) {
				break;
			}
			cbuf[off + count] = (char) c;
			count++;
		}
		if (count == 0 && len > 0) {
			return -1;
		}
		return count;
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
