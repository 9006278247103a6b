/*
 * Connects AnalysisActivity's three view fields to its layout. bind finds each view by id through
 * the Finder, casts it to the field's type and assigns it; the quoted text names the field in the
 * error raised when a view is missing. unbind sets the same fields back to null.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class AnalysisActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.AnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.rv_analysis, "field 'rvAnalysis'");
    target.rvAnalysis = finder.castView(view, R.id.rv_analysis, "field 'rvAnalysis'");
  }

  @Override
  public void unbind(T target) {
    target.tvToolBarTitle = null;
    target.toolBar = null;
    target.rvAnalysis = null;
  }
}
