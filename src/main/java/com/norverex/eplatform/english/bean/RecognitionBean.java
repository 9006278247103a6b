/*
 * Holds a speech recognition reply: an error number and the list of result strings.
 */
package com.norverex.eplatform.english.bean;

import java.util.List;

public class RecognitionBean {
	private int err_no;
	private List<String> result;

	public int getErr_no() {
		return err_no;
	}

	public List<String> getResult() {
		return result;
	}
}
