/*
 * Drives the account screens (login, registration, password reset, password change) and token
 * renewal under Robolectric against the stub backend, then checks the screens they start, their
 * toasts and what lands in the saved preferences. Each test fills fields through type, clicks
 * through AppTest.click and then calls waitFor, which keeps idling the main looper until the
 * background request's result shows up. nextStarted pops started activity intents in order, so
 * each test reads one right after the step that started it. SMS codes are read back from
 * StubServer, which the runner loads outside the sandbox.
 */
package com.norverex.eplatform.english;

import android.content.Intent;
import android.widget.EditText;

import com.norverex.eplatform.english.ui.activity.FindPassActivity;
import com.norverex.eplatform.english.ui.activity.LoginActivity;
import com.norverex.eplatform.english.ui.activity.RegisterActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifyPassWordActivity;
import com.norverex.eplatform.english.ui.activity.setting.RegistrationProtocolActivity;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The account jobs against the backend replacement. */
public class AccountTest extends AppTest {

    /**
     * Sets the text straight on the view with that id; a view of another type fails with
     * ClassCastException.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Each call builds a new LoginActivity through setup. The click only sends the request, so
     * callers must wait for its outcome.
     */
    private static LoginActivity submitLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_password, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void loginOpensHomeAndSavesTheLogin() {
        LoginActivity login = submitLogin("13800000001", "tom123");
        // The login screen finishing is the sign of success; the started intent and the saved
        // preferences are read only after it.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Tom", SharedPreferenceUtils.getInstance().getUserNickName());
        // A successful login must also set the enable-enter flag.
        assertTrue(SharedPreferenceUtils.getInstance().getEnableEnter());
    }

    @Test
    public void loginRefusesWrongPasswordAndUnknownAccount() {
        // Each failing attempt gets its own login screen. The second wait passes only once the
        // second response's toast has replaced the first one's.
        submitLogin("13800000001", "wrong99");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submitLogin("13899999999", "tom123");
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerWithTheSmsCodeLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register menu item is selected with a fake menu item, and the intent it starts is
        // used to build RegisterActivity.
        login.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_login_register));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted()).setup().get();
        // The protocol screen's intent is taken off the queue here, so the nextStarted at the end
        // of the test sees MainActivity.
        click(register.findViewById(R.id.tv_registration_protocol));
        assertEquals(RegistrationProtocolActivity.class.getName(), nextStarted().getComponent().getClassName());

        type(register, R.id.et_reg_account, "13912345678");
        click(register.findViewById(R.id.tv_get_code));
        waitFor(() -> StubServer.lastSmsCode("13912345678") != null);
        type(register, R.id.et_reg_password, "newuser1");
        click(register.findViewById(R.id.ck_reg_accept));
        // Types a code that surely differs from the one sent: "111111" if the stub sent "000000",
        // otherwise "000000". For example, a sent 482913 gets 000000, so this first submit must be
        // rejected.
        type(register, R.id.et_code, "000000".equals(StubServer.lastSmsCode("13912345678")) ? "111111" : "000000");
        click(register.findViewById(R.id.btn_register));
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        // The code the stub actually sent, so this submit must succeed.
        type(register, R.id.et_code, StubServer.lastSmsCode("13912345678"));
        click(register.findViewById(R.id.btn_register));
        waitFor(register::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The registered phone number becomes the stored user name.
        assertEquals("13912345678", SharedPreferenceUtils.getInstance().getUserName());
    }

    @Test
    public void resetPasswordWithTheSmsCode() throws Exception {
        FindPassActivity find = Robolectric.buildActivity(FindPassActivity.class).setup().get();
        type(find, R.id.et_account, "13800000003");
        click(find.findViewById(R.id.tv_get_captcha));
        waitFor(() -> StubServer.lastSmsCode("13800000003") != null);
        type(find, R.id.et_captcha, StubServer.lastSmsCode("13800000003"));
        type(find, R.id.et_password, "lucy456");
        click(find.findViewById(R.id.btn_finish));
        waitFor(find::isFinishing);
        // Checks the reset by calling the login request directly: the new password must succeed
        // and a different one must fail.
        assertTrue(OkhttpUtils.getLoginData("13800000003", "lucy456").isSuccess());
        assertFalse(OkhttpUtils.getLoginData("13800000003", "lucy123").isSuccess());
    }

    @Test
    public void changePasswordFromHomeReturnsToLogin() throws Exception {
        // Stores a login without going through the login screen, so MainActivity opens as logged
        // in.
        login("13800000004", "jack123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_home_modify_password));
        ModifyPassWordActivity modify = Robolectric.buildActivity(ModifyPassWordActivity.class, nextStarted()).setup().get();
        click(modify.findViewById(R.id.tv_get_code));
        waitFor(() -> StubServer.lastSmsCode("13800000004") != null);
        type(modify, R.id.et_code, StubServer.lastSmsCode("13800000004"));
        type(modify, R.id.et_modify_password, "jack456");
        click(modify.findViewById(R.id.btn_modify_pw_confirm));
        waitFor(modify::isFinishing);
        // A changed password ends the session, so the app goes back to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(OkhttpUtils.getLoginData("13800000004", "jack456").isSuccess());
    }

    @Test
    public void expiredTokenIsRenewedSilently() throws Exception {
        login("13800000005", "mike123");
        // Kept so that the wait below can tell when a new token has been stored.
        String oldToken = SharedPreferenceUtils.getInstance().getToken();
        StubServer.expireTokens();
        // A rejected token may surface as an exception with the message "authError". If the call
        // returns instead, the test just goes on, because the renewal is checked through the
        // started service.
        try {
            OkhttpUtils.modifyNickName("Mikey");
        } catch (Exception e) {
            assertEquals("authError", e.getMessage());
        }
        Intent renew = nextService();
        // handleIntent runs the IntentService's work on this thread, which stores the renewed
        // token.
        Robolectric.buildIntentService(com.norverex.eplatform.english.service.HandleSevice.class, renew).handleIntent();
        waitFor(() -> !oldToken.equals(SharedPreferenceUtils.getInstance().getToken()));
        // The same call as before now succeeds with the renewed token.
        assertTrue(OkhttpUtils.modifyNickName("Mikey").isSuccess());
    }

    /**
     * Pops started services until one whose class name ends in HandleSevice and skips the others.
     * If the queue empties before one is found, assertNotNull fails the test.
     */
    private static Intent nextService() {
        Intent intent;
        do {
            intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(intent);
        } while (!intent.getComponent().getClassName().endsWith("HandleSevice"));
        return intent;
    }
}
