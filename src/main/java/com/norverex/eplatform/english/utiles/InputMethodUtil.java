/*
 * Shows or hides the soft keyboard for a view. The Activity overloads act on the currently focused
 * view and do nothing when no view has focus.
 */
package com.norverex.eplatform.english.utiles;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示与隐藏
 */
public class InputMethodUtil {

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            showSoftInput(view);
        }
    }

    public static void showSoftInput(View view) {
        // Focus is requested first because the input method is shown for the focused view.
        view.requestFocus();
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideSoftInput(view);
        }
    }

    public static void hideSoftInput(View view) {
        // Hiding goes by the view's window token, so any view in the window works, focused or not;
        // flags 0 add no conditions.
        manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
