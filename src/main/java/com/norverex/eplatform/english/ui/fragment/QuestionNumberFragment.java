/*
 * Shows which question number comes next and reports that number to a listener one second after
 * its view is created. newInstance stores the number in the arguments and keeps the listener in a
 * field. initData formats the number into the topic text. onDestroyView cancels the pending
 * callback so it cannot fire after the view is gone.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

@SuppressWarnings("unchecked")

public class QuestionNumberFragment extends Fragment {
    private Handler mHandler = new Handler();
    public static final String QUESTIONNUMBER = " QuestionNumber";
    private int mNumber;
    @Bind(R.id.tv_topic)
    TextView tvTopic;
    private OnQuestionNumberListener mListener;

    public QuestionNumberFragment() {
    }

    /**
     * A missing listener is allowed, because the delayed callback checks for null before calling
     * it.
     */
    public static QuestionNumberFragment newInstance(int number, OnQuestionNumberListener listener) {
        QuestionNumberFragment questionNumberFragment = new QuestionNumberFragment();
        Bundle args = new Bundle();
        args.putInt(QUESTIONNUMBER, number);
        questionNumberFragment.setOnQuestionNumberListener(listener);
        questionNumberFragment.setArguments(args);
        return questionNumberFragment;
    }

    public void setOnQuestionNumberListener(OnQuestionNumberListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_num, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public interface OnQuestionNumberListener {
        void OnQuestionNumber(int number);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initData();
        // The 1000 ms callback is posted to the handler created with this fragment, which runs on
        // the looper of the thread that constructed the fragment.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.OnQuestionNumber(mNumber);
                }
            }
        }, 1000);
    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mNumber = args.getInt(QUESTIONNUMBER);
        } else mNumber = 0;
        // The question_number string must hold one integer format specifier; with number 3, that
        // specifier is replaced by 3.
        String message = String.format(getResources().getString(R.string.question_number), mNumber);
        tvTopic.setText(message);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }
}
