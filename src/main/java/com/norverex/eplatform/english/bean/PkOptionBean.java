/*
 * Holds one PK multiple-choice question: the word, the option texts, the correct option id and
 * answer, and flags for showing the answer and accepting clicks. Both flags start false and the id
 * starts at 0.
 */
package com.norverex.eplatform.english.bean;

import java.util.ArrayList;
import java.util.List;

public class PkOptionBean {
		
	public boolean getIsShowCorrect() {
		return mIsShowCorrect;
	}

	public void setIsShowCorrect(boolean isShowCorrect) {
		this.mIsShowCorrect = isShowCorrect;
	}

	//显示答案,初始为false
	private boolean mIsShowCorrect;
	
	private boolean mClickable;
	
	public boolean getClickable() {
		return mClickable;
	}

	public void setClickable(boolean clickable) {
		this.mClickable = clickable;
	}

	//选项内容List
	private List<String> mOptionContexts = new ArrayList<String>();
	
	public List<String> getOptionContexts() {
		return mOptionContexts;
	}

	public void setOptionContexts(List<String> optionContexts) {
		this.mOptionContexts = optionContexts;
	}

	//正确答案ID
	private int mCorrectId;
	
	public int getCorrectId() {
		return mCorrectId;
	}

	public void setCorrectId(int correctId) {
		this.mCorrectId = correctId;
	}
	
	//单词
	private String mWord;	
	
	public String getWord() {
		return mWord;
	}

	public void setWord(String word) {
		this.mWord = word;
	}
	
	//正确答案
	private String mCorrectAnswer;
	
	public String getCorrectAnswer() {
		return mCorrectAnswer;
	}

	public void setCorrectAnswer(String correctAnswer) {
		this.mCorrectAnswer = correctAnswer;
	}
	
	
	
}
