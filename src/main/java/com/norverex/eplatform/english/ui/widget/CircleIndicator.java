/*
 * Draws one circle per adapter page in a centered row, highlighting the pager's current item; a
 * listener added in setViewPager redraws on each page selection.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager的圆点指示器：每页一个圆点，当前页的圆点实心高亮
 */
public class CircleIndicator extends View {
	private ViewPager mViewPager;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleIndicator(Context context) {
		super(context);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
			}
		});
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		// Sizes come from the view height: radius is a quarter of it and centers sit four radii
		// apart. Example: height 20, width 200 and three pages give radius 5, gap 20 and centers
		// at 80, 100 and 120.
		float radius = getHeight() / 4f;
		float gap = radius * 4;
		float startX = getWidth() / 2f - gap * (count - 1) / 2f;
		for (int i = 0; i < count; i++) {
			mPaint.setColor(i == mViewPager.getCurrentItem() ? 0xFFFF8F00 : 0x99FFFFFF);
			canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, mPaint);
		}
	}
}
