/*
 * Drives the PK area against the stub server, timing the app with two looper helpers. runUntil
 * moves the main looper on 200 ms of fake time per pass, with a 20 s real limit, for waits that
 * only need the app's timers to fire. runInRealTime moves it on by the real time that has passed,
 * so the app's delays keep step with waits the server measures in real time. loginApp stores a
 * real login, copies it into Constant, starts the MQTT service and waits until a push on the
 * default topic is stored, which proves the client has subscribed. startedNext takes the next
 * started activity of a given class and builds it, and runHandleSevice runs the queued
 * HandleSevice jobs synchronously. The @After method destroys the service and disconnects the
 * second client, so neither of them gets later messages.
 */
package com.norverex.eplatform.english.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.http.HttpPk;
import com.norverex.eplatform.english.db.MessageDb;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.service.MqttClientSetvice;
import com.norverex.eplatform.english.service.MqttConsts;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.ui.fragment.QuestionFragment;
import com.norverex.eplatform.english.ui.item.PKHeadItem;
import com.norverex.eplatform.english.ui.rebot.RobotManager;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PK area against the backend replacement: the app is one player (user 1, Tom). In a human
 * match the second player (user 2, Lily) is a second client in the same test made of the app's own
 * static HTTP senders (HttpPk, OkhttpUtils) and a paho client on her PK topic, because a second
 * Robolectric app cannot run in one test.
 */
public class PkTest extends AppTest {

    /**
     * Set by loginApp and destroyed after each test; null in tests that never log in.
     */
    private ServiceController<MqttClientSetvice> mqtt;
    /**
     * Set only by the human-match test, for the second player's subscription.
     */
    private MqttClient lilyMqtt;

    @After
    public void stop() throws Exception {
        if (mqtt != null) {
            mqtt.destroy();
        }
        if (lilyMqtt != null) {
            lilyMqtt.disconnect();
        }
    }

    /** Runs the main looper on a fast clock (timers, delays, animations) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) {
        // Each pass adds 200 ms of looper time; a 10 s app timer, for example, fires after 50
        // passes. The 10 ms sleep lets MQTT and Rx threads deliver between passes.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper with its clock in step with real time until the condition holds. */
    private static void runInRealTime(BooleanSupplier condition) {
        // A pass that took 23 ms of real time adds exactly 23 ms of looper time, so an app timer
        // cannot fire before a matching real-time server wait has ended.
        long last = System.currentTimeMillis();
        long end = last + 20000;
        while (!condition.getAsBoolean()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (now > end) {
                fail("timed out waiting");
            }
        }
    }

    /** Logs in as the app does after the login screen, and starts the app's MQTT client for the user. */
    private void loginApp(String account, String password) throws Exception {
        // getLoginData makes a real HTTP login against the stub server; the result is saved and
        // mirrored into Constant, just as the home screen does after the login screen.
        SharedPreferenceUtils.getInstance().saveLoginInfo(OkhttpUtils.getLoginData(account, password).getResult());
        MainActivity.copyLoginToConstant();
        mqtt = Robolectric.buildService(MqttClientSetvice.class).create().startCommand(0, 1);
        // the client is subscribed once a push on the default topic arrives and is stored
        int before = MessageDb.getPushMessage().size();
        // Publishes on every pass, because a message sent before the subscription exists is
        // dropped; the loop stops at the first stored row.
        runUntil(() -> {
            StubServer.publish(MqttConsts.TOPIC_DEFAULT, "hello");
            return MessageDb.getPushMessage().size() > before;
        });
    }

    private static <T extends Activity> T startNext(Class<T> cls) {
        return startedNext(cls).get();
    }

