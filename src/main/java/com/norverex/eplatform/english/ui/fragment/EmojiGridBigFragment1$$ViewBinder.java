/*
 * Binds the grid fragment's RecyclerView: bind looks up the view with id rv_emoji_big in the
 * source and stores it in mRvEmojiBig, failing through findRequiredView if the layout lacks it.
 * unbind clears the field again.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class EmojiGridBigFragment1$$ViewBinder<T extends EmojiGridBigFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_emoji_big, "field 'mRvEmojiBig'");
    target.mRvEmojiBig = finder.castView(view, R.id.rv_emoji_big, "field 'mRvEmojiBig'");
  }

  @Override public void unbind(T target) {
    target.mRvEmojiBig = null;
  }
}
