/*
 * Richtlinien-Check of the loaded SGBD. bSequence runs the checks the generator already knows:
 * the generated B2S exists, its fingerprint is intact (the B2S was not changed after generating),
 * and the standard jobs are included by the same rule as on loading and saving (all standard
 * jobs; code and flash jobs all or none). Each finding and the verdict are written to
 * <Option.ImanLogPath>/<sgbdName>.log, which is then shown; the zip packs it as CHECK_LOG and
 * requires it to be newer than the B2S.
 */
package com.pribevel.diagtools.sgbdgenerator.check;

import com.pribevel.diagtools.sgbdgenerator.editor.DialogDirector;
import com.pribevel.diagtools.sgbdgenerator.editor.MediatorStandardIncludes;
import com.pribevel.diagtools.sgbdgenerator.gui.DialogProtocol;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;
import com.pribevel.diagtools.sgbdgenerator.packaging.Fingerprint;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Richtlinien-Check der geladenen SGBD
 */
public class ImanCheck {

	MainFrame mainframe;
	JFrame frame;
	/** SGBD-Name ohne Pfad und Endung */
	String sgbdName;
	/** Befunde des Checks, eine Zeile je Befund */
	Vector befunde = new Vector();

	public ImanCheck(MainFrame mainframe, JFrame frame, String sgbdName) {
		this.mainframe = mainframe;
		this.frame = frame;
		this.sgbdName = sgbdName;
	}

	/**
	 * Check durchfuehren, Logdatei schreiben und anzeigen
	 * @return true wenn der Check bestanden ist
	 */
	public boolean bSequence() {
		boolean bSuccess = true;
		befunde.clear();
		mainframe.setProgressIndicator("Richtlinien-Check: " + sgbdName);

		if (bSuccess)
			bSuccess = checkB2s();
		if (bSuccess)
			bSuccess = checkFingerprint();
		// the standard jobs are checked in any case, so the log lists every missing job group
		bSuccess = checkStandardJobs() && bSuccess;

		if (bSuccess) {
			befunde.add("Richtlinien-Check bestanden.");
		} else {
			befunde.add("Richtlinien-Check nicht bestanden.");
		}

		String logFilename = mainframe.getFilePath("Option.ImanLogPath") + sgbdName + ".log";
		DialogProtocol dlg = new DialogProtocol(frame, "", true);
		if (writeLog(logFilename)) {
			dlg.addMode("Richtlinien-Check: ", "Log anzeigen", new File(logFilename));
		} else {
			bSuccess = false;
			befunde.add("Fehler: Logdatei " + logFilename + " konnte nicht geschrieben werden.");
			dlg.addMode("Richtlinien-Check", "Protokoll anzeigen", getText());
		}
		mainframe.setProgressIndicator(bSuccess ? "Richtlinien-Check bestanden" : "Richtlinien-Check nicht bestanden");
		dlg.setEditor(mainframe.getProperty("Option.Editorpfad"));
		dlg.showDialog();
		return bSuccess;
	}

	/**
	 * die generierte B2S muss vorhanden sein
	 */
	private boolean checkB2s() {
		File b2sFile = new File(getB2sFilename());
		if (!b2sFile.isFile()) {
			befunde.add("Fehler: " + b2sFile.getPath() + " nicht gefunden (SGBD generieren).");
			return false;
		}
		befunde.add("Ok: " + b2sFile.getPath() + " vorhanden.");
		return true;
	}

	/**
	 * die B2S darf nach dem Generieren nicht veraendert worden sein
	 */
	private boolean checkFingerprint() {
		Fingerprint fingerprint = new Fingerprint(getB2sFilename());
		fingerprint.setType("B2S");
		if (!fingerprint.check()) {
			befunde.add("Fehler: Fingerprint der B2S ungültig (Datei wurde nach dem Generieren verändert).");
			return false;
		}
		befunde.add("Ok: Fingerprint der B2S gültig.");
		return true;
	}

	/**
	 * alle Standardjobs, Codier- und Flashjobs ganz oder gar nicht
	 */
	private boolean checkStandardJobs() {
		boolean bSuccess = true;
		DialogDirector director = mainframe.getDirector();
		MediatorStandardIncludes includes = director.getMediatorStandardIncludes();
		if (!includes.allJobIncluded("standard")) {
			befunde.add("Fehler: nicht alle Standardjobs sind eingebunden.");
			bSuccess = false;
		}
		if (!(includes.allJobIncluded("code") || includes.noJobIncluded("code"))) {
			befunde.add("Fehler: Codierjobs sind nur teilweise eingebunden.");
			bSuccess = false;
		}
		if (!(includes.allJobIncluded("flash") || includes.noJobIncluded("flash"))) {
			befunde.add("Fehler: Flashjobs sind nur teilweise eingebunden.");
			bSuccess = false;
		}
		if (bSuccess) {
			befunde.add("Ok: Standardjobs eingebunden.");
		}
		return bSuccess;
	}

	private String getB2sFilename() {
		return mainframe.getFilePath("Option.B2sSgbdPath") + sgbdName + ".b2s";
	}

	/**
	 * Kopf und Befunde als Text
	 */
	private String getText() {
		StringBuffer text = new StringBuffer();
		text.append("Richtlinien-Check SGBD: " + sgbdName + "\n");
		text.append("Datum: " + new Date() + "\n\n");
		for (int i = 0; i < befunde.size(); i++) {
			text.append((String) befunde.get(i) + "\n");
		}
		return text.toString();
	}

	/**
	 * Logdatei schreiben
	 * @return true bei Erfolg
	 */
	private boolean writeLog(String logFilename) {
		try {
			PrintWriter pW = new PrintWriter(new BufferedWriter(new FileWriter(logFilename)));
			pW.print(getText());
			pW.close();
			return !pW.checkError();
		} catch (IOException e) {
			return false;
		}
	}
}
