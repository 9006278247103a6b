/*
 * Holds the text and int image value for one child row on the achievement page, set together by
 * the constructor and changeable later through setters.
 */
package com.norverex.eplatform.english.ui.item;

/**
 * 成就获得页面二级列表数据实体类
 */
public class GainChildItem {

	private String childWord;
	private int childImage;
	
	public GainChildItem(String childWord,int childImage){
		this.childWord = childWord;
		this.childImage = childImage;
	}
	
	public String getChildWord() {
		return childWord;
	}
	public void setChildWord(String childWord) {
		this.childWord = childWord;
	}
	public int getChildImage() {
		return childImage;
	}
	public void setChildImage(int childImage) {
		this.childImage = childImage;
	}
	
}
