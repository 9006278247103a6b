/*
 * Binds ShowActivity's five annotated view fields to views in its layout by id, raising an error
 * that names the field if one is missing, and clears them again on unbind. No click listeners are
 * attached here, since item taps go through the adapter and menu actions through the options menu.
 */
package com.norverex.eplatform.english.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class ShowActivity$$ViewBinder<T extends ShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.rv_show, "field 'rvShow'");
    target.rvShow = finder.castView(view, R.id.rv_show, "field 'rvShow'");
    view = finder.findRequiredView(source, R.id.flyt_main, "field 'flytMain'");
    target.flytMain = finder.castView(view, R.id.flyt_main, "field 'flytMain'");
    view = finder.findRequiredView(source, R.id.iv_no_network, "field 'ivNoNetwork'");
    target.ivNoNetwork = finder.castView(view, R.id.iv_no_network, "field 'ivNoNetwork'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the views and the layout are left untouched.
    target.tvToolBarTitle = null;
    target.toolBar = null;
    target.rvShow = null;
    target.flytMain = null;
    target.ivNoNetwork = null;
  }
}
