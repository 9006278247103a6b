/*
 * Holds the end-of-PK screen for five seconds while it tallies the match, then opens
 * PkScoreActivity. initData reads both nicknames, the opponent icon, the problem list, the
 * per-question results and the robot flag from the launching Intent. For a human match it also
 * sends the finish request through PKController. initHead turns the results into a PKHeadItem with
 * each side's correct count, total time and outcome, and the delayed task started in onCreate
 * passes that item and the raw results on.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.PKController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.ui.item.PKHeadItem;
import com.norverex.eplatform.english.ui.item.PkResultItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import java.io.Serializable;
import java.util.List;

public class PkWaitScoreActivity extends BaseActivity implements OnControllertListener {
    private PKController mPKController;
    private boolean isRobot;
    /**
     * Only used as input to the finish request of a human match.
     */
    private List<NoteProblems> mListProblems;
    private String mFriendIcon;
    /**
     * Must be in the launching Intent: initHead calls size() on it without a null check.
     */
    private List<PkResultItem> mListResult;
    private PKHeadItem mPKHeadItem;
    private String mUserNickName;
    private String mFriendNickName;
    public static final String PK_HEAD_RESULT = "pk_head_result";

    /**
     * Main-thread handler holding the five-second hop to the score screen; cleared in onDestroy so
     * a closed screen launches nothing.
     */
    Handler mHandler = new Handler();
    private String mFriendId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_waitscore);
        // initData runs before the delayed task is posted, so mListResult and mPKHeadItem are
        // already filled when it fires.
        initData();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent data = new Intent();
                    data.setClass(PkWaitScoreActivity.this, PkScoreActivity.class);
                    // Results go out under the same key they came in with; "pk_robot" and
                    // "friend_id" equal PkWaitActivity's PK_ROBOT and PK_FRIEND_ID values.
                    data.putExtra("pk_finish_result", (Serializable) mListResult);
                    data.putExtra(PK_HEAD_RESULT, mPKHeadItem);
                    data.putExtra("pk_robot", isRobot);
                    data.putExtra("friend_id", mFriendId);
                    startActivity(data);
                    PkWaitScoreActivity.this.finish();
                } catch (Exception e) {
                    // A failure while building or starting the Intent is only logged, leaving this
                    // screen open.
                    LogUtil.e(getClass() + "   onCreate :" + e.fillInStackTrace());
                }
            }
        }, 5000);

    }

    private void initData() {
        Intent intent = getIntent();
        mUserNickName = intent.getStringExtra("user_nickname");
        mFriendNickName = intent.getStringExtra("friend_nickname");
        // Unchecked casts: element types are not checked here, so a wrong list type only fails
        // when an element is read.
        mListProblems = (List<NoteProblems>) intent.getSerializableExtra("pk_finish_unload_relust");
        mListResult = (List<PkResultItem>) intent.getSerializableExtra("pk_finish_result");
        mFriendIcon = intent.getStringExtra("friend_icon");
        isRobot = intent.getBooleanExtra("pk_robot", false);
        mFriendId = intent.getStringExtra("friend_id");
        // Only a human match sends the finish request; a robot match goes straight to the tally.
        if (!isRobot) {
            mPKController = new PKController(this);
            mPKController.RequestPkFinish(Constant.sToken, Constant.sUesrId, mUserNickName, mFriendId, mFriendNickName, mListProblems);
        }
        initHead();
    }

    /**
     * 计算
     */
    private void initHead() {
        int userRight = 0;
        int userTime = 0;
        int opponentRight = 0;
        int oponentTime = 0;
        // Counts correct answers per side and sums each side's time over all questions in one
        // pass.
        for (int i = 0; i < mListResult.size(); i++) {
            if (mListResult.get(i).isUserRight())
                userRight++;
            if (mListResult.get(i).isOpponentRight())
                opponentRight++;
            userTime = userTime + mListResult.get(i).getUserTime();
            oponentTime = oponentTime + mListResult.get(i).getOpponenttime();
        }
        // 2 when the user has more right answers, or the same number in less total time; 1 when
        // counts and times are both equal; otherwise 0. E.g. 5 right in 40 against 5 right in 42
        // gives 2; an empty list gives 0 against 0 in 0 against 0, so 1.
        int result = 0;
        if (userRight > opponentRight) {
            result = 2;
        } else if (userRight == opponentRight) {
            if (userTime < oponentTime) {
                result = 2;
            } else if (userTime == oponentTime) {
                result = 1;
            } else {
                result = 0;
            }
        } else {
            result = 0;
        }
        mPKHeadItem = new PKHeadItem();
        mPKHeadItem.setOpponentName(mFriendNickName);
        mPKHeadItem.setOpponentIcon(mFriendIcon);
        mPKHeadItem.setOpponentrRight(opponentRight);
        mPKHeadItem.setOpponentrTime(oponentTime);
        mPKHeadItem.setUserName(mUserNickName);
        // The user icon is the stored icon path as is, without the image prefix PkWaitActivity
        // adds.
        mPKHeadItem.setUserIcon(SharedPreferenceUtils.getInstance().getUserIconUrl());
        mPKHeadItem.setUserRight(userRight);
        mPKHeadItem.setUserTime(userTime);
        mPKHeadItem.setResult(result);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Controller callbacks are ignored, so the reply to the finish request is not read here.
     */
    @Override
    public void onResult(int requestCode, Object response) {

    }

    @Override
    public void onSuccess(int requestCode, String s) {

    }

    @Override
    public void onError(String error) {

    }
}
