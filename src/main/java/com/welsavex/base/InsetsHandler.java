/*
 * Applies the saved bottom inset as the editing panel's bottom margin, reading the panel through
 * the activity's binding.
 */
package com.welsavex.base;

import android.view.ViewGroup;

import com.welsavex.film.MainActivity;

/**
 * Keeps the editing panel above the navigation bar.
 */
public final class InsetsHandler {
    public final MainActivity activity;

    public InsetsHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void apply(InsetsState state) {
        // The cast requires the panel's parent to use margin layout params. Calling
        // setLayoutParams again makes the new margin take effect in layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.binding.panelLayout.getLayoutParams();
        params.bottomMargin = state.bottom;
        activity.binding.panelLayout.setLayoutParams(params);
    }
}
