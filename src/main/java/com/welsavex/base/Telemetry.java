/*
 * Logs a message and its throwable through Android's Log at error level.
 */
package com.welsavex.base;

import android.util.Log;

public final class Telemetry {
    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
