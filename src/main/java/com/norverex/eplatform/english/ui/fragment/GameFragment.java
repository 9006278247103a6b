/*
 * Shows one four-choice word question: the word, its phonetic text and four answers come from the
 * fragment arguments, and the correct index decides which row turns green. Tapping the speaker
 * URL-encodes the word, plays it through PlayerManager and animates the icon until playback ends.
 * Tapping an answer first stops any audio, then checkAnswer colours the rows, locks all four and,
 * 300 ms later, reports the outcome through OnFragmentListener. A wrong choice also hands the
 * question arguments to the host activity, which must implement OnFragmentCallBack. Views are
 * bound in onCreateView, filled in onActivityCreated and released in onDestroyView.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.interfaces.OnFragmentCallBack;
import com.norverex.eplatform.english.ui.widget.AnimationTextView;
import com.norverex.eplatform.english.ui.widget.MyLinearLayout;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.PlayerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Implements MyLinearLayout.OnClickMessageListener so that initEvent can register this fragment on
 * all four answer rows.
 */
public class GameFragment extends Fragment implements MyLinearLayout.OnClickMessageListener {

    @Bind(R.id.tv_study_word)
    TextView tvStudyWord;
    @Bind(R.id.tv_study_phonogram)
    TextView tvStudyPhonogram;
    @Bind(R.id.tv_pronunciation)
    AnimationTextView tvPronunciation;
    @Bind(R.id.tv_answer_a)
    TextView tvAnswerA;
    @Bind(R.id.llyt_answer_a)
    MyLinearLayout llytAnswerA;
    @Bind(R.id.tv_answer_b)
    TextView tvAnswerB;
    @Bind(R.id.llyt_answer_b)
    MyLinearLayout llytAnswerB;
    @Bind(R.id.tv_answer_c)
    TextView tvAnswerC;
    @Bind(R.id.llyt_answer_c)
    MyLinearLayout llytAnswerC;
    @Bind(R.id.tv_answer_d)
    TextView tvAnswerD;
    @Bind(R.id.llyt_answer_d)
    MyLinearLayout llytAnswerD;
    @Bind(R.id.label_a)
    TextView labelA;
    @Bind(R.id.label_b)
    TextView labelB;
    @Bind(R.id.label_c)
    TextView labelC;
    @Bind(R.id.label_d)
    TextView labelD;

    /**
     * Created in initData and released in onDestroyView; the null checks elsewhere cover calls
     * made before initData has run.
     */
    private PlayerManager mPlayerManager;
    /**
     * Bound to the looper of the thread that constructs the fragment; checkAnswer posts the
     * delayed onNext report through it.
     */
    private Handler mHandler = new Handler();
    /**
     * The whole argument bundle is kept so that a wrong answer can pass it unchanged to the host
     * callback.
     */
    Bundle bundle;
    String title;
    /**
     * Raw index read from the arguments; it is copied into correctAnswer, the field that
     * checkAnswer actually compares against.
     */
    int correctanswer;
    List<Object> list;
    String pronunciation;
    private int correctAnswer;
    /**
     * Optional: when it is null the rows are still coloured, but no next-question report is made.
     */
    private OnFragmentListener mListener;
    /**
     * Set in onAttach from the host activity and used only when the chosen answer is wrong.
     */
    private OnFragmentCallBack mOnFragmentCallBack;

    /**
     * The delayed runnable reads this field when it fires, not when it is posted, so a listener
     * set within the 300 ms still receives the result.
     */
    public void setOnFragmentListener(OnFragmentListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ButterKnife.bind(this, initView(inflater));
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, because both initData and initEvent use the
        // bound fields.
        initData();
        initEvent();
    }

