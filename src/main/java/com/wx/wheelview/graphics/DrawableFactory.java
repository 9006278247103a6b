package com.wx.wheelview.graphics;

import android.graphics.drawable.Drawable;

import com.wx.wheelview.widget.WheelView;

/**
 * Make the drawable according to the skin
 */
public class DrawableFactory {

    public static Drawable createDrawable(WheelView.Skin skin, int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        // The Holo and Common skins also use the wheel size and item height; None and any other skin
        // use the plain WheelDrawable.
        if (skin.equals(WheelView.Skin.Common)) {
            return new CommonDrawable(width, height, style, wheelSize, itemH);
        } else if (skin.equals(WheelView.Skin.Holo)) {
            return new HoloDrawable(width, height, style, wheelSize, itemH);
        } else if (skin.equals(WheelView.Skin.None)) {
            return new WheelDrawable(width, height, style);
        } else {
            return new WheelDrawable(width, height, style);
        }
    }
}
