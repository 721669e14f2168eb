/*
 * Builds a translated source file for one language at a time from the include-expanded source and
 * the dictionaries, then runs an external compiler on it and copies the results back.
 * compileSequence gives the order: setLanguage first picks the dictionary and output paths,
 * loadDictionary fills woerterbuch, and writeB2v streams B2sRead lines through translateLine into
 * outputPath. updateDictionary then appends untranslated texts to the unit-specific dictionary for
 * the base language, or deletes the output for a language version. Last, invokeCompiler compiles
 * in a temporary directory. Each step reports to the protocol and the progress indicator and
 * returns false to stop the chain.
 */
package com.pribevel.diagtools.sgbdgenerator.compiler;

import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Erzeugt pro Sprache die b2v aus der b2s und den Wörterbüchern
 * und ruft den Compiler Best2Win auf.
 */
public class B2vGenerator extends Protokollierung {

	private static final String BASIS_WB = "BASIS_WB.txt";
	private static final String PCODE_WB = "PCODE_WB.txt";
	
	private File iniFile;
	
	/**
	 * each language obtains one wbPath to common bases wb and one outputPath
	 */
	private String wbPath = "";
	private String outputPath = "";
	
	/**
	 * true for the base language, false for a language version
	 */
	boolean bBaseLanguage = false;
	/**
	 * for each language a own compile, but one dictionary
	 */
	String language = "";
	/**
	 * log file of the compiler errors, deleted before each compile
	 */
	private String sLogFilename;

	/**
	 * director to get the sgbd file
	 */
	DialogDirector director;
	/**
	 * mainframe to delegate output
	 */
	MainFrame mainframe;
	/**
	 * sgbd name unique for all languages
	 */
	String sgbdName;

	/**
	 * Created again by setLanguage, so no entries carry over from one language to the next.
	 */
	WoerterBuch woerterbuch;
	
	/**
	 * Root include set handed to B2sRead in writeB2v; it is also created again for each language.
	 */
	IncludeSet includes;

	/**
	 * file of last processed b2v or empty
	 */
	String lastB2vProcessed= "";
		
	/**
	 * Constructor compiler for all needed b2v
	 *
	 * @param director for access to the sgbd file
	 * @param mainframe for access to and output on same time to GUI
	 */
	public B2vGenerator(DialogDirector director, MainFrame mainframe) {
		this.director = director;
		this.mainframe = mainframe;
		// Path and extension are removed, e.g. a name "ABC.prg" gives "ABC". This base name is
		// used for every dictionary, source and output file.
		sgbdName = stripExtension(stripPath(director.getSgbdFile().getName()));
		woerterbuch =  new WoerterBuch();
		includes = new IncludeSet();
	}

