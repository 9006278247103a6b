/*
 * Connects LearnedTodayActivity's annotated view fields to the views in its layout, and clears
 * them again. bind looks up each required view by resource id and casts it into the target's
 * field. For the delete and study-again buttons it also attaches a debouncing listener that
 * forwards taps to the activity's onClick. unbind must run after bind and sets every field back to
 * null, so the activity no longer holds any views.
 */
package com.norverex.eplatform.english.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class LearnedTodayActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.LearnedTodayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when the layout lacks the id, so a
    // renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
    target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    // The debouncing listener drops repeat taps that arrive before the first one is handled, then
    // passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agagin_study, "field 'btnAgaginStudy' and method 'onClick'");
    target.btnAgaginStudy = finder.castView(view, R.id.btn_agagin_study, "field 'btnAgaginStudy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_delete, "field 'llytDelete'");
    target.llytDelete = finder.castView(view, R.id.llyt_delete, "field 'llytDelete'");
    view = finder.findRequiredView(source, R.id.is_epmty, "field 'isEpmty'");
    target.isEpmty = finder.castView(view, R.id.is_epmty, "field 'isEpmty'");
  }

  @Override
  public void unbind(T target) {
    target.tvToolBarTitle = null;
    target.mToolBar = null;
    target.rvHistory = null;
    target.btnDelete = null;
    target.btnAgaginStudy = null;
    target.llytDelete = null;
    target.isEpmty = null;
  }
}
