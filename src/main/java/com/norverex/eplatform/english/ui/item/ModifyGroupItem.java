/*
 * Pairs a title with an int number; both are set and read through plain accessors without
 * validation.
 */
package com.norverex.eplatform.english.ui.item;

public class ModifyGroupItem {
	private String title;
	private int number;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
