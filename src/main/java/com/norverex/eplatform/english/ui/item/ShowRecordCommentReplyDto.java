/*
 * Data holder for one reply under a comment: its own id, the id of the comment it links to, the
 * replying user and the user replied to, each as an id plus a name, and the reply text.
 */
package com.norverex.eplatform.english.ui.item;

public class ShowRecordCommentReplyDto {
	private int reply_id;
	private int comment_id;
	/**
	 * Each user is stored as a separate id and name pair; setting one never updates the other, so
	 * callers must keep them consistent.
	 */
	private int reply_user_id;
	private String reply_user_name;
	private int reply_to_user_id;
	private String reply_to_user_name;
	private String reply_content;

	public int getReply_id() {
		return reply_id;
	}

	public void setReply_id(int reply_id) {
		this.reply_id = reply_id;
	}

	public int getComment_id() {
		return comment_id;
	}

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	public int getReply_user_id() {
		return reply_user_id;
	}

	public void setReply_user_id(int reply_user_id) {
		this.reply_user_id = reply_user_id;
	}

	public String getReply_user_name() {
		return reply_user_name;
	}

	public void setReply_user_name(String reply_user_name) {
		this.reply_user_name = reply_user_name;
	}

	public int getReply_to_user_id() {
		return reply_to_user_id;
	}

	public void setReply_to_user_id(int reply_to_user_id) {
		this.reply_to_user_id = reply_to_user_id;
	}

	public String getReply_to_user_name() {
		return reply_to_user_name;
	}

	public void setReply_to_user_name(String reply_to_user_name) {
		this.reply_to_user_name = reply_to_user_name;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}
}
