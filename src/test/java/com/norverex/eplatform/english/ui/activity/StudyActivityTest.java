/*
 * Drives StudyActivity under Robolectric against StubServer. Setup logs in, selects book 3 and
 * downloads its words through WordController.updatePlan, then waits for that download to finish.
 * Each test then opens the study screen the way a user would and works with the word card,
 * pronunciation, recording and scoring, and the quiz. The tests share three kinds of state:
 * progress in the SharedPreferenceUtils singleton, the static BaiduRecognition.token, and the
 * StubServer log and store. openStudy must come after setup, because the screen reads the saved
 * book and resume point when it starts.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.recognition.BaiduRecognition;
import com.norverex.eplatform.english.utiles.FileUtils;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Study from the home entry, against the replacement (book 3 "Food": apple, banana, bread, ...). */
public class StudyActivityTest extends AppTest {

    private SharedPreferenceUtils prefs;

    @Before
    public void loginAndDownloadBook() throws Exception {
        // Every media source reports a 500 ms duration with no preparation delay, so a
        // pronunciation finishes inside the one-second idle in studyTodaysWords.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        prefs = SharedPreferenceUtils.getInstance();
        login("13800000001", "tom123");
        prefs.saveBookId(3);
        // Word id 0 resets the resume point, so studyTodaysWords can expect the book's first word.
        prefs.saveWordId(0);
        // A one-element array lets the anonymous listener set a flag that the waitFor lambda
        // reads, since both may only capture effectively final locals.
        final boolean[] loaded = {false};
        // The words come as the plan screen downloads them: with the plan (word/modifyPlan).
        new WordController(new OnControllertListener() {
            // Any result code counts as loaded; onSuccess and onError never set the flag.
            public void onResult(int flag, Object data) { loaded[0] = true; }
            public void onSuccess(int flag, String message) { }
            public void onError(String message) { }
        }).updatePlan(prefs.getToken(), prefs.getAccountId(), "5", "", "3");
        waitFor(() -> loaded[0]);
    }

