/*
 * Holds the fixed share message as a constant string.
 */
package com.welsavex.base;

public final class ShareText {
    public static final String message =
            "Make retro photo frames: https://store.example/details?id=com.welsavex.film.retrophotoframe.vintagephoto";
}
