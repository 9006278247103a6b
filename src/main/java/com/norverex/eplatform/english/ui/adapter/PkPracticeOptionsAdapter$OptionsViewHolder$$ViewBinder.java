/*
 * Binds the option view holder's tvPkItemOption field to the view with id tv_pk_item_option, cast
 * to Button, and sets it back to null on unbind.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class PkPracticeOptionsAdapter$OptionsViewHolder$$ViewBinder<T extends PkPracticeOptionsAdapter.OptionsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pk_item_option, "field 'tvPkItemOption'");
    // castView casts the found view to the field's type, Button, and reports the field description
    // if the cast fails.
    target.tvPkItemOption = finder.castView(view, R.id.tv_pk_item_option, "field 'tvPkItemOption'");
  }

  @Override public void unbind(T target) {
    target.tvPkItemOption = null;
  }
}
