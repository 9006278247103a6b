/*
 * Wraps another RecyclerView adapter and puts header views before its items and footer views after
 * them, all in one position space. Positions split into headers [0, h), then the wrapped items,
 * then the footers. Each header and footer gets its own view type, offset from one of two fixed
 * bases, so onCreateViewHolder can tell from the type alone which view to return. Any change in
 * the wrapped adapter triggers a full refresh of the wrapper.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jingchen.pulltorefresh.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 给RecyclerView.Adapter加上头部和尾部View的包装Adapter：头部在前，被包装的条目居中，尾部在后
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WrapperAdapter {
    /** 头部、尾部的viewType从这里开始编号，不与被包装的Adapter的viewType重叠 */
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;
    /**
     * Header types run upward from Integer.MIN_VALUE and footer types upward from MIN_VALUE / 2.
     * The wrapped adapter's view types must stay outside both ranges.
     */
    private static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mWrappedAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrappedAdapter = adapter;
        // 被包装的数据变化时整体刷新
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Range positions are relative to the wrapped adapter. Instead of shifting them by
                // the header count, every range event redraws the whole list.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.Adapter getWrappedAdapter() {
        return mWrappedAdapter;
    }

    /**
     * A new header shifts every later position by one, which is why the whole list is refreshed.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return position < mHeaderViews.size();
    }

    /**
     * For example, with 2 headers and 5 wrapped items, positions 0-1 are headers, 2-6 are items,
     * and 7 onward are footers.
     */
    public boolean isFooter(int position) {
        return position >= mHeaderViews.size() + mWrappedAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mWrappedAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // The header at position 1 gets type MIN_VALUE + 1, and onCreateViewHolder subtracts
            // the base to get header index 1 back.
            return HEADER_VIEW_TYPE + position;
        }
        if (isFooter(position)) {
            // With 2 headers and 5 items, the footer at position 8 gets FOOTER_VIEW_TYPE + 1,
            // which is the second footer.
            return FOOTER_VIEW_TYPE + position - mHeaderViews.size() - mWrappedAdapter.getItemCount();
        }
        return mWrappedAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This reverses the offsets from getItemViewType. A type inside the header range indexes
        // mHeaderViews, and one inside the footer range indexes mFooterViews.
        if (viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + mHeaderViews.size()) {
            return new StaticViewHolder(mHeaderViews.get(viewType - HEADER_VIEW_TYPE));
        }
        if (viewType >= FOOTER_VIEW_TYPE && viewType < FOOTER_VIEW_TYPE + mFooterViews.size()) {
            return new StaticViewHolder(mFooterViews.get(viewType - FOOTER_VIEW_TYPE));
        }
        // Any other type belongs to the wrapped adapter.
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as they are, so only wrapped positions are bound,
        // after the header count is removed.
        if (!isHeader(position) && !isFooter(position)) {
            mWrappedAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    /**
     * This holder only carries a view that is already built, with nothing to bind.
     */
    private static class StaticViewHolder extends RecyclerView.ViewHolder {
        StaticViewHolder(View itemView) {
            super(itemView);
        }
    }
}
