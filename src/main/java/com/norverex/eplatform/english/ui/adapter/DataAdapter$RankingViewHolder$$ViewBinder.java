/*
 * ButterKnife view binder for DataAdapter.RankingViewHolder. bind looks up each of the seven row
 * views by id in source and casts it into the matching holder field. unbind sets those same fields
 * back to null so the holder stops referencing the views. The quoted field name passed with each
 * id is used in the error ButterKnife raises when a view is missing or has the wrong type.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.CircleImageView;

public class DataAdapter$RankingViewHolder$$ViewBinder<T extends DataAdapter.RankingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id used here must exist in the
    // row layout.
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
    // castView converts to the declared field type, here CircleImageView for the avatar.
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

  @Override public void unbind(T target) {
    target.tvRanking = null;
    target.civRankingAvatar = null;
    target.ivCrown = null;
    target.tvRankingUserName = null;
    target.tvRankingUserWin = null;
    target.tvRankingUserLose = null;
    target.tvRankingUserTime = null;
  }
}
