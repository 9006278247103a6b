/*
 * Scales and fades each ViewPager page by its offset from center, from full size and opacity at 0
 * down to MIN_SCALE and MIN_ALPHA at an offset of 1 on either side.
 */
package com.norverex.eplatform.english.ui.pagetransformer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时缩小淡出的PageTransformer
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

	// 最小缩放比例
	private static final float MIN_SCALE = 0.85f;
	// 最小透明度
	private static final float MIN_ALPHA = 0.5f;

	private Context mContext;

	public ZoomOutPageTransformer(Context context) {
		mContext = context;
	}

	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();
		// Off-screen pages only get alpha 0; their scale and translation keep whatever was last
		// set.
		if (position < -1) { // [-Infinity,-1) 左侧屏幕外
			view.setAlpha(0);
		} else if (position <= 1) { // [-1,1]
			// Scale shrinks with distance but never below 0.85: offset 0.1 gives 0.9, and any
			// offset of 0.15 or more gives 0.85.
			float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
			float vertMargin = pageHeight * (1 - scaleFactor) / 2;
			float horzMargin = pageWidth * (1 - scaleFactor) / 2;
			if (position < 0) {
				// The shift pulls the shrunken page back toward the center, left pages to the
				// right and right pages to the left.
				view.setTranslationX(horzMargin - vertMargin / 2);
			} else {
				view.setTranslationX(-horzMargin + vertMargin / 2);
			}
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
			// Alpha maps scale linearly from 0.85..1 onto 0.5..1; scale 0.9 gives 0.5 + (0.05 /
			// 0.15) × 0.5 ≈ 0.67.
			view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
		} else { // (1,+Infinity] 右侧屏幕外
			view.setAlpha(0);
		}
	}
}
