/*
 * Runs background account tasks one intent at a time on the IntentService worker thread: logging
 * in again to refresh the saved login, uploading study progress, marking a PK as offline and
 * uploading PK results. The static action methods build an intent with an action string and
 * extras, and onHandleIntent dispatches on that action. The study and PK tasks read token, account
 * id, progress and counts from SharedPreferenceUtils when handled, not when the intent was sent.
 */
package com.norverex.eplatform.english.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.norverex.eplatform.english.controller.LoginController;
import com.norverex.eplatform.english.controller.PKController;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.ui.item.AccountBookItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.google.gson.Gson;

/**
 * 后台同步服务：重新登录换取token、上传学习进度、PK下线、上传PK成绩
 */
public class HandleSevice extends IntentService {
    /**
     * Action strings select the branch in onHandleIntent, and the EXTRA keys must match between
     * the static starters and the handler.
     */
    private static final String ACTION_TOKEN = "action_token";
    private static final String ACTION_STUDY_UPDATE = "action_study_update";
    private static final String ACTION_OFFLINE = "action_offline";
    private static final String ACTION_UPDATE_PK = "action_update_pk";
    private static final String EXTRA_USER = "user";
    private static final String EXTRA_PASSWORD = "password";
    private static final String EXTRA_FRIEND_ID = "friend_id";
    private static final String EXTRA_STATE = "state";

    public HandleSevice() {
        super("HandleSevice");
    }

    public static void actionToken(Context context, String user, String password) {
        context.startService(new Intent(context, HandleSevice.class).setAction(ACTION_TOKEN)
                .putExtra(EXTRA_USER, user).putExtra(EXTRA_PASSWORD, password));
    }

    public static void actionStudyUpdate(Context context) {
        context.startService(new Intent(context, HandleSevice.class).setAction(ACTION_STUDY_UPDATE));
    }

    public static void actionOffline(Context context, String friendId, int state) {
        context.startService(new Intent(context, HandleSevice.class).setAction(ACTION_OFFLINE)
                .putExtra(EXTRA_FRIEND_ID, friendId).putExtra(EXTRA_STATE, state));
    }

    public static void actionUpdatePk(Context context) {
        context.startService(new Intent(context, HandleSevice.class).setAction(ACTION_UPDATE_PK));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Guards against a null intent or a missing action, since a switch on a null String throws
        // NullPointerException.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
        switch (intent.getAction()) {
            case ACTION_TOKEN:
                // Only a successful login is stored: it is saved to preferences first and then
                // copied into MainActivity's constants. Failures are just logged.
                new LoginController(new OnRequestResultListener<LoginInfoBean>() {
                    @Override
                    public void onResult(LoginInfoBean user) {
                        if (user.isSuccess()) {
                            SharedPreferenceUtils.getInstance().saveLoginInfo(user.getResult());
                            MainActivity.copyLoginToConstant();
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        LogUtil.e("token: " + reason);
                    }
                }).getLoginResult(intent.getStringExtra(EXTRA_USER), intent.getStringExtra(EXTRA_PASSWORD));
                break;
            case ACTION_STUDY_UPDATE:
                // Snapshots today's study state from preferences and sends it as JSON text,
                // together with the token, account id and book id.
                AccountBookItem item = new AccountBookItem();
                // Integer.valueOf throws NumberFormatException if the stored account id is not
                // numeric, for example when none is stored.
                item.setAccount_id(Integer.valueOf(prefs.getAccountId()));
                item.setWord_id(prefs.getWordId());
                item.setToday_number(prefs.getTodayNumber());
                item.setLearn_per_day(prefs.getLearnPerDay());
                item.setPlan_finish_time(prefs.getFinishPlanTime());
                item.setExit_time(prefs.getSoftExitTime());
                item.setError_word_list(prefs.getErrorWordList());
                item.setError_number_list(prefs.getErrorNumberList());
                // The null listener means the upload result is not reported back anywhere here.
                new WordController(null).updateWord(prefs.getToken(), prefs.getAccountId(), prefs.getBookId(),
                        new Gson().toJson(item));
                break;
            // state falls back to 0 if the extra is missing.
            case ACTION_OFFLINE:
                new PKController(null).setPkOffLine(prefs.getToken(), prefs.getAccountId(),
                        intent.getStringExtra(EXTRA_FRIEND_ID), intent.getIntExtra(EXTRA_STATE, 0));
                break;
            case ACTION_UPDATE_PK:
                // The argument order differs from setPkOffLine: the account id comes before the
                // token here, and the loss count comes before the win count.
                new PKController(null).setPkScore(prefs.getAccountId(), prefs.getToken(),
                        String.valueOf(prefs.getScore()), String.valueOf(prefs.getUserPkLostCount()),
                        String.valueOf(prefs.getUserPkWinCount()), prefs.getUserLastTime());
                break;
            default:
                break;
        }
    }
}
