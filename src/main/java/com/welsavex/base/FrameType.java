/*
 * Defines the four frame shapes as constants. Each carries a two-character id, a string resource
 * for its label and four float ratios, all fixed at construction.
 */
package com.welsavex.base;

import com.welsavex.film.retrophotoframe.vintagephoto.R;

/**
 * A frame's shape. frameAspectRatio and imageAspectRatio are height over width; scale is the image
 * area's width over the frame's; marginRatio is the top margin over the side margin.
 */
public enum FrameType {
    INSTANT("01", R.string.vv_frame_instant, 1.25f, 0.9f, 1.0f, 1.0f),
    SQUARE("02", R.string.vv_frame_square, 1.0f, 0.88f, 1.0f, 1.0f),
    /**
     * WIDE is the only shape whose frame ratio is below 1 and whose margin ratio is not 1. It is
     * therefore the one case where the top and side margins differ.
     */
    WIDE("03", R.string.vv_frame_wide, 0.8f, 0.92f, 0.72f, 0.6f),
    CLASSIC("04", R.string.vv_frame_classic, 1.5f, 0.86f, 1.4f, 1.0f);

    public final String id;
    public final int textResId;
    public final float frameAspectRatio;
    public final float scale;
    public final float imageAspectRatio;
    public final float marginRatio;

    /**
     * The fields are public and final, so the getters below are only another way to read them.
     */
    FrameType(String id, int textResId, float frameAspectRatio, float scale, float imageAspectRatio, float marginRatio) {
        this.id = id;
        this.textResId = textResId;
        this.frameAspectRatio = frameAspectRatio;
        this.scale = scale;
        this.imageAspectRatio = imageAspectRatio;
        this.marginRatio = marginRatio;
    }

    /** The card's number, as text. */
    public String getId() {
        return id;
    }

    public int getTextResId() {
        return textResId;
    }
}
