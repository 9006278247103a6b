/*
 * Base wheel background, also used alone for the None skin. It fills width × height with the
 * style's background colour, or with white when the colour is unset. Subclasses call super.draw
 * first and then draw their marks on top.
 */
package com.wx.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.wx.wheelview.widget.WheelView;

/**
 * 滚轮背景（None 皮肤）：整块背景色
 */
public class WheelDrawable extends Drawable {

    protected int mWidth;

    protected int mHeight;

    protected WheelView.WheelViewStyle mStyle;

    private Paint mBgPaint;

    public WheelDrawable(int width, int height, WheelView.WheelViewStyle style) {
        mWidth = width;
        mHeight = height;
        mStyle = style;
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The sentinel -1 is also the int value of opaque white, so an unset colour and
        // Color.WHITE give the same fill.
        mBgPaint.setColor(style != null && style.backgroundColor != -1 ? style.backgroundColor : Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, mWidth, mHeight, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter affect only the background paint, not the marks subclasses draw
        // with their own paints.
        mBgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
