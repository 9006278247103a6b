/*
 * Plain mutable record of an emoji's code string, int id and name; it implements Serializable, so
 * instances can be written through standard Java object serialization.
 */
package com.norverex.eplatform.english.ui.item;

import java.io.Serializable;

public class BigEmojiItem implements Serializable {
	private String emojiCode;
	private int emojiId;
	private String emojiName;

	public String getEmojiCode() {
		return emojiCode;
	}

	public void setEmojiCode(String emojiCode) {
		this.emojiCode = emojiCode;
	}

	public int getEmojiId() {
		return emojiId;
	}

	public void setEmojiId(int emojiId) {
		this.emojiId = emojiId;
	}

	public String getEmojiName() {
		return emojiName;
	}

	public void setEmojiName(String emojiName) {
		this.emojiName = emojiName;
	}
}
