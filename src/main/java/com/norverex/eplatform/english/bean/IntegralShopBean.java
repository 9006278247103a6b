/*
 * Holds a success flag and a list of award items, each with a numeric id and score, plus text
 * name, rmb value, time, details and two image paths.
 */
package com.norverex.eplatform.english.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralShopBean {
	/**
	 * Serializable, so a single item can be put into an Intent or Bundle as an extra.
	 */
	public static class ResultBean implements Serializable {
		private int award_id;
		private String award_name;
		private int award_score;
		private String award_rmb;
		private String award_time;
		private String award_details;
		private String image_url;
		private String image_big_url;

		public int getAward_id() {
			return award_id;
		}

		public String getAward_name() {
			return award_name;
		}

		public int getAward_score() {
			return award_score;
		}

		public String getAward_rmb() {
			return award_rmb;
		}

		public String getAward_time() {
			return award_time;
		}

		public String getAward_details() {
			return award_details;
		}

		public String getImage_url() {
			return image_url;
		}

		public String getImage_big_url() {
			return image_big_url;
		}
	}

	private boolean success;
	private List<ResultBean> result;

	public boolean isSuccess() {
		return success;
	}

	public List<ResultBean> getResult() {
		return result;
	}
}
