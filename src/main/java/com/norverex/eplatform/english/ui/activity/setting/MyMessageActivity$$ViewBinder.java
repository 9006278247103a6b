/*
 * Fills the four view fields of a MyMessageActivity from its layout and clears them again. bind
 * looks up each view by resource id through the finder as a required view, then casts it to the
 * field's type before assigning it. unbind sets the same four fields back to null.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class MyMessageActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.setting.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text passed with each id names the target field, so a failed lookup or cast can say
        // which field it was for.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.rv_my_message, "field 'rvMyMessage'");
        target.rvMyMessage = finder.castView(view, R.id.rv_my_message, "field 'rvMyMessage'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    }

    /**
     * Reached through ButterKnife.unbind in the activity's onDestroy, after which the activity
     * holds no references to these views.
     */
    public void unbind(T target) {
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.rvMyMessage = null;
        target.swipeRefresh = null;
    }
}
