package com.norverex.eplatform.english.ui.pagetransformer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

/**
 * 自己封装ViewPager的PageTransformer接口实现的类
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

	// 默认缩放比例
	private static final float MIN_SCALE = 0.5f;
	// 默认透明比例
	private static final float MIN_ALPHA = 0.5f;

	private Context mContext;

	public ZoomPageTransformer(Context context) {
		mContext = context;
	}

	@SuppressLint("NewApi")
	@Override
	public void transformPage(View view, float position) {
		
		Log.e("TAG", view + " , " + position);
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setScaleY(MIN_SCALE);

		} else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从1 ~
			// 0.0 缩小

			// [-1,1]
			// Modify the default slide transition to shrink the page as well
			float scaleFactor = Math.max(MIN_SCALE, 1 - position * position);
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

			

		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setScaleY(MIN_SCALE);
		}
	}

}
