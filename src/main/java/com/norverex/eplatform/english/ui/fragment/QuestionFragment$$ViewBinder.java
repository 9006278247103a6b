/*
 * Connects a QuestionFragment to its layout. bind finds the question text, the four option views
 * and the quit button by id and stores them in the fragment's fields. It also routes clicks on the
 * options and the quit button to the fragment's single onClick method. unbind nulls the six
 * fields.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverex.eplatform.english.R;

public class QuestionFragment$$ViewBinder<T extends com.norverex.eplatform.english.ui.fragment.QuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pk_context, "field 'tvPkContext'");
    target.tvPkContext = finder.castView(view, R.id.tv_pk_context, "field 'tvPkContext'");
    // Each option is cast to the type of its field, which is TextView in the fragment. Each option
    // then gets a debouncing listener, so a tap that arrives right after another is dropped
    // instead of reaching onClick twice.
    view = finder.findRequiredView(source, R.id.rb_option_one, "field 'rbOptionOne' and method 'onClick'");
    target.rbOptionOne = finder.castView(view, R.id.rb_option_one, "field 'rbOptionOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_option_two, "field 'rbOptionTwo' and method 'onClick'");
    target.rbOptionTwo = finder.castView(view, R.id.rb_option_two, "field 'rbOptionTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_option_three, "field 'rbOptionThree' and method 'onClick'");
    target.rbOptionThree = finder.castView(view, R.id.rb_option_three, "field 'rbOptionThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_option_four, "field 'rbOptionFour' and method 'onClick'");
    target.rbOptionFour = finder.castView(view, R.id.rb_option_four, "field 'rbOptionFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The quit button shares the same onClick entry point, and the fragment tells it apart from
    // the options by view id.
    view = finder.findRequiredView(source, R.id.btn_pk_quit, "field 'btnPkQuit' and method 'onClick'");
    target.btnPkQuit = finder.castView(view, R.id.btn_pk_quit, "field 'btnPkQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

  }

  /**
   * Only the field references are cleared here; the click listeners set in bind are left on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.tvPkContext = null;
    target.rbOptionOne = null;
    target.rbOptionTwo = null;
    target.rbOptionThree = null;
    target.rbOptionFour = null;
    target.btnPkQuit = null;
  }
}
