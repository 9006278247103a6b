/*
 * Shows a fixed explanation of ways to earn points as an expandable list. onCreate binds the
 * views, sets up the toolbar, builds two groups with one child each in initData, and then lets
 * initview attach the adapter. initData must run before initview, because it is what creates
 * mAdapter.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.adapter.GainIntegralApader;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.item.GainChildItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GainIntegralActivity extends BaseActivity {


    @Bind(R.id.elv_gainintegra)
    ExpandableListView mExpandable;
    private Map<Integer, List<GainChildItem>> childData;
    private List<String> groupData;
    private GainIntegralApader mAdapter;

    @Bind(R.id.tobr_gain_intergral)
    Toolbar toolBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gain_integral);
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initview();
    }

    private void initData(){
        // A group title's index in groupData matches its key in childData below.
        groupData = new ArrayList<>();
        groupData.add("挑战任务         +50");
        groupData.add("完成学习         +200");

        List<GainChildItem> childItems = new ArrayList<>();
        GainChildItem childItem = new GainChildItem("在PK每累计胜利10场即可获得50积分",R.drawable.ic_gain1);
        childItems.add(childItem);

        List<GainChildItem> childItems1 = new ArrayList<>();
        GainChildItem childItem1 = new GainChildItem("完成自己设置的计划任务便奖励200积分，计划任务需要超过30天",R.drawable.ic_gain);
        childItems1.add(childItem1);

        // Keys 0 and 1 line up with the group positions: group 0 gets the PK wins item and group 1
        // gets the planned-task item.
        childData = new HashMap<>();
        childData.put(0,childItems);
        childData.put(1,childItems1);

        mAdapter = new GainIntegralApader(this,groupData,childData);

    }
    private void initview(){
        // Passing null removes the list's default expand indicator.
        mExpandable.setGroupIndicator(null);
        mExpandable.setAdapter(mAdapter);
        // Registers the list so that a long press can open a context menu.
        registerForContextMenu(mExpandable);
    }
    private void initToolbar() {
        setSupportActionBar(toolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            toolBar.setNavigationIcon(R.drawable.bt_back_yellow);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as back.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
