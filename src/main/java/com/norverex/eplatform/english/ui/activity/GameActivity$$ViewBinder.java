/*
 * Fills GameActivity's annotated view fields from the inflated layout and clears them again;
 * ButterKnife.bind in the activity's onCreate leads to bind, and ButterKnife.unbind in onDestroy
 * leads to unbind. The fields are assigned directly, so they must stay non-private and in this
 * package.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.MyViewPaper;
import com.norverex.eplatform.english.ui.widget.ProgressfilletView;

/**
 * Typed on T extends GameActivity so the same binder serves the activity and any subclass of it.
 */
public class GameActivity$$ViewBinder<T extends GameActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        /**
         * Annotated field or method 'tvToolBarTitle' requires a non-null value.
         */
        target.tvToolBarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'"), R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");

        /**
         * Annotated field or method 'toolBar' requires a non-null value.
         */
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");

        /**
         * Annotated field or method 'tvNumber' requires a non-null value.
         */
        target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");

        /**
         * Annotated field or method 'tvTotal' requires a non-null value.
         */
        target.tvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");

        /**
         * Annotated field or method 'vpGame' requires a non-null value.
         */
        target.vpGame = finder.castView(finder.findRequiredView(source, R.id.vp_game, "field 'vpGame'"), R.id.vp_game, "field 'vpGame'");

        /**
         * Annotated field or method 'tvError' requires a non-null value.
         */
        target.tvError = finder.castView(finder.findRequiredView(source, R.id.tv_error, "field 'tvError'"), R.id.tv_error, "field 'tvError'");

        /**
         * Annotated field or method 'tvCorrect' requires a non-null value.
         */
        target.tvCorrect = finder.castView(finder.findRequiredView(source, R.id.tv_correct, "field 'tvCorrect'"), R.id.tv_correct, "field 'tvCorrect'");

        /**
         * Annotated field or method 'pvErrorPro' requires a non-null value.
         */
        target.pvErrorPro = finder.castView(finder.findRequiredView(source, R.id.pv_error_pro, "field 'pvErrorPro'"), R.id.pv_error_pro, "field 'pvErrorPro'");

        /**
         * Annotated field or method 'pvCorrectPro' requires a non-null value.
         */
        target.pvCorrectPro = finder.castView(finder.findRequiredView(source, R.id.pv_correct_pro, "field 'pvCorrectPro'"), R.id.pv_correct_pro, "field 'pvCorrectPro'");
    }

    /**
     * Drops every view reference set by bind, so the activity no longer holds its views after
     * onDestroy; reading one of these fields afterwards gives null.
     */
    @Override
    public void unbind(T target) {
        target.tvToolBarTitle = null;
        target.toolBar = null;
        target.tvNumber = null;
        target.tvTotal = null;
        target.vpGame = null;
        target.tvError = null;
        target.tvCorrect = null;
        target.pvErrorPro = null;
        target.pvCorrectPro = null;
    }
}
