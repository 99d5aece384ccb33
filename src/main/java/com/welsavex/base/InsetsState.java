/*
 * InsetsListener writes both fields; InsetsHandler reads bottom.
 */
package com.welsavex.base;

/**
 * The last system bar insets, in pixels.
 */
public final class InsetsState {
    public int top;
    public int bottom;
}
