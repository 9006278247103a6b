/*
 * Mutable row model holding a title, total and learned word counts, a book id, an int isLoad flag,
 * a number kept as a String and a boolean select state, all stored unchecked.
 */
package com.norverex.eplatform.english.ui.item;

public class ModifyChildItem {
	private String title;
	private int allWords;
	private int learnedWords;
	private int loadBookId;
	private int isLoad;
	/**
	 * number is a String here, unlike the int number in ModifyGroupItem, so it is neither parsed
	 * nor range-checked.
	 */
	private String number;
	private boolean select;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getAllWords() {
		return allWords;
	}

	public void setAllWords(int allWords) {
		this.allWords = allWords;
	}

	public void setLearnedWords(int learnedWords) {
		this.learnedWords = learnedWords;
	}

	public int getLoadBookId() {
		return loadBookId;
	}

	public void setLoadBookId(int loadBookId) {
		this.loadBookId = loadBookId;
	}

	public void setIsLoad(int isLoad) {
		this.isLoad = isLoad;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
