/*
 * Wires LoginActivity's annotated fields to the views in its layout and routes taps on the login
 * button and the forgot-password text to the activity's onClick. bind finds each view by id,
 * raising an error that names the field when the id is missing, and casts it to the field's type.
 * It attaches a debouncing listener only to the two clickable views. unbind nulls the six fields
 * so that the activity drops its view references after destruction.
 */
package com.norverex.eplatform.english.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class LoginActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvLoginTitle'");
    target.tvLoginTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvLoginTitle'");
    view = finder.findRequiredView(source, R.id.et_login_account, "field 'etLoginAccount'");
    target.etLoginAccount = finder.castView(view, R.id.et_login_account, "field 'etLoginAccount'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Both listeners forward to the same onClick, which tells the views apart by view id;
    // debouncing swallows repeat taps made in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword' and method 'onClick'");
    target.tvLoginForgetPassword = finder.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvLoginTitle = null;
    target.etLoginAccount = null;
    target.btnLogin = null;
    target.tvLoginForgetPassword = null;
    target.etLoginPassword = null;
  }
}
