package com.pribevel.diagtools.sgbdgenerator.packaging;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
* Legt Fingerprint ein, bzw. prueft ihn
*/
public class Fingerprint {

	SgbdGeneratorUtil util = new SgbdGeneratorUtil();

	// zu bearbeitende Datei
	File file;

	//default Kommetarzeichen
	String beginnKommentarMarker = "//";
	String endeKommentarMarker = "";

	// Zeilentrenner
	String newLine = "\r\n";

	// String zum auslesen des Beginn-Fingerprint, wird nach "Commentzeichen+"
	// voran- und "+Commentzeichen" angehaengt
	private String beginHash =
		"****************** Beginn Fingerprint ******************";

	// String zum auslesen des Ende-Fingerprint, wird nach "Commentzeichen+"
	// voran- und "+Commentzeichen" angehaengt
	private String endHash =
		"****************** Ende Fingerprint ********************";
	private String includedHash = null;

	/**
	 * FingerPrint-Konstruktor,
	 * @param dateiname Apsolut Pfad der zu bearbeitenden Datei
	 * */
	public Fingerprint(String dateiname) {
		file = new File(dateiname);
	}

	/**
	 * Prueft ob der MD5-Fingerprint der Datei uebereinstimmt mit dem
	 * in der Datei enthaltenen 
	 * @return true wenn in Ordnung, false wenn ungueltig 
	 * */
	public boolean check() {
		boolean ok = false;
		try {
			// untere Filterschicht auslesen der Signatur
			SignaturReader sR =
				new SignaturReader(
					new BufferedReader(new FileReader(file)),
					beginnKommentarMarker,
					endeKommentarMarker,
					newLine,
					beginHash,
					endHash);
			// obere MD5-Schicht
			MD5InputReader md5R = new MD5InputReader(sR);
			try {
				int c;

				// MD5-Summe wird gelesen
				while ((c = md5R.read()) != -1) {
				}

				includedHash = sR.hashHex();
				// hole berechneter md5-sum und includierten md5-sum
				// und vergleiche beide
				ok =
					(md5R.hashHex().equals(sR.hashHex())
						&& (md5R.hashHex() != null));
				md5R.close();
			} catch (IOException ioe) {
				includedHash = null;
				System.out.println(
					"Fehler beim Lesen der Datei " + file.getAbsolutePath());
			}
		} catch (FileNotFoundException e) {
			System.out.println(
				"Datei " + file.getAbsolutePath() + " nicht gefunden");
		}
		return ok;
	}

	/**
	 * returniert MD5-Fingerprint der zu untersuchenden Datei, 
	 * oder null wenn kein gueltiger Fingerprint gefunden wurde 
	 * */
	public String show() {
		check();
		return includedHash;
	}

	/**
	 * Setzt den Dateityp, und implizit die Kommentarzeichen.
	 * Bei "XML" werden die XML-Kommentarzeichen gesetzt, sonst
	 * bleiben die bisherigen Kommentarzeichen erhalten.
	 * @param type Dateityp, z.B. "XML"
	 */
	public void setType(String type) {
		if (type.equals("XML")) {
			this.setBeginnKommentarMarker("<!--");
			this.setEndeKommentarMarker("-->");
		}
	}

	/**
	 * Fügt Fingerprint an. Ein vorhandener Fingerprint wird dabei entfernt
	 * und neu berechnet.
	 * @return true bei Erfolg, sonst false
	 * */
	public boolean add() {
		return modify(true);
	}

	/**
	 * Entfernt Fingerprint
	 * */
	public void remove() {
		modify(false);
	}

	/**
	 * Fügt Fingerprint an und/oder entfernt Fingerprint
	 *@param  add true gibt an, ob fingerprint anzufügen ist oder nur entfernt werden soll
	 *@return true bei Erfolg, sonst false
	 */
	private boolean modify(boolean add) {
		boolean success = false;
		try {
			SignaturReader sR =
				new SignaturReader(
					new BufferedReader(new FileReader(file)),
					beginnKommentarMarker,
					endeKommentarMarker,
					newLine,
					beginHash,
					endHash);
			File tmpFile = File.createTempFile("pabd", ".tmp", null);
			FileWriter fW = new FileWriter(tmpFile);
			MD5OutputWriter md5W = new MD5OutputWriter(fW);
			// Daten filtern und neue tmp-datei schreiben
			int read;
			while ((read = sR.read()) != -1) {
				md5W.write(read);
			}

			// wenn Fingerprint anzufügen ist, dann schreibe diesen in die
			// neue Datei
			if (add) {
				fW.write(
					beginnKommentarMarker
						+ beginHash
						+ endeKommentarMarker
						+ newLine);
				fW.write(
					beginnKommentarMarker
						+ md5W.hashHex()
						+ endeKommentarMarker
						+ newLine);
				fW.write(
					beginnKommentarMarker
						+ endHash
						+ endeKommentarMarker
						+ newLine);
			}

			sR.close();
			md5W.close();

			util.copyFile(tmpFile, file);
			tmpFile.delete();
			success = true;
		} catch (FileNotFoundException e) {
			System.out.println(
				"Datei " + file.getAbsolutePath() + " nicht gefunden");
		} catch (IOException ioe) {
			System.out.println(
				"Fehler: temporäre Datei konnte nicht erstellt werden ");
		}
		return success;
	}

