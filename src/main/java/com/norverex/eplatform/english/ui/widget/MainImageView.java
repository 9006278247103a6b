/*
 * Consumes every down, up and cancel event itself: down plays the press animation, up plays the
 * release animation and clicks, cancel only releases. performClick runs the normal click handling
 * first and then notifies the OnClickMessageListener when one is set.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.norverex.eplatform.english.R;

/**
 * 按下缩小、松开还原的图片按钮，点击通过 OnClickMessageListener 回调
 */
public class MainImageView extends ImageView {
	private OnClickMessageListener mListener;

	public interface OnClickMessageListener {
		void onClickMessage(View v);
	}

	public MainImageView(Context context) {
		super(context);
	}

	public MainImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnClickMessageListener(OnClickMessageListener l) {
		mListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ainim_anlysis_click_down));
				// Returning true on down is what makes the view receive the later up and cancel
				// events.
				return true;
			case MotionEvent.ACTION_UP:
				startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ainim_anlysis_click_up));
				// The up event clicks wherever the finger is lifted.
				performClick();
				return true;
			case MotionEvent.ACTION_CANCEL:
				startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ainim_anlysis_click_up));
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (mListener != null) {
			mListener.onClickMessage(this);
		}
		return true;
	}
}
