/*
 * Holds an MQTT request message: an integer state and a nested MqttRequest payload. The payload
 * carries user and friend identity, a problem list and a book id. Accessors only store and return
 * values, with no validation, so any field may be null or zero.
 */
package com.norverex.eplatform.english.bean;

import com.norverex.eplatform.english.ui.exercises.NoteProblems;

import java.util.List;

public class MqttRequestBean {
	/**
	 * Static nested payload type, so it can be created without an outer MqttRequestBean; its
	 * fields start null, except bookId, which starts at 0.
	 */
	public static class MqttRequest{
		private String mUserId;
		private String mUserNickName;
		
		public String getmUserId() {
			return mUserId;
		}
		public void setmUserId(String mUserId) {
			this.mUserId = mUserId;
		}
		public String getmUserNickName() {
			return mUserNickName;
		}
		public void setmUserNickName(String mUserNickName) {
			this.mUserNickName = mUserNickName;
		}
		public String getmFriendId() {
			return mFriendId;
		}
		public void setmFriendId(String mFriendId) {
			this.mFriendId = mFriendId;
		}
		public String getmFriendNickName() {
			return mFriendNickName;
		}
		public void setmFriendNickName(String mFriendNickName) {
			this.mFriendNickName = mFriendNickName;
		}
		public String getmFriendIcon() {
			return mFriendIcon;
		}
		public void setmFriendIcon(String mFriendIcon) {
			this.mFriendIcon = mFriendIcon;
		}
		private String mFriendId;
		private String mFriendNickName;
		private String mFriendIcon;
		/**
		 * The setter keeps the caller's list reference, so later changes made through either the
		 * caller or getListProblems show up in both.
		 */
		private List<NoteProblems> listProblems;

		public List<NoteProblems> getListProblems() {
			return listProblems;
		}

		public void setListProblems(List<NoteProblems> listProblems) {
			this.listProblems = listProblems;
		}

		private int bookId;

		public int getBookId() {
			return bookId;
		}

		public void setBookId(int bookId) {
			this.bookId = bookId;
		}		
	}
	
	/**
	 * Defaults to 0 when never set.
	 */
	private int state;
	private MqttRequest result;
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public MqttRequest getResult() {
		return result;
	}

	public void setResult(MqttRequest result) {
		this.result = result;
	}
	
	
	
}
