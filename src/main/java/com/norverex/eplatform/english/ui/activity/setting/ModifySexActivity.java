/*
 * Lets the user pick a sex and save it. The stored value decides which check mark shows at start,
 * and row taps update mCurrentCheckSex and swap the marks. The save menu item shows a loading
 * dialog and sends the current choice through PersonCentreController; the reply in onResult stores
 * it locally, sets RESULT_OK and closes the screen, or shows the server's error.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.controller.PersonCentreController;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

public class ModifySexActivity extends BaseActivity implements OnRequestResultListener<JsonResponse> {

    public static final String LOG_TAG = ModifySexActivity.class.getSimpleName ();

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_check_men) ImageView ivCheckMen;
    @Bind(R.id.iv_check_women) ImageView ivCheckWomen;

    private LoadingDialog mLoadingDialog;
    /**
     * 0 means the women row is chosen, 1 the men row; its default 0 matches the women branch in
     * initToolbar.
     */
    private int mCurrentCheckSex;
    private PersonCentreController mPersonCentreController;
    private SharedPreferenceUtils mSharedPreferenceUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_modify_sex );
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance ();
        mPersonCentreController = new PersonCentreController (this);
        mLoadingDialog = new LoadingDialog (this);
        // Binding comes before initToolbar, which touches the bound toolbar and check images.
        ButterKnife.bind ( this );
        initToolbar ();
    }

    private void initToolbar() {
        setSupportActionBar ( toolbar );
        ActionBar ab = getSupportActionBar ();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled ( true );
            ab.setDisplayShowTitleEnabled ( false );
        }
        toolbar.setNavigationIcon ( R.drawable.ic_back );
        tvToolbarTitle.setText ( "修改性别" );
        // A stored 0 shows the women mark and keeps the default 0; any other stored value shows
        // the men mark and sets the choice to 1.
        if (mSharedPreferenceUtils.getUserSex () == 0) {
            ivCheckWomen.setVisibility ( View.VISIBLE );
        } else {
            // 当前选中项与显示的勾选保持一致
            mCurrentCheckSex = 1;
            ivCheckMen.setVisibility ( View.VISIBLE );
        }
    }

    @OnClick({R.id.rl_modify_sex_women, R.id.rl_modify_sex_men})
    public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.rl_modify_sex_women:
                mCurrentCheckSex = 0;
                setCheckMenVisible ( false );
                break;
            case R.id.rl_modify_sex_men:
                mCurrentCheckSex = 1;
                setCheckMenVisible ( true );
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        ButterKnife.unbind ( this );
    }

    /**
     * Keeps exactly one of the two check marks visible, matching mCurrentCheckSex.
     */
    private void setCheckMenVisible(boolean flag) {
        ivCheckMen.setVisibility ( flag ? View.VISIBLE : View.GONE );
        ivCheckWomen.setVisibility ( flag ? View.GONE : View.VISIBLE );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save action handled in onOptionsItemSelected.
        getMenuInflater ().inflate ( R.menu.menu_modify_sex, menu );
        return super.onCreateOptionsMenu ( menu );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId () == android.R.id.home) {
            onBackPressed ();
        } else if (item.getItemId () == R.id.action_modify_sex_save) {
            //修改性别
            mLoadingDialog.show ();
            // The choice is sent as the string "0" or "1".
            mPersonCentreController.modifySex ( String.valueOf ( mCurrentCheckSex ) );
        }
        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected ( item );
    }

    @Override
    public void onError(String s) {
        mLoadingDialog.dismiss ();
        ToastUtil.showShortToast ( this, s );
    }

    @Override
    public void onResult(JsonResponse jr) {
        // Dismissed directly; the dialog exists from onCreate onward.
        mLoadingDialog.dismiss ();
        if (jr.isSuccess ()) {
            ToastUtil.showShortToast ( this, "修改性别成功" );
            mSharedPreferenceUtils.setSex ( mCurrentCheckSex );
            setResult ( Activity.RESULT_OK );
            finish ();
        } else {
            // On failure the message comes from the response itself rather than from a fixed
            // string.
            ToastUtil.showShortToast ( this, jr.getErrorMsg () );
        }
    }

}
