/*
 * Shows the waiting screen of a PK match and moves on to PkPracticeActivity once an opponent is
 * known. On create it binds the views, loads the user's avatar, registers itself as the MQTT
 * listener and, if the network is up, asks PKController to go online; PKController answers through
 * onResult. A result with code 5 schedules a match request 2 seconds later. A successful code 6
 * that is not the match-success text is read as a robot opponent, while a human opponent arrives
 * through onMqttRequest. Either path calls switchState(1), whose vs animation ends by starting the
 * practice screen with the opponent data and finishing this one. One main-thread Handler carries
 * the timeout, the delayed match request and the MQTT hand-off, and onDestroy clears it.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.MqttRequestBean;
import com.norverex.eplatform.english.bean.ScoreBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.controller.PKController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.service.MqttHandleMessage;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.rebot.RobotManager;
import com.norverex.eplatform.english.ui.rebot.RobotMessage;
import com.norverex.eplatform.english.ui.widget.CircleImageView;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.NetworkUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import info.hoang8f.widget.FButton;

import java.io.Serializable;

import pl.droidsonroids.gif.GifImageView;

/**
 * PK等待页面
 */
public class PkWaitActivity extends BaseActivity implements Animation.AnimationListener, OnControllertListener<JsonResponse>, MqttHandleMessage.OnMqttMessageListener {

