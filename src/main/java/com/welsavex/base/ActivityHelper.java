/*
 * Builds a store link from the activity's own package name and hands it to IntentUtils.openUrl
 * with its flag false.
 */
package com.welsavex.base;

import android.app.Activity;

public final class ActivityHelper {
    /** Opens this app's page in the store, to rate it. */
    public static void open(Activity activity) {
        IntentUtils.openUrl(activity, "https://store.example/details?id=" + activity.getPackageName(), false);
    }
}
