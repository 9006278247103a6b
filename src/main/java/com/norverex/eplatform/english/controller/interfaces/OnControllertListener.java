/*
 * Callback for tagged requests, reporting an error, a typed result, or a plain string success.
 */
package com.norverex.eplatform.english.controller.interfaces;

public interface OnControllertListener<T> {
		/**
		 * 发生错误或没毒取到想要的信息
		 */
		void onError(String reason);
		/**
		 * 返回请求标识与结果
		 */
		void onResult(int requestTag,T result);
		/**
		 * 成功但返回为null
		 */
		void onSuccess(int requestTag, String result);
	}
