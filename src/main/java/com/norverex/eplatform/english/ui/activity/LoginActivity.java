/*
 * Signs a user in with account and password, prefilled from saved preferences, and moves to the
 * main screen on success. initData fills the fields, closes other running activities and sets the
 * login button state. A text watcher then keeps the button enabled only while the password has at
 * least six characters. onClick validates the input, shows a loading dialog and asks
 * LoginController for a result, which comes back through onResult or onError because this class is
 * the controller's listener. On success the login info and credentials are stored before
 * MainActivity starts and this screen finishes.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.norverex.eplatform.english.controller.LoginController;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.ui.activity.setting.InputUtil;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.ui.widget.ClearEditText;
import com.norverex.eplatform.english.ui.widget.HideDisplayPassEditText;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.RunningActivityMng;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.StringUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements OnRequestResultListener<LoginInfoBean> {
    private static final String LOG_TAG = LoginActivity.class.getSimpleName();

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvLoginTitle;
    @Bind(R.id.et_login_account)
    ClearEditText etLoginAccount;
    @Bind(R.id.et_login_password)
    HideDisplayPassEditText etLoginPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_login_forget_password)
    TextView tvLoginForgetPassword;

    private LoginController mLoginController;
    private LoadingDialog mLoadingDialog;
    /**
     * Captured just before the request so that onResult saves the same credentials that were sent.
     */
    private String mUserName;
    private String mPassWord;

    protected void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);//隐藏原标题
            ab.setDisplayHomeAsUpEnabled(true);//设置返回键可用
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    /**
     * 点击切换界面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar back arrow enabled in initToolbar.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_login_register) {
            // The register entry opens RegisterActivity on top of this screen without finishing
            // it.
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initEvent();
    }

    private void initData() {
        // Created with this activity as its result listener, so responses arrive through onResult
        // and onError.
        mLoginController = new LoginController(this);
        tvLoginTitle.setText(R.string.tv_login);
        toolbar.setNavigationIcon(R.drawable.ic_back);//给ToolBar设置返回的Icon
        // The stored account and password prefill both fields.
        etLoginAccount.setText(SharedPreferenceUtils.getInstance().getUserName());
        etLoginPassword.setText(SharedPreferenceUtils.getInstance().getPassword());
        mLoadingDialog = new LoadingDialog(this);// 一个准备好的加载动画dialog
        // The watcher added in initEvent only sees later edits, so the button state for the
        // prefilled password is set here.
        changeState(etLoginPassword.getText().toString());
        //关闭其他界面
        RunningActivityMng.instance().finishOthersActivity(LoginActivity.this);
    }

    //点击登录、忘记密码事件
    @OnClick({R.id.btn_login, R.id.tv_login_forget_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                //手机号码的正则表达式
                String regExp = "^0?(13[0-9]|15[012356789]|18[0123456789]|14[57]|17[07])[0-9]{8}$";
                Pattern pattern = Pattern.compile(regExp);
                Matcher matcher = pattern.matcher(etLoginAccount.getText().toString());
                boolean isNumTrue = false;
                // isNumTrue only requires fewer than 32 characters: a 31-character account passes,
                // and a 32-character one gets the account toast.
                if (etLoginAccount.getText().toString().length() < 32) {
                    isNumTrue = true;
                }

                // matches() requires the whole password to be 6 to 20 letters, digits or
                // underscores: "abc123" passes, while "abc12" and "abc 123" fail.
                String strPass = "([a-zA-Z_0-9]|\\_){6,20}";
                Pattern patternPass = Pattern.compile(strPass);
                Matcher matcherPass = patternPass.matcher(etLoginPassword.getText().toString());
                boolean isPassTrue = matcherPass.matches();

                // The checks run in the order empty, account, password, so only the first rule
                // that fails is reported.
                if (!(etLoginAccount.getText().toString().equals("")) && !(etLoginPassword.getText().toString().equals(""))) {
                    if (isNumTrue) {
                        if (isPassTrue) {
                            mUserName = InputUtil.getInstance().getInputInfo(etLoginAccount);
                            mPassWord = InputUtil.getInstance().getInputInfo(etLoginPassword);
                            // The dialog stays up until onResult or onError dismisses it.
                            mLoadingDialog.show();
                            mLoginController.getLoginResult(mUserName, mPassWord);//网络请求
                        } else {
                            Toast.makeText(LoginActivity.this, "密码不正确！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "手机号/账号不正确！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "账号或密码不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_login_forget_password://查找密码
                Intent intent = new Intent(LoginActivity.this, FindPassActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    // 直接显示正确或错误信息
    @Override
    public void onResult(LoginInfoBean user) {
        // The isShowing guard avoids dismissing a dialog that is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (user.isSuccess()) {
            // Stores the returned user record and the credentials captured at submit time before
            // moving on.
            SharedPreferenceUtils.getInstance().saveLoginInfo(user.getResult());//保存已登陆用户数据信息
            SharedPreferenceUtils.getInstance().saveUserLoginData(mUserName, mPassWord);//保存登陆信息
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (user.getErrorMsg().equals("NO_ACCOUNT")) {
            ToastUtil.showShortToast(LoginActivity.this, "用户不存在");
        } else if (user.getErrorMsg().equals("FALSE_PASSWORD")) {
            ToastUtil.showShortToast(LoginActivity.this, "密码错误");
        } else if (user.getErrorMsg().equals("获取用户信息失败")) {
            ToastUtil.showShortToast(LoginActivity.this, "获取用户信息失败");
        }
    }

    // 提示错误信息
    @Override
    public void onError(String message) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // An empty message only dismisses the dialog; any other message is logged and shown.
        if (!StringUtils.isEmpty(message)) {
            LogUtil.e(LOG_TAG, message);
            ToastUtil.showShortToast(LoginActivity.this, message);
        }
    }

    private void initEvent() {
        etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s, which holds the same text, and recomputes the
                // button state on every change.
                String password = etLoginPassword.getText().toString();
                changeState(password);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * State 1 greys the button out and makes it unclickable, state 2 restores the active
     * background and clickability, and any other value leaves it unchanged.
     */
    public void setLoginButtonState(int state) {
        switch (state) {
            case 1:
                btnLogin.setBackgroundResource(R.drawable.forget_password_finish_style);
                btnLogin.setClickable(false);
                btnLogin.setFocusable(false);
                break;
            case 2:
                btnLogin.setBackgroundResource(R.drawable.ripple_confirm_btn_bg);
                btnLogin.setClickable(true);
                btnLogin.setFocusable(true);
                break;
            default:
                break;
        }
    }

    private void changeState(String password) {
        // Enabling needs non-blank text whose length, counted before trimming, is above 5: "12345"
        // stays disabled, "123456" enables the button, and six spaces stay disabled.
        if (password != null && !password.trim().isEmpty() && password.length() > 5) {
            setLoginButtonState(2);
        } else {
            setLoginButtonState(1);
        }
    }
}
