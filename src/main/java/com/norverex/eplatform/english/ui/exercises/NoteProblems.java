/*
 * Serializable holder for one exercise question. It carries a title, a word, its pronunciation, a
 * list of answers, a correct-answer number, and a correct flag and a time that can only be set,
 * not read, here.
 */
package com.norverex.eplatform.english.ui.exercises;

import java.io.Serializable;
import java.util.List;

public class NoteProblems implements Serializable {
	private String title;
	private String word;
	private String pronunciation;
	/**
	 * The elements are typed Object, so the answer list can hold values of any type.
	 */
	private List<Object> anwser;
	private int correctAnwser;
	private boolean correct;
	private int time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getPronunciation() {
		return pronunciation;
	}

	public void setPronunciation(String pronunciation) {
		this.pronunciation = pronunciation;
	}

	public List<Object> getAnwser() {
		return anwser;
	}

	public void setAnwser(List<Object> anwser) {
		this.anwser = anwser;
	}

	public int getCorrectAnwser() {
		return correctAnwser;
	}

	public void setCorrectAnwser(int correctAnwser) {
		this.correctAnwser = correctAnwser;
	}

	/**
	 * correct and time have no getters in this class.
	 */
	public void setCorrect(boolean correct) {
		this.correct = correct;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
