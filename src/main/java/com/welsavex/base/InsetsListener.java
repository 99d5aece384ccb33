/*
 * Runs on each insets pass, copies the top and bottom insets into the shared state, pads the root
 * and the list, then calls the handler, which reads that state.
 */
package com.welsavex.base;

import android.view.View;
import android.view.WindowInsets;

/**
 * Pads the screen with the system bars: the root below the status bar, the frame list above the
 * navigation bar (on top of its own bottom padding), and the rest through the handler.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final View decorView;
    public final InsetsState state;
    public final View root;
    public final View list;
    public final int paddingBottom;
    public final InsetsHandler handler;

    public InsetsListener(View decorView, InsetsState state, View root, View list, int paddingBottom, InsetsHandler handler) {
        this.decorView = decorView;
        this.state = state;
        this.root = root;
        this.list = list;
        this.paddingBottom = paddingBottom;
        this.handler = handler;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // The state is written before the handler runs, so the handler reads this pass's values.
        state.top = insets.getSystemWindowInsetTop();
        state.bottom = insets.getSystemWindowInsetBottom();
        // The root gets no bottom padding; the bottom inset goes to the list padding and to the
        // panel margin instead.
        root.setPadding(insets.getSystemWindowInsetLeft(), state.top, insets.getSystemWindowInsetRight(), 0);
        // Adds to the padding captured at construction, not the current padding, so repeated
        // passes do not pile up. For example, 16 + 48 gives 64 on every pass.
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), paddingBottom + state.bottom);
        handler.apply(state);
        // The decor view's default handling of the insets becomes this listener's result.
        return decorView.onApplyWindowInsets(insets);
    }
}
