/*
 * Lists every word learned so far in the current book. It reads the book id, the word id and two
 * JSON integer lists from shared preferences and hands the results to a HistoryAdapter. Tapping a
 * row expands it, and tapping a row's voice control builds a pronunciation URL from the word and
 * plays it through a PlayerManager. switchingHorn keeps the per-word voice flags in step with
 * playback: it marks one row as playing, and it clears all rows when playback finishes, when a row
 * is expanded, or when the screen is destroyed. The two bottom buttons open a confirmation dialog
 * or restart study in StudyActivity.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.adapter.HistoryAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.OkDialog;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.PlayerManager;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class LearnedAllActivity extends BaseActivity {

    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rv_history)
    RecyclerView rvHistory;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    @Bind(R.id.btn_agagin_study)
    Button btnAgaginStudy;
    @Bind(R.id.llyt_delete)
    LinearLayout llytDelete;
    @Bind(R.id.is_epmty)
    ImageView isEpmty;

    private boolean isExpanle = true;


    private List<WordItem> wordItemList;
    private HistoryAdapter mAdapter;
    private OkDialog mOkDialog;
    /**
     * Overwritten from preferences in initData before it is used.
     */
    private int mWordId = 30;
    private int mBookId;
    /**
     * Decoded from JSON in initData and passed unchanged to the adapter on every refresh.
     */
    private List<Integer> mErrorLists;
    private List<Integer> mErrorNumbers;
    private PlayerManager mPlayerManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        initToolbar();
        initData();
        initEvent();
    }

    private void initToolbar() {
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            mToolBar.setNavigationIcon(R.drawable.bt_back_yellow);
            tvToolBarTitle.setText(getString(R.string.analysis_all_study_title));
        }

    }

    private void initData() {
        // The player receives a SeekBar that is created here and never added to the layout.
        mPlayerManager = new PlayerManager(new SeekBar(this));
        mBookId = SharedPreferenceUtils.getInstance().getBookId();
        mWordId = SharedPreferenceUtils.getInstance().getWordId();
        // The stored word id and book id together select which learned words are loaded.
        wordItemList = WordDb.getAllWordsByAllLearnedAndBookId(mWordId,mBookId);
        String mErrorMessage = SharedPreferenceUtils.getInstance().getErrorWordList();
        String mErrorNumberMessage = SharedPreferenceUtils.getInstance().getErrorNumberList();
        Gson gson = new Gson();
        // Each preference string is a JSON integer array; for example "[12,40]" decodes to a
        // List<Integer> holding 12 and 40. The anonymous TypeToken keeps the generic type
        // available to Gson.
        mErrorLists = gson.fromJson(mErrorMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mErrorNumbers = gson.fromJson(mErrorNumberMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mAdapter = new HistoryAdapter(this, wordItemList, mErrorLists, mErrorNumbers);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
        // An empty result replaces the list with the empty-state image.
        if (wordItemList.size() == 0) {
            isEpmty.setVisibility(View.VISIBLE);
            llytDelete.setVisibility(View.GONE);
            rvHistory.setVisibility(View.GONE);
        } else {
            isEpmty.setVisibility(View.GONE);
            llytDelete.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.VISIBLE);
        }
        // This runs after the branch above, so the delete bar ends up hidden whether or not there
        // are words.
        llytDelete.setVisibility(View.GONE);
    }

    private void initEvent() {
        /** 历史界面的RecyclerView 的Item点击事件*/
        mAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Expanding a row first stops any playback and clears all voice flags, then
                // redraws only the tapped row.
                mAdapter.setExpanlePositon(position);
                switchingHorn(-1, 0, null);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemSelect(View view, int position) {
            }

            @Override
            public void onVoiceMessage(View view, int position, String message) {
                // The RecyclerView id serves only as the flag that selects the single-row branch
                // in switchingHorn.
                switchingHorn(R.id.rv_history, position, message);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_delete, R.id.btn_agagin_study})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete: {
                String title = String.format(getResources().getString(R.string.ok_dialog), 4);
                LogUtil.i("title" + title);
                mOkDialog = new OkDialog(this, title, new OkDialog.OnShareDialogListener() {

                    @Override
                    public void onDialogOK(OkDialog okDialog) {

                    }

                    @Override
                    public void onDialogCancel(OkDialog okDialog) {

                    }
                });
                mOkDialog.show();
                break;
            }
            case R.id.btn_agagin_study: {
                Intent intent = new Intent();
                intent.setClass(this, StudyActivity.class);
                startActivity(intent);
                // Finishing here keeps this list off the back stack once study restarts.
                finish();
                break;
            }
        }
    }

    private void switchingHorn(int flag, int positon, String message) {
        // Playback starts before the flags are updated. The completion callback re-enters with
        // flag -1 to clear the flags and stop the player.
        if (message != null) {
            try {
                // The word is trimmed, URL-encoded and substituted into the Constant.sWordUrl
                // format; for example "ice cream" goes in as "ice+cream".
                String encodedMessage = URLEncoder.encode(message.toString().trim(), "UTF-8");
                String url = String.format(Constant.sWordUrl, encodedMessage);
                mPlayerManager.playUrl(url, new PlayerManager.OnPlayMessageListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        switchingHorn(-1, 0, null);
                    }
                });
            } catch (UnsupportedEncodingException e) {
                LogUtil.i("input", e);
            }
        }
        switch (flag) {
            // Resets every row to not playing, refreshes the adapter and stops the player.
            case -1: {
                for (int i = 0; i < wordItemList.size(); i++) {
                    wordItemList.get(i).setVoice(false);
                }
                mAdapter.setData(wordItemList, mErrorLists, mErrorNumbers);
                mPlayerManager.stop();
                break;
            }
            case R.id.rv_history: {
                // Exactly one row is flagged as playing: with four words and position 2, the flags
                // become false, false, true, false. The player is left running.
                for (int i = 0; i < wordItemList.size(); i++) {
                    if (i == positon) {
                        wordItemList.get(positon).setVoice(true);
                    } else {
                        wordItemList.get(i).setVoice(false);
                    }
                }
                mAdapter.setData(wordItemList, mErrorLists, mErrorNumbers);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and clears the flags before the player is released, so release always
        // follows stop.
        switchingHorn(-1, 0, null);
        if (null != mPlayerManager) {
            mPlayerManager.release();
        }
        ButterKnife.unbind(this);
    }
}
