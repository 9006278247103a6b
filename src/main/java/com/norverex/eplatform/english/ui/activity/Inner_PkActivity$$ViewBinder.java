/*
 * Fills Inner_PkActivity's six annotated view fields from its layout in bind and clears them in
 * unbind; no click listeners are attached, so target need not be final here.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class Inner_PkActivity$$ViewBinder<T extends com.norverex.eplatform.english
        .ui.activity.Inner_PkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_pk_title, "field 'mTvPkTitle'");
        target.mTvPkTitle = finder.castView(view, R.id.tv_pk_title, "field 'mTvPkTitle'");
        view = finder.findRequiredView(source, R.id.tl_pk_title, "field 'mTlPkTitle'");
        target.mTlPkTitle = finder.castView(view, R.id.tl_pk_title, "field 'mTlPkTitle'");
        view = finder.findRequiredView(source, R.id.iv_headimage, "field 'mIvHeadimage'");
        target.mIvHeadimage = finder.castView(view, R.id.iv_headimage, "field 'mIvHeadimage'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
        target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
        view = finder.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish'");
        target.mTvPublish = finder.castView(view, R.id.tv_publish, "field 'mTvPublish'");
        view = finder.findRequiredView(source, R.id.lv_pklist, "field 'mLvPklist'");
        target.mLvPklist = finder.castView(view, R.id.lv_pklist, "field 'mLvPklist'");
    }

    @Override
    public void unbind(T target) {
        target.mTvPkTitle = null;
        target.mTlPkTitle = null;
        target.mIvHeadimage = null;
        target.mTvUsername = null;
        target.mTvPublish = null;
        target.mLvPklist = null;

    }
}
