/*
 * Binds the seven view fields of a row holder in RankingHeadAdapter to views in its item layout,
 * and releases them later. Each id goes through findRequiredView, which throws when the view is
 * absent, and then castView into the field's type. unbind nulls the same fields so the holder
 * stops referencing the views. The ids match those bound for RankingAdapter rows, since both
 * adapters inflate item_pk_ranking for their rows.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.CircleImageView;

public class RankingHeadAdapter$RankingViewHolder$$ViewBinder<T extends RankingHeadAdapter.RankingViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for each lookup; the target fields are the only lasting references.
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
        // Must null exactly the fields that bind assigns; update both methods together when a view
        // is added or removed.
        target.tvRanking = null;
        target.civRankingAvatar = null;
        target.ivCrown = null;
        target.tvRankingUserName = null;
        target.tvRankingUserWin = null;
        target.tvRankingUserLose = null;
        target.tvRankingUserTime = null;
    }
}
