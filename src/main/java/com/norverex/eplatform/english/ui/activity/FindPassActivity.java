/*
 * Runs a password reset screen keyed to a mobile number: what the user types as the account
 * enables or disables the get-captcha and finish controls. A captcha tap asks RegisterController
 * to send an SMS, and a finish tap submits number, new password and captcha; both go through
 * switchState, which checks the network and the inputs and toasts the first failure. Replies
 * arrive in onResult: a successful SMS starts a 120-second countdown that locks the captcha
 * control, and a successful reset saves the credentials and leaves the screen. SMSState sets the
 * controls' look and clickability for three states.
 */
package com.norverex.eplatform.english.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.controller.RegisterController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.ui.activity.setting.InputUtil;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.widget.ClearEditText;
import com.norverex.eplatform.english.ui.widget.HideDisplayPassEditText;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.NetworkUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPassActivity extends BaseActivity implements OnControllertListener {
    //toolBar 相关控件
    @Bind(R.id.tv_tool_bar_title)
    TextView mTvToolBarTitle;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    //账号，密码，验证码
    @Bind(R.id.et_account)
    ClearEditText mEtAccount;
    @Bind(R.id.et_password)
    HideDisplayPassEditText mEtPassword;
    @Bind(R.id.et_captcha)
    EditText mEtCaptcha;
    //倒计时
    @Bind(R.id.tv_get_captcha)
    TextView mTvGetCaptcha;
    //完成
    @Bind(R.id.btn_finish)
    TextView mBtnFinish;

    /**
     * Receives this activity, which implements the listener interface whose onResult handles the
     * controller's replies.
     */
    private RegisterController mRegisterController;

    //用户名，密码
    String mUserName;
    /**
     * Filled only after a successful reset, then handed to SharedPreferenceUtils as the saved
     * login.
     */
    String mPassWord;
    //倒计时总共时间
    private static final long TIMER_ALL = 120L;

    //计时器
    private CountDownTimer mCountDownTimer = new CountDownTimer(TIMER_ALL * 1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks every 500 ms over 120000 ms, and integer division floors the remainder to
            // whole seconds, so 119500 ms shows as 119 and two ticks in a row can show the same
            // number.
            String message = String.format(getResources().getString(R.string.count_down), millisUntilFinished / 1000);
            mTvGetCaptcha.setText(message);
        }

        // When the full 120 s elapse, state 2 restores the prompt text and re-enables both
        // controls.
        @Override
        public void onFinish() {
            //倒计时结束，恢复按钮可点击状态
            SMSState(2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must come before initData, because SMSState writes to the bound views.
        ButterKnife.bind(this);

        initToolbar();
        initData();
        initEvent();

    }

    protected void initToolbar() {
        setSupportActionBar(mToolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            // With home-as-up shown, taps on the navigation icon arrive in onOptionsItemSelected
            // as android.R.id.home.
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // The visible title lives in this TextView, since the action bar's own title is hidden
        // above.
        mTvToolBarTitle.setText(R.string.tv_reset_pass);
        //设置导航按钮
        mToolBar.setNavigationIcon(R.drawable.ic_back);
    }

    private void initData() {
        mRegisterController = new RegisterController(this);
        //开始短信不可点击
        SMSState(1);
    }

    private void initEvent() {
        //监听输入用户名是否正确
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // An empty or blank account leaves the current state unchanged. Any other text stops a
            // running countdown; a valid number enables both controls, and other text disables them.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String message = mEtAccount.getText().toString();
                LogUtil.d("message  :" + message);
                if (message == null || message.trim().isEmpty()) {

                } else if (isMobileNO(message)) {
                    LogUtil.d(" is mobile");
                    // Cancelling on every non-blank edit means a newly typed number can request a
                    // fresh code at once instead of waiting out the countdown.
                    cancelTimer();
                    SMSState(2);
                } else {
                    LogUtil.d("not mobile");
                    cancelTimer();
                    SMSState(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    //ToolBar回退按钮点击监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The activity finishes, and the item is still passed on to super afterwards.
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_get_captcha, R.id.btn_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_captcha:
                LogUtil.d("click on sms");
                // Flag 1 requests an SMS and flag 0 submits the reset; the boolean returned is not
                // used here.
                switchState(1);
                break;
            case R.id.btn_finish:
                switchState(0);
                break;
        }
    }


    /**
     * Returns true only when a request was handed to the controller, or when flag is neither 0 nor
     * 1. With no network, it fails before any field is read. Otherwise the checks run in order and
     * stop at the first failure, each with its own toast.
     */
    private boolean switchState(int flag) {
        boolean isSuccess = false;
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtil.showShortToast(FindPassActivity.this, MyApplication.getContext().getString(R.string.login_error_net));
            isSuccess = false;
        } else {
            switch (flag) {
                case 0:
                    String captcha = mEtCaptcha.getText().toString();
                    if (captcha == null || captcha.trim().isEmpty()) {
                        ToastUtil.showShortToast(FindPassActivity.this, MyApplication.getContext().getString(R.string.modify_count_down_not_null));
                        isSuccess = false;
                        break;
                    } else {
                        captcha = captcha.trim();
                        String account = mEtAccount.getText().toString();
                        if (account == null || account.isEmpty()) {
                            ToastUtil.showShortToast(FindPassActivity.this, MyApplication.getContext().getString(R.string.modify_is_null));
                            isSuccess = false;
                            break;
                        } else if (!isMobileNO(account)) {
                            ToastUtil.showShortToast(FindPassActivity.this, MyApplication.getContext().getString(R.string.modify_is_error));
                            isSuccess = false;
                            break;
                        } else {
                            account.trim();

                            String passWord = mEtPassword.getText().toString();
                            if (passWord == null || passWord.trim().isEmpty()) {
                                ToastUtil.showShortToast(FindPassActivity.this, MyApplication.getContext().getString(R.string.modify_pw_not_null));
                                isSuccess = false;
                                break;
                            } else if (passWord.length() < InputUtil.PASSWORD_LEAST || passWord.length() > InputUtil.PASSWORD_AT_MOST) {
                                ToastUtil.showShortToast(FindPassActivity.this, MyApplication.getContext().getString(R.string.modify_pw_number));
                                isSuccess = false;
                                break;
                            } else {

                                //修改密码
                                String mobile = mEtAccount.getText().toString().trim();

                                mRegisterController.changePawword(mobile, passWord, captcha);
                                //把倒计时去除,并且把状态复原
                                mCountDownTimer.cancel();
                                SMSState(2);
                                isSuccess = true;
                                break;
                            }
                        }
                    }
                case 1:
                    String account = mEtAccount.getText().toString();
                    if (account == null || account.isEmpty()) {
                        ToastUtil.showShortToast(FindPassActivity.this, MyApplication.getContext().getString(R.string.modify_is_null));
                        isSuccess = false;
                        break;
                    } else if (!isMobileNO(account)) {
                        ToastUtil.showShortToast(FindPassActivity.this, MyApplication.getContext().getString(R.string.modify_is_error));
                        isSuccess = false;
                        break;
                    } else {
                        // A string that passed the pattern has no spaces, so trimming here leaves
                        // it unchanged.
                        account = account.trim();
                        LogUtil.d("account :" + account);
                        // The countdown is not started on tap; it starts only when onResult sees a
                        // successful SEND_SMS reply.
                        mRegisterController.sendSMS(account);
                        isSuccess = true;
                        break;
                    }
                default:
                    isSuccess = true;
                    break;
            }
        }

        return isSuccess;
    }


    //取消计时器，并解除控件绑定
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before unbinding because onTick writes to mTvGetCaptcha, which
        // unbind sets to null.
        cancelTimer();
        ButterKnife.unbind(this);
    }

    /**
     * State 1 greys and disables both controls, and 2 restores the prompt and enables both. State
     * 3 starts the countdown and locks only the captcha control, leaving the finish button as it
     * was. Any other value does nothing.
     */
    public void SMSState(int state) {
        switch (state) {
            //初始化，并且给UI设置状态
            case 1:
                String message = getResources().getString(R.string.modify_get_count_down);
                mTvGetCaptcha.setText(message);
                mTvGetCaptcha.setBackgroundResource(R.drawable.gray_right_bg);
                mTvGetCaptcha.setClickable(false);
                //修改下面button状态
                mBtnFinish.setBackgroundResource(R.drawable.forget_password_finish_style);
                mBtnFinish.setClickable(false);
                break;
            case 2:
                String getCaptcha = getResources().getString(R.string.modify_get_count_down);
                mTvGetCaptcha.setText(getCaptcha);
                mTvGetCaptcha.setBackgroundResource(R.drawable.ripple_confirm_right_bg);
                mTvGetCaptcha.setClickable(true);
                //修改下面button状态
                mBtnFinish.setBackgroundResource(R.drawable.ripple_confirm_btn_bg);
                mBtnFinish.setClickable(true);
                break;
            case 3:
                startTimer();
                // Sets the full 120-second text right away; the timer's ticks then overwrite it as
                // time passes.
                message = String.format(getResources().getString(R.string.count_down), TIMER_ALL);
                mTvGetCaptcha.setText(message);
                mTvGetCaptcha.setBackgroundResource(R.drawable.gray_right_bg);
                mTvGetCaptcha.setClickable(false);
                break;
        }
    }

    public void startTimer() {
        mCountDownTimer.start();
    }

    public void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    //验证手机号是否输入正确
    public boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits: 13 plus any digit, 15 plus any digit but 4, or 18 plus 0 or 5
        // to 9, then eight more digits. For example 13812345678 matches and 18412345678 does not.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(mobiles);
        return matcher.matches();
    }

    @Override
    public void onSuccess(int code, String message) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onResult(int code, Object t) {
        // Replies are told apart by code, and any other code is ignored; the result object is cast
        // to JsonResponse<String> unchecked.
        if (code == RegisterController.CHANGE_PASSWORD) {
            JsonResponse<String> jsonResponse = (JsonResponse<String>) t;
            if (jsonResponse.isSuccess()) {
                // On success the toast shows the text from getErrorMsg.
                ToastUtil.showShortToast(FindPassActivity.this, jsonResponse.getErrorMsg());
                //重置密码之后，更新数据
                mUserName = mEtAccount.getText().toString().trim();
                mPassWord = mEtPassword.getText().toString();
                // Saves the trimmed number and untrimmed password read from the fields when the
                // reply arrives, so those current field contents are what is stored.
                SharedPreferenceUtils.getInstance().saveUserLoginData(mUserName, mPassWord);
                //上面更新数据结束,自动退出该界面，并且把新密码保存起来
                onBackPressed();
            } else {
                ToastUtil.showShortToast(FindPassActivity.this, jsonResponse.getErrorMsg());
            }
        } else if (code == RegisterController.SEND_SMS) {
            JsonResponse<String> jsonResponse = (JsonResponse<String>) t;
            if (jsonResponse.isSuccess()) {
                //开始计时器
                SMSState(3);
            } else {
                // A failed SMS request toasts getResult, while a failed reset above toasts
                // getErrorMsg.
                ToastUtil.showShortToast(FindPassActivity.this, jsonResponse.getResult());
            }
        }

    }

}
