/*
 * Image span that loads its drawable on first request and reuses it after that, sized to mSize
 * when positive and otherwise to the text size; the alignment is handed to DynamicDrawableSpan.
 */
package com.norverex.eplatform.english.ui.widget.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 表情图片span：按emojiSize画出表情图片
 */
public class EmojiconSpan extends DynamicDrawableSpan {
    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private final int mTextSize;
    private Drawable mDrawable;

    public EmojiconSpan(Context context, int resourceId, int size, int alignment, int textSize) {
        super(alignment);
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        mTextSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            mDrawable = mContext.getResources().getDrawable(mResourceId);
            // Example: size 0 with text size 42 gives a 42×42 drawable.
            int size = mSize > 0 ? mSize : mTextSize;
            mDrawable.setBounds(0, 0, size, size);
        }
        return mDrawable;
    }
}
