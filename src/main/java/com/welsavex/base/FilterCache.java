/*
 * Wraps one GPUImage filter and turns a 0 to 100 strength into the setting that filter takes;
 * callers test for a settable strength with a null check on adjuster.
 */
package com.welsavex.base;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Keeps a filter item's filter. adjuster is this cache when the filter has a strength to set, and
 * null when it has none.
 */
public final class FilterCache {
    public final GPUImageFilter filter;
    public final FilterCache adjuster;
    /** The strength last set, 0 to 100; -1 before any. */
    public int percent = -1;

    public FilterCache(GPUImageFilter filter) {
        this.filter = filter;
        // Only these five types have a strength; for others such as grayscale adjuster is null.
        this.adjuster = filter instanceof GPUImageSepiaToneFilter || filter instanceof GPUImageContrastFilter
                || filter instanceof GPUImageVignetteFilter || filter instanceof GPUImagePixelationFilter
                || filter instanceof PositionBlurFilter ? this : null;
    }

    /** Sets the filter's strength from a percentage. */
    public void adjust(int percent) {
        // Stored first, so percent records the call even for a filter with no strength.
        this.percent = percent;
        // Maps 0..100 to 0..1 and then to each filter's own range; at 50 this gives intensity 0.5,
        // contrast 1.4, vignette start 0.65, pixel size 25.5 and blur size 1.0.
        float amount = percent / 100f;
        // At 100 the values are intensity 1, contrast 1.8, vignette start 0.3, pixel size 50 and
        // blur size 2; at 0 they are 0, 1, 1, 1 and 0.
        if (filter instanceof GPUImageSepiaToneFilter) {
            ((GPUImageSepiaToneFilter) filter).setIntensity(amount);
        } else if (filter instanceof GPUImageContrastFilter) {
            ((GPUImageContrastFilter) filter).setContrast(1f + 0.8f * amount);
        } else if (filter instanceof GPUImageVignetteFilter) {
            ((GPUImageVignetteFilter) filter).setVignetteStart(1f - 0.7f * amount);
        } else if (filter instanceof GPUImagePixelationFilter) {
            ((GPUImagePixelationFilter) filter).setPixel(1f + 49f * amount);
        } else if (filter instanceof PositionBlurFilter) {
            ((PositionBlurFilter) filter).blurSize = 2f * amount;
        }
    }
}
