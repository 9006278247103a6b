/*
 * Copies fourteen views out of a page layout into the matching fields of a
 * StudyAnswerAdapter.ViewHolder, and clears them again. bind runs when ButterKnife.bind is called
 * with a holder and its root view. It finds each field's view by resource id and casts it to the
 * field's declared type. unbind sets each of those same fields back to null.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class StudyAnswerAdapter$ViewHolder$$ViewBinder<T extends StudyAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails at
     * that id, with the field named in the message, instead of leaving a null field for later code
     * to hit. All fourteen fields are assigned before the holder's constructor returns.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.atv_chinese_context, "field 'autoChineseContext'");
        // castView converts the found View to the field's type, so each id must point at a view of
        // that type. For example, autoChineseContext needs an AutoSplitTextView in the layout at
        // atv_chinese_context.
        target.autoChineseContext = finder.castView(view, R.id.atv_chinese_context, "field 'autoChineseContext'");
        view = finder.findRequiredView(source, R.id.ll_study_answer, "field 'llStudyAnswer'");
        target.llStudyAnswer = finder.castView(view, R.id.ll_study_answer, "field 'llStudyAnswer'");
        // The four option rows bound here are the click targets that StudyAnswerAdapter wires its
        // answer handlers to.
        view = finder.findRequiredView(source, R.id.ll_study_answer_option_one, "field 'llStudyAnswerOptionOne'");
        target.llStudyAnswerOptionOne = finder.castView(view, R.id.ll_study_answer_option_one, "field 'llStudyAnswerOptionOne'");
        view = finder.findRequiredView(source, R.id.ll_study_answer_option_two, "field 'llStudyAnswerOptionTwo'");
        target.llStudyAnswerOptionTwo = finder.castView(view, R.id.ll_study_answer_option_two, "field 'llStudyAnswerOptionTwo'");
        view = finder.findRequiredView(source, R.id.ll_study_answer_option_three, "field 'llStudyAnswerOptionThree'");
        target.llStudyAnswerOptionThree = finder.castView(view, R.id.ll_study_answer_option_three, "field 'llStudyAnswerOptionThree'");
        view = finder.findRequiredView(source, R.id.ll_study_answer_option_four, "field 'llStudyAnswerOptionFour'");
        target.llStudyAnswerOptionFour = finder.castView(view, R.id.ll_study_answer_option_four, "field 'llStudyAnswerOptionFour'");
        // The English option texts go into AutoSplitTextView fields, while the Chinese texts at
        // the tv_option_chinese ids go into plain TextView fields.
        view = finder.findRequiredView(source, R.id.tv_option_english_one, "field 'tvOptionEnglishOne'");
        target.tvOptionEnglishOne = finder.castView(view, R.id.tv_option_english_one, "field 'tvOptionEnglishOne'");
        view = finder.findRequiredView(source, R.id.tv_option_english_two, "field 'tvOptionEnglishTwo'");
        target.tvOptionEnglishTwo = finder.castView(view, R.id.tv_option_english_two, "field 'tvOptionEnglishTwo'");
        view = finder.findRequiredView(source, R.id.tv_option_english_three, "field 'tvOptionEnglishThree'");
        target.tvOptionEnglishThree = finder.castView(view, R.id.tv_option_english_three, "field 'tvOptionEnglishThree'");
        view = finder.findRequiredView(source, R.id.tv_option_english_four, "field 'tvOptionEnglishFour'");
        target.tvOptionEnglishFour = finder.castView(view, R.id.tv_option_english_four, "field 'tvOptionEnglishFour'");
        view = finder.findRequiredView(source, R.id.tv_option_chinese_one, "field 'tvOptionChineseOne'");
        target.tvOptionChineseOne = finder.castView(view, R.id.tv_option_chinese_one, "field 'tvOptionChineseOne'");
        view = finder.findRequiredView(source, R.id.tv_option_chinese_two, "field 'tvOptionChineseTwo'");
        target.tvOptionChineseTwo = finder.castView(view, R.id.tv_option_chinese_two, "field 'tvOptionChineseTwo'");
        view = finder.findRequiredView(source, R.id.tv_option_chinese_three, "field 'tvOptionChineseThree'");
        target.tvOptionChineseThree = finder.castView(view, R.id.tv_option_chinese_three, "field 'tvOptionChineseThree'");
        view = finder.findRequiredView(source, R.id.tv_option_chinese_four, "field 'tvOptionChineseFour'");
        target.tvOptionChineseFour = finder.castView(view, R.id.tv_option_chinese_four, "field 'tvOptionChineseFour'");
    }

    /**
     * Releases every field that bind assigned, so the holder no longer refers to the page's views.
     * Any use of the holder after this call sees null fields.
     */
    @Override public void unbind(T target) {
        target.autoChineseContext = null;
        target.llStudyAnswer = null;
        target.llStudyAnswerOptionOne = null;
        target.llStudyAnswerOptionTwo = null;
        target.llStudyAnswerOptionThree = null;
        target.llStudyAnswerOptionFour = null;
        target.tvOptionEnglishOne = null;
        target.tvOptionEnglishTwo = null;
        target.tvOptionEnglishThree = null;
        target.tvOptionEnglishFour = null;
        target.tvOptionChineseOne = null;
        target.tvOptionChineseTwo = null;
        target.tvOptionChineseThree = null;
        target.tvOptionChineseFour = null;
    }
}
