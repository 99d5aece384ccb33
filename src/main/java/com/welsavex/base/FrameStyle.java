/*
 * Each constant gives a fill and a border colour for the frame; backgroundColor is an Integer so
 * that null can mark the textured style, while colour styles carry 0 and 1 in the unused texture
 * fields.
 */
package com.welsavex.base;

import com.welsavex.film.retrophotoframe.vintagephoto.R;

/**
 * A frame's fill: a solid colour, or with no colour a texture tiled at textureScale times the
 * screen density.
 */
public enum FrameStyle {
    WHITE(0xFFFFFFFF, 0, 1, 0xFFD0D0D0),
    CREAM(0xFFF4E9D1, 0, 1, 0xFFC9B48A),
    BLACK(0xFF1E1E1E, 0, 1, 0xFF5A5A5A),
    ROSE(0xFFE8B4B8, 0, 1, 0xFFB07A80),
    /**
     * The one textured style: no colour, a drawable and textureScale 4, so on a display of density
     * 2 the texture is tiled at 8.
     */
    KRAFT(null, R.drawable.texture_kraft, 4, 0xFF6B4A2B);

    /**
     * Read lazily from the application, so AppHolder.app must be set before first use.
     */
    public static final LazyValue densityScale =
            new LazyValue(() -> AppHolder.getApp().getResources().getDisplayMetrics().density);

    public final Integer backgroundColor;
    public final int textureResId;
    public final int textureScale;
    public final int borderColor;

    FrameStyle(Integer backgroundColor, int textureResId, int textureScale, int borderColor) {
        this.backgroundColor = backgroundColor;
        this.textureResId = textureResId;
        this.textureScale = textureScale;
        this.borderColor = borderColor;
    }
}
