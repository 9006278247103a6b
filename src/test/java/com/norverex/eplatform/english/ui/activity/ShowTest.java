/*
 * Covers the shows feature, from the home through ShowActivity, ShowDetailActivity and
 * AboutMeActivity, against the server's store. The @Before writes a fresh token for user 1 and the
 * name ME into preferences and gives every media source a 1000 ms duration. The helpers open each
 * screen from the intent the previous one started, read a screen's backing list by reflection on
 * its mList field, lay out a tall RecyclerView so the wanted row exists, and drive the emoji
 * keyboard fragment to send comments. Server calls are asynchronous, so each action is followed by
 * idling the main looper past the app's delays and by a waitFor on the list data, whose counts
 * carry the assertions.
 */
package com.norverex.eplatform.english.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.ui.dialog.DeleteDialog;
import com.norverex.eplatform.english.ui.fragment.EmojiKeyBoardGridFragment1;
import com.norverex.eplatform.english.ui.item.AboutMeItem;
import com.norverex.eplatform.english.ui.item.ShowRecordDto;
import com.norverex.eplatform.english.ui.span.ClickSpan;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.server.StubServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shows: list, reading aloud and publishing, likes, comments/replies with emoji, my recordings. */
public class ShowTest extends AppTest {

    private static final String ME = "Tom";

    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.sharedPreferenceKey, 0).edit()
                .putString(SharedPreferenceUtils.TOKEN_KEY, StubServer.store().newToken(StubServer.store().user(1)))
                .putString(SharedPreferenceUtils.ACCOUNT_ID_KEY, "1")
                .putString(SharedPreferenceUtils.USER_NAME, ME)
                .putString(SharedPreferenceUtils.TOKEN_DEADLINE, "2999-01-01-00:00:00").commit();
        // Every played source lasts 1000 ms, which the playback test idles past.
        ShadowMediaPlayer.setMediaInfoProvider(DataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void idle(long ms) {
        // idleFor moves the paused main looper's clock ahead by ms and runs every task due by
        // then; idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** MainActivity's shows entry -> ShowActivity with its list loaded. */
    private static ShowActivity openShows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_home_show).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), intent.getComponent().getClassName());
        final ShowActivity shows = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) shows.findViewById(R.id.rv_show);
        // Both the adapter data and laid-out children are awaited, because the caller clicks a
        // child view.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return shows;
    }

    /** The first show's detail, through the list, with its recordings loaded. */
    private static ShowDetailActivity openDetail() {
        ShowActivity shows = openShows();
        RecyclerView list = (RecyclerView) shows.findViewById(R.id.rv_show);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowDetailActivity.class.getName(), intent.getComponent().getClassName());
        ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, intent).setup().get();
        // Records in the detail list start at position 1, since seeded() scans from there, so more
        // than one item means at least one record has arrived.
        waitFor(() -> items(detail).size() > 1 && rows(detail).getChildCount() > 1);
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static List<AboutMeItem> items(Activity activity) {
        try {
            // Reads the private mList of whatever screen is passed; any reflection failure becomes
            // an unchecked exception, so the test fails at once.
            Field f = activity.getClass().getDeclaredField("mList");
            f.setAccessible(true);
            return (List<AboutMeItem>) f.get(activity);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static RecyclerView rows(Activity activity) {
        // My-recordings uses rv_exercies; every other screen here uses rv_show.
        return (RecyclerView) activity.findViewById(activity instanceof AboutMeActivity ? R.id.rv_exercies : R.id.rv_show);
    }

    private static View row(Activity activity, int position) {
        RecyclerView rv = rows(activity);
        // An exact 480 by 4000 layout binds enough rows for findViewHolderForAdapterPosition to
        // find the position; it returns null for a row that was not laid out, and itemView would
        // then fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Position of the seeded record of show 1 (Lily's, commented by another user). */
    private static int seeded(Activity activity) {
        List<AboutMeItem> items = items(activity);
        // The scan starts at 1, the first record position; record id 1 is the seeded one, and if
        // it is absent the test fails.
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).getRecord().getRecord_id() == 1) {
                return i;
            }
        }
        throw new AssertionError("seeded record missing");
    }

    private static int praises(Activity activity, int position) {
        List<?> p = items(activity).get(position).getRecord().getPraises();
        // A record with no praise list counts as 0, so before and after counts can be compared
        // from the start.
        return p == null ? 0 : p.size();
    }

    private static int comments(Activity activity, int position) {
        List<?> c = items(activity).get(position).getRecord().getComments();
        // A null comment list counts as 0, as with praises.
        return c == null ? 0 : c.size();
    }

    /** Types text (with emoji codes) into the emoji keyboard of the screen and sends it. */
    private static void send(Activity activity, String text) {
        // Idling first lets the keyboard fragment, opened by the preceding tap, attach its view.
        idle(200);
        EmojiKeyBoardGridFragment1 keyboard = (EmojiKeyBoardGridFragment1) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.flyt_keyboard);
        EditText input = (EditText) keyboard.getView().findViewById(R.id.et_input);
        input.setText(text);
        // onEditorAction with IME_ACTION_SEND reaches the EditText's editor-action listener, as
        // the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle(200);
    }

    /** Clicks the comment/reply line whose span names the given author. */
    private static void clickLine(Activity activity, int position, String author, int nth) {
        TextView comment = (TextView) row(activity, position).findViewById(R.id.tv_comment);
        Spanned text = (Spanned) comment.getText();
        int n = 0;
        // Each ClickSpan covers one comment or reply line, and the text under it starts with the
        // author's name.
        for (ClickSpan span : text.getSpans(0, text.length(), ClickSpan.class)) {
            String line = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // && short-circuits, so n only counts lines by that author, and nth 0 picks the first
            // of them.
            if (line.startsWith(author) && n++ == nth) {
                // onClick is called directly on the span, with no touch handling involved.
                span.onClick(comment);
                return;
            }
        }
        throw new AssertionError("no line by " + author + " in " + text);
    }

    @Test
    public void theListShowsPicturesAndAShowOpensItsDetail() {
        ShowActivity shows = openShows();
        RecyclerView list = (RecyclerView) shows.findViewById(R.id.rv_show);
        TextView english = (TextView) list.getChildAt(0).findViewById(R.id.tv_english);
        // A non-empty English line shows that the first row was bound with data.
        assertTrue(english.getText().length() > 0);
        ShowDetailActivity detail = openDetail();
        assertTrue(items(detail).size() > 1);
    }

    /** Leaving the list while it still loads takes the loading dialog down with the screen. */
    @Test
    public void leavingWhileTheListLoadsClosesItsDialog() {
        ActivityController<ShowActivity> shows;
        Dialog loading;
        // the server answers nothing while its state is held
        synchronized (StubServer.store()) {
            // Setup starts the list load and shows the loading dialog; the screen is destroyed
            // before any answer can arrive.
            shows = Robolectric.buildActivity(ShowActivity.class).setup();
            loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            shows.pause().stop().destroy();
            assertFalse(loading.isShowing());
        }
        // Once the store is released, the held answer still arrives and fills the destroyed
        // screen's adapter.
        RecyclerView list = (RecyclerView) shows.get().findViewById(R.id.rv_show);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void holdToRecordPublishesAndPlaysBack() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {   // a microphone blocks: 16 kHz, 16-bit mono gives 32 bytes a millisecond
                    // For example, a 3200-byte read sleeps 100 ms, so recording takes about real
                    // time.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Returning size reports the whole buffer as filled with audio.
                return size;
            }
        });
        ShowDetailActivity detail = openDetail();
        int before = items(detail).size();
        View button = detail.findViewById(R.id.btn_record);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // The centre of the button in screen coordinates, so the touches land inside it.
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN starts the hold; a dialog must appear straight away.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertNotNull(ShadowDialog.getLatestDialog());
        for (int i = 0; i < 12; i++) {   // the record timer ticks on a real thread, once a second
            Thread.sleep(200);
            idle(0);
        }
        // The up event is stamped 2400 ms after the down, matching the 12 waits of 200 ms that the
        // timer had to tick through.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 2400, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> items(detail).size() == before + 1);
        // The new recording appears at position 1, the first record position, under ME's name and
        // with an uploaded URL.
        ShowRecordDto mine = items(detail).get(1).getRecord();
        assertEquals(ME, mine.getRecord_user_name());
        assertNotNull(mine.getRecord_url());

        // Tapping the voice icon marks the item as playing; with the 1000 ms duration, idling 1500
        // ms lets playback finish and clear the flag.
        row(detail, 1).findViewById(R.id.iv_voice).performClick();
        assertTrue(items(detail).get(1).isVoice());
        idle(1500);   // playback completes
        assertTrue(!items(detail).get(1).isVoice());
    }

    @Test
    public void likeAndUnlikeFollowTheCount() {
        ShowDetailActivity detail = openDetail();
        final int pos = seeded(detail);
        int before = praises(detail, pos);
        // The starting state decides the direction: a record already liked loses one like, any
        // other gains one.
        boolean liked = items(detail).get(pos).isPraise();
        row(detail, pos).findViewById(R.id.iv_praise).performClick();
        idle(2500);   // the praise animation ends, then the request goes
        waitFor(() -> praises(detail, pos) == before + (liked ? -1 : 1));
        // The second tap reverses the first, so both the count and the liked flag return to where
        // they started.
        row(detail, pos).findViewById(R.id.iv_praise).performClick();
        idle(2500);
        waitFor(() -> praises(detail, pos) == before);
        assertEquals(liked, items(detail).get(pos).isPraise());
    }

    @Test
    public void commentWithEmojiReplyAndDeleteOwnOnes() {
        ShowDetailActivity detail = openDetail();
        final int pos = seeded(detail);
        int before = comments(detail, pos);
        // The comment icon opens the emoji keyboard that send() types into.
        row(detail, pos).findViewById(R.id.iv_commit).performClick();
        send(detail, "Nice [emoji_01]");
        waitFor(() -> comments(detail, pos) == before + 1);
        TextView comment = (TextView) row(detail, pos).findViewById(R.id.tv_comment);
        Spanned text = (Spanned) comment.getText();
        // The sent text shows under the sender's name, and the emoji code is drawn as an
        // ImageSpan.
        assertTrue(text.toString().contains(ME + ":Nice [emoji_01]"));
        assertTrue(text.getSpans(0, text.length(), ImageSpan.class).length > 0);

        clickLine(detail, pos, ME, 0);   // own comment: the delete dialog, answered by reply below
        DeleteDialog dialog = (DeleteDialog) ShadowDialog.getLatestDialog();
        // Cancelling the dialog leaves the own comment in place.
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        // a reply to the other user's comment (seeded), then its deletion
        String other = items(detail).get(pos).getRecord().getComments().get(0).getComment_name();
        clickLine(detail, pos, other, 0);
        send(detail, "Thanks");
        waitFor(() -> items(detail).get(pos).getRecord().getComments().get(0).getReplys().size() > 0);
        // the reply's row is redrawn after the data arrives
        waitFor(() -> ((TextView) row(detail, pos).findViewById(R.id.tv_comment)).getText().toString().contains(ME + "回复"));
        // The reply count is taken before deleting, so the deletion is checked as exactly one
        // fewer.
        final int replies = items(detail).get(pos).getRecord().getComments().get(0).getReplys().size();
        clickLine(detail, pos, ME + "回复", 0);
        ((DeleteDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_dialog_delete).performClick();
        waitFor(() -> items(detail).get(pos).getRecord().getComments().get(0).getReplys().size() == replies - 1);

        // ME followed by ":" matches only the own comment, not the own reply, whose line starts
        // with ME followed by 回复.
        clickLine(detail, pos, ME + ":", 0);
        ((DeleteDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_dialog_delete).performClick();
        // After the deletion, the count must be back where it was before the comment was added.
        waitFor(() -> comments(detail, pos) == before);
    }

    @Test
    public void theEmojiPanelTaskGoesWithTheKeyboardView() {
        ShowDetailActivity detail = openDetail();
        row(detail, seeded(detail)).findViewById(R.id.iv_commit).performClick();
        idle(200);
        android.support.v4.app.FragmentManager fragments = detail.getSupportFragmentManager();
        EmojiKeyBoardGridFragment1 keyboard = (EmojiKeyBoardGridFragment1) fragments.findFragmentById(R.id.flyt_keyboard);
        // The emoji icon schedules the panel to open, and the fragment is removed before that
        // delay runs out.
        click(keyboard.getView().findViewById(R.id.iv_emoji));
        // the keyboard's view goes before the panel opens 100 ms after the tap
        fragments.beginTransaction().remove(keyboard).commitNow();
        // Idling past the scheduled opening with the view gone must not throw; nothing else is
        // checked.
        idle(200);
    }

    @Test
    public void anEmptyCommentIsRefused() {
        ShowDetailActivity detail = openDetail();
        final int pos = seeded(detail);
        int before = comments(detail, pos);
        row(detail, pos).findViewById(R.id.iv_commit).performClick();
        // An empty text is sent, and the 1000 ms idle gives any request time to land; the count
        // must not change.
        send(detail, "");
        idle(1000);
        assertEquals(before, comments(detail, pos));
    }

    @Test
    public void myRecordingsFromTheMenuWithTheSameActions() {
        ShowActivity shows = openShows();
        // clickMenuItem fires the options item as if the user had chosen it from the menu.
        shadowOf(shows).clickMenuItem(R.id.action_show);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutMeActivity.class.getName(), intent.getComponent().getClassName());
        AboutMeActivity me = Robolectric.buildActivity(AboutMeActivity.class, intent).setup().get();
        waitFor(() -> items(me).size() > 0);
        // Every record in my recordings must belong to ME.
        for (AboutMeItem item : items(me)) {
            assertEquals(ME, item.getRecord().getRecord_user_name());
        }
        int before = comments(me, 0);
        row(me, 0).findViewById(R.id.iv_commit).performClick();
        // A comment made of a sticker code alone is accepted and counted.
        send(me, "[stick_01]");
        waitFor(() -> comments(me, 0) == before + 1);
        int likes = praises(me, 0);
        boolean liked = items(me).get(0).isPraise();
        row(me, 0).findViewById(R.id.iv_praise).performClick();
        idle(2500);
        waitFor(() -> praises(me, 0) == likes + (liked ? -1 : 1));
    }

    /** A renewed login (the old token ended): the pictures and a comment carry the new token. */
    @Test
    public void afterARenewedLoginPicturesAndCommentsCarryTheNewToken() throws Exception {
        ShowDetailActivity detail = openDetail();
        // Dropping user 1's sessions ends the token written in @Before; only the new token,
        // written into preferences, is valid now.
        StubServer.store().dropSessions(StubServer.store().user(1));
        String token = StubServer.store().newToken(StubServer.store().user(1));
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.sharedPreferenceKey, 0).edit()
                .putString(SharedPreferenceUtils.TOKEN_KEY, token).commit();
        final int pos = seeded(detail);
        int before = comments(detail, pos);
        row(detail, pos).findViewById(R.id.iv_commit).performClick();
        send(detail, "Again");
        // The comment gets through only if the request carries the new token from preferences.
        waitFor(() -> comments(detail, pos) == before + 1);

        RecyclerView list = (RecyclerView) openShows().findViewById(R.id.rv_show);
        // The shows adapter keeps its picture URL in a private url field, which must contain the
        // new token followed by &.
        Field url = list.getAdapter().getClass().getDeclaredField("url");
        url.setAccessible(true);
        assertTrue(((String) url.get(list.getAdapter())).contains("account_token=" + token + "&"));
    }

    /** Answered requests end, so Rx gives their io threads back: likes do not add a thread each. */
    @Test
    public void answeredRequestsGiveBackTheirThreads() {
        ShowDetailActivity detail = openDetail();
        final int pos = seeded(detail);
        // Idling 2000 ms lets the opening requests settle before the threads are counted.
        idle(2000);
        long threads = rxThreads();
        // Each round waits until the count changes, so all four like requests have been answered.
        for (int i = 0; i < 4; i++) {
            final int likes = praises(detail, pos);
            row(detail, pos).findViewById(R.id.iv_praise).performClick();
            idle(2500);
            waitFor(() -> praises(detail, pos) != likes);
        }
        // Four answered likes may leave at most one more io thread than before.
        assertTrue(rxThreads() <= threads + 1);
    }

    private static long rxThreads() {
        // Counts the live threads whose names start with RxIoScheduler, the prefix that RxJava 1
        // gives its io scheduler threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("RxIoScheduler")).count();
    }
}
