/*
 * Wraps one PK ranking entry: a nested ResultBean with rank, user count, nickname and icon URL,
 * reached through the result field. userCount has only a getter and nickname only a setter.
 */
package com.norverex.eplatform.english.bean;

public class PkRankingBean {
	public static class ResultBean {
		private int rank;
		private int userCount;
		private String nickname;
		private String icon_url;

		public int getRank() {
			return rank;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public int getUserCount() {
			return userCount;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getIcon_url() {
			return icon_url;
		}

		public void setIcon_url(String icon_url) {
			this.icon_url = icon_url;
		}
	}

	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}
}
