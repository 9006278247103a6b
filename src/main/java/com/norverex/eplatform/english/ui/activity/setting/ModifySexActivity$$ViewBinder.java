/*
 * Binds the sex-choice screen's toolbar, title and two check-mark images to ModifySexActivity
 * fields, and sends taps on the women and men rows to target.onClick through debouncing listeners.
 * unbind nulls the stored image and toolbar fields.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class ModifySexActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.setting.ModifySexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_check_men, "field 'ivCheckMen'");
    target.ivCheckMen = finder.castView(view, R.id.iv_check_men, "field 'ivCheckMen'");
    view = finder.findRequiredView(source, R.id.iv_check_women, "field 'ivCheckWomen'");
    target.ivCheckWomen = finder.castView(view, R.id.iv_check_women, "field 'ivCheckWomen'");
    // The two rows are looked up only to receive click listeners and are not stored in fields, so
    // unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.rl_modify_sex_women, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);

      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_sex_men, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);

      }
    });
  }

  /**
   * Clears just the four stored fields; the row listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.ivCheckMen = null;
    target.ivCheckWomen = null;
  }
}
