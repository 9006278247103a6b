/*
 * Plain message record with an id, a time and text; unlike the reply beans, it has setters, so
 * code can fill it directly.
 */
package com.norverex.eplatform.english.bean;

public class MyMessageBean {
	private int id;
	private String time;
	private String message;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
