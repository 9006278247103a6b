/*
 * Lists 18 Emojicon values, code points 0x1F100 through 0x1F110 in order followed by 0x1FFFF, each
 * matching an entry in EmojiconHandler's sEmojisMap so addEmojis can draw them as images.
 */
package com.norverex.eplatform.english.ui.widget.emoji;

public class Person {
    public static final Emojicon[] DATA = new Emojicon[]{Emojicon.fromCodePoint(0x1F100), Emojicon.fromCodePoint(0x1F101),
			Emojicon.fromCodePoint(0x1F102), Emojicon.fromCodePoint(0x1F103),Emojicon.fromCodePoint(0x1F104), Emojicon.fromCodePoint(0x1F105),
    		Emojicon.fromCodePoint(0x1F106), Emojicon.fromCodePoint(0x1F107),Emojicon.fromCodePoint(0x1F108), Emojicon.fromCodePoint(0x1F109),
			Emojicon.fromCodePoint(0x1F10A), Emojicon.fromCodePoint(0x1F10B),Emojicon.fromCodePoint(0x1F10C), Emojicon.fromCodePoint(0x1F10D),
			Emojicon.fromCodePoint(0x1F10E), Emojicon.fromCodePoint(0x1F10F),Emojicon.fromCodePoint(0x1F110), Emojicon.fromCodePoint(0x1FFFF)};

}
