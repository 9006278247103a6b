/*
 * Tests the learning-analysis screen and the three lists it opens, against the stub server. A user
 * is logged in and their book is downloaded through WordController.updatePlan, and then study
 * progress is written straight into SharedPreferenceUtils in the same form the study screens save
 * it. openAnalysis goes through the home screen, so the analysis screen gets the app's own intent.
 * Before reading a view holder, row idles the main looper for 20 ms so that pending adapter work
 * is bound. The tests cover the counts, the target of each row, expanding and playing a word,
 * deleting a wrong word with its upload through HandleSevice, studying again in review mode, and
 * the empty lists of a user who has learned nothing.
 */
package com.norverex.eplatform.english.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Learning analysis from the home entry, against the replacement. Kate (book 3 "Food": apple,
 * banana, bread, rice, ...) has learned apple yesterday and banana and bread today, and got banana
 * wrong twice and bread once; Ben (book 4) has learned nothing yet.
 */
public class AnalysisActivityTest extends AppTest {

    /**
     * Holds the controller of the last analysis screen opened, so a test can cycle its lifecycle
     * after a list changes and check that the counts refresh.
     */
    private ActivityController<AnalysisActivity> analysis;

    @Before
    public void setUp() {
        // Every media source reports a 500 ms duration and no preparation delay, so a played word
        // finishes within the one-second idle of the learned-list test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Logs in and downloads the user's book as the plan screen does (word/modifyPlan). */
    private static void loginAndDownload(String account, String password) throws Exception {
        login(account, password);
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
        final boolean[] loaded = {false};
        // Only onResult sets the flag, so a failed download shows up only as waitFor never seeing
        // the flag become true.
        new WordController(new OnControllertListener() {
            public void onResult(int flag, Object data) { loaded[0] = true; }
            public void onSuccess(int flag, String message) { }
            public void onError(String message) { }
        }).updatePlan(prefs.getToken(), prefs.getAccountId(), "5", "", String.valueOf(prefs.getBookId()));
        waitFor(() -> loaded[0]);
    }

    /** Kate's progress as the study screens save it: next word rice (304), 2 today, banana and bread wrong. */
    private static void kateHasStudied() throws Exception {
        loginAndDownload("13800000007", "kate123");
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
        // Word ids in the book run apple 301, banana 302, bread 303, rice 304; saving 304 as the
        // next word makes 301 to 303 learned.
        prefs.saveWordId(304);
        prefs.saveTodayNumber(2);
        // The two lists pair up by position: word 302 was wrong 2 times and word 303 was wrong
        // once.
        prefs.saveErrorWordList("[302,303]");
        prefs.saveErrorNumberList("[2,1]");
    }

    private AnalysisActivity openAnalysis() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_home_analysis));
        // The controller is kept in the field so a later step can pause and resume this same
        // screen.
        analysis = Robolectric.buildActivity(AnalysisActivity.class, nextStarted()).setup();
        return analysis.get();
    }

    /** Taps a row of the analysis screen and builds the list it opens. */
    private static <T extends Activity> T openRow(AnalysisActivity analysis, int row, Class<T> expected) {
        click(row(analysis, R.id.rv_analysis, row));
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static View row(Activity activity, int list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the word of every adapter item in order; each item goes through row, so the looper
     * idles before each read.
     */
    private static List<String> words(Activity list) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_history);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            words.add(text(row(list, R.id.rv_history, i), R.id.tv_word));
        }
        return words;
    }

    @Test
    public void analysisShowsTheCountsAndOpensEachList() throws Exception {
        kateHasStudied();
        AnalysisActivity analysis = openAnalysis();
        // The counts are learned today, learned in all, and wrong words: 2 today, 3 before word
        // 304, and 2 entries in the error list.
        String[] counts = {"2个", "3个", "2个"};
        for (int i = 0; i < 3; i++) {
            assertEquals(counts[i], text(row(analysis, R.id.rv_analysis, i), R.id.tv_number));
        }
        assertEquals("今日已学", text(row(analysis, R.id.rv_analysis, 0), R.id.tv_title));
        openRow(analysis, 0, LearnedTodayActivity.class);
        openRow(analysis, 1, LearnedAllActivity.class);
        openRow(analysis, 2, HistoryActivity.class);
        // The third row is read again after all three lists have been opened, to check the colour
        // of its button.
        TextView see = (TextView) row(analysis, R.id.rv_analysis, 2).findViewById(R.id.btn_see);
        assertEquals(analysis.getResources().getColor(R.color.black_gray), see.getCurrentTextColor());
    }

    @Test
    public void learnedListsExpandPlayAndStudyAgain() throws Exception {
        kateHasStudied();
        AnalysisActivity analysis = openAnalysis();
        LearnedTodayActivity today = openRow(analysis, 0, LearnedTodayActivity.class);
        assertEquals(Arrays.asList("banana", "bread"), words(today));
        // The first row is banana, so it shows the count of 2 that was paired with word 302.
        assertEquals("错误2次", text(row(today, R.id.rv_history, 0), R.id.tv_error));

        // Tapping a row expands it and fills its detail text.
        click(row(today, R.id.rv_history, 0));
        assertFalse(text(row(today, R.id.rv_history, 0), R.id.tv_detail).isEmpty());
        // While the sound plays the horn shows an AnimationDrawable; after one second, which is
        // longer than the 500 ms media, it shows a still image again.
        click(row(today, R.id.rv_history, 0).findViewById(R.id.iv_voice));
        ImageView horn = (ImageView) row(today, R.id.rv_history, 0).findViewById(R.id.iv_voice);
        assertTrue(horn.getDrawable() instanceof AnimationDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        horn = (ImageView) row(today, R.id.rv_history, 0).findViewById(R.id.iv_voice);
        assertFalse(horn.getDrawable() instanceof AnimationDrawable);

        // Studying again from the today list starts StudyActivity without the again flag and
        // finishes the list.
        click(today.findViewById(R.id.btn_agagin_study));
        Intent study = nextStarted();
        assertEquals(StudyActivity.class.getName(), study.getComponent().getClassName());
        assertFalse(study.getBooleanExtra(StudyActivity.AGAIN_FLAG, false));
        assertTrue(today.isFinishing());

        LearnedAllActivity all = openRow(analysis, 1, LearnedAllActivity.class);
        assertEquals(Arrays.asList("apple", "banana", "bread"), words(all));
    }

    @Test
    public void wrongWordsDeleteUploadsAndStudyAgainReviews() throws Exception {
        kateHasStudied();
        HistoryActivity history = openRow(openAnalysis(), 2, HistoryActivity.class);
        assertEquals(Arrays.asList("banana", "bread"), words(history));

        // edit mode: tick banana and delete it
        ((Toolbar) history.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_edit, 0);
        click(row(history, R.id.rv_history, 0));
        click(history.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
        assertEquals(Arrays.asList("bread"), words(history));
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
        // Deleting word 302 removes it and its count from both paired lists: [302,303] with [2,1]
        // becomes [303] with [1].
        assertEquals("[303]", prefs.getErrorWordList());
        assertEquals("[1]", prefs.getErrorNumberList());

        // Robolectric records the HandleSevice start without running it; handleIntent runs the job
        // here, and the test then waits for the stub server to hold the new error list.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> HandleSevice.class.getName().equals(i.getComponent().getClassName()))
                .findFirst().get();
        Robolectric.buildIntentService(HandleSevice.class, update).handleIntent();
        waitFor(() -> StubServer.store().users.stream()
                .anyMatch(u -> u.account.equals("13800000007") && u.errorWordList.equals("[303]")));

        // Running the screen through stop and restart makes it reload, so the wrong-word count
        // drops from 2 to 1.
        analysis.pause().stop().restart().start().resume();
        assertEquals("1个", text(row(analysis.get(), R.id.rv_analysis, 2), R.id.tv_number));

        // study bread again: review mode with that word
        click(row(history, R.id.rv_history, 0));
        click(history.findViewById(R.id.btn_agagin_study));
        Intent again = nextStarted();
        assertTrue(again.getBooleanExtra(StudyActivity.AGAIN_FLAG, false));
        // In review mode the chosen words go as a WordItem array extra, and StudyActivity loads
        // them asynchronously, so the test waits for the word to appear.
        WordItem[] words = (WordItem[]) again.getSerializableExtra(StudyActivity.AGAIN_STUDY);
        assertEquals(1, words.length);
        assertEquals("bread", words[0].getWords());
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, again).setup().get();
        waitFor(() -> "bread".equals(((TextView) study.findViewById(R.id.tv_study_word)).getText().toString()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nothingLearnedYetShowsEmptyLists() throws Exception {
        // This account's book has no saved progress, so every count is 0 and every list shows its
        // empty view instead of the list.
        loginAndDownload("13800000008", "ben123");
        AnalysisActivity analysis = openAnalysis();
        Class<?>[] lists = {LearnedTodayActivity.class, LearnedAllActivity.class, HistoryActivity.class};
        for (int i = 0; i < 3; i++) {
            assertEquals("0个", text(row(analysis, R.id.rv_analysis, i), R.id.tv_number));
            // The unchecked cast only narrows the class array element to the bound that openRow
            // needs.
            Activity list = openRow(analysis, i, (Class<? extends Activity>) lists[i]);
            assertEquals(View.VISIBLE, list.findViewById(R.id.is_epmty).getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.rv_history).getVisibility());
        }
    }
}
