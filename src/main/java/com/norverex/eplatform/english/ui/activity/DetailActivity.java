/*
 * Shows one word's detail screen, with a pronunciation button and a list of example sentences that
 * can each be played aloud. onCreate binds the views first. Then initView creates the list and
 * adapter, initData fills the list and creates the PlayerManager, and initEvent hooks up list
 * taps; each step uses what the step before it created. All playback goes through switchingHorn,
 * which starts audio for a given text and then sets which horn icon animates: the word's, one
 * sentence's, or none. When audio finishes or the activity is destroyed, the -1 case resets every
 * icon and stops the player.
 */
package com.norverex.eplatform.english.ui.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.adapter.DetailAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.item.SentenceItem;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.ui.widget.AnimationTextView;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.PlayerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {
    /** The word InputActivity hands over; the detail shows it. */
    public static final String EXTRA_WORD = "word";
    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.tv_detail_word)
    TextView tvDetailWord;
    @Bind(R.id.tv_detail_phonogram)
    TextView tvDetailPhonogram;
    @Bind(R.id.tv_detail_pronunciation)
    AnimationTextView tvDetailPronunciation;
    @Bind(R.id.tv_detail_explain)
    TextView tvDetailExplain;
    @Bind(R.id.rlv_detail_example_list)
    RecyclerView rlvDetailExampleList;
    private List<SentenceItem> mLists;
    private DetailAdapter mAdapter;
    private PlayerManager mPlayerManager;
    /**
     * Created while the activity is being constructed on the main thread and passed to
     * DetailAdapter, so the adapter can post work back to that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // 状态栏透明化
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Set statusBar font icon to dark color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M, the light status bar flag draws the status icons in a dark colour,
            // and LAYOUT_FULLSCREEN lets the content extend under the translucent bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Binding must come first because every init method below uses a bound view.
        ButterKnife.bind(DetailActivity.this);
        initToolbar();
        initView();
        initData();
        initEvent();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The toolbar is made transparent so that, like the translucent status bar, it shows the
        // content beneath it; only the white back icon stands out.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(R.drawable.bt_back_white);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated, so the toolbar carries only the navigation icon.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mLists = new ArrayList<>();
        mAdapter = new DetailAdapter(this, mLists, mHandler);
        rlvDetailExampleList.setLayoutManager(new LinearLayoutManager(this));
        rlvDetailExampleList.setAdapter(mAdapter);
    }

    private void initData() {
        // The PlayerManager receives a SeekBar that is not part of any layout, so any progress it
        // reports is never shown.
        mPlayerManager = new PlayerManager(new SeekBar(this));
        // The phonetic and meaning come from the downloaded words and stay empty for other words.
        String word = getIntent().getStringExtra(EXTRA_WORD);
        tvDetailWord.setText(word);
        WordItem wordItem = word == null ? null : WordDb.getWordByWords(word);
        if (wordItem != null) {
            tvDetailPhonogram.setText(wordItem.getPronunciation1());
            tvDetailExplain.setText(wordItem.getWordNote());
        }
        // Fills the list with four identical sentence items built from string resources.
        for (int i = 0; i < 4; i++) {
            SentenceItem item = new SentenceItem();
            item.setSentenceOne(getResources().getString(R.string.detail_activity_example_list_test1));
            item.setSentenceTwo(getResources().getString(R.string.detail_activity_example_list_test11));
            mLists.add(item);
        }
        // The adapter was built around this same mLists, so adding items and notifying is enough
        // to show them.
        mAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new DetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String message, int position) {
                // The list's own view id selects the sentence branch of switchingHorn, because it
                // equals R.id.rlv_detail_example_list.
                switchingHorn(rlvDetailExampleList.getId(), position, message);
            }
        });
    }

    /**
     * flag chooses which icons to update. R.id.tv_detail_pronunciation animates the word's horn
     * and clears every sentence. R.id.rlv_detail_example_list marks only the sentence at positon
     * and stops the word's horn. -1 clears everything and stops the player, and any other value
     * only plays message. A null message skips playback, so the reset calls never start audio.
     */
    private void switchingHorn(int flag, int positon, String message) {
        if (message != null) {
            try {
                // The trimmed text is URL-encoded before it is inserted into Constant.sWordUrl, so
                // " good morning " becomes good+morning. An encoding failure is only logged, and
                // the icon update below still runs.
                String encodedMessage = URLEncoder.encode(message.toString().trim(), "UTF-8");
                String url = String.format(Constant.sWordUrl, encodedMessage);
                mPlayerManager.playUrl(url, new PlayerManager.OnPlayMessageListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // When playback ends, the -1 branch resets all icons; because message is
                        // null, no new audio starts.
                        switchingHorn(-1, 0, null);
                    }
                });
            } catch (UnsupportedEncodingException e) {
                LogUtil.i("input", e);
            }
        }
        switch (flag) {
            case R.id.tv_detail_pronunciation:
                tvDetailPronunciation.startVoice(R.drawable.list_horn);
                for (int i = 0; i < mLists.size(); i++) {
                    mLists.get(i).setVoice(false);
                }
                // Passes mLists back to the adapter so the rows redraw with the updated voice
                // flags.
                mAdapter.setData(mLists);
                break;
            case R.id.rlv_detail_example_list:
                for (int i = 0; i < mLists.size(); i++) {
                    if (i == positon) {
                        mLists.get(positon).setVoice(true);
                    } else {
                        mLists.get(i).setVoice(false);
                    }
                }
                tvDetailPronunciation.stopVoice(R.drawable.bt_horn);
                mAdapter.setData(mLists);
                break;
            case -1:
                tvDetailPronunciation.stopVoice(R.drawable.bt_horn);
                for (int i = 0; i < mLists.size(); i++) {
                    mLists.get(i).setVoice(false);
                }
                mAdapter.setData(mLists);
                if (mPlayerManager != null) {
                    mPlayerManager.stop();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the reset path first, which stops playback and clears the icons, before the player
        // is released.
        switchingHorn(-1, 0, null);

        if (mPlayerManager != null) {
            mPlayerManager.release();
        }
        // Unbinding comes last because the reset above still uses tvDetailPronunciation and the
        // list.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_detail_pronunciation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_pronunciation:
                // Plays the word currently shown in tvDetailWord and animates its horn.
                switchingHorn(R.id.tv_detail_pronunciation, 0, tvDetailWord.getText().toString());
                LogUtil.i("单词" + tvDetailWord.getText().toString());
                break;
        }
    }
}
