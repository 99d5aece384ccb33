/*
 * Process-wide static flags, lost when the process dies; MainActivity reads showPromptOnResume on
 * resume, and setPage records the last page given.
 */
package com.welsavex.base;

import android.content.Context;

/**
 * Whether MainActivity shows its tip on resume: null until the first resume, then true until the
 * tip has shown.
 */
public final class AppState {
    public static Boolean showPromptOnResume;
    public static int page;

    /** Turns the tip on again (or off). */
    public static void setActive(Context context, boolean active) {
        showPromptOnResume = active;
    }

    public static void setPage(int page) {
        AppState.page = page;
    }
}
