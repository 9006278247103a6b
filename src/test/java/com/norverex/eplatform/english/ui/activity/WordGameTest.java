/*
 * Exercises the word game under Robolectric against StubServer. Setup logs in, downloads book 1
 * through WordController.getWordByHttp, and keeps its word list from WordDb. It then opens
 * ExercisesActivity from the home game entry and selects the game menu item. play() picks the
 * first n words, starts GameActivity, and answers each question as told, checking each title and
 * its correct option against the kept word list. It then waits for the game to finish and returns
 * the intent the game started, which decides whether the test sees the win screen or the mistakes
 * review.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.adapter.MyFragmentPagerAdapter;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WordGameTest extends AppTest {

    /**
     * The same book id is used for the download, for the saved current book and for the WordDb
     * lookup, so the three stay in step.
     */
    private static final int BOOK = 1;
    private ExercisesActivity exercises;
    private List<WordItem> words;

    @Before
    public void downloadBookAndOpenGameFromHome() throws Exception {
        // A 50 ms media duration lets each pronunciation finish well within the 400 ms idle after
        // an answer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        login("13800000001", "tom123");
        // OkhttpUtils.getBook puts the token in its form before getInstance() refreshes it from the saved login
        com.norverex.eplatform.english.utiles.OkhttpUtils.getInstance();
        MainActivity.copyLoginToConstant();
        SharedPreferenceUtils.getInstance().saveBookId(BOOK);
        final boolean[] loaded = {false};
        new WordController(new OnControllertListener() {
            public void onSuccess(int what, String msg) { }
            public void onError(String errorMessage) { }
            // The flag is set only for the LOAD_WORD_HTTP result code, and any later result with
            // another code clears it again.
            public void onResult(int what, Object object) { loaded[0] = what == WordController.LOAD_WORD_HTTP; }
        }).getWordByHttp(BOOK);
        waitFor(() -> loaded[0]);
        // Read only after the download has finished, so the list holds the words the game will ask
        // about, in the same order.
        words = WordDb.getAllWordsByBookId(BOOK);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_home_game).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        exercises = Robolectric.buildActivity(ExercisesActivity.class, next).setup().get();
        Toolbar toolbar = (Toolbar) exercises.findViewById(R.id.tool_bar);
        // Calling onOptionsItemSelected directly applies the game menu action without showing the
        // menu; play() then uses the list and the go button this leaves on screen.
        exercises.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_game));
    }

    /** Picks the first n words and starts; answers each question right or wrong as given. */
    private Intent play(boolean... right) {
        RecyclerView list = (RecyclerView) exercises.findViewById(R.id.rv_exercies);
        // Lays the list out at 480×800 so that its first rows exist as child views before
        // getChildAt clicks them.
        layout(list);
        for (int i = 0; i < right.length; i++) {
            list.getChildAt(i).performClick();
        }
        click(exercises.findViewById(R.id.btn_go));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, start).setup().get();
        ViewPager pager = (ViewPager) game.findViewById(R.id.vp_game);
        for (int q = 0; q < right.length; q++) {
            final int page = q;
            // Page q is ready only when it is both the current item and fully scrolled into place;
            // for example, with a width of 480, page 1 needs a scrollX of 480. Each poll draws a
            // frame so that the pager's scroll keeps advancing.
            waitFor(() -> { frame(game); return pager.getCurrentItem() == page && pager.getScrollX() == page * pager.getWidth(); });
            View view = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(q).getView();
            String title = ((TextView) view.findViewById(R.id.tv_study_word)).getText().toString();
            assertEquals(words.get(q).getWords(), title);
            click(view.findViewById(R.id.tv_pronunciation));
            int[] rows = {R.id.llyt_answer_a, R.id.llyt_answer_b, R.id.llyt_answer_c, R.id.llyt_answer_d};
            int[] texts = {R.id.tv_answer_a, R.id.tv_answer_b, R.id.tv_answer_c, R.id.tv_answer_d};
            // "correctanswer" is the index, from 0 to 3, of the correct option, and it indexes
            // both the rows array and the texts array.
            int correct = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(q).getArguments().getInt("correctanswer");
            assertEquals(words.get(q).getWordNote(), ((TextView) view.findViewById(texts[correct])).getText().toString());
            // (correct + 1) % 4 always picks an option other than the correct one; for example,
            // when 3 is correct it picks option 0.
            view.findViewById(rows[right[q] ? correct : (correct + 1) % 4]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        // The game finishes itself after the last answer; frames keep being drawn so the final
        // page change can complete.
        waitFor(() -> { frame(game); return game.isFinishing(); });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void layout(View v) {
        // EXACTLY specs force the 480×800 size whatever the view's own layout parameters say.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** Draws a frame, as the screen would, so the pager's page scroll runs. */
    private static void frame(GameActivity game) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View decor = game.getWindow().getDecorView();
        // Drawing the decor view calls the pager's scroll computation, which is what moves a
        // smooth page change forward under Robolectric.
        decor.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void pickedWordsBecomeFourChoiceQuestions() {
        // Two correct answers end the game on the win screen.
        Intent end = play(true, true);
        assertEquals(WordGamesWinActivity.class.getName(), end.getComponent().getClassName());
    }

    @Test
    public void mistakesAreReviewedSavedAndAgainReturnsToPicking() {
        Intent end = play(false, true);
        assertEquals(WordGamesActivity.class.getName(), end.getComponent().getClassName());
        // The saved mistakes list holds exactly the id of the one word answered wrongly, in
        // brackets.
        assertEquals("[" + words.get(0).getWordId() + "]", SharedPreferenceUtils.getInstance().getErrorWordList());
        WordGamesActivity review = Robolectric.buildActivity(WordGamesActivity.class, end).setup().get();
        RecyclerView missed = (RecyclerView) review.findViewById(R.id.rv_wordgames);
        layout(missed);
        // The review list shows one row per missed word, so a single mistake gives exactly one
        // row.
        assertEquals(1, missed.getChildCount());
        assertEquals(words.get(0).getWords(),
                ((TextView) missed.getChildAt(0).findViewById(R.id.tv_word)).getText().toString());
        assertEquals("错误1次", ((TextView) missed.getChildAt(0).findViewById(R.id.tv_error)).getText().toString());
        // the progress upload was started
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(service -> "action_study_update".equals(service.getAction())));
        // The again button on the review screen leads back to ExercisesActivity to pick words
        // anew.
        click(review.findViewById(R.id.btn_again));
        assertEquals(ExercisesActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startingWithNoWordPickedIsRefused() {
        // Pressing go with no word picked shows the "请选择单词" toast, and getNextStartedActivity
        // returning null confirms that nothing was launched.
        click(exercises.findViewById(R.id.btn_go));
        assertEquals("请选择单词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
