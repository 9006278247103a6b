/*
 * Lets a RecyclerView tell the pull layout when it may be pulled: down only at its top, up only at
 * its bottom.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可以下拉刷新、上拉加载的RecyclerView：滚到顶部时可下拉，滚到底部时可上拉
 */
public class PullAbleRecyclerView extends RecyclerView implements Pullable {

    public PullAbleRecyclerView(Context context) {
        super(context);
    }

    public PullAbleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullAbleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullUp() {
        // The positive direction checks scrolling toward later content; if none is left, the
        // bottom has been reached.
        return !canScrollVertically(1);
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }
}
