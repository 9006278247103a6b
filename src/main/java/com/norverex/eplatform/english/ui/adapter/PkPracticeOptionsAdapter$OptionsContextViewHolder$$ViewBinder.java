/*
 * Binds the context view holder's tvPkContext field to the view with id tv_pk_context when bind
 * runs, and sets it back to null on unbind.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class PkPracticeOptionsAdapter$OptionsContextViewHolder$$ViewBinder<T extends PkPracticeOptionsAdapter.OptionsContextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, naming the field in the message, when source has no
    // view with this id, so the field is never left null after bind.
    view = finder.findRequiredView(source, R.id.tv_pk_context, "field 'tvPkContext'");
    target.tvPkContext = finder.castView(view, R.id.tv_pk_context, "field 'tvPkContext'");
  }

  @Override public void unbind(T target) {
    target.tvPkContext = null;
  }
}
