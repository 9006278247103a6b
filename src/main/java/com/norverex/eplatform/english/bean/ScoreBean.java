/*
 * Holds a score reply: a number, plus a result with score and time, exposed through getters only.
 */
package com.norverex.eplatform.english.bean;

public class ScoreBean {
	public static class ResultBean {
		private int score;
		private int time;

		public int getScore() {
			return score;
		}

		public int getTime() {
			return time;
		}
	}

	private int number;
	private ResultBean result;

	public int getNumber() {
		return number;
	}

	public ResultBean getResult() {
		return result;
	}
}
