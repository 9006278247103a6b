/*
 * Binds the fl_study_layout FrameLayout into StudyActivity.flStudyLayout when ButterKnife.bind
 * runs in onCreate, and nulls it again on unbind in onDestroy.
 */
package com.norverex.eplatform.english.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class StudyActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.StudyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field.
    view = finder.findRequiredView(source, R.id.fl_study_layout, "field 'flStudyLayout'");
    target.flStudyLayout = finder.castView(view, R.id.fl_study_layout, "field 'flStudyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.flStudyLayout = null;
  }
}
