/*
 * Builds the launcher screen and every screen it hands over to, and optionally types a login given
 * as a system property. For each screen it ends on, it prints the texts and writes a PNG. follow
 * keeps building the next queued activity while the current one finishes itself. show walks the
 * view tree depth first for texts and draws the decor view into a bitmap.
 */
package com.norverex.eplatform.english;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (host side, not part of the default test run): launches the manifest's launcher
 * activity with the real Application under Robolectric, follows the screens it opens, prints the
 * texts on the screen and saves a screenshot under target/.
 * With -Dlogin=account:password it also logs in on the login screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher activity; follow passes through any
        // screen that finishes itself and opens another.
        Activity activity = follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String login = System.getProperty("login");
        // Without a colon in the property, only the first settled screen is shown.
        if (login != null && login.contains(":")) {
            // Shows the login screen before anything is typed.
            show(activity);
            // Splits at the first colon only, so "a:b:c" gives account "a" and password "b:c".
            String[] parts = login.split(":", 2);
            ((EditText) activity.findViewById(R.id.et_login_account)).setText(parts[0]);
            ((EditText) activity.findViewById(R.id.et_login_password)).setText(parts[1]);
            activity.findViewById(R.id.btn_login).performClick();
            // An effectively final copy for the lambda, since activity is reassigned below.
            final Activity loginScreen = activity;
            AppTest.waitFor(() -> loginScreen.isFinishing());
            // Continues from the activity the login started.
            activity = follow(app, shadowOf(app).getNextStartedActivity());
        }
        show(activity);
    }

    /** Starts the intent's activity and, while the shown one finishes, the one it opened. */
    private static Activity follow(Application app, Intent intent) throws Exception {
        Activity activity;
        do {
            // Fails with ClassNotFoundException or ClassCastException if the intent names no class
            // or a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Null when the built activity started nothing.
            intent = shadowOf(app).getNextStartedActivity();
        } while (activity.isFinishing() && intent != null);
        return activity;
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // Needs a laid-out decor view, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the screen class, so showing the same screen twice overwrites
        // its picture. The target directory must already exist, or FileOutputStream throws.
        File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Hidden and gone subtrees are skipped entirely.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Falls back to the hint when the text is empty, so empty input fields still print
            // their prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children print in layout order, which gives depth-first, top-to-bottom output.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
