package com.welsavex.base;

import android.view.View;

/**
 * The cast to T happens at the caller, so asking for the wrong view type fails there with
 * ClassCastException.
 */
public final class ViewFinder {
    /** The view with the id inside root, or null. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