	/**
	 * Setter for language and bBaseLanguage ag determine wb and base paths from propeerties.
	 *
	 * @param language       The new language value
	 * @param bBaseLanguage  true if the language is the base language
	 */
	public void setLanguage(String language, boolean bBaseLanguage) {
		//clear old language dependencies and 
		this.language = language;
		woerterbuch =  new WoerterBuch();
		includes = new IncludeSet();
		//switch to actual language
		addToProtocol("Sprache:" + language);
		mainframe.setProgressIndicator("Sprache:" + language);
		//init singularities
		wbPath = "";
		outputPath = "";
		
		// Only these three language strings set the paths. Any other value leaves wbPath and
		// outputPath empty, so later file names resolve against the process's current directory.
		if( language.equals("Deutsch") ) {
			wbPath = getFilePath("Option.WoerterbuchDeutschPath");
			outputPath = getFilePath("Option.DeutschPath");
		}
		if( language.equals("Englisch") ) {
			wbPath = getFilePath("Option.WoerterbuchEnglischPath");
			outputPath = getFilePath("Option.EnglischPath");
		}
		if( language.equals("metrisches Englisch") ) {
			wbPath = getFilePath("Option.WoerterbuchMetrischEnglischPath");
			outputPath = getFilePath("Option.MetrischEnglischPath");
		}
		
		this.bBaseLanguage = bBaseLanguage;
		if( bBaseLanguage ) {
			addToProtocol("Basis-Sprache");
			mainframe.setProgressIndicator("Basis-Sprache");
		} else {
			addToProtocol("Sprachversion");
			mainframe.setProgressIndicator("Sprachversion");
		}
	}
	/**
	 * Lädt die Basis-Wörterbücher und das sg-spezifische Wörterbuch.
	 */
	public boolean loadDictionary() {
		// Both base dictionaries must load. The unit-specific one may be missing only for the base
		// language, because updateDictionary creates it by appending.
		boolean bSuccess = true;
		String filename = "";
		/**
		 * load Basis-Wb from basePath
		 */
		addToProtocol("Lade Basis-Wörterbücher");
		mainframe.setProgressIndicator("Lade Basis-Wörterbücher");
		
		try {
			//can be separated in Basis wb and PCOdeWb
			filename = wbPath + BASIS_WB;
			BufferedReader bR =
				new BufferedReader(
					new FileReader(
						new File(filename)));
			String s;
			while ((s = bR.readLine()) != null)
				woerterbuch.addWord(s);
			bR.close();
			filename = wbPath + PCODE_WB;
			bR = new BufferedReader(new FileReader(new File(filename)));
    		String line;
			while ((line = bR.readLine()) != null)
    		    woerterbuch.addWord(line);
    		bR.close();
		} catch (Exception e) {
			// filename still holds whichever dictionary was being read, so the message names the
			// file that failed.
			addToProtocol("Fehler beim laden von "+ filename);
			mainframe.setProgressIndicator("Fehler beim laden von "+ filename);
			bSuccess = false;
		}

		/**
		 * Load Sg-spezifisches Wb from sgbdName.txt,
		 * a missing file is only an error for a language version
		 */
		if( bSuccess ) {
			addToProtocol("Lade Sg-spez. Wörterbuch");
			mainframe.setProgressIndicator("Lade Sg-spez. Wörterbuch");
			try {
				// Metric English reads the English unit-specific dictionary and has none of its
				// own; updateDictionary writes to the same file.
				if( language.equals("metrisches Englisch") ) {
					filename = getFilePath("Option.EnglischPath")
								+ sgbdName + ".txt";
				}
				else {
					filename = outputPath + sgbdName + ".txt";
				}
				BufferedReader bR =
					new BufferedReader(
								new FileReader(
									new File(filename)));
				String line;
				while ((line = bR.readLine()) != null) {
					woerterbuch.addWord(line);
				}
				bR.close();
			} catch(Exception e) {
				if( bBaseLanguage ) {
					addToProtocol("nicht vorhanden");
					mainframe.setProgressIndicator("nicht vorhanden");
				} else {
					addToProtocol("Fehler beim laden von "+ filename);
					mainframe.setProgressIndicator("Fehler beim laden von "+ filename);
					bSuccess = false;
				}
			}
		}
		return bSuccess;
	}

	/**
	 *	update BaseSpecialDictionary with new Entries obtained by compiling basisversion
	 * 	@return true if all inside-comments has been translatable and is update succesfully
	 */
	public boolean updateDictionary() {
		// For the base language, the texts woerterbuch reports as missing are appended to the
		// unit-specific dictionary (FileWriter in append mode), so a later language version can
		// find them. For a language version, any untranslated word means the b2v just written is
		// deleted and false is returned, which stops compileSequence before the compiler runs.
		// compileSequence calls this after writeB2v, whose translate calls went through
		// woerterbuch.
		boolean bSuccess	= false;

		/**
		 * while compiling write all new found entries into sg-spez. woerterbuch
		 * that are entries with OutOfVocabulateWord = null, wihout the "@"'S
		 */
		if( bBaseLanguage ) {
			String outFilename = "";
			if( language.equals("metrisches Englisch") ) {
				outFilename = getFilePath("Option.EnglischPath")
							+ sgbdName + ".txt";
			}
			else {
				outFilename = outputPath + sgbdName + ".txt";
			}
			File outFile = new File(outFilename);
			PrintWriter pW;
			try {
				pW = new PrintWriter(
						new BufferedWriter(new FileWriter(outFile, true)));
				/**
				 * get the words with null-entries from woerterbuch
				 */
				Vector entriesNotFound = woerterbuch.getNullEntries();
				if( !entriesNotFound.isEmpty() ){
					addToProtocol( "Ergänze sg.-spez. Wörterbuch um folgende Texte:" );
					mainframe.setProgressIndicator( "Ergänze sg.-spez. Wörterbuch um fehlende Texte:" );
				}
				for( int i = 0; i < entriesNotFound.size(); i++) {
					addToProtocol("\""+(String)entriesNotFound.get(i)+"\"");
					pW.println((String)entriesNotFound.get(i));
				}
				pW.close();
				bSuccess = true;
			}
			catch (IOException e) {
				addToProtocol(e.toString());
			}
		} else { //(!bBaseLanguage)
			/**
			 * untranslated words: delete the already existing b2v
			 */
			Vector wordsNotFound = woerterbuch.getNullWords();
			// The list is read before any file is touched; when it is empty, nothing is deleted
			// and the result is true.
			if( !wordsNotFound.isEmpty()) {
				File b2vFile = new File(outputPath + sgbdName + ".b2v");
				b2vFile.delete();
				addToProtocol( "Fehler, folgende Texte konnten nicht übersetzt werden:" );
				mainframe.setProgressIndicator( "Fehler, einige Texte konnten nicht übersetzt werden:" );
				for( int i = 0; i < wordsNotFound.size(); i++)
					addToProtocol("\""+(String)wordsNotFound.get(i)+"\"");
				return bSuccess;
			} else
				bSuccess = true;
		}
		return bSuccess;
	}

