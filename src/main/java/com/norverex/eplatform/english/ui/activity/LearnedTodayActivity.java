/*
 * Shows the words studied today for the current book as a list, with error data, and lets each
 * word be expanded or played aloud. onCreate binds the views, then sets up the toolbar, loads the
 * data and registers the list callbacks, in that order, because initEvent uses the adapter that
 * initData creates. wordItemList is shared by the adapter and switchingHorn, which toggles each
 * item's voice flag to mark the word that is playing. The flags are reset when audio ends, when a
 * row is tapped or when the screen closes. The study-again button replaces this screen with
 * StudyActivity.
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

public class LearnedTodayActivity extends BaseActivity {
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;//标题
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;//toolbar
    @Bind(R.id.rv_history)
    RecyclerView rvHistory;//RecyclerView
    @Bind(R.id.btn_delete)
    Button btnDelete;
    @Bind(R.id.btn_agagin_study)
    Button btnAgaginStudy;
    @Bind(R.id.llyt_delete)
    LinearLayout llytDelete;
    @Bind(R.id.is_epmty)
    ImageView isEpmty;

    /**
     * These defaults are overwritten from shared preferences in initData before any use.
     */
    private int mWordId = 30;
    private int mTodayNumber = 10;
    private List<WordItem> wordItemList;
    private PlayerManager mPlayerManager;
    private HistoryAdapter mAdapter;
    private OkDialog mOkDialog;
    /**
     * Integer lists decoded from JSON stored in preferences; both are passed unchanged to the
     * adapter on every data refresh.
     */
    private List<Integer> mErrorLists;
    private List<Integer> mErrorNumbers;
    private int mBookId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding must come before the init calls, because they all dereference the annotated view
        // fields.
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initEvent();
    }

    private void initToolbar() {
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        // The back icon and custom title are set only when the support action bar was installed;
        // the built-in title is hidden so the toolbar's own TextView shows instead.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            mToolBar.setNavigationIcon(R.drawable.bt_back_yellow);
            tvToolBarTitle.setText(getString(R.string.analysis_today_study_title));
        }
    }

    private void initData() {
        mPlayerManager = new PlayerManager(new SeekBar(this));
        mBookId = SharedPreferenceUtils.getInstance().getBookId();
        mWordId = SharedPreferenceUtils.getInstance().getWordId();
        mTodayNumber = SharedPreferenceUtils.getInstance().getTodayNumber();
        // The stored word id, daily count and book id select today's words; the result must be
        // non-null, because its size is read below.
        wordItemList = WordDb.getAllWordsByTodayLearnedandBookId(mWordId, mTodayNumber, mBookId);
        String mErrorMessage = SharedPreferenceUtils.getInstance().getErrorWordList();
        String mErrorNumberMessage = SharedPreferenceUtils.getInstance().getErrorNumberList();
        // The TypeToken carries the generic List<Integer> type so that Gson builds Integer
        // elements instead of its default numeric type.
        mErrorLists = new Gson().fromJson(mErrorMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mErrorNumbers = new Gson().fromJson(mErrorNumberMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mAdapter = new HistoryAdapter(this, wordItemList, mErrorLists, mErrorNumbers);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
        // An empty list swaps the list for the empty-state image.
        if(wordItemList.size() == 0) {
            isEpmty.setVisibility(View.VISIBLE);
            llytDelete.setVisibility(View.GONE);
            rvHistory.setVisibility(View.GONE);
        } else {
            isEpmty.setVisibility(View.GONE);
            llytDelete.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.VISIBLE);
        }
        // This runs after both branches, so the delete bar ends hidden even when words exist.
        llytDelete.setVisibility(View.GONE);

    }
    private void initEvent() {
        mAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a row expands it, stops any audio and clears every voice flag, then
                // redraws only that row.
                mAdapter.setExpanlePositon(position);
                switchingHorn(-1, 0,null);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemSelect(View view, int position) {

            }

            @Override
            public void onVoiceMessage(View view, int position, String message) {
                // The rv_history id serves as the flag meaning "mark this position as playing";
                // message is the word text to pronounce.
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
    /**
     * flag selects the indicator update: -1 clears every item's voice flag and stops the player,
     * R.id.rv_history sets the flag only on positon, and any other value changes nothing. positon
     * is read only in the second case. A non-null message starts playback of its pronunciation
     * first, whatever the flag.
     */
    private void switchingHorn(int flag, int positon,String message) {
        if (message != null) {
            try {
                // Example: " ice cream " trims to "ice cream" and encodes as "ice+cream", which is
                // then inserted into the word URL template.
                String encodedMessage = URLEncoder.encode(message.toString().trim(), "UTF-8");
                String url = String.format(Constant.sWordUrl, encodedMessage);
                mPlayerManager.playUrl(url, new PlayerManager.OnPlayMessageListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Completion clears the indicator, so the icon turns off when the audio
                        // ends without another tap.
                        switchingHorn(-1, 0,null);
                    }
                });
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java runtime must support, so this branch only logs.
                LogUtil.i("input", e);
            }
        }

        switch (flag) {
            case -1:
                for (int i = 0; i < wordItemList.size(); i++) {
                    wordItemList.get(i).setVoice(false);
                }
                // The adapter gets the same list and error lists back so it redraws the cleared
                // flags before playback stops.
                mAdapter.setData(wordItemList,mErrorLists,mErrorNumbers);
                mPlayerManager.stop();
                break;
            case R.id.rv_history:
                for (int i = 0; i < wordItemList.size(); i++) {
                    if (i == positon) {
                        wordItemList.get(positon).setVoice(true);
                    } else {
                        wordItemList.get(i).setVoice(false);
                    }
                }
                mAdapter.setData(wordItemList,mErrorLists,mErrorNumbers);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops audio and clears the flags before the player is released and before unbind nulls
        // the view fields.
        switchingHorn(-1, 0,null);
        if (mPlayerManager != null) {
            mPlayerManager.release();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_delete, R.id.btn_agagin_study})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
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
            case R.id.btn_agagin_study:
                Intent intent = new Intent();
                // finish removes this screen, so going back from StudyActivity does not return
                // here.
                intent.setClass(this,StudyActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
