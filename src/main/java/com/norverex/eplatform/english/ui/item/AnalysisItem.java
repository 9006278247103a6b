/*
 * Plain mutable item holding a title, a number kept as a string, and a clicked flag.
 */
package com.norverex.eplatform.english.ui.item;

public class AnalysisItem {
	private String title;
	private String number;
	private boolean click;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}
}
