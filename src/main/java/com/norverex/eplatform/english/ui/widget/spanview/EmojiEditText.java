/*
 * Turns a string into a spannable where every bracketed code found in EmojiData's map is drawn as
 * an image 1.2 times the text size; codes not in the map stay as plain text.
 */
package com.norverex.eplatform.english.ui.widget.spanview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论输入框：表情代码(如[emoji_01])显示为表情图片
 */
public class EmojiEditText extends EditText {

    /**
     * Matches a bracket, 7 or 8 word characters and a closing bracket, which fits codes such as
     * [emoji_01] and [stick_12].
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("[\\[][\\w]{7,8}[\\]]");

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置文字并把表情代码换成图片
     */
    public void setSpanText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int size = (int) (getTextSize() * 1.2f);
        Matcher matcher = FACE_PATTERN.matcher(builder);
        while (matcher.find()) {
            Integer faceId = EmojiData.staticFaceInfo.get(matcher.group());
            if (faceId != null) {
                Drawable drawable = getResources().getDrawable(faceId);
                drawable.setBounds(0, 0, size, size);
                // Spans change no characters, so matcher positions stay valid as the loop
                // continues; text size 40 gives 48px images.
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }
}
