/*
 * Pairs a frame style with a mutable flag that marks it selected in the pattern list.
 */
package com.welsavex.base;

public final class PatternItem {
    public final FrameStyle style;
    public boolean isSelected;

    public PatternItem(FrameStyle style) {
        this.style = style;
    }
}
