/*
 * Last stop for stream errors with nowhere to go, as in ActionCallback; they are only logged.
 */
package com.welsavex.base;

import android.util.Log;

public final class ErrorHooks {
    /** Takes an error that no observer can receive: it is logged. */
    public static void onError(Throwable e) {
        Log.e("ErrorHooks", "Undeliverable error", e);
    }
}
