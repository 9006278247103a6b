/*
 * Connects the seven view fields of a ranked-row holder in RankingAdapter to views in its item
 * layout, and later releases them. bind handles the ids one at a time: a findRequiredView lookup,
 * then castView into the field's declared type. So a missing id or a view of the wrong type fails
 * here during binding, not later in onBindViewHolder. unbind nulls the same seven fields.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.CircleImageView;

public class RankingAdapter$RankingViewHolder$$ViewBinder<T extends RankingAdapter.RankingViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The local view is reused for every lookup; only the field assignments keep a reference
        // to each view.
        View view;
        view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
        target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
        view = finder.findRequiredView(source, R.id.civ_ranking_avatar, "field 'civRankingAvatar'");
        target.civRankingAvatar = finder.castView(view, R.id.civ_ranking_avatar, "field 'civRankingAvatar'");
        view = finder.findRequiredView(source, R.id.iv_crown, "field 'ivCrown'");
        target.ivCrown = finder.castView(view, R.id.iv_crown, "field 'ivCrown'");
        view = finder.findRequiredView(source, R.id.tv_ranking_user_name, "field 'tvRankingUserName'");
        target.tvRankingUserName = finder.castView(view, R.id.tv_ranking_user_name, "field 'tvRankingUserName'");
        view = finder.findRequiredView(source, R.id.tv_ranking_user_win, "field 'tvRankingUserWin'");
        target.tvRankingUserWin = finder.castView(view, R.id.tv_ranking_user_win, "field 'tvRankingUserWin'");
        view = finder.findRequiredView(source, R.id.tv_ranking_user_lose, "field 'tvRankingUserLose'");
        target.tvRankingUserLose = finder.castView(view, R.id.tv_ranking_user_lose, "field 'tvRankingUserLose'");
        view = finder.findRequiredView(source, R.id.tv_ranking_user_time, "field 'tvRankingUserTime'");
        target.tvRankingUserTime = finder.castView(view, R.id.tv_ranking_user_time, "field 'tvRankingUserTime'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind sets, so this list must stay in step with bind when a
        // binding is added or removed.
        target.tvRanking = null;
        target.civRankingAvatar = null;
        target.ivCrown = null;
        target.tvRankingUserName = null;
        target.tvRankingUserWin = null;
        target.tvRankingUserLose = null;
        target.tvRankingUserTime = null;
    }
}