    public View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root view's layout parameters are not taken from any
        // container.
        View view = inflater.inflate(R.layout.fragment_game, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void initData() {
        mPlayerManager = new PlayerManager(new SeekBar(getActivity()));
        //传入的题目，以及答案
        bundle = this.getArguments();
        title = bundle.getString("title");
        // The "answer" value must be a List with at least four entries, because indices 0 to 3 are
        // read below.
        list = (List<Object>) bundle.getSerializable("answer");
        LogUtil.d("fragment list=" + list);
        pronunciation = bundle.getString("pronunciation");
        // getInt returns 0 when the key is absent, which would mark option A as correct.
        correctanswer = bundle.getInt("correctanswer");
        //初始化数据
        correctAnswer = correctanswer;//正确答案
        tvStudyWord.setText(title);//单词
        tvStudyPhonogram.setText(pronunciation);//音标
        // Appending "" converts each entry with String.valueOf, so a non-string entry shows its
        // toString text and a null entry shows null.
        tvAnswerA.setText(list.get(0) + "");//答案A
        tvAnswerB.setText(list.get(1) + "");//答案B
        tvAnswerC.setText(list.get(2) + "");//答案C
        tvAnswerD.setText(list.get(3) + "");//答案D
    }

    //接口接受信息
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement OnFragmentCallBack makes this cast throw
        // ClassCastException when the fragment attaches.
        mOnFragmentCallBack = (OnFragmentCallBack) activity;
    }

    public void initEvent() {
        // onClickMessage later maps each row's id to an option index from 0 to 3.
        llytAnswerA.setOnClickMessageListener(this);
        llytAnswerB.setOnClickMessageListener(this);
        llytAnswerC.setOnClickMessageListener(this);
        llytAnswerD.setOnClickMessageListener(this);
    }

