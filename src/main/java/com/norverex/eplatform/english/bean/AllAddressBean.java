package com.norverex.eplatform.english.bean;

public class AllAddressBean {
	private boolean success;

	public boolean isSuccess() {
		return success;
	}
}
