/*
 * Recomputes the free area on every layout pass, and reloads the photo only when that area really
 * changes.
 */
package com.welsavex.base;

import android.util.Size;
import android.view.View;
import android.view.ViewTreeObserver;

import com.welsavex.film.MainActivity;

/**
 * Measures the room for the frame (the root's width, between the action bar and the panel) and,
 * when it changes, lays out the photo again.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View root;
    public final MainActivity activity;

    public LayoutListener(View root, MainActivity activity) {
        this.root = root;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        ActivityMainBinding binding = activity.binding;
        FilmData data = activity.data;
        // The height is the gap between the action button's bottom and the panel's top. For
        // example, 1600 − 200 = 1400.
        Size size = new Size(root.getWidth(), binding.panelLayout.getTop() - binding.actionBtn.getBottom());
        // Skips passes before the views are measured (zero or negative sizes) as well as unchanged
        // sizes, because this listener fires on every layout.
        if (size.getWidth() <= 0 || size.getHeight() <= 0 || size.equals(data.viewSize)) {
            return;
        }
        data.viewSize = size;
        // While a decode is running, no new one starts, but the new viewSize has already been
        // stored.
        if (data.photoUri != null && !data.isLoading) {
            activity.decodeImage();
        }
    }
}
