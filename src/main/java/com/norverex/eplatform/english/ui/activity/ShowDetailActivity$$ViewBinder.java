/*
 * Binds the activity's four views by resource id into its fields when ButterKnife.bind runs, and
 * unbind sets them back to null. findRequiredView does not silently return null for a missing
 * view: it fails, and the field-name string describes which field failed.
 */
package com.norverex.eplatform.english.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class ShowDetailActivity$$ViewBinder<T extends ShowDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.rv_show, "field 'rvShow'");
    target.rvShow = finder.castView(view, R.id.rv_show, "field 'rvShow'");
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord'");
    target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'");
  }

  /**
   * ButterKnife.unbind in onDestroy reaches this method, which drops the view references.
   */
  @Override public void unbind(T target) {
    target.tvToolBarTitle = null;
    target.toolBar = null;
    target.rvShow = null;
    target.btnRecord = null;
  }
}
