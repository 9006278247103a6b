/*
 * Runs a timed head-to-head quiz in which the user answers the questions passed in the intent
 * while an opponent answers in parallel. The opponent is either a scripted robot whose times and
 * results come from RobotManager, or a friend whose scores and next-question signals arrive
 * through MqttHandleMessage. Each question opens with a number screen. Its callback starts both
 * 20.888 s clocks and swaps in the question screen. Every wrong answer or timeout takes 100/size
 * points off that side's progress bar. Robot mode moves on once both sides have answered, while
 * friend mode reports answers and timeouts through PKController and waits for onMqttNext. After
 * the last question, the results go to PkWaitScoreActivity; leaving earlier makes onDestroy record
 * a loss.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.MqttRequestBean;
import com.norverex.eplatform.english.bean.ScoreBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.controller.PKController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.service.MqttHandleMessage;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.OkDialog;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.ui.fragment.QuestionFragment;
import com.norverex.eplatform.english.ui.fragment.QuestionNumberFragment;
import com.norverex.eplatform.english.ui.item.PkResultItem;
import com.norverex.eplatform.english.ui.rebot.RobotManager;
import com.norverex.eplatform.english.ui.widget.CircleTextImageView;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PkPracticeActivity extends BaseActivity implements QuestionFragment.OnQuestionListener, QuestionNumberFragment.OnQuestionNumberListener,
        OnControllertListener<String>, MqttHandleMessage.OnMqttMessageListener {

    public static final String LOG_TAG = PkPracticeActivity.class.getSimpleName();

    /**
     * 剩余的时间
     */
    public static final int COUNT_DOWN_TIME = 20888;
    /**
     * 倒计时间隔
     */
    public static final int COUNT_DOWN_INTERVAL = 500;

    public static final String USER_NICKNAME = "user_nickname";
    public static final String FRIEND_NICKNAME = "friend_nickname";
    public static final String PK_FINISH_RESULT = "pk_finish_result";
    public static final String PK_FINISH_UPLOND_RESULT = "pk_finish_unload_relust";

    @Bind(R.id.prg_me)
    ProgressBar prgMe;
    @Bind(R.id.civ_pk_user_avatar)
    CircleTextImageView civPkUserAvatar;

    @Bind(R.id.prg_her)
    ProgressBar prgHer;
    @Bind(R.id.civ_pk_rival_avatar)
    CircleTextImageView civPkRivalAvatar;


    @Bind(R.id.tv_my_self)
    TextView tvMySelf;
    @Bind(R.id.tv_opponent)
    TextView tvOpponent;

    private List<NoteProblems> mListProblems; //题目列表
    private PKController mPKController;
    /**
     * 1-based number of the user's current question, so list access uses mCurrentTopic - 1; in
     * friend mode it is overwritten with the number the server sends.
     */
    private int mCurrentTopic = 1;
    /**
     * Both scores start at 100 and are also used as the progress bars' maximum, so the bars start
     * full.
     */
    private int currentHerScore = 100;
    private int currentMeScore = 100;
    private QuestionFragment mQuestionFragment;
    private QuestionNumberFragment mQuestionNumberFragment;
    String mUserNickName = "";
    String mFriendNickName = "";
    String mFriendIcon = "";
    String mFriendId = ""; //对手ID

    private Handler mHandler = new Handler();
    private boolean mRobotRight; //机器人是否答案正确
    private int mRobotTime; //机器人答题用时
    /**
     * 1-based number of the question the opponent is on; it advances apart from mCurrentTopic,
     * each time a robot or MQTT answer is recorded.
     */
    private int currentOppNum = 1;
    private boolean isRobot;
    // 答完全部题目进入结果页面；中途退出才记一次失败（结果页面另行记胜负）
    private boolean isFinished;
    /**
     * Robot-mode handshake: whichever of the user or the robot answers first sets this, and the
     * second one calls handleNext.
     */
    private boolean mHasAnwser; //是否收到回答

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_practice);
        ButterKnife.bind(this);
        // initData must run before handleRobot and the size check, because it sets isRobot and
        // mListProblems; with an empty list no screen is shown and no clock starts.
        initView();
        initData();
        initEvent();
        handleRobot();
        if (mListProblems.size() > 0) {
            prgMe.setMax(currentMeScore);
            prgHer.setMax(currentHerScore);
            prgMe.setProgress(currentMeScore);
            prgHer.setProgress(currentHerScore);
            // Shows the number screen for question 1; the clocks start only when that screen calls
            // OnQuestionNumber.
            SwitchState(0);
        }
    }

    private void initView() {


    }

    private void initData() {
        mPKController = new PKController(this);
        mUserNickName = SharedPreferenceUtils.getInstance().getUserNickName();
        Intent intent = getIntent();
        mFriendNickName = intent.getStringExtra("friend_name");
        mFriendIcon = HttpConstant.imageIcon() + intent.getStringExtra("friend_icon");
        // The question list arrives as a Serializable and is passed on unchanged to the result
        // screen.
        mListProblems = (List<NoteProblems>) intent.getSerializableExtra("pk_request");
        isRobot = intent.getBooleanExtra("pk_robot", false);
        mFriendId = intent.getStringExtra("friend_id");

        String url = HttpConstant.imageIcon() + SharedPreferenceUtils.getInstance().getUserIconUrl();

        Picasso.with(MyApplication.getContext())
                .load(url)
                .placeholder(R.drawable.ic_login_head)
                .into(civPkUserAvatar);

        Picasso.with(this)
                .load(mFriendIcon)
                .placeholder(R.drawable.ic_login_head)
                .into(civPkRivalAvatar);
        tvMySelf.setText(SharedPreferenceUtils.getInstance().getUserNickName());
        tvOpponent.setText(mFriendNickName);
        // The activity takes over MQTT callbacks here and hands them back to MyApplication in
        // onDestroy.
        MqttHandleMessage.setMqttListener(this);
        mListResult = new ArrayList<>();

        // Builds one result row per question, in the same order, so user results use mCurrentTopic
        // - 1 and opponent results use currentOppNum - 1.
        for (int i = 0; i < mListProblems.size(); i++) {
            PkResultItem pkResultItem = new PkResultItem();
            pkResultItem.setTitle(mListProblems.get(i).getTitle());
            mListResult.add(pkResultItem);
        }
    }

    /**
     * Loads the robot's answer time in seconds and its right/wrong flag for the opponent's current
     * question; for example, currentOppNum 3 reads element 2 of each list.
     */
    private void handleRobot() {
        if (isRobot) {
            mRobotTime = RobotManager.getInstance().getmRobotMessage().getmListTime().get(currentOppNum - 1);
            mRobotRight = RobotManager.getInstance().getmRobotMessage().getmListResult().get(currentOppNum - 1);
        }
    }

    /**
     * @param state 0初始化题号 1开始答题
     */
    private void SwitchState(int state) {
        // State 0 shows the number screen for mCurrentTopic and state 1 shows the question itself;
        // each case sets its own animations, replacing the ones set first, and any other state
        // commits nothing.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        mFragmentTransaction.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
        switch (state) {
            case 0:
                mFragmentTransaction.setCustomAnimations(R.anim.fragment_fade_number_in, R.anim.fragment_fade_number_out);
                mQuestionNumberFragment = QuestionNumberFragment.newInstance(mCurrentTopic, this);
                mFragmentTransaction.replace(R.id.flyt_question, mQuestionNumberFragment);
                mFragmentTransaction.commit();
                break;
            case 1:
                mFragmentTransaction.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
                NoteProblems noteProblems = mListProblems.get(mCurrentTopic - 1);
                mQuestionFragment = QuestionFragment.newInstance(noteProblems, this);
                mFragmentTransaction.replace(R.id.flyt_question, mQuestionFragment);
                mFragmentTransaction.commit();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(getClass() + "  onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d(getClass() + "  onStop");
    }

    private void initEvent() {

    }

    /**
     * 打开对手倒计时
     */
    public void startOpponentTimer() {
        // The first onTick replaces this label with the remaining seconds; mOpponentTime goes back
        // to 0 so the robot check starts fresh.
        civPkRivalAvatar.setText(String.valueOf(41));
        civPkRivalAvatar.setTextColor(Color.WHITE);
        countDownTimerOpponent.start();
        mOpponentTime = 0;
    }

    /**
     * 停止对手倒计时触发操作
     */
    public void stopOpponentTimer() {
        // The cancel is posted rather than called directly, so when this runs from the clock's own
        // onTick the cancel takes effect after that tick returns; the green colour is applied at
        // once.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (countDownTimerOpponent != null) {
                    countDownTimerOpponent.cancel();
                }
            }
        });
        civPkRivalAvatar.setTextColor(Color.GREEN);
    }

    /**
     * 打开自己倒计时
     */
    public void startMyTimer() {
        civPkUserAvatar.setTextColor(Color.WHITE);
        civPkUserAvatar.setText(String.valueOf(41));
        mTime = 0;
        countDownTimeMySelf.start();
    }

    /**
     * 停止自己倒计时触发操作
     */
    public void stopMyTimer() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (countDownTimeMySelf != null) {
                    countDownTimeMySelf.cancel();
                }
            }
        });
        civPkUserAvatar.setTextColor(Color.GREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MyApplication stores push messages again once the PK screens are closed.
        if (MqttHandleMessage.mOnMqttMessageListener == this) {
            MqttHandleMessage.setMqttListener(MyApplication.getInstance());
        }
        //告知服务器PK状态
        HandleSevice.actionOffline(this, mFriendId, 1);
        //更新PK数据
        if (!isFinished) {
            SharedPreferenceUtils.getInstance().saveUserPkLoseCount(SharedPreferenceUtils.getInstance().getUserPkLostCount() + 1);
            HandleSevice.actionUpdatePk(this);
        }
        if (mHandler != null) {
            // Drops pending posts, including the delayed clearPkOvertime, so none of them runs
            // after the views are unbound.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (countDownTimeMySelf != null) {
            countDownTimeMySelf.cancel();
        }
        if (countDownTimerOpponent != null) {
            countDownTimerOpponent.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Friend-mode guard: only the first handleOverTime call per question does work, until
     * onMqttNext clears it; robot mode never sets it, so each onFinish reaches handleOverTime.
     */
    private boolean isOverTime = false;
    // 好友模式下本题已作答（onMqttNext 清除），对手超时时不再按自己超时处理
    private boolean isAnswered = false;
    private int mTime = 0;
    private CountDownTimer countDownTimeMySelf = new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The avatar text turns red while between 4 and 5 seconds remain, when it shows "4".
            if (4000 <= millisUntilFinished && millisUntilFinished <= 5000) {
                civPkUserAvatar.setTextColor(Color.RED);
            }
            civPkUserAvatar.setText(String.valueOf(millisUntilFinished / 1000));
            // The long difference is cast to int before the integer division; for example, 12388
            // ms remaining gives (20888 - 12388) / 1000 = 8.
            mTime = (int) (COUNT_DOWN_TIME - millisUntilFinished) / 1000;
        }

        @Override
        public void onFinish() {
            civPkUserAvatar.setText(String.valueOf(0));
            // The last tick can come before the full time, so the finish forces the user's time to
            // the full 20 seconds.
            mTime = 20;
            if (!isOverTime) {
                handleOverTime(mTime, mOpponentTime);
            }
        }
    };
    private int mOpponentTime = 0;
    private CountDownTimer countDownTimerOpponent = new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (4000 <= millisUntilFinished && millisUntilFinished <= 5000) {
                civPkRivalAvatar.setTextColor(Color.RED);
            }
            // Same formula as the user's clock; this is the value compared with the robot's
            // scripted time below.
            mOpponentTime = (int) (COUNT_DOWN_TIME - millisUntilFinished) / 1000;
            civPkRivalAvatar.setText(String.valueOf(millisUntilFinished / 1000));
            // In robot mode, the robot "answers" on the tick whose elapsed second equals its
            // scripted time; the size check keeps currentOppNum inside the result list after the
            // last question.
            if (isRobot && mOpponentTime == mRobotTime && mListResult.size() >= currentOppNum) {
                civPkRivalAvatar.startAnimation(AnimationUtils.loadAnimation(PkPracticeActivity.this, R.anim.pk_icom_anim));
                mListResult.get(currentOppNum - 1).setOpponentRight(mRobotRight);
                mListResult.get(currentOppNum - 1).setOpponenttime(mRobotTime);
                currentOppNum++;
                if (!mRobotRight) {
                    // Each wrong answer costs 100 / size points using integer division; for
                    // example, 5 questions cost 20 each, while 3 questions cost 33, so three
                    // misses leave 1.
                    int cut = 100 / mListProblems.size();
                    currentHerScore = currentHerScore - cut;
                    prgHer.setProgress(currentHerScore);
                }
                stopOpponentTimer();
                LogUtil.d("mHasAnwser  :" + mHasAnwser);
                // If the user has already answered, both sides are done and the next question is
                // shown; otherwise the flag lets the user's answer trigger it.
                if (mHasAnwser) {
                    handleNext();
                } else {
                    mHasAnwser = true;
                }
            }
        }

        @Override
        public void onFinish() {
            civPkRivalAvatar.setText(String.valueOf(0));
            // When the opponent's clock runs out, its time is set to 20, and the same timeout
            // handling runs as for the user's clock.
            mOpponentTime = 20;
            if (!isOverTime) {
                handleOverTime(mTime, mOpponentTime);
            }
        }
    };

    /**
     * Called from either timer's onFinish. With a robot it always counts the user's question as
     * wrong and moves on. Against a friend, isOverTime lets only the first call through until the
     * next question clears it in onMqttNext. Status "3" means both players timed out, "1" means
     * only the user did, and "2" is any other case (also when the user has answered), with the
     * user's real time sent.
     */
    public void handleOverTime(int mTime, int mOpponentTime) {
        LogUtil.d("handleOverTime  : " + mTime + "     " + mOpponentTime);
        // The robot branch counts the user's question as wrong and calls handleNext directly,
        // without waiting on the mHasAnwser handshake.
        if (isRobot) {
            civPkUserAvatar.startAnimation(AnimationUtils.loadAnimation(PkPracticeActivity.this, R.anim.pk_icom_anim));
            mListProblems.get(mCurrentTopic - 1).setCorrect(false);
            mListProblems.get(mCurrentTopic - 1).setTime(20);
            mListResult.get(mCurrentTopic - 1).setUserRight(false);
            mListResult.get(mCurrentTopic - 1).setUserTime(mTime);
            int cutMe = 100 / mListProblems.size();
            currentMeScore = currentMeScore - cutMe;
            if (currentMeScore < 0) {
                currentMeScore = 0;
            }
            LogUtil.d("mCurrentTopic  : " + mCurrentTopic);
            prgMe.setProgress(currentMeScore);
            mCurrentTopic++;
            handleNext();
        } else if (!isOverTime) {
            isOverTime = true;
            // Both times at 19 or more means both clocks have run out; for example, the user's
            // onFinish passes 20 while the opponent clock's last tick, at 1388 ms remaining, gives
            // (20888 - 1388) / 1000 = 19.
            if (!isAnswered && mTime >= 19 && mOpponentTime >= 19) {
                mListProblems.get(mCurrentTopic - 1).setCorrect(false);
                mListProblems.get(mCurrentTopic - 1).setTime(mTime);
                mListResult.get(mCurrentTopic - 1).setUserRight(false);
                mListResult.get(mCurrentTopic - 1).setUserTime(mTime);
                int cutMe = 100 / mListProblems.size();
                currentMeScore = currentMeScore - cutMe;
                if (currentMeScore < 0) {
                    currentMeScore = 0;
                }
                prgMe.setProgress(currentMeScore);
                // The topic is raised before the request, so the server is sent the number of the
                // next question.
                mCurrentTopic++;
                //请求超时，通知机房
                mPKController.setPkOvertime(Constant.sToken, Constant.sUesrId, mFriendId, "20", "0", "3", mCurrentTopic);
            } else if (!isAnswered && mTime >= 19 && mOpponentTime < 19) {
                mListProblems.get(mCurrentTopic - 1).setCorrect(false);
                mListProblems.get(mCurrentTopic - 1).setTime(mTime);
                mListResult.get(mCurrentTopic - 1).setUserRight(false);
                mListResult.get(mCurrentTopic - 1).setUserTime(mTime);
                LogUtil.d(getClass() + "  mCurrentTopic  ：" + mCurrentTopic);
                int cutMe = 100 / mListProblems.size();
                currentMeScore = currentMeScore - cutMe;
                if (currentMeScore < 0) {
                    currentMeScore = 0;
                }
                prgMe.setProgress(currentMeScore);
                mCurrentTopic++;
                //请求超时，通知机房
                mPKController.setPkOvertime(Constant.sToken, Constant.sUesrId, mFriendId, "20", "0", "1", mCurrentTopic);
            } else {
                //请求超时，通知机房
                mPKController.setPkOvertime(Constant.sToken, Constant.sUesrId, mFriendId, String.valueOf(mTime), "0", "2", mCurrentTopic);
            }
        }
    }

    @Override
    public void onQuestion(boolean flag) {
        LogUtil.d("mCurrentTopic :" + mCurrentTopic + "  " + mListProblems.size());
        civPkUserAvatar.startAnimation(AnimationUtils.loadAnimation(PkPracticeActivity.this, R.anim.pk_icom_anim));
        mListProblems.get(mCurrentTopic - 1).setCorrect(flag);
        mListProblems.get(mCurrentTopic - 1).setTime(mTime);
        mListResult.get(mCurrentTopic - 1).setUserRight(flag);
        mListResult.get(mCurrentTopic - 1).setUserTime(mTime);
        if (!flag) {
            int cutMe = 100 / mListProblems.size();
            currentMeScore = currentMeScore - cutMe;
            if (currentMeScore < 0) {
                currentMeScore = 0;
            }
            prgMe.setProgress(currentMeScore);
        }
        stopMyTimer();
        // Robot mode moves on locally through the handshake; friend mode reports the answer and
        // waits for the server's next-question message.
        if (isRobot) {
            mCurrentTopic++;
            if (mHasAnwser) {
                handleNext();
            } else {
                mHasAnwser = true;
            }
        } else {
            // Marks this question as answered, so a later opponent timeout goes to the status "2"
            // branch instead of counting a user timeout.
            isAnswered = true;
            if (mCurrentTopic <= mListProblems.size()) {
                //请求下一题,单机跳转
                int isRight;
                if (flag) {
                    isRight = 1;
                } else {
                    isRight = 0;
                }
                mCurrentTopic++;
                // Sends the elapsed time, 1 or 0 for right or wrong, and the already raised
                // question number.
                mPKController.RequestPkNext(Constant.sToken, Constant.sUesrId, mFriendId, mTime, isRight, String.valueOf(mCurrentTopic));
            }
        }
    }


    @Override
    public void onExit() {
        new OkDialog(this, new OkDialog.OnShareDialogListener() {
            @Override
            public void onDialogOK(OkDialog dialog) {
                finish();
            }

            @Override
            public void onDialogCancel(OkDialog dialog) {
                dialog.dismiss();
            }
        }).setContentText("退出会判定此PK结果为输哦!").show();
    }

    @Override
    public void OnQuestionNumber(int number) {
        startMyTimer();
        startOpponentTimer();
        SwitchState(1);
    }

    @Override
    public void onResult(int code, String s) {
        LogUtil.d(getClass() + "  onResult  " + s);
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onSuccess(int code, String message) {
    }

    @Override
    public void onDefaultMessage(String message) {
        LogUtil.d("message  :" + message);
    }


    @Override
    public void onMqttRequest(MqttRequestBean bean) {
    }

    private List<PkResultItem> mListResult; //结果页面数据

    @Override
    public void onMqttScore(final ScoreBean bean) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    civPkRivalAvatar.startAnimation(AnimationUtils.loadAnimation(PkPracticeActivity.this, R.anim.pk_icom_anim));
                    LogUtil.i(PkPracticeActivity.LOG_TAG, "显示对手得分" + "  ：" + bean.getResult().getScore() + "时间 ：" + bean.getResult().getTime() + "mCurrentTopic : " + currentOppNum);
                    if (bean.getResult().getScore() == 0) {
                        int cut = 100 / mListProblems.size();
                        currentHerScore = currentHerScore - cut;
                        prgHer.setProgress(currentHerScore);
                        mListResult.get(currentOppNum - 1).setOpponentRight(false);
                    } else {
                        mListResult.get(currentOppNum - 1).setOpponentRight(true);
                    }
                    mListResult.get(currentOppNum - 1).setOpponenttime(bean.getResult().getTime());
                    currentOppNum++;
                    stopOpponentTimer();
                } catch (Exception e) {
                    LogUtil.e(getClass() + "onMqttScore  : " + e.fillInStackTrace());
                }
            }
        });
    }

    @Override
    public void onMqttNext(final ScoreBean bean) {
        LogUtil.i(LOG_TAG, "进入下一题");
        isOverTime = false;
        isAnswered = false;
        mCurrentTopic = bean.getNumber();
        LogUtil.i("mCurrentTopic   :" + mCurrentTopic + "   bean.getNumber()   : " + bean.getNumber());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    handleNext();
                } catch (Exception e) {
                    LogUtil.e(getClass() + "onMqttScore  : " + e.fillInStackTrace());
                }
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //清楚超时请求
                mPKController.clearPkOvertime(Constant.sToken, Constant.sUesrId, mFriendId);
            }
        }, 4000);
    }

    /**
     * While questions remain, it shows the next number screen and, in robot mode, resets the
     * handshake and loads the robot's data for the new currentOppNum.
     */
    private void handleNext() {
        if (mCurrentTopic <= mListProblems.size()) {
            SwitchState(0);
            if (isRobot) {
                mHasAnwser = false;
                handleRobot();
            }
        } else {
            //进入结果页面
            Intent intent = new Intent(this, PkWaitScoreActivity.class);
            LogUtil.d("mListProblems  :" + mListProblems + "  " + mUserNickName + "  " + mFriendNickName);
            intent.putExtra(PkPracticeActivity.USER_NICKNAME, mUserNickName);
            intent.putExtra(PkPracticeActivity.FRIEND_NICKNAME, mFriendNickName);
            // Both lists go to the result screen as Serializable extras, and isFinished is set so
            // onDestroy does not count a loss.
            intent.putExtra(PkPracticeActivity.PK_FINISH_RESULT, (Serializable) mListResult);
            intent.putExtra(PkPracticeActivity.PK_FINISH_UPLOND_RESULT, (Serializable) mListProblems);
            intent.putExtra("pk_robot", isRobot);
            intent.putExtra("friend_id", mFriendId);
            intent.putExtra("friend_icon", mFriendIcon);
            startActivity(intent);
            isFinished = true;
            finish();
        }
        if (countDownTimeMySelf == null && countDownTimerOpponent == null) {
            countDownTimeMySelf.onFinish();
            countDownTimerOpponent.onFinish();
            civPkUserAvatar.setText("");
            civPkRivalAvatar.setText("");
        }
    }

}
