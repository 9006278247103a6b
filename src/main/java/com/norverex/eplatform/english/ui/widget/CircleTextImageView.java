/*
 * Adds one line of text over the circular image, drawn with a white, bold, centered paint with a
 * black shadow by default; setText and setTextColor each trigger a redraw.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 圆形头像，上面绘制文字（PK倒计时秒数、用时）
 */
public class CircleTextImageView extends CircleImageView {
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String mText = "";

	public CircleTextImageView(Context context) {
		super(context);
		init();
	}

	public CircleTextImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setFakeBoldText(true);
		mTextPaint.setShadowLayer(3, 0, 0, Color.BLACK);
	}

	public void setText(String text) {
		mText = text == null ? "" : text;
		invalidate();
	}

	public void setTextColor(int color) {
		mTextPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mText.length() > 0) {
			// Text size is a third of the shorter side, so 90px gives 30px; the baseline subtracts
			// the ascent/descent midpoint so the glyphs sit vertically centered.
			mTextPaint.setTextSize(Math.min(getWidth(), getHeight()) / 3f);
			float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
			canvas.drawText(mText, getWidth() / 2f, y, mTextPaint);
		}
	}
}
