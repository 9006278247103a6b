/*
 * Drives MainActivity's rankings screen and the in-class PK list through the stub server. Before
 * each test, the stub store's seeded user with mobile 13800000003 gets a fresh token, which is
 * written into shared preferences so the activity starts logged in as that user. The tests then
 * open rankings and fake finger drags on the pull layout: down to refresh, up to load the next
 * page. The assertions read the rank, row and state texts. Some tests change the store's state in
 * the middle of a run, such as expiring tokens or raising a win count, to make the server's next
 * answer differ.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.ui.activity.Inner_PkActivity;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import stub.server.StubServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Rankings as MainActivity hosts them, and the in-class PK list, against the backend replacement. */
public class RankingsFragmentTest extends AppTest {

    /**
     * This is the store's own user object, so a change to its fields changes what the stub server
     * answers, and tests must put them back.
     */
    private Store.User me;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void logIn() {
        Store store = StubServer.store();
        me = store.userByLogin("13800000003");
        String token = store.newToken(me);
        // commit writes synchronously, so the login is in place before the activity is built on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.sharedPreferenceKey, 0).edit()
                .putString(SharedPreferenceUtils.TOKEN_KEY, token)
                .putString(SharedPreferenceUtils.ACCOUNT_ID_KEY, String.valueOf(me.id))
                .putString(SharedPreferenceUtils.USER_NAME, me.nickname)
                .putString(SharedPreferenceUtils.TOKEN_DEADLINE, store.deadlineOf(token)).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openRankings() {
        main.findViewById(R.id.tv_home_rankings).performClick();
        // Runs the tasks the click posted, so the rankings view exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list = (RecyclerView) main.findViewById(R.id.rv_pk_ranking);
        // both first answers (page 0 and the rank, whose result shows for a second) are in
        waitFor(() -> list.getAdapter().getItemCount() == 11 && text(R.id.state_tv).equals("刷新成功"));
        // the layout shows the first results for a second before it can be pulled
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Drags a finger on the pull layout from one height to another and lets go. */
    private void drag(float fromY, float toY) {
        // Sends a down event, then four evenly spaced moves 20 ms apart, then an up event at 100
        // ms. For example, drag(50, 450) moves through y = 150, 250, 350 and 450. Every event
        // shares down time t, so the layout sees one gesture, and x stays at 100.
        View layout = main.findViewById(R.id.pull_to_refresh);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            float y = fromY + (toY - fromY) * i / 4;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String rowText(int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // currently on screen can be read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void rankShowsThenPullDownRefreshesIt() {
        openRankings();
        // Once the rankings show, the home entries are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.sv_home_entries).getVisibility());
        // Lucy: 8 wins; 6 of the 12 seeded users have more
        waitFor(() -> text(R.id.tv_current_ranking).equals("您当前的排名：7"));
        assertEquals("Lucy", text(R.id.tv_name));
        assertEquals("Grace", rowText(1, R.id.tv_ranking_user_name));
        assertEquals("25", rowText(1, R.id.tv_ranking_user_win));
        assertEquals("7", rowText(1, R.id.tv_ranking_user_lose));
        assertNotNull(((android.widget.ImageView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.civ_ranking_avatar)).getDrawable());

        // The win count is raised on the store's user so that the refreshed rank becomes 1. The
        // finally block restores the seeded count even if an assertion fails.
        int wins = me.userWin;
        me.userWin = 99;
        try {
            // A 400-pixel pull downward starts a refresh.
            drag(50, 450);
            waitFor(() -> text(R.id.tv_current_ranking).equals("您当前的排名：1"));
            assertEquals("刷新成功", text(R.id.state_tv));
        } finally {
            me.userWin = wins;
        }
    }

    @Test
    public void pullUpLoadsTheNextPageThenRefusesPastTheLastPage() {
        openRankings();
        // Position 10 is the last of the 11 items, so an upward drag from here reaches the
        // load-more end of the list.
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        drag(400, 0);
        // After page 0, the count of 11 is 10 users plus one other item. After page 1 it is 13:
        // all 12 seeded users plus that item.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("加载成功", text(R.id.loadstate_tv));

        // 12 users make 2 pages: a third page is not asked for
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After the two seconds in which the load result shows, position 12 is the last of the 13
        // items.
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        drag(400, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加载失败", text(R.id.loadstate_tv));
        assertEquals(13, list.getAdapter().getItemCount());

        // and the layout can still be pulled down to refresh afterwards
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The list must be back at its top before a downward pull can open the refresh header.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(50, 450);
        waitFor(() -> text(R.id.state_tv).equals("刷新成功"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        openRankings();
        // From here on, requests with the stored token fail, as the 加载失败 wait below shows.
        StubServer.expireTokens();
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        drag(400, 0);
        waitFor(() -> text(R.id.loadstate_tv).equals("加载失败"));

        // with a valid login again, the next pull up brings the second page, not nothing
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.sharedPreferenceKey, 0).edit()
                .putString(SharedPreferenceUtils.TOKEN_KEY, StubServer.store().newToken(me)).commit();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        drag(400, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("加载成功", text(R.id.loadstate_tv));
    }

    @Test
    public void aFailedRefreshSettlesInTheFailState() {
        openRankings();
        StubServer.expireTokens();
        drag(50, 450);
        waitFor(() -> text(R.id.state_tv).equals("刷新失败"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // A top of 0 shows the refresh header has closed again after the failure rather than
        // staying pulled open.
        assertEquals(0, main.findViewById(R.id.rv_pk_ranking).getTop());
    }

    @Test
    public void innerPkListOpensWithItsRows() {
        main.findViewById(R.id.tv_home_inner_pk).performClick();
        // The click only starts Inner_PkActivity through an intent. Robolectric records that
        // intent, and the activity is built from it by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Inner_PkActivity pk = Robolectric.buildActivity(Inner_PkActivity.class, next).setup().get();
        ListView rows = (ListView) pk.findViewById(R.id.lv_pklist);
        assertEquals(10, rows.getAdapter().getCount());
        View first = rows.getChildAt(0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_inner_pk_username)).getText().toString());
        assertEquals("中考词汇", ((TextView) first.findViewById(R.id.tv_inner_pk_publish)).getText().toString());
    }
}
