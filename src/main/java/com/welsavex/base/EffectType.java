/*
 * FilmData makes one filter item per constant in this order, so ordinals double as list indices.
 */
package com.welsavex.base;

/**
 * The filters, the first being no filter at all.
 */
public enum EffectType {
    NONE, SEPIA, GRAYSCALE, CONTRAST, VIGNETTE, PIXELATION, ZOOM_BLUR
}
