/*
 * Holds two sentence strings and a voice flag; the flag starts false and changes only through
 * setVoice, and both strings stay null until set.
 */
package com.norverex.eplatform.english.ui.item;

public class SentenceItem {
	private String sentenceOne;
	private String sentenceTwo;
	private boolean voice;

	public String getSentenceOne() {
		return sentenceOne;
	}

	public void setSentenceOne(String sentenceOne) {
		this.sentenceOne = sentenceOne;
	}

	public String getSentenceTwo() {
		return sentenceTwo;
	}

	public void setSentenceTwo(String sentenceTwo) {
		this.sentenceTwo = sentenceTwo;
	}

	public boolean isVoice() {
		return voice;
	}

	public void setVoice(boolean voice) {
		this.voice = voice;
	}
}
