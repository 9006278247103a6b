/*
 * Holds a login reply: a success flag, an error message and one LoginInfo with the account's
 * profile, win and loss counts, token, icon path, current book and plan values. Only getters are
 * declared, with no setters or constructors, so the fields are filled by whatever writes them
 * directly, such as reflective JSON parsing. Counters and ids are ints, while the times and the
 * two list fields stay as raw strings.
 */
package com.norverex.eplatform.english.bean;

public class LoginInfoBean {
	public static class LoginInfo {
		private int id;
		private String account;
		private int sex;
		private String address;
		private String nickname;
		private String phone;
		private int score;
		private int user_lose;
		private int user_win;
		private String last_pk_time;
		private String token;
		private String icon_url;
		private int book_id;
		private int online;
		private String deadline;
		private int logined;
		private int learn_per_day;
		private int wordId;
		private String plan_finish_time;
		/**
		 * Both lists are single strings; this class defines no splitting or format for them.
		 */
		private String error_word_list;
		private String error_number_list;
		private int today_number;
		private String exit_time;
		private String book_name;
		private int book_word_count;

		public int getId() {
			return id;
		}

		public String getAccount() {
			return account;
		}

		public int getSex() {
			return sex;
		}

		public String getAddress() {
			return address;
		}

		public String getNickname() {
			return nickname;
		}

		public String getPhone() {
			return phone;
		}

		public int getScore() {
			return score;
		}

		public int getUser_lose() {
			return user_lose;
		}

		public int getUser_win() {
			return user_win;
		}

		public String getLast_pk_time() {
			return last_pk_time;
		}

		public String getToken() {
			return token;
		}

		public String getIcon_url() {
			return icon_url;
		}

		public int getBook_id() {
			return book_id;
		}

		public int getOnline() {
			return online;
		}

		public String getDeadline() {
			return deadline;
		}

		public int getLogined() {
			return logined;
		}

		public int getLearn_per_day() {
			return learn_per_day;
		}

		public int getWordId() {
			return wordId;
		}

		public String getPlan_finish_time() {
			return plan_finish_time;
		}

		public String getError_word_list() {
			return error_word_list;
		}

		public String getError_number_list() {
			return error_number_list;
		}

		public int getToday_number() {
			return today_number;
		}

		public String getExit_time() {
			return exit_time;
		}

		public String getBook_name() {
			return book_name;
		}

		public int getBook_word_count() {
			return book_word_count;
		}
	}

	private boolean success;
	private String errorMsg;
	/**
	 * Stays null unless the reply contained a result object, so check isSuccess and null before
	 * reading it.
	 */
	private LoginInfo result;

	public boolean isSuccess() {
		return success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public LoginInfo getResult() {
		return result;
	}
}
