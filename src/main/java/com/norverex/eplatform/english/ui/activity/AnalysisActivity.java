/*
 * Shows a three-row learning summary: today's studied count, the total learned count for the
 * current book, and the number of words in the stored error list. initData reads these counts from
 * SharedPreferenceUtils and WordDb, builds one AnalysisItem per row and gives the list to
 * AnalysisAdapter. initEvent then wires the row taps, so it must run after initData has created
 * mAdapter. Tapping a row marks it as clicked and opens that row's detail screen, and when the
 * user comes back, onRestart refreshes only the error count. The three static flags record which
 * rows were tapped for as long as the process lives, across instances of this activity.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.adapter.AnalysisAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.item.AnalysisItem;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AnalysisActivity extends BaseActivity {

    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.rv_analysis)
    RecyclerView rvAnalysis;
    private int mBookId;
    /**
     * Static so that a tapped row stays marked when this activity is created again; the click
     * listener sets these flags and the flags array reads them.
     */
    private static boolean mTodayFlag = false;
    private static boolean mAllFlag = false;
    private static boolean mErrorFlag = false;
    private List<AnalysisItem> mLists;
    private AnalysisAdapter mAdapter;
    /**
     * Row titles by index: 0 today, 1 all learned, 2 error history. The numbers and flags arrays
     * and the click switch use the same indexes.
     */
    private int[] mTitleId = new int[]{R.string.analysis_today_study_title, R.string.analysis_all_study_title, R.string.analysis_history_error_title};
    /**
     * Copies the static flag values when this instance is constructed. A row tapped during an
     * earlier instance therefore starts marked. A tap in this instance changes only the static
     * field and the item, not this array.
     */
    boolean[] flags = new boolean[]{mTodayFlag, mAllFlag, mErrorFlag};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        ButterKnife.bind(this);
        initToolbar();

        initData();
        initEvent();
    }

    private void initToolbar() {
        setSupportActionBar(toolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            toolBar.setNavigationIcon(R.drawable.bt_back_yellow);
            tvToolBarTitle.setText(getString(R.string.analysis_title));
        }
    }

    public void initData() {
        mBookId = SharedPreferenceUtils.getInstance().getBookId();
        mLists = new ArrayList<>();
        int wordId = SharedPreferenceUtils.getInstance().getWordId();
        int bookId = SharedPreferenceUtils.getInstance().getBookId();
        int todayNumber = SharedPreferenceUtils.getInstance().getTodayNumber();
        int allLearnNumber = WordDb.getAllLearnedCountByBookId(wordId, bookId);
        // The stored error list is parsed as a JSON array of integers, and its size is read
        // directly; a stored value such as [12,40,7] gives an error count of 3.
        List<Integer> listErrorNumber = new Gson().fromJson(SharedPreferenceUtils.getInstance().getErrorWordList(), new TypeToken<List<Integer>>() {
        }.getType());
        int errorNumber = listErrorNumber.size();
        int[] numbers = new int[]{todayNumber, allLearnNumber, errorNumber};
        for (int i = 0; i < 3; i++) {
            AnalysisItem item = new AnalysisItem();
            item.setTitle(getResources().getString(mTitleId[i]));
            // The count and the unit string are joined, so a count of 5 is shown as 5 followed by
            // the analysis_number text.
            item.setNumber(numbers[i] + getResources().getString(R.string.analysis_number));
            item.setClick(flags[i]);
            mLists.add(item);
        }
        mAdapter = new AnalysisAdapter(this, mLists);
        rvAnalysis.setLayoutManager(new LinearLayoutManager(this));
        rvAnalysis.setAdapter(mAdapter);
    }

    private void updateData() {
        List<Integer> listErrorNumber = new Gson().fromJson(SharedPreferenceUtils.getInstance().getErrorWordList(), new TypeToken<List<Integer>>() {
        }.getType());
        int errorNumber = listErrorNumber.size();
        // Index 2 is the error-history row. The today and all-learned counts are not read again
        // here, so they keep the values set in initData.
        mLists.get(2).setNumber(errorNumber + getResources().getString(R.string.analysis_number));
        mAdapter.notifyItemChanged(2);
    }

    @Override
    protected void onRestart() {
        // Runs when this activity returns from being stopped, for example after HistoryActivity
        // closes, so the error row reflects the list as it is stored now.
        super.onRestart();
        updateData();
    }

    public void initEvent() {
        mAdapter.setOnItemClickListener(new AnalysisAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        // Each case sets the static flag so the mark survives recreation, updates
                        // the item, and redraws only that row before starting the matching
                        // activity.
                        mTodayFlag = true;
                        mLists.get(0).setClick(true);
                        mAdapter.notifyItemChanged(0);
                        Intent intent = new Intent();
                        intent.setClass(AnalysisActivity.this, LearnedTodayActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        mAllFlag = true;
                        mLists.get(1).setClick(true);
                        mAdapter.notifyItemChanged(1);
                        Intent intent1 = new Intent();
                        intent1.setClass(AnalysisActivity.this, LearnedAllActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        mErrorFlag = true;
                        mLists.get(2).setClick(true);
                        mAdapter.notifyItemChanged(2);
                        Intent intent2 = new Intent();
                        intent2.setClass(AnalysisActivity.this, HistoryActivity.class);
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
    }
}
