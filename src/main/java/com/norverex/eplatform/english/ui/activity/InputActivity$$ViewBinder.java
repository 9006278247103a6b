/*
 * Binds InputActivity's views from its layout and routes clicks on the find and delete buttons to
 * its onClick, then clears those fields again on unbind.
 */
package com.norverex.eplatform.english.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class InputActivity$$ViewBinder<T extends InputActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so every listed view must exist
    // there. castView likewise fails when the view is not of the expected type.
    view = finder.findRequiredView(source, R.id.ibtn_input_delete, "field 'ibtnInputDelete' and method 'onClick'");
    target.ibtnInputDelete = finder.castView(view, R.id.ibtn_input_delete, "field 'ibtnInputDelete'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_input_find, "field 'ibtnInputFind' and method 'onClick'");
    target.ibtnInputFind = finder.castView(view, R.id.ibtn_input_find, "field 'ibtnInputFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field, toolbar and list need only field binding, with no listener.
    view = finder.findRequiredView(source, R.id.et_input_search, "field 'etInputSearch'");
    target.etInputSearch = finder.castView(view, R.id.et_input_search, "field 'etInputSearch'");
    view = finder.findRequiredView(source, R.id.tobr_activity, "field 'tobrActivity'");
    target.tobrActivity = finder.castView(view, R.id.tobr_activity, "field 'tobrActivity'");
    view = finder.findRequiredView(source, R.id.rlv_input_list, "field 'rlvInputList'");
    target.rlvInputList = finder.castView(view, R.id.rlv_input_list, "field 'rlvInputList'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroy. Only the five view fields are cleared; the
   * click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ibtnInputDelete = null;
    target.ibtnInputFind = null;
    target.etInputSearch = null;
    target.tobrActivity = null;
    target.rlvInputList = null;
  }
}
