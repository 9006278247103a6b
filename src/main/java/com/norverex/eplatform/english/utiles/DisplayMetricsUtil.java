/*
 * Converts dp to pixels using the screen density, and reads the screen width in pixels.
 */
package com.norverex.eplatform.english.utiles;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayMetricsUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