	/**
	 * Reads <B2sSgbdPath><sgbdName>.b2s with includes resolved under ExternSgbdPath and writes
	 * each translated line to <outputPath><sgbdName>.b2v. On any exception the partial output is
	 * closed and deleted and false is returned.
	 */
	public boolean writeB2v() {
		boolean bSuccess = true;
		String inFilename = getFilePath("Option.B2sSgbdPath") + sgbdName + ".b2s";
		String outFilename = outputPath + sgbdName + ".b2v";
		File outFile = new File(outFilename);
		PrintWriter pW = null;
		B2sRead b2sRead = null;
		try {
			addToProtocol("Erzeuge B2v" + " : " + outFile);
			mainframe.setProgressIndicator("Erzeuge B2v" + " : " + outFile);
			pW = new PrintWriter(new BufferedWriter(
							new FileWriter(outFile)));
			b2sRead = new B2sRead(includes, 
											getFilePath("Option.ExternSgbdPath"),
											inFilename);
			String s;
			/**
			 * translate '@msg_meth@'-comment inside b2s while print to b2v
			 */
			while ((s = b2sRead.readLine())!= null ) {
				pW.println(translateLine(s));
			}
			pW.close();
			b2sRead.terminate();
			
		} catch (Exception e) {
			addToProtocol(e.toString());
			try {
				pW.close();
			}
			catch( Exception c ){};
			try {
				b2sRead.terminate();
			}
			catch( Exception c ){};
			outFile.delete();
			bSuccess = false;
		}
		return bSuccess;
	}

	/**
	 * Replaces every @...@ in the line by its translation from the woerterbuch,
	 * or by the word itself if there is no translation.
	 * 
	 * @param line - the line to translate
	 * @return the translated line
	 */
	private String translateLine(String line) throws NullPointerException {
		//find every @'...'@ inside line
		Pattern rePattern = Pattern.compile("(@(.*?)@)");
		Matcher m = rePattern.matcher(line);
		int startindex = 0; //start behind last found @'...'@
		// Each pass replaces the first @word@ found from startindex and then rescans the rebuilt
		// line. startindex moves just past the inserted text, so @ signs inside a translation are
		// not read again. Example: "x @a@ y" with translation "AA" becomes "x AA y", and the next
		// search starts at 4. A word with no translation just loses its @ signs, and a single @
		// with no partner stays as it is.
		while (m.find(startindex)) {
			String replaced = m.group(1); //ie @applikationsweise
			String word = m.group(2); //ie the Item
			String translation = woerterbuch.translate(word);
			if (translation == null)
				translation = word;
			startindex = m.start(1) + translation.length();
			line = line.substring(0,m.start(1))
				 + translation
				 + line.substring(m.start(1) + replaced.length());
			m.reset(line);
		}
		return line;
	}
	
	/**
	 * The result always ends with a separator, so callers add file names directly. For
	 * Option.SpezIncludePath, one specific Option.AnwenderModus value also adds a sgbdName
	 * subfolder.
	 */
	protected String getFilePath(String pathproperty) {
		String path = mainframe.getProperty(pathproperty); 
		if( pathproperty.equals("Option.SpezIncludePath") && mainframe.getProperty("Option.AnwenderModus").equals("***BMW_REFERENZ***") ) {
			path = path + File.separator + sgbdName + File.separator; 
		}
		else
			path = path + File.separator ; 
			
		return path;
	}
	/**
	 * With no dot, lastIndexOf gives -1, substring throws, and the name is returned unchanged;
	 * "a.b.c" gives "a.b".
	 */
	protected String stripExtension (String name) {
		try {
			name = name.substring(0,name.lastIndexOf("."));
		}
		catch(IndexOutOfBoundsException e) {}
		return name;
	}
	/**
	 * With no separator, lastIndexOf plus one is 0, so the whole name is kept.
	 */
	protected String stripPath (String name) {
		try {
			name = name.substring(name.lastIndexOf(File.separator)+1);
		}
		catch(IndexOutOfBoundsException e) {}
		return name;
	}
	
