/*
 * Untagged callback that delivers either a typed result or an error reason.
 */
package com.norverex.eplatform.english.controller.interfaces;

public interface OnRequestResultListener<T> {
		/**
		 * 获取结果后回调
		 */
		void onResult(T result);
		/**
		 * 发生错误
		 */
		void onError(String reason);

}
