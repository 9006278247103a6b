package com.norverex.eplatform.english.bean;

import java.util.List;

public class RecognitionBean {
	private List<String> result;

	public List<String> getResult() {
		return result;
	}
}
