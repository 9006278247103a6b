/*
 * Keeps the logged-in user's profile, session token, study progress and settings in the app's
 * shared preferences, each under a fixed string key. Callers go through getInstance(), whose first
 * call builds the helper over MyApplication's preferences. Every getter and setter then reads or
 * writes one key through that helper. saveLoginInfo copies a whole login response into the store
 * in one pass, and getEnableEnter later checks the stored token deadline against the clock.
 * Getters supply their own default when a key is absent, so reads made before any login return
 * those defaults rather than failing.
 */
package com.norverex.eplatform.english.utiles;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SharedPreferenceUtils {
    //Log标识
    public static final String LOG_TAG = SharedPreferenceUtils.class.getSimpleName();
    /**
     * The single shared instance, created on the first getInstance() call and returned unchanged
     * after that.
     */
    private static SharedPreferenceUtils mSharedPreferenceUtils;
    /**
     * The helper that all getters and setters go through; only the constructor assigns it, so it
     * stays null until getInstance() has run once.
     */
    private static SharePreferenceHelper mSharePreferenceHelper;
    /**
     * Preference keys. Each getter must use the same key as its setter, and saveLoginInfo writes
     * most of them, so changing a value here leaves data already stored under the old name
     * unreachable.
     */
    public static final String ACCOUNT_ID_KEY = "account_id";
    public static final String ACCOUNT_KEY = "account";
    public static final String PHONE_KEY = "phone";
    public static final String USER_NAME = "user_name";
    public static final String USER_SEX_KEY = "user_sex";
    public static final String SCORE_KEY = "score";
    public static final String TOKEN_KEY = "token";
    public static final String IS_SIGN_IN = "is_sign_in";
    public static final String USER_LOSE = "user_lose";
    public static final String USER_WIN = "user_win";
    public static final String LAST_PK_TIME = "last_pk_time";
    public static final String PASSWORD = "password";
    public static final String LOGIN_USER_NAME = "login_user_name";
    public static final String USER_ADDRESS = "address";
    public static final String USER_ICON_URL = "user_icon_url";
    public static final String TOKEN_DEADLINE = "token_deadline";
    public static final String BOOK_ID = "book_id";
    public static final String ONLINE = "on_line";
    public static final String USER_WORD_ID = "user_word_id";
    public static final String LEARN_PER_DAY = "learn_per_day";
    public static final String LOGINED = "logined";
    public static final String PLAN_FINISH_TIME = "plan_finish_time";
    public static final String ERROR_WORD_LIST = "error_word_list";
    public static final String ERROR_NUMBER_LIST = "error_number_list";
    public static final String TODAY_NUMBER = "today_number";
    public static final String EXIT_TIME = "exit_time";
    public static final String BOOK_NAME = "book_name";
    public static final String BOOK_WORD_COUNT = "book_word_count";
    public static final String PUSH_MESSAGE = "push_message";

    /**
     * Private, so an instance can only come from getInstance(); it binds the static helper to the
     * preferences object that MyApplication exposes, which needs the application instance to exist
     * already.
     */
    private SharedPreferenceUtils() {
        mSharePreferenceHelper = new SharePreferenceHelper(MyApplication.getInstance().getSharedPreferences());
    }

    /**
     * Creates the instance on first use and returns that same object on every later call; clear()
     * empties stored values but keeps this instance.
     */
    public static SharedPreferenceUtils getInstance() {
        if (mSharedPreferenceUtils == null) {
            mSharedPreferenceUtils = new SharedPreferenceUtils();
        }
        return mSharedPreferenceUtils;
    }

    /**
     * 保存推送消息
     */
    public void savePushMessageState(boolean isPush) {
        mSharePreferenceHelper.setBooleanValue(PUSH_MESSAGE,isPush);
    }

    /**
     * 获取推送消息开启状态
     */
    public boolean getPushMessageState() {
        // Defaults to false, so push messages count as off until savePushMessageState has stored a
        // value.
        return mSharePreferenceHelper.getBooleanValue(PUSH_MESSAGE,false);
    }

    /**
     * Delegates clearing to the helper; once a key is gone, its getter returns the default written
     * in that getter, such as 1 for getBookId().
     */
    public void clear() {
        mSharePreferenceHelper.clear();
    }

    public void getMessage() {
        // Serializes the helper object with Gson and logs it at debug level; it returns nothing
        // and changes no stored value.
        LogUtil.d("mSharePreferenceHelper  : " + new Gson().toJson(mSharePreferenceHelper));
    }

    /**
     * 当前时间是否可以进入
     *
     * @return true可以进入  false不可进入
     */

    public Boolean getEnableEnter() {
        // The deadline is whatever string saveLoginInfo stored from the login response; an absent
        // key reads as "".
        String token_deadline = mSharePreferenceHelper.getStringValue(TOKEN_DEADLINE, "");
        // Stays 0 when the deadline is empty or fails to parse, and 0 maps to false below, so a
        // missing or malformed deadline denies entry.
        int check = 0;
        if (!(token_deadline == null || token_deadline.equals(""))) {
            try {
                // The stored text must match this exact pattern, with a hyphen between the date
                // and the time, or parse throws ParseException and the method falls through to
                // false.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
                Date date = sdf.parse(token_deadline);
                // 获取截至时间的对象

                Calendar cal_deadline = Calendar.getInstance();
                cal_deadline.setTime(date);
                // 获取当前时间的时间对象
                Calendar cal_now = Calendar.getInstance();
                cal_now.setTime(new Date());

                // Calendar.compareTo gives -1 when now is before the deadline, 0 when the two are
                // equal and 1 when now is after it.
                check = cal_now.compareTo(cal_deadline);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Only a current time strictly earlier than the deadline yields true; reaching or passing
        // the deadline yields false, as the empty and unparsable cases do.
        return (check == -1) ? true : false;
    }

    public String getAccountId() {
        return mSharePreferenceHelper.getStringValue(ACCOUNT_ID_KEY, "");
    }

    public String getAccount() {
        return mSharePreferenceHelper.getStringValue(ACCOUNT_KEY, "");
    }

    public int getUserSex() {
        return mSharePreferenceHelper.getIntValue(USER_SEX_KEY, 0);
    }

    public void setSex(int sex) {
        mSharePreferenceHelper.setIntValue(USER_SEX_KEY, sex);
    }

    public String getUserAddress() {
        return mSharePreferenceHelper.getStringValue(USER_ADDRESS, "");
    }

    public void saveUserAddress(String address) {
        mSharePreferenceHelper.setStringValue(USER_ADDRESS, address);
    }

    public void setUserNickName(String userName) {
        mSharePreferenceHelper.setStringValue(USER_NAME, userName);
    }

    public String getUserNickName() {
        return mSharePreferenceHelper.getStringValue(USER_NAME, "");
    }

    /**
     * Reads the name stored by saveUserLoginData, which is a different key from the nickname that
     * getUserNickName returns.
     */
    public String getUserName() {
        return mSharePreferenceHelper.getStringValue(LOGIN_USER_NAME, "");
    }

    /**
     * Writes the login-name and password keys, which saveLoginInfo does not touch, so both survive
     * a later saveLoginInfo call.
     */
    public void saveUserLoginData(String userName, String password) {
        mSharePreferenceHelper.setStringValue(LOGIN_USER_NAME, userName);
        mSharePreferenceHelper.setStringValue(PASSWORD, password);
    }

    public String getPhone() {
        return mSharePreferenceHelper.getStringValue(PHONE_KEY, "");
    }

    public void savePhone(String phone) {
        mSharePreferenceHelper.setStringValue(PHONE_KEY, phone);
    }

    public String getPassword() {
        return mSharePreferenceHelper.getStringValue(PASSWORD, "");
    }

    public void savePassword(String password) {
        mSharePreferenceHelper.setStringValue(PASSWORD, password);
    }

    public int getScore() {
        return mSharePreferenceHelper.getIntValue(SCORE_KEY, 0);
    }

    public void setScore(int score) {
        mSharePreferenceHelper.setIntValue(SCORE_KEY, score);
    }

    /**
     * Despite the key's name, the value stored is a time string supplied by the caller;
     * getIsSignIn returns "" when none has been saved.
     */
    public void setIsSignIn(String signInTime) {
        mSharePreferenceHelper.setStringValue(IS_SIGN_IN, signInTime);
    }

    public String getIsSignIn() {
        return mSharePreferenceHelper.getStringValue(IS_SIGN_IN, "");
    }

    public void saveUserPkLoseCount(int lose) {
        mSharePreferenceHelper.setIntValue(USER_LOSE, lose);
    }

    public int getUserPkLostCount() {
        return mSharePreferenceHelper.getIntValue(USER_LOSE, 0);
    }

    public void saveUserPkWinCount(int win) {
        mSharePreferenceHelper.setIntValue(USER_WIN, win);
    }

    public int getUserPkWinCount() {
        return mSharePreferenceHelper.getIntValue(USER_WIN, 0);
    }

    public void saveUserLastTime(String time) {
        mSharePreferenceHelper.setStringValue(LAST_PK_TIME, time);
    }

    public String getUserLastTime() {
        // Defaults to the string "3" rather than "" when no time has been stored.
        return mSharePreferenceHelper.getStringValue(LAST_PK_TIME, "3");
    }

    public String getToken() {
        return mSharePreferenceHelper.getStringValue(TOKEN_KEY, "");
    }

    public String getUserIconUrl() {
        return mSharePreferenceHelper.getStringValue(USER_ICON_URL, "");
    }

    public void saveUserIconUrl(String iconUrl) {
        mSharePreferenceHelper.setStringValue(USER_ICON_URL, iconUrl);
    }

    /**
     * Defaults to 1 when no book id is stored; the helper's int result is boxed into an Integer.
     */
    public Integer getBookId() {
        return mSharePreferenceHelper.getIntValue(BOOK_ID, 1);
    }

    public void saveBookId(int bookid) {
        mSharePreferenceHelper.setIntValue(BOOK_ID, bookid);
    }

    public Integer getLearnPerDay() {
        // Defaults to 10 per day until a value is saved here or by saveLoginInfo.
        return mSharePreferenceHelper.getIntValue(LEARN_PER_DAY, 10);
    }

    public void saveLearnPerDay(int number) {
        mSharePreferenceHelper.setIntValue(LEARN_PER_DAY, number);
    }

    public Integer getWordId() {
        // Defaults to 1 when no word id is stored.
        return mSharePreferenceHelper.getIntValue(USER_WORD_ID, 1);
    }

    public void saveWordId(int wordId) {
        mSharePreferenceHelper.setIntValue(USER_WORD_ID, wordId);
    }

    public void saveFinishPlanTime(String flag) {
        mSharePreferenceHelper.setStringValue(PLAN_FINISH_TIME, flag);
    }

    public String getFinishPlanTime() {
        return mSharePreferenceHelper.getStringValue(PLAN_FINISH_TIME, "");
    }

    public void saveErrorWordList(String flag) {
        mSharePreferenceHelper.setStringValue(ERROR_WORD_LIST, flag);
    }

    public String getErrorWordList() {
        // Defaults to the text "[]" rather than "", so a caller that parses the value as JSON gets
        // an empty array when nothing has been saved.
        return mSharePreferenceHelper.getStringValue(ERROR_WORD_LIST, "[]");
    }

    public void saveErrorNumberList(String flag) {
        mSharePreferenceHelper.setStringValue(ERROR_NUMBER_LIST, flag);
    }

    public String getErrorNumberList() {
        // Uses the same "[]" default as getErrorWordList.
        return mSharePreferenceHelper.getStringValue(ERROR_NUMBER_LIST, "[]");
    }

    public void saveTodayNumber(int flag) {
        mSharePreferenceHelper.setIntValue(TODAY_NUMBER, flag);
    }

    public int getTodayNumber() {
        // Defaults to 1, not 0, when nothing has been stored.
        return mSharePreferenceHelper.getIntValue(TODAY_NUMBER, 1);
    }

    public void saveSoftExitTime(String flag) {
        mSharePreferenceHelper.setStringValue(EXIT_TIME, flag);
    }

    public String getSoftExitTime() {
        // Uses the helper's single-argument overload, so the result for a missing key is whatever
        // that overload supplies, not a default chosen here.
        return mSharePreferenceHelper.getStringValue(EXIT_TIME);
    }

    public void saveBookName(String flag) {
        mSharePreferenceHelper.setStringValue(BOOK_NAME, flag);
    }

    public String getBookName() {
        return mSharePreferenceHelper.getStringValue(BOOK_NAME, "");
    }

    public void saveWordCount(int flag) {
        mSharePreferenceHelper.setIntValue(BOOK_WORD_COUNT, flag);
    }

    public Integer getWordCount() {
        // Defaults to 100 when no word count is stored.
        return mSharePreferenceHelper.getIntValue(BOOK_WORD_COUNT, 100);
    }

    /**
     * Overwrites 25 keys from one login response, including ONLINE and LOGINED, which have no
     * getters in this class. The numeric id is stored as text through String.valueOf so that
     * getAccountId reads it back as a string. PUSH_MESSAGE, LOGIN_USER_NAME and PASSWORD keep
     * their earlier values.
     */
    public void saveLoginInfo(LoginInfoBean.LoginInfo loginInfo) {
        mSharePreferenceHelper.setStringValue(ACCOUNT_ID_KEY, String.valueOf(loginInfo.getId()));
        mSharePreferenceHelper.setStringValue(ACCOUNT_KEY, loginInfo.getAccount());
        mSharePreferenceHelper.setIntValue(USER_SEX_KEY, loginInfo.getSex());
        mSharePreferenceHelper.setStringValue(USER_ADDRESS, loginInfo.getAddress());
        mSharePreferenceHelper.setStringValue(USER_NAME, loginInfo.getNickname());
        mSharePreferenceHelper.setStringValue(PHONE_KEY, loginInfo.getPhone());
        mSharePreferenceHelper.setIntValue(SCORE_KEY, loginInfo.getScore());
        mSharePreferenceHelper.setIntValue(USER_LOSE, loginInfo.getUser_lose());
        mSharePreferenceHelper.setIntValue(USER_WIN, loginInfo.getUser_win());
        mSharePreferenceHelper.setStringValue(LAST_PK_TIME, loginInfo.getLast_pk_time());
        mSharePreferenceHelper.setStringValue(TOKEN_KEY, loginInfo.getToken());
        mSharePreferenceHelper.setStringValue(USER_ICON_URL, loginInfo.getIcon_url());
        mSharePreferenceHelper.setIntValue(BOOK_ID, loginInfo.getBook_id());
        mSharePreferenceHelper.setIntValue(ONLINE, loginInfo.getOnline());
        // getEnableEnter later parses this string with the pattern yyyy-MM-dd-HH:mm:ss.
        mSharePreferenceHelper.setStringValue(TOKEN_DEADLINE, loginInfo.getDeadline());
        mSharePreferenceHelper.setIntValue(LOGINED, loginInfo.getLogined());
        mSharePreferenceHelper.setIntValue(LEARN_PER_DAY, loginInfo.getLearn_per_day());
        mSharePreferenceHelper.setIntValue(USER_WORD_ID, loginInfo.getWordId());
        mSharePreferenceHelper.setStringValue(PLAN_FINISH_TIME, loginInfo.getPlan_finish_time());
        mSharePreferenceHelper.setStringValue(ERROR_WORD_LIST, loginInfo.getError_word_list());
        mSharePreferenceHelper.setStringValue(ERROR_NUMBER_LIST, loginInfo.getError_number_list());
        mSharePreferenceHelper.setIntValue(TODAY_NUMBER, loginInfo.getToday_number());
        mSharePreferenceHelper.setStringValue(EXIT_TIME, loginInfo.getExit_time());
        mSharePreferenceHelper.setStringValue(BOOK_NAME, loginInfo.getBook_name());
        mSharePreferenceHelper.setIntValue(BOOK_WORD_COUNT, loginInfo.getBook_word_count());
    }

}
