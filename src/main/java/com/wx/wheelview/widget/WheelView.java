/*
 * Wheel picker built on ListView. onMeasure fixes the height at wheelSize rows of mItemH, the
 * BaseWheelAdapter supplies padded or looping rows, and the scroll listener snaps rows into line
 * once scrolling stops. While scrolling, the middle row is mapped to a data index, reported to
 * OnWheelItemSelectedListener once per change, and styled apart from the other rows. Settings made
 * before setWheelAdapter are kept in fields and pushed to the adapter when it is set.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.graphics.DrawableFactory;
import com.wx.wheelview.util.WheelUtils;

import java.util.List;

/**
 * 滚轮控件：一个高为 wheelSize 行的 ListView，停止滚动时把最近的一行对齐到中间，
 * 中间一行即为选中项（选中项变化时回调 OnWheelItemSelectedListener）；背景按皮肤由 DrawableFactory 画出
 */
public class WheelView<T> extends ListView {

    /**
     * 皮肤：Common 为带阴影的选中框，Holo 为选中项上下两条线，None 只有背景色
     */
    public enum Skin {
        Common, Holo, None
    }

    /**
     * 样式；-1 表示未设置，用默认值
     */
    public static class WheelViewStyle {

        public int backgroundColor = -1; // 背景颜色

        public int textColor = -1; // 未选中文本颜色

        public int selectedTextColor = -1; // 选中文本颜色

        public float textAlpha = -1; // 未选中文本透明度

        public float textScale = -1; // 未选中文本缩放比例

        public WheelViewStyle() {
        }
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private static final int ITEM_HEIGHT_DP = 40;

    private static final int DEFAULT_TEXT_COLOR = Color.BLACK;

    /**
     * Row height in pixels, from 40 dp. Snapping, centring and click scrolling all assume every
     * row is exactly this tall.
     */
    private int mItemH;

    private int mWheelSize = 3;

    private boolean mLoop = false;

    private boolean mClickable = false;

    private List<T> mList;

    /**
     * Requested data index. refreshCurrentPosition also updates it, so a later applySelection
     * keeps the item currently shown.
     */
    private int mSelection = 0;

    /**
     * Data index last reported to the listener; it is -1 until the first report and again after
     * new data.
     */
    private int mCurrentPosition = -1;

    private Skin mSkin = Skin.None;

    private WheelViewStyle mStyle = new WheelViewStyle();

    private BaseWheelAdapter<T> mWheelAdapter;

    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;

