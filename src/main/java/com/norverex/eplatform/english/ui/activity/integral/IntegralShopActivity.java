/*
 * Points shop screen: a two-column grid of products under a header that holds an auto-scrolling
 * banner pager. onCreate binds the views, builds the adapters, requests data from
 * MyIntegralController and wires the item clicks. onResult stores the products, picks up to four
 * random distinct ones for the banner, sets up the pager and its timer, and refreshes the grid. A
 * Timer thread posts SCROLL_AD_BAR to a main-looper Handler every five seconds to advance the
 * banner. Dragging suppresses these posts, the end of a drag restarts the timer, and onDestroy
 * cancels it.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.IntegralShopBean;
import com.norverex.eplatform.english.controller.MyIntegralController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.ui.adapter.HeaderViewRecyclerAdapter;
import com.norverex.eplatform.english.ui.adapter.IntegralShopAdapter;
import com.norverex.eplatform.english.ui.adapter.IntegralShopPageAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.ui.widget.CircleIndicator;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Desc：积分商城页面
 */

public class IntegralShopActivity extends BaseActivity implements OnControllertListener<IntegralShopBean>{
    public static final String LOG_TAG = IntegralShopActivity.class.getSimpleName();
    /**
     * Upper limit on how many products getRandomIndices picks for the banner.
     */
    public static final int IMG_BIG_BEAN_SIZE = 4;
    /**
     * Message code that the timer task sends and the handler turns into a banner step.
     */
    private static final int SCROLL_AD_BAR = 1005;

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.rv_integral_shop)
    RecyclerView rvIntegralShop;
    private GridLayoutManager gridlayoutManager;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;//标题
    private ViewPager mVpShopMain;//主广告页
    private IntegralShopAdapter mIntegralShopAdapter;//商品展示rv的adapter
    /**
     * Replaced by the response list in onResult; both click listeners read products from this
     * field.
     */
    private List<IntegralShopBean.ResultBean> mIntegralShopBeans = new ArrayList<>();
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    private CircleIndicator mCiPgIndicator;
    private MyIntegralController mMyIntegralController;
    private LoadingDialog mLoadingDialog;
    private Timer mTimer;
    /**
     * Set while the user drags the banner; the timer task reads it to skip auto-scroll messages.
     */
    private boolean mIsDragging = false;
    /**
     * Banner products, appended in onResult. Its size is the wrap point for auto-scroll.
     */
    private List<IntegralShopBean.ResultBean> imgBigBeans = new ArrayList<>();
    private IntegralShopPageAdapter integralShopPageAdapter;
    @Bind(R.id.cl_integral_shop)
    CoordinatorLayout clIntegralShop;
    List<IntegralShopBean.ResultBean> resultBean;

    /**
     * Bound to the main looper so setCurrentItem runs on the UI thread, even though the messages
     * come from the Timer's background thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_AD_BAR:
                    int position = mVpShopMain.getCurrentItem();
                    // Wraps at the end: with four banner items, page 3 goes to 0, while page 1
                    // goes to 2.
                    if (position + 1 == imgBigBeans.size()) {
                        position = 0;
                    } else {
                        position++;
                    }
                    mVpShopMain.setCurrentItem(position,true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shop);
        // The controller and dialog are created before initData, which uses both.
        mMyIntegralController = new MyIntegralController(this);
        mLoadingDialog = new LoadingDialog(this);
        ButterKnife.bind(this);
        initToolbar();
        initView();
        initData();
        // Runs last because it sets listeners on adapters that initView creates.
        initEvent();
    }

    private void initEvent() {
        mIntegralShopAdapter.setOnItemClickListener(new IntegralShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("hello here", "onItemClick: " + (position - 1));
                Intent intent = new Intent(IntegralShopActivity.this, ShopDetailActivity.class);
                Bundle mBundle = new Bundle();
                // The click position minus one is the list index, so position 1 opens the first
                // product; this matches the single header view added in initView.
                mBundle.putSerializable("detail", mIntegralShopBeans.get(position - 1));
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        integralShopPageAdapter.setOnItemClickListener(new IntegralShopPageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The award shown on the clicked page is looked up by its award id, and every
                // product that matches opens a detail screen.
                int award_id = imgBigBeans.get(position).getAward_id();
                Log.d("hello here", "onItemClick: " + (award_id));
                for (int i = 0; i < mIntegralShopBeans.size(); i++) {
                    if (mIntegralShopBeans.get(i).getAward_id() == award_id) {
                        Intent intent = new Intent(IntegralShopActivity.this, ShopDetailActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("detail", mIntegralShopBeans.get(i));
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initData() {
        mLoadingDialog.show();
        mMyIntegralController.getIntegralData();
    }

    private void initView() {
        mIntegralShopAdapter = new IntegralShopAdapter(this, mIntegralShopBeans);
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mIntegralShopAdapter);
        // Two spans per row, so ordinary product cells sit two across.
        gridlayoutManager = new GridLayoutManager(this, 2);
        gridlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer rows take all spans and fill the full width; every other
                // position takes one span.
                return mHeaderViewRecyclerAdapter.isHeader(position) ? gridlayoutManager.getSpanCount() : (mHeaderViewRecyclerAdapter.isFooter(position) ? gridlayoutManager.getSpanCount() : 1);
            }
        });
        rvIntegralShop.setHasFixedSize(true);
        rvIntegralShop.setLayoutManager(gridlayoutManager);
        // Inflated against the RecyclerView for layout params but not attached (false); the header
        // adapter adds it as a header instead.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_integral_shop, rvIntegralShop, false);
        mVpShopMain = (ViewPager) headView.findViewById(R.id.vp_shop_main_pager);
        mCiPgIndicator = (CircleIndicator) headView.findViewById(R.id.ci_pager_indicator);
        mHeaderViewRecyclerAdapter.addHeaderView(headView);
        rvIntegralShop.setAdapter(mHeaderViewRecyclerAdapter);
        // The page adapter wraps imgBigBeans, which stays empty until onResult fills it.
        integralShopPageAdapter = new IntegralShopPageAdapter(this, imgBigBeans);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        tvToolbarTitle.setText("积分商城");
    }

    /**
     * Called from onResult once imgBigBeans holds the banner items.
     */
    private void initPager() {
        mVpShopMain.setAdapter(integralShopPageAdapter);
        bannerTimerInit();
        mVpShopMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch(state){
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mIsDragging = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Restarts the timer only when idle follows a user drag, so the next auto
                        // step is a full five seconds after the user lets go; settling from an
                        // auto-scroll leaves the timer running.
                        if (mIsDragging) {
                            bannerTimerInit();
                        }
                        mIsDragging = false;
                        break;
                    default:
                        break;
                }
            }
        });
        // The indicator is attached after the pager has its adapter.
        mCiPgIndicator.setViewPager(mVpShopMain);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling the timer stops further SCROLL_AD_BAR posts once the activity is gone.
        destroyTimer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_integral_shop, menu);
        return true;
    }

    /**
     * Cancels any existing timer first, so at most one timer runs. The first post comes after 5000
     * ms and then every 5000 ms.
     */
    private void bannerTimerInit() {
        LogUtil.i(LOG_TAG, "----->bannerTimerInit");
        destroyTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips the post while a drag is in progress, so the user's swipe is not
                // overridden.
                if (mHandler != null && !mIsDragging) {
                    mHandler.sendEmptyMessage(SCROLL_AD_BAR);
                }
            }
        }, 5000, 5000);
    }


    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_integral_shop:
                startActivity(new Intent(this, ConvertActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int code, String message) {
        mLoadingDialog.dismiss();
    }

    @Override
    public void onResult(int code, IntegralShopBean integralShopBean) {
        mLoadingDialog.dismiss();
        if (integralShopBean.isSuccess()) {
            List<IntegralShopBean.ResultBean> resultBeans = integralShopBean.getResult();
            // The field now points at the response's own list, which the grid and click handlers
            // use.
            mIntegralShopBeans = resultBeans;
            // Up to four distinct random indices into resultBeans choose the banner products.
            List<Integer> randoms = getRandomIndices(resultBeans);
            for (int i = 0; i < randoms.size(); i++) {
                imgBigBeans.add(resultBeans.get(randoms.get(i)));
            }
             // Runs after the banner list is filled, so the pager starts with its items.
             initPager();
           mIntegralShopAdapter.setData(mIntegralShopBeans);
           mIntegralShopAdapter.notifyDataSetChanged();
        } else {
            Snackbar.make(clIntegralShop, "获取数据失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String s) {
        mLoadingDialog.dismiss();
        // For "authError" the dialog is closed without a toast; every other error shows a
        // network-failure toast.
        if (!s.equals("authError")) {
            ToastUtil.showShortToast(this, "网络连接失败");
        }
    }

    /**
     * Returns distinct random indices into resultBeans in random order. Capping the count at the
     * list size lets the loop end: two products give both indices 0 and 1, and an empty list
     * returns an empty result at once.
     */
    public List<Integer> getRandomIndices(List<IntegralShopBean.ResultBean> resultBeans) {
        List<Integer> randoms = new ArrayList<>();
        // never ask for more distinct indices than there are items
        int count = Math.min(IMG_BIG_BEAN_SIZE, resultBeans.size());
        for (;;) {
            if (randoms.size() >= count) return randoms;
            // Math.random() is in [0, 1), so with five products this yields an index from 0 to 4;
            // duplicates are dropped and the loop draws again.
            int randNumber = (int) (Math.random() * resultBeans.size());
            if (!randoms.contains(randNumber))
                randoms.add(randNumber);
        }
    }
}
