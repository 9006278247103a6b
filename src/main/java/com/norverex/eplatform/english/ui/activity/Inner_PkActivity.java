/*
 * Shows a PK list screen: a toolbar with a back arrow above a ListView filled through
 * InnerPkAdapter. init builds the list from ten beans that all share one fixed username and
 * publish text, so nothing is loaded from elsewhere.
 */
package com.norverex.eplatform.english.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.PKListBean;
import com.norverex.eplatform.english.ui.adapter.InnerPkAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Inner_PkActivity extends BaseActivity {
    @Bind(R.id.tv_pk_title)
    TextView mTvPkTitle;
    @Bind(R.id.tl_pk_title)
    Toolbar mTlPkTitle;
    @Bind(R.id.iv_headimage)
    ImageView mIvHeadimage;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_publish)
    TextView mTvPublish;
    @Bind(R.id.lv_pklist)
    ListView mLvPklist;
    List<PKListBean> pklist;
    InnerPkAdapter mInner_pkAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_inner_pk);
        ButterKnife.bind(this);
        init();
    }

    /**
     * setSupportActionBar must come first, because getSupportActionBar returns the toolbar's
     * action bar only after it; the navigation icon is set afterward so the back arrow shows
     * bt_back.
     */
    private void init() {
        setSupportActionBar(mTlPkTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTlPkTitle.setNavigationIcon(R.drawable.bt_back);
        pklist = new ArrayList<PKListBean>();
        for (int i = 0; i < 10; i++) {
            PKListBean pk_listBean = new PKListBean();
            pk_listBean.setUsername("张三");
            pk_listBean.setPublish("中考词汇");
            pklist.add(pk_listBean);
        }

        mInner_pkAdapter = new InnerPkAdapter(pklist);
        mLvPklist.setAdapter(mInner_pkAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back via onBackPressed, and the item is still handed to the superclass
        // afterward.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


}
