/*
 * Maps words to translations and remembers every unknown word looked up by storing it with a null
 * translation, so getNullWords can list the missing words sorted and getNullEntries can render
 * them as @word@    @word@ lines, the same form addWord(String) parses.
 */
package com.pribevel.diagtools.sgbdgenerator.compiler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WoerterBuch {
	HashMap woerterBuch = null;

	public WoerterBuch() {
		woerterBuch = new HashMap();
		addWord("", "@");
	}

	public void addWord(String word, String translation) {
		woerterBuch.put(word, translation);
	}

	public void addWord(String line) {
		// Non-greedy groups take the first two @-delimited fields, so "@a@ @b@" maps a to b; a
		// line without that shape adds nothing.
		Pattern rePatternWord = Pattern.compile("@(.*?)@\\s*@(.*?)@");
		Matcher m = rePatternWord.matcher(line);

		if( m.find()) {
			String word = m.group(1);
			String trans = m.group(2);
			woerterBuch.put(word, trans);
		}
	}

	public String translate(String word) {
		if (woerterBuch.containsKey(word)) {
			return (String) woerterBuch.get(word);
		} else {
			// Once stored with null, the word is found by containsKey on later lookups, which then
			// also return null.
			addWord(word, null);
			return null;
		}
	}

	public Vector getNullWords() {
		Set keys = woerterBuch.keySet();
		Vector nullWords = new Vector();
		for(Iterator it = keys.iterator();it.hasNext();){
			String key = (String) it.next();
			if (woerterBuch.get(key ) == null)
				nullWords.add(key);
		}
		Collections.sort(nullWords);

		return nullWords;
	}

	public Vector getNullEntries() {
		Vector nullWords = getNullWords();

		for (int i = 0; i < nullWords.size(); i++) {
			String word = (String) nullWords.get(i);
			word = "@" + word + "@    @" + word + "@";
			nullWords.set(i, word);
		}

		return nullWords;
	}

}
