/*
 * Binds ExercisesActivity's view fields by resource id and wires btn_go to the activity's onClick,
 * then clears the same fields on unbind. findRequiredView fails when a view is missing, and
 * castView converts each view to the field's type. bind must run before the activity touches any
 * of these fields, which is why onCreate calls ButterKnife.bind right after setContentView.
 */
package com.norverex.eplatform.english.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class ExercisesActivity$$ViewBinder<T extends ExercisesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClick'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_exercies, "field 'rvExercies'");
    target.rvExercies = finder.castView(view, R.id.rv_exercies, "field 'rvExercies'");
    view = finder.findRequiredView(source, R.id.llyt_exercies, "field 'llytExercies'");
    target.llytExercies = finder.castView(view, R.id.llyt_exercies, "field 'llytExercies'");
    view = finder.findRequiredView(source, R.id.is_epmty, "field 'isEpmty'");
    target.isEpmty = finder.castView(view, R.id.is_epmty, "field 'isEpmty'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroy, and it nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.tvToolBarTitle = null;
    target.mToolBar = null;
    target.btnGo = null;
    target.rvExercies = null;
    target.llytExercies = null;
    target.isEpmty = null;
  }
}
