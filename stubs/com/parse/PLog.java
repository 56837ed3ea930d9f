/*
 * Stand-in for the Parse Android SDK's PLog (the SDK is not served here): android.util.Log behind
 * the level set with Parse.setLogLevel.
 */
package com.parse;

import android.util.Log;

public class PLog {
    public static void d(String tag, String message) {
        if (Parse.getLogLevel() <= Log.DEBUG) Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable tr) {
        if (Parse.getLogLevel() <= Log.ERROR) Log.e(tag, message, tr);
    }
}
