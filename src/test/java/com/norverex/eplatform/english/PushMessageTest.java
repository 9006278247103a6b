/*
 * Checks that pushes from the stub broker reach the app end to end: texts published on the default
 * topic are stored in MessageDb, raise notifications and are listed on the message screen. The
 * screen deletes one message per row button and clears all of them after a confirmation dialog.
 * The push helper keeps publishing because the service subscribes on its own thread, so a publish
 * sent before the subscription exists never arrives. A second test sends the screen's reload
 * broadcast and then tears the screen down at once, and passes if the queued work that follows
 * throws nothing.
 */
package com.norverex.eplatform.english;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norverex.eplatform.english.db.MessageDb;
import com.norverex.eplatform.english.service.MqttClientSetvice;
import com.norverex.eplatform.english.service.MqttConsts;
import com.norverex.eplatform.english.ui.activity.setting.MyMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A text published on the default topic is stored, notified and listed; delete and clear work. */
public class PushMessageTest extends AppTest {

    /**
     * Publishes at most about once per second until the stored count grows or 15 s pass, then
     * requires exactly one new row. For example, with 0 rows stored and the subscription ready
     * only on the third pass, three publishes go out and only the third is stored.
     */
    private static void push(String text) {
        int before = MessageDb.getPushMessage().size();
        long end = System.currentTimeMillis() + 15000;
        // the client subscribes on its own thread: publish until it has the message
        while (MessageDb.getPushMessage().size() == before && System.currentTimeMillis() < end) {
            StubServer.publish(MqttConsts.TOPIC_DEFAULT, text);
            waitFor(() -> true);
            long next = System.currentTimeMillis() + 1000;
            // Gives each publish up to a second to be stored before publishing again, so a slow
            // delivery does not bring a second copy on top of the first.
            while (MessageDb.getPushMessage().size() == before && System.currentTimeMillis() < next) {
                waitFor(() -> true);
            }
        }
        // A late duplicate from an earlier publish would make the count two higher, and this check
        // would then fail.
        assertEquals(before + 1, MessageDb.getPushMessage().size());
    }

    @Test
    public void pushedMessagesAreStoredNotifiedAndListed() throws Exception {
        login("13800000006", "anna123");
        // The MQTT service is created and started with flags 0 and start id 1, the same way an app
        // start would start it.
        ServiceController<MqttClientSetvice> service = Robolectric.buildService(MqttClientSetvice.class).create().startCommand(0, 1);
        push("今日单词已更新");
        push("PK赛开始了");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The check needs at least one notification per stored push, but it does not require
        // exactly two.
        assertTrue(shadowOf(notifications).size() >= 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_home_message));
        // nextStarted() takes the intent that the home tap started, so the screen opens with the
        // same extras the app gives it.
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, nextStarted()).setup().get();
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.rv_my_message);
        assertEquals(2, list.getAdapter().getItemCount());

        // In the test the list gets no layout pass of its own; measuring it and laying it out at
        // 480×800 creates the view holders that findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibtn_my_message_delete);
        click(delete);
        assertEquals(1, MessageDb.getPushMessage().size());
        // a second tap on the row sliding out deletes nothing more
        click(delete);
        assertEquals(1, MessageDb.getPushMessage().size());

        // The clear action first opens a confirmation dialog, and only its OK button removes the
        // rows.
        messages.onOptionsItemSelected(new RoboMenuItem(R.id.action_message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
        assertEquals(0, MessageDb.getPushMessage().size());
        // Destroying the service stops its MQTT client, so it cannot receive messages published by
        // later tests.
        service.destroy();
    }

    @Test
    public void leavingRightAfterAPushDoesNotCrash() {
        ActivityController<MyMessageActivity> messages = Robolectric.buildActivity(MyMessageActivity.class).setup();
        // "push_message" is the local broadcast the screen reloads on; idling runs that reload
        // before the screen is destroyed.
        LocalBroadcastManager.getInstance(messages.get()).sendBroadcast(new Intent("push_message"));
        shadowOf(Looper.getMainLooper()).idle();
        messages.pause().stop().destroy();
        // Two seconds of looper time run any delayed work the reload queued, after the activity is
        // already gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
