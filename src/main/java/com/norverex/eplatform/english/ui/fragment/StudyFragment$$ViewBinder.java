/*
 * Connects each field of a StudyFragment to the view with the matching layout id inside the bound
 * source, and later clears those fields. bind looks up each view through the Finder, casts it to
 * the field's type and, for the seven clickable views, also installs a DebouncingOnClickListener
 * that forwards to the target's single onClick method. unbind nulls the same twenty fields, so the
 * fields are only usable between a bind call and the matching unbind.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local variable is reused for every lookup. Each click listener is attached right after the
   * castView for the same id, before the variable moves on to the next view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The description string names
    // the field, and the method where one exists, so the error says which binding needed the view.
    view = finder.findRequiredView(source, R.id.tv_study_word, "field 'tvStudyWord'");
    target.tvStudyWord = finder.castView(view, R.id.tv_study_word, "field 'tvStudyWord'");
    view = finder.findRequiredView(source, R.id.tv_study_phonogram, "field 'tvStudyPhonogram'");
    target.tvStudyPhonogram = finder.castView(view, R.id.tv_study_phonogram, "field 'tvStudyPhonogram'");
    // The description mentions both the field and onClick because this view is stored and also
    // receives the click listener.
    view = finder.findRequiredView(source, R.id.tv_pronunciation, "field 'tvPronunciation' and method 'onClick'");
    target.tvPronunciation = finder.castView(view, R.id.tv_pronunciation, "field 'tvPronunciation'");
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the next
    // main-thread turn, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every forwarded click goes to the same onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_study_explain, "field 'tvStudyExplain'");
    target.tvStudyExplain = finder.castView(view, R.id.tv_study_explain, "field 'tvStudyExplain'");
    view = finder.findRequiredView(source, R.id.study_example_list, "field 'studyExampleList'");
    target.studyExampleList = finder.castView(view, R.id.study_example_list, "field 'studyExampleList'");
    view = finder.findRequiredView(source, R.id.sv_scroll, "field 'svScroll'");
    target.svScroll = finder.castView(view, R.id.sv_scroll, "field 'svScroll'");
    view = finder.findRequiredView(source, R.id.btn_study_record, "field 'btnStudyRecord' and method 'onClick'");
    target.btnStudyRecord = finder.castView(view, R.id.btn_study_record, "field 'btnStudyRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_study_mark, "field 'btnStudyMark' and method 'onClick'");
    target.btnStudyMark = finder.castView(view, R.id.btn_study_mark, "field 'btnStudyMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment also puts its own touch listener on this button; that listener consumes every
    // touch event.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = finder.castView(view, R.id.btn_check, "field 'btnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_aginread, "field 'btnAginread' and method 'onClick'");
    target.btnAginread = finder.castView(view, R.id.btn_aginread, "field 'btnAginread'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nextword, "field 'btnNextword' and method 'onClick'");
    target.btnNextword = finder.castView(view, R.id.btn_nextword, "field 'btnNextword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.lllly_time, "field 'llllyTime'");
    target.llllyTime = finder.castView(view, R.id.lllly_time, "field 'llllyTime'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    target.tvToolBarTitle = finder.castView(view, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.llyt_main, "field 'llytMain'");
    target.llytMain = finder.castView(view, R.id.llyt_main, "field 'llytMain'");
    view = finder.findRequiredView(source, R.id.is_epmty, "field 'isEpmty'");
    target.isEpmty = finder.castView(view, R.id.is_epmty, "field 'isEpmty'");
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to the views and still refer to
   * the target.
   */
  @Override public void unbind(T target) {
    target.tvStudyWord = null;
    target.tvStudyPhonogram = null;
    target.tvPronunciation = null;
    target.tvStudyExplain = null;
    target.studyExampleList = null;
    target.svScroll = null;
    target.btnStudyRecord = null;
    target.btnStudyMark = null;
    target.btnCheck = null;
    target.btnAginread = null;
    target.btnNextword = null;
    target.ivVoice = null;
    target.tvTime = null;
    target.llllyTime = null;
    target.tvMark = null;
    target.tvLabel = null;
    target.tvToolBarTitle = null;
    target.toolBar = null;
    target.llytMain = null;
    target.isEpmty = null;
  }
}
