/*
 * Holds one round of a match as serializable fields: a title, whether the user and the opponent
 * were right, and how long each took.
 */
package com.norverex.eplatform.english.ui.item;

import java.io.Serializable;

public class PkResultItem implements Serializable {



	private String title;// 活动标题
	/**
	 * Rightness here is a boolean per side, unlike the int counts kept in PKHeadItem.
	 */
	private boolean userRight;// 用户情况
	private boolean opponentRight;//对手情况
	/**
	 * The times are ints with no unit fixed in this class.
	 */
	private int userTime;// 用户用时
	private int opponenttime;// 对手用时
	

	public String getTitle() {
		return title;
	}




	public void setTitle(String title) {
		this.title = title;
	}






	public boolean isUserRight() {
		return userRight;
	}






	public void setUserRight(boolean userRight) {
		this.userRight = userRight;
	}






	public boolean isOpponentRight() {
		return opponentRight;
	}






	public void setOpponentRight(boolean opponentRight) {
		this.opponentRight = opponentRight;
	}






	public int getUserTime() {
		return userTime;
	}






	public void setUserTime(int userTime) {
		this.userTime = userTime;
	}






	public int getOpponenttime() {
		return opponenttime;
	}






	public void setOpponenttime(int opponenttime) {
		this.opponenttime = opponenttime;
	}

}
