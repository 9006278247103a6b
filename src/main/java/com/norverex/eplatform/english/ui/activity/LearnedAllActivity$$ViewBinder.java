/*
 * Wires LearnedAllActivity's seven views from its layout by id. It attaches debounced click
 * listeners that call onClick for the delete and study-again buttons, and it nulls every field
 * again on unbind.
 */
package com.norverex.eplatform.english.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class LearnedAllActivity$$ViewBinder<T extends LearnedAllActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws when its id is missing from the layout, so the source layout must contain
   * all seven ids. Each cast fails the same way if a view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
    target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    // Both buttons share target.onClick, which tells them apart by view id. The debouncing wrapper
    // lets a rapid double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agagin_study, "field 'btnAgaginStudy' and method 'onClick'");
    target.btnAgaginStudy = finder.castView(view, R.id.btn_agagin_study, "field 'btnAgaginStudy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete bar and the empty-state image get only field binding; LearnedAllActivity toggles
    // their visibility directly.
    view = finder.findRequiredView(source, R.id.llyt_delete, "field 'llytDelete'");
    target.llytDelete = finder.castView(view, R.id.llyt_delete, "field 'llytDelete'");
    view = finder.findRequiredView(source, R.id.is_epmty, "field 'isEpmty'");
    target.isEpmty = finder.castView(view, R.id.is_epmty, "field 'isEpmty'");
  }

  /**
   * Reached from ButterKnife.unbind at the end of onDestroy. After it runs the fields are null, so
   * nothing may touch them once the activity is gone.
   */
  @Override public void unbind(T target) {
    target.tvToolBarTitle = null;
    target.mToolBar = null;
    target.rvHistory = null;
    target.btnDelete = null;
    target.btnAgaginStudy = null;
    target.llytDelete = null;
    target.isEpmty = null;
  }
}
