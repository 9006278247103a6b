/*
 * Shows a list of shows in a RecyclerView. On create it checks the network; if online it asks
 * ShowController for the list and shows a loading dialog, and if offline it shows a no-network
 * image instead. The controller answers through the OnShowListener callbacks, and each of them
 * closes the dialog. onResult replaces the list held by both this activity and the adapter, and
 * tapping an item sends that ShowItem to ShowDetailActivity as a serializable extra.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.ShowBean;
import com.norverex.eplatform.english.controller.ShowController;
import com.norverex.eplatform.english.controller.interfaces.OnShowListener;
import com.norverex.eplatform.english.ui.adapter.ShowAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.ui.item.ShowItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.NetworkUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowActivity extends BaseActivity implements OnShowListener {

	@Bind(R.id.tool_bar)
	Toolbar toolBar;
	@Bind(R.id.rv_show)
	RecyclerView rvShow;
	@Bind(R.id.tv_tool_bar_title)
	TextView tvToolBarTitle;
	@Bind(R.id.flyt_main)
	FrameLayout flytMain;
	@Bind(R.id.iv_no_network)
	ImageView ivNoNetwork;

	/**
	 * Created only when online, so it stays null offline and every dismissal checks for null
	 * first.
	 */
	private LoadingDialog mLoadingDialog;
	/**
	 * Must be the same list the adapter shows, since click positions index into it; onResult
	 * replaces both together.
	 */
	private List<ShowItem> mLists;
	private ShowAdapter mAdapter;
	private ShowController mShowController;
	/**
	 * Extra key under which the tapped ShowItem is sent to ShowDetailActivity.
	 */
	public static final String SHOW_MESSAGE = "show_message";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show);
		ButterKnife.bind(this);
		initToolbar();
		initData();
		initEvent();
	}

	private void initData() {
		mLists = new ArrayList<>();
		mAdapter = new ShowAdapter(this, mLists);
		rvShow.setLayoutManager(new LinearLayoutManager(this));
		rvShow.setAdapter(mAdapter);

		// 显示Dialog
		if (NetworkUtils.isNetworkConnected(this)) {
			mShowController = new ShowController(this);
			// Until a result arrives, the adapter shows the empty list created above.
			mShowController.getShowsByHttp();
			mLoadingDialog = new LoadingDialog(this);
			mLoadingDialog.show();

			ivNoNetwork.setVisibility(View.GONE);
			flytMain.setVisibility(View.VISIBLE);
		} else {
			// Offline, the list area is hidden behind the no-network image and no request is made;
			// nothing in this class retries later.
			ivNoNetwork.setVisibility(View.VISIBLE);
			flytMain.setVisibility(View.GONE);

			ToastUtil.showShortToast(this,
					getResources().getString(R.string.network_is_not_connected));

		}
	}

	private void initEvent() {
		mAdapter.setOnItemClickListener(new ShowAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				
				// 跳转到详细信息页面
				Intent intent = new Intent(ShowActivity.this,
						ShowDetailActivity.class);

				// The position must fall within mLists.
				intent.putExtra(SHOW_MESSAGE,
						mLists.get(position));
				
				startActivity(intent);
			}
		});

	}

	private void initToolbar() {
		setSupportActionBar(toolBar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			// The navigation icon and title are set only when the action bar exists.
			toolBar.setNavigationIcon(R.drawable.bt_back_yellow);
			tvToolBarTitle.setText(getString(R.string.show));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_show, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both menu actions still fall through to super, whose return value is passed back.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else if (item.getItemId() == R.id.action_show) {
			Intent intent = new Intent(this, AboutMeActivity.class);
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResult(int code, Object data, Object data2, String msg) {
		// A missing or empty list keeps the current contents, while a non-empty one replaces them;
		// five items set mLists to those five and redraw the list.
		ShowBean showBean = (ShowBean) data;
		LogUtil.d("onResult");
		if (showBean != null && showBean.getShows() != null) {
			if (showBean.getShows().size() > 0) {
				mLists = showBean.getShows();
				mAdapter.setData(mLists);
				mAdapter.notifyDataSetChanged();
			}
		}
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void onError(String msg) {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(int code, String msg) {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen left while the list still loads takes its dialog down with it.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

}
