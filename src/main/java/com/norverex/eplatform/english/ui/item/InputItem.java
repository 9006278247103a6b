/*
 * Holds a word, its notes and an int isSearch flag behind plain accessors; setters store any
 * value, including null strings, without checks.
 */
package com.norverex.eplatform.english.ui.item;

public class InputItem {
	private String word;
	private String notes;
	private int isSearch;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public int getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(int isSearch) {
		this.isSearch = isSearch;
	}
}