	/**
	 * Deletes this unit's .prg, .p2v and .b2v from all three language output folders, whatever
	 * language is set.
	 */
	public void cleanAll() {
		Vector outputDir = new Vector();
		outputDir.add(getFilePath("Option.DeutschPath"));
		outputDir.add(getFilePath("Option.EnglischPath"));
		outputDir.add(getFilePath("Option.MetrischEnglischPath"));
		String outfileName = "";
		File outfile= null;
		Iterator it = outputDir.iterator();
		while(it.hasNext()) {
			outfileName = (String)it.next() + sgbdName;
			outfile = new File(outfileName + ".prg");
			if( outfile.isFile() )
				outfile.delete();
			outfile = new File(outfileName + ".p2v");
			if( outfile.isFile() )
				outfile.delete();
			outfile = new File(outfileName + ".b2v");
			if( outfile.isFile() )
				outfile.delete();
		}
		
	}
	/**
	 * Removes the copied compiler log and clears lastB2vProcessed. The log file name must have
	 * been set, because new File throws on a null path.
	 */
	public void cleanErrorLog() {
			File errorWorkingDirFile = new File(getLogFilename());
			errorWorkingDirFile.delete();
			setB2vProcessed("");
	}
	/**
	 * Erzeugt eine best2win.ini mit den Library-Einträgen, den Flags -I und -S
	 * und der Passwortdatei label.pwd und schreibt sie in das parameterübergebene
	 * Verzeichnis.
	 *
	 * @return absoluter Pfad der ini-Datei oder null bei Fehler
	 */
	public String writeBest2WinIniFile(File directory) {
		// Writes two library entries under EdiabasPath/bin, the -I and -S flags and a
		// password-file entry relative to the compile folder. Returns null if writing fails.
		String fullName = null;
		PrintWriter pW = null;
		try {
			iniFile = new File(directory.getAbsolutePath()
							   + File.separator + "best2win.ini");
			pW = new PrintWriter(new BufferedWriter(new FileWriter(iniFile)));
			pW.println( "-L " + getFilePath("Option.EdiabasPath") + "bin" + File.separator + "b2runtim.lib");
			pW.println( "-L " + getFilePath("Option.EdiabasPath") + "bin" + File.separator + "b2bmw.lib");
			pW.println( "-I");
			pW.println( "-S");
			pW.println("-P @." + File.separator + "label.pwd");
			pW.close();
			fullName = iniFile.getAbsolutePath();
		} catch( Exception e) {}
		return fullName;
	}

