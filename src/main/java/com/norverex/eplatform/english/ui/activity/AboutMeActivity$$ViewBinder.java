/*
 * Connects the activity's six view fields to its layout and releases them again. bind looks up
 * each required view by resource id through the Finder, casts it to the field's type and stores it
 * in the target. The quoted field name is only the label used in the error raised when a view is
 * missing. unbind clears the same six fields, so it belongs after bind, once the views are no
 * longer used.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class AboutMeActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.AboutMeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The single local view is reused for every lookup, so each cast must directly follow its own
    // findRequiredView call.
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.rv_exercies, "field 'rvExercies'");
    target.rvExercies = finder.castView(view, R.id.rv_exercies, "field 'rvExercies'");
    view = finder.findRequiredView(source, R.id.flyt_keyboard, "field 'flytKeyboard'");
    target.flytKeyboard = finder.castView(view, R.id.flyt_keyboard, "field 'flytKeyboard'");
    view = finder.findRequiredView(source, R.id.iv_no_network, "field 'ivNoNetwork'");
    target.ivNoNetwork = finder.castView(view, R.id.iv_no_network, "field 'ivNoNetwork'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views after unbinding.
    target.tvToolBarTitle = null;
    target.toolBar = null;
    target.rvExercies = null;
    target.flytKeyboard = null;
    target.ivNoNetwork = null;
    target.ivNoData = null;
  }
}
