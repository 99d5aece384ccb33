/*
 * Keeps the Application in a static field; getApp returns null until something assigns app.
 */
package com.welsavex.base;

import android.app.Application;

public final class AppHolder {
    public static Application app;

    public static Application getApp() {
        return app;
    }
}
