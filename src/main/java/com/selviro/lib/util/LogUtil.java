/*
 * Wrappers over android.util.Log that prefix each tag with the shared app tag and a space, so
 * "Scan" logs as "acmeLog Scan".
 */
package com.selviro.lib.util;

import android.util.Log;

public class LogUtil {
    private final static String APP_TAG = "acmeLog";

    public static void debug(String tag, String msg) {
        Log.d(APP_TAG + " " + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(APP_TAG + " " + tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(APP_TAG + " " + tag, msg);
    }
}
