/*
 * Connects RegisterActivity's annotated fields and its onClick handler to views in the bound
 * layout. bind finds each id, fails if a required view is missing, casts the view to the field's
 * type, and attaches listeners that forward clicks to onClick; unbind clears the fields. The
 * activity must call bind after setContentView and unbind when it is destroyed.
 */
package com.norverex.eplatform.english.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.et_reg_account, "field 'etRegAccount'");
    target.etRegAccount = finder.castView(view, R.id.et_reg_account, "field 'etRegAccount'");
    view = finder.findRequiredView(source, R.id.et_reg_password, "field 'etRegPassword'");
    target.etRegPassword = finder.castView(view, R.id.et_reg_password, "field 'etRegPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.btn_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ck_reg_accept, "field 'ckRegAccept' and method 'onClick'");
    target.ckRegAccept = finder.castView(view, R.id.ck_reg_accept, "field 'ckRegAccept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The protocol link has only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_registration_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared and the listeners stay on the views, so no callback
    // may touch these fields once unbind has run.
    target.tvToolBarTitle = null;
    target.toolBar = null;
    target.etRegAccount = null;
    target.etRegPassword = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvRegister = null;
    target.ckRegAccept = null;
  }
}
