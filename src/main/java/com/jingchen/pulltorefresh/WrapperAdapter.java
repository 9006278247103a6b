/*
 * Lets a wrapping adapter expose the RecyclerView adapter it wraps inside.
 */
package com.jingchen.pulltorefresh;

import android.support.v7.widget.RecyclerView;

public interface WrapperAdapter {
    RecyclerView.Adapter getWrappedAdapter();
}
