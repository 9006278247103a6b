package com.norverex.eplatform.english.ui.item;

/**
 * 成就获得页面一级列表数据实体类
 */
public class GainGroupItem {

	private String groupWord;
	private int groupImage;
	
	/**
	 * Both values are set here; the setters can replace them later. groupImage is a plain int.
	 */
	public GainGroupItem(String groupword,int groupttem){
		this.groupWord = groupword;
		this.groupImage = groupttem;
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
