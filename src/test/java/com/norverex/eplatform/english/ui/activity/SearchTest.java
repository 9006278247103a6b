/*
 * Exercises the word search reached from the home screen. The @Before writes a token and account
 * id into the app's preferences, opens MainActivity, taps the search entry and builds
 * InputActivity from the started intent, keeping its result list and search box in fields. The
 * tests type into the box and wait on the RecyclerView's adapter, because suggestions and history
 * arrive asynchronously, then read the rows through row(). A media-info provider records every
 * data source the player is given in played, so a pronunciation tap can be checked by its URL.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.db.HistoryWordDb;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private InputActivity input;
    private RecyclerView list;
    private EditText box;
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void openSearchFromHome() {
        // Every prepared source is recorded and reported as 50 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        // The deadline lies far in the future, so the stored token is not expired by date.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.sharedPreferenceKey, 0).edit()
                .putString(SharedPreferenceUtils.TOKEN_KEY, "token")
                .putString(SharedPreferenceUtils.ACCOUNT_ID_KEY, "1")
                .putString(SharedPreferenceUtils.TOKEN_DEADLINE, "2999-01-01-00:00:00").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_home_search).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        input = Robolectric.buildActivity(InputActivity.class, next).setup().get();
        list = (RecyclerView) input.findViewById(R.id.rlv_input_list);
        box = (EditText) input.findViewById(R.id.et_input_search);
    }

    private String row(int i) {
        // The list has no child views until it is measured and laid out; at 480x800, getChildAt(i)
        // is the i-th visible row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_input_word)).getText().toString();
    }

    @Test
    public void typingShowsSuggestionsAndEmptyBoxShowsHistory() {
        // A history word is saved before typing, so the empty box later has exactly one entry to
        // show.
        HistoryWordDb.addHistoryWord(item("banana"));
        box.setText("fa");
        // The wait ends only when rows exist and the first is no longer the history word, i.e. the
        // suggestions for "fa" have replaced the history.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && !"banana".equals(row(0)));
        assertTrue(row(0).startsWith("fa"));
        box.setText("");
        // Clearing the box drops the suggestions and brings back the single saved history word.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "banana".equals(row(0)));
    }

    @Test
    public void choosingAWordSavesItAndDetailPlaysItsSentences() throws Exception {
        box.setText("fa");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        String word = row(0);
        WordItem downloaded = new WordItem();
        downloaded.setWords(word);
        downloaded.setPronunciation1("[fa]");
        downloaded.setWordNote("n. 测试");
        // The chosen word is stored in WordDb with a phonetic and a meaning, so the detail screen
        // has local data to show.
        WordDb.addWordsByBookId(Collections.singletonList(downloaded));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The history entry is written after the click, so it is awaited, and exactly one entry is
        // allowed for the word.
        waitFor(() -> HistoryWordDb.getAllHistoryWordsByWord(word).size() == 1);

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        assertEquals(word, ((TextView) detail.findViewById(R.id.tv_detail_word)).getText().toString());
        assertEquals("[fa]", ((TextView) detail.findViewById(R.id.tv_detail_phonogram)).getText().toString());
        assertEquals("n. 测试", ((TextView) detail.findViewById(R.id.tv_detail_explain)).getText().toString());
        // the horn plays the shown word, and the TTS URL it hands over is answered with audio
        click(detail.findViewById(R.id.tv_detail_pronunciation));
        // Constant.sWordUrl is a format string for the URL-encoded word; the most recent played
        // source must be exactly that URL.
        String url = String.format(Constant.sWordUrl, URLEncoder.encode(word, "UTF-8"));
        assertEquals(DataSource.toDataSource(url), played.get(played.size() - 1));
        // The URL is fetched directly to show that it answers 200 with WAV audio.
        HttpURLConnection tts = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, tts.getResponseCode());
        assertEquals("audio/wav", tts.getContentType());
        RecyclerView sentences = (RecyclerView) detail.findViewById(R.id.rlv_detail_example_list);
        sentences.measure(0, 0);
        sentences.layout(0, 0, 480, 800);
        // Tapping the second example sentence rebinds its row; a fresh layout pass is needed
        // before the new text can be read.
        sentences.getChildAt(1).findViewById(R.id.tv_sentence1).performClick();
        sentences.measure(0, 0);
        sentences.layout(0, 0, 480, 800);
        TextView playing = (TextView) sentences.getChildAt(1).findViewById(R.id.tv_sentence1);
        // A sentence that is playing ends its text with the [voice_gif] marker.
        assertTrue(playing.getText().toString().endsWith("[voice_gif]"));
    }

    @Test
    public void aTextWithNoSuggestionGivesAnEmptyList() {
        box.setText("fa");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Suggestions must load first, so the test shows that a text with no match clears the old
        // rows and does not leave them in place.
        box.setText("zzqx");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The screen also stays open when no suggestion is found.
        assertTrue(!input.isFinishing());
    }

    /**
     * Builds a history item with only the word set.
     */
    private static com.norverex.eplatform.english.ui.item.InputItem item(String word) {
        com.norverex.eplatform.english.ui.item.InputItem item = new com.norverex.eplatform.english.ui.item.InputItem();
        item.setWord(word);
        return item;
    }
}