    public static final String LOG_TAG = PkWaitActivity.class.getSimpleName();

    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.iv_oppenentblood)
    ImageView ivOppenentblood;
    @Bind(R.id.cv_opponent)
    CircleImageView cvOpponent;
    @Bind(R.id.rtlt_opponent_layout)
    RelativeLayout rtltOpponentLayout;
    @Bind(R.id.gv_opponent)
    GifImageView gvOpponent;
    @Bind(R.id.tv_waitforresponse)
    TextView tvWaitforresponse;
    @Bind(R.id.llyt_pk_vs)
    LinearLayout llytPkVs;
    @Bind(R.id.iv_myblood)
    ImageView ivMyblood;
    @Bind(R.id.cv_myself)
    CircleImageView cvMyself;
    @Bind(R.id.tv_myself)
    TextView tvMyself;
    @Bind(R.id.rtlt_myseleft_layout)
    RelativeLayout rtltMyseleftLayout;
    @Bind(R.id.gv_myself)
    GifImageView gvMyself;
    @Bind(R.id.tv_pk_cancel)
    FButton tvPkCancel;
    @Bind(R.id.tv_her)
    TextView tvHer;

    /**
     * Built with this activity, which implements the controller callbacks onResult, onSuccess and
     * onError.
     */
    private PKController mPKController;
    /**
     * Created with the activity on the main thread, so every Runnable posted here runs on the UI
     * thread; onDestroy drops everything still pending.
     */
    private Handler handler = new Handler();
    /**
     * Set by onMqttRequest and read by the vs animation end only when isRobot is false.
     */
    private MqttRequestBean mMqttRequestBean;
    /**
     * Set together with isRobot in onResult for code 6; if that never happens isRobot stays false
     * and the practice hand-off reads mMqttRequestBean instead.
     */
    private RobotMessage robotMessage;
    private boolean isRobot;

    private SharedPreferenceUtils sharedPreferenceUtils;

    /**
     * Intent extra keys read by the vs animation end when it starts PkPracticeActivity; a robot
     * opponent is sent with the id "0".
     */
    public static final String PK_REQUEST = "pk_request";
    public static final String PK_FRIEND_NAME = "friend_name";
    public static final String PK_FRIEND_ICON = "friend_icon";
    public static final String PK_FRIEND_ID = "friend_id";
    public static final String PK_ROBOT = "pk_robot";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_waitforeveryone);
        sharedPreferenceUtils = SharedPreferenceUtils.getInstance();
        // Views must be bound before initToolbar, initData and switchState touch them.
        ButterKnife.bind(this);
        initToolbar();
        initData();
        // State 0 only sets the ready title; the animations wait for an opponent.
        switchState(0);
    }

    /**
     * 初始化
     */
    private void initToolbar() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        // The default title is hidden and the custom title text set only when an action bar was
        // actually installed.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            tvToolBarTitle.setText(getString(R.string.readytofight));
        }
    }

    /**
     * 获取数据
     */
    private void initData() {
        mPKController = new PKController(this);
        // The avatar URL is the icon prefix plus the stored icon path; the placeholder shows until
        // Picasso loads the image, or stays if loading fails.
        String url = HttpConstant.imageIcon() + SharedPreferenceUtils.getInstance().getUserIconUrl();
        Picasso.with(MyApplication.getContext()).load(url).placeholder(R.drawable.ic_login_head).into(cvMyself);
        // Registered before the online request goes out, so this activity is already the listener
        // when a pairing message comes in.
        MqttHandleMessage.setMqttListener(this);
        if (NetworkUtils.isNetworkConnected(this)) {
            // The online request and the nickname only happen with a connection; without one a
            // toast is shown, and the timeout below is still scheduled either way.
            mPKController.setPkOnLine(Constant.sToken, Constant.sUesrId);
            tvMyself.setText(SharedPreferenceUtils.getInstance().getUserNickName());
        } else {
            ToastUtil.showShortToast(this, getResources().getString(R.string.network_is_not_connected));
        }

        //请求超时：还没有对手就退出等待
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtil.showShortToast(PkWaitActivity.this, getResources().getString(R.string.request_timeout));
                    if (robotMessage == null && mMqttRequestBean == null) {
                        onBackPressed();
                    }
                } catch (Exception e) {
                    LogUtil.d(getClass() + "overtime :  " + e.fillInStackTrace());
                    onBackPressed();
                }
            }
        }, 10000);
    }

    @OnClick(R.id.tv_pk_cancel)
    public void onClick() {
        // The cancel button takes the same exit path as the back key.
        onBackPressed();
    }

    /**
     * 强制取消pk
     */
    @Override
    public void onBackPressed() {
        // Every exit by back key or cancel button calls HandleSevice.actionOffline before the
        // default back handling closes the activity.
        HandleSevice.actionOffline(this, "", 0);
        LogUtil.d("onBackPressed ");
        super.onBackPressed();
    }

    /**
     * 页面状态切换
     *
     * @param flag
     */
    private void switchState(int flag) {
        // 0 sets the ready title, 1 runs the match animations that lead to the practice screen, 2
        // sets the match-success title; any other value does nothing.
        switch (flag) {
            case 0:
                tvToolBarTitle.setText(getString(R.string.readytofight));
                break;
            case 1:
                //左边移动
                Animation animation_left = AnimationUtils.loadAnimation(this, R.anim.pk_iv_left_translate);
                rtltMyseleftLayout.startAnimation(animation_left);
                //右边移动
                Animation animation_right = AnimationUtils.loadAnimation(this, R.anim.pk_iv_right_translate);
                rtltOpponentLayout.startAnimation(animation_right);
                //头像啊消失
                Animation animation_frame = AnimationUtils.loadAnimation(this, R.anim.pk_frame_fade_out);
                gvOpponent.startAnimation(animation_frame);
                gvMyself.startAnimation(animation_frame);
                animation_frame.setAnimationListener(this);
                //boold
                Animation animation_blood = AnimationUtils.loadAnimation(this, R.anim.pk_boold_in);
                // Like the frame and load animations, this one reports to this activity's
                // onAnimationEnd, so that handler can run several times; each run sets the same
                // visibilities and title.
                animation_blood.setAnimationListener(this);
                ivOppenentblood.startAnimation(animation_blood);
                ivMyblood.startAnimation(animation_blood);
                //按钮消失
                Animation animation_button = AnimationUtils.loadAnimation(this, R.anim.pk_button_out);
                tvPkCancel.startAnimation(animation_button);
                animation_button.setAnimationListener(this);
                //字消失
                Animation animation_load = AnimationUtils.loadAnimation(this, R.anim.pk_load_out);
                animation_load.setAnimationListener(this);
                tvWaitforresponse.startAnimation(animation_load);
                //pk-vs
                Animation animation_vs = AnimationUtils.loadAnimation(this, R.anim.pk_vs_in);
                llytPkVs.startAnimation(animation_vs);
                // The vs animation's end decides when the screen leaves: it starts the practice
                // screen and finishes this activity.
                animation_vs.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LogUtil.i(LOG_TAG,"onAnimationEnd --------->");
                        Intent intent = new Intent(PkWaitActivity.this, PkPracticeActivity.class);
                        intent.putExtra(PK_ROBOT, isRobot);
                        // Robot data comes from robotMessage set in onResult; the other branch
                        // needs mMqttRequestBean and its result to be non-null.
                        if (isRobot) {
                            intent.putExtra(PK_REQUEST, (Serializable) robotMessage.getmListProblems());
                            intent.putExtra(PK_FRIEND_NAME, robotMessage.getRobotName());
                            intent.putExtra(PK_FRIEND_ICON, robotMessage.getRobotIcon());
                            intent.putExtra(PK_FRIEND_ID, "0");
                        } else {
                            intent.putExtra(PK_REQUEST, (Serializable) mMqttRequestBean.getResult().getListProblems());
                            intent.putExtra(PK_FRIEND_NAME, mMqttRequestBean.getResult().getmFriendNickName());
                            intent.putExtra(PK_FRIEND_ICON, mMqttRequestBean.getResult().getmFriendIcon());
                            intent.putExtra(PK_FRIEND_ID, mMqttRequestBean.getResult().getmFriendId());
                        }
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            case 2:
                tvToolBarTitle.setText(getString(R.string.matchsuccess));
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hides the waiting GIFs, cancel button and waiting text, shows both blood bars and
        // switches to the success title; any exception is only logged.
        try {
            gvOpponent.setVisibility(View.INVISIBLE);
            gvMyself.setVisibility(View.INVISIBLE);
            tvPkCancel.setVisibility(View.INVISIBLE);
            tvWaitforresponse.setVisibility(View.INVISIBLE);
            ivOppenentblood.setVisibility(View.VISIBLE);
            ivMyblood.setVisibility(View.VISIBLE);
            switchState(2);
        } catch (Exception e) {
            LogUtil.e(e.fillInStackTrace());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onResult(int requestCode, JsonResponse response) {
        LogUtil.i("onResult --------->" + requestCode);
        // Code 5: after 2 seconds a match request is sent with the stored last time, win count,
        // loss count and book id as strings, so 3 wins are sent as "3".
        if (requestCode == PKController.PK_ONLINE) {//延时请求匹配
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int bookId = SharedPreferenceUtils.getInstance().getBookId();
                        int win = SharedPreferenceUtils.getInstance().getUserPkWinCount();
                        int lose = SharedPreferenceUtils.getInstance().getUserPkLostCount();
                        String lastTime = SharedPreferenceUtils.getInstance().getUserLastTime();
                        mPKController.setPKMatch(Constant.sToken, Constant.sUesrId, lastTime, String.valueOf(win), String.valueOf(lose), String.valueOf(bookId));
                    } catch (Exception e) {
                        LogUtil.d(getClass() + "onResult :  " + e.fillInStackTrace());
                    }
                }
            }, 2000);
        } else if (requestCode == PKController.PK_MATCH) {
            LogUtil.d("response.isSuccess()" + response.isSuccess());
            // getResult() is dereferenced here before isSuccess is checked, so a code-6 reply
            // needs a non-null result.
            LogUtil.d("response.getResult()" + response.getResult().toString());
            if (response.isSuccess() && !response.getResult().equals(getString(R.string.pk_match_success))) {
                Gson gson = new Gson();
                robotMessage = gson.fromJson(response.getResult().toString(), RobotMessage.class);
                // The robot state is stored before switchState(1), and the vs animation only reads
                // it when it ends.
                isRobot = true;
                RobotManager.getInstance().setmRobotMessage(robotMessage);
                switchState(1);
                String url = HttpConstant.imageIcon() + robotMessage.getRobotIcon();
                Picasso.with(this).load(url).placeholder(R.drawable.ic_login_head).into(cvOpponent);
                tvHer.setText(robotMessage.getRobotName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MyApplication stores push messages again once the PK screens are closed.
        if (MqttHandleMessage.mOnMqttMessageListener == this) {
            MqttHandleMessage.setMqttListener(MyApplication.getInstance());
        }
        // Removes the pending timeout, delayed match request and posted MQTT work so none of them
        // reach views after destroy.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onError(String error) {
        // Controller errors are only logged; the screen keeps waiting.
        LogUtil.i(LOG_TAG,"s -------->" + error.toString());
    }

    @Override
    public void onSuccess(int requestCode, String s) {

    }

    @Override
    public void onMqttRequest(MqttRequestBean bean) {
        LogUtil.i(LOG_TAG,"requestWaitBean --------->");
        mMqttRequestBean = bean;
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (bean != null) {
                        switchState(1);
                        String url = HttpConstant.imageIcon() + mMqttRequestBean.getResult().getmFriendIcon();
                        Picasso.with(PkWaitActivity.this).load(url).placeholder(R.drawable.ic_login_head).into(cvOpponent);
                        tvHer.setText(mMqttRequestBean.getResult().getmFriendNickName());
                    }
                }
            });

        } catch (Exception e) {
            LogUtil.e(getClass() + " onMqttRequest : " + e.fillInStackTrace());
        }
    }

    /**
     * Score, next-question and other MQTT messages are ignored on this screen.
     */
    @Override
    public void onMqttScore(ScoreBean bean) {

    }

    @Override
    public void onMqttNext(ScoreBean bean) {

    }

    @Override
    public void onDefaultMessage(String s) {

    }
}
