/*
 * Connects PkWaitActivity's annotated fields to the views in its layout and wires the cancel
 * button to onClick. bind finds each id in source through the ButterKnife Finder, casts the view
 * to the field's type and writes it straight into the target's package-visible field. unbind sets
 * those same fields back to null.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.CircleImageView;

import info.hoang8f.widget.FButton;

import pl.droidsonroids.gif.GifImageView;

/**
 * Typed on T so one binder serves PkWaitActivity and any subclass of it.
 */
public class PkWaitActivity$$ViewBinder<T extends PkWaitActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required: a missing id makes findRequiredView fail, and the description
     * string names the field in that report.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; only the cancel button needs it after the cast, to attach its
        // click listener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
        target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.iv_oppenentblood, "field 'ivOppenentblood'");
        target.ivOppenentblood = finder.castView(view, R.id.iv_oppenentblood, "field 'ivOppenentblood'");
        view = finder.findRequiredView(source, R.id.cv_opponent, "field 'cvOpponent'");
        target.cvOpponent = finder.castView(view, R.id.cv_opponent, "field 'cvOpponent'");
        view = finder.findRequiredView(source, R.id.rtlt_opponent_layout, "field 'rtltOpponentLayout'");
        target.rtltOpponentLayout = finder.castView(view, R.id.rtlt_opponent_layout, "field 'rtltOpponentLayout'");
        view = finder.findRequiredView(source, R.id.gv_opponent, "field 'gvOpponent'");
        target.gvOpponent = finder.castView(view, R.id.gv_opponent, "field 'gvOpponent'");
        view = finder.findRequiredView(source, R.id.tv_waitforresponse, "field 'tvWaitforresponse'");
        target.tvWaitforresponse = finder.castView(view, R.id.tv_waitforresponse, "field 'tvWaitforresponse'");
        view = finder.findRequiredView(source, R.id.llyt_pk_vs, "field 'llytPkVs'");
        target.llytPkVs = finder.castView(view, R.id.llyt_pk_vs, "field 'llytPkVs'");
        view = finder.findRequiredView(source, R.id.iv_myblood, "field 'ivMyblood'");
        target.ivMyblood = finder.castView(view, R.id.iv_myblood, "field 'ivMyblood'");
        view = finder.findRequiredView(source, R.id.cv_myself, "field 'cvMyself'");
        target.cvMyself = finder.castView(view, R.id.cv_myself, "field 'cvMyself'");
        view = finder.findRequiredView(source, R.id.tv_myself, "field 'tvMyself'");
        target.tvMyself = finder.castView(view, R.id.tv_myself, "field 'tvMyself'");
        view = finder.findRequiredView(source, R.id.rtlt_myseleft_layout, "field 'rtltMyseleftLayout'");
        target.rtltMyseleftLayout = finder.castView(view, R.id.rtlt_myseleft_layout, "field 'rtltMyseleftLayout'");
        view = finder.findRequiredView(source, R.id.gv_myself, "field 'gvMyself'");
        target.gvMyself = finder.castView(view, R.id.gv_myself, "field 'gvMyself'");
        // The description names both the field and the onClick method, since this one view feeds
        // both.
        view = finder.findRequiredView(source, R.id.tv_pk_cancel, "field 'tvPkCancel' and method 'onClick'");
        target.tvPkCancel = finder.castView(view, R.id.tv_pk_cancel, "field 'tvPkCancel'");
        // DebouncingOnClickListener filters rapid repeat clicks before doClick, which forwards to
        // the activity's onClick and so to onBackPressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_her, "field 'tvHer'");
        target.tvHer = finder.castView(view, R.id.tv_her, "field 'tvHer'");
    }

    /**
     * Clears the same fifteen fields bind filled; the click listener set in bind is not removed
     * from the button view.
     */
    @Override public void unbind(T target) {
        target.tvToolBarTitle = null;
        target.toolBar = null;
        target.ivOppenentblood = null;
        target.cvOpponent = null;
        target.rtltOpponentLayout = null;
        target.gvOpponent = null;
        target.tvWaitforresponse = null;
        target.llytPkVs = null;
        target.ivMyblood = null;
        target.cvMyself = null;
        target.tvMyself = null;
        target.rtltMyseleftLayout = null;
        target.gvMyself = null;
        target.tvPkCancel = null;
        target.tvHer = null;
    }
}
