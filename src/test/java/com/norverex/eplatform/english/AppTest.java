package com.norverex.eplatform.english;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.norverex.eplatform.english.db.SQLiteHelper;
import com.norverex.eplatform.english.utiles.OkhttpUtils;

import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets the fresh Application's preferences and database, and results that
 * the controllers compute on Rx's io threads are awaited on the main looper.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetSingletons() throws Exception {
        for (Field field : new Field[] {
                SharedPreferenceUtils.class.getDeclaredField("mSharedPreferenceUtils"),
                SQLiteHelper.class.getDeclaredField("sHelper")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Logs the user in as LoginActivity does: the login request, then the saved login. */
    public static void login(String account, String password) throws Exception {
        LoginInfoBean bean = OkhttpUtils.getLoginData(account, password);
        SharedPreferenceUtils.getInstance().saveLoginInfo(bean.getResult());
        SharedPreferenceUtils.getInstance().saveUserLoginData(account, password);
    }

    /** Clicks the view and runs what it posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
