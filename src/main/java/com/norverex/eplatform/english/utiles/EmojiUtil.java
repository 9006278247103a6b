/*
 * Strips the code points treated as emoji from a string and keeps everything else in order; null
 * stays null.
 */
package com.norverex.eplatform.english.utiles;

/**
 * 过滤输入法自带的emoji表情字符（服务器不能保存）
 */
public class EmojiUtil {

    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(source.length());
        // Walks by code point, not by char, so a surrogate pair is tested and dropped as one unit:
        // "a" + U+1F600 + "b" becomes "ab".
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    private static boolean isEmoji(int codePoint) {
        // Every code point above U+FFFF counts, not only emoji. So do the range U+2600–U+27BF, the
        // variation selectors U+FE00–U+FE0F and the zero-width joiner U+200D.
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D;
    }
}
