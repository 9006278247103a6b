package com.norverex.eplatform.english.ui.item;

/**
 * 成就获得页面二级列表数据实体类
 */
public class GainChildItem {

	private String childWord;
	private int childImage;
	
	/**
	 * Both values are set here; the setters can replace them later. childImage is a plain int.
	 */
	public GainChildItem(String childword,int childttem){
		this.childWord = childword;
		this.childImage = childttem;
	}
	
	public String getChildWord() {
		return childWord;
	}
	public void setChildWord(String childword) {
		this.childWord = childword;
	}
	public int getChildImage() {
		return childImage;
	}
	public void setChildImage(int childttem) {
		this.childImage = childttem;
	}
	
}
