/*
 * Shows the words the learner got wrong in a RecyclerView, with two modes: in browse mode a row
 * tap expands it and the horn plays the word's audio, and in edit mode (entered from the menu)
 * rows are ticked for deletion or re-study. The words come from WordDb, looked up by word ids
 * stored as JSON in preferences. Ids and their counts live in two parallel lists, and a deletion
 * removes the matching entries from both and writes both back. switchingHorn keeps the item voice
 * flags, the adapter and the player in step, and onDestroy stops and releases the player before
 * unbinding the views.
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
import android.view.Menu;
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
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.ui.adapter.HistoryAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.OkDialog;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.PlayerManager;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 单词历史界面
 *
 */
public class HistoryActivity extends BaseActivity {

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

    private OkDialog mOkDialog;
    private List<WordItem> mWordItemList;
    /**
     * Word ids of wrong words, decoded from stored JSON; index i pairs with index i of
     * mErrorNumbers.
     */
    private List<Integer> mErrorLists;
    /**
     * Counts parallel to mErrorLists; any removal must use the same index in both lists so each id
     * keeps its count.
     */
    private List<Integer> mErrorNumbers;
    private PlayerManager mPlayerManager;
    private HistoryAdapter mAdapter;
    /**
     * True in browse mode, where a row tap expands the row; false in edit mode, where a row tap
     * toggles selection. Only the edit menu item flips it.
     */
    private boolean isExpanle = true;
    private int mBookId;

