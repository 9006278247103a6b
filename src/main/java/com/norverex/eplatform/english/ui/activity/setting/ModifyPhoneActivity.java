/*
 * Lets the user change the account's phone number after confirming their current password. Text
 * watchers on the phone and password fields enable the confirm button only while both are
 * non-empty. Tapping the verify text compares the typed password with the stored one and records
 * the outcome in isVerify. Confirm then checks the number's presence and format and requires
 * isVerify before showing a loading dialog and asking PersonCentreController to change the phone.
 * The controller reports back through onResult or onError; on success the new number is saved
 * locally, RESULT_OK is set and the screen closes.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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
import com.norverex.eplatform.english.controller.PersonCentreController;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.ui.widget.ClearEditText;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

/**
 * <p>修改手机号界面</p>
 */
public class ModifyPhoneActivity extends AppCompatActivity implements OnRequestResultListener<JsonResponse> {
    public static final String LOG_TAG = ModifyPhoneActivity.class.getSimpleName ();
    /**
     * Type codes handed to MyTextWatcher so one watcher class can tell which field changed.
     */
    public static final int PASSWORD_TYPE = 1;
    public static final int PHONE_TYPE = 2;

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_modify_pw_confirm)
    Button btnModifyPasswordConfirm;
    @Bind(R.id.et_modify_mobile)
    ClearEditText etModifyMobile;

    private LoadingDialog mLoadingDialog;
    /**
     * Created with this activity as its listener, so request outcomes arrive at onResult and
     * onError.
     */
    private PersonCentreController mPersonCenterController;

    /**
     * Set only by the verify tap: true after a match, false after a mismatch; confirm refuses to
     * send while it is false.
     */
    private boolean isVerify;
    /**
     * Mirror whether each field is non-empty; both start false, so the button style is first
     * updated on the first text change.
     */
    private boolean isPassword;
    private boolean isPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_modify_phone );
        mPersonCenterController = new PersonCentreController (this);
        mLoadingDialog = new LoadingDialog (this);
        // Must run before initToolbar, which dereferences the bound toolbar, title and edit fields
        // and would fail on null otherwise.
        ButterKnife.bind ( this );
        initToolbar ();
    }

    private void initToolbar() {
        setSupportActionBar ( toolbar );
        ActionBar ab = getSupportActionBar ();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled ( false );
            ab.setDisplayHomeAsUpEnabled ( true );
        }
        toolbar.setNavigationIcon ( R.drawable.ic_back );
        tvToolbarTitle.setText ( getString ( R.string.modify_phone ) );

        etModifyMobile.addTextChangedListener ( new MyTextWatcher (PHONE_TYPE) );
        etPassword.addTextChangedListener ( new MyTextWatcher (PASSWORD_TYPE) );
    }

    /**
     * Enabled and focusable are switched together so a disabled button also cannot take focus.
     */
    private void setEnable(View v, boolean flag){
        v.setEnabled ( flag );
        v.setFocusable ( flag );
    }

    @OnClick({R.id.btn_modify_pw_confirm, R.id.tv_verify_password})
    public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.btn_modify_pw_confirm:
                // Checks run in order (non-empty, phone format, password verified); each failure
                // shows a toast and returns before the dialog is shown or a request is sent.
                if (!InputUtil.getInstance ()
                        .isInputNotEmpty ( etModifyMobile )) {
                    ToastUtil.showShortToast ( this, getString ( R.string.modify_please_input_phone ) );
                    return;
                }
                if (!InputUtil.getInstance ()
                        .isPhoneNumber ( InputUtil.getInstance ()
                                .getInputInfo ( etModifyMobile ) )) {
                    ToastUtil.showShortToast ( this, getString ( R.string.modify_mobile_regular ) );
                    return;
                }
                if (!isVerify) {
                    ToastUtil.showShortToast ( this, getString ( R.string.modify_verify_please_password ) );
                    return;
                }
                // The dialog stays up until onResult or onError dismisses it.
                mLoadingDialog.show ();
                mPersonCenterController.changPhone ( InputUtil.getInstance ()
                        .getInputInfo ( etModifyMobile ) );
                break;
            case R.id.tv_verify_password:
                String password = SharedPreferenceUtils.getInstance ()
                        .getPassword ();
                String inputPassword = InputUtil.getInstance ()
                        .getInputInfo ( etPassword );
                // TextUtils.equals compares contents; for example a stored "abc123" and a typed
                // "abc123" set isVerify true, while "abc12" clears the field.
                if (TextUtils.equals ( password, inputPassword )) {
                    isVerify = true;
                    ToastUtil.showShortToast ( this, getString ( R.string.modify_verify_password_success ) );
                } else {
                    isVerify = false;
                    ToastUtil.showShortToast ( this, getString ( R.string.modify_verify_password_error ) );
                    // Clearing the field fires the password watcher, which sets isPassword false
                    // and disables the confirm button again.
                    etPassword.setText ( "" );
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu ( menu );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId () == android.R.id.home) {
            onBackPressed ();
            return true;
        }
        return super.onOptionsItemSelected ( item );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        // Drops the bound view references once the activity is destroyed.
        ButterKnife.unbind ( this );
    }

    @Override
    public void onError(String s) {
        // Dismissed without a null check; mLoadingDialog is always set in onCreate before any
        // request can start.
        mLoadingDialog.dismiss ();
        ToastUtil.showShortToast ( this, s );
    }

    @Override
    public void onResult(JsonResponse jsonResponse) {
        if (mLoadingDialog!=null&&mLoadingDialog.isShowing ()){
            mLoadingDialog.dismiss ();
        }
        if (jsonResponse.isSuccess ()) {
            ToastUtil.showShortToast ( this, getString(R.string.modify_phone_success ));
            // The number is read from the field again at response time and stored as the user's
            // phone.
            SharedPreferenceUtils.getInstance().savePhone(InputUtil.getInstance()
                    .getInputInfo(etModifyMobile));
            // Tells the activity that started this screen for a result that the phone changed.
            setResult ( Activity.RESULT_OK );
            finish ();
        } else {
            ToastUtil.showShortToast ( this, getString(R.string.modify_phone_error ));
        }
    }

    /**
     * Tracks emptiness of one field, chosen by type, and restyles the confirm button from the
     * combined state of both fields.
     */
    class MyTextWatcher implements TextWatcher {
        private int type;

        public MyTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the flag for this watcher's own field is updated; the other flag keeps its last
            // value.
            switch (type) {
                case PASSWORD_TYPE:
                    isPassword=!TextUtils.isEmpty ( s );
                    break;
                case PHONE_TYPE:
                    isPhone=!TextUtils.isEmpty ( s );
                    break;
            }
            // Example: phone "13800000000" typed, password empty gives isPhone true and isPassword
            // false, so the button gets the finish style and is disabled.
            if (isPassword&&isPhone){
                btnModifyPasswordConfirm.setBackgroundResource ( R.drawable.ripple_confirm_btn_bg );
                setEnable ( btnModifyPasswordConfirm,true );
            }else {
                btnModifyPasswordConfirm.setBackgroundResource ( R.drawable.forget_password_finish_style );
                setEnable ( btnModifyPasswordConfirm,false );
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