    /**
     * A non-null message starts playback of that word; flag then sets the icon: -1 resets it and
     * stops the player, tv_pronunciation starts the animation, and any other value leaves it
     * alone.
     */
    private void switchingHorn(final int flag, int positon, String message) {
        if (message != null) {
            //用UTF－8对单词做URL编码，拼接发音地址并播放
            try {
                // Trimming before encoding keeps outer spaces out of the URL; for example, " hello
                // world " becomes hello+world, which is then formatted into Constant.sWordUrl.
                String encodedWord = URLEncoder.encode(message.trim(), "UTF-8");
                String url = String.format(Constant.sWordUrl, encodedWord);
                mPlayerManager.playUrl(url, new PlayerManager.OnPlayMessageListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // On completion this calls back with -1, so the icon returns to bt_horn
                        // and the player is stopped once the clip ends.
                        switchingHorn(-1, 0, null);
                    }
                });
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this branch only logs, and the icon switch below
                // still runs either way.
                LogUtil.i("input", e);

            }
        }
        //-1 表示：播放结束后，喇叭停止播放。R.id.tv_pronunciation：点击喇叭开始播放
        switch (flag) {
            case -1:
                //初始化喇叭图片
                tvPronunciation.stopVoice(R.drawable.bt_horn);
                if (mPlayerManager != null) {
                    mPlayerManager.stop();
                }
                break;
            case R.id.tv_pronunciation:
                tvPronunciation.startVoice(R.drawable.list_horn);
                break;
            default:
                break;
        }
    }

    /**
     * On a correct pick only that index is painted green. On a wrong pick the correct index goes
     * green, the picked one red, and the host callback fires once, at i equal to selectNumber.
     * Example: correctAnswer 2, selectNumber 0: i=0 turns red and fires the callback, i=2 turns
     * green, and after 300 ms onNext(false, "") is called.
     */
    private void checkAnswer(final int selectNumber) {
        for (int i = 0; i < 4; i++) {
            if (correctAnswer == selectNumber) {

                if (i == correctAnswer) {
                    // Every colouring call also sets all four rows unclickable.
                    swtichAnswerColor(i, R.drawable.shape_rectangle_green, getResources().getColor(R.color.green_light));
                }
            } else {
                if (i == correctAnswer) {
                    swtichAnswerColor(i, R.drawable.shape_rectangle_green, getResources().getColor(R.color.green_light));
                } else if (i == selectNumber) {
                    swtichAnswerColor(i, R.drawable.shape_rectangle_red, getResources().getColor(R.color.red));
                    //答错时通过接口回调传出当前题目
                    mOnFragmentCallBack.GameFragmentCallBack(bundle);

                }
            }

        }
        //答题完成之后延迟300进入下一题
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    if (selectNumber == correctAnswer) {
                        mListener.onNext(true, "");
                    } else {
                        mListener.onNext(false, "");
                    }
                }
            }
        }, 300);
    }

    /**
     * selectNumber 0 to 3 picks rows A to D; id is the row background and color the text colour
     * for both the label and the answer. Each case also sets all four rows unclickable, and a
     * value outside 0 to 3 changes nothing.
     */
    private void swtichAnswerColor(int selectNumber, int id, int color) {
        switch (selectNumber) {
            case 0:
                labelA.setTextColor(color);
                tvAnswerA.setTextColor(color);
                llytAnswerA.setBackgroundResource(id);
                llytAnswerA.setClickable(false);
                llytAnswerB.setClickable(false);
                llytAnswerC.setClickable(false);
                llytAnswerD.setClickable(false);

                break;
            case 1:
                labelB.setTextColor(color);
                tvAnswerB.setTextColor(color);
                llytAnswerB.setBackgroundResource(id);
                llytAnswerA.setClickable(false);
                llytAnswerB.setClickable(false);
                llytAnswerC.setClickable(false);
                llytAnswerD.setClickable(false);
                break;
            case 2:
                labelC.setTextColor(color);
                tvAnswerC.setTextColor(color);
                llytAnswerC.setBackgroundResource(id);
                llytAnswerA.setClickable(false);
                llytAnswerB.setClickable(false);
                llytAnswerC.setClickable(false);
                llytAnswerD.setClickable(false);
                break;

            case 3:
                labelD.setTextColor(color);
                tvAnswerD.setTextColor(color);
                llytAnswerD.setBackgroundResource(id);
                llytAnswerA.setClickable(false);
                llytAnswerB.setClickable(false);
                llytAnswerC.setClickable(false);
                llytAnswerD.setClickable(false);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.v("GameFragment onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.v("GameFragment onDestroyView");
        //释放喇叭
        switchingHorn(-1, 0, null);
        //释放音频
        if (mPlayerManager != null) {
            // Runs after switchingHorn has already called stop on the same player.
            mPlayerManager.release();
        }
        ButterKnife.unbind(this);
    }

    //接口回调，传递信息
    public interface OnFragmentListener {
        /**
         * isSuccess is true when the selected index equals correctAnswer; checkAnswer always
         * passes an empty msg.
         */
        void onNext(boolean isSuccess, String msg);
    }

    //点击喇叭播放发音，点击答案进行判题
    @OnClick({R.id.tv_pronunciation, R.id.llyt_answer_a, R.id.llyt_answer_b,
            R.id.llyt_answer_c, R.id.llyt_answer_d})
    public void onClick(View view) {
        // Reached through the debouncing listeners set by the view binder. The speaker passes the
        // text currently shown in tvStudyWord to switchingHorn. Each answer row first resets audio
        // and the icon with -1, then judges its index, A to D as 0 to 3.
        switch (view.getId()) {
            case R.id.tv_pronunciation:
                switchingHorn(R.id.tv_pronunciation, 0, tvStudyWord.getText().toString());
                break;
            case R.id.llyt_answer_a:
                switchingHorn(-1, 0, null);
                checkAnswer(0);
                break;
            case R.id.llyt_answer_b:
                switchingHorn(-1, 0, null);
                checkAnswer(1);
                break;
            case R.id.llyt_answer_c:
                switchingHorn(-1, 0, null);
                checkAnswer(2);
                break;
            case R.id.llyt_answer_d:
                switchingHorn(-1, 0, null);
                checkAnswer(3);
                break;
        }
    }

    //自定义点击事件，选择答案后判题
    @Override
    public void onClickMessage(View view) {
        // Uses the same id-to-index mapping as onClick, for rows that report through the
        // MyLinearLayout listener registered in initEvent.
        switch (view.getId()) {
            case R.id.llyt_answer_a:
                switchingHorn(-1, 0, null);
                checkAnswer(0);
                break;
            case R.id.llyt_answer_b:
                switchingHorn(-1, 0, null);
                checkAnswer(1);
                break;
            case R.id.llyt_answer_c:
                switchingHorn(-1, 0, null);
                checkAnswer(2);
                break;
            case R.id.llyt_answer_d:
                switchingHorn(-1, 0, null);
                checkAnswer(3);
                break;
        }
    }
}
