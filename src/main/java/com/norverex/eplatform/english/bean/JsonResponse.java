/*
 * Generic reply wrapper: a success flag, an error code and message, and a result of a type the
 * caller chooses.
 */
package com.norverex.eplatform.english.bean;

public class JsonResponse<T> {
	private boolean success;
	private String errorCode;
	private String errorMsg;
	private T result;

	public boolean isSuccess() {
		return success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public T getResult() {
		return result;
	}
}
