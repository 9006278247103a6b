/*
 * Binds the phone-change screen's views to the matching fields of ModifyPhoneActivity and routes
 * its clicks. bind looks up each required view by id in source, casts it into its field, and gives
 * the confirm button and the verify-password text a debouncing listener that forwards to
 * target.onClick. unbind nulls the stored fields again.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class ModifyPhoneActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.setting.ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // One lookup serves both the field and the click handler, so the description names both; it
    // appears in the error raised when the id is not found in the layout.
    view = finder.findRequiredView(source, R.id.btn_modify_pw_confirm, "field 'btnModifyPasswordConfirm' and method 'onClick'");
    target.btnModifyPasswordConfirm = finder.castView(view, R.id.btn_modify_pw_confirm, "field 'btnModifyPasswordConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);

      }
    });
    view = finder.findRequiredView(source, R.id.et_modify_mobile, "field 'etModifyMobile'");
    target.etModifyMobile = finder.castView(view, R.id.et_modify_mobile, "field 'etModifyMobile'");
    // The verify text is only given a listener and never stored in a field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_verify_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);

      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.etPassword = null;
    target.btnModifyPasswordConfirm = null;
    target.etModifyMobile = null;
  }
}
