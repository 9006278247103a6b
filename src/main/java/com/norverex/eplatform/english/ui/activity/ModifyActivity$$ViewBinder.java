/*
 * Connects ModifyActivity's annotated view fields and click handler to its layout. bind finds each
 * required view in the source, casts it into the matching field and gives the cancel, ok and back
 * views a debounced listener that forwards to the activity's onClick. unbind later clears those
 * same fields.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class ModifyActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.ModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the text names the field and method so the
    // error points to the binding that broke.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so one tap
    // on cancel, ok or back calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.modify_word, "field 'mModifyWord'");
    target.mModifyWord = finder.castView(view, R.id.modify_word, "field 'mModifyWord'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_no_network, "field 'ivNoNetwork'");
    target.ivNoNetwork = finder.castView(view, R.id.iv_no_network, "field 'ivNoNetwork'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvToolBarTitle = null;
    target.tvOk = null;
    target.toolBar = null;
    target.mModifyWord = null;
    target.ivBack = null;
    target.ivNoNetwork = null;
  }
}
