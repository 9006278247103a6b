/*
 * Tagged callback whose result carries two typed values plus a sign string, or an error.
 */
package com.norverex.eplatform.english.controller.interfaces;

public interface OnShowListener<M,N> {
		/**
		 * 发生错误或没毒取到想要的信息
		 */
		void onError(String reason);
		
		void onResult(int requestTag,M m,N n,String sign);
		/**
		 * 成功但返回为null
		 */
		void onSuccess(int requestTag, String result);
	}
