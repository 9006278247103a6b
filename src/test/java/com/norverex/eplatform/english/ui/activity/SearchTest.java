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
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private InputActivity input;
    private RecyclerView list;
    private EditText box;

    @Before
    public void openSearchFromHome() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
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
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_input_word)).getText().toString();
    }

    @Test
    public void typingShowsSuggestionsAndEmptyBoxShowsHistory() {
        HistoryWordDb.addweb(item("banana"));
        box.setText("fa");
        waitFor(() -> list.getAdapter().getItemCount() > 0 && !"banana".equals(row(0)));
        assertTrue(row(0).startsWith("fa"));
        box.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "banana".equals(row(0)));
    }

    @Test
    public void choosingAWordSavesItAndDetailPlaysItsSentences() {
        box.setText("fa");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        String word = row(0);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> HistoryWordDb.getAllHistoryWordsByWord(word).size() == 1);

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        RecyclerView sentences = (RecyclerView) detail.findViewById(R.id.rlv_detail_example_list);
        sentences.measure(0, 0);
        sentences.layout(0, 0, 480, 800);
        sentences.getChildAt(1).findViewById(R.id.tv_sentence1).performClick();
        sentences.measure(0, 0);
        sentences.layout(0, 0, 480, 800);
        TextView playing = (TextView) sentences.getChildAt(1).findViewById(R.id.tv_sentence1);
        assertTrue(playing.getText().toString().endsWith("[voice_gif]"));
    }

    @Test
    public void aTextWithNoSuggestionGivesAnEmptyList() {
        box.setText("fa");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        box.setText("zzqx");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(!input.isFinishing());
    }

    private static com.norverex.eplatform.english.ui.item.InputItem item(String word) {
        com.norverex.eplatform.english.ui.item.InputItem item = new com.norverex.eplatform.english.ui.item.InputItem();
        item.setWord(word);
        return item;
    }
}
