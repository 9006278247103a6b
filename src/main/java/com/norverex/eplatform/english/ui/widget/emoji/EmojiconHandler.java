package com.norverex.eplatform.english.ui.widget.emoji;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.utiles.LogUtil;

/**
 * handler class for EmojiconEditText & EmojiconTextView.
 */
public final class EmojiconHandler {

    /**
     * Maps a code point to a drawable resource id. A missing key returns 0, which addEmojis treats
     * as no image. 50 is only the starting capacity.
     */
    private static final SparseIntArray sEmojisMap = new SparseIntArray(50);

    static {
        // Two sets are registered: 0x1F100 to 0x1F110 plus 0x1FFFF for the Person page, and
        // 0x1F1E0 to 0x1F1F7 for the Comic page.
        sEmojisMap.put(0x1F100,R.drawable.emoji_1f100);sEmojisMap.put(0x1F101,R.drawable.emoji_1f101);sEmojisMap.put(0x1F102,R.drawable.emoji_1f102);
		sEmojisMap.put(0x1F103,R.drawable.emoji_1f103);sEmojisMap.put(0x1F104,R.drawable.emoji_1f104);sEmojisMap.put(0x1F105,R.drawable.emoji_1f105);
		sEmojisMap.put(0x1F106,R.drawable.emoji_1f106);sEmojisMap.put(0x1F107,R.drawable.emoji_1f107);sEmojisMap.put(0x1F108,R.drawable.emoji_1f108);
		sEmojisMap.put(0x1F109,R.drawable.emoji_1f109);sEmojisMap.put(0x1F10A,R.drawable.emoji_1f10a);sEmojisMap.put(0x1F10B,R.drawable.emoji_1f10b);
		sEmojisMap.put(0x1F10C,R.drawable.emoji_1f10c);sEmojisMap.put(0x1F10D,R.drawable.emoji_1f10d);sEmojisMap.put(0x1F10E,R.drawable.emoji_1f10e);
		sEmojisMap.put(0x1F10F,R.drawable.emoji_1f10f);sEmojisMap.put(0x1F110,R.drawable.emoji_1f110);sEmojisMap.put(0x1FFFF,R.drawable.emoji_1ffff);

		sEmojisMap.put(0x1F1E0,R.drawable.emoji_1f1e0);
		sEmojisMap.put(0x1F1E1,R.drawable.emoji_1f1e1);sEmojisMap.put(0x1F1E2,R.drawable.emoji_1f1e2);sEmojisMap.put(0x1F1E3,R.drawable.emoji_1f1e3);
		sEmojisMap.put(0x1F1E4,R.drawable.emoji_1f1e4);sEmojisMap.put(0x1F1E5,R.drawable.emoji_1f1e5);sEmojisMap.put(0x1F1E6,R.drawable.emoji_1f1e6);
		sEmojisMap.put(0x1F1E7,R.drawable.emoji_1f1e7);sEmojisMap.put(0x1F1E8,R.drawable.emoji_1f1e8);sEmojisMap.put(0x1F1E9,R.drawable.emoji_1f1e9);
		sEmojisMap.put(0x1F1EA,R.drawable.emoji_1f1ea);sEmojisMap.put(0x1F1EB,R.drawable.emoji_1f1eb);sEmojisMap.put(0x1F1EC,R.drawable.emoji_1f1ec);
		sEmojisMap.put(0x1F1ED,R.drawable.emoji_1f1ed);sEmojisMap.put(0x1F1EE,R.drawable.emoji_1f1ee);sEmojisMap.put(0x1F1EF,R.drawable.emoji_1f1ef);
		sEmojisMap.put(0x1F1F0,R.drawable.emoji_1f1f0);sEmojisMap.put(0x1F1F1,R.drawable.emoji_1f1f1);sEmojisMap.put(0x1F1F2,R.drawable.emoji_1f1f2);
		sEmojisMap.put(0x1F1F3,R.drawable.emoji_1f1f3);sEmojisMap.put(0x1F1F4,R.drawable.emoji_1f1f4);sEmojisMap.put(0x1F1F5,R.drawable.emoji_1f1f5);
		sEmojisMap.put(0x1F1F6,R.drawable.emoji_1f1f6);sEmojisMap.put(0x1F1F7,R.drawable.emoji_1f1f7);
    }

    private EmojiconHandler() {
    }

    /**
     * True when the char's top nibble is 0xE, that is, for chars 0xE000 to 0xEFFF.
     */
    private static boolean isSoftBankEmoji(char c) {
        return (c & 0x0000F000) >> 12 == 0x000E;
    }

    // matches chars in the surrogate range 0xD000-0xDFFF
    private static boolean isEmoji(char c) {
        return (c & 0x0000F000) >> 12 == 0x000D;
    }

