/*
 * Holds a success flag, an error message and a list of records, each with a time, record text and
 * a score, all kept as strings.
 */
package com.norverex.eplatform.english.bean;

import java.util.List;

public class IntegralRecordBean {
	public static class ResultBean {
		private String time;
		private String record;
		private String score;

		public String getTime() {
			return time;
		}

		public String getRecord() {
			return record;
		}

		public String getScore() {
			return score;
		}
	}

	private boolean success;
	private String errorMsg;
	private List<ResultBean> result;

	public boolean isSuccess() {
		return success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public List<ResultBean> getResult() {
		return result;
	}
}
