/*
 * Wires ModifyAddressActivity's toolbar, title, address field and popup anchor to the layout for
 * ButterKnife. bind also attaches the address field's click listener, which forwards to the
 * activity's onClick. unbind nulls the four fields. Field and listener wiring must be kept in step
 * with the activity's @Bind and @OnClick annotations.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class ModifyAddressActivity$$ViewBinder<T extends ModifyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    // The description names both the field and the method, so a missing id reports both in the
    // failure message.
    view = finder.findRequiredView(source, R.id.tv_modify_address, "field 'tvModifyAddress' and method 'onClick'");
    target.tvModifyAddress = finder.castView(view, R.id.tv_modify_address, "field 'tvModifyAddress'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_show_pop, "field 'llShowPop'");
    target.llShowPop = finder.castView(view, R.id.ll_show_pop, "field 'llShowPop'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tvModifyAddress = null;
    target.llShowPop = null;
  }
}