    /**
     * Every key in the map is above 0xFFFF, so a single char finds no entry and this returns 0.
     * The code-point lookup in addEmojis then supplies the image.
     */
    private static int getSoftbankEmojiResource(char softbankCodepoint) {
        return sEmojisMap.get(softbankCodepoint);
    }

    private static int getEmojiResource(Context context, int codePoint) {
        return sEmojisMap.get(codePoint);
    }

    /**
     * Add emojis
     *
     * @param context     Context
     * @param text        Spannable Text
     * @param emojiSize   Size of Emoji
     * @param emojiAlignment Emoji alignment EmojiconSpan.ALIGN_BOTTOM, EmojiconSpan.ALIGN_BASELINE or EmojiconSpan.ALIGN_DEFAULT
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int textSize) {
        // Index 0 with length -1 processes the whole text.
        addEmojis(context, text, emojiSize, emojiAlignment, textSize, 0, -1, false);
    }

    /**
     * Add emojis
     *
     * @param context     Context
     * @param text        Spannable Text
     * @param emojiSize   Size of Emoji
     * @param emojiAlignment Emoji alignment EmojiconSpan.ALIGN_BOTTOM, EmojiconSpan.ALIGN_BASELINE or EmojiconSpan.ALIGN_DEFAULT
     * @param index       Start index of text
     * @param length      Max characters to add Emoji
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int textSize, int index, int length) {
        addEmojis(context, text, emojiSize, emojiAlignment, textSize, index, length, false);
    }

    /**
     * Add emojis
     *
     * @param context          Context
     * @param text             Spannable Text
     * @param emojiSize        Size of Emoji
     * @param emojiAlignment         Emoji alignment EmojiconSpan.ALIGN_BOTTOM, EmojiconSpan.ALIGN_BASELINE or EmojiconSpan.ALIGN_DEFAULT
     * @param useSystemDefault Use system default emojis
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int textSize, boolean useSystemDefault) {
        addEmojis(context, text, emojiSize, emojiAlignment, textSize, 0, -1, useSystemDefault);
    }

    /**
     * Add emojis
     *
     * @param context          Context
     * @param str              Spannable Text
     * @param emojiSize        Size of Emoji
     * @param emojiAlignment         Emoji alignment EmojiconSpan.ALIGN_BOTTOM, EmojiconSpan.ALIGN_BASELINE or EmojiconSpan.ALIGN_DEFAULT
     * @param index            Start index of text
     * @param length           Max characters to add Emoji
     * @param useSystemDefault Use system default emojis
     */
    public static void addEmojis(Context context, Spannable str, int emojiSize, int emojiAlignment, int textSize, int index, int length, boolean useSystemDefault) {
        // With useSystemDefault the text is left untouched, including any EmojiconSpans it already
        // has.
        if (!useSystemDefault) {
            int textLengthToProcessMax = str.length() - index;
            // End index of the scan. A negative length, or one reaching past the end, means the
            // end of the text. Example: index 5, length 3 on 10 chars gives 8; length 20 gives 10.
            int textLengthToProcess = (length < 0 || length >= textLengthToProcessMax) ? str.length() : (length + index);
            // Spans are cleared over the whole text, not just the scanned range, so running this
            // again does not stack spans. Spans outside [index, end) are not re-added.
            EmojiconSpan[] oldSpans = str.getSpans(0, str.length(), EmojiconSpan.class);
            for (int i = 0; i < oldSpans.length; i++) {
                str.removeSpan(oldSpans[i]);
            }
            int resource = 0;


            // i is advanced inside the loop by the code point's char count, so a surrogate pair is
            // handled in one step.
            for (int i = index; i < textLengthToProcess; ) {
                resource = 0;


                char c = str.charAt(i);

                LogUtil.d("xxx"+c+"xxx"+c+"xxx"+((c & 0x0000F000) >> 12)+"a");
                System.out.print(c);



                if (isEmoji(c)) {
                    LogUtil.d("isEmoji");
                    // 转换
                    resource = getSoftbankEmojiResource(c);
                }

                // Joins a surrogate pair into one code point; for example, 0xD83C followed by
                // 0xDDE0 gives 0x1F1E0.
                int unicode = Character.codePointAt(str, i);
                // 再次转化
                if (resource == 0 && unicode > 255) {
                    resource = getEmojiResource(context, unicode);
                }
                // The count is 2 for a code point above 0xFFFF and 1 otherwise.
                i += Character.charCount(unicode);
                LogUtil.d("charCount ： ----"+unicode+"----"+Character.charCount(unicode)+"----"+resource+"----");

                if (resource > 0) {
                    // The span covers every char of the code point. EXCLUSIVE_EXCLUSIVE keeps text
                    // typed at either edge out of the span.
                    str.setSpan(new EmojiconSpan(context, resource, emojiSize, emojiAlignment,textSize), i - Character.charCount(unicode), i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        }
    }
}
