/*
 * Lists words passed in the intent under "answer", together with two integer lists stored as JSON
 * in preferences, in a RecyclerView through WordGamesAdapter. Tapping an item's voice control
 * plays that word's pronunciation from a URL built on Constant.sWordUrl and marks only that item
 * as playing. Playback completion, leaving the screen and the again button clear all marks and
 * stop the player, and the again button also opens ExercisesActivity and closes this screen.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.ui.adapter.WordGamesAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.PlayerManager;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class WordGamesActivity extends BaseActivity {

    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.btn_again)
    Button btngain;
    @Bind(R.id.rv_wordgames)
    RecyclerView rvWordGames;
    @Bind(R.id.llyt_exercies)
    LinearLayout llytExercies;
    private WordGamesAdapter mAdapter;
    Bundle bundle;
    /**
     * Parsed from preference JSON in initData; a stored "[]" gives an empty list.
     */
    private List<Integer> mErrorLists;
    private List<Integer> mErrorNumbers;
    private List<WordItem> mErrorWords;
    private PlayerManager mPlayerManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordgames);
        ButterKnife.bind(this);
        initToolbar();
        // initData must run before initEvent, which attaches its listener to the adapter created
        // here.
        initData();
        initEvent();
    }

    private void initData() {
        String mErrorMessage = SharedPreferenceUtils.getInstance().getErrorWordList();
        String mErrorNumberMessage = SharedPreferenceUtils.getInstance().getErrorNumberList();
        mErrorLists = new Gson().fromJson(mErrorMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mErrorNumbers = new Gson().fromJson(mErrorNumberMessage, new TypeToken<List<Integer>>() {
        }.getType());
        bundle = getIntent().getExtras();
        // The launching intent must carry extras holding a List of WordItem under "answer"; the
        // next line dereferences it.
        mErrorWords = (List<WordItem>) bundle.getSerializable("answer");
        LogUtil.i("mErrorWords  : " + mErrorWords.size());
        // PlayerManager is given a SeekBar that is created here and never added to the layout.
        mPlayerManager = new PlayerManager(new SeekBar(this));
        mAdapter = new WordGamesAdapter(this, mErrorWords, mErrorLists, mErrorNumbers);
        rvWordGames.setLayoutManager(new LinearLayoutManager(this));
        rvWordGames.setAdapter(mAdapter);
        // Triggers the service study update once, when the screen opens.
        HandleSevice.actionStudyUpdate(this);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new WordGamesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemSelect(View view, int position) {

            }

            @Override
            public void onVoiceMessage(View view, int postion, String word) {
                // Passing the RecyclerView id as flag selects the branch that marks the tapped
                // item as playing.
                switchingHorn(R.id.rv_wordgames, postion, word);
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enabled to support the home navigation
            // function in the upper left corner
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            mToolBar.setNavigationIcon(R.drawable.bt_back_yellow);
            tvToolBarTitle.setText(getString(R.string.wordgames));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // 语音播放
    private void switchingHorn(int flag, int positon, String word) {
        String encodedWord;
        if (word != null) {
            try {
                encodedWord = URLEncoder.encode(word.toString().trim(), "UTF-8");
                String url = String.format(Constant.sWordUrl, encodedWord);
                mPlayerManager.playUrl(url, new PlayerManager.OnPlayMessageListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When playback ends, re-enters in the -1 mode to clear the marks and stop
                        // the player.
                        switchingHorn(-1, 0, null);
                    }
                });
            } catch (UnsupportedEncodingException e) {
                LogUtil.i("input", e);
            }
        }
        switch (flag) {
            case R.id.rv_wordgames:
                // Only the tapped position gets voice set to true, so at most one item shows as
                // playing; the adapter then receives all three lists again.
                for (int i = 0; i < mErrorWords.size(); i++) {
                    if (i == positon) {
                        mErrorWords.get(positon).setVoice(true);
                    } else {
                        mErrorWords.get(i).setVoice(false);
                    }
                }
                mAdapter.setData(mErrorWords, mErrorLists, mErrorNumbers);
                break;
            case -1:
                for (int i = 0; i < mErrorWords.size(); i++) {
                    mErrorWords.get(i).setVoice(false);
                }
                mAdapter.setData(mErrorWords, mErrorLists, mErrorNumbers);
                mPlayerManager.stop();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks are cleared and playback stopped before the player is released.
        switchingHorn(-1, 0, null);
        if (mPlayerManager != null) {
            mPlayerManager.release();
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_again)
    public void onClick() {
        // Stops playback and clears the marks before leaving for ExercisesActivity.
        switchingHorn(-1, 0, null);
        Intent intent = new Intent();
        intent.setClass(this, ExercisesActivity.class);
        startActivity(intent);
        finish();
    }
}
