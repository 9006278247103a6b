/*
 * Describes one word book and the class it falls under, with ids, names, a word count and a load
 * flag stored as plain fields behind getters and setters.
 */
package com.norverex.eplatform.english.ui.item;

/**
 * 单词本数据实体类
 */
public class BookItem {

	/**
	 * id and bookId are separate fields; nothing here ties one to the other.
	 */
	private int id;
	private String classify;
	private int classNummber;
	private String bookName;
	private int allWords;
	private int bookId;
	/**
	 * isLoad is an int, not a boolean, and the class puts no range on it.
	 */
	private int isLoad;
	private int classId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public int getClassNummber() {
		return classNummber;
	}

	public void setClassNummber(int classNummber) {
		this.classNummber = classNummber;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public int getAllWords() {
		return allWords;
	}

	public void setAllWords(int allWords) {
		this.allWords = allWords;
	}

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public int getIsLoad() {
		return isLoad;
	}

	public void setIsLoad(int isLoad) {
		this.isLoad = isLoad;
	}

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}
	
}
