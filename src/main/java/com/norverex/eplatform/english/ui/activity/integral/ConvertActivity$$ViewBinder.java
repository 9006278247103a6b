/*
 * Connects ConvertActivity's four view fields to its layout. bind finds each id in source through
 * the finder, casts the view to the field's type and stores it on the target. unbind sets the same
 * four fields back to null.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class ConvertActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.integral.ConvertActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description string is passed to the finder so that a missing view can be reported
    // by field name.
    view = finder.findRequiredView(source, R.id.lv_convert, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_convert, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tobr_convert, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tobr_convert, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.ll_item_empty, "field 'llItemEmpty'");
    target.llItemEmpty = finder.castView(view, R.id.ll_item_empty, "field 'llItemEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.toolBar = null;
    target.llItemEmpty = null;
    target.tvEmpty = null;
  }
}
