/*
 * Keeps the caller's raw text and, whenever the content width changes, displays a copy broken by
 * explicit newlines at spaces and after each CJK character. The mSplitting flag lets that
 * rewrapped copy pass through setText without replacing the raw text.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按单词边界重新断行的 TextView（长英文、中文选项不从单词中间折行）
 */
public class AutoSplitTextView extends TextView {

	private CharSequence mRawText = "";
	private boolean mSplitting;

	public AutoSplitTextView(Context context) {
		super(context);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!mSplitting) {
			mRawText = text == null ? "" : text;
		}
		super.setText(text, type);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int width = w - getPaddingLeft() - getPaddingRight();
		// Text set after layout is shown unwrapped until the width changes again, since only a
		// width change triggers splitting.
		if (width > 0 && w != oldw) {
			mSplitting = true;
			setText(autoSplit(mRawText.toString(), getPaint(), width));
			mSplitting = false;
		}
	}

	/**
	 * 逐词放入行中，放不下时换行；中文逐字放
	 */
	private String autoSplit(String text, Paint paint, float width) {
		StringBuilder out = new StringBuilder();
		StringBuilder line = new StringBuilder();
		for (String token : text.split("(?<= )|(?<=[\\u4e00-\\u9fa5])")) {
			if (line.length() > 0 && paint.measureText(line + token.trim()) > width) {
				out.append(line.toString().trim()).append('\n');
				line.setLength(0);
			}
			line.append(token);
		}
		return out.append(line).toString();
	}
}
