/*
 * Serializable pair of an English sentence and its translation, so it can be passed through Java
 * serialization.
 */
package com.norverex.eplatform.english.ui.exercises;

import java.io.Serializable;

public class Sentence implements Serializable {
	private String englishSentence;
	private String translateSentence;

	public String getEnglishSentence() {
		return englishSentence;
	}

	public void setEnglishSentence(String englishSentence) {
		this.englishSentence = englishSentence;
	}

	public String getTranslateSentence() {
		return translateSentence;
	}

	public void setTranslateSentence(String translateSentence) {
		this.translateSentence = translateSentence;
	}
}
