/*
 * ButterKnife binder for EmojibigBaseAdapter12.ViewHolder. bind finds iv_emoji, failing if it is
 * missing, and assigns it to mIvEmoji. unbind clears that field.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class EmojibigBaseAdapter12$ViewHolder$$ViewBinder<T extends EmojibigBaseAdapter12.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_emoji, "field 'mIvEmoji'");
    target.mIvEmoji = finder.castView(view, R.id.iv_emoji, "field 'mIvEmoji'");
  }

  @Override public void unbind(T target) {
    target.mIvEmoji = null;
  }
}