	/**
	 * call the compiler as external process throught runtime
	 */
	public boolean invokeCompiler() {
		boolean bSuccess = true;
		File tempDir = null;
		String tempDirAbsName = "";
		String tempDirName = "";
		
		addToProtocol("Compileraufruf");
		mainframe.setProgressIndicator("SGBD wird compiliert (Best2Win)");

		setB2vProcessed("");
		/**
		 * generate a temporary workingDir for b2vFile and createProcess
		 */
		try {
			File workDir = new File(mainframe.getWorkingDir());
			// createTempFile reserves a unique name. The file is deleted and a folder is made
			// under the same name, so each run gets its own folder.
			tempDir = File.createTempFile("tmp","",workDir);
			tempDirAbsName = tempDir.getAbsolutePath();
			tempDir.delete();
			tempDir = new File(tempDirAbsName);
			tempDir.mkdir();
			addToProtocol("temporäres Verzeichnis " + tempDirAbsName + " wurde angelegt ");
			mainframe.setProgressIndicator("temporäres Verzeichnis " + tempDirAbsName + " wurde angelegt ");
			tempDirName = tempDirAbsName.substring(workDir.getAbsolutePath().length());
			// cp b2v workingdir
			File b2vTempFile = new File(tempDir.getAbsolutePath()
							 + File.separator + "SGBD.B2V");
			// The compiler always gets the fixed names SGBD.B2V and best2win.ini in the temp
			// folder. Its outputs SGBD.PRG and SGBD.P2V are renamed to sgbdName when copied back
			// below.
			copyFile(new File(outputPath + sgbdName + ".b2v"), b2vTempFile);
			addToProtocol("Kopiere " + outputPath + sgbdName + ".b2v" + " nach " + tempDirAbsName );
			mainframe.setProgressIndicator("Kopiere " + outputPath + sgbdName + ".b2v" + " nach " + tempDirAbsName );
			// cp label.pwd workingdir
			File labelPwdTempFile = new File(tempDir.getAbsolutePath()
							 + File.separator + "label.pwd");
			// label.pwd is read from the process's current directory (the user.dir property).
			copyFile(new File(System.getProperty("user.dir") + File.separator + "label.pwd"), labelPwdTempFile);
			addToProtocol("Kopiere " + outputPath + "label.pwd" + " nach " + labelPwdTempFile.getAbsolutePath() );
			mainframe.setProgressIndicator("Kopiere " + outputPath + "label.pwd" + " nach " + labelPwdTempFile.getAbsolutePath() );
			writeBest2WinIniFile(tempDir);
				

		} catch(IOException e) {
			bSuccess = false;
			e.printStackTrace();
		}
		
		if (bSuccess) {
			/**
			 * call compiler with commandline and params
			 */
			String[] callAndArgs = new String[6];
			try {
				callAndArgs[0] = new File(getFilePath("Option.EdiabasPath")+ "bin" + File.separator + "best2win.exe").getAbsolutePath();
				callAndArgs[1] = "-B";
				callAndArgs[2] = "-C";
				callAndArgs[3] = "best2win.ini";
				callAndArgs[4] = "SGBD.B2V";
				callAndArgs[5] = "." ;
				// The compiler runs with tempDir as its working folder, so the relative names in
				// the arguments and ini file resolve there. waitFor blocks until it exits. The
				// exit code is not checked; success is judged by the output files below.
				ProcessBuilder pb = new ProcessBuilder(callAndArgs);
				pb.directory(tempDir);
				pb.redirectErrorStream(true);
				Process child = pb.start();
				addToProtocol("Compiler Best2Win läuft ..."); 
				mainframe.setProgressIndicator("Compiler Best2Win läuft ..."); 
				InputStream childOut = child.getInputStream();
				byte[] childBuf = new byte[1024];
				while (childOut.read(childBuf) >= 0) {}
				childOut.close();
				child.waitFor();		

			} catch( Exception e) {
				addToProtocol("Fehler: Compiler konnte nicht gestartet werden "); 
				mainframe.setProgressIndicator("Fehler: Compiler konnte nicht gestartet werden "); 
				bSuccess = false;
			}
		}
		
		
		/**
		 * copy the compiler error log to the log file and into the protocol
		 */
		File errorFile = new File(tempDirAbsName + File.separator + "Best2err.out");
		// Checked even after a failed start, so an error log from a partial run still reaches the
		// log file and the protocol.
		if( errorFile.isFile() ) {
			try {
					File errorWorkingDirFile = new File(getLogFilename());
					errorWorkingDirFile.delete();
					copyFile(errorFile, errorWorkingDirFile);
					addToProtocol("");
					addToProtocol("Best2Err.out: ");
					copyFileToProtocol(errorFile);
					addToProtocol("");
			} catch(Exception e){}
		}

		/**
		 * copy compiled data files to destDir
		 */
		File prgFile = new File(tempDirAbsName + File.separator + "SGBD.PRG");
		// A missing PRG or P2V output marks the compile as failed, which is how compiler errors
		// reach the return value.
		if( prgFile.isFile() ) {
			try {
	            File prgDest = new File(outputPath + sgbdName + ".prg");
	            prgDest.delete();
				copyFile(prgFile, prgDest);
				addToProtocol("Kopiere PRG nach "+ prgDest.getAbsolutePath());
				mainframe.setProgressIndicator("Kopiere PRG nach "+ prgDest.getAbsolutePath());
			} catch(Exception e){bSuccess = false;}
		} else bSuccess = false;
		
		prgFile = new File(tempDirAbsName + File.separator + "SGBD.P2V");
		if( prgFile.isFile() ) {
			try {
				File prgDest = new File(outputPath + sgbdName + ".p2v");
				prgDest.delete();
				copyFile(prgFile, new File(prgDest.getAbsolutePath()));
				addToProtocol("Kopiere P2V nach "+ prgDest.getAbsolutePath());
				mainframe.setProgressIndicator("Kopiere P2V nach "+ prgDest.getAbsolutePath());
			} catch(Exception e){bSuccess = false;}
		} else bSuccess = false;
		
		// Set even when the compile failed. It was cleared at the start of this method.
		setB2vProcessed(outputPath + sgbdName + ".b2v");		

		/**
		 * finally delete the temporary WorkingDir
		 */
		File directory = new File(tempDirAbsName);
		// Only plain files are deleted, so directory.delete succeeds only if the compiler left no
		// subfolders.
		File[] files = directory.listFiles();
		if (files != null && files.length > 0) {
			File file;
			for (int index = 0; index < files.length; ++index) {
				// go through all the files in the directory
				file = files[index];
				// delete it
				if (file.isFile()) {
					file.delete();
				}
			}
		}
		directory.delete();		
		addToProtocol("temporäres Verzeichnis " + tempDirAbsName + " wurde gelöscht ");
		mainframe.setProgressIndicator("temporäres Verzeichnis " + tempDirAbsName + " wurde gelöscht ");
		return bSuccess;
	}
	/**
	 * Copy input stream to output stream.
	 *
	 * @param in              the input stream
	 * @param out             the output stream
	 * @exception IOException when exception occurs during copy
	 */
	private static final void copyInputStream(InputStream in, OutputStream out)
		throws IOException {
		// Copies in 1024-byte chunks until read returns -1.
		byte[] buffer = new byte[1024];

		int total = 0;
		int len;

		while ((len = in.read(buffer)) >= 0) {
			out.write(buffer, 0, len);
			total += len;
		}
	}

