/*
 * Drives a password reset for a phone number. The user enters the phone, a new password and an SMS
 * code. Three TextWatchers turn "is each field non-empty" into the flags isMobile, isPassword and
 * isCode. After every keystroke these flags decide whether the get-code and confirm controls are
 * enabled. Clicks validate the input and call RegisterController's sendSMS or changePawword, and
 * the replies come back to onResult tagged 1 or 4. A successful change stores the new password
 * with the saved user name, opens LoginActivity and closes this screen.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.controller.RegisterController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.ui.activity.LoginActivity;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.widget.ClearEditText;
import com.norverex.eplatform.english.ui.widget.HideDisplayPassEditText;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

/**
 * 修改密码界面
 */
public class ModifyPassWordActivity extends BaseActivity implements OnControllertListener<JsonResponse> {

    /**
     * These tags tell each ModifyPasswordTextWatcher which of the three flags its field updates.
     */
    public static final int EDIT_MOBILE_TYPE = 0x01;
    public static final int EDIT_PASSWORD_TYPE = 0x02;
    public static final int EDIT_CODE_TYPE = 0x03;
    public static final String LOG_TAG = ModifyPassWordActivity.class.getSimpleName();
    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.btn_modify_pw_confirm)
    Button btnModifyPwConfirm;
    @Bind(R.id.et_modify_mobile)
    ClearEditText etModifyMobile;
    @Bind(R.id.et_modify_password)
    HideDisplayPassEditText etModifyPassword;
    @Bind(R.id.et_code)
    EditText etCode;

    private RegisterController mRegisterController;
    /**
     * All three watchers share these flags. Each watcher writes only its own flag but reads all
     * three, so the button state always reflects every field.
     */
    private boolean isMobile, isPassword, isCode;
    private SharedPreferenceUtils mSharedPreferenceUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(ModifyPassWordActivity.this);
        //得到存放用户数据的存储器
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance();
        mRegisterController = new RegisterController(ModifyPassWordActivity.this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        tvToolbarTitle.setText(R.string.modify_pw);
        // The watchers are attached only after this prefill, so setText here fires no watcher.
        // isMobile is set by hand to match the filled field. Until some field changes, both
        // buttons keep whatever enabled state the layout gives them.
        if (mSharedPreferenceUtils.getPhone() != null) {
            isMobile = true;
            etModifyMobile.setText(mSharedPreferenceUtils.getPhone());
            etModifyMobile.setSelection(mSharedPreferenceUtils.getPhone().length());
        }

        etModifyMobile.addTextChangedListener(new ModifyPasswordTextWatcher(EDIT_MOBILE_TYPE));
        etModifyPassword.addTextChangedListener(new ModifyPasswordTextWatcher(EDIT_PASSWORD_TYPE));
        etCode.addTextChangedListener(new ModifyPasswordTextWatcher(EDIT_CODE_TYPE));
    }

    @OnClick({R.id.tv_get_code, R.id.btn_modify_pw_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code://判断手机号码是否合理
                // The phone must pass two checks in order before an SMS is requested: first
                // isInputNotEmpty must return true, then isPhoneNumber. Each failure shows its own
                // string-resource toast.
                if (InputUtil.getInstance().isInputNotEmpty(etModifyMobile)) {
                    if (InputUtil.getInstance().isPhoneNumber(InputUtil.getInstance().getInputInfo(etModifyMobile))) {
                        mRegisterController.sendSMS(InputUtil.getInstance().getInputInfo(etModifyMobile));
                    } else {
                        ToastUtil.showShortToast(ModifyPassWordActivity.this, getString(R.string.modify_mobile_regular));
                    }
                } else {
                    ToastUtil.showShortToast(ModifyPassWordActivity.this, getString(R.string.modify_mobile_not_null));
                }
                break;
            case R.id.btn_modify_pw_confirm://手机号，验证码，密码不能为空，并合理
                // The request is sent only when checkInputIsRightful returns true for all three
                // fields. The arguments go in the order mobile, password, code.
                if (InputUtil.getInstance().checkInputIsRightful(etModifyMobile, etModifyPassword, etCode, ModifyPassWordActivity.this)) {
                    mRegisterController.changePawword(InputUtil.getInstance().getInputInfo(etModifyMobile)
                            , InputUtil.getInstance().getInputInfo(etModifyPassword)
                            , InputUtil.getInstance().getInputInfo(etCode));
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows only the up arrow.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(int type, String result) {

    }

    /**
     * Enabled and focusable are switched together, so a greyed-out control can be neither clicked
     * nor given focus.
     */
    private void setEnable(View view, boolean flag) {
        view.setEnabled(flag);
        view.setFocusable(flag);
    }

    /**
     * Errors reported here produce no toast or log. Only onResult gives the user feedback.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onResult(int type, JsonResponse result) {
        // Type 1 is the SMS reply and type 4 is the password-change reply. Any other type is
        // ignored.
        switch (type) {
            case RegisterController.SEND_SMS://发送验证码
                if (result.isSuccess()) {
                    ToastUtil.showShortToast(ModifyPassWordActivity.this, "验证码已发送，请注意接收短信");
                    //验证码按钮倒计时
                    InputUtil.getInstance().CountDown(tvGetCode, ModifyPassWordActivity.this);
                } else {
                    ToastUtil.showShortToast(ModifyPassWordActivity.this, "验证码发送失败");
                }
                break;
            case RegisterController.CHANGE_PASSWORD://修改密码
                if (result.isSuccess()) {
                    ToastUtil.showShortToast(ModifyPassWordActivity.this, "修改密码成功");
                    //修改用户密码的缓存
                    mSharedPreferenceUtils.saveUserLoginData(mSharedPreferenceUtils.getUserName(),
                            InputUtil.getInstance().getInputInfo(etModifyPassword));
                    // The user goes to LoginActivity, and finish removes this screen so Back does
                    // not return to it.
                    startActivity(new Intent(ModifyPassWordActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.showShortToast(ModifyPassWordActivity.this, "修改密码失败");
                }
                break;
        }
    }

    /**
     * 修改密码文本的检测
     */
    class ModifyPasswordTextWatcher implements TextWatcher {

        private int type;

        public ModifyPasswordTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The flag updated here is based on the new text being non-empty. The rest of the
            // method recomputes both controls from all three flags, whichever field changed.
            switch (type) {
                case EDIT_MOBILE_TYPE:
                    isMobile = !TextUtils.isEmpty(s);
                    break;
                case EDIT_PASSWORD_TYPE:
                    isPassword = !TextUtils.isEmpty(s);
                    break;
                case EDIT_CODE_TYPE:
                    isCode = !TextUtils.isEmpty(s);
                    break;
            }
            // The get-code control depends only on isMobile. Clearing the phone disables it even
            // when the other fields are filled.
            if (isMobile) {
                tvGetCode.setBackgroundResource(R.drawable.ripple_confirm_right_bg);
                setEnable(tvGetCode, true);
            } else {
                tvGetCode.setBackgroundResource(R.drawable.gray_right_bg);
                setEnable(tvGetCode, false);
            }

            // Example: phone and password filled with the code empty gives isCode false, so
            // confirm shows forget_password_finish_style and stays disabled. Typing one digit into
            // the code field sets isCode true and switches it to ripple_confirm_btn_bg, enabled.
            if (isMobile && isPassword && isCode) {
                btnModifyPwConfirm.setBackgroundResource(R.drawable.ripple_confirm_btn_bg);
                setEnable(btnModifyPwConfirm, true);
            } else {
                btnModifyPwConfirm.setBackgroundResource(R.drawable.forget_password_finish_style);
                setEnable(btnModifyPwConfirm, false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
