/*
 * Shows a screen where the user picks a textbook from books grouped by category, preselecting the
 * book whose id is stored in shared preferences. On start it builds the group list and the
 * matching per-group book lists from the local database, binds them to an expandable list and,
 * when online, asks WordController for a fresh list that comes back through onResult. A child
 * click records the chosen group and child positions and swaps the toolbar from a back arrow to ok
 * and cancel. Ok sends the chosen book's id back to the caller and closes the screen.
 */
package com.norverex.eplatform.english.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.db.BookClassDb;
import com.norverex.eplatform.english.db.BooksDb;
import com.norverex.eplatform.english.ui.adapter.ModifyExpandableListAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.item.ModifyChildItem;
import com.norverex.eplatform.english.ui.item.ModifyGroupItem;
import com.norverex.eplatform.english.ui.item.ModifyItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.NetworkUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：教材修改
 */
public class ModifyActivity extends BaseActivity implements OnControllertListener {

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.modify_word)
    ExpandableListView mModifyWord;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_no_network)
    ImageView ivNoNetwork;


    private ModifyExpandableListAdapter mModifyExpandableListAdapter;

    /**
     * mChildArray runs in step with mGroupArray: entry i holds the books of group i, so both lists
     * must keep the same order and length.
     */
    private List<ModifyGroupItem> mGroupArray;
    private List<List<ModifyChildItem>> mChildArray;
    /**
     * Zero-based positions of the highlighted book; the ok handler reads them to find the book id.
     */
    private int mSelectGrounp, mSelectChild;
    private WordController mWordController;
    /**
     * Tells whether the local database had groups at start; it decides both the no-network view
     * and whether a network result may replace the list.
     */
    private boolean hasData;
    private int mBookId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initEvent();
    }

    private void initToolbar() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            tvToolBarTitle.setText(getString(R.string.modify));
        }
    }

    private void initData() {
        mGroupArray = new ArrayList<>();
        mChildArray = new ArrayList<>();
        mBookId = SharedPreferenceUtils.getInstance().getBookId();
        mGroupArray = BookClassDb.getAllClassify();
        for (int i = 0; i < mGroupArray.size(); i++) {
            // Books are looked up by the group's title, one list per group in group order, which
            // keeps the index pairing with mGroupArray.
            List<ModifyChildItem> mAllChilds = BooksDb.getAllBooksByClassify(mGroupArray.get(i).getTitle());
            mChildArray.add(mAllChilds);
        }

        if (mGroupArray != null && mGroupArray.size() != 0) {
            hasData = true;
            // The book's class id is turned into a group index by the decrement below: class id 3
            // gives group 2, and class id 0 gives -1, so no group is expanded.
            mSelectGrounp = BooksDb.getBookByBookId(mBookId).getClassId();
            mSelectChild = BooksDb.getBookPositionByClassId(mBookId, mSelectGrounp);
            mSelectGrounp--;
            LogUtil.d(getClass() + "\n  mSelectGrounp :" + mSelectGrounp + "  mSelectChild: " + mSelectChild + "  mBookId:" + mBookId);
        } else {
            hasData = false;
        }

        mModifyExpandableListAdapter = new ModifyExpandableListAdapter(this, this, mGroupArray, mChildArray);

        // A null indicator removes the list's default expand arrow.
        mModifyWord.setGroupIndicator(null);
        // The selection is set before the adapter is attached so the first drawing already shows
        // the highlight.
        mModifyExpandableListAdapter.setSelect(mSelectGrounp, mSelectChild);
        mModifyWord.setAdapter(mModifyExpandableListAdapter);

        if (mSelectGrounp != -1) {
            mModifyWord.expandGroup(mSelectGrounp);
        }

        //有网络时联网获取数据；无网络且本地没有数据时显示无网络提示
        if (!NetworkUtils.isNetworkConnected(ModifyActivity.this)) {
            if (!hasData) {
                ivNoNetwork.setVisibility(View.VISIBLE);
                mModifyWord.setVisibility(View.GONE);
                ToastUtil.showShortToast(ModifyActivity.this, getResources().getString(R.string.network_is_not_connected));
            }
        } else {
            // The controller is given this activity as its listener, so the fetched list comes
            // back through onResult.
            mWordController = new WordController(this);
            mWordController.getBookListByHttp();
            ivNoNetwork.setVisibility(View.GONE);
            mModifyWord.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        // A click moves the highlight, keeps the positions for the ok button and switches the
        // toolbar into confirm mode; returning false leaves the list's own click handling in
        // place.
        mModifyWord.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                mModifyExpandableListAdapter.setSelect(groupPosition, childPosition);
                mModifyExpandableListAdapter.setData(mGroupArray, mChildArray);
                mModifyExpandableListAdapter.notifyDataSetChanged();
                mSelectGrounp = groupPosition;
                mSelectChild = childPosition;
                LogUtil.d(groupPosition + "  " + childPosition);
                switchMenu(1);
                return false;
            }
        });
    }

    /**
     * Flag 0 shows only the back arrow and flag 1 shows only ok and cancel; any other value
     * changes nothing.
     */
    public void switchMenu(int flag) {
        switch (flag) {
            case 0:
                ivBack.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 1:
                ivBack.setVisibility(View.GONE);
                tvOk.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onContextItemSelected(item);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel only restores the toolbar; the highlighted book and stored positions stay
                // as they were.
                switchMenu(0);
                break;
            case R.id.iv_back:
                onBackPressed();
                finish();
                break;
            case R.id.tv_ok:
                // Ok is visible only after switchMenu(1), which runs after a child click has set
                // both positions, so they point at a real entry here.
                int bookId = mChildArray.get(mSelectGrounp).get(mSelectChild).getLoadBookId();
                Intent intent = new Intent();
                intent.putExtra("bookId", bookId);
                // The chosen id travels in the "bookId" extra with result code RESULT_CANCELED, so
                // the caller has to read it under that code.
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
        }
    }

    @Override
    public void onResult(int code, Object object) {
        if (code == WordController.LOAD_BOOK_LIST_HTTP) {
            try {
                // With local data shown, the list and the fields the clicks index stay local.
                if (hasData) {
                    return;
                }
                ModifyItem modifyItem = (ModifyItem) object;
                mGroupArray = modifyItem.getmGroupArray();
                mChildArray = modifyItem.getmChildArray();
                if (mGroupArray != null && mGroupArray.size() != 0 && mChildArray.size() != 0 && mChildArray != null && !hasData) {
                    mModifyExpandableListAdapter.setData(mGroupArray, mChildArray);
                    mSelectGrounp = BooksDb.getBookByBookId(mBookId).getClassId();
                    mSelectChild = BooksDb.getBookPositionByClassId(mBookId, mSelectGrounp);
                    mSelectGrounp--;
                    mModifyExpandableListAdapter.setSelect(mSelectGrounp, mSelectChild);
                    if (mSelectGrounp != -1) {
                        mModifyWord.expandGroup(mSelectGrounp);
                    }
                    mModifyExpandableListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                LogUtil.e(getClass() + "onResult  " + e.fillInStackTrace());
            }
        }

    }


    @Override
    public void onError(String s) {

    }


    @Override
    public void onSuccess(int code, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields back to null once the activity is gone.
        ButterKnife.unbind(this);
    }
}
