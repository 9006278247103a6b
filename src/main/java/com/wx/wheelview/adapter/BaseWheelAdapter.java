/*
 * Maps ListView rows to data indexes for the wheel. getCount, getItem, isEnabled and getView all
 * go through getDataPosition, where padding or looping is decided. Subclasses only bind a real
 * data index; this class hides blank rows and applies the fixed row height.
 */
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 滚轮适配器基类：非循环时在数据前后各补 wheelSize/2 个空白行，使首尾项也能滚到中间；
 * 循环时行数无限，行号对数据长度取模
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = null;

    protected boolean mLoop = false;

    protected int mWheelSize = 1;

    protected int mItemHeight;

    @Override
    public final int getCount() {
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        if (mLoop) {
            return Integer.MAX_VALUE;
        }
        // Example: 5 items with wheelSize 3 give 7 rows, one blank before the data and one after.
        // An even wheelSize gives uneven padding, since only wheelSize / 2 rows lead.
        return mList.size() + mWheelSize - 1;
    }

    /**
     * 列表行号对应的数据下标，空白行为 -1
     */
    public final int getDataPosition(int position) {
        if (mList == null || mList.isEmpty() || position < 0) {
            return -1;
        }
        if (mLoop) {
            return position % mList.size();
        }
        // Leading rows give negative indexes that pass through unchanged, and trailing rows fail
        // the size check. With 5 items and wheelSize 3: row 0 gives -1, row 1 gives 0, row 5 gives
        // 4, row 6 gives -1.
        int index = position - mWheelSize / 2;
        return index < mList.size() ? index : -1;
    }

    @Override
    public final T getItem(int position) {
        int index = getDataPosition(position);
        return index < 0 ? null : mList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Blank rows are disabled, so they can't be clicked or selected.
        return getDataPosition(position) >= 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int index = getDataPosition(position);
        // A blank row binds item 0 and is then hidden, so it keeps a row's height but shows
        // nothing; this needs a non-empty list, which a count above 0 implies.
        convertView = bindView(index < 0 ? 0 : index, convertView, parent);
        convertView.setVisibility(index < 0 ? View.INVISIBLE : View.VISIBLE);
        if (mItemHeight > 0) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        return convertView;
    }

    /**
     * 绑定第 position 个数据的视图
     */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);

    public final BaseWheelAdapter<T> setLoop(boolean loop) {
        if (loop != mLoop) {
            mLoop = loop;
            // Notifies only on a real change, because switching loop mode changes the row count.
            super.notifyDataSetChanged();
        }
        return this;
    }

    public final BaseWheelAdapter<T> setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        super.notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter<T> setItemHeight(int itemHeight) {
        // Does not notify; the height applies to rows bound after this call.
        mItemHeight = itemHeight;
        return this;
    }

    public final BaseWheelAdapter<T> setData(List<T> list) {
        mList = list;
        super.notifyDataSetChanged();
        return this;
    }
}
