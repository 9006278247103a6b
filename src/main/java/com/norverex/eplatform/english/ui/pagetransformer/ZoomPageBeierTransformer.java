package com.norverex.eplatform.english.ui.pagetransformer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

/**
 * 自己封装ViewPager的PageTransformer接口实现的类 贝塞尔曲线
 */
public class ZoomPageBeierTransformer implements ViewPager.PageTransformer {

	// 默认缩放比例
	private static final float MIN_SCALE = 0.1f;
	// 默认透明比例
	private static final float MIN_ALPHA = 0.5f;

	private Context mContext;

	public ZoomPageBeierTransformer(Context context) {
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
			// 0.0 贝塞尔曲线
			
			// [-1,1]
			// Modify the default slide transition to shrink the page as well
		
			float scale = Math.abs(position);
			double scaleDouble = 0.59 * Math.pow(1 - scale, 3) + 3 * 1.48 * Math.pow(scale, 1) * Math.pow(1 - scale, 2) + 3 * 0.83 * Math.pow(scale, 2) * Math.pow(1 - scale, 1) + 0.21 * Math.pow(scale, 3);
			Log.d("TAG", view + " , " + scaleDouble);
			float scaleFactor = Math.max(MIN_SCALE, (float) scaleDouble);
			
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

			

		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setScaleY(MIN_SCALE);
		}
	}

}