    /**
     * Clicks the home study entry and builds StudyActivity from the intent MainActivity actually
     * started, so its extras match real navigation. It then waits for both the recognition token
     * and the first word, because both arrive asynchronously.
     */
    private StudyActivity openStudy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_home_study).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, intent).setup().get();
        waitFor(() -> BaiduRecognition.token != null && !word(study).isEmpty());
        return study;
    }

    private static String word(StudyActivity study) {
        return ((TextView) study.findViewById(R.id.tv_study_word)).getText().toString();
    }

    private static void click(StudyActivity study, int id) {
        study.findViewById(id).performClick();
        // Idling the main looper runs the work that the click posted before the caller asserts on
        // the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers every question of the quiz on screen (any option, on the page shown), waiting the pause after each. */
    private static void answerQuiz(StudyActivity study, int questions) {
        // Each loop pass answers one question, then lets the pause before the next question
        // elapse.
        ViewPager pager = (ViewPager) study.findViewById(R.id.vp_study_answer);
        for (int i = 0; i < questions; i++) {
            for (int c = 0; c < pager.getChildCount(); c++) {
                // ViewPager children are not kept in page order, so the shown page is the child
                // whose left edge equals currentItem times the width. For example, with a width of
                // 480 and page 2 shown, that is the child at left 960.
                if (pager.getChildAt(c).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                    click(pager.getChildAt(c).findViewById(R.id.ll_study_answer_option_one));
                    break;
                }
            }
            // 1600 ms covers the pause after an answer before the pager moves on to the next
            // question.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        }
    }

    @Test
    public void studyTodaysWords() {
        StudyActivity study = openStudy();
        assertEquals("apple", word(study));
        assertTrue(((TextView) study.findViewById(R.id.tv_study_explain)).getText().length() > 0);
        assertEquals(3, ((RecyclerView) study.findViewById(R.id.study_example_list)).getAdapter().getItemCount());

        click(study, R.id.tv_pronunciation);
        TextView horn = (TextView) study.findViewById(R.id.tv_pronunciation);
        // Index 2 of getCompoundDrawables is the right-hand drawable; it becomes an
        // AnimationDrawable while the word plays and reverts once the 500 ms clip ends.
        assertTrue(horn.getCompoundDrawables()[2] instanceof AnimationDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(horn.getCompoundDrawables()[2] instanceof AnimationDrawable);

        click(study, R.id.btn_nextword);
        assertEquals("banana", word(study));
        assertEquals(1, prefs.getTodayNumber());
        // Both sides are cast to long so the primitive assertEquals overload is chosen whatever
        // boxing the two getters use. The saved resume point is the id of the word now on screen,
        // here the second word of book 3.
        assertEquals((long) WordDb.getAllWordsByBookId(3).get(1).getWordId(), (long) prefs.getWordId());
    }

    /** Leaving before a word is loaded (book 1 has none here) keeps the resume point. */
    @Test
    public void leavingBeforeAWordIsLoadedKeepsTheResumePoint() {
        // Setup downloaded only book 3, so selecting book 1 leaves the screen without a word to
        // show.
        prefs.saveBookId(1);
        int wordId = prefs.getWordId();
        // Built without an intent and taken through the whole lifecycle, so that any progress
        // saving on pause, stop or destroy gets its chance to run.
        Robolectric.buildActivity(StudyActivity.class).setup().pause().stop().destroy();
        assertEquals(wordId, (int) prefs.getWordId());
    }

    @Test
    public void recordAndScorePasses() throws Exception {
        // The synthesized recording must be installed before the screen opens, because recording
        // reads from this source.
        ShadowAudioRecord.setSource(spoken("apple"));
        StudyActivity study = openStudy();
        View check = study.findViewById(R.id.btn_check);
        Rect rect = new Rect();
        check.getGlobalVisibleRect(rect);
        // A press held for 300 ms of real time: the sleep is wall-clock and does not advance the
        // looper. The mark button appears only after the release.
        touch(check, MotionEvent.ACTION_DOWN, rect);
        Thread.sleep(300);
        touch(check, MotionEvent.ACTION_UP, rect);
        assertEquals(View.VISIBLE, study.findViewById(R.id.btn_study_mark).getVisibility());

        click(study, R.id.btn_study_mark);
        waitFor(() -> study.findViewById(R.id.btn_nextword).getVisibility() == View.VISIBLE);
        String mark = ((TextView) study.findViewById(R.id.tv_mark)).getText().toString();
        // The mark text is a number followed by 分; the suffix is stripped before parsing. The text
        // itself is passed as the assertion message, so a failure shows the score received.
        assertTrue(mark, Integer.parseInt(mark.replace("分", "")) > 70);
        // The log line confirms the scorer received "apple" as the transcript of the recorded
        // clip.
        assertTrue(StubServer.log().stream().anyMatch(l -> l.startsWith("scorer: transcript apple")));
    }

    @Test
    public void aWordWithAnAccentIsSentToTheScorer() throws Exception {
        // A small zero-filled file stands in the path that PostRecord sends, so the request can be
        // built with non-ASCII arguments such as "广州" and "café".
        Files.write(new File(FileUtils.getRECORDDir() + "record.wav").toPath(), new byte[64]);
        assertNotNull(OkhttpUtils.PostRecord("Tom", "广州", "café", 1));
    }

    @Test
    public void noRecognitionResultGivesZeroAndRetry() {
        StudyActivity study = openStudy();
        // An "expired" token makes recognition return nothing, which the screen turns into a mark
        // of 0 with the retry button and the failing-grade label.
        BaiduRecognition.token = "expired";
        click(study, R.id.btn_study_mark);
        waitFor(() -> study.findViewById(R.id.btn_aginread).getVisibility() == View.VISIBLE);
        assertEquals("0分", ((TextView) study.findViewById(R.id.tv_mark)).getText().toString());
        assertEquals(study.getString(R.string.study_failing_grade), ((TextView) study.findViewById(R.id.tv_label)).getText().toString());
    }

    @Test
    public void aScoreArrivingAfterTheWordIsLeftIsDropped() {
        StudyActivity study = openStudy();
        BaiduRecognition.token = "expired";
        // There is no idle after the click, so the study fragment is removed with commitNow before
        // the score request can return. The test passes if the progress dialog still ends up
        // dismissed without a crash.
        study.findViewById(R.id.btn_study_mark).performClick();
        android.support.v4.app.FragmentManager fragments = study.getSupportFragmentManager();
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.fl_study_layout)).commitNow();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void quizAfterThreeWordsThenStudyGoesOn() {
        StudyActivity study = openStudy();
        // With book 3, three taps move past apple, banana and bread; the third tap opens the quiz
        // pager instead of a fourth word.
        for (int i = 0; i < 3; i++) {
            click(study, R.id.btn_nextword);
        }
        assertTrue(study.findViewById(R.id.vp_study_answer).isShown());
        answerQuiz(study, 3);
        // After the three-question quiz, study resumes with the fourth word.
        assertEquals("rice", word(study));
    }

    @Test
    public void finishingTheBookAddsAndUploadsTheScore() {
        // Index 7 is the eighth and last downloaded word. Saving its id resumes the study on that
        // word, which the test expects to be "hungry".
        int last = WordDb.getAllWordsByBookId(3).get(7).getWordId();
        prefs.saveWordId(last);
        int before = prefs.getScore();
        StudyActivity study = openStudy();
        assertEquals("hungry", word(study));
        click(study, R.id.btn_nextword);
        // Leaving the last word triggers a one-question quiz. Finishing it shows the book-finished
        // toast and adds 200 to the local score.
        answerQuiz(study, 1);
        assertEquals(study.getString(R.string.study_book_word_finish), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 200, prefs.getScore());
        // The upload is checked on the first user in the store, whose score must reach the same
        // total.
        waitFor(() -> StubServer.store().users.get(0).score == before + 200);
    }

    // ---------------------------------------------------------------------------------------------

    private static void touch(View view, int action, Rect rect) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the event
        // lands at the centre of the view's visible rectangle.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, rect.centerX(), rect.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The word spoken by espeak-ng, as 16 kHz mono 16-bit PCM with a little silence around it. */
    private static ShadowAudioRecord.AudioRecordSource spoken(String word) throws Exception {
        File wav = File.createTempFile("word", ".wav");
        // Runs espeak-ng at 150 words per minute and blocks until it has written the WAV file.
        new ProcessBuilder("espeak-ng", "-v", "en-us", "-s", "150", "-w", wav.getPath(), word).start().waitFor();
        ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // In a standard 44-byte WAV header, the sample rate sits at byte 24 and the samples start
        // at byte 44, each taking two bytes.
        int rate = in.getInt(24);
        int samples = (in.capacity() - 44) / 2;
        // Nearest-sample resampling to 16 kHz, with long arithmetic so samples × 16000 cannot
        // overflow. For example, 22050 samples at 22050 Hz give 16000 output samples, and output
        // sample i reads source sample i × 22050 / 16000.
        int out = (int) ((long) samples * 16000 / rate);
        ByteBuffer pcm = ByteBuffer.allocate((out + 16000) * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The buffer holds 8000 extra samples, so skipping 16000 bytes leaves half a second of
        // zero samples before the word and another half second after it.
        pcm.position(16000);
        for (int i = 0; i < out; i++) {
            pcm.putShort(in.getShort(44 + 2 * (int) ((long) i * rate / 16000)));
        }
        // Rewinding puts the leading silence back in front of the reader.
        pcm.rewind();
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Reads are capped at what remains; once the clip is used up, every read returns
                // 0.
                int n = Math.min(size, pcm.remaining());
                pcm.get(data, offset, n);
                return n;
            }
        };
    }
}