	/**
	 * Adds each line of the compiler error file to the protocol as its own entry.
	 */
	private void copyFileToProtocol (File inFile) throws IOException, FileNotFoundException {
		BufferedReader in = new BufferedReader(new FileReader(inFile));
		String s;
		try {
			while ((s = in.readLine()) != null) {
				addToProtocol(s);
			}
		} finally {
			in.close();
		}
	}
	/**
	 * copyFile using the stream copy above
	 */
	private static final void copyFile(File inFile, File outFile)
		throws IOException, FileNotFoundException {
		// Creates or truncates outFile and copies inFile into it byte for byte.
		BufferedInputStream in =
			new BufferedInputStream(new FileInputStream(inFile));
		try {
			BufferedOutputStream out =
				new BufferedOutputStream(new FileOutputStream(outFile));
			try {
				copyInputStream(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Each step runs only if all earlier ones succeeded. setLanguage must be called first, because
	 * the paths and the dictionary come from it. The dashed line separates runs in the protocol.
	 */
	public boolean compileSequence() {
		boolean success = true;
		cleanErrorLog(); //to setB2vProcessed("");
		
		if (success)
			success = loadDictionary();
		if (success)
			success = writeB2v();
		if (success)
			success = updateDictionary();
		if (success)
			success = invokeCompiler();
		
		if( success ) {
			addToProtocol ( "Compilieren erfolgreich ");
			mainframe.setProgressIndicator( "Compilieren erfolgreich ");
		} else {
			addToProtocol ( "Fehler beim Compilieren");
			mainframe.setProgressIndicator( "Fehler beim Compilieren");
		}
		addToProtocol("");
		addToProtocol ( "---------------------------------------------------------------------------------------------------");
		addToProtocol("");
		return success;
	}
	/**
	 * Getter for LastB2vProcessed
	 */
	 public String getB2vProcessed() {
	 	// Path of the b2v last handed to the compiler; it is empty after cleanErrorLog or while
	 	// invokeCompiler is copying and compiling.
	 	return lastB2vProcessed;
	 }
	/**
	 * Setter for LastB2vProcessed
	 */
	 public void setB2vProcessed(String s) {
	 	lastB2vProcessed = s;
	 }
	/**
	 * Getter for logFilename
	 */
	 public String getLogFilename() {
	 	// Target of the copied compiler error log; invokeCompiler and cleanErrorLog both need it
	 	// to be set.
	 	return sLogFilename;
	 }
	/**
	 * set Logfilename
	 */
	 public void setLogFilename(String sLogFilename) {
	 	this.sLogFilename = sLogFilename;
	 }
}
