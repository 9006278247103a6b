/*
 * Draws the Holo skin: the base background plus two 3 px lines at the top and bottom of the middle
 * row.
 */
package com.wx.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wx.wheelview.widget.WheelView;

/**
 * Holo 皮肤背景：背景色上在选中行的上下各画一条线
 */
public class HoloDrawable extends WheelDrawable {

    private static final int HOLO_BORDER_COLOR = 0xFF83CDE6;

    private int mWheelSize;

    private int mItemH;

    private Paint mLinePaint;

    public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style);
        mWheelSize = wheelSize;
        mItemH = itemH;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(HOLO_BORDER_COLOR);
        mLinePaint.setStrokeWidth(3);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Integer division picks the middle slot: with itemH 120 and wheelSize 5, the lines sit at
        // y 240 and 360.
        float top = mItemH * (mWheelSize / 2);
        float bottom = mItemH * (mWheelSize / 2 + 1);
        canvas.drawLine(0, top, mWidth, top, mLinePaint);
        canvas.drawLine(0, bottom, mWidth, bottom, mLinePaint);
    }
}
