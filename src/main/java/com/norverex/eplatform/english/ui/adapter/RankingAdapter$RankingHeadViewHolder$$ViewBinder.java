/*
 * Fills the three view fields of the ranking header holder from an inflated item view and clears
 * them again. bind finds each id with findRequiredView, which in ButterKnife throws when the id is
 * missing. castView then casts the view to the field's type. unbind sets the same fields back to
 * null so the holder drops its view references.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.CircleImageView;

public class RankingAdapter$RankingHeadViewHolder$$ViewBinder<T extends RankingAdapter.RankingHeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_main_user_avatar, "field 'civMainUserAvatar'");
        target.civMainUserAvatar = finder.castView(view, R.id.civ_main_user_avatar, "field 'civMainUserAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_current_ranking, "field 'tvCurrentRanking'");
        target.tvCurrentRanking = finder.castView(view, R.id.tv_current_ranking, "field 'tvCurrentRanking'");
    }

    @Override
    public void unbind(T target) {
        target.civMainUserAvatar = null;
        target.tvName = null;
        target.tvCurrentRanking = null;
    }
}
