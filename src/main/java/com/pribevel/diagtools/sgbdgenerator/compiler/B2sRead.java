/*
 * Reads a source file line by line and splices in the text of every #include "name" it finds, with
 * a marker comment before and after the included lines. Each reader owns one open file and at most
 * one child reader for the include it is expanding at the moment. readLine either reads its own
 * file or hands the call to the child until the child returns null, so nested includes form a
 * chain of readers. Comments are stripped only to detect includes, and bComment carries an open
 * block comment from one line to the next, so lines must be read in order. Callers read until null
 * and then call terminate.
 */
package com.pribevel.diagtools.sgbdgenerator.compiler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Einlesen der b2s mit rekursiver Auflösung von include C-Statements
 * Kommentare (//, / * * /) werden nur zum Erkennen der includes herausgefiltert.
 */
public class B2sRead {

	/** flag for keep track of multi-line comments */
	private boolean bComment;
	/** flag, workstate switch between read up and read down */
	private int readState;
	/** name of file */
	private String filename;
	/** BufferedReader for read self */
	private BufferedReader bufReader;
	/** one included child or null */
	private B2sRead child;
	/** abspath off head for prefix concatenation of relative include files*/
	private String includePath;
	/** set of already included filenames	*/
	private IncludeSet includes;
	
	//read state
	private final static int READ_THIS = 0;
	private final static int READ_CHILD = 1;
	
	/**
	 * Opens the file at once, so a missing file fails here with FileNotFoundException. includePath
	 * is handed unchanged to every nested reader, so each include resolves against the same
	 * top-level path and not against the folder of the file that includes it.
	 */
	public B2sRead(IncludeSet includes, String includePath,
													String filename)
		throws FileNotFoundException {
		this.includes = includes;
		this.includePath = includePath;
		this.filename = filename;
		bufReader = new BufferedReader(new FileReader(new File(filename)));
	    bComment = false;
	    readState = READ_THIS;
	}

	/**
	 * Lese eine Zeile B2S-Datei
	 * mit Inhalt von include Dateien hinzugefuegt.
	 * 
	 * Kommentare werden nur zum Erkennen von include-Zeilen herausgefiltert,
	 * die Zeilen selbst werden unverändert zurückgegeben.
	 * 
	 * @return String ausgelesene Zeile oder <CODE>null</CODE> wenn Dateiende erreicht.
	 */
	public String readLine() throws Exception {

		String fname;
		switch (readState) {

			case READ_THIS :
					String line = bufReader.readLine();
					// The comment-filtered text is used only for this test, and the line returned
					// is always the raw line. getIncludeName gives null for no include, the empty
					// string for a name already in this reader's set, or the name to open.
					if (line != null && 
						((fname = getIncludeName(filterComment(line)))) != null){
						// A name already in the set becomes a note line and is not expanded, so a
						// file that includes itself, directly or through other files, cannot
						// recurse forever.
						if( fname.equals("") ) {
							return "// Hinweis: " + line +
								" wurde schon inkludiert (include wird hier nicht aufgelöst)";
						}
						// The child gets the cloned set with fname added, so an include of fname
						// anywhere below it becomes the note line instead of another child.
						IncludeSet childIncludes = (IncludeSet)includes.clone();
						childIncludes.add(fname);
						child = new B2sRead(childIncludes,
											  includePath,
											  includePath + fname);
						// Until the child is used up, every readLine goes to it. The include line
						// itself is replaced by the start marker.
						readState = READ_CHILD;
						 return "// start of : #include \"" + fname + "\"";
					} else {
						return line;
					}

			case READ_CHILD :
			        line = child.readLine();
  		            if (line == null) {
                		// A null from the child means its file and all its nested includes are
                		// done. The end marker is returned in place of that null, so the caller
                		// never sees the child's end of input. Only the last path part is shown,
                		// e.g. "a.b2s" for "/x/a.b2s" when the separator is "/".
                		String childFilename = child.getFilename();
                		//extract only filename
                		if( childFilename.lastIndexOf(File.separator) > -1 )
                			try{
								childFilename = childFilename.substring(
									( childFilename.lastIndexOf(File.separator) + 1 ) );
                			}
                			catch(IndexOutOfBoundsException ie) {}
				         String returnLine = "// end of : #include \"" + childFilename + "\"";
						//close BufferedReader of child
						 child.terminate();
                        child = null;
						//reset readState to default
						readState = READ_THIS;
						return returnLine;
					} else {
						return line;
					}
        }
        return null;
    }

    /**
     * Schliesst den Reader dieser Datei und die Reader der gerade aktiven include-Dateien.
     */
    public void terminate(){
    	if (child != null) { child.terminate(); child = null; }
    	try{bufReader.close();}catch(IOException le){};
    }

	private String filterComment(String sline) {

		Pattern rePatternlineComment;
		Matcher m;
		String line = sline.substring(0); //clone(sline)

		rePatternlineComment = Pattern.compile("(.*?)\\/\\/.*");
		//every // is cut regardless of position in string
		m = rePatternlineComment.matcher(line);
		if (m.matches())
			line = m.group(1);
		if (bComment == false) {
			rePatternlineComment =
				Pattern.compile("(.*?)\\/\\*.*?\\*\\/(.*)");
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
		} else { //bComment == true
			//get rest of line
			rePatternlineComment = Pattern.compile(".*?\\*\\/(.*)");
			m = rePatternlineComment.matcher(line);
			if (m.matches()) {
				line = m.group(1);
				bComment = false;
				//only updates the comment state for the rest of the line
				filterComment(line);
			} else
				line = "";
		}
		return line;
	}

	private String getIncludeName(String line) {

		String fname;
		String includeName = null;
		Pattern rePattern;
		Matcher m;

		// Finds #include with optional spaces anywhere in the filtered line. The greedy group
		// reaches to the last quote on the line.
		rePattern = Pattern.compile("#\\s*include\\s*\"(.*)\"");

		m = rePattern.matcher(line);

		if (m.find()) {
			fname = m.group(1);
			if (!includes.contains(fname)) {
				includeName = fname;
			} else
				includeName = "";
		}
		return includeName;
	}
	
	private String getFilename(){
		return filename;
	}
}
