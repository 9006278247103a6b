/*
 * Binds the keyboard fragment's eight views by id into its fields, failing through
 * findRequiredView when a view is missing. Clicks on the input box, the emoji button and both tab
 * buttons are routed to the fragment's single onClick, which branches on the view id. Each click
 * handler is a DebouncingOnClickListener, so rapid repeat taps are collapsed. unbind nulls every
 * bound field.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class EmojiKeyBoardGridFragment1$$ViewBinder<T extends EmojiKeyBoardGridFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput' and method 'onClick'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    // The clicked view is passed through unchanged, so the fragment's onClick can tell the four
    // sources apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onClick'");
    target.ivEmoji = finder.castView(view, R.id.iv_emoji, "field 'ivEmoji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager, the emoji panel layout, the dialog layout and the radio group are bound as fields
    // only, without click handlers.
    view = finder.findRequiredView(source, R.id.emojis_pager, "field 'mEmojisPager'");
    target.mEmojisPager = finder.castView(view, R.id.emojis_pager, "field 'mEmojisPager'");
    view = finder.findRequiredView(source, R.id.emojis_tab_0_recents, "field 'mEmojisTab0Recents' and method 'onClick'");
    target.mEmojisTab0Recents = finder.castView(view, R.id.emojis_tab_0_recents, "field 'mEmojisTab0Recents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emojis_tab_1_recents, "field 'mEmojisTab1Recents' and method 'onClick'");
    target.mEmojisTab1Recents = finder.castView(view, R.id.emojis_tab_1_recents, "field 'mEmojisTab1Recents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_emoji, "field 'mLlytEmoji'");
    target.mLlytEmoji = finder.castView(view, R.id.llyt_emoji, "field 'mLlytEmoji'");
    view = finder.findRequiredView(source, R.id.rlyt_dialog, "field 'mRlytDialog'");
    target.mRlytDialog = finder.castView(view, R.id.rlyt_dialog, "field 'mRlytDialog'");
    view = finder.findRequiredView(source, R.id.rg_radio, "field 'rgRadio'");
    target.rgRadio = finder.castView(view, R.id.rg_radio, "field 'rgRadio'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views, which are being
   * discarded anyway.
   */
  @Override public void unbind(T target) {
    target.mEtInput = null;
    target.ivEmoji = null;
    target.mEmojisPager = null;
    target.mEmojisTab0Recents = null;
    target.mEmojisTab1Recents = null;
    target.mLlytEmoji = null;
    target.mRlytDialog = null;
    target.rgRadio = null;
  }
}
