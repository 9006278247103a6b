/*
 * Tests the points screens under Robolectric against StubServer. Setup takes a user from the
 * store, clears that user's last sign-in, issues a token, and writes the session straight into
 * shared preferences. It then opens MyIntegralActivity through MainActivity's points entry.
 * Assertions compare the screens with both the local preferences and the store's user object,
 * which the server updates in place. Requests are counted from the StubServer log or from the
 * store's exchanges. The start helper checks the class of each screen opened and builds it from
 * the real intent.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.IntegralShopBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.squareup.okhttp.Interceptor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import stub.server.StubServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points screens, opened from MainActivity's points entry, against the backend replacement. */
public class MyIntegralActivityTest extends AppTest {

    /**
     * This is the store's own user object, so its score field reflects server-side changes as soon
     * as a request has been handled.
     */
    private Store.User me;
    private MyIntegralActivity points;

    @Before
    public void logInAndOpenPoints() {
        Store store = StubServer.store();
        me = store.userByLogin("13800000002");
        // Clearing the last sign-in lets the server accept a first sign-in for today.
        me.lastSignIn = null;
        String token = store.newToken(me);
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the session is in place before
        // MainActivity starts and reads the token, account id, score and token deadline.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.sharedPreferenceKey, 0).edit()
                .putString(SharedPreferenceUtils.TOKEN_KEY, token)
                .putString(SharedPreferenceUtils.ACCOUNT_ID_KEY, String.valueOf(me.id))
                .putInt(SharedPreferenceUtils.SCORE_KEY, me.score)
                .putString(SharedPreferenceUtils.TOKEN_DEADLINE, store.deadlineOf(token)).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_home_integral).performClick();
        points = (MyIntegralActivity) start(MyIntegralActivity.class);
    }

    /**
     * getNextStartedActivity consumes the next queued intent. Asserting its class catches
     * navigation to the wrong screen, and building from that intent passes on its extras.
     */
    private static Activity start(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static long exchangesSent() {
        // Tests compare this count before and after an action to tell whether an exchange request
        // went out.
        return StubServer.log().stream().filter(l -> l.contains("myintegral/exchange")).count();
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses; any
            // reflection failure becomes an AssertionError that fails the test.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signInAddsTheDayPointsOnceAndASecondIsRefused() {
        int before = me.score;
        assertEquals(String.valueOf(before), text(points, R.id.tv_my_integral));
        points.findViewById(R.id.miv_my_integral).performClick();
        // Signing in adds 20 points, both on screen and in the store.
        waitFor(() -> text(points, R.id.tv_check_sign_in).equals("已签到"));
        assertEquals(String.valueOf(before + 20), text(points, R.id.tv_my_integral));
        assertEquals(before + 20, me.score);

        // a second sign-in the same day: refused locally, and by the server as well
        points.findViewById(R.id.miv_my_integral).performClick();
        // The second click is refused by the local signed-in flag, so the toast appears with no
        // request sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        // Clearing the local flag lets the third click reach the server. The server's own refusal
        // then leaves the store's score unchanged.
        SharedPreferenceUtils.getInstance().setIsSignIn("");
        points.findViewById(R.id.miv_my_integral).performClick();
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 20, me.score);
    }

    @Test
    public void leavingRightAfterSigningInDoesNotCrash() {
        // Built without an intent. After destroy, two seconds of idling run any callbacks still
        // queued, and the test passes if none of them throws.
        ActivityController<MyIntegralActivity> screen = Robolectric.buildActivity(MyIntegralActivity.class).setup();
        screen.get().findViewById(R.id.miv_my_integral).performClick();
        waitFor(() -> text(screen.get(), R.id.tv_check_sign_in).equals("已签到"));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void failedRecordsRequestClosesTheSpinner() {
        // Every request on the shared client now fails with an IOException. The finally block
        // removes the interceptor so later tests are not affected.
        Interceptor offline = chain -> {
            throw new IOException("offline");
        };
        OkhttpUtils.getInstance().interceptors().add(offline);
        try {
            Activity records = Robolectric.buildActivity(ConvertActivity.class).setup().get();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The empty-list view must show once the failed records request has closed the
            // spinner.
            assertEquals(android.view.View.VISIBLE, records.findViewById(R.id.ll_item_empty).getVisibility());
        } finally {
            OkhttpUtils.getInstance().interceptors().remove(offline);
        }
    }

    @Test
    public void howToEarnPointsExpands() {
        points.findViewById(R.id.rl_center_integral).performClick();
        Activity gain = start(GainIntegralActivity.class);
        ExpandableListView list = (ExpandableListView) gain.findViewById(R.id.elv_gainintegra);
        // The earn-points list has two groups; expanding group 0 exposes the text of its first
        // child.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        assertEquals("在PK每累计胜利10场即可获得50积分", list.getExpandableListAdapter().getChild(0, 0));
    }

    @Test
    public void shopShowsBannerAndAwardsAndExchangesWithAMobile() {
        points.findViewById(R.id.rl_center_news).performClick();
        Activity shop = start(IntegralShopActivity.class);
        RecyclerView grid = (RecyclerView) shop.findViewById(R.id.rv_integral_shop);
        int awards = StubServer.store().awards.size();
        // The grid holds one item more than the store has awards; in these tests, adapter position
        // n opens the nth award.
        waitFor(() -> grid.getAdapter().getItemCount() == awards + 1);
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) shop.findViewById(R.id.vp_shop_main_pager);
        assertEquals(4, banner.getAdapter().getCount());

        // each banner page opens the award it shows
        List<IntegralShopBean.ResultBean> shown = (List<IntegralShopBean.ResultBean>) field(shop, "imgBigBeans");
        for (int page = 0; page < 4; page++) {
            ((android.view.View) banner.getAdapter().instantiateItem(banner, page)).performClick();
            assertEquals(shown.get(page).getAward_name(), text(start(ShopDetailActivity.class), R.id.sd_name));
        }

        // the second award (300 points) opens its detail; Lily has 500
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = start(ShopDetailActivity.class);
        assertEquals("英汉双解词典", text(detail, R.id.sd_name));
        int before = me.score;
        detail.findViewById(R.id.exchange).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // an empty number sends nothing and keeps the dialog open
        long sent = exchangesSent();
        ask.findViewById(R.id.btn_integral_dialog_ok).performClick();
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.et_integral_dialog_mobile)).setText("13900000000");
        ask.findViewById(R.id.btn_integral_dialog_ok).performClick();
        // The confirm dialog is replaced by a result dialog. Its first child carries the success
        // text, and it has its own OK button.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        assertTrue(!ask.isShowing());
        assertEquals(sent + 1, exchangesSent());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals("兑换成功", ((TextView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(R.id.rlyt_dialog)).getChildAt(0)).getText().toString());
        // The 300-point price comes off both the store's user and the local score.
        assertEquals(before - 300, me.score);
        assertEquals(before - 300, SharedPreferenceUtils.getInstance().getScore());

        // the records list it
        shop.getWindow();
        // The shop's menu item opens the exchange records, where each row is a map. The last row
        // should name the award just exchanged.
        shadowOf(shop).clickMenuItem(R.id.action_integral_shop);
        Activity records = start(ConvertActivity.class);
        ListView rows = (ListView) records.findViewById(R.id.lv_convert);
        waitFor(() -> rows.getAdapter() != null);
        String last = ((java.util.Map<?, ?>) rows.getAdapter().getItem(rows.getAdapter().getCount() - 1)).get("convert").toString();
        assertEquals("英汉双解词典", last);
    }

    @Test
    public void tooFewPointsShowsTheFailDialogWithoutARequest() {
        // Setting the local score to 10 keeps it below the award's price, so the shop checks
        // points on the device. The fail dialog shows at once, and the store's exchange list keeps
        // its size.
        SharedPreferenceUtils.getInstance().setScore(10);
        points.findViewById(R.id.rl_center_news).performClick();
        Activity shop = start(IntegralShopActivity.class);
        RecyclerView grid = (RecyclerView) shop.findViewById(R.id.rv_integral_shop);
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = start(ShopDetailActivity.class);
        int exchanges = StubServer.store().exchanges.size();
        detail.findViewById(R.id.exchange).performClick();
        Dialog fail = ShadowDialog.getLatestDialog();
        assertEquals("兑换失败", ((TextView) ((android.view.ViewGroup) fail.findViewById(R.id.rlyt_dialog))
                .getChildAt(0)).getText().toString());
        assertTrue(fail.isShowing());
        assertEquals(exchanges, StubServer.store().exchanges.size());
    }
}
