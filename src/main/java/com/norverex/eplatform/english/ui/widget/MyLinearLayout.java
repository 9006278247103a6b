/*
 * LinearLayout that plays a press-down animation when it gains focus and a press-up animation when
 * it loses focus, then hands the event to the normal focus handling.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.norverex.eplatform.english.R;

public class MyLinearLayout extends LinearLayout {
	private Context mContext;
	private OnClickMessageListener mListener;

	public interface OnClickMessageListener {
		void onClickMessage(View v);
	}

	public MyLinearLayout(Context context) {
		super(context);
		mContext = context;
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		// Each focus change loads a fresh animation from resources. super runs afterwards so
		// normal focus handling still happens.
		if (gainFocus) {
			Animation ainim_anlysis_click_down = AnimationUtils
					.loadAnimation(mContext,
							R.anim.ainim_anlysis_click_down);
			startAnimation(ainim_anlysis_click_down);
		} else {
			Animation ainim_anlysis_click_up = AnimationUtils.loadAnimation(
					mContext, R.anim.ainim_anlysis_click_up);
			startAnimation(ainim_anlysis_click_up);
		}

		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	/**
	 * Only stores the listener; nothing in this class calls onClickMessage.
	 */
	public void setOnClickMessageListener(OnClickMessageListener l) {
		mListener = l;
	}

}
