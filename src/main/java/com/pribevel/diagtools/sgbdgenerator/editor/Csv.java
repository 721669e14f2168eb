/*
 * Converts between CSV text and an array of Vector rows. Reading runs a fixed pipeline in readCSV:
 * countQuotes records how many quotes occur up to each position, findSeparators marks line and
 * column separators that sit at an even count, outside a quoted field, splitLinesAndColumns cuts
 * the buffer at those marks, validate checks the shape, and the fields then lose their outer
 * quotes and doubled inner quotes. Writing doubles quotes, wraps fields that contain a separator
 * or quote, and joins rows with the separators.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

public class Csv {
	private String inbuffer;
 
	private int[] countq;
 
	private char[] separatorposition;
 
	private Vector lines;
 
	private int lineCount;
	private int colCount;
 
	private Vector[] inTable;
 
	/**
	 * Column and line separators; an empty one is replaced by a backspace character so matching
	 * always works with a non-empty token.
	 */
	private String cs, ls;
 
	private String quote;
	
	
	/**
	 * Set when setQuote gets an empty string; writing then removes every quote marker from the
	 * output.
	 */
	private boolean noQuoting = false;
	
	public Csv(String in) {
	this.inbuffer = new String(in);
	this.setColumnSeparator(";");
	this.setLineSeparator("\r\n");
	this.setQuote("\"");
	}

	/**
	 * Reads the whole file character by character with the platform default charset, then uses the
	 * default separators ; and CRLF and the double quote.
	 */
	public Csv(File inFile) {
		inbuffer="";
		FileInputStream fIn=null;
		try {
			
			fIn=new FileInputStream(inFile);
			BufferedReader bIn =new BufferedReader(new InputStreamReader(fIn));
			int read;
			StringWriter sWriter=new StringWriter();
			while (( read=bIn.read()) != -1) {
				sWriter.write(read);
			}
			inbuffer=sWriter.toString();
		} catch (Exception e) {
			throw new IllegalArgumentException("Datei nicht lesbar: " + e.getMessage(), e);
		} finally {
			try {
				fIn.close();			
			} catch (Exception e) {
							
			}
		}
		
		this.setColumnSeparator(";");
		this.setLineSeparator("\r\n");
		this.setQuote("\"");
	}
 
	/**
	 * Array constructors supply rows for writeCSV; string and file constructors supply text for
	 * readCSV.
	 */
	public Csv(Vector[] in) {
		this.inTable = in;
		this.setColumnSeparator(";");
		this.setLineSeparator("\r\n");
		this.setQuote("\"");
	}
 
	public Csv(Vector[] in, String cs, String ls) {
		this.inTable = in;
		this.setColumnSeparator(cs);
		this.setLineSeparator(ls);
		this.setQuote("\"");
	}
 
	public Csv(String trstring, String cs, String ls) {
		this.inbuffer = new String(trstring);
		this.setColumnSeparator(cs);
		this.setLineSeparator(ls);
		this.setQuote("\"");
	}
 
	public Csv(Vector[] in, String cs, String ls, String qu) {
		this.inTable = in;
		this.setColumnSeparator(cs);
		this.setLineSeparator(ls);
		this.setQuote(qu);
	}
 
	public Csv(String trstring, String cs, String ls, String qu) {
		this.inbuffer = new String(trstring);
		this.setColumnSeparator(cs);
		this.setLineSeparator(ls);
		this.setQuote(qu);
	}
 
	public void setColumnSeparator(String cs) {
		if (cs.equals("")) this.cs = "\b"; else this.cs = cs;
	}
	
	public void setLineSeparator(String ls) {
		if (ls.equals("")) this.ls = "\b"; else this.ls = ls;
	}
	
	public void setQuote(String q) {
		if (q.equals("")) {
			quote = "\b";
			noQuoting=true;
		}
		else {
			quote = q;
			noQuoting=false;
		}
	}

	
	/**
	 * Outer quotes must be removed before deEscapeQuotes, which rejects a lone quote next to other
	 * text: "a""b" becomes a""b and then a"b.
	 */
	public Vector[] readCSV() throws IllegalArgumentException {

		this.countQuotes();
		this.findSeparators();
		this.splitLinesAndColumns();
		if (!this.validate()) throw new IllegalArgumentException("kein CSV- Format.");
		this.removeOuterQuotes();
		Vector[] csvVector;
		csvVector  = new Vector[lineCount];
		for (int lIndex = 0; lIndex < lineCount; lIndex++) {
			csvVector[lIndex] = new Vector();
			for (int cIndex = 0; cIndex < colCount; cIndex++) {
				Vector line = (Vector)lines.get(lIndex);
				csvVector[lIndex].add(this.deEscapeQuotes((String)line.get(cIndex)));
			}
		}
		return csvVector;
	}

	public String writeCSV() {
	
		String csvOut = "";
		String separator = "";
		
		// Example with defaults: row [a;b, c] becomes "a;b";c, a field x"y becomes "x""y", and no
		// line separator follows the last row.
		for (int lIndex = 0; lIndex < inTable.length; lIndex++) {
			for (int cIndex = 0; cIndex < inTable[lIndex].size(); cIndex++) {
				if (cIndex == inTable[lIndex].size()-1) {
					separator = "";
				} else {
					separator = this.cs;
				}
				csvOut += this.setOuterQuotes(
					this.escapeQuotes(
						inTable[lIndex].get(cIndex).toString()
					)
				) + separator;
			}
			if (lIndex != inTable.length-1)
				csvOut += this.ls;
		}
		return this.useQuotes(csvOut);
	}

	public void writeCSV(File outFile) {
		
		BufferedWriter bOut = null;
		try {
			bOut = new BufferedWriter(new FileWriter (outFile));
			bOut.write(writeCSV());
			bOut.flush();
		} catch (Exception e) {
			System.out.println("Exception in function read "+e.getMessage());
			// A partly written file is removed, so that the caller's check reports the failure.
			if (bOut != null) {
				try {
					bOut.close();
				} catch (Exception c) {
				}
				outFile.delete();
			}
		} finally {
			try {
				bOut.close();			
			} catch (Exception e) {
				System.out.println (e.getMessage());
			}	
		}
		
	}

	/**
	 * In no-quoting mode setOuterQuotes wrapped fields in the backspace marker; removing every
	 * marker leaves those fields bare.
	 */
	private String useQuotes(String inString) {
		
		String out;
		
		if (noQuoting)
			out = substr(inString, quote, "");
		else
			out = new String(inString);
		return out;
		
	}

	private String escapeQuotes(String inString) {
		
		return substr(inString, quote, quote + quote);
		
	}
	
	private String setOuterQuotes(String inString) {
	
		String outString="";
		
		if (inString.indexOf(this.ls) == -1 && 
				inString.indexOf(this.cs) == -1 && 
				inString.indexOf(this.quote) == -1) 
			outString = new String(inString);
		else 
			outString = quote + inString + quote;

		return outString;
	}

	private void countQuotes() {
		countq = new int[inbuffer.length()];
		int counter = 0;
		for (int index = 0; index < inbuffer.length(); index++) {
			// countq[i] counts quotes at positions 0 to i; in "a;b";c the first ; sees 1, inside a
			// field, and the second sees 2, outside.
			if (inbuffer.startsWith(quote, index)) counter++;
			countq[index] = counter;
		}
	}

	private void findSeparators() {
		separatorposition = new char[inbuffer.length()];

		boolean separatorFound = false;
		for (int index = 0; index < inbuffer.length(); index++) {
			try {
				separatorFound = inbuffer.substring(index, index+ls.length()).equals(ls);
			} catch (IndexOutOfBoundsException e) {
				separatorFound = false;
			}
			if (separatorFound) {
				// The line separator is tested first; either separator is ignored while the quote
				// count so far is odd.
				if (!isEven(countq[index])) {
					separatorposition[index] = 'n';
				} else {
					separatorposition[index] = 'l';
				}
			} else {
				try {
					separatorFound = inbuffer.substring(index, index+cs.length()).equals(cs);
				} catch (IndexOutOfBoundsException e) {
					separatorFound = false;				
				}
				if (separatorFound) {
					if (!isEven(countq[index])) {
						separatorposition[index] = 'n';
					} else { 
						separatorposition[index] = 'c';
					}
				} else {
					separatorposition[index] = 'n';
				}
			}
		}
	}
	
	
	/**
	 * Cuts the buffer at each 'c' or 'l' mark; text after the last mark becomes a final field, and
	 * a buffer ending right after a column separator gets an empty last field. With defaults, a;b
	 * CRLF c; gives [a, b] and [c, ""], while a trailing line separator adds no empty row.
	 */
	private void splitLinesAndColumns() {
		lines = new Vector();
		Vector line = new Vector();
		int startindex=0; 
		char lastSeparator = 'n';
		int lastIndex = inbuffer.length();
		for (int index = 0; index < inbuffer.length(); index++) {
			switch (separatorposition[index]) {
				case 'c' :
					line.add(inbuffer.substring(startindex, index));
					startindex = index + cs.length();
					lastSeparator = separatorposition[index];
					break;
				case 'l' :
					line.add(inbuffer.substring(startindex, index));
					lines.add(line);
					line = new Vector();
					startindex = index + ls.length();
					lastSeparator = separatorposition[index];
					break;
			}
		}
		if (startindex < inbuffer.length())
			line.add(inbuffer.substring(startindex));
		else {
			if (lastSeparator == 'c') 
				line.add("");
			
		}
		if (!line.isEmpty()) 
			lines.add(line);
	}
	
	
	/**
	 * The widest line sets colCount; a line holding a single empty field, i.e. a blank line, is
	 * padded with empty fields, while any other shorter line is invalid. Each field must then
	 * begin and end with a quote or do neither.
	 */
	private boolean validate() {
		boolean valid = true;
		if (!lines.isEmpty()) {
			lineCount = lines.size();
			colCount = 0;
			
			Vector line;
			for(int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
				
				line = (Vector)lines.get(lineIndex);
				if (line.size() > colCount) colCount =  line.size();
				
			}	
			for (int index = 0; index < lineCount; index++) {
				line = (Vector)lines.get(index);
				if (line.size() != colCount) { 
					if ((line.size()==1) && (line.get(0).equals(""))) {
						for (int fill=1; fill<colCount; fill++)
							line.add("");
					} else {
						valid = false;
						break;
					}
					
				}
			}
			Enumeration lineEn = lines.elements();
			Enumeration colEn;
			while (lineEn.hasMoreElements()) {
				if (!valid) break;
				line = (Vector)lineEn.nextElement();
				colEn = line.elements();
 				while (colEn.hasMoreElements()) {
					String token = (String)colEn.nextElement();
					if (token.startsWith(quote) && (!token.endsWith(quote))) valid = false;
					if ((!token.startsWith(quote)) && token.endsWith(quote)) valid = false;
					if (!valid) break;
				}
			}
			
		}
		return valid;
	}

	
	private void removeOuterQuotes() {
	
		// Runs over the padded table, so every row has exactly colCount fields.
		for (int lIndex=0; lIndex < lineCount; lIndex++) {
			for (int cIndex = 0; cIndex < colCount; cIndex++) {
				Vector line = (Vector)lines.get(lIndex);
				String token = (String)line.get(cIndex);
				if (token.startsWith(quote) && token.endsWith(quote)) {
					token = token.substring(quote.length(), token.length() - quote.length());
					line.setElementAt(token, cIndex);
				}
			}
		}
	}

	
	/**
	 * Only the first character of the quote is checked: quotes must come in adjacent pairs, so a
	 * quote followed by another character throws; each pair then collapses to one quote.
	 */
	private String deEscapeQuotes(String in) throws IllegalArgumentException {
		
		boolean foundquote = false;
		for (int index = 0; index < in.length() ; index++ ) {
			if (in.charAt(index) == this.quote.toCharArray()[0]) {
				if (foundquote) {
					foundquote = false;
				} else {
					foundquote = true;
				}
			} else {	
				if (foundquote) {
					throw new IllegalArgumentException("kein CSV- Format.");
				}				
			}			
		}
		
		String search = this.quote + this.quote;
		String replace = this.quote;
		
		return this.substr(in, search, replace);
	}
	
	
	/**
	 * Replaces every occurrence of search, scanning left to right without overlap; i marks the end
	 * of the last match copied.
	 */
	private String substr(String s, String search, String replace) {
		StringBuffer s2= new StringBuffer();
		int i = 0;
		int j = 0;
		int len = search.length();

		while (j>-1) {
			j=s.indexOf(search,i);
			if ( j>-1) {
				s2.append( s.substring(i,j) );
				s2.append( replace );
				i=j+len;
			}
		}
		s2.append( s.substring(i,s.length()) );
		return s2.toString();
	}

	private boolean isEven(int index) {
		boolean iseven;

		
		iseven = ((index % 2) == 0);
		
		return iseven;
	}

}
