/*
 * Shows one reward item passed in the launching Intent and lets the user exchange points for it.
 * onCreate binds the views, reads the item from the "detail" extra, then fills the views and wires
 * the exchange button. The button first compares the stored score with the item's cost, then asks
 * for confirmation and a mobile number before calling MyIntegralController.integralExchange. The
 * controller replies through onResult, which deducts the cost from the stored score on success and
 * shows a result dialog either way.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.IntegralShopBean;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.controller.MyIntegralController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.IntegralDialog;
import com.norverex.eplatform.english.ui.dialog.ScoreFailDialog;
import com.norverex.eplatform.english.ui.dialog.ScoreSuccessDialog;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.squareup.picasso.Picasso;

public class ShopDetailActivity extends BaseActivity implements OnControllertListener<Boolean> {


    @Bind(R.id.tool_bar_sd)
    Toolbar toolbar;
    @Bind(R.id.tv_tool_bar_title_sd)
    TextView tvToolbarTitle;
    @Bind(R.id.sd_im1)
    ImageView image;
    @Bind(R.id.sd_name)
    TextView name;
    @Bind(R.id.sd_score)
    TextView score;
    @Bind(R.id.sd_rmb)
    TextView rmb;
    @Bind(R.id.sd_time)
    TextView time;
    @Bind(R.id.sd_details)
    TextView sd_detail;
    @Bind(R.id.exchange)
    Button exchange;

    /**
     * Set only from the "detail" extra in onCreate. initView and every click path dereference it,
     * so callers must always supply that extra.
     */
    IntegralShopBean.ResultBean detail;
    private MyIntegralController myIntegralController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Binding must come before initToolbar, which uses the bound toolbar and title views.
        ButterKnife.bind(this);
        initToolbar();
        detail = (IntegralShopBean.ResultBean) getIntent().getSerializableExtra("detail");
        // This activity is the controller's listener; the exchange outcome arrives in onResult as
        // a Boolean.
        myIntegralController = new MyIntegralController(this);
        initView();
        initEvent();
    }


    private void initView() {
        // Draws the RMB price with a strike-through line next to the points price.
        rmb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The image URL is HttpConstant.integralImage() followed by the item's large-image path.
        // The placeholder drawable is shown until the image loads.
        Picasso.with(MyApplication.getContext())
                .load(HttpConstant.integralImage() + detail.getImage_big_url())
                .placeholder(R.drawable.bg_no_network).into(image);
        name.setText(detail.getAward_name());
        score.setText(detail.getAward_score()+"积分");
        rmb.setText("RMB:"+detail.getAward_rmb());
        time.setText(detail.getAward_time());
        // TextUtils.isEmpty is true for null or empty details, and in that case the award name is
        // shown instead.
        if (TextUtils.isEmpty(detail.getAward_details())){
            sd_detail.setText(detail.getAward_name());
        }else{
            sd_detail.setText(detail.getAward_details());
        }

    }

    private void initEvent() {
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exchange is blocked only when the score is strictly lower. Example: a stored
                // score of 30 can buy an item costing 30, but not one costing 31.
                if (SharedPreferenceUtils.getInstance().getScore() < detail.getAward_score()) {
                    new ScoreFailDialog(ShopDetailActivity.this, "兑换失败，积分不足", new ScoreFailDialog.OnShareDialogListener() {
                        @Override
                        public void onDialogOK(ScoreFailDialog okDialog) {
                            okDialog.dismiss();
                        }
                    }).show();
                } else {
                    new IntegralDialog(ShopDetailActivity.this, "确认使用" + detail.getAward_score() + "积分兑换？", new IntegralDialog.OnShareDialogListener() {
                        @Override
                        public void onDialogOK(IntegralDialog okDialog, String mobile) {
                            // A null mobile sends nothing, and this path does not dismiss the
                            // dialog.
                            if (mobile != null) {
                                myIntegralController.integralExchange(detail.getAward_id(), mobile);
                            }

                        }

                        @Override
                        public void onDialogCancel(IntegralDialog okDialog) {
                            okDialog.dismiss();
                        }
                    }).setCancelText("取消").show();
                }
            }
        });
    }
    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        tvToolbarTitle.setText("商品详情");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // After onBackPressed it still falls through to the superclass instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(int type, Boolean success) {
        if (success) {
            // The cost is deducted only locally. Example: a stored 100 minus an award score of 30
            // leaves 70, which MyIntegralActivity shows on its next resume.
            SharedPreferenceUtils.getInstance().setScore(SharedPreferenceUtils.getInstance().getScore() - detail.getAward_score());
            new ScoreSuccessDialog(ShopDetailActivity.this, "兑换成功", new ScoreSuccessDialog.OnShareDialogListener() {
                @Override
                public void onDialogOK(ScoreSuccessDialog okDialog) {
                    okDialog.dismiss();
                }
            }).show();
        } else {
            new ScoreFailDialog(ShopDetailActivity.this, "兑换失败", new ScoreFailDialog.OnShareDialogListener() {
                @Override
                public void onDialogOK(ScoreFailDialog okDialog) {
                    okDialog.dismiss();
                }
            }).show();
        }

    }

    @Override
    public void onError(String s) {
        // A failed request shows the same fail dialog as a refused exchange.
        onResult(1, false);
        if (s.equals("authError")) {
        }
    }

    @Override
    public void onSuccess(int type, String str) {
    }
}
