/*
 * Wraps Context.getColor, which resolves the colour against the context's theme and throws for an
 * unknown id.
 */
package com.welsavex.base;

import android.content.Context;

public final class ColorUtils {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
