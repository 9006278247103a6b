/*
 * Shows one page of big emoji as a four-column vertical grid and reports each tap to a listener as
 * the tapped item's emoji code. A caller builds the fragment with newInstance, which puts the item
 * list into the arguments bundle and sets the listener on the instance. onCreateView inflates the
 * layout and binds mRvEmojiBig. onActivityCreated then reads the list back, attaches the grid
 * layout and adapter, and installs the click handler, in that order. The listener is held only in
 * a field, not in the arguments, so it is present only when a caller has set it.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.adapter.EmojibigBaseAdapter1;
import com.norverex.eplatform.english.ui.item.BigEmojiItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 大表情列表
 */

public class EmojiGridBigFragment1 extends Fragment {


    /**
     * newInstance writes the list under this key and initData reads it back, so both sides must
     * keep using the same key.
     */
    private static final String EMOJICONS_KEY = "emojicons";


    /**
     * 表情数据
     */
    private List<BigEmojiItem> mEmojiList;


    /**
     * 表情图片资源
     */

    List<Integer> mList;
    /**
     * 监听器
     * 用来监听表情的操作
     */
    private OnBigEmojiListener mListener;

    @Bind(R.id.rv_emoji_big)
    RecyclerView mRvEmojiBig;

    /**
     * Created only in initData, and only when an arguments bundle exists; initEvent dereferences
     * it.
     */
    EmojibigBaseAdapter1 mEmojibigBaseAdapter1;

    public void setOnBigEmojiListener(OnBigEmojiListener listener) {
        this.mListener = listener;
    }

    /**
     * 表情回调接口
     */
    public static interface OnBigEmojiListener {
        public void onBigEmojiMessage(String message);
    }

    /**
     * The list is cast to Serializable, so the concrete list class must implement it; the keyboard
     * fragment passes ArrayList instances.
     */
    public static EmojiGridBigFragment1 newInstance(List<BigEmojiItem> emojiconList, OnBigEmojiListener listener) {
        EmojiGridBigFragment1 emojiGridFragment = new EmojiGridBigFragment1();
        Bundle args = new Bundle();
        args.putSerializable(EMOJICONS_KEY, (Serializable) emojiconList);
        emojiGridFragment.setArguments(args);
        // The listener goes straight onto the instance rather than into the bundle, because it is
        // an interface callback, not data.
        emojiGridFragment.setOnBigEmojiListener(listener);
        return emojiGridFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_big, container, false);
        // Binding here fills mRvEmojiBig before onActivityCreated runs initData, which needs it.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first: initEvent calls setOnItemClick on the adapter that initData
        // creates.
        initData();
        initEvent();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast back to the list type written by newInstance; nothing verifies the
            // element type.
            mEmojiList = (List<BigEmojiItem>) bundle.getSerializable(EMOJICONS_KEY);
            LogUtil.d("mEmojiList" + new Gson().toJson(mEmojiList));
            // Four columns, so a page of eight items lays out as two rows of four.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRvEmojiBig.setLayoutManager(gridLayoutManager);
            mEmojibigBaseAdapter1 = new EmojibigBaseAdapter1(getActivity(), mEmojiList);
            mRvEmojiBig.setAdapter(mEmojibigBaseAdapter1);
        }
    }

    private void initEvent() {
        mEmojibigBaseAdapter1.setOnItemClick(new EmojibigBaseAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (mListener != null) {
                    // pos comes from the adapter, which was built from this same mEmojiList, so
                    // the index picks the tapped item's code.
                    mListener.onBigEmojiMessage(mEmojiList.get(pos).getEmojiCode());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRvEmojiBig once the view is gone, so the fragment does not keep the destroyed
        // RecyclerView.
        ButterKnife.unbind(this);
    }
}
