/*
 * Wires AboutActivity's four view fields to the layout for ButterKnife. bind looks up each id and
 * casts it into the matching field. unbind clears the same fields again, so the two methods must
 * stay in step whenever a bound field is added or removed.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing from the layout.
   * castView then assigns the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_official_website, "field 'tvOfficialWebsite'");
    target.tvOfficialWebsite = finder.castView(view, R.id.tv_official_website, "field 'tvOfficialWebsite'");
    view = finder.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone'");
    target.tvCallPhone = finder.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'");
  }

  /**
   * Only the fields are cleared; no listeners were set in bind, so there is nothing else to undo.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tvOfficialWebsite = null;
    target.tvCallPhone = null;
  }
}
