/*
 * Holds a recognition reply: a status, and a result with a final flag and a list of candidate
 * transcripts.
 */
package com.norverex.eplatform.english.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordBean {
	public static class ResultBean {
		public static class HypothesesBean {
			private String transcript;

			public String getTranscript() {
				return transcript;
			}
		}

		/**
		 * Gson's SerializedName maps the JSON key final, a Java keyword, onto finalX.
		 */
		@SerializedName("final")
		private boolean finalX;
		private List<HypothesesBean> hypotheses;

		public boolean isFinalX() {
			return finalX;
		}

		public List<HypothesesBean> getHypotheses() {
			return hypotheses;
		}
	}

	private int status;
	private ResultBean result;

	public int getStatus() {
		return status;
	}

	public ResultBean getResult() {
		return result;
	}
}
