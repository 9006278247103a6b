/*
 * Binds QuestionNumberFragment's topic text view by id in bind, failing if the layout lacks it.
 * unbind clears that single field once the view is gone.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class QuestionNumberFragment$$ViewBinder<T extends com.norverex.eplatform.english.ui.fragment.QuestionNumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'");
    target.tvTopic = finder.castView(view, R.id.tv_topic, "field 'tvTopic'");

  }

  @Override
  public void unbind(T target) {
    target.tvTopic = null;
  }
}
