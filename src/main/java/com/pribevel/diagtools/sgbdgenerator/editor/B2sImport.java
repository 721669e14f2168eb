/*
 * Extracts named tables written as table NAME [n][m] = { "..", .. }; from text fed line by line to
 * readLine. Comments are stripped first; the parser then waits for a header matching the name
 * pattern, gathers lines until one ends with };, and groups the quoted strings into rows unless
 * only names are wanted. scanForTableNames and readTableData run this over a file, calling
 * reSearch after each finished table to look for the next one.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class B2sImport {

	/**
	 * Parser states: SEARCHING looks for a header, READING collects body lines, and FOUND or ERROR
	 * both end the current table.
	 */
	static final int SEARCHING = 0;
	static final int READING = 1;
	static final int FOUND = 2;
	static final int ERROR = 3;
	private boolean bReadOnlyNames;
	/**
	 * Table name pattern; it is inserted into a regular expression, so ".*" matches any table.
	 */
	private String name = "";

	private String nameFound = null;

	/**
	 * Header and body lines of the current table, joined without any separator.
	 */
	private String rawData;


	private Vector vTable = null;

	private int state;

	private boolean bComment;

	private File file = null;

	/**
	 * Number of strings per row, taken from the first bracket of the header.
	 */
	private int columnSize = 0;

	public B2sImport(String tableName) {
		bReadOnlyNames = false;
		nameFound = null;

		name = tableName;
		state = SEARCHING;
		rawData = "";
		vTable = null;
		bComment = false;
	}

	public B2sImport(File file, String tableName) {
		bReadOnlyNames = false;
		nameFound = null;

		name = tableName;
		state = SEARCHING;
		rawData = "";
		vTable = null;
		bComment = false;
		this.file = file;
	}

	/**
	 * In FOUND or ERROR state incoming lines are ignored until reSearch or reset restores
	 * SEARCHING.
	 */
	public void readLine(String line) throws Exception {


		switch (state) {
			case SEARCHING :
				findTableStart(filterComment(line));
				break;
			case READING :
				findTableEnd(filterComment(line));
				break;
		}
	}

	public void setReadOnlyNames(boolean bReadNames) {
		bReadOnlyNames = bReadNames;
	}

	public String getNameFound() {
		return nameFound;
	}

	public boolean bReady() {
		if (state == FOUND || state == ERROR)
			return true;
		else
			return false;
	}

	/**
	 * Returns null if nothing was parsed, the table is empty, or a row is null or differs in
	 * length from the first row; vTable is cleared as well, so later calls also return null.
	 */
	public Vector[] getTable() {
		if (vTable != null)
			if (vTable.size() != 0) {
				for (int i = 0; i < vTable.size(); i++) {
					if (vTable.get(i) == null) {
						vTable = null;
						break;
					}

					if (((Vector) vTable.get(i)).size() != ((Vector) vTable.get(0)).size()) {
						vTable = null;
						break;
					}
				}
			}
			else
				vTable = null;

		Vector[] vArray = null;
		if (vTable != null) {
			vArray = new Vector[vTable.size()];
			for (int i = 0; i < vTable.size(); i++) {
				vArray[i] = (Vector) vTable.get(i);
			}
			return vArray;
		}
		return vArray;
	}

	public void reset() {
		bReadOnlyNames = false;
		nameFound = null;
		state = SEARCHING;
		rawData = "";
		bComment = false;
		vTable = null;
		columnSize = 0;
	}

	/**
	 * Unlike reset, keeps bReadOnlyNames and bComment, so scanning mode and an open comment carry
	 * over to the next table.
	 */
	public void reSearch() {

		nameFound = null;
		state = SEARCHING;
		rawData = "";
		vTable = null;
		columnSize = 0;
	}

	public void reSearch(String name) {
		this.name = name;
		nameFound = null;
		state = SEARCHING;
		rawData = "";
		vTable = null;
		columnSize = 0;
	}


	public Vector scanForTableNames(String fileName) {
		return scanForTableNames(new File(fileName));
	}

	public Vector scanForTableNames() {
		return scanForTableNames(file);
	}

	public Vector scanForTableNames(File file) {

		try {
			BufferedReader bR = new BufferedReader(new FileReader(file));
			try {
				return scanForTableNames(bR);
			}
			finally {
				try {
					bR.close();
				}
				catch (IOException e) {
				}
			}
		}
		catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * Each finished table contributes its matched name, then the same name pattern is searched
	 * again from the following line; an exception from one line is printed and reading continues.
	 */
	public Vector scanForTableNames(BufferedReader bR) {

		reset();
		Vector tableNames = new Vector();
		try {
			String s;
			setReadOnlyNames(true);
			while ((s = bR.readLine()) != null) {
				try {
					this.readLine(s);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				if (this.bReady()) {
					System.out.println("Tabelle: " + this.getNameFound());
					tableNames.add(this.getNameFound());
					this.reSearch();
				}
			}

			return tableNames;
		}
		catch (Exception e) {
			e.printStackTrace();
			return tableNames;
		}
	}

	public Vector readTableData(String fileName, Vector tableNames) {
		return readTableData(new File(fileName), tableNames);
	}

	public Vector readTableData(Vector tableNames) {
		return readTableData(file, tableNames);
	}



	

	public Vector[] readB2s(String tableName){
		Vector vector = new Vector();
		vector.add(tableName);
		return (Vector[]) readTableData(file,vector).get(0);
	}
	
	/**
	 * Reads the tables in one pass in the given order: each search starts only after the previous
	 * table ends, so the names must appear in file order. The result holds one Vector[] per table
	 * found, null where getTable rejected it.
	 */
	public Vector readTableData(File file, Vector tableNames) {
		reset();
		Vector tableData = new Vector();
		BufferedReader bR = null;
		try {
			bR = new BufferedReader(new FileReader(file));
			Iterator it = tableNames.iterator();
			String name = (String) it.next();
			this.reSearch(name);
			String s;
			while (name != null && (s = bR.readLine()) != null) {
				try {
					this.readLine(s);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				if (this.bReady()) {
					System.out.println("Lese Daten Tabelle: " + this.getNameFound());
					tableData.add(this.getTable());
					if (it.hasNext())
						name = (String) it.next();
					else
						name = null;
					this.reSearch(name);
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (bR != null) {
				try {
					bR.close();
				}
				catch (IOException e) {
				}
			}
		}
		return tableData;
	}

	private String filterComment(String sline) {
		String line = sline;

		Pattern rePatternlineComment = Pattern.compile("(.*?)\\/\\/.*");
		Matcher m = rePatternlineComment.matcher(line);

		if (m.matches()) {
			line = m.group(1);
		}

		if (!bComment) {
			rePatternlineComment = Pattern.compile("(.*?)\\/\\*.*?\\*\\/(.*)");

			m = rePatternlineComment.matcher(line);

			while (m.matches()) {
				line = m.group(1) + m.group(2);
				m = rePatternlineComment.matcher(line);
			}

			rePatternlineComment = Pattern.compile("(.*?)/\\*.*");
			m = rePatternlineComment.matcher(line);
			if (m.matches()) {
				line = m.group(1);
				bComment = true;
			}
		}
		else {
			rePatternlineComment = Pattern.compile(".*?\\*\\/(.*)");
			m = rePatternlineComment.matcher(line);

			if (m.matches()) {
				line = m.group(1);
				bComment = false;
				line = filterComment(line);
			}
			else
				line = "";
		}

		return line;
	}

	private void findTableStart(String line) throws Exception {

		// Group 1 is the matched name and group 2 the first bracket number, so table T [3][2] sets
		// columnSize to 3. The header line is passed to findTableEnd, so a table closed on the
		// same line is finished at once.
		Pattern rePatternlineComment = Pattern.compile("table\\s+(" + name + ")" + "\\s*\\[(\\d*)\\]\\[\\d*\\]");
		Matcher m = rePatternlineComment.matcher(line);
		if (m.find()) {
			nameFound = m.group(1);
			state = READING;

			try {
				columnSize = Integer.valueOf(m.group(2)).intValue();
			}
			catch (Exception e) {
				throw new Exception("Error format: cannot read columnsize ");
			}

			findTableEnd(line);
		}
	}

	private void findTableEnd(String line) {

		rawData = rawData + line;

		Pattern rePatternlineComment = Pattern.compile("\\}\\s*;\\s*$");
		Matcher m = rePatternlineComment.matcher(line);
		if (m.find()) {
			state = FOUND;
			processData();
		}
	}

	private void processData() {

		// FOUND is already set at this point; an exception here turns the result into ERROR with
		// no table.
		if (!bReadOnlyNames) {
			try {
				rawData = getTableData(rawData);
				rawData = removeBraces(rawData, "\\{", "\\}", ",");
				// Only quoted strings are kept; quotes preceded by a backslash neither open nor
				// close a string, and braces or commas between strings are not counted.
				vTable = makeElementList(rawData, "(?:(?<!\\\\)\")(.*?)(?:(?<!\\\\)\")");
			}
			catch (Exception e) {
				e.printStackTrace();
				state = ERROR;
				vTable = null;
			}
		}
	}

	private String getTableData(String data) throws Exception {

		Pattern rePatternlineComment = Pattern.compile(".*?=(.*)");
		Matcher m = rePatternlineComment.matcher(data);
		if (m.matches()) {
			data = m.group(1);
			return data;
		}
		else {
			throw new Exception("Error format: = ");
		}
	}

	private String removeBraces(String data, String start, String end, String addSeparator) throws Exception {

		// The greedy group spans from the first { to the last }, so nested row braces stay inside;
		// a comma is appended.
		Pattern rePatternlineComment = Pattern.compile(start + "(.*)" + end);
		Matcher m = rePatternlineComment.matcher(data);
		if (m.find()) {
			data = m.group(1);
			data = data + addSeparator;

			return data;
		}

		else
			throw new Exception("Error format: { } ");
	}

	private String removeBraces(String data) throws Exception {

		Pattern rePatternlineComment = Pattern.compile(".*?\\{(.*)\\}.*");
		Matcher m = rePatternlineComment.matcher(data);
		if (m.matches()) {
			data = m.group(1);
			data = data + ",";

			return data;
		}
		else
			throw new Exception("Error format: { } ");
	}

	private Vector makeElementList(String input, String pattern) throws Exception {


		Vector list = new Vector();
		Pattern rePattern = Pattern.compile(pattern);
		Matcher m = rePattern.matcher(input);
		while (m.find()) {
			list.add(m.group(1));

		}

		Vector tab = new Vector();

		// The element total must be a multiple of the row length: with columnSize 2,
		// "a","b","c","d" gives rows [a, b] and [c, d].
		if (list.size() % columnSize != 0)
			throw new Exception("Format Error: element count ");
		else {

			if (columnSize > 0) {
				Iterator it = list.iterator();

				while (it.hasNext()) {
					Vector row = new Vector();
					for (int i = 0; i < columnSize; i++) {
						row.add(it.next());
					}
					tab.add(row);
				}

				return tab;
			}
			else
				return tab;
		}
	}

	public static void main(String[] args) {
		B2sImport tImp = new B2sImport(".*");
		Vector vNames = tImp.scanForTableNames(args[0]);
		tImp.readTableData(args[0], vNames);
		System.out.println("Fertig ! ");
	}
}
