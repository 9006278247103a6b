/*
 * Binds the seven views of GradeFragment by resource id. bind finds each required view, casts it
 * to the field's type and stores it on the target; unbind sets the same seven fields back to null.
 * No click listener is attached here; GradeFragment registers its own on pkButton.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class GradeFragment$$ViewBinder<T extends com.norverex.eplatform.english.ui.fragment.GradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibtn_pk, "field 'pkButton'");
    target.pkButton = finder.castView(view, R.id.ibtn_pk, "field 'pkButton'");
    view = finder.findRequiredView(source, R.id.civ_pk_user_avatar, "field 'civPkUserAvatar'");
    target.civPkUserAvatar = finder.castView(view, R.id.civ_pk_user_avatar, "field 'civPkUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_book, "field 'tvBook'");
    target.tvBook = finder.castView(view, R.id.tv_book, "field 'tvBook'");
    // The tv_number view is stored in tvVocabulary, which GradeFragment fills with the word count.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvVocabulary'");
    target.tvVocabulary = finder.castView(view, R.id.tv_number, "field 'tvVocabulary'");
    view = finder.findRequiredView(source, R.id.tv_win, "field 'tvWin'");
    target.tvWin = finder.castView(view, R.id.tv_win, "field 'tvWin'");
    view = finder.findRequiredView(source, R.id.tv_loss, "field 'tvLoss'");
    target.tvLoss = finder.castView(view, R.id.tv_loss, "field 'tvLoss'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field, so no view outlives its layout through the fragment.
    target.pkButton = null;
    target.civPkUserAvatar = null;
    target.tvName = null;
    target.tvBook = null;
    target.tvVocabulary = null;
    target.tvWin = null;
    target.tvLoss = null;
  }
}
