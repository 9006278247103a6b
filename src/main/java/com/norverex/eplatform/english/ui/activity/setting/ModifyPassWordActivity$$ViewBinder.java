/*
 * Generated ButterKnife binder for ModifyPassWordActivity. It fills the seven @Bind fields and
 * wires the two @OnClick views to the activity's onClick. Each view is found by id with
 * findRequiredView and cast to its field type. The description string names the field, and for
 * clickable views also the method, in ButterKnife's error message when a view is missing. unbind
 * sets every field back to null.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class ModifyPassWordActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.setting.ModifyPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    // This id is used twice: it fills tvGetCode and also gets the click listener. That is why the
    // lookup description mentions both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // DebouncingOnClickListener passes one click on to doClick and ignores further clicks that
    // arrive in quick succession. A double tap therefore sends only one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_modify_pw_confirm, "field 'btnModifyPwConfirm' and method 'onClick'");
    target.btnModifyPwConfirm = finder.castView(view, R.id.btn_modify_pw_confirm, "field 'btnModifyPwConfirm'");
    // Both clickable views forward to the same target.onClick, which tells them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_modify_mobile, "field 'etModifyMobile'");
    target.etModifyMobile = finder.castView(view, R.id.et_modify_mobile, "field 'etModifyMobile'");
    view = finder.findRequiredView(source, R.id.et_modify_password, "field 'etModifyPassword'");
    target.etModifyPassword = finder.castView(view, R.id.et_modify_password, "field 'etModifyPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay attached to the
    // views.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tvGetCode = null;
    target.btnModifyPwConfirm = null;
    target.etModifyMobile = null;
    target.etModifyPassword = null;
    target.etCode = null;
  }
}
