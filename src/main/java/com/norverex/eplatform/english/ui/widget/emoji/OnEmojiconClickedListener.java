package com.norverex.eplatform.english.ui.widget.emoji;

/**
 * Callback class for emoticon click
 */
public interface OnEmojiconClickedListener {
    /**
     * Called with the emoji the user tapped.
     */
    void onEmojiconClicked(Emojicon emojicon);
}
