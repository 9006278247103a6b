/*
 * Connects ShowDetaiAdapter.ViewHolder1's three header fields to the views of its row layout, and
 * clears them again in unbind; the holder's constructor starts bind through ButterKnife.bind.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class ShowDetaiAdapter$ViewHolder1$$ViewBinder<T extends ShowDetaiAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets the view found under its id in source, cast to the field's declared type; a
   * missing id makes findRequiredView throw with the quoted field name in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_show_item, "field 'ivShowItem'");
    target.ivShowItem = finder.castView(view, R.id.iv_show_item, "field 'ivShowItem'");
    view = finder.findRequiredView(source, R.id.tv_english, "field 'tvEnglish'");
    target.tvEnglish = finder.castView(view, R.id.tv_english, "field 'tvEnglish'");
    view = finder.findRequiredView(source, R.id.tv_china, "field 'tvChina'");
    target.tvChina = finder.castView(view, R.id.tv_china, "field 'tvChina'");
  }

  @Override public void unbind(T target) {
    target.ivShowItem = null;
    target.tvEnglish = null;
    target.tvChina = null;
  }
}
