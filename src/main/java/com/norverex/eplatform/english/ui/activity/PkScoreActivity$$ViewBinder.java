/*
 * Binds PkScoreActivity's view fields to the views in the given source by resource id and sends
 * clicks on the two image buttons to the activity's onClick. Butter Knife runs bind when the
 * activity calls ButterKnife.bind(this), and runs unbind to drop the references. Every lookup is a
 * required one. A layout that lacks any of these ids fails during bind with an error that carries
 * the quoted description, so no field is ever left null.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.CircleTextImageView;

public class PkScoreActivity$$ViewBinder<T extends PkScoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view variable is reused for each lookup. castView returns the view as the
   * field's declared type, so an id whose view has a different class fails here with an error that
   * names the field, not later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tobr_pkscore, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tobr_pkscore, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.civ_pk_me_avatar, "field 'meCircleImageView'");
    target.meCircleImageView = finder.castView(view, R.id.civ_pk_me_avatar, "field 'meCircleImageView'");
    view = finder.findRequiredView(source, R.id.tv_name_me, "field 'meName'");
    target.meName = finder.castView(view, R.id.tv_name_me, "field 'meName'");
    view = finder.findRequiredView(source, R.id.tv_score_me, "field 'meScore'");
    target.meScore = finder.castView(view, R.id.tv_score_me, "field 'meScore'");
    view = finder.findRequiredView(source, R.id.civ_pk_he_avatar, "field 'heCircleImageView'");
    target.heCircleImageView = finder.castView(view, R.id.civ_pk_he_avatar, "field 'heCircleImageView'");
    view = finder.findRequiredView(source, R.id.tv_name_he, "field 'heName'");
    target.heName = finder.castView(view, R.id.tv_name_he, "field 'heName'");
    view = finder.findRequiredView(source, R.id.tv_score_he, "field 'heScore'");
    target.heScore = finder.castView(view, R.id.tv_score_he, "field 'heScore'");
    // This id supplies both a field and a click handler, which is why the description names both.
    // The listener is attached to the found view directly, not through the field.
    view = finder.findRequiredView(source, R.id.ibt_pk_grade, "field 'gradeImageButton' and method 'onClick'");
    target.gradeImageButton = finder.castView(view, R.id.ibt_pk_grade, "field 'gradeImageButton'");
    // The debouncing wrapper drops a rapid repeat tap, so a quick double tap on the grade button
    // opens one share dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibt_pk_continue, "field 'continueImageButton' and method 'onClick'");
    target.continueImageButton = finder.castView(view, R.id.ibt_pk_continue, "field 'continueImageButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_pk_score, "field 'scoreListView'");
    target.scoreListView = finder.castView(view, R.id.lv_pk_score, "field 'scoreListView'");
    view = finder.findRequiredView(source, R.id.iv_win_login, "field 'ivWinLogin'");
    target.ivWinLogin = finder.castView(view, R.id.iv_win_login, "field 'ivWinLogin'");
  }

  /**
   * Clears all eleven fields that bind assigned, so the target no longer holds the views. The
   * click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.meCircleImageView = null;
    target.meName = null;
    target.meScore = null;
    target.heCircleImageView = null;
    target.heName = null;
    target.heScore = null;
    target.gradeImageButton = null;
    target.continueImageButton = null;
    target.scoreListView = null;
    target.ivWinLogin = null;
  }
}
