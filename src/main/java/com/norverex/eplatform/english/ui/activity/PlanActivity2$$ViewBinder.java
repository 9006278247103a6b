/*
 * Connects PlanActivity2's view fields to the views in its layout and routes clicks on five of
 * them to PlanActivity2.onClick. bind looks up each id in source, casts the view to the field's
 * type and stores it in the field; unbind sets every field back to null. ButterKnife.bind in
 * onCreate leads to bind and ButterKnife.unbind in onDestroy leads to unbind, so the fields hold
 * views only between those two calls.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;
import com.wx.wheelview.widget.WheelView;

public class PlanActivity2$$ViewBinder<T extends PlanActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails when an id is absent from source, naming the
   * field in its message, so a layout lacking any of these ids stops the activity at onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.llyt_change_word, "field 'llytChangeWord' and method 'onClick'");
    target.llytChangeWord = finder.castView(view, R.id.llyt_change_word, "field 'llytChangeWord'");
    // A DebouncingOnClickListener lets one click through and drops further clicks arriving in
    // quick succession, which keeps a rapid double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Routed to onClick like the others, though onClick takes no action for tv_grade2.
    view = finder.findRequiredView(source, R.id.tv_grade2, "field 'tvGrade2' and method 'onClick'");
    target.tvGrade2 = finder.castView(view, R.id.tv_grade2, "field 'tvGrade2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_grade_number, "field 'tvGradeNumber'");
    target.tvGradeNumber = finder.castView(view, R.id.tv_grade_number, "field 'tvGradeNumber'");
    view = finder.findRequiredView(source, R.id.tv_plan_label, "field 'tvPlanLabel'");
    target.tvPlanLabel = finder.castView(view, R.id.tv_plan_label, "field 'tvPlanLabel'");
    view = finder.findRequiredView(source, R.id.tv_plan_time, "field 'tvPlanTime'");
    target.tvPlanTime = finder.castView(view, R.id.tv_plan_time, "field 'tvPlanTime'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wheel gets no click listener here; its selection and touch listeners are attached in
    // PlanActivity2.initEvent.
    view = finder.findRequiredView(source, R.id.simple_wheelview, "field 'simpleWheelview'");
    target.simpleWheelview = finder.castView(view, R.id.simple_wheelview, "field 'simpleWheelview'");
  }

  /**
   * Clears only the fields; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvToolBarTitle = null;
    target.toolBar = null;
    target.tvGrade = null;
    target.llytChangeWord = null;
    target.tvGrade2 = null;
    target.tvGradeNumber = null;
    target.tvPlanLabel = null;
    target.tvPlanTime = null;
    target.tvCancel = null;
    target.ivBack = null;
    target.tvOk = null;
    target.simpleWheelview = null;
  }
}
