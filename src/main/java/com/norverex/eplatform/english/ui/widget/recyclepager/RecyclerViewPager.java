/*
 * Turns a RecyclerView into a horizontal pager that snaps to whole pages. onScrolled keeps a
 * running horizontal offset and, during a drag, the drag distance; fling only records the
 * direction of a fast swipe and passes zero horizontal velocity on. When scrolling goes idle,
 * onScrollStateChanged picks the new page from the fling direction or else the drag distance,
 * smooth-scrolls to that page's offset, resets the drag state and notifies the listener.
 */
package com.norverex.eplatform.english.ui.widget.recyclepager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.norverex.eplatform.english.utiles.LogUtil;

public class RecyclerViewPager extends RecyclerView {
    private int scrollState = SCROLL_STATE_IDLE;        //没有发生滚动
    /**
     * Set by fling from the horizontal velocity; 0 when the fling is slower than mFlingNumber, and
     * again after each snap.
     */
    private int mState;        //当前状态   左： 1    右：2
    private float slideDistance = 0; //记录滑动距离
    /**
     * Kept between 0 and totalPage inclusive by the bounds checks in onScrollStateChanged.
     */
    private int currentPage = 1;        //当前显示页面
    private int shortestDistance;    //触发换页最短距离
    private float scrollX = 0;            //滑动距离
    private int totalPage = 4;            //总共页数
    private OnPageChangeListener mListener;

    private int mFlingNumber = 5000;        //最低触发获取页数速度

    public RecyclerViewPager(Context context) {
        super(context);

    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    

    public interface OnPageChangeListener{
    	void onPageSelected(int position);
    }
    public void setOnPageChangeListener(OnPageChangeListener mListener){
    	this.mListener = mListener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // With a 900 px wide view, a slow drag must move at least 300 px to change page.
        shortestDistance = getMeasuredWidth() / 3;        //这里的触发最短距离为控件宽度的1/3

    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case SCROLL_STATE_IDLE:        //停止滑动
                // The snap's own smoothScrollBy later ends in another idle state, but
                // slideDistance is 0 by then, so that idle is ignored.
                if (slideDistance != 0) {
                    scrollState = SCROLL_STATE_IDLE;
                    if (mState == 0) {

                        // A short slow drag keeps the page; the smoothScrollBy below still snaps
                        // back to it.
                        if (Math.abs(slideDistance) < shortestDistance) {
                        } else if (slideDistance > 0) {
                        	if(currentPage<totalPage){
                        		currentPage++;
                        	}

                        } else {
                            if (currentPage != 0) {
                                currentPage--;
                            }
                        }
                    } else if (mState == 1 && currentPage != 0) {
                        currentPage--;
                    } else if (mState == 2 && currentPage < totalPage) {
                        currentPage++;
                    }

                    // Scrolls the rest of the way to the page's left edge; for width 900, page 2
                    // and scrollX 1500 it scrolls 300 px, to 1800.
                    smoothScrollBy((int) (currentPage * getWidth() - scrollX), 0);
                    slideDistance = 0;
                    // a later drag released without a fling is then read as a slow one
                    mState = 0;
                    if(mListener != null){
                    	mListener.onPageSelected(currentPage);
                    }
                }
                break;
            case SCROLL_STATE_DRAGGING:        //拖动状态
                scrollState = SCROLL_STATE_DRAGGING;
                break;

            case SCROLL_STATE_SETTLING:        //滑行状态
                scrollState = SCROLL_STATE_SETTLING;
                break;
        }
        super.onScrollStateChanged(state);

    }

    @Override
    public void onScrolled(int dx, int dy) {

        scrollX = scrollX + dx;
        LogUtil.d("scrollX :"+scrollX);

        // Only finger movement counts toward slideDistance; settling and snap scrolls do not.
        if (scrollState == SCROLL_STATE_DRAGGING) {
            slideDistance = slideDistance + dx;
            LogUtil.d("slideDistance :"+slideDistance);
        }

        super.onScrolled(dx, dy);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
    	LogUtil.d("velocityX :"+velocityX +"   "+velocityY);
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
    	LogUtil.d("int velocityX, int velocityY:"+velocityX +"  "+velocityY+"  "+getScrollY());

        // Swipes faster than 5000 px/s choose a page by direction alone: positive velocity goes
        // forward (2), negative goes back (1).
        if (Math.abs(velocityX) > mFlingNumber) {
            if (velocityX > 0) {
                mState = 2;
            } else {
                mState = 1;
            }
        } else {
            mState = 0;
        }

        // Zero horizontal velocity stops the list from coasting, so the idle handler decides where
        // it lands.
        return super.fling(0, velocityY);
    }
}
