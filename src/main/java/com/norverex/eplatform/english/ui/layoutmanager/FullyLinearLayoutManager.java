/*
 * Replaces LinearLayoutManager's measuring with one that lays every item end to end and reports
 * their summed height plus padding, taking width straight from the incoming spec.
 */
package com.norverex.eplatform.english.ui.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 量出全部子项高度的 LinearLayoutManager，使 RecyclerView 能放在 NestedScrollView 里
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

	public FullyLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int width = View.MeasureSpec.getSize(widthSpec);
		int height = 0;
		// Every item is fetched, bound and measured on each pass, so cost grows with item count;
		// each view goes back to the recycler afterwards.
		for (int i = 0; i < state.getItemCount(); i++) {
			View view = recycler.getViewForPosition(i);
			RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
			int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
			int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(childWidthSpec, childHeightSpec);
			// Example: three 100px items with 8px top and bottom margins and 10px top and bottom
			// padding give 3 × 116 + 20 = 368px.
			height += view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
			recycler.recycleView(view);
		}
		setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
	}
}
