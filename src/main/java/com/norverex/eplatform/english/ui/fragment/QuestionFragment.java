/*
 * Shows one multiple-choice question with four options and reports the outcome to a listener.
 * newInstance puts the question into the arguments and stores the listener, and onViewCreated
 * reads the question back and fills the text views. A tap on an option colors it as right or wrong
 * and, after a wrong pick, also highlights the correct option. It then makes all four options
 * unclickable so later taps do nothing, and passes the result to onQuestion. The quit button calls
 * onExit instead.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")

public class QuestionFragment extends Fragment {
    /**
     * This is the Bundle key for the serialized question. The leading space is part of the key, so
     * readers must use this constant.
     */
    public static final String QUESTION = " question";
    private NoteProblems mNoteProblems;
    /**
     * Maps an option view id to its zero-based position, which is compared with the question's
     * correct index; for example, rb_option_three gives index 2.
     */
    private static List<Integer> mListAnwserId = Arrays.asList(R.id.rb_option_one, R.id.rb_option_two,
            R.id.rb_option_three, R.id.rb_option_four
    );
    /**
     * Before any tap this holds the correct index copied in initData. After a tap it holds the
     * index the user picked.
     */
    private int currentAnswer = 0;
    private Handler mHandler = new Handler();
    @Bind(R.id.tv_pk_context)
    TextView tvPkContext;
    @Bind(R.id.rb_option_one)
    TextView rbOptionOne;
    @Bind(R.id.rb_option_two)
    TextView rbOptionTwo;
    @Bind(R.id.rb_option_three)
    TextView rbOptionThree;
    @Bind(R.id.rb_option_four)
    TextView rbOptionFour;
    @Bind(R.id.btn_pk_quit)
    Button btnPkQuit;

    private OnQuestionListener mListener;

    public QuestionFragment() {

    }

    /**
     * The question survives recreation because it is serialized into the arguments. The listener
     * is kept only in a field, so it is not part of the saved state.
     */
    public static QuestionFragment newInstance(NoteProblems noteProblems, OnQuestionListener listener) {
        QuestionFragment questionNumberFragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable(QUESTION, noteProblems);
        questionNumberFragment.setOnQuestionListener(listener);
        questionNumberFragment.setArguments(args);
        return questionNumberFragment;
    }

    public void setOnQuestionListener(OnQuestionListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The views were bound in onCreateView, so the fields written by initData are already set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initData();
        initEvent();
    }

    /**
     * The answer list must hold at least four strings, and entries 0 to 3 go to options one to
     * four in order.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mNoteProblems = (NoteProblems) args.getSerializable(QUESTION);
        }
        if (mNoteProblems != null) {
            tvPkContext.setText(mNoteProblems.getTitle());
            rbOptionOne.setText((String) mNoteProblems.getAnwser().get(0));
            rbOptionTwo.setText((String) mNoteProblems.getAnwser().get(1));
            rbOptionThree.setText((String) mNoteProblems.getAnwser().get(2));
            rbOptionFour.setText((String) mNoteProblems.getAnwser().get(3));
        }
        currentAnswer = mNoteProblems.getCorrectAnwser();
    }

    private void initEvent() {
    }

    /**
     * The picked index comes from looking up the view id in mListAnwserId, so that list's order
     * must match the question's answer order. Example: with correct index 1, a tap on option four
     * gives index 3. Option four then gets the mistake background, option two gets the correct
     * background, and onQuestion(false) is sent.
     */
    private void handleanwser(View view, int id) {
        int correctAnswer = mNoteProblems.getCorrectAnwser();
        currentAnswer = mListAnwserId.indexOf(id);
        if (correctAnswer == currentAnswer) {
            view.setBackgroundResource(R.drawable.bt_pk_correct);
            ((TextView) view).setTextColor(Color.WHITE);

        } else {
            view.setBackgroundResource(R.drawable.bt_pk_mistake);
            ((TextView) view).setTextColor(Color.WHITE);
            // Only indexes 0 to 3 highlight an option; any other value leaves the options as they
            // are.
            switch (correctAnswer) {
                case 0:
                    rbOptionOne.setBackgroundResource(R.drawable.bt_pk_correct);
                    rbOptionOne.setTextColor(Color.WHITE);
                    break;
                case 1:
                    rbOptionTwo.setBackgroundResource(R.drawable.bt_pk_correct);
                    rbOptionTwo.setTextColor(Color.WHITE);
                    break;
                case 2:
                    rbOptionThree.setBackgroundResource(R.drawable.bt_pk_correct);
                    rbOptionThree.setTextColor(Color.WHITE);

                    break;
                case 3:
                    rbOptionFour.setBackgroundResource(R.drawable.bt_pk_correct);
                    rbOptionFour.setTextColor(Color.WHITE);
                    break;
                default:
                    break;
            }
        }
        rbOptionOne.setClickable(false);
        rbOptionTwo.setClickable(false);
        rbOptionThree.setClickable(false);
        rbOptionFour.setClickable(false);

        if (currentAnswer == correctAnswer) {
            if (mListener != null) {
                mListener.onQuestion(true);
            }
        } else {
            if (mListener != null) {
                mListener.onQuestion(false);
            }
        }
    }

    /**
     * Drops any posted handler messages and clears the view fields because the fragment can
     * outlive its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    /**
     * 答题结果与考试退出
     */
    public interface OnQuestionListener {
        void onQuestion(boolean correct);

        void onExit();
    }

    /**
     * Receives clicks from the binder's listeners. Each option case passes the tapped view and its
     * id to handleanwser.
     */
    @OnClick({R.id.rb_option_one, R.id.rb_option_two, R.id.rb_option_three, R.id.rb_option_four, R.id.btn_pk_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_option_one:
                handleanwser(view, view.getId());
                break;
            case R.id.rb_option_two:
                handleanwser(view, view.getId());
                break;
            case R.id.rb_option_three:
                handleanwser(view, view.getId());
                break;
            case R.id.rb_option_four:
                handleanwser(view, view.getId());
                break;
            case R.id.btn_pk_quit:
                if (mListener != null) {
                    mListener.onExit();
                }
                break;
            default:
                break;
        }
    }
}
