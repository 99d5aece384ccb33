/*
 * Forwards an insets listener to the view unchanged, behind one static entry point.
 */
package com.welsavex.base;

import android.view.View;

public final class InsetsCompat {
    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
