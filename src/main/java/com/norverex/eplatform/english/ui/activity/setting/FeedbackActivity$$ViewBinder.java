/*
 * Wires FeedbackActivity's toolbar, title and two input fields to the layout for ButterKnife. bind
 * finds each required id and casts it into the field. unbind nulls the same four fields, so the
 * lists in both methods must match the activity's bound fields.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description when the id is absent from the inflated
   * layout, so a renamed id surfaces at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.et_feedback_input_idea, "field 'etFeedbackInputIdea'");
    target.etFeedbackInputIdea = finder.castView(view, R.id.et_feedback_input_idea, "field 'etFeedbackInputIdea'");
    view = finder.findRequiredView(source, R.id.et_feedback_email, "field 'etFeedbackEmail'");
    target.etFeedbackEmail = finder.castView(view, R.id.et_feedback_email, "field 'etFeedbackEmail'");
  }

  /**
   * Called from the activity's onDestroy through ButterKnife.unbind; no listeners were attached,
   * so only the fields need clearing.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.etFeedbackInputIdea = null;
    target.etFeedbackEmail = null;
  }
}