    /**
     * Views are bound first because every init step uses the bound fields; initEvent must follow
     * initData, which creates the mAdapter it registers on.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        initToolbar();
        initData();
        initEvent();
    }

    private void initToolbar() {
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标
            actionBar.setDisplayShowTitleEnabled(false);//去除系统的标题
            mToolBar.setNavigationIcon(R.drawable.bt_back_yellow);
            tvToolBarTitle.setText(getString(R.string.analysis_history_error_title));
        }
    }

    private void initData() {
        // The player gets a SeekBar created here and never added to the layout, so no playback
        // progress is shown.
        mPlayerManager = new PlayerManager(new SeekBar(this));

        mBookId = SharedPreferenceUtils.getInstance().getBookId();
        String mErrorMessage = SharedPreferenceUtils.getInstance().getErrorWordList();
        String mErrorNumberMessage = SharedPreferenceUtils.getInstance().getErrorNumberList();
        // Both preference strings are decoded as JSON arrays of integers; the word items are then
        // fetched from WordDb by the decoded ids.
        mErrorLists = new Gson().fromJson(mErrorMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mErrorNumbers = new Gson().fromJson(mErrorNumberMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mWordItemList = WordDb.getWordsByWordIds(mErrorLists);
        mAdapter = new HistoryAdapter(this, mWordItemList, mErrorLists, mErrorNumbers);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);

        // With no words, only the empty image shows and the list and bottom delete/re-study bar
        // are hidden; the same check runs again after each deletion.
        if (mWordItemList.size() == 0) {
            isEpmty.setVisibility(View.VISIBLE);
            llytDelete.setVisibility(View.GONE);
            rvHistory.setVisibility(View.GONE);
        } else {
            isEpmty.setVisibility(View.GONE);
            llytDelete.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Routes adapter callbacks: a row tap depends on isExpanle, the select control always toggles
     * selection, and the voice control plays that row's word.
     */
    private void initEvent() {
        mAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Browse mode: expand the tapped row and stop any audio, which also clears every
                // voice flag.
                if (isExpanle) {
                    mAdapter.setExpanlePositon(position);
                    switchingHorn(-1, 0, null);
                    mAdapter.notifyItemChanged(position);
                } else {
                    // Edit mode: flip the row's selected flag and redraw only that row.
                    if (mWordItemList.get(position).isSelect()) {
                        mWordItemList.get(position).setSelect(false);
                    } else {
                        mWordItemList.get(position).setSelect(true);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onItemSelect(View view, int position) {

                if (mWordItemList.get(position).isSelect()) {
                    mWordItemList.get(position).setSelect(false);
                } else {
                    mWordItemList.get(position).setSelect(true);
                }
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onVoiceMessage(View view, int position, String message) {
                // Marks only this row as playing and starts the audio for message.
                switchingHorn(R.id.rv_history, position, message);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_edit) {
            // Switching mode either way stops playback, collapses the expanded row and clears
            // every tick, so no selection carries over.
            switchingHorn(-1, 0, null);
            mAdapter.setExpanlePositon(-1);
            mAdapter.notifyItemChanged(-1);
            for (int i = 0; i < mWordItemList.size(); i++) {
                mWordItemList.get(i).setSelect(false);
            }
            // The mode is read from the menu title: if it reads edit, enter edit mode and relabel
            // it cancel; otherwise return to browse mode and relabel it edit. The bottom bar is
            // visible only in edit mode.
            if (item.getTitle().equals(getString(R.string.edit))) {
                isExpanle = false;
                mAdapter.setIsedit(true);
                mAdapter.setData(mWordItemList, mErrorLists, mErrorNumbers);
                item.setTitle(getString(R.string.cancel));
                llytDelete.setVisibility(View.VISIBLE);
            } else {
                isExpanle = true;
                mAdapter.setIsedit(false);
                mAdapter.setData(mWordItemList, mErrorLists, mErrorNumbers);
                item.setTitle(getString(R.string.edit));
                llytDelete.setVisibility(View.GONE);
            }
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * When message is non-null, it is trimmed, URL-encoded as UTF-8 (" good luck " becomes
     * good+luck), formatted into Constant.sWordUrl and played; on completion the method calls
     * itself with flag -1 to reset the icons. Flag -1 clears every voice flag and stops the
     * player. R.id.rv_history sets the voice flag on positon alone and leaves the player running.
     */
    private void switchingHorn(int flag, int positon, String message) {
        if (message != null) {
            try {

                String encodedMessage = URLEncoder.encode(message.toString().trim(), "UTF-8");
                String url = String.format(Constant.sWordUrl, encodedMessage);
                mPlayerManager.playUrl(url, new PlayerManager.OnPlayMessageListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        switchingHorn(-1, 0, null);
                    }
                });
            } catch (UnsupportedEncodingException e) {
                // An encoding failure is only logged; the flag handling below still runs, so the
                // icons change even though nothing plays.
                LogUtil.i("input", e);
            }

        }
        switch (flag) {
            case -1:
                for (int i = 0; i < mWordItemList.size(); i++) {
                    mWordItemList.get(i).setVoice(false);
                }
                mAdapter.setData(mWordItemList, mErrorLists, mErrorNumbers);
                mPlayerManager.stop();

                break;
            case R.id.rv_history:
                for (int i = 0; i < mWordItemList.size(); i++) {

                    if (i == positon) {
                        mWordItemList.get(positon).setVoice(true);
                    } else {
                        mWordItemList.get(i).setVoice(false);
                    }
                }
                mAdapter.setData(mWordItemList, mErrorLists, mErrorNumbers);
                break;
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_agagin_study})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_delete:
                // Collects the same references held in mWordItemList, so the later remove(Object)
                // finds them; final because the dialog callback reads it.
                final List<WordItem> mSelectLists = new ArrayList<WordItem>();
                for (int i = 0; i < mWordItemList.size(); i++) {
                    if (mWordItemList.get(i).isSelect()) {
                        mSelectLists.add(mWordItemList.get(i));
                    }
                }
                // With nothing ticked, a toast asks for a selection and no dialog opens.
                if (mSelectLists.size() == 0) {
                    ToastUtil.showShortToast(this, getResources().getString(R.string.select_word));
                } else {
                    // The confirm title fills the ok_dialog format with the ticked count, e.g. 3.
                    String title = String.format(getResources().getString(R.string.ok_dialog), mSelectLists.size());
                    mOkDialog = new OkDialog(this, title
                            , new OkDialog.OnShareDialogListener() {
                        @Override
                        public void onDialogOK(OkDialog dialog) {
                            int i = 0;
                            for (i = 0; i < mSelectLists.size(); i++) {
                                // index is an int, so remove(index) drops by position in both
                                // lists, keeping ids and counts paired; ids not present are
                                // skipped.
                                int index = mErrorLists.indexOf(mSelectLists.get(i).getWordId());
                                if (index != -1) {
                                    mErrorLists.remove(index);
                                    mErrorNumbers.remove(index);
                                }
                            }
                            for (i = 0; i < mSelectLists.size(); i++) {
                                mWordItemList.remove(mSelectLists.get(i));
                            }
                            // Both lists are saved back as JSON so the next load reflects the
                            // deletion; HandleSevice is then told the study data changed.
                            SharedPreferenceUtils.getInstance().saveErrorNumberList(new Gson().toJson(mErrorNumbers));
                            SharedPreferenceUtils.getInstance().saveErrorWordList(new Gson().toJson(mErrorLists));
                            mAdapter.notifyDataSetChanged();
                            HandleSevice.actionStudyUpdate(HistoryActivity.this);
                            if (mWordItemList.size() == 0) {
                                isEpmty.setVisibility(View.VISIBLE);
                                llytDelete.setVisibility(View.GONE);
                                rvHistory.setVisibility(View.GONE);
                            } else {
                                isEpmty.setVisibility(View.GONE);
                                llytDelete.setVisibility(View.VISIBLE);
                                rvHistory.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onDialogCancel(OkDialog dialog) {

                        }
                    });
                    mOkDialog.show();
                }
                break;

            case R.id.btn_agagin_study:
                // The ticked words are copied into an array and sent to StudyActivity under
                // again_study with again_flag true; this screen then finishes instead of staying
                // beneath it.
                List<WordItem> mSelectLists1 = new ArrayList<WordItem>();
                for (int i = 0; i < mWordItemList.size(); i++) {
                    if (mWordItemList.get(i).isSelect()) {
                        mSelectLists1.add(mWordItemList.get(i));
                    }
                }

                // As with delete, an empty selection only shows a toast.
                if (mSelectLists1.size() == 0) {
                    ToastUtil.showShortToast(this, getResources().getString(R.string.select_word));
                } else {
                    WordItem[] wordItems = new WordItem[mSelectLists1.size()];
                    for (int i = 0; i < mSelectLists1.size(); i++) {
                        wordItems[i] = mSelectLists1.get(i);
                    }
                    LogUtil.d("wordItems :" + wordItems.length);
                    Intent intent = new Intent();
                    intent.setClass(this, StudyActivity.class);
                    intent.putExtra("again_study", wordItems);
                    intent.putExtra("again_flag", true);
                    startActivity(intent);
                    finish();
                }

                break;

        }
    }

    /**
     * Playback is stopped and voice flags cleared before the player is released; switchingHorn
     * needs mAdapter and mPlayerManager from initData, and unbinding comes last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        switchingHorn(-1, 0, null);
        if (mPlayerManager != null) {
            mPlayerManager.release();
        }
        ButterKnife.unbind(this);
    }

}
