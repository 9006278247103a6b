/*
 * Shows the stored push messages in a list that supports pull-to-refresh, clearing all messages
 * and deleting single ones. onCreate binds the views, loads the messages from MessageDb into
 * mMyMessageBeans and hands that list to MyMessageAdapter. Later reloads in addData refill the
 * same list object in place and then notify the adapter. A local broadcast with action
 * push_message shows the refresh spinner and reloads one second later. Both that broadcast and
 * every resume set the push-message state in SharedPreferenceUtils to false.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.MyMessageBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.db.MessageDb;
import com.norverex.eplatform.english.ui.adapter.MyMessageAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.OkDialog;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class MyMessageActivity extends BaseActivity implements MyMessageAdapter.BindMessageItemOnClickListener {
    public static final String LOG_TAG = MyMessageActivity.class.getSimpleName();

    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;

    @Bind(R.id.rv_my_message)
    RecyclerView rvMyMessage;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private MyMessageAdapter myMessageAdapter;
    private List<MyMessageBean> mMyMessageBeans = new ArrayList<>();

    private LocalBroadcastManager mLocalBroadcastManager;
    private UpdatePushMessage mUpdatePushMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initView();
        initBroadcast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the stored push-message state to false every time this screen comes back to the
        // foreground.
        SharedPreferenceUtils.getInstance().savePushMessageState(false);
    }

    private void initBroadcast() {
        mUpdatePushMessage = new UpdatePushMessage();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only this action reaches UpdatePushMessage, and only from broadcasts sent through
        // LocalBroadcastManager within the app.
        intentFilter.addAction(Constant.PUSH_MESSAGE);
        mLocalBroadcastManager.registerReceiver(mUpdatePushMessage, intentFilter);
    }

    private void initData() {
        // Replaces the initial empty list with the one read from MessageDb. This same reference is
        // given to the adapter and later refilled by addData.
        mMyMessageBeans = MessageDb.getPushMessage();
        // Reverses in place, so messages returned as a, b, c are listed c, b, a.
        Collections.reverse(mMyMessageBeans);
        myMessageAdapter = new MyMessageAdapter(this, mMyMessageBeans);
        myMessageAdapter.setBindMessageItemOnClickListener(this);
        rvMyMessage.setAdapter(myMessageAdapter);
    }

    private void initView() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.yellow_light));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads at once, and addData turns the spinner off when it is
                // done.
                addData();
            }
        });
        rvMyMessage.setHasFixedSize(true);
        rvMyMessage.setItemAnimator(new SlideInLeftAnimator());
        rvMyMessage.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        tvToolbarTitle.setText("我的消息");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_message, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home id belongs to the back arrow enabled in initToolbar.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;

        } else if (id == R.id.action_message) {
            OkDialog okDialog = new OkDialog(this, "确定要清空所有信息吗", new OkDialog.OnShareDialogListener() {
                @Override
                public void onDialogOK(OkDialog dialog) {
                    // When the list is already empty, neither the database nor the adapter is
                    // touched.
                    if (mMyMessageBeans != null && mMyMessageBeans.size() > 0) {
                        mMyMessageBeans.clear();
                        MessageDb.deleteAllPushMessage();
                        myMessageAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onDialogCancel(OkDialog dialog) {
                    dialog.dismiss();
                }
            });
            okDialog.setCancelText("取消").show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the registration in initBroadcast, so no later push_message broadcast reaches
        // this activity.
        mLocalBroadcastManager.unregisterReceiver(mUpdatePushMessage);
    }

    @Override
    public void onBackPressed() {
        // A caller that started this screen for a result always gets RESULT_OK, whether or not
        // anything was deleted.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Reloads from MessageDb in the same reversed order as initData. It copies the rows into the
     * existing mMyMessageBeans rather than reassigning the field. It also stops the refresh
     * spinner, which both pull-to-refresh and updateData rely on.
     */
    public void addData() {
        List<MyMessageBean> messageBeans = MessageDb.getPushMessage();
        Collections.reverse(messageBeans);
        if (mMyMessageBeans != null) {
            mMyMessageBeans.clear();
        }
        mMyMessageBeans.addAll(messageBeans);
        swipeRefresh.setRefreshing(false);
        myMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, int position, int id) {
        // The adapter removes the row at position, while id is the database key of that message,
        // so both must refer to the same item.
        myMessageAdapter.remove(position);
        MessageDb.deleteOnePushMessage(id);
        // A full refresh happens only once the list is empty. Otherwise the adapter's own removal
        // updates the rows.
        if (mMyMessageBeans != null && mMyMessageBeans.size() == 0) {
            myMessageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * An inner class, so onReceive can call updateData on the enclosing activity.
     */
    public class UpdatePushMessage extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.PUSH_MESSAGE.equals(intent.getAction())) {
                // Resets the push-message state just as onResume does, since the new message is
                // shown on this open screen.
                SharedPreferenceUtils.getInstance().savePushMessageState(false);
                updateData();
            }
        }
    }

    private void updateData() {
        // Shows the spinner at once and reloads after 1000 ms, and addData hides it again. The
        // Runnable is posted through the view, so it runs on the main thread.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unbound (null) once the screen is destroyed.
                if (swipeRefresh != null) {
                    addData();
                }
            }
        }, 1000);
    }

}
