/*
 * Holds one access token, the value BaiduRecognition.getToken hands to RecordController.
 */
package com.norverex.eplatform.english.bean;

public class TokenBean {
	private String access_token;

	public String getAccess_token() {
		return access_token;
	}
}
