/*
 * Base class for RecyclerView adapters that keep their rows in a list. Subclasses fill mDataList,
 * and the item count follows its size.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter的基类：持有一个数据列表
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This starts as an empty list, so getItemCount returns 0 before any data arrives.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter() {
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
