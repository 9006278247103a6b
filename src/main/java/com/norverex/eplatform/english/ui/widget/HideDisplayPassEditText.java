/*
 * Starts as a masked text password field with an eye icon on the right; each touch released over
 * the right padding area flips mShown and swaps the input type between the password and
 * visible-password variations.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 密码输入框：点击右侧图标在显示与隐藏密码之间切换
 */
public class HideDisplayPassEditText extends EditText {
	private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
	private boolean mShown;

	public HideDisplayPassEditText(Context context) {
		this(context, null);
	}

	public HideDisplayPassEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public HideDisplayPassEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Drawable eye = getResources().getDrawable(android.R.drawable.ic_menu_view);
		eye.setBounds(0, 0, eye.getIntrinsicWidth(), eye.getIntrinsicHeight());
		// Passing null for the other slots replaces any left, top or bottom drawables set in
		// layout XML.
		setCompoundDrawables(null, null, eye, null);
		setInputType(HIDDEN);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && event.getX() > getWidth() - getTotalPaddingRight()) {
			mShown = !mShown;
			setInputType(mShown ? SHOWN : HIDDEN);
			// Changing the input type can move the cursor, so it is put back at the end of the
			// text.
			setSelection(length());
			return true;
		}
		return super.onTouchEvent(event);
	}
}
