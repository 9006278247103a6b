/*
 * Connects DetailActivity's six view fields to its layout and its click handler. bind finds each
 * view by id, casts it to the field's type and assigns it. The quoted text names the field, and
 * for the pronunciation view also the method, in the error raised when a view is missing. The
 * pronunciation view also gets a listener that forwards taps to DetailActivity.onClick. unbind
 * sets every field to null so the destroyed activity no longer holds its views.
 */
package com.norverex.eplatform.english.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.AnimationTextView;

public class DetailActivity$$ViewBinder<T extends com.norverex.eplatform.english.ui.activity.DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_detail_word, "field 'tvDetailWord'");
    target.tvDetailWord = finder.castView(view, R.id.tv_detail_word, "field 'tvDetailWord'");
    view = finder.findRequiredView(source, R.id.tv_detail_phonogram, "field 'tvDetailPhonogram'");
    target.tvDetailPhonogram = finder.castView(view, R.id.tv_detail_phonogram, "field 'tvDetailPhonogram'");
    view = finder.findRequiredView(source, R.id.tv_detail_pronunciation, "field 'tvDetailPronunciation' and method 'onClick'");
    target.tvDetailPronunciation = finder.castView(view, R.id.tv_detail_pronunciation, "field 'tvDetailPronunciation'");
    // DebouncingOnClickListener ignores taps that arrive before the main thread has had a chance
    // to re-enable it, so a rapid double tap calls onClick, and so starts playback, only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_detail_explain, "field 'tvDetailExplain'");
    target.tvDetailExplain = finder.castView(view, R.id.tv_detail_explain, "field 'tvDetailExplain'");
    view = finder.findRequiredView(source, R.id.rlv_detail_example_list, "field 'rlvDetailExampleList'");
    target.rlvDetailExampleList = finder.castView(view, R.id.rlv_detail_example_list, "field 'rlvDetailExampleList'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvDetailWord = null;
    target.tvDetailPhonogram = null;
    target.tvDetailPronunciation = null;
    target.tvDetailExplain = null;
    target.rlvDetailExampleList = null;
  }
}
