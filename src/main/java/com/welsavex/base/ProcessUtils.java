/*
 * Returns the process name from Application.getProcessName, which exists from API 28.
 */
package com.welsavex.base;

import android.app.Application;

public final class ProcessUtils {
    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }
}
