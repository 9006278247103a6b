package com.norverex.eplatform.english.ui.widget;

/***
 * 列表刷新监听
 */
public interface OnRefreshListener {
	/**
	 * 刷新事件监听
	 */
	void onRefresh();
}
