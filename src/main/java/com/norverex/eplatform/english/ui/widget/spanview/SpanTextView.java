/*
 * Replaces a horn tag in sentence text with an image sized to the text. The animated tag wins over
 * the static one, and only the first occurrence is replaced. For the animated image, setSpanText
 * starts the AnimationDrawable and uses the caller's Handler to redraw the view every FRAME_DELAY
 * ms. The next setSpanText call cancels that loop before it builds the new text.
 */
package com.norverex.eplatform.english.ui.widget.spanview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norverex.eplatform.english.R;

/**
 * 例句文本：把文本中的喇叭标记换成喇叭图片，[voice_gif] 为播放中的动画喇叭，[voice] 为静止喇叭
 */
public class SpanTextView extends TextView {
	private static final String GIF_TAG = "[voice_gif]";
	private static final String STATIC_TAG = "[voice]";
	private static final long FRAME_DELAY = 150;
	private Handler mHandler;
	private AnimationDrawable mAnimation;
	/**
	 * Redraws the view so the current animation frame is painted, then reposts itself while both
	 * an animation and a handler are set.
	 */
	private final Runnable mInvalidate = new Runnable() {
		@Override
		public void run() {
			if (mAnimation != null && mHandler != null) {
				invalidate();
				mHandler.postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public SpanTextView(Context context) {
		super(context);
	}

	public SpanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSpanText(Handler handler, String text) {
		// Cancel the loop on the previous handler before replacing it; otherwise, with the same
		// handler, two loops would post at once.
		if (mHandler != null) {
			mHandler.removeCallbacks(mInvalidate);
		}
		mHandler = handler;
		mAnimation = null;
		SpannableString spannable = new SpannableString(text);
		int gif = text.indexOf(GIF_TAG);
		int still = text.indexOf(STATIC_TAG);
		if (gif >= 0) {
			mAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.horn_anim);
			setSpan(spannable, mAnimation, gif, GIF_TAG.length());
			mAnimation.start();
			// With a null handler the animation still starts, but nothing redraws the view on a
			// timer.
			if (mHandler != null) {
				mHandler.postDelayed(mInvalidate, FRAME_DELAY);
			}
		} else if (still >= 0) {
			setSpan(spannable, getResources().getDrawable(R.drawable.ic_horn), still, STATIC_TAG.length());
		}
		setText(spannable);
	}

	private void setSpan(SpannableString spannable, Drawable drawable, int start, int length) {
		// Bounds form a square the size of the text, e.g. 42 px text gives a 42×42 image, so the
		// icon fits the line.
		int size = (int) getTextSize();
		drawable.setBounds(0, 0, size, size);
		spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, start + length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
