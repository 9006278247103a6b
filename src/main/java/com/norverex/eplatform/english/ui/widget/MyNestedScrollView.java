/*
 * Forwards vertical scroll changes to one listener as a direction flag plus the new and old
 * offsets; purely horizontal changes are not reported.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 报告滚动方向的 NestedScrollView（向上滚动显示标题栏，向下隐藏）
 */
public class MyNestedScrollView extends NestedScrollView {

	private OnScrollMessageListener mListener;

	public MyNestedScrollView(Context context) {
		super(context);
	}

	public MyNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnScrollMessageListener(OnScrollMessageListener listener) {
		mListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null && t != oldt) {
			// isUp is true when the offset shrinks, meaning the content moves back toward the top:
			// t 120 with oldt 150 reports true.
			mListener.onScrollMessage(t < oldt, t, oldt);
		}
	}

	public interface OnScrollMessageListener {
		void onScrollMessage(boolean isUp, int scrollY, int oldScrollY);
	}
}
