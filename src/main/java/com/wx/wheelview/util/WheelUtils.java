/*
 * Writes debug logs under the "WheelView" tag, with no on/off switch, and converts dp to px.
 */
package com.wx.wheelview.util;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

/**
 * 滚轮的工具：调试日志和尺寸换算
 */
public class WheelUtils {

    private static final String TAG = "WheelView";

    /**
     * 打印调试日志
     */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dp) {
        // applyDimension's result is truncated, not rounded: 40 dp at density 1.5 gives 60 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
