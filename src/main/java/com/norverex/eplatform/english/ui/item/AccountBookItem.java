/*
 * Carries one account's study settings and progress as plain fields: the account and word ids,
 * today's count, the daily target, the planned finish and exit times, and two error lists, with no
 * logic beyond getters and setters.
 */
package com.norverex.eplatform.english.ui.item;

/**
 * 配置信息类
 */
public class AccountBookItem {


	/**
	 * Id alone is capitalised, so setId can assign it without this. because its parameter id
	 * differs in case.
	 */
	private int Id;
	private int account_id;
	private int word_id;
	private int today_number;
	private int learn_per_day;
	/**
	 * The two times and the two error lists are kept as raw strings; nothing here parses or
	 * validates them, so their format is set by whoever fills them.
	 */
	private String plan_finish_time;
	private String exit_time;
	private String error_word_list;
	private String error_number_list;




	public int getId() {
		return Id;
	}






	public void setId(int id) {
		Id = id;
	}






	public int getAccount_id() {
		return account_id;
	}






	public void setAccount_id(int account_id) {
		this.account_id = account_id;
	}






	public int getLearn_per_day() {
		return learn_per_day;
	}






	public void setLearn_per_day(int learn_per_day) {
		this.learn_per_day = learn_per_day;
	}






	public int getWord_id() {
		return word_id;
	}






	public void setWord_id(int word_id) {
		this.word_id = word_id;
	}






	public String getPlan_finish_time() {
		return plan_finish_time;
	}






	public void setPlan_finish_time(String plan_finish_time) {
		this.plan_finish_time = plan_finish_time;
	}






	public String getError_word_list() {
		return error_word_list;
	}






	public void setError_word_list(String error_word_list) {
		this.error_word_list = error_word_list;
	}






	public String getError_number_list() {
		return error_number_list;
	}






	public void setError_number_list(String error_number_list) {
		this.error_number_list = error_number_list;
	}






	public int getToday_number() {
		return today_number;
	}






	public void setToday_number(int today_number) {
		this.today_number = today_number;
	}






	public String getExit_time() {
		return exit_time;
	}






	public void setExit_time(String exit_time) {
		this.exit_time = exit_time;
	}
	
	
	
	
}
