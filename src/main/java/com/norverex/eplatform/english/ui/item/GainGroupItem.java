/*
 * Holds the text and int image value for one group row on the achievement page, set together by
 * the constructor and changeable later through setters.
 */
package com.norverex.eplatform.english.ui.item;

/**
 * 成就获得页面一级列表数据实体类
 */
public class GainGroupItem {

	private String groupWord;
	private int groupImage;
	
	public GainGroupItem(String groupWord,int groupImage){
		this.groupWord = groupWord;
		this.groupImage = groupImage;
	}
	
	public String getGroupWord() {
		return groupWord;
	}
	public void setGroupWord(String groupWord) {
		this.groupWord = groupWord;
	}
	public int getGroupImage() {
		return groupImage;
	}
	public void setGroupImage(int groupImage) {
		this.groupImage = groupImage;
	}
	
}
