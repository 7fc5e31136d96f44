/*
 * A thin pass-through to android.util.Log, so every SDK message reaches logcat under the caller's
 * tag. w and e also log the throwable's stack trace.
 */
package com.zj.zjsdkplug.internal.util;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
