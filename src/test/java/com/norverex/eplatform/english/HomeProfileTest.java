/*
 * Logs in as one fixed account, opens MainActivity, clicks each profile entry and drives the
 * screen it starts, then checks the home's labels and what the stub backend now returns. open
 * checks which screen an entry started and builds it. back waits for that screen to finish and
 * delivers its result code and intent to the home, which is how the home learns of most changes.
 * Popups, dialogs, toasts and started intents are read through Robolectric shadows, and awaited
 * results go through waitFor.
 */
package com.norverex.eplatform.english;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.ui.activity.LoginActivity;
import com.norverex.eplatform.english.ui.activity.setting.AboutActivity;
import com.norverex.eplatform.english.ui.activity.setting.FeedbackActivity;
import com.norverex.eplatform.english.ui.activity.setting.InputUtil;
import com.norverex.eplatform.english.ui.activity.setting.ModifyAddressActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifyNicknameActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifyPhoneActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifySexActivity;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's profile entries, the modify screens, avatar, feedback, about and log out. */
public class HomeProfileTest extends AppTest {

    /**
     * Shared by every test here, so profile changes made in one test stay in the stub backend,
     * which is started once per JVM.
     */
    private static final String ACCOUNT = "13800000012";
    private static final String PASSWORD = "leo123";

