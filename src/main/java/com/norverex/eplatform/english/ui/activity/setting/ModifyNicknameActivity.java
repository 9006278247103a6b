/*
 * Lets the user edit their nickname and save it to the server, then updates the locally stored
 * copy and tells the rest of the app. onCreate builds the helpers, binds the views and fills the
 * toolbar and input. The save menu item sends the text through PersonCentreController, and the
 * reply comes back through onResult or onError. The loading dialog is shown before each request,
 * and both callbacks dismiss it. On success the text still in the input is written to
 * SharedPreferenceUtils and Constant.sUserNickName. A local "update_nickname" broadcast and
 * RESULT_OK are then sent before the screen closes.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.PersonCentreController;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.ui.widget.ClearEditText;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

/**
 * 描述：昵称修改界面
 */
public class ModifyNicknameActivity extends BaseActivity implements OnRequestResultListener<JsonResponse> {

    public static final String LOG_TAG = ModifyNicknameActivity.class.getSimpleName();
    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.et_modify_nickname)
    ClearEditText etModifyNickName;

    private LoadingDialog mLoadingDialog;
    private SharedPreferenceUtils mSharedPreferenceUtils;
    private LocalBroadcastManager mLocalBroadcastManager;
    private PersonCentreController mPersonCenterController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance();
        // The activity passes itself as the listener, so the server's reply arrives in this
        // class's onResult or onError.
        mPersonCenterController = new PersonCentreController(this);
        mLoadingDialog = new LoadingDialog(ModifyNicknameActivity.this);
        // Binding runs after the helpers are created and before initToolbar, because initToolbar
        // reads the bound views and mSharedPreferenceUtils.
        ButterKnife.bind(ModifyNicknameActivity.this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        tvToolbarTitle.setText("修改昵称");
        toolbar.setNavigationIcon(R.drawable.bt_back);

        // TextView applies its filters to setText as well as to typing. A stored nickname of 15
        // characters is therefore shown cut to its first 12, and saving sends only those 12.
        etModifyNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        //显示之前的用户名
        etModifyNickName.setText(mSharedPreferenceUtils.getUserNickName());
        LogUtil.i(LOG_TAG, mSharedPreferenceUtils.getUserNickName());
        // Puts the cursor after the last character, so typing adds to the old nickname instead of
        // inserting before it.
        etModifyNickName.setSelection(etModifyNickName.getText().length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_modify_nickname, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_modify_nickname_save) {
            // A true result from isInputNotEmpty is what lets the save go ahead. A false result falls
            // through to the "请输入内容" toast and consumes the click.
            if (InputUtil.getInstance().isInputNotEmpty(etModifyNickName)) {
                mLoadingDialog.show();
                mPersonCenterController.modifyNickName(InputUtil.getInstance().getInputInfo(etModifyNickName));
                return super.onOptionsItemSelected(item);
            }
            ToastUtil.showShortToast(ModifyNicknameActivity.this, "请输入内容");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(JsonResponse result) {
        mLoadingDialog.dismiss();
        if (result.isSuccess()) {
            ToastUtil.showShortToast(ModifyNicknameActivity.this, "修改昵称成功");

            // The input is read again here when the reply arrives, not taken from the request.
            // Text edited while the request was in flight is what gets stored.
            mSharedPreferenceUtils.setUserNickName(InputUtil.getInstance().getInputInfo(etModifyNickName));
            Constant.sUserNickName = mSharedPreferenceUtils.getUserNickName();
            Intent intent = new Intent();
            intent.setAction(Constant.UPDATE_NICKNAME);
            // Only receivers registered with LocalBroadcastManager in this process get this action
            // string. A system-wide receiver never sees it.
            mLocalBroadcastManager.sendBroadcast(intent);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showShortToast(ModifyNicknameActivity.this, result.getErrorMsg());
        }

    }

    @Override
    public void onError(String error) {
        mLoadingDialog.dismiss();
        LogUtil.e(LOG_TAG, error);
    }
}
