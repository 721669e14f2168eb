package com.pribevel.diagtools.sgbdgenerator.packaging;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*
 *
 *	Berechnet den MD5-Fingerprint der uebergebenen Bytes
 *	(java.security.MessageDigest)
 *
 */

public class MD5 {

	private MessageDigest digest;

	public MD5() {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("MD5 nicht verfügbar: " + e.getMessage());
		}
	}

	/**
	 * ein Byte in die Berechnung aufnehmen
	 * @param b das Byte
	 */
	public void Update(byte b) {
		digest.update(b);
	}

	/**
	 * alle Zeichen des Strings aufnehmen, je Zeichen das niederwertige Byte
	 * (wie Update(byte))
	 * @param s der String
	 */
	public void Update(String s) {
		for (int i = 0; i < s.length(); i++) {
			digest.update((byte) s.charAt(i));
		}
	}

	/**
	 * liefert den Hash der bisher aufgenommenen Bytes; die Berechnung
	 * wird nicht zurueckgesetzt, der Aufruf ist wiederholbar
	 * @return der Hash (16 Bytes)
	 */
	public byte[] Final() {
		try {
			return ((MessageDigest) digest.clone()).digest();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException("MD5 nicht kopierbar: " + e.getMessage());
		}
	}

	/**
	 * liefert den Hash als Hex-String (32 Zeichen, Kleinbuchstaben)
	 * @return der Hash in Hex
	 */
	public String asHex() {
		byte[] hash = Final();
		StringBuffer hex = new StringBuffer(hash.length * 2);
		for (int i = 0; i < hash.length; i++) {
			hex.append(Character.forDigit((hash[i] >> 4) & 0x0F, 16));
			hex.append(Character.forDigit(hash[i] & 0x0F, 16));
		}
		return hex.toString();
	}
}
