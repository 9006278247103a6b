/*
 * Read-only holder for a list of ranking rows, each with nickname, icon URL, win and lose counts,
 * and the last PK time as a string. No class here has setters, so fields stay at their defaults
 * unless filled by reflection.
 */
package com.norverex.eplatform.english.bean;

import java.util.List;

public class RankingBean {
	public static class ResultBean {
		private String nickname;
		private String icon_url;
		private int user_win;
		private int user_lose;
		private String last_pk_time;

		public String getNickname() {
			return nickname;
		}

		public String getIcon_url() {
			return icon_url;
		}

		public int getUser_win() {
			return user_win;
		}

		public int getUser_lose() {
			return user_lose;
		}

		public String getLast_pk_time() {
			return last_pk_time;
		}
	}

	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}
}
