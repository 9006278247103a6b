/*
 * Binds the toolbar title, toolbar, again button, word list and exercise layout into
 * WordGamesActivity's fields when ButterKnife.bind runs in its onCreate, and routes taps on the
 * again button to its onClick. unbind, reached from onDestroy, sets every bound field back to
 * null.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class WordGamesActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.WordGamesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    // The description names both the field and the click method, so a missing btn_again view
    // reports both in the error.
    view = finder.findRequiredView(source, R.id.btn_again, "field 'btngain' and method 'onClick'");
    target.btngain = finder.castView(view, R.id.btn_again, "field 'btngain'");
    // DebouncingOnClickListener filters rapid repeated taps before calling onClick, which starts
    // ExercisesActivity and finishes the screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_wordgames, "field 'rvWordGames'");
    target.rvWordGames = finder.castView(view, R.id.rv_wordgames, "field 'rvWordGames'");
    view = finder.findRequiredView(source, R.id.llyt_exercies, "field 'llytExercies'");
    target.llytExercies = finder.castView(view, R.id.llyt_exercies, "field 'llytExercies'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.tvToolBarTitle = null;
    target.mToolBar = null;
    target.btngain = null;
    target.rvWordGames = null;
    target.llytExercies = null;
  }
}
