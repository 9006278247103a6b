/*
 * Holds fixed arrays of Emojicon values built from consecutive code points 0x1F1E0 through
 * 0x1F1F7, each of which EmojiconHandler's sEmojisMap maps to a drawable, so text containing them
 * gets image spans.
 */
package com.norverex.eplatform.english.ui.widget.emoji;

public class Comic {
    /**
     * All 24 code points in ascending order, four per source row; DATA1 to DATA6 repeat this same
     * sequence split into six groups of four.
     */
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x1F1E0),Emojicon.fromCodePoint(0x1F1E1),Emojicon.fromCodePoint(0x1F1E2),Emojicon.fromCodePoint(0x1F1E3),
			
			Emojicon.fromCodePoint(0x1F1E4),Emojicon.fromCodePoint(0x1F1E5),Emojicon.fromCodePoint(0x1F1E6),Emojicon.fromCodePoint(0x1F1E7),
			
			Emojicon.fromCodePoint(0x1F1E8),Emojicon.fromCodePoint(0x1F1E9),Emojicon.fromCodePoint(0x1F1EA),Emojicon.fromCodePoint(0x1F1EB),

			Emojicon.fromCodePoint(0x1F1EC),Emojicon.fromCodePoint(0x1F1ED),Emojicon.fromCodePoint(0x1F1EE),Emojicon.fromCodePoint(0x1F1EF),
			
			Emojicon.fromCodePoint(0x1F1F0),Emojicon.fromCodePoint(0x1F1F1),Emojicon.fromCodePoint(0x1F1F2),Emojicon.fromCodePoint(0x1F1F3),
			Emojicon.fromCodePoint(0x1F1F4),Emojicon.fromCodePoint(0x1F1F5),Emojicon.fromCodePoint(0x1F1F6),Emojicon.fromCodePoint(0x1F1F7)};
	/**
	 * Each DATAn holds DATA entries 4(n-1) to 4n-1; for example DATA3 is 0x1F1E8 to 0x1F1EB, the
	 * same as DATA[8] through DATA[11], so changing a code point in one place without the other
	 * leaves the two out of step.
	 */
	public static final Emojicon[] DATA1 = new Emojicon[]{
            Emojicon.fromCodePoint(0x1F1E0),Emojicon.fromCodePoint(0x1F1E1),Emojicon.fromCodePoint(0x1F1E2),Emojicon.fromCodePoint(0x1F1E3)};
	public static final Emojicon[] DATA2 = new Emojicon[]{Emojicon.fromCodePoint(0x1F1E4),Emojicon.fromCodePoint(0x1F1E5),Emojicon.fromCodePoint(0x1F1E6),Emojicon.fromCodePoint(0x1F1E7)};
	public static final Emojicon[] DATA3 = new Emojicon[]{Emojicon.fromCodePoint(0x1F1E8),Emojicon.fromCodePoint(0x1F1E9),Emojicon.fromCodePoint(0x1F1EA),Emojicon.fromCodePoint(0x1F1EB)};
	public static final Emojicon[] DATA4 = new Emojicon[]{Emojicon.fromCodePoint(0x1F1EC),Emojicon.fromCodePoint(0x1F1ED),Emojicon.fromCodePoint(0x1F1EE),Emojicon.fromCodePoint(0x1F1EF)};
	public static final Emojicon[] DATA5 = new Emojicon[]{Emojicon.fromCodePoint(0x1F1F0),Emojicon.fromCodePoint(0x1F1F1),Emojicon.fromCodePoint(0x1F1F2),Emojicon.fromCodePoint(0x1F1F3)};
	public static final Emojicon[] DATA6 = new Emojicon[]{Emojicon.fromCodePoint(0x1F1F4),Emojicon.fromCodePoint(0x1F1F5),Emojicon.fromCodePoint(0x1F1F6),Emojicon.fromCodePoint(0x1F1F7)};

}
