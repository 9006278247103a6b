/*
 * Wires a FindPassActivity's view fields and click handlers to its layout. bind looks up seven
 * views by resource ID, casts each to its field's type and assigns it. It also routes taps on the
 * captcha and finish views to the target's onClick, and unbind later clears the same seven fields.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.ClearEditText;
import com.norverex.eplatform.english.ui.widget.HideDisplayPassEditText;

public class FindPassActivity$$ViewBinder<T extends FindPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails rather than yielding null when the ID is absent, and the quoted
    // text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'mTvToolBarTitle'");
    target.mTvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'mTvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'mEtCaptcha'");
    target.mEtCaptcha = finder.castView(view, R.id.et_captcha, "field 'mEtCaptcha'");
    view = finder.findRequiredView(source, R.id.tv_get_captcha, "field 'mTvGetCaptcha' and method 'onClick'");
    target.mTvGetCaptcha = finder.castView(view, R.id.tv_get_captcha, "field 'mTvGetCaptcha'");
    // The debouncing listener ignores taps that follow each other too quickly, so a rapid double
    // tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onClick'");
    target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, while the click listeners set in bind stay on the
   * views; the activity must not touch these fields after this runs.
   */
  @Override public void unbind(T target) {
    target.mTvToolBarTitle = null;
    target.mToolBar = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mEtCaptcha = null;
    target.mTvGetCaptcha = null;
    target.mBtnFinish = null;
  }
}
