/*
 * Provides a word search screen: an EditText whose every edit either reloads the full input
 * history (when the field is empty) or sends the URL-encoded query to an InputController, and a
 * RecyclerView that shows whatever list the controller returns through onInputMessage. onCreate
 * binds the views first, then builds the list and adapter, then the controller, and only then
 * attaches the listeners, because each step uses what the step before it set up. The find button,
 * the keyboard's search or go action, and Enter all lead to clampTodetail. That method hides the
 * keyboard, opens DetailActivity with the trimmed word when the device is online, and stores the
 * typed word as history.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.controller.InputController;
import com.norverex.eplatform.english.ui.adapter.InputAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.item.InputItem;
import com.norverex.eplatform.english.utiles.InputMethodUtil;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */

public class InputActivity extends BaseActivity implements InputController.OnInputMessageListener{

    @Bind(R.id.ibtn_input_delete)
    ImageButton ibtnInputDelete;
    @Bind(R.id.ibtn_input_find)
    ImageButton ibtnInputFind;
    @Bind(R.id.et_input_search)
    EditText etInputSearch;
    @Bind(R.id.tobr_activity)
    Toolbar tobrActivity;
    @Bind(R.id.rlv_input_list)
    RecyclerView rlvInputList;

    /**
     * Created in initView over mLists; later results are handed to it through setData.
     */
    private InputAdapter mAdapter;

    private List<InputItem> mLists;

    /**
     * Created in initData. The text watcher, clampTodetail and onInputMessage all depend on it, so
     * listeners must not be attached before it exists.
     */
    private InputController mInputController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_input);
        // Views must be injected before any init step, since each of those steps touches the bound
        // fields.
        ButterKnife.bind(this);

        initToolbar();
        initView();
        initData();
        initEvent();
    }

    private void initToolbar() {
        setSupportActionBar(tobrActivity);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tobrActivity.setNavigationIcon(R.drawable.ic_back);
    }

    private void initView() {
        mLists = new ArrayList<>();
        mAdapter = new InputAdapter(this,mLists);
        rlvInputList.setLayoutManager(new LinearLayoutManager(this));

        rlvInputList.setAdapter(mAdapter);
        mLists.indexOf(10);
        List<Integer> mListswrodID = new ArrayList<>();
        List<Integer> mListsNumber= new ArrayList<>();
        int wordID = 10;

        int i = mListswrodID.indexOf(wordID);
        if (i == -1) {
            mListswrodID.add(wordID);
            mListsNumber.add(1);
        }else {
            mListsNumber.set(i, mListsNumber.get(i)+1);
        }
    }

    private void initData() {
        // The activity passes itself as the listener, so history and search results come back
        // through onInputMessage.
        mInputController = new InputController(this);
        mInputController.getAllHistoryInput();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new InputAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.i("position :" + position);
                // 选中的单词放入搜索框，保存的是它而不是已输入的部分
                etInputSearch.setText(mLists.get(position).getWord());
                clampTodetail();
            }
        });
        etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString() ==null || s.toString().isEmpty()){
                    // An empty field hides the clear button and shows the whole history instead of
                    // filtered results.
                    ibtnInputDelete.setVisibility(View.INVISIBLE);
                    mInputController.getAllHistoryInput();
                }else {
                    ibtnInputDelete.setVisibility(View.VISIBLE);

                    try {
                        // The trimmed text is percent-encoded before it reaches the controller;
                        // for example " big apple " becomes "big+apple".
                        String message = URLEncoder.encode(s.toString().trim(),"UTF-8");
                        mInputController.inputMessage(message);
                    } catch (UnsupportedEncodingException e) {
                        LogUtil.i("input",e);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true tells the editor the action was consumed. Any other action falls
                // through with false, so the default keyboard behaviour still runs.
                boolean isSend = false;
                LogUtil.i("actionId"+actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clampTodetail();
                    isSend = true;
                    LogUtil.i("IME_ACTION_SEARCH");
                } else if (actionId == EditorInfo.IME_ACTION_GO) {
                    LogUtil.i("IME_ACTION_GO");
                    clampTodetail();
                    isSend = true;
                } else if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    LogUtil.i("KEYCODE_ENTER");
                    isSend = true;
                    clampTodetail();

                }

                return isSend;
            }
        });
    }

    private void clampTodetail() {
        InputMethodUtil.hideSoftInput(this);
        boolean networkConnected = NetworkUtils.isNetworkConnected(this);
        // The detail screen opens only when there is a connection, but the word below is saved
        // either way.
        if (networkConnected) {
        Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra(DetailActivity.EXTRA_WORD, etInputSearch.getText().toString().trim());
            startActivity(intent);
        }
        // Blank or whitespace-only text is not saved. A word that is saved keeps its untrimmed
        // text, with its search flag set to 0.
        if (etInputSearch.getText() != null && !etInputSearch.getText().toString().trim().isEmpty()) {
            InputItem inputItem = new InputItem();
            inputItem.setWord(etInputSearch.getText().toString());
            inputItem.setIsSearch(0);
            mInputController.saveInput(inputItem);
        }

    }
    @OnClick({R.id.ibtn_input_find, R.id.ibtn_input_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_input_find:
                clampTodetail();
                break;
            case R.id.ibtn_input_delete:
                // Clearing the text fires onTextChanged with an empty value, which hides this
                // button and reloads the history.
                etInputSearch.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        // Home acts like Back, and the event is still passed to the superclass afterwards.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulls the bound view fields once the activity is being torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onInputMessage(List<InputItem> inputItems) {
        if (null != inputItems) {
            // A null result leaves the current list untouched. Otherwise the old list is emptied,
            // the field switches to the controller's list, and the adapter then displays that
            // list.
            mLists.clear();
            mLists = inputItems;
            mAdapter.setData(mLists);
        }
    }
}
