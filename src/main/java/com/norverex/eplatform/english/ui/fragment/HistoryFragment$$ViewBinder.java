/*
 * Connects a HistoryFragment to its inflated layout. bind looks up the toolbar title, the toolbar
 * and the history list by id in the given source and stores them in the fragment's fields. unbind
 * sets those same three fields back to null, so the fields can be read only between the two calls.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class HistoryFragment$$ViewBinder<T extends com.norverex.eplatform.english.ui.fragment.HistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
    target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");

  }

  @Override
  public void unbind(T target) {
    target.tvToolBarTitle = null;
    target.mToolBar = null;
    target.rvHistory = null;
  }
}
