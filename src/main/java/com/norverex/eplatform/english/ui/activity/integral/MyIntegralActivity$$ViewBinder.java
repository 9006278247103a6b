/*
 * Connects MyIntegralActivity's annotated fields and click handler to the views of its inflated
 * layout, and clears those fields again. bind looks up each id in turn, casts it to the field's
 * type and assigns it to target. It also attaches click listeners that forward to target.onClick.
 * unbind nulls the same seven fields and is reached through ButterKnife.unbind in onDestroy.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class MyIntegralActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.integral.MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout. The quoted text names the
        // field or method in that error.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'");
        target.tvMyIntegral = finder.castView(view, R.id.tv_my_integral, "field 'tvMyIntegral'");
        view = finder.findRequiredView(source, R.id.miv_my_integral, "field 'mivMyIntegral'");
        target.mivMyIntegral = finder.castView(view, R.id.miv_my_integral, "field 'mivMyIntegral'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
        target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        view = finder.findRequiredView(source, R.id.rl_center_news, "field 'rlCenterNews' and method 'onClick'");
        target.rlCenterNews = finder.castView(view, R.id.rl_center_news, "field 'rlCenterNews'");
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_check_sign_in, "field 'tvCheckSignIn'");
        target.tvCheckSignIn = finder.castView(view, R.id.tv_check_sign_in, "field 'tvCheckSignIn'");
        // This id has no field, only a listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_center_integral, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay attached to their views.
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.tvMyIntegral = null;
        target.mivMyIntegral = null;
        target.tvAdd = null;
        target.rlCenterNews = null;
        target.tvCheckSignIn = null;
    }
}
