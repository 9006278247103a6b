/*
 * Both touch hooks return false, so the pager never intercepts or handles drags and touches reach
 * its children; pages change only through code.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手动滑动的ViewPager，只能通过setCurrentItem翻页
 */
public class MyViewPaper extends ViewPager {

	public MyViewPaper(Context context) {
		super(context);
	}

	public MyViewPaper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
