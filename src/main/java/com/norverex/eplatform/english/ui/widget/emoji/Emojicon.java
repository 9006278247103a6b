/*
 * Builds emoji values through fromCodePoint, which stores the code point and its UTF-16 string;
 * the private constructor leaves that factory as the only way to create one in code.
 */
package com.norverex.eplatform.english.ui.widget.emoji;

import java.io.Serializable;

/**
 * 表情：一个Unicode码位
 */
public class Emojicon implements Serializable {
    private static final long serialVersionUID = 1L;

    private int icon;
    private String emoji;

    private Emojicon() {
    }

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emojicon = new Emojicon();
        emojicon.icon = codePoint;
        emojicon.emoji = new String(Character.toChars(codePoint));
        return emojicon;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmoji() {
        return emoji;
    }
}