    private final OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState != SCROLL_STATE_IDLE) {
                return;
            }
            View first = getChildAt(0);
            if (first == null) {
                return;
            }
            // The first child's top is 0 or negative. A row hidden by less than half is scrolled
            // back into view; otherwise the list moves on to the next row. With mItemH 120, top
            // -40 scrolls by -40 and top -80 scrolls by 40. The snap ends idle with top 0, which
            // then refreshes the position.
            int top = first.getTop();
            if (top == 0) {
                refreshCurrentPosition();
            } else if (Math.abs(top) < mItemH / 2) {
                smoothScrollBy(top, 50);
            } else {
                smoothScrollBy(mItemH + top, 50);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (visibleItemCount > 0) {
                // Runs on every scroll frame, so the listener can fire several times during a
                // fling, not only at rest.
                refreshCurrentPosition();
                refreshVisibleItems();
            }
        }
    };

    private final OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignored unless setWheelClickable(true) was called and the row holds data. The scroll
            // distance is the row's top minus the middle slot's top: with mItemH 120 and wheelSize
            // 3, a row at top 240 scrolls by 120.
            if (!mClickable || mWheelAdapter == null || mWheelAdapter.getDataPosition(position) < 0) {
                return;
            }
            // 把被点的行滚到中间
            smoothScrollBy(view.getTop() - mItemH * (mWheelSize / 2), 200);
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mItemH = WheelUtils.dip2px(getContext(), ITEM_HEIGHT_DP);
        // Scrollbar, fading edges, overscroll, dividers and the selector are all turned off, so
        // only the skin background marks the selection. Zero divider height keeps rows exactly
        // mItemH apart.
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDividerHeight(0);
        setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        setOnScrollListener(mOnScrollListener);
        setOnItemClickListener(mOnItemClickListener);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        // Cached settings are pushed before the adapter is attached; setData comes last and
        // notifies with the full configuration in place.
        mWheelAdapter.setItemHeight(mItemH).setWheelSize(mWheelSize).setLoop(mLoop).setData(mList);
        super.setAdapter(adapter);
        applySelection();
    }

    public void setWheelData(List<T> list) {
        mList = list;
        // Cleared so the middle row is reported again for the new list, even if its index matches
        // the old one; mSelection is kept and reapplied once an adapter exists.
        mCurrentPosition = -1;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(list);
            applySelection();
        }
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        refreshBackground();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshBackground();
        refreshVisibleItems();
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        if (mWheelAdapter != null) {
            mWheelAdapter.setLoop(loop);
            applySelection();
        }
    }

    /**
     * 可见行数（奇数，中间一行为选中项）
     */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheelSize(wheelSize);
            applySelection();
        }
        // The height forced in onMeasure and the background drawable both depend on wheelSize, so
        // both are rebuilt.
        requestLayout();
        refreshBackground();
    }

    /**
     * 为 true 时点击某行会把它滚到中间
     */
    public void setWheelClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    /**
     * 选中第 selection 个数据（滚到中间）
     */
    @Override
    public void setSelection(int selection) {
        // Unlike ListView.setSelection, the argument is a data index, not a row; applySelection
        // converts it to a row.
        mSelection = selection;
        applySelection();
    }

    /**
     * 当前选中的数据下标；还未布局时为设定的选中项
     */
    public int getCurrentPosition() {
        return mCurrentPosition < 0 ? mSelection : mCurrentPosition;
    }

    public T getSelectionItem() {
        int position = getCurrentPosition();
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    private void applySelection() {
        if (mWheelAdapter == null || mList == null || mList.isEmpty()) {
            return;
        }
        // Making row mSelection the first visible one puts data index mSelection in the middle
        // slot, because the adapter's wheelSize / 2 leading rows shift every item down by that
        // much.
        int position = mSelection;
        if (mLoop) {
            int base = Integer.MAX_VALUE / 2;
            // Loop mode starts near Integer.MAX_VALUE / 2 so the list can scroll far in either
            // direction; subtracting base % size lands on a whole cycle. With 10 items, wheelSize
            // 3 and selection 2: 1073741820 + 2 - 1 gives first row 1073741821, so middle row
            // 1073741822 maps to index 2.
            position = base - base % mList.size() + mSelection - mWheelSize / 2;
        }
        super.setSelection(position);
    }

    private void refreshCurrentPosition() {
        View first = getChildAt(0);
        if (first == null || mWheelAdapter == null) {
            return;
        }
        int position = getFirstVisiblePosition();
        // A first row scrolled more than half out no longer counts as the top. With mItemH 120,
        // row 4 at top -70 makes row 5 the top and row 5 + wheelSize / 2 the middle.
        if (Math.abs(first.getTop()) > mItemH / 2) {
            position++;
        }
        int index = mWheelAdapter.getDataPosition(position + mWheelSize / 2);
        // Blank padding rows and an unchanged index report nothing, so the listener fires once per
        // change.
        if (index < 0 || index == mCurrentPosition) {
            return;
        }
        mCurrentPosition = index;
        mSelection = index;
        if (mOnWheelItemSelectedListener != null) {
            mOnWheelItemSelectedListener.onItemSelected(index, mList.get(index));
        }
    }

    /**
     * 中间一行用选中颜色，其余行按样式变淡、缩小
     */
    private void refreshVisibleItems() {
        // Pixel y of the middle slot's centre; a child counts as selected when its own centre is
        // within half a row of it. With mItemH 120 and wheelSize 3 the centre is 180, and a child
        // at top 100 (centre 160) is selected.
        int centre = mItemH * (mWheelSize / 2) + mItemH / 2;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = findTextView(getChildAt(i));
            if (textView == null) {
                continue;
            }
            View child = getChildAt(i);
            boolean selected = Math.abs(child.getTop() + mItemH / 2 - centre) < mItemH / 2;
            if (selected) {
                // The selected colour falls back to textColor and then to black; unselected rows
                // default to alpha 0.7 and scale 1.
                textView.setTextColor(mStyle.selectedTextColor != -1 ? mStyle.selectedTextColor
                        : mStyle.textColor != -1 ? mStyle.textColor : DEFAULT_TEXT_COLOR);
                textView.setAlpha(1f);
                textView.setScaleX(1f);
                textView.setScaleY(1f);
            } else {
                textView.setTextColor(mStyle.textColor != -1 ? mStyle.textColor : DEFAULT_TEXT_COLOR);
                textView.setAlpha(mStyle.textAlpha != -1 ? mStyle.textAlpha : 0.7f);
                float scale = mStyle.textScale != -1 ? mStyle.textScale : 1f;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
            }
        }
    }

    /**
     * Depth-first search that returns the first TextView in a row, so custom row layouts are
     * styled by their first text; rows with none are skipped.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    private void refreshBackground() {
        // Before layout there is no width to size the drawable; onSizeChanged calls this again
        // once the size is known.
        if (getWidth() <= 0) {
            return;
        }
        setBackgroundDrawable(DrawableFactory.createDrawable(mSkin, getWidth(), mItemH * mWheelSize, mStyle,
                mWheelSize, mItemH));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly wheelSize rows whatever the layout params say, matching the
        // height given to the background drawable.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemH * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshBackground();
    }
}
