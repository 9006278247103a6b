/*
 * Drives the home screen's plan entry under Robolectric. Each test builds MainActivity, opens
 * PlanActivity2 from the intent the home started for a result and, where needed, ModifyActivity to
 * pick a book. Results travel back by hand: the helpers read each finished activity's result code
 * and intent through its shadow and pass them to the previous screen with receiveResult, then run
 * the main looper so the posted handlers apply them. Assertions then read the shown TextViews,
 * SharedPreferenceUtils, the local WordDb, BookClassDb and BooksDb tables, and the user records in
 * StubServer.store(). The helpers run in the order home, openPlan, chooseBook, confirmPlan,
 * because each one works on the activity the previous one started.
 */
package com.norverex.eplatform.english.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.bean.AllBookBean;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.db.BookClassDb;
import com.norverex.eplatform.english.db.BooksDb;
import com.norverex.eplatform.english.db.SQLiteHelper;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.ui.item.ModifyChildItem;
import com.norverex.eplatform.english.ui.item.ModifyGroupItem;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stub.server.StubServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plan entry of the home: textbook choice, the plan on the wheel and the download of a book's
 * words, against the backend replacement (each test logs in as its own seeded user).
 */
public class PlanActivity2Test extends AppTest {

    /** Logs in as the app does, opens the home and waits for the catalogue and the book's words. */
    private static MainActivity home(String account, String password) throws Exception {
        login(account, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home counts as ready only once both catalogue classes are in BookClassDb and the
        // current book (Constant.sBookId) has its 8 words in WordDb; the remaining-word counts
        // asserted later depend on those 8 words.
        waitFor(() -> BookClassDb.getAllClassify().size() == 2 && WordDb.getCountByBookId(Constant.sBookId) == 8);
        return main;
    }

    private static PlanActivity2 openPlan(MainActivity main) {
        click(main.findViewById(R.id.tv_home_plan));
        // getNextStartedActivityForResult takes the pending start off the queue, so the tap above
        // must have made the home call startActivityForResult.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Building from the captured intent gives the plan screen the same extras the home sent.
        return Robolectric.buildActivity(PlanActivity2.class, intent).setup().get();
    }

    /** Picks the book in ModifyActivity and hands its result to the plan screen. */
    private static void chooseBook(PlanActivity2 plan, String bookName) {
        click(plan.findViewById(R.id.llyt_change_word));
        Intent intent = shadowOf(plan).getNextStartedActivityForResult().intent;
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) modify.findViewById(R.id.modify_word);
        // Walks every group and child of the adapter and clicks each child whose title equals
        // bookName; a name that is not found clicks nothing.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (bookName.equals(((ModifyChildItem) list.getExpandableListAdapter().getChild(g, c)).getTitle())) {
                    // The group is expanded first because getFlatListPosition gives a list
                    // position only for children of an expanded group.
                    list.expandGroup(g);
                    // performItemClick with a null view and the flat position reaches the list's
                    // child-click listener just as a tap would.
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                }
            }
        }
        click(modify.findViewById(R.id.tv_ok));
        assertTrue(modify.isFinishing());
        // Passing back the same request intent the plan started lets Robolectric find the request
        // code, as onActivityResult would receive it.
        shadowOf(plan).receiveResult(intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        // Idling runs the UI updates the result posted, such as the grade label and the toast,
        // before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the plan in the dialog and hands the plan screen's result to the home. */
    private static Intent confirmPlan(PlanActivity2 plan, MainActivity main) {
        // tv_ok only opens a confirmation dialog; the plan is saved by the dialog's ok button.
        click(plan.findViewById(R.id.tv_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
        // The 600 ms advance runs the work the plan screen posts with a delay, after which it has
        // to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(plan.isFinishing());
        Intent result = shadowOf(plan).getResultIntent();
        // A confirmed plan still comes back with RESULT_CANCELED, so this code is pinned and the
        // callers read only the extras.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plan).getResultCode());
        // Robolectric matches the pending request by its intent, so a new intent aimed at
        // PlanActivity2 finds the request the home made when it opened the plan, and the home's
        // handler refreshes tv_home_plan.
        shadowOf(main).receiveResult(new Intent(main, PlanActivity2.class), shadowOf(plan).getResultCode(), result);
        return result;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseTextbook() throws Exception {
        MainActivity main = home("13800000009", "emma123");
        PlanActivity2 plan = openPlan(main);
        // Before any choice, the plan shows the class of the book being studied.
        assertEquals("七年级上册", text(plan, R.id.tv_grade));

        chooseBook(plan, "Unit 1 Food 食物");
        // A book from the other class switches the grade label to that class and the count to that
        // book's 8 words, with a toast asking for a new plan and the ok button shown.
        assertEquals("八年级上册", text(plan, R.id.tv_grade));
        assertEquals("剩余8个单词", text(plan, R.id.tv_grade_number));
        assertEquals("请重新设置学习计划", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.tv_ok).getVisibility());
    }

    /** Words left of a newly chosen book count what was learned of that book, not of the studied one. */
    @Test
    public void wordsLeftOfAChosenBookAreItsOwn() throws Exception {
        MainActivity main = home("13800000009", "emma123");
        SharedPreferenceUtils.getInstance().saveWordId(104); // three words of book 1 learned
        PlanActivity2 plan = openPlan(main);
        // 8 words in the studied book minus the 3 learned leaves 5.
        assertEquals("剩余5个单词", text(plan, R.id.tv_grade_number));
        chooseBook(plan, "Unit 1 Food 食物");
        // Nothing has been learned of the newly chosen book, so all 8 of its words remain.
        assertEquals("剩余8个单词", text(plan, R.id.tv_grade_number));
    }

    /** Picking the studied book after another one keeps the other one, so the plan saves one book throughout. */
    @Test
    public void theStudiedBookPickedAgainKeepsTheOtherChoice() throws Exception {
        MainActivity main = home("13800000009", "emma123");
        PlanActivity2 plan = openPlan(main);
        chooseBook(plan, "Unit 1 Food 食物");
        chooseBook(plan, "Unit 1 Family 家庭");
        // Picking the studied book again only raises the toast; the earlier pick of the other
        // class's book stays in effect.
        assertEquals("正在学习该教材", ShadowToast.getTextOfLatestToast());
        assertEquals("八年级上册", text(plan, R.id.tv_grade));
        click(plan.findViewById(R.id.tv_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
        // The saved id 3, name and 8-word count all belong to the first pick, which shows the
        // second pick did not overwrite it.
        assertEquals(3, (int) prefs.getBookId());
        assertEquals("八年级上册", prefs.getBookName());
        assertEquals(8, (int) prefs.getWordCount());
    }

    /** A book picked from the local list is the book returned, also once the server's catalogue came in. */
    @Test
    public void theBookPickedFromTheLocalListIsReturned() throws Exception {
        MainActivity main = home("13800000009", "emma123");
        PlanActivity2 plan = openPlan(main);
        // the local catalogue holds only the second class, the server's has both
        SQLiteHelper.getInstance().getWritableDatabase().execSQL("delete from class where classify = ?", new Object[]{"七年级上册"});
        SQLiteHelper.getInstance().getWritableDatabase().execSQL("delete from book where classify = ?", new Object[]{"七年级上册"});
        click(plan.findViewById(R.id.llyt_change_word));
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, shadowOf(plan).getNextStartedActivityForResult().intent).setup().get();
        ExpandableListView list = (ExpandableListView) modify.findViewById(R.id.modify_word);
        assertEquals("Unit 1 Food 食物", ((ModifyChildItem) list.getExpandableListAdapter().getChild(0, 0)).getTitle());
        // Opening ModifyActivity also fetches the server's catalogue, and both classes come back
        // into the table, so the list data can change under the open screen.
        waitFor(() -> BookClassDb.getAllClassify().size() == 2);
        // The sleep and the idle let whatever the catalogue response posted to the main thread run
        // before the click.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        list.expandGroup(0);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        click(modify.findViewById(R.id.tv_ok));
        // The clicked row at (0,0) was the second class's book, so the result must still carry its
        // id 3, not an id from the refreshed catalogue.
        assertEquals(3, shadowOf(modify).getResultIntent().getIntExtra(PlanActivity2.BOOOK_ID, 0));
    }

    @Test
    public void setPlan() throws Exception {
        MainActivity main = home("13800000010", "david123");
        PlanActivity2 plan = openPlan(main);
        ((WheelView) plan.findViewById(R.id.simple_wheelview)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("每天20个", ((TextView) ((WheelView) plan.findViewById(R.id.simple_wheelview)).getChildAt(2)).getText());

        Intent result = confirmPlan(plan, main);
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
        // The chosen daily count goes both into preferences and into LEARN_PER_DAY of the result.
        assertEquals(20, (int) prefs.getLearnPerDay());
        assertEquals(20, result.getIntExtra(PlanActivity2.LEARN_PER_DAY, 0));
        // The saved finish date must equal the one the plan screen displayed.
        assertEquals(text(plan, R.id.tv_plan_time), prefs.getFinishPlanTime());
        // No other book was chosen, so the user's current book, id 2, is kept.
        assertEquals(2, (int) prefs.getBookId());
        assertEquals("学习计划：七年级上册", text(main, R.id.tv_home_plan));
    }

    @Test
    public void downloadBookWords() throws Exception {
        MainActivity main = home("13800000012", "leo123");
        // This user starts with none of book 1's words stored locally, so confirming that book
        // must download them.
        assertEquals(0, WordDb.getCountByBookId(1));
        PlanActivity2 plan = openPlan(main);
        chooseBook(plan, "Unit 1 Family 家庭");
        Intent result = confirmPlan(plan, main);
        // IS_LOAD_BOOK is false here, where the words were not yet stored; the next test shows
        // true for a book already present.
        assertFalse(result.getBooleanExtra(PlanActivity2.IS_LOAD_BOOK, true));

        // The download finishes in the background, so the 8 stored words are awaited before
        // anything else is read.
        waitFor(() -> WordDb.getCountByBookId(1) == 8);
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
        assertEquals(1, (int) prefs.getBookId());
        // With the new book, the stored word id is set to 101.
        assertEquals(101, (int) prefs.getWordId());
        assertEquals("学习计划：七年级上册", text(main, R.id.tv_home_plan));
        Store.User user = StubServer.store().user(12);
        assertEquals(1, user.bookId);
        // The server's record of user 12 now holds book 1 and 10 words a day, since no other daily
        // count was chosen.
        assertEquals(10, user.learnPerDay);
    }

    @Test
    public void bookAlreadyDownloadedUploadsProgressInstead() throws Exception {
        MainActivity main = home("13800000011", "grace123");
        // Book 4's words are fetched before the plan opens, so confirming finds them already
        // stored.
        new WordController(null).getWordByHttp(4);
        waitFor(() -> WordDb.getCountByBookId(4) == 8);
        PlanActivity2 plan = openPlan(main);
        chooseBook(plan, "Unit 2 Travel 旅行");
        // Clearing the started services ensures that getNextStartedService below returns only what
        // confirming the plan started.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Intent result = confirmPlan(plan, main);
        // With the words already present, IS_LOAD_BOOK is true, and the progress goes to the
        // server through HandleSevice instead of a download.
        assertTrue(result.getBooleanExtra(PlanActivity2.IS_LOAD_BOOK, false));

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HandleSevice.class.getName(), service.getComponent().getClassName());
        // The started service does not run on its own in the test; handleIntent runs its work with
        // the captured intent on the test thread.
        Robolectric.buildIntentService(HandleSevice.class, service).handleIntent();
        Store.User user = StubServer.store().user(11);
        // The upload reaches the server asynchronously, so studyUpload is awaited before the book
        // and daily count are checked.
        waitFor(() -> user.studyUpload != null);
        assertEquals(4, user.bookId);
        assertEquals(10, user.learnPerDay);
        // Book 4 still has its 8 words and no second service was started, so nothing was
        // downloaded again.
        assertEquals(8, WordDb.getCountByBookId(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aFailedWordDownloadIsReported() throws Exception {
        login("13800000009", "emma123");
        // A one-element array lets the anonymous listener, which can only capture effectively
        // final locals, pass the message out.
        final String[] error = {null};
        new WordController(new OnControllertListener() {
            public void onResult(int flag, Object data) { }
            public void onSuccess(int flag, String message) { }
            // String.valueOf turns a null message into the text "null", so the wait below also
            // ends when onError gets no text.
            public void onError(String message) { error[0] = String.valueOf(message); }
        }).getWordByHttp(999);   // a book the server does not have
        // The wait ending is the whole assertion: an error must be reported, and onResult and
        // onSuccess are ignored.
        waitFor(() -> error[0] != null);
    }

    /** The catalogue's update sets the named class's count and the book's row found by its bookId. */
    @Test
    public void catalogueUpdateChangesOnlyItsOwnRows() throws Exception {
        home("13800000009", "emma123");
        List<ModifyGroupItem> classes = BookClassDb.getAllClassify();
        ModifyChildItem book = BooksDb.getAllBooksByClassify(classes.get(0).getTitle()).get(0);
        ModifyChildItem other = BooksDb.getAllBooksByClassify(classes.get(1).getTitle()).get(0);
        // Gson's fromJson reads leniently and accepts the unquoted keys and single quotes; the
        // update names only the first class, with one renamed book that carries the first book's
        // id.
        AllBookBean update = new Gson().fromJson("{result:[{name:'" + classes.get(0).getTitle() + "',mbookList:[{name:'Renamed',"
                + "wordNum:'8',id:'" + book.getLoadBookId() + "',book_type_id:'1'}]}]}", AllBookBean.class);
        BookClassDb.updateClassByHttp(update);
        BooksDb.updateBooksByHttp(update);
        // The first class's count becomes 1, matching the single book in its update.
        assertEquals(1, BookClassDb.getAllClassify().get(0).getNumber());
        // The second class is absent from the update and keeps its title and count.
        assertEquals(classes.get(1).getTitle(), BookClassDb.getAllClassify().get(1).getTitle());
        assertEquals(classes.get(1).getNumber(), BookClassDb.getAllClassify().get(1).getNumber());
        // Only the book whose id was in the update is renamed; the other class's first book keeps
        // its name.
        assertEquals("Renamed", BooksDb.getBookByBookId(book.getLoadBookId()).getBookName());
        assertEquals(other.getTitle(), BooksDb.getBookByBookId(other.getLoadBookId()).getBookName());
    }
}
