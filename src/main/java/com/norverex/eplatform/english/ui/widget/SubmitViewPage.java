package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SubmitViewPage extends ViewPager {

    private boolean isAble = false;

    public SubmitViewPage(Context context) {
        super(context);
    }

    public SubmitViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return isAble;
    }

    public void setScrollable(boolean isScrollable) {
        this.isAble = isScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (!isAble) {
            return false;
        } else {
            return super.onTouchEvent(arg0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (!isAble) {
            return false;
        } else {
            return super.onInterceptTouchEvent(arg0);
        }
    }

}