    /** Logs in as LoginActivity does (against the replacement backend) and opens the home. */
    private MainActivity home() throws Exception {
        // The login must be stored before MainActivity is built; otherwise the home sends the user
        // to LoginActivity, as the logout test shows.
        login(ACCOUNT, PASSWORD);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a home entry and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int entry, Class<T> cls) {
        // The looper is not idled here, so the entry must start its screen during the click
        // itself.
        from.findViewById(entry).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early, naming both classes, if the entry opened a different screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the screen to close and hands its result back to the home. */
    private static void back(MainActivity home, Activity screen) {
        waitFor(screen::isFinishing);
        // Passes the screen's own intent as the request, so the home's result handler gets the
        // request that started it, together with the screen's result code and data.
        shadowOf(home).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks already posted to the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nicknameChangeShowsOnHome() throws Exception {
        MainActivity home = home();
        ModifyNicknameActivity screen = open(home, R.id.tv_home_nickname, ModifyNicknameActivity.class);
        ((EditText) screen.findViewById(R.id.et_modify_nickname)).setText("小明+Li");
        shadowOf(screen).clickMenuItem(R.id.action_modify_nickname_save);
        waitFor(screen::isFinishing);
        // The home's label is updated by a task posted after the screen finishes, so the queue is
        // drained before it is read.
        idle();
        assertEquals("昵称：小明+Li", text(home, R.id.tv_home_nickname));
        // Reads the nickname back through a fresh login request, to show the backend stored it.
        assertEquals("小明+Li", OkhttpUtils.getLoginData(ACCOUNT, PASSWORD).getResult().getNickname());
    }

    @Test
    public void sexChangeShowsOnHome() throws Exception {
        MainActivity home = home();
        ModifySexActivity screen = open(home, R.id.tv_home_sex, ModifySexActivity.class);
        // Before any change, the home shows the sex stored for this account.
        assertEquals("性别：男", text(home, R.id.tv_home_sex));
        click(screen.findViewById(R.id.rl_modify_sex_women));
        shadowOf(screen).clickMenuItem(R.id.action_modify_sex_save);
        back(home, screen);
        assertEquals("性别：女", text(home, R.id.tv_home_sex));
    }

    @Test
    public void addressPickedAndSaved() throws Exception {
        MainActivity home = home();
        ModifyAddressActivity screen = open(home, R.id.tv_home_address, ModifyAddressActivity.class);
        // The picker popup shows up only after the screen has loaded, so the test waits for it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) picker.getContentView();
        // In the popup's content, child 0 is the view that confirms the choice and child 1 holds
        // the lists.
        ViewGroup lists = (ViewGroup) root.getChildAt(1);
        ((ListView) lists.getChildAt(0)).performItemClick(null, 1, 1);
        ((ListView) lists.getChildAt(1)).performItemClick(null, 1, 1);
        root.getChildAt(0).performClick();
        // The screen shows the picked address before it is saved.
        assertEquals("广东省 深圳市 南山区", text(screen, R.id.tv_modify_address));
        shadowOf(screen).clickMenuItem(R.id.action_modify_address_save);
        back(home, screen);
        assertEquals("地址：广东省 深圳市 南山区", text(home, R.id.tv_home_address));
    }

    @Test
    public void addressSaveBeforeAPickSendsNothing() throws Exception {
        ModifyAddressActivity screen = open(home(), R.id.tv_home_address, ModifyAddressActivity.class);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Saving with nothing picked must leave no dialog showing and keep the screen open.
        shadowOf(screen).clickMenuItem(R.id.action_modify_address_save);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void nicknameLengthIsAtMostTwentyWithChineseCountingTwo() {
        // Chinese characters count two and others count one: "张三abc" is 2·2+3 = 7. Ten Chinese
        // characters make exactly 20 and pass; one more letter makes 21 and fails.
        assertTrue(InputUtil.getInstance().isNicknameLengthValid("张三abc"));
        assertTrue(InputUtil.getInstance().isNicknameLengthValid("一二三四五六七八九十"));
        assertFalse(InputUtil.getInstance().isNicknameLengthValid("一二三四五六七八九十a"));
    }

    @Test
    public void phoneChangeNeedsThePassword() throws Exception {
        MainActivity home = home();
        ModifyPhoneActivity screen = open(home, R.id.tv_home_phone, ModifyPhoneActivity.class);
        ((EditText) screen.findViewById(R.id.et_modify_mobile)).setText("13900000002");
        ((EditText) screen.findViewById(R.id.et_password)).setText("wrong12");
        // A wrong password must fail the check with a toast.
        click(screen.findViewById(R.id.tv_verify_password));
        assertEquals("密码验证失败", ShadowToast.getTextOfLatestToast());
        // Confirming before the password is verified is refused with a toast, and no dialog is
        // opened.
        click(screen.findViewById(R.id.btn_modify_pw_confirm));
        assertEquals("请先验证密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) screen.findViewById(R.id.et_password)).setText("leo123");
        click(screen.findViewById(R.id.tv_verify_password));
        click(screen.findViewById(R.id.btn_modify_pw_confirm));
        back(home, screen);
        assertEquals("手机号：13900000002", text(home, R.id.tv_home_phone));
        // The new number now logs in with the unchanged password.
        assertTrue(OkhttpUtils.getLoginData("13900000002", PASSWORD).isSuccess());
    }

    @Test
    public void avatarFromGalleryIsUploadedAndShown() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.iv_home_avatar).performClick();
        ViewGroup options = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_options_view);
        // The second option starts the gallery pick, which the ACTION_PICK check confirms.
        options.getChildAt(1).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Writes a real 8×8 PNG into the cache directory to stand for the picked picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri to the home as the gallery's result, which starts the upload.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView avatar = (ImageView) home.findViewById(R.id.iv_home_avatar);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso batches its results 200 ms late
            return avatar.getDrawable() instanceof BitmapDrawable // the 8×8 upload, not the 48×48 seeded one
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 8;
        });
        // The stored icon URL must no longer be the account's starting one.
        assertNotEquals("u12.png", SharedPreferenceUtils.getInstance().getUserIconUrl());
    }

    @Test
    public void feedbackChecksThenSends() throws Exception {
        FeedbackActivity screen = open(home(), R.id.tv_home_feedback, FeedbackActivity.class);
        EditText idea = (EditText) screen.findViewById(R.id.et_feedback_input_idea);
        ((EditText) screen.findViewById(R.id.et_feedback_email)).setText("me@mail.example.com");
        // Three characters, below the range that the toast names.
        idea.setText("太短了");
        shadowOf(screen).clickMenuItem(R.id.action_feedback_submit);
        idle();
        assertEquals("意见字数需在20到200字之间", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // 26 characters counting punctuation, inside the 20-to-200 range, so this submit is sent.
        idea.setText("单词卡片很好用，希望以后能加上更多的例句和练习题目。");
        shadowOf(screen).clickMenuItem(R.id.action_feedback_submit);
        waitFor(screen::isFinishing);
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutLinksStartTheirIntents() throws Exception {
        AboutActivity screen = open(home(), R.id.tv_home_about, AboutActivity.class);
        TextView website = (TextView) screen.findViewById(R.id.tv_official_website);
        TextView phone = (TextView) screen.findViewById(R.id.tv_call_phone);
        clickLink(website);
        // The website link must start an intent whose data is the configured website URL.
        assertEquals(Uri.parse(Constant.sOfficialWebsite), shadowOf(screen).getNextStartedActivity().getData());
        clickLink(phone);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone link must open the dialer with a tel: URI for the configured number.
        assertEquals("tel:" + Constant.sCompanyPhone, dial.getData().toString());
    }

    /**
     * Clicks the first ClickableSpan in the text. It fails if the text is not Spanned or has no
     * such span.
     */
    private static void clickLink(TextView link) {
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
    }

    @Test
    public void logoutOpensLoginAndStaysLoggedOut() throws Exception {
        MainActivity home = home();
        // Log out must start LoginActivity and finish the home.
        home.findViewById(R.id.tv_home_logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        // A new home built after log out must send the user to LoginActivity again, showing that
        // the login was cleared and not just hidden.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
