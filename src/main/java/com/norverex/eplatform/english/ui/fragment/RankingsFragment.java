/*
 * Shows the ranking list page by page through PKController, with the user's own entry as a header.
 * initData builds the adapter and the header from stored user data. When online it requests the
 * user's rank and the first page; when offline it shows the no-network image. Results come back
 * through onResult: type 1 appends a page and advances mCorrentNumber, and type 2 updates the
 * header rank and the page limit in mAllNumber. Pulling down calls onRefresh and pulling up calls
 * onLoadMore, while isRefresh limits the pulls to one request at a time.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.PkRankingBean;
import com.norverex.eplatform.english.bean.RankingBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.controller.PKController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.ui.adapter.RankingAdapter;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.NetworkUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;
import com.jingchen.pulltorefresh.PullAbleRecyclerView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")

public class RankingsFragment extends Fragment implements OnControllertListener, PullToRefreshLayout.OnPullListener {

    private static final String LOG_TAG = RankingsFragment.class.getSimpleName();
    private RankingAdapter mAdapter;
    private PKController mPKController;
    @Bind(R.id.iv_no_network)
    ImageView ivNoNetwork;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout;
    @Bind(R.id.rv_pk_ranking)
    PullAbleRecyclerView rvPkRanking;
    /**
     * This backing list is shared with the adapter. Pages are only appended to it, so a refresh
     * keeps the rows already shown.
     */
    List<RankingBean.ResultBean> rankListBeans;
    /**
     * This is the header entry for the current user; after initData only its rank changes.
     */
    PkRankingBean.ResultBean mTitle;
    private Handler mHandler = new Handler();
    public RankingsFragment() {
    }

    /**
     * 当前所需要做的页签
     */
    private int mCorrentNumber;
    /**
     * 排名页签的个数
     */
    private int mAllNumber = 1;
    /**
     * Set when a pull sends a request and reset on a result or error. onRefresh and onLoadMore
     * ignore pulls while it is true.
     */
    private boolean isRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initData and initView because both read the bound views.
        View view = inflater.inflate(R.layout.activity_rankingfragment, container, false);
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    private void initView() {
        mPullToRefreshLayout.setOnPullListener(this);
    }

    /**
     * The first page requested is 0, because mCorrentNumber starts at 0. The header rank shows 1
     * until the rank answer arrives.
     */
    private void initData() {

        rankListBeans = new ArrayList<>();
        mAdapter = new RankingAdapter(getActivity(),rankListBeans);
        /**
         * 排名Item抬头部分
         */
        mTitle = new PkRankingBean.ResultBean();

        mTitle.setNickname(SharedPreferenceUtils.getInstance().getUserNickName());
        // The icon URL is the image prefix from HttpConstant followed by the stored icon path.
        mTitle.setIcon_url(HttpConstant.imageIcon() + SharedPreferenceUtils.getInstance().getUserIconUrl());
        mTitle.setRank(1);
        mAdapter.setTitle(mTitle);
        rvPkRanking.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvPkRanking.setAdapter(mAdapter);
        mPKController = new PKController(this);
        // Both requests are sent together, and their answers arrive through onResult in whatever
        // order the controller delivers them.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            String user_id = SharedPreferenceUtils.getInstance().getAccountId();
            String token = SharedPreferenceUtils.getInstance().getToken();
            mPKController.rankingByUserId(user_id, token);
            mPKController.rankingByPage(String.valueOf(mCorrentNumber));
            ivNoNetwork.setVisibility(View.GONE);
            mPullToRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            ivNoNetwork.setVisibility(View.VISIBLE);
            mPullToRefreshLayout.setVisibility(View.GONE);
            ToastUtil.showShortToast(getActivity(), getResources().getString(R.string.network_is_not_connected));
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("RankingsFragment onHiddenChanged  ");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("RankingsFragment onResume  ");

    }

    public void update() {
    }

    /**
     * Any exception, such as a failed cast or a null result, is caught and only logged.
     */
    @Override
    public void onResult(int type, Object o) {
        try {
            if (1 == type) {//加载某个页签的信息
                RankingBean bean = (RankingBean) o;
                if (mAdapter != null && rankListBeans != null) {
                    rankListBeans.addAll(bean.getResult());
                    // 页签到了才算加载过，请求失败时下次还是同一个页签
                    mCorrentNumber++;
                    mAdapter.setData(rankListBeans);
                    mAdapter.notifyDataSetChanged();
                    LogUtil.d("mAdapter :" + rankListBeans.size());
                    mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                isRefresh = false;
                // From the second page on, the list scrolls toward the new rows; for example, with
                // 20 rows loaded it scrolls to position 11, nine rows above the end.
                if(mCorrentNumber > 1){
                    rvPkRanking.smoothScrollToPosition(rankListBeans.size() - 9);
                }
            } else if (2 == type) {//更新所有页签的的个数：2
                PkRankingBean bean = (PkRankingBean) o;

                //更新自己的位置
                if (mTitle != null && mAdapter != null) {
                    mTitle.setRank(bean.getResult().getRank());
                    mAdapter.setTitle(mTitle);
                    mAdapter.notifyDataSetChanged();
                    // The user count becomes the bound that onLoadMore compares the page index
                    // against. Example: with a count of 3 and two pages loaded, the next pull
                    // requests page 2, and once it arrives mCorrentNumber is 3, so further pulls
                    // send nothing.
                    mAllNumber = bean.getResult().getUserCount();
                    mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                isRefresh = false;
            }
        } catch (Exception e) {
            LogUtil.e(getClass() + " onResult :  " + e.fillInStackTrace());
        }
    }

    @Override
    public void onError(String error) {
        // 请求失败：布局停在失败状态，可以再次刷新或加载
        isRefresh = false;
        // The null check is needed because an error can arrive after onDestroyView has cleared the
        // bound views.
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }


    @Override
    public void onSuccess(int type, String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A refresh refetches only the user's rank and the page limit, and the rows already in the
     * list are kept.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //刷新一开排名的信息
        if (mPKController != null&&!isRefresh) {
            mPKController.rankingByUserId(Constant.sUesrId, Constant.sToken);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // isRefresh is set before the page check and cleared again on the no-more-pages path, so
        // later pulls are not blocked.
        if (mPKController != null&&!isRefresh) {
            isRefresh = true;
            // mCorrentNumber is the next page not yet loaded; it advances only when a page
            // arrives, so a page index equal to or above mAllNumber is never requested.
            if (mCorrentNumber < mAllNumber) {
                mPKController.rankingByPage(String.valueOf(mCorrentNumber));
            } else {
                // 没有更多页签：结束加载，以后还可以刷新
                isRefresh = false;
                // Example: with mAllNumber 1 and one page loaded, mCorrentNumber is 1, so the pull
                // ends with FAIL and no request is sent.
                mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            }
        }
    }

}
