/*
 * Shows the user's points total and a daily sign-in control, and links to the pages for earning
 * and spending points. The stored score is read into myScore on every resume and shown in
 * tvMyIntegral. The sign-in state is a day string kept in SharedPreferenceUtils and compared with
 * getTime(). Tapping mivMyIntegral calls MyIntegralController.signIn() only if no sign-in is
 * recorded for today. The controller reports back through onResult, which updates the label, the
 * stored date and the stored score.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.controller.MyIntegralController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.widget.MainImageView;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyIntegralActivity extends BaseActivity implements MainImageView.OnClickMessageListener, OnControllertListener {
    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @Bind(R.id.miv_my_integral)
    MainImageView mivMyIntegral;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.rl_center_news)
    RelativeLayout rlCenterNews;
    @Bind(R.id.tv_check_sign_in)
    TextView tvCheckSignIn;

    public static final String LOG_TAG = MyIntegralActivity.class.getSimpleName();

    /**
     * Built with this activity as its listener, so sign-in results return to onResult on this
     * instance.
     */
    private MyIntegralController myIntegralController;
    /**
     * Cached copy of the stored score, refreshed in onResume. The sign-in success path adds 20 to
     * this cached value rather than reading the stored score again.
     */
    private int myScore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        myIntegralController = new MyIntegralController(this);
        // Must follow setContentView because it looks the views up in the inflated layout.
        // initAttr and initView both use bound fields, so they must run after it.
        ButterKnife.bind(this);
        initAttr();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a score changed on another screen (for example by a shop
        // exchange) is shown on return.
        myScore = SharedPreferenceUtils.getInstance().getScore();
        tvMyIntegral.setText(String.valueOf(myScore));
    }

    private void initView() {
        // Routes taps on the custom image view to onClickMessage.
        mivMyIntegral.setOnClickMessageListener(this);

    }

    private void initAttr() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        tvToolbarTitle.setText(getString(R.string.my_integral));
        // Three cases for the label: a null or empty stored date shows the sign-in prompt, a
        // stored date equal to today shows the signed-in text, and any other date (an earlier day)
        // shows the prompt again.
        if (SharedPreferenceUtils.getInstance().getIsSignIn() == null || SharedPreferenceUtils.getInstance().getIsSignIn().equals("")) {
            tvCheckSignIn.setText(getString(R.string.check_sign_in));
        } else {
            if (SharedPreferenceUtils.getInstance().getIsSignIn().equals(getTime())) {
                tvCheckSignIn.setText(getString(R.string.is_sign_in_true));
            } else {
                tvCheckSignIn.setText(getString(R.string.check_sign_in));
            }
        }
    }

    /**
     * Only rl_center_news has a field; rl_center_integral is wired for clicks alone.
     */
    @OnClick({R.id.rl_center_news, R.id.rl_center_integral})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_center_integral:
                startActivity(new Intent(this, GainIntegralActivity.class));
                break;
            case R.id.rl_center_news:
                startActivity(new Intent(this, IntegralShopActivity.class));
                break;
            default:
                break;
        }
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle action bar item clicks here.
        int id = menuItem.getItemId();

        // The up arrow enabled in initAttr arrives as android.R.id.home and acts like the back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClickMessage(View view) {
        // Uses the same three-way date check as initAttr, so a sign-in request is sent only when
        // today is not already recorded.
        if (SharedPreferenceUtils.getInstance().getIsSignIn() == null || SharedPreferenceUtils.getInstance().getIsSignIn().equals("")) {
            myIntegralController.signIn();
        } else {
            if (SharedPreferenceUtils.getInstance().getIsSignIn().equals(getTime())) {
               ToastUtil.showShortToast(this, "今天已签到");
            } else {
               myIntegralController.signIn();
            }
        }

    }

    @Override
    public void onResult(int type, Object object) {
        // Only type 0 is handled; other types are ignored. The unchecked cast assumes type 0
        // always carries a JsonResponse<Boolean>.
        if (type == 0) {
            JsonResponse<Boolean> signinSuccess = (JsonResponse<Boolean>) object;
            if (signinSuccess.getResult()) {
                tvAdd.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_in);
                tvAdd.startAnimation(animation);
                // The "+" indicator hides itself 1000 ms after the push-in animation starts.
                tvAdd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unbound (null) once the screen is destroyed.
                        if (tvAdd != null) {
                            tvAdd.setVisibility(View.GONE);
                        }
                    }
                }, 1000);
                // Example: a cached score of 35 shows 55 here, and 55 is also written to
                // preferences two lines below.
                tvMyIntegral.setText(String.valueOf(myScore + 20));
                tvCheckSignIn.setText(getString(R.string.is_sign_in_true));
                SharedPreferenceUtils.getInstance().setIsSignIn(getTime());
                SharedPreferenceUtils.getInstance().setScore(myScore + 20);

            } else {
                // Today's date is recorded even when the server refuses, so later taps today show
                // the toast instead of calling the controller again.
                SharedPreferenceUtils.getInstance().setIsSignIn(getTime());
                ToastUtil.showShortToast(this, signinSuccess.getErrorMsg());
            }
        }
    }

    @Override
    public void onError(String s) {
        if (s.equals("authError")) {
        }
    }

    @Override
    public void onSuccess(int type, String str) {

    }

    /**
     * Returns today's date as yyyy-MM-dd using the device's default time zone. Stored sign-in
     * values are compared with this string, so they must use the same format.
     */
    public String getTime() {
        Date date = new Date();//取时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String day = sdf.format(date);
        return day;
    }
}
