/*
 * Groups input checks and a resend countdown used by the settings screens, reached through one
 * lazily created shared instance. The checks read trimmed EditText text through getInputInfo:
 * blank tests, password length, email and phone formats, and a weighted nickname length.
 * checkInputIsRightful chains several of them in a fixed order and shows a toast for the first one
 * that fails. CountDown disables a TextView for two minutes and restores it afterwards.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 检测输入工具类
 */
public class InputUtil {
    public static final String LOG_TAG = InputUtil.class.getSimpleName();
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static InputUtil mInputUtils = null;
    public  static final int  PASSWORD_LEAST = 6;
    public  static final int  PASSWORD_AT_MOST = 20;
    public  static final int  PHONE_NUMBER_LENGTH = 11;
    /**
     * 2 × 60 × 1000 = 120000 ms, i.e. two minutes, ticking every COUNT_DOWN_INTERVAL (1000 ms).
     */
    public  static final int  COUNT_DOWN_TIME = 2 * 60 * 1000;
    public  static final int  COUNT_DOWN_INTERVAL = 1000;

    private InputUtil() {
    }

    public static InputUtil getInstance() {
        if (mInputUtils == null) {
            mInputUtils = new InputUtil();
        }
        return mInputUtils;
    }

    /*
    *  倒计时
    * */
    public void CountDown(final TextView tv, final Context context) {
        // Each call starts a new independent timer; nothing here keeps a reference to it.
        new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tv == null) {
                    return;
                }
                // Integer division drops the remainder, so 119500 ms remaining shows as 119.
                tv.setText(context.getResources().getString(R.string.modify_count_down_retry,
                        millisUntilFinished / 1000));
                // The view stays disabled while ticking, so it cannot be pressed again until
                // onFinish re-enables it.
                tv.setEnabled(false);
            }
            @Override
            public void onFinish() {
                if (tv == null) {
                    return;
                }
                tv.setText(context.getResources().getString(R.string.modify_get_count_down));
                tv.setEnabled(true);
            }
        }.start();
    }

    /**
     * 检查手机号、密码和验证码的输入
     */
    public boolean checkInputIsRightful(EditText etMobile, EditText etPassword, EditText etCountDown, Context context) {
        // isInputNotEmpty returns true when the trimmed text is non-empty, so the negation here means
        // the mobile field is blank. The checks run in order: mobile blank, mobile format,
        // password blank, password length 6 to 20, then the code field. The first failure shows
        // its toast.
        if (!InputUtil.getInstance().isInputNotEmpty(etMobile)) {// 检查手机号码是否为空
            ToastUtil.showShortToast(context, context
                    .getString(R.string.modify_mobile_not_null));
            return false;
        } else if (InputUtil.getInstance().isPhoneNumber(InputUtil.getInstance().getInputInfo(etMobile))) { // 检查手机号码是否正确
            if (InputUtil.getInstance().isInputNotEmpty(etPassword)) { // 检查密码是否为空
                if (InputUtil.getInstance().isPasswordLengthValid(etPassword)) {  // 检查密码长度是否合适
                    if (InputUtil.getInstance().isInputNotEmpty(etCountDown)) {
                        return true;
                    } else {
                        ToastUtil.showShortToast(context, context
                                .getString(R.string.modify_count_down_not_null));
                    }
                } else {
                    ToastUtil.showShortToast(context, context
                            .getString(R.string.modify_pw_regular, PASSWORD_LEAST, PASSWORD_AT_MOST));
                }
            } else {
                ToastUtil.showShortToast(context, context
                        .getString(R.string.modify_pw_not_null));
            }
        } else {
            ToastUtil.showShortToast(context, context
                    .getString(R.string.modify_mobile_regular));
        }
        // Every failing branch above shows its toast and ends here.
        return false;
    }

    public String getInputInfo(EditText editText) {
        // Trimming means a field holding only spaces counts as empty in every check built on this.
        return editText.getText().toString().trim();
    }

    /**
     * 判断字符长度是否符合要求 一个中文字符2个英文字符
     */
    public boolean isNicknameLengthValid(String nickName) {
        int count = 0;
        String regex = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(nickName);
        // Counts characters in U+4E00 to U+9FA5 once each.
        while (m.find()) {
            count++;
        }
        // Each counted character weighs 2 and every other character weighs 1. The result is true
        // when the total is at most 20. For example, "张三abc" gives 2×2+3 = 7, which is true,
        // while eleven such characters give 22, which is false.
        return count * 2 + (nickName.length() - count) <= PASSWORD_AT_MOST;
    }

    public boolean isInputNotEmpty(EditText editText) {
        // True when the field has non-blank content.
        return !TextUtils.isEmpty(getInputInfo(editText));
    }

    public boolean isPasswordLengthValid(EditText editText) {
        String password = getInputInfo(editText);
        int passwordLength = password.length();
        // Both bounds are inclusive on the trimmed length, so 6 and 20 characters pass and 5 or 21
        // fail.
        return (passwordLength >= PASSWORD_LEAST && passwordLength <= PASSWORD_AT_MOST);
    }

    /*
    * 邮箱验证
    * */
    public boolean isEmail(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 手机号验证
     */
    public boolean isPhoneNumber(String inputString) {
        boolean isValid = false;
        //验证非空
        if (!TextUtils.isEmpty(inputString)) {
            int inputLength = inputString.length();
            for (int i = 0; i < inputLength; i++) {
                //一个个判断字符是否为数字
                if (!Character.isDigit(inputString.charAt(i))) {
                    return isValid;
                }
            }
            //验证是否为11位
            if (inputLength == PHONE_NUMBER_LENGTH) {
                //验证首位是否为1
                isValid = String.valueOf(inputString.charAt(0)).equals("1");
            }
        }
        return isValid;
    }
}