	/**
	 * Gibt Begin-Fingerprint zurück Format "-------"
	 * @return der string für den begin marker
	 * */
	public String getBeginHash() {
		return beginHash;
	}

	/**
	 * Gibt End-Fingerprint zurück Format "----------"
	 * @return String für end marker
	 * */
	public String getEndHash() {
		return endHash;
	}

	/**
	 * Gibt Zeilentrenner zurueck
	 * @return der Zeilenumbruch-String
	 * */
	public String getNewLine() {
		return newLine;
	}

	/**
	 * Setzt den String, der den Beginn-Fingerprint darstellt
	 * @param string der begin marker string
	 */
	public void setBeginHash(String string) {
		beginHash = string;
	}

	/**
	 * Setzt den String, der den End-Fingerprint darstellt
	 * @param string der ende marker string
	 */
	public void setEndHash(String string) {
		endHash = string;
	}

	/**
	 * Setzt den String, der den Zeilenumbruch darstellt
	 * @param string der zeilenumbruch string
	 */
	public void setNewLine(String string) {
		newLine = string;
	}

	/**
	 * Kommentarzeichen am Zeilenanfang
	 * @return der string der den beginn kommentar marker repräsentiert
	 * */
	public String getBeginnKommentarMarker() {
		return beginnKommentarMarker;
	}

	/**
	 * Kommentarzeichen am Zeilenende
	 * @return der string der das ende kommentar markerbeschreibt
	 * */
	public String getEndeKommentarMarker() {
		return endeKommentarMarker;
	}

	/**
	 * Setzt das Kommentarzeichen am Zeilenanfang
	 * @param string der marker der den beginn repräsentiert
	 * */
	public void setBeginnKommentarMarker(String string) {
		beginnKommentarMarker = string;
	}

	/**
	 * Setzt das Kommentarzeichen am Zeilenende
	 * @param string der marker der das ende repräsentiert
	 * */
	public void setEndeKommentarMarker(String string) {
		endeKommentarMarker = string;
	}

	public static void main(String args[]) {
		try {
			Fingerprint fp = new Fingerprint(args[1]);
			String endung =
				args[1].lastIndexOf(".") < 0
					? ""
					: args[1].substring(args[1].lastIndexOf(".")).toLowerCase();
			if (endung.toLowerCase().equals(".xml")) {
				fp.setBeginnKommentarMarker("<!--");
				fp.setEndeKommentarMarker("-->");
			}
			if (args[0].equals("-c")) {
				if (fp.check()) {
					System.out.println("check ok");
				} else
					System.out.println("check failed");
			}
			if (args[0].equals("-p")) {
				String hash = fp.show();
				if (hash == null)
					System.out.println("kein Fingerprint vorhanden");
				else
					System.out.println("Fingerprint: " + hash);
			}
			if (args[0].equals("-a")) {
				if (fp.add())
					System.out.println("Fingerprint angefügt");
				else
					System.out.println("Fingerprint konnte nicht angefügt werden");
			}
			if (args[0].equals("-r")) {
				fp.remove();
				System.out.println("Fingerprint entfernt");
			}
		} catch (ArrayIndexOutOfBoundsException ae) {
			System.out.println("usage: java Fingerprint Option Dateiname");
			System.out.println("Optionen: ");
			System.out.println("-c Fingerprint prüfen (check)");
			System.out.println("-a Fingerprint anfügen (add)");
			System.out.println("-r Fingerprint entfernen (remove)");
			System.out.println("-p Fingerprint ausgeben (print)");
			System.out.println(
				"z.B. java -a test.txt fügt Fingerprint an die Datei test.txt");
		}
	}
}
