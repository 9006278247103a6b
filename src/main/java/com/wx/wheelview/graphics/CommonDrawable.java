/*
 * Draws the Common skin over the base background. Shadow gradients fill the area above and below
 * the middle row, then a BAND_COLOR band with a 2 px BAND_BORDER_COLOR outline covers that row.
 */
package com.wx.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.wx.wheelview.widget.WheelView;

/**
 * Common 皮肤背景：上下渐暗的阴影，中间选中行为带边框的白色条
 */
public class CommonDrawable extends WheelDrawable {

    private static final int SHADOW_COLOR = 0x99000000;

    private static final int BAND_COLOR = 0xFFFFFFFF;

    private static final int BAND_BORDER_COLOR = 0xFFC9C9C9;

    private int mWheelSize;

    private int mItemH;

    private Paint mShadowPaint;

    private Paint mBandPaint;

    private Paint mBorderPaint;

    public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style);
        mWheelSize = wheelSize;
        mItemH = itemH;
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBandPaint.setColor(BAND_COLOR);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setColor(BAND_BORDER_COLOR);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Integer division picks the middle slot: itemH 120 and wheelSize 3 give top 120 and
        // bottom 240.
        float top = mItemH * (mWheelSize / 2);
        float bottom = top + mItemH;
        // Each shadow runs from SHADOW_COLOR at the outer edge to transparent beside the band. The
        // gradients are rebuilt on each draw from the current top and bottom.
        mShadowPaint.setShader(new LinearGradient(0, 0, 0, top, SHADOW_COLOR, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, mWidth, top, mShadowPaint);
        mShadowPaint.setShader(new LinearGradient(0, bottom, 0, mHeight, Color.TRANSPARENT, SHADOW_COLOR, Shader.TileMode.CLAMP));
        canvas.drawRect(0, bottom, mWidth, mHeight, mShadowPaint);
        // The band is filled before its outline so the stroke stays on top.
        canvas.drawRect(0, top, mWidth, bottom, mBandPaint);
        canvas.drawRect(0, top, mWidth, bottom, mBorderPaint);
    }
}
