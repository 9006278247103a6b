/*
 * Checks the launcher's login gate. Without a stored session, MainActivity starts LoginActivity
 * and finishes itself. With a token, an account id and a deadline far in the future in the app's
 * preferences, it stays open, shows the home entries and copies the account id into Constant.
 */
package com.norverex.eplatform.english;

import android.content.Intent;
import android.view.View;

import com.norverex.eplatform.english.ui.activity.LoginActivity;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void withoutLoginTheLauncherOpensLogin() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedActivity removes the intent from the queue, so only one test step can read
        // it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void withValidLoginTheLauncherShowsHome() {
        // commit() writes the values before the activity is set up; the deadline in 2999 keeps the
        // token valid whatever the test clock says.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                com.norverex.eplatform.english.constant.Constant.sharedPreferenceKey, 0).edit()
                .putString(SharedPreferenceUtils.TOKEN_KEY, "token")
                .putString(SharedPreferenceUtils.ACCOUNT_ID_KEY, "7")
                .putString(SharedPreferenceUtils.TOKEN_DEADLINE, "2999-01-01-00:00:00").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home_message).getVisibility());
        // The launcher is expected to copy the stored account id into this static field while it
        // starts.
        assertEquals("7", com.norverex.eplatform.english.constant.Constant.sUesrId);
    }
}
