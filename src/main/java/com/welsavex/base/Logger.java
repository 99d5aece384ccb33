/*
 * Logs under the tag Film, and the message is the caller's stack frame.
 */
package com.welsavex.base;

import android.util.Log;

/**
 * Logs the place in the code that calls it.
 */
public final class Logger {
    public static final Logger tree = new Logger();

    public void log() {
        Log.d("Film", caller());
    }

    public void logError() {
        Log.e("Film", caller());
    }

    public void log(Throwable e) {
        Log.e("Film", caller(), e);
    }

    public static void info() {
        Log.i("Film", caller());
    }

    private static String caller() {
        // Index 2 skips caller() itself and the public logging method, which lands on the code
        // that called log, logError or info.
        return String.valueOf(new Throwable().getStackTrace()[2]);
    }
}
