/*
 * Connects a GameFragment to its layout. bind looks up each required view by resource id, casts it
 * to the field's type and stores it on the target. unbind clears the same fifteen fields to null.
 * The pronunciation view and the four answer rows also get a debouncing click listener that
 * forwards to target.onClick. bind must therefore run once the layout exists and before any click,
 * and unbind once the fragment no longer uses the views.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class GameFragment$$ViewBinder<T extends com.norverex.eplatform.english.ui.fragment.GameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup, so each listener has to be attached right
    // after its own lookup, before the next findRequiredView overwrites the variable.
    View view;
    // findRequiredView throws, naming the quoted description, when the id is not found in the
    // source, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_study_word, "field 'tvStudyWord'");
    target.tvStudyWord = finder.castView(view, R.id.tv_study_word, "field 'tvStudyWord'");
    view = finder.findRequiredView(source, R.id.tv_study_phonogram, "field 'tvStudyPhonogram'");
    target.tvStudyPhonogram = finder.castView(view, R.id.tv_study_phonogram, "field 'tvStudyPhonogram'");
    // The description names both the field and onClick because this one view is stored as a field
    // and also used as a click target.
    view = finder.findRequiredView(source, R.id.tv_pronunciation, "field 'tvPronunciation' and method 'onClick'");
    target.tvPronunciation = finder.castView(view, R.id.tv_pronunciation, "field 'tvPronunciation'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the speaker
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer_a, "field 'tvAnswerA'");
    target.tvAnswerA = finder.castView(view, R.id.tv_answer_a, "field 'tvAnswerA'");
    // Each answer row gets its own forwarding listener, but all four call the same onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.llyt_answer_a, "field 'llytAnswerA' and method 'onClick'");
    target.llytAnswerA = finder.castView(view, R.id.llyt_answer_a, "field 'llytAnswerA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer_b, "field 'tvAnswerB'");
    target.tvAnswerB = finder.castView(view, R.id.tv_answer_b, "field 'tvAnswerB'");
    view = finder.findRequiredView(source, R.id.llyt_answer_b, "field 'llytAnswerB' and method 'onClick'");
    target.llytAnswerB = finder.castView(view, R.id.llyt_answer_b, "field 'llytAnswerB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer_c, "field 'tvAnswerC'");
    target.tvAnswerC = finder.castView(view, R.id.tv_answer_c, "field 'tvAnswerC'");
    view = finder.findRequiredView(source, R.id.llyt_answer_c, "field 'llytAnswerC' and method 'onClick'");
    target.llytAnswerC = finder.castView(view, R.id.llyt_answer_c, "field 'llytAnswerC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer_d, "field 'tvAnswerD'");
    target.tvAnswerD = finder.castView(view, R.id.tv_answer_d, "field 'tvAnswerD'");
    view = finder.findRequiredView(source, R.id.llyt_answer_d, "field 'llytAnswerD' and method 'onClick'");
    target.llytAnswerD = finder.castView(view, R.id.llyt_answer_d, "field 'llytAnswerD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The four labels get no listener; swtichAnswerColor recolours them together with the answer
    // text.
    view = finder.findRequiredView(source, R.id.label_a, "field 'labelA'");
    target.labelA = finder.castView(view, R.id.label_a, "field 'labelA'");
    view = finder.findRequiredView(source, R.id.label_b, "field 'labelB'");
    target.labelB = finder.castView(view, R.id.label_b, "field 'labelB'");
    view = finder.findRequiredView(source, R.id.label_c, "field 'labelC'");
    target.labelC = finder.castView(view, R.id.label_c, "field 'labelC'");
    view = finder.findRequiredView(source, R.id.label_d, "field 'labelD'");
    target.labelD = finder.castView(view, R.id.label_d, "field 'labelD'");
  }

  @Override
  public void unbind(T target) {
    target.tvStudyWord = null;
    target.tvStudyPhonogram = null;
    target.tvPronunciation = null;
    target.tvAnswerA = null;
    target.llytAnswerA = null;
    target.tvAnswerB = null;
    target.llytAnswerB = null;
    target.tvAnswerC = null;
    target.llytAnswerC = null;
    target.tvAnswerD = null;
    target.llytAnswerD = null;
    target.labelA = null;
    target.labelB = null;
    target.labelC = null;
    target.labelD = null;
  }
}
