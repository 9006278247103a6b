/*
 * Lets the user pick a province, city and district and saves the choice to the server. On creation
 * it shows a loading dialog and requests the full address tree. Both server replies arrive in
 * onResult and are told apart by their type. The address data builds a picker window that writes
 * the chosen "a b c" string into address and the TextView. The save menu item sends address. A
 * successful save stores it in shared preferences, returns RESULT_OK and closes the screen.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jeesoft.widget.pickerview.CharacterPickerWindow;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.AllAddressBean;
import com.norverex.eplatform.english.bean.ModifyAddressBean;
import com.norverex.eplatform.english.controller.PersonCentreController;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

public class ModifyAddressActivity extends BaseActivity implements OnRequestResultListener{

    public final static String LOG_TAG = ModifyAddressActivity.class.getSimpleName();

    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;

    @Bind(R.id.tv_modify_address)
    TextView tvModifyAddress;

    @Bind(R.id.ll_show_pop)
    LinearLayout llShowPop;

    // 展示地址的 popwindow
    private CharacterPickerWindow mCharacterPickerWindow;
    /**
     * Shared by both requests, which is why onResult dismisses it without knowing which request
     * finished.
     */
    private LoadingDialog loadingDialog;

    private PersonCentreController mPersonCentreController;
    /**
     * Stays null until the user picks an option; until then the save action sends nothing.
     */
    private String address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        ButterKnife.bind(this);
        // initView starts the network request before initAttr sets up the toolbar; the two do not
        // depend on each other.
        initView();
        initAttr();

    }

    private void initView() {
        mPersonCentreController = new PersonCentreController(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        mPersonCentreController.getAllAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_modify_address)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_address:
                // Before the data has loaded, taps on the address field do nothing.
                if (mCharacterPickerWindow != null) {
                    mCharacterPickerWindow.showAtLocation(llShowPop, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }


    private void initAttr() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        tvToolbarTitle.setText(getString(R.string.modify_address));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_modify_address, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            result = true;

        }else if (item.getItemId() == R.id.action_modify_address_save && address != null) {
            //更让该了用户的地址
            loadingDialog.show();
            mPersonCentreController.getModifyAddress(address);
            result = true;

        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onResult(Object result) {
        // Guarded because onResult may run when the dialog is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();

        // The listener is implemented without a type argument, so each reply type is recognised
        // here with instanceof.
        if (result instanceof AllAddressBean) {
            AllAddressBean addressBean = (AllAddressBean) result;
            if (addressBean.isSuccess()) {
                //获取到省市区级联的数据
                mCharacterPickerWindow = OptionsWindowHelper.builder(this, addressBean, new OptionsWindowHelper.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(String option1, String option2, String option3) {
                        // The three levels are joined with single spaces, e.g. "P", "C" and "D"
                        // become "P C D". This same string is later saved.
                        address = option1 + " " + option2 + " " + option3;
                        tvModifyAddress.setText(address);
                    }
                });
                // The picker opens by itself as soon as the data arrives, anchored at the bottom
                // of llShowPop.
                mCharacterPickerWindow.showAtLocation(llShowPop, Gravity.BOTTOM, 0, 0);
            } else {
                ToastUtil.showShortToast(this,getString(R.string.modify_get_data_is_error));
            }
        } else if (result instanceof ModifyAddressBean) {
            ModifyAddressBean modifyAddressBean = (ModifyAddressBean) result;
            if (modifyAddressBean.isSuccess()) {
                ToastUtil.showShortToast(this,getString(R.string.modify_address_is_success));
                // The address is stored locally only after the server confirms the change.
                SharedPreferenceUtils.getInstance().saveUserAddress(address);
                // RESULT_OK tells the launching screen that the address changed.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showShortToast(this,getString(R.string.modify_address_is_error));
            }
        }
    }

    @Override
    public void onError(String message) {
        // The server message is ignored; a fixed network-error string is shown for any failure.
        loadingDialog.dismiss();
        ToastUtil.showShortToast(this,getString(R.string.login_error_net));
    }
}
