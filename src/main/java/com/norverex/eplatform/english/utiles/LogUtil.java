/*
 * Wraps android.util.Log behind one static switch: nothing is written until enableDebug(true), and
 * calls without a tag use the tag "english".
 */
package com.norverex.eplatform.english.utiles;

import android.util.Log;

/**
 * 日志工具类，enableDebug(false) 时不输出
 */
public final class LogUtil {
    private static final String TAG = "english";
    /**
     * Process-wide flag, false by default, checked by every logging method before it writes.
     */
    private static boolean sDebug = false;

    private LogUtil() {
    }

    public static void enableDebug(boolean debug) {
        sDebug = debug;
    }

    public static void v(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (sDebug) Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg, Throwable tr) {
        if (sDebug) Log.i(TAG, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        if (sDebug) Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void e(Throwable tr) {
        // With only a throwable, its toString serves as the message and the stack trace is
        // attached.
        if (sDebug) Log.e(TAG, String.valueOf(tr), tr);
    }
}
