/*
 * Generated ButterKnife binder that fills ModifyNicknameActivity's three @Bind fields.
 * findRequiredView looks each view up by id, and ButterKnife throws with the quoted description if
 * the view is missing. castView converts it to the field's type. unbind sets the same fields back
 * to null.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class ModifyNicknameActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.setting.ModifyNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.et_modify_nickname, "field 'etModifyNickName'");
    target.etModifyNickName = finder.castView(view, R.id.et_modify_nickname, "field 'etModifyNickName'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.etModifyNickName = null;
  }
}
