/*
 * Keeps a running count of saved images in the private "analytics" preferences; lazy holds the
 * constructor for one shared instance.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The follow-up of a saved image: counts the saved images in the app's preferences.
 */
public final class AnalyticsRepo implements Runnable {
    public static final LazyValue lazy = new LazyValue(AnalyticsRepo::new);

    @Override
    public void run() {
        // Needs AppHolder.app set first, or getApp returns null and this call throws.
        SharedPreferences preferences = AppHolder.getApp().getSharedPreferences("analytics", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first run stores 1; commit writes to disk before
        // returning.
        preferences.edit().putInt("saved_images", preferences.getInt("saved_images", 0) + 1).commit();
    }
}