    /**
     * Only the head of the started-activity queue is checked, so every earlier intent must already
     * have been taken, or the wait times out.
     */
    private static <T extends Activity> ActivityController<T> startedNext(Class<T> cls) {
        runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(cls.getName());
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Destroys an activity that finished itself, as the system does. */
    private static void close(ActivityController<?> finished) {
        assertTrue(finished.get().isFinishing());
        finished.pause().stop().destroy();
    }

    /** Runs the HandleSevice jobs the screens started (pk/offLine, pk/score); their requests go out on Rx's io threads. */
    private static void runHandleSevice() {
        Intent intent;
        // Empties the started-service queue; intents for any service other than HandleSevice are
        // thrown away.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(HandleSevice.class.getName())) {
                Robolectric.buildIntentService(HandleSevice.class, intent).handleIntent();
            }
        }
    }

    /**
     * Returns the fragment only while it shows the given title, so callers can wait for a
     * particular question rather than any question.
     */
    private static QuestionFragment question(FragmentActivity practice, String title) {
        Fragment f = practice.getSupportFragmentManager().findFragmentById(R.id.flyt_question);
        return f instanceof QuestionFragment && f.getView() != null
                && title.equals(((TextView) f.getView().findViewById(R.id.tv_pk_context)).getText().toString())
                ? (QuestionFragment) f : null;
    }

    private static final int[] OPTIONS = {R.id.rb_option_one, R.id.rb_option_two, R.id.rb_option_three, R.id.rb_option_four};

    /** Waits for the question on the practice screen and picks its right (or a wrong) option. */
    private static void answer(FragmentActivity practice, NoteProblems problem, boolean right) {
        runUntil(() -> question(practice, problem.getTitle()) != null);
        // A wrong pick is the next option round to the first: if the correct option is 3, the pick
        // is 0.
        int pick = right ? problem.getCorrectAnwser() : (problem.getCorrectAnwser() + 1) % 4;
        question(practice, problem.getTitle()).getView().findViewById(OPTIONS[pick]).performClick();
    }

    /**
     * Matches by substring against every line in the stub server's log.
     */
    private static boolean logged(String line) {
        return StubServer.log().stream().anyMatch(l -> l.contains(line));
    }

    @Test
    public void lobbyShowsUserBookVocabularyAndFigures() throws Exception {
        loginApp("13800000007", "kate123");
        boolean[] loaded = {false};
        // Loading the book list lets the lobby show the name of the user's book; any error fails
        // the test.
        new WordController(new com.norverex.eplatform.english.controller.interfaces.OnControllertListener() {
            public void onResult(int code, Object o) { loaded[0] = true; }
            public void onSuccess(int code, String s) { }
            public void onError(String e) { fail(e); }
        }).getBookListByHttp();
        waitFor(() -> loaded[0]);
        SharedPreferenceUtils.getInstance().saveWordCount(8); // as PlanActivity2 saves the planned book's words

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the PK tab on the home screen; the name, book, word count, wins and losses come
        // from the stored login, the book list and the saved word count of 8.
        main.findViewById(R.id.tv_home_pk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kate", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("八年级上册", ((TextView) main.findViewById(R.id.tv_book)).getText().toString());
        assertEquals("8", ((TextView) main.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_win)).getText().toString());
        assertEquals("9", ((TextView) main.findViewById(R.id.tv_loss)).getText().toString());

        // The PK button starts the waiting screen; the intent is read from the home activity's own
        // shadow.
        main.findViewById(R.id.ibtn_pk).performClick();
        assertEquals(PkWaitActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Both players get the questions; question 1 times out on both; Tom then answers right, Lily wrong. */
    @Test
    public void humanMatchWithTimedOutQuestionReachesResultOnBoth() throws Exception {
        loginApp("13800000001", "tom123");
        // The second player logs in with the app's own static HTTP sender, and the token is kept
        // for its later PK calls.
        String lilyToken = OkhttpUtils.getLoginData("13800000002", "lily123").getResult().getToken();
        List<String> lily = new CopyOnWriteArrayList<>();
        // The callback runs on paho's thread while the test reads the list, which is why a
        // CopyOnWriteArrayList holds the messages.
        lilyMqtt = new MqttClient(HttpConstant.MQTT_SERVER_IP, "lily", new MemoryPersistence());
        lilyMqtt.connect();
        lilyMqtt.subscribe(String.format(MqttConsts.ENGLISH_PK_TOPIC, "2"),
                (topic, m) -> lily.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
        // Puts the second player in the waiting pool, so the app's waiting screen is paired with
        // user 2.
        HttpPk.setPkOnLine(lilyToken, "2");

        ActivityController<PkWaitActivity> wait = Robolectric.buildActivity(PkWaitActivity.class).setup();
        ActivityController<PkPracticeActivity> match = startedNext(PkPracticeActivity.class);
        close(wait);
        PkPracticeActivity practice = match.get();
        // The questions arrive as a serialized list extra; the unchecked cast gives it back its
        // element type.
        List<NoteProblems> problems = (List<NoteProblems>) practice.getIntent().getSerializableExtra("pk_request");
        assertEquals("2", practice.getIntent().getStringExtra("friend_id"));
        assertEquals("Lily", ((TextView) practice.findViewById(R.id.tv_opponent)).getText().toString());
        assertEquals(5, problems.size());
        // The second player's first message names user 1 as the friend and carries the first
        // question, so both players get the same questions.
        assertTrue(lily.get(0).contains("\"mFriendId\":\"1\"") && lily.get(0).contains(problems.get(0).getTitle()));
        // The second player confirms the match through its own HTTP call and gets the success text
        // back.
        assertEquals(HttpPk.setPKMatch(lilyToken, "2", "0", "20", "5", "2").getResult(), "匹配成功");

        // question 1: nobody answers; Tom's timers run out and the server counts both wrong
        runUntil(() -> lily.contains("{\"state\":2,\"number\":2}"));
        // The app's report for question 1 is score 0 with the full time of 20.
        assertTrue(lily.contains("{\"state\":1,\"result\":{\"score\":0,\"time\":20}}"));
        // For questions 2 to 5 the app answers right, the second player reports a wrong answer
        // through RequestPkNext, and the test waits for the next announcement; at k = 5 it waits
        // for number 6, which ends the match.
        for (int k = 2; k <= 5; k++) {
            answer(practice, problems.get(k - 1), true);
            OkhttpUtils.RequestPkNext(lilyToken, "2", "1", 3, 0, String.valueOf(k + 1));
            String next = "{\"state\":2,\"number\":" + (k + 1) + "}";
            runUntil(() -> lily.contains(next));
        }
        // the app has had every message of the match once it opens the tally
        startNext(PkWaitScoreActivity.class);
        assertTrue(lily.contains("{\"state\":1,\"result\":{\"score\":1,\"time\":0}}"));
        assertEquals(0, ((ProgressBar) practice.findViewById(R.id.prg_her)).getProgress());
        // Four right answers out of five questions fill the player's bar to 80, while the
        // opponent's bar stays at 0.
        assertEquals(80, ((ProgressBar) practice.findViewById(R.id.prg_me)).getProgress());
        close(match);
        // The result screen is opened only after the server has logged the finish of user 1
        // against user 2.
        runUntil(() -> logged("PK finish: 1 friend_id 2 "));
        PkScoreActivity score = startNext(PkScoreActivity.class);
        assertEquals("4", ((TextView) score.findViewById(R.id.tv_score_me)).getText().toString());
        assertEquals("0", ((TextView) score.findViewById(R.id.tv_score_he)).getText().toString());
        assertEquals(R.drawable.ic_pk_youwin, shadowOf(((android.widget.ImageView) score.findViewById(R.id.iv_win_login)).getDrawable()).getCreatedFromResId());
        // The win is counted in preferences on the result screen, before any upload; the server
        // reaches 13 only after the queued pk/score job has run.
        assertEquals(13, SharedPreferenceUtils.getInstance().getUserPkWinCount());
        assertEquals(3, SharedPreferenceUtils.getInstance().getUserPkLostCount());
        runHandleSevice();
        runUntil(() -> StubServer.store().user(1).userWin == 13);
        // The ranking request reads the new win count back from the server.
        assertTrue(OkhttpUtils.rankingBeanNext("0").getResult().stream()
                .anyMatch(row -> "Tom".equals(row.getNickname()) && row.getUser_win() == 13));

        // the PK screens are closed: pushes are stored again
        int before = MessageDb.getPushMessage().size();
        StubServer.publish(MqttConsts.TOPIC_DEFAULT, "after pk");
        runUntil(() -> MessageDb.getPushMessage().size() > before);
    }

    /**
     * Only one account waits, so the server gives it a robot opponent. The looper runs in real
     * time so that the waiting screen's 10 s timeout does not fire before the server's real-time
     * wait has ended.
     */
    private ActivityController<PkPracticeActivity> robotMatch() throws Exception {
        loginApp("13800000005", "mike123");
        Robolectric.buildActivity(PkWaitActivity.class).setup();
        // the robot steps in after the server's wait, well within the waiting screen's 10 s
        runInRealTime(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<PkPracticeActivity> practice = startedNext(PkPracticeActivity.class);
        assertEquals("机器人小英", ((TextView) practice.get().findViewById(R.id.tv_opponent)).getText().toString());
        return practice;
    }

    @Test
    public void robotMatchWhenNobodyWaits() throws Exception {
        PkPracticeActivity practice = robotMatch().get();
        // The robot's questions and its right or wrong answer for each come from RobotManager, so
        // the expected score can be worked out.
        List<NoteProblems> problems = RobotManager.getInstance().getmRobotMessage().getmListProblems();
        List<Boolean> robotRight = RobotManager.getInstance().getmRobotMessage().getmListResult();
        for (NoteProblems problem : problems) {
            answer(practice, problem, true);
        }
        startNext(PkWaitScoreActivity.class);
        PkScoreActivity score = startNext(PkScoreActivity.class);
        // The opponent's score is the number of true entries in the robot's result list; the
        // player answers all five right.
        assertEquals(String.valueOf(robotRight.stream().filter(b -> b).count()),
                ((TextView) score.findViewById(R.id.tv_score_he)).getText().toString());
        assertEquals("5", ((TextView) score.findViewById(R.id.tv_score_me)).getText().toString());
        // No finish entry for user 5 appears in the server log for this match.
        assertTrue(!logged("PK finish: 5"));
    }

    @Test
    public void quittingLeavesTheMatchAndTellsTheServer() throws Exception {
        ActivityController<PkPracticeActivity> controller = robotMatch();
        PkPracticeActivity practice = controller.get();
        // The quit button is pressed only once a question is showing.
        runUntil(() -> practice.getSupportFragmentManager().findFragmentById(R.id.flyt_question) instanceof QuestionFragment);
        practice.findViewById(R.id.btn_pk_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(practice.isFinishing());
        controller.pause().stop().destroy();
        // The stored loss count reads 3 after quitting; the offLine request goes out only when the
        // queued job runs and is checked through the server log.
        assertEquals(3, SharedPreferenceUtils.getInstance().getUserPkLostCount());
        runHandleSevice();
        runUntil(() -> logged("PK offLine: 5 state 1 friend_id 0"));
    }

    /** A win that makes the tenth adds the announced 50 points, stored and uploaded with pk/score. */
    @Test
    public void everyTenthWinAddsFiftyPoints() throws Exception {
        SharedPreferenceUtils.getInstance().saveLoginInfo(OkhttpUtils.getLoginData("13800000006", "anna123").getResult());
        MainActivity.copyLoginToConstant();
        // The score is read before the match, so the check below does not depend on the stored
        // login's value.
        int before = SharedPreferenceUtils.getInstance().getScore();
        SharedPreferenceUtils.getInstance().saveUserPkWinCount(9);
        PKHeadItem head = new PKHeadItem();
        // A result of 2 shows the win image and adds a win; from 9 wins this makes 10, which adds
        // 50 points.
        head.setResult(2);
        Robolectric.buildActivity(PkScoreActivity.class,
                new Intent().putExtra(PkWaitScoreActivity.PK_HEAD_RESULT, head)).setup();
        assertEquals(before + 50, SharedPreferenceUtils.getInstance().getScore());
        runHandleSevice();
        runUntil(() -> StubServer.store().user(6).score == before + 50 && StubServer.store().user(6).userWin == 10);
    }

    /** A recreated result screen (e.g. rotated) shows the round again without counting or uploading it twice. */
    @Test
    public void aRecreatedResultCountsTheRoundOnce() {
        // Starts at 8 wins, so the first create must make it 9.
        SharedPreferenceUtils.getInstance().saveUserPkWinCount(8);
        PKHeadItem head = new PKHeadItem();
        head.setResult(2);
        ActivityController<PkScoreActivity> score = Robolectric.buildActivity(PkScoreActivity.class,
                new Intent().putExtra(PkWaitScoreActivity.PK_HEAD_RESULT, head)).setup();
        assertEquals(9, SharedPreferenceUtils.getInstance().getUserPkWinCount());
        // Clears the uploads from the first create, so any service started by the recreation would
        // show up below.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        score.recreate();
        // The recreated screen shows the win again but neither counts it nor starts an upload.
        assertEquals(9, SharedPreferenceUtils.getInstance().getUserPkWinCount());
        assertEquals(R.drawable.ic_pk_youwin, shadowOf(((android.widget.ImageView) score.get().findViewById(R.id.iv_win_login)).getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** Offline nobody can be paired: after its 10 s the waiting screen says so and closes. */
    @Test
    public void waitingWithoutNetworkEndsAtTheTimeout() {
        // With no active network, pairing cannot succeed, and the waiting screen's own 10 s timer
        // ends the wait.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<PkWaitActivity> wait = Robolectric.buildActivity(PkWaitActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
        close(wait);
    }

    /** Against a friend, an answer in the last second stays an answer when the friend's time then runs out. */
    @Test
    public void anAnswerInTheLastSecondIsNoTimeoutWhenTheFriendRunsOut() {
        // Five local questions with four options each; the match is built straight from extras, so
        // no server is involved.
        ArrayList<NoteProblems> problems = new ArrayList<>();
        for (String word : new String[]{"apple", "banana", "bread", "rice", "milk"}) {
            NoteProblems problem = new NoteProblems();
            problem.setTitle(word);
            problem.setAnwser(Arrays.<Object>asList("a", "b", "c", "d"));
            problems.add(problem);
        }
        ActivityController<PkPracticeActivity> match = Robolectric.buildActivity(PkPracticeActivity.class, new Intent()
                .putExtra("pk_request", problems).putExtra("friend_name", "Lily").putExtra("friend_id", "2")).setup();
        PkPracticeActivity practice = match.get();
        // the question shows as both 20.9 s timers start; the answer comes 19.2 s later
        runUntil(() -> question(practice, "apple") != null);
        // Moves the clock 19.2 s after the question appears, which is still inside the 20.9 s
        // timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19200));
        answer(practice, problems.get(0), true);
        // Three more seconds let both timers run out after the answer has been given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The player's bar must still count the answer rather than a timeout.
        assertEquals(100, ((ProgressBar) practice.findViewById(R.id.prg_me)).getProgress());
        practice.finish();
        close(match);
    }

    @Test
    public void shareOffersInstalledTargetsAndReportsToTheListener() throws Exception {
        loginApp("13800000001", "tom123");
        // Installing a package in the shadow package manager makes its share target count as
        // installed, while the first target's app stays missing.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        PKHeadItem head = new PKHeadItem();
        head.setResult(1);
        head.setOpponentIcon(HttpConstant.imageIcon() + "u2.png");
        PkScoreActivity score = Robolectric.buildActivity(PkScoreActivity.class,
                new Intent().putExtra(PkWaitScoreActivity.PK_HEAD_RESULT, head)).setup().get();

        // The grade button opens the share dialog. The first target toasts that its app is
        // missing, the second reports success through the listener, and the link option copies
        // text to the clipboard.
        score.findViewById(R.id.ibt_pk_grade).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_score_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未安装微信"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_score_kongjian).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_score_lianjie).performClick();
        assertEquals("我们都爱鹰语说http://app.qq.com/#id=detail&appid=YOUR_APP_ID",
                ((android.content.ClipboardManager) score.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
