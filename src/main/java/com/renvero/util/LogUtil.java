/*
 * Writes error-level logs only while isDebug is true; String.valueOf turns a null message into the
 * text null.
 */
package com.renvero.util;

import android.util.Log;

public class LogUtil {

    public static boolean isDebug = true;

    public static void logError(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        logError("renvero", msg);
    }
}
