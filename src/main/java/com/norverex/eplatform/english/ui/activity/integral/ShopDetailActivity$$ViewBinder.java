/*
 * Connects ShopDetailActivity's nine annotated view fields to the views of activity_shop_detail
 * and clears them again. bind looks up each id with findRequiredView, which throws if the layout
 * lacks it. It then casts the view to the field's declared type and assigns it. No click listeners
 * are attached here, because the exchange button's listener is set by hand in initEvent. unbind
 * nulls the same nine fields so the activity stops holding those views.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class ShopDetailActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.integral.ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tool_bar_sd, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.tool_bar_sd, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_tool_bar_title_sd, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title_sd, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.sd_im1, "field 'image'");
        target.image = finder.castView(view, R.id.sd_im1, "field 'image'");
        view = finder.findRequiredView(source, R.id.sd_name, "field 'name'");
        target.name = finder.castView(view, R.id.sd_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.sd_score, "field 'score'");
        target.score = finder.castView(view, R.id.sd_score, "field 'score'");
        view = finder.findRequiredView(source, R.id.sd_rmb, "field 'rmb'");
        target.rmb = finder.castView(view, R.id.sd_rmb, "field 'rmb'");
        view = finder.findRequiredView(source, R.id.sd_time, "field 'time'");
        target.time = finder.castView(view, R.id.sd_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.sd_details, "field 'sd_detail'");
        target.sd_detail = finder.castView(view, R.id.sd_details, "field 'sd_detail'");
        // The exchange button must exist in the layout, since initEvent calls setOnClickListener
        // on it without a null check.
        view = finder.findRequiredView(source, R.id.exchange, "field 'exchange'");
        target.exchange = finder.castView(view, R.id.exchange, "field 'exchange'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields assigned in bind.
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.image = null;
        target.name = null;
        target.score = null;
        target.rmb = null;
        target.time = null;
        target.sd_detail = null;
        target.exchange = null;
    }
}
