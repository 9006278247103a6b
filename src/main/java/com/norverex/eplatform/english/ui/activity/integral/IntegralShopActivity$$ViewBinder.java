/*
 * Connects IntegralShopActivity's toolbar, product RecyclerView, title TextView and
 * CoordinatorLayout to the layout. bind finds each id in source through the finder, casts the view
 * to the field type and assigns it to the target. unbind nulls the same four fields, which the
 * activity triggers from onDestroy through ButterKnife.unbind.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class IntegralShopActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.integral.IntegralShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name string is passed along so the finder can report which view was missing.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_integral_shop, "field 'rvIntegralShop'");
    target.rvIntegralShop = finder.castView(view, R.id.rv_integral_shop, "field 'rvIntegralShop'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.cl_integral_shop, "field 'clIntegralShop'");
    target.clIntegralShop = finder.castView(view, R.id.cl_integral_shop, "field 'clIntegralShop'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rvIntegralShop = null;
    target.tvToolbarTitle = null;
    target.clIntegralShop = null;
  }
}
