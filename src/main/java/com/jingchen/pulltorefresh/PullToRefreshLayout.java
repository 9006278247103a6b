/*
 * Lays out a header, a content view and a footer stacked vertically, and shifts all three by the
 * current pull distance, so dragging the content down reveals the header and dragging it up
 * reveals the footer. Touch moves update pullDownY or pullUpY and the state, which sets the header
 * and footer texts. Releasing past a threshold starts a refresh or a load and calls the listener.
 * The layout then stays open until refreshFinish or loadmoreFinish is called, which shows the
 * result for one second and resets both distances. The fields are shared between touch handling,
 * layout and the delayed reset, all on the main thread.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norverex.eplatform.english.R;

/**
 * 下拉刷新、上拉加载更多的布局。它的三个子View依次是：刷新头（含 id 为 state_tv 的TextView）、
 * 实现了 Pullable 的内容View、加载更多的尾（含 id 为 loadstate_tv 的TextView）。
 * 内容在顶部时下拉超过刷新头的高度并松手即刷新，在底部时上拉超过尾的高度并松手即加载更多；
 * refreshFinish / loadmoreFinish 的参数 0 为成功，1 为失败，显示结果后布局回到原位。
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * Result codes for refreshFinish and loadmoreFinish; finish treats any value other than
     * SUCCEED as a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    // 状态：初始、释放刷新、正在刷新、释放加载、正在加载、完成
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    /** 手指移动距离与布局移动距离之比 */
    private static final float RADIO = 2;
    /** 显示刷新或加载结果的时间 */
    private static final long RESULT_SHOW_TIME = 1000;

    /**
     * Only INIT and the two release states accept drag movement; REFRESHING, LOADING and DONE
     * freeze the layout until the delayed reset returns it to INIT.
     */
    private int state = INIT;
    private OnPullListener mListener;
    /**
     * Y of the previous touch event, so each move adds only the increment since the last event.
     */
    private float lastY;
    /**
     * Downward offset in pixels, never below 0; a nonzero value means the header is showing.
     */
    private float pullDownY;
    /**
     * Upward offset as a negative number, never above 0; a nonzero value means the footer is
     * showing. The move branches change one offset only while the other is 0.
     */
    private float pullUpY;
    /**
     * Set once the current gesture has moved the layout, and cleared only by the next ACTION_DOWN.
     */
    private boolean isPulling;
    /**
     * Posts the delayed reset onto the main thread, where touch handling and layout also read
     * these fields.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    /**
     * Children are found by position: index 0 is the header, 1 the content and 2 the footer.
     * onLayout and touch handling assume all three exist.
     */
    private View refreshView() {
        return getChildAt(0);
    }

    private View pullableView() {
        return getChildAt(1);
    }

    private View loadmoreView() {
        return getChildAt(2);
    }

    /**
     * 完成刷新
     *
     * @param refreshResult 0 成功，1 失败
     */
    public void refreshFinish(int refreshResult) {
        // The result goes into the footer text only if the footer is currently pulled out (pullUpY
        // below 0); otherwise it goes into the header.
        finish(refreshResult, pullUpY < 0);
    }

    /**
     * 完成加载
     *
     * @param loadResult 0 成功，1 失败
     */
    public void loadmoreFinish(int loadResult) {
        // The result goes into the footer unless the header is pulled out (pullDownY above 0); if
        // neither is pulled out, the footer is used.
        finish(loadResult, pullDownY <= 0);
    }

    /**
     * 在拉出的一端（都没拉出时在方法所指的一端）显示结果
     */
    private void finish(int result, boolean atFoot) {
        if (atFoot) {
            setStateText(R.id.loadstate_tv, result == SUCCEED ? R.string.load_succeed : R.string.load_fail);
        } else {
            setStateText(R.id.state_tv, result == SUCCEED ? R.string.refresh_succeed : R.string.refresh_fail);
        }
        finish();
    }

    private void finish() {
        // DONE blocks drag moves, and its changeState branch leaves both texts as they were just
        // set, so the result stays visible.
        changeState(DONE);
        // 停留一会儿显示结果，再回到原位
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both offsets are cleared before relayout, so the header returns to just above
                // the top edge and the footer to just below the content.
                pullDownY = 0;
                pullUpY = 0;
                changeState(INIT);
                requestLayout();
            }
        }, RESULT_SHOW_TIME);
    }

    private void setStateText(int id, int text) {
        // If a header or footer has no view with the expected id, the text is skipped without
        // error.
        TextView tv = (TextView) findViewById(id);
        if (tv != null) {
            tv.setText(text);
        }
    }

    private void changeState(int to) {
        // The text follows the new state: INIT resets both the header and footer texts, DONE
        // changes neither, and every other state updates only its own end.
        state = to;
        switch (state) {
            case INIT:
                setStateText(R.id.state_tv, R.string.pull_to_refresh);
                setStateText(R.id.loadstate_tv, R.string.pullup_to_load);
                break;
            case RELEASE_TO_REFRESH:
                setStateText(R.id.state_tv, R.string.release_to_refresh);
                break;
            case REFRESHING:
                setStateText(R.id.state_tv, R.string.refreshing);
                break;
            case RELEASE_TO_LOAD:
                setStateText(R.id.loadstate_tv, R.string.release_to_load);
                break;
            case LOADING:
                setStateText(R.id.loadstate_tv, R.string.loading_more);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The content child must implement Pullable; otherwise this cast throws on the first touch
        // event.
        Pullable pullable = (Pullable) pullableView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts: remember its Y and clear isPulling, so the content
                // receives moves normally until a pull begins.
                lastY = ev.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger movement is divided by RADIO, so a 30 px drag downward moves the layout
                // 15 px; a positive dy means the finger moved down.
                float dy = (ev.getY() - lastY) / RADIO;
                lastY = ev.getY();
                // Moves during REFRESHING, LOADING or DONE leave the offsets and state untouched;
                // lastY is still updated above, so a later pull starts without a jump.
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
                    break;
                }
                // A down pull starts only when no up pull is showing, the finger moves down and
                // the content is at its top. Once the header is out (pullDownY > 0), moves
                // continue it in either direction, clamped at 0.
                if (pullUpY == 0 && (pullDownY > 0 || (dy > 0 && pullable.canPullDown()))) {
                    // 下拉
                    pullDownY = Math.max(0, pullDownY + dy);
                    isPulling = true;
                    // The threshold is the header's measured height: with a 120 px header, a
                    // pullDownY of 130 gives RELEASE_TO_REFRESH and a pullDownY of 90 gives INIT.
                    changeState(pullDownY >= refreshView().getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                } else if (pullDownY == 0 && (pullUpY < 0 || (dy < 0 && pullable.canPullUp()))) {
                    // 上拉
                    pullUpY = Math.min(0, pullUpY + dy);
                    isPulling = true;
                    // Same rule for the footer, using the magnitude of pullUpY: with a 100 px
                    // footer, a pullUpY of -110 gives RELEASE_TO_LOAD.
                    changeState(-pullUpY >= loadmoreView().getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                }
                // Relayout shifts the children to the new offset. Once isPulling is set, each
                // later move of the gesture that passes the state check reaches the children as a
                // cancel.
                if (isPulling) {
                    requestLayout();
                    // 拉动时内容View不再滚动
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, the state decides. Past the header threshold, the header is held
                // open at exactly its height while the listener refreshes; past the footer
                // threshold, the footer is held open the same way. In INIT, both offsets snap back
                // to 0; in REFRESHING, LOADING or DONE, they stay as they are.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    pullDownY = refreshView().getMeasuredHeight();
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    pullUpY = -loadmoreView().getMeasuredHeight();
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (state == INIT) {
                    pullDownY = 0;
                    pullUpY = 0;
                }
                requestLayout();
                break;
            default:
                break;
        }
        // Every event is still passed on to the children, then reported as consumed, so this
        // layout keeps receiving the whole gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View refresh = refreshView();
        View content = pullableView();
        View loadmore = loadmoreView();
        // pullDownY is never negative and pullUpY never positive, so the sum is positive when the
        // header is out and negative when the footer is out; the cast drops the fraction.
        int offset = (int) (pullDownY + pullUpY);
        int width = r - l;
        // Example with an offset of 50 and a 120 px header: the header spans -70 to 50, the
        // content starts at 50, and the footer follows directly after the content. Children get
        // the full width and their measured heights, and padding is not applied.
        refresh.layout(0, offset - refresh.getMeasuredHeight(), width, offset);
        content.layout(0, offset, width, offset + content.getMeasuredHeight());
        loadmore.layout(0, offset + content.getMeasuredHeight(), width,
                offset + content.getMeasuredHeight() + loadmore.getMeasuredHeight());
    }

    /**
     * 刷新、加载更多的回调
     */
    public interface OnPullListener {
        /**
         * 刷新操作
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 加载操作
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
