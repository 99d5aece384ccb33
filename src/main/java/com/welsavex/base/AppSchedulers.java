/*
 * Each mainThread call makes a new TaskScheduler around a Handler on the main looper.
 */
package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;

public final class AppSchedulers {
    public static TaskScheduler mainThread() {
        return new TaskScheduler(null, new Handler(Looper.getMainLooper()));
    }
}
