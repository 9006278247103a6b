/*
 * Serializable vocabulary entry: ids locating the word and its book, the word text, two
 * pronunciations, a note, three English lines, three translation lines, and independent select and
 * voice flags.
 */
package com.norverex.eplatform.english.ui.item;

import java.io.Serializable;

public class WordItem implements Serializable {
	/**
	 * The three int ids default to 0 when unset, so a zero here cannot be told apart from a value
	 * never assigned.
	 */
	private int id;
	private int wordId;
	private int bookId;
	private String words;
	private String pronunciation1;
	private String pronunciation2;
	private String wordNote;
	/**
	 * English and translation text use fixed numbered slots; an entry with fewer than three leaves
	 * the remaining slots null, so readers must handle null.
	 */
	private String english1;
	private String english2;
	private String english3;
	private String translate1;
	private String translate2;
	private String translate3;
	/**
	 * Both flags default to false and are independent of the content fields; nothing in this class
	 * changes them except their setters.
	 */
	private boolean select;
	private boolean voice;

	public void setId(int id) {
		this.id = id;
	}

	public int getWordId() {
		return wordId;
	}

	public void setWordId(int wordId) {
		this.wordId = wordId;
	}

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public String getWords() {
		return words;
	}

	public void setWords(String words) {
		this.words = words;
	}

	public String getPronunciation1() {
		return pronunciation1;
	}

	public void setPronunciation1(String pronunciation1) {
		this.pronunciation1 = pronunciation1;
	}

	public String getPronunciation2() {
		return pronunciation2;
	}

	public void setPronunciation2(String pronunciation2) {
		this.pronunciation2 = pronunciation2;
	}

	public String getWordNote() {
		return wordNote;
	}

	public void setWordNote(String wordNote) {
		this.wordNote = wordNote;
	}

	public String getEnglish1() {
		return english1;
	}

	public void setEnglish1(String english1) {
		this.english1 = english1;
	}

	public String getEnglish2() {
		return english2;
	}

	public void setEnglish2(String english2) {
		this.english2 = english2;
	}

	public String getEnglish3() {
		return english3;
	}

	public void setEnglish3(String english3) {
		this.english3 = english3;
	}

	public String getTranslate1() {
		return translate1;
	}

	public void setTranslate1(String translate1) {
		this.translate1 = translate1;
	}

	public String getTranslate2() {
		return translate2;
	}

	public void setTranslate2(String translate2) {
		this.translate2 = translate2;
	}

	public String getTranslate3() {
		return translate3;
	}

	public void setTranslate3(String translate3) {
		this.translate3 = translate3;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isVoice() {
		return voice;
	}

	public void setVoice(boolean voice) {
		this.voice = voice;
	}
}
