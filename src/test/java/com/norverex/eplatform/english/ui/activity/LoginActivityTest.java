/*
 * Checks that the login form validates input locally: each bad input gets its own toast and sends
 * no request, which the test sees because no loading dialog ever appears.
 */
package com.norverex.eplatform.english.ui.activity;

import android.os.Looper;
import android.widget.EditText;

import com.norverex.eplatform.english.AppTest;
import com.norverex.eplatform.english.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Idling the main looper after the click lets the toast be posted before it is read.
     */
    private static void click(LoginActivity login) {
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void formChecksRefuseWithoutRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = (EditText) login.findViewById(R.id.et_login_account);
        EditText password = (EditText) login.findViewById(R.id.et_login_password);

        account.setText("");
        password.setText("secret1");
        click(login);
        assertEquals("账号或密码不能为空！", ShadowToast.getTextOfLatestToast());

        account.setText("13800000001");
        // A password with a space and an exclamation mark is refused with the password toast,
        // while the account is valid.
        password.setText("bad pass!");
        click(login);
        assertEquals("密码不正确！", ShadowToast.getTextOfLatestToast());

        // A five-character password is refused with the same toast; the seven-character "secret1"
        // gets past the password check in the other cases.
        password.setText("12345");
        click(login);
        assertEquals("密码不正确！", ShadowToast.getTextOfLatestToast());

        // A 34-character account is refused with the account toast even though its password
        // passes.
        account.setText("1380000000113800000001138000000011");
        password.setText("secret1");
        click(login);
        assertEquals("手机号/账号不正确！", ShadowToast.getTextOfLatestToast());

        // the loading dialog shows only when a request goes out
        assertNull(ShadowDialog.getLatestDialog());
    }
}
