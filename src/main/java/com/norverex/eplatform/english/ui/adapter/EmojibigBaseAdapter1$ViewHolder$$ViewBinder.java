/*
 * ButterKnife binder for EmojibigBaseAdapter1.ViewHolder. bind finds the emoji image and name
 * views by id and assigns them to the holder, failing if either is missing. unbind sets both
 * fields back to null.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class EmojibigBaseAdapter1$ViewHolder$$ViewBinder<T extends EmojibigBaseAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji'");
    target.ivEmoji = finder.castView(view, R.id.iv_emoji, "field 'ivEmoji'");
    view = finder.findRequiredView(source, R.id.tv_emoji_name, "field 'tvEmojiName'");
    target.tvEmojiName = finder.castView(view, R.id.tv_emoji_name, "field 'tvEmojiName'");
  }

  @Override public void unbind(T target) {
    target.ivEmoji = null;
    target.tvEmojiName = null;
  }
}
