/*
 * Shows emoji as images: any non-empty text given to setText is copied into a
 * SpannableStringBuilder and run through EmojiconHandler.addEmojis before TextView stores it.
 */
package com.norverex.eplatform.english.ui.widget.spanview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norverex.eplatform.english.ui.widget.emoji.EmojiconHandler;

/**
 * 显示表情的TextView：设置文字时把表情码位换成表情图片
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView sends its one-argument setText calls through this overload, so every text set
        // on the view passes here. Null or empty text skips the handler and is passed on
        // unchanged. Otherwise the current text size in pixels, truncated to int, goes to the
        // handler in two argument positions, with baseline alignment.
        if (text != null && text.length() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconHandler.addEmojis(getContext(), builder, (int) getTextSize(),
                    DynamicDrawableSpan.ALIGN_BASELINE, (int) getTextSize());
            text = builder;
        }
        super.setText(text, type);
    }
}
