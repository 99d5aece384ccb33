/*
 * Sets AppHolder.app after super.onCreate and before initServices, so services started there can
 * already reach the app through AppHolder.
 */
package com.welsavex.base.app;

import android.app.Application;

import com.welsavex.base.AppHolder;

/**
 * Keeps the application in AppHolder before the subclass starts its services.
 */
public abstract class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.app = this;
        initServices();
    }

    public abstract void initServices();
}
