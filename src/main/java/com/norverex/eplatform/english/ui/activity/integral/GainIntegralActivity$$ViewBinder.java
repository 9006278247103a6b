/*
 * Fills GainIntegralActivity's mExpandable and toolBar from the layout by id and casts each view
 * to its field type. unbind clears both fields to null.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class GainIntegralActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.integral.GainIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries the field name for the finder's message when the view is missing.
    view = finder.findRequiredView(source, R.id.elv_gainintegra, "field 'mExpandable'");
    target.mExpandable = finder.castView(view, R.id.elv_gainintegra, "field 'mExpandable'");
    view = finder.findRequiredView(source, R.id.tobr_gain_intergral, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tobr_gain_intergral, "field 'toolBar'");
  }

  @Override
  public void unbind(T target) {
    target.mExpandable = null;
    target.toolBar = null;
  }
}
