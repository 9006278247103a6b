/*
 * Builds translation multiple-choice questions after a set of words has been studied, one per
 * ViewPager page. The selected words come from the arguments and all words of the current book
 * come from WordDb, and Exercises turns them into the problem list. The adapter calls answerResult
 * after each answer. The fragment waits 1.5 seconds, moves to the next page, and calls the finish
 * listener after the last problem.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.activity.StudyActivity;
import com.norverex.eplatform.english.ui.adapter.StudyAnswerAdapter;
import com.norverex.eplatform.english.ui.exercises.Exercises;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学完一组单词后的选择题：由中文句子选出英文句子，全部答完后回调 OnAnswerFinish
 */
public class StudyAnswerFragment extends Fragment implements StudyAnswerAdapter.CorrectAnswerListener {

	private OnAnswerFinishListener mListener;
	private ViewPager mViewPager;
	private List<NoteProblems> mProblems;
	/**
	 * This handler is tied to the main looper, so delayed page turns run on the UI thread.
	 * onDestroyView clears it.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public void setOnAnswerFinishListener(OnAnswerFinishListener listener) {
		mListener = listener;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_study_answer, container, false);
		((TextView) view.findViewById(R.id.tv_tool_bar_title)).setText(R.string.study_answer_title);
		mViewPager = (ViewPager) view.findViewById(R.id.vp_study_answer);
		List<WordItem> selectWords = new ArrayList<>();
		// Without arguments, the selection stays an empty list.
		if (getArguments() != null) {
			// This is an unchecked cast: the value under SELECT_WORD_KEY must be a list of
			// WordItem.
			selectWords = (List<WordItem>) getArguments().getSerializable(StudyActivity.SELECT_WORD_KEY);
		}
		// The book id is read from SharedPreferenceUtils, so questions come from the currently
		// chosen book.
		List<WordItem> allWords = WordDb.getAllWordsByBookId(SharedPreferenceUtils.getInstance().getBookId());
		mProblems = Exercises.getTranslateProbleams(allWords, selectWords);
		List<View> views = new ArrayList<>();
		for (int i = 0; i < mProblems.size(); i++) {
			// Each page is inflated against the pager for its layout params but not attached
			// (false). The adapter places it later.
			views.add(inflater.inflate(R.layout.item_study_answer, mViewPager, false));
		}
		StudyAnswerAdapter adapter = new StudyAnswerAdapter(getActivity(), views, mProblems);
		adapter.setCorrectAnswerListener(this);
		mViewPager.setAdapter(adapter);
		return view;
	}

	/**
	 * number 为答完的题号（从 1 起）；停留片刻看答案后翻到下一题，最后一题答完则结束
	 */
	@Override
	public void answerResult(boolean result, final int number, String word) {
		// After a 1500 ms pause, the answered page's number is used as the next page index. With 5
		// problems, answering number 3 turns to index 3, the fourth page, and answering number 5
		// calls OnAnswerFinish.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (number < mProblems.size()) {
					mViewPager.setCurrentItem(number);
				} else if (mListener != null) {
					mListener.OnAnswerFinish();
				}
			}
		}, 1500);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending page turns are dropped so that they do not run against the pager after its view
		// is gone.
		mHandler.removeCallbacksAndMessages(null);
	}

	public interface OnAnswerFinishListener {
		void OnAnswerFinish();
	}
}
