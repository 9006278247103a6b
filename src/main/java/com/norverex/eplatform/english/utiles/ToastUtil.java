/*
 * Shows a message as a short-duration Toast in the given context.
 */
package com.norverex.eplatform.english.utiles;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtil {

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
