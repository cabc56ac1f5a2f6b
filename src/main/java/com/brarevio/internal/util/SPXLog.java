/*
 * Static wrappers that pass each tag and message unchanged to android.util.Log at the matching
 * level, so all SDK log output goes through this one class; the private constructor stops it from
 * being instantiated.
 */
package com.brarevio.internal.util;

import android.util.Log;

/**
 * Logging of the SDK, written to the Android log.
 */
public final class SPXLog {

    private SPXLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
