/*
 * Connects HistoryActivity's annotated view fields to its layout: bind finds each id in source,
 * casts it into the matching field and wires both buttons to the activity's onClick, while unbind
 * sets every field back to null.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class HistoryActivity$$ViewBinder<T extends com.norverex.eplatform.english
        .ui.activity.HistoryActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
        target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
        target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        // Both buttons share one handler, which tells them apart by view id; the debouncing
        // listener lets a rapid double tap reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });
        view = finder.findRequiredView(source, R.id.btn_agagin_study, "field 'btnAgaginStudy' and method 'onClick'");
        target.btnAgaginStudy = finder.castView(view, R.id.btn_agagin_study, "field 'btnAgaginStudy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });
        view = finder.findRequiredView(source, R.id.llyt_delete, "field 'llytDelete'");
        target.llytDelete = finder.castView(view, R.id.llyt_delete, "field 'llytDelete'");
        view = finder.findRequiredView(source, R.id.is_epmty, "field 'isEpmty'");
        target.isEpmty = finder.castView(view, R.id.is_epmty, "field 'isEpmty'");
    }

    @Override
    public void unbind(T target) {
        target.tvToolBarTitle = null;
        target.mToolBar = null;
        target.rvHistory = null;
        target.btnDelete = null;
        target.btnAgaginStudy = null;
        target.llytDelete = null;
        target.isEpmty = null;
    }
}
