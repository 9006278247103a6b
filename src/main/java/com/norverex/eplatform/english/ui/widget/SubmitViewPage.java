/*
 * ViewPager whose swiping can be switched off, and is off by default. While not scrollable, both
 * touch handling and interception return false, so swipes never turn pages and the events pass to
 * other views. Pages can then change only through code.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SubmitViewPage extends ViewPager {

    /**
     * Starts false, so swiping stays disabled until setScrollable(true) is called.
     */
    private boolean scrollable = false;

    public SubmitViewPage(Context context) {
        super(context);
    }

    public SubmitViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean isScrollable) {
        this.scrollable = isScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

}
