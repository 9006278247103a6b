/*
 * Bundles a robot's name and icon with lists of problems, results and times. The setters store the
 * given list references and the getters return them as they are. The three lists have package
 * access, so code in this package can also reach them directly.
 */
package com.norverex.eplatform.english.ui.rebot;

import com.norverex.eplatform.english.ui.exercises.NoteProblems;

import java.util.List;

public class RobotMessage {
	List<NoteProblems> mListProblems;
	List<Boolean> mListResult;
	List<Integer> mListTime;
	private String robotName;
	private String robotIcon;

	public List<NoteProblems> getmListProblems() {
		return mListProblems;
	}

	public void setmListProblems(List<NoteProblems> mListProblems) {
		this.mListProblems = mListProblems;
	}

	public List<Integer> getmListTime() {
		return mListTime;
	}

	public void setmListTime(List<Integer> mListTime) {
		this.mListTime = mListTime;
	}

	public List<Boolean> getmListResult() {
		return mListResult;
	}

	public void setmListResult(List<Boolean> mListResult) {
		this.mListResult = mListResult;
	}

	public String getRobotName() {
		return robotName;
	}

	public void setRobotName(String robotName) {
		this.robotName = robotName;
	}

	public String getRobotIcon() {
		return robotIcon;
	}

	public void setRobotIcon(String robotIcon) {
		this.robotIcon = robotIcon;
	}
}
