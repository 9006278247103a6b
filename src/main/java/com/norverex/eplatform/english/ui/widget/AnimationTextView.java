/*
 * TextView that shows a drawable on its right side, scaled to 80% of the drawable's minimum size.
 * startVoice swaps in a resource and starts it if it is an AnimationDrawable. stopVoice stops
 * whatever is currently shown before swapping in the resource it is given.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.utiles.LogUtil;

public class AnimationTextView extends TextView {

	private AnimationDrawable mAnimationDrawable;

	public AnimationTextView(Context context) {
		super(context);
		init();
	}

	public AnimationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnimationTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * init
	 */
	private void init() {
		Drawable drawable = getResources().getDrawable(R.drawable.bt_horn);
		// Integer math: a 50×36 minimum size gives bounds 40×28 (36*8/10 = 28).
		drawable.setBounds(0, 0, drawable.getMinimumWidth() * 8 / 10,
				drawable.getMinimumHeight() * 8 / 10);
		setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * start voice
	 */
	public void startVoice(int res) {
		Drawable drawable = getResources()
				.getDrawable(res);
		LogUtil.e("VoiceImageView-->drawable" + drawable);
		drawable.setBounds(0, 0, drawable.getMinimumWidth() * 8 / 10,
				drawable.getMinimumHeight() * 8 / 10);
		setCompoundDrawables(null, null, drawable, null);
		try {
			// Index 2 is the right drawable. A resource that is not an animation list fails the
			// cast, which is caught and logged, so the drawable still shows as a still image.
			mAnimationDrawable = (AnimationDrawable) getCompoundDrawables()[2];
			mAnimationDrawable.start();
		} catch (Exception e) {
			LogUtil.e("VoiceImageView-->startVoice" + e.getMessage());
		}
	}

	/**
	 * stop voice
	 */
	public void stopVoice(int res) throws ClassCastException {
		try {
			// Stops the drawable currently on screen before it is replaced. After the swap the
			// reference would point to the new drawable.
			mAnimationDrawable = (AnimationDrawable) getCompoundDrawables()[2];
			if (mAnimationDrawable != null) {
				mAnimationDrawable.stop();
			}
		} catch (Exception e) {
			LogUtil.e("VoiceImageView-->stopVoice" + e.getMessage());
		}
		Drawable drawable = getResources()
				.getDrawable(res);
		drawable.setBounds(0, 0, drawable.getMinimumWidth() * 8 / 10,
				drawable.getMinimumHeight() * 8 / 10);
		setCompoundDrawables(null, null, drawable, null);
	}

}
