/*
 * Lets a RecyclerView item be dragged left by up to a per-item range supplied by Callback,
 * scrolling the item view's content and snapping open or shut on release. Interception starts on a
 * mostly horizontal drag past the touch slop; from then on RecyclerView routes the rest of the
 * gesture to onTouchEvent. Touching down on a different item scrolls a previously opened one back.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * RecyclerView 列表项左滑显示右侧按钮（如删除）
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {
	private final int mTouchSlop;
	private final Callback mCallback;
	private View mTargetView;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mSliding;

	public ItemSlideHelper(Context context, Callback callback) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mCallback = callback;
	}

	private int range() {
		return mCallback.getHorizontalRange(mCallback.getChildViewHolder(mTargetView));
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				View view = mCallback.findTargetView(e.getX(), e.getY());
				// findTargetView may return null, so tapping empty space also closes an open item.
				if (mTargetView != null && mTargetView != view && mTargetView.getScrollX() != 0) {
					mTargetView.scrollTo(0, 0);
				}
				mTargetView = view;
				mDownX = mLastX = e.getX();
				mDownY = e.getY();
				mSliding = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(e.getX() - mDownX);
				if (mTargetView != null && dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY) && range() > 0) {
					mSliding = true;
					mLastX = e.getX();
				}
				break;
			default:
				break;
		}
		return mSliding;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
		if (mTargetView == null) {
			return;
		}
		int range = range();
		switch (e.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Example: range 200, scrollX 50, last x 300 and new x 260 give 90; the result is
				// clamped to 0..range.
				int scroll = (int) (mTargetView.getScrollX() + mLastX - e.getX());
				mTargetView.scrollTo(Math.max(0, Math.min(range, scroll)), 0);
				mLastX = e.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Snaps fully open past half the range: with range 200, scrollX 120 opens to 200
				// and 90 closes to 0.
				mTargetView.scrollTo(mTargetView.getScrollX() > range / 2 ? range : 0, 0);
				mSliding = false;
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	public interface Callback {
		int getHorizontalRange(RecyclerView.ViewHolder holder);

		RecyclerView.ViewHolder getChildViewHolder(View childView);

		View findTargetView(float x, float y);
	}
}
