// Stand-in for Tencent's open SDK com.tencent.tauth.UiError (not served).
package com.tencent.tauth;

public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;
}
