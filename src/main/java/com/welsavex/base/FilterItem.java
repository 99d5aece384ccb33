/*
 * One row of the filter list: its effect type, the selection flag, the strength and the filter
 * once cached. createFilter returns the cached filter when filterCache is set, so a strength set
 * through that cache stays on the filter that is drawn.
 */
package com.welsavex.base;

import android.graphics.PointF;
import android.net.Uri;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

public final class FilterItem {
    public final EffectType type;
    public Uri imageUri;
    public boolean isSelected;
    /** The effect's strength, 0 to 100. */
    public int progress = 100;
    public FilterCache filterCache;

    public FilterItem(EffectType type) {
        this.type = type;
    }

    /** The cached filter once there is one, else a new one; null for no filter. */
    public GPUImageFilter createFilter() {
        // Without a cache each call builds a new filter, so settings made on an earlier return are
        // not kept.
        if (filterCache != null) {
            return filterCache.filter;
        }
        switch (type) {
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case CONTRAST:
                return new GPUImageContrastFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case PIXELATION:
                return new GPUImagePixelationFilter();
            case ZOOM_BLUR:
                // Zoom blur is built on PositionBlurFilter from the library's zoom-blur fragment
                // shader, with its center and size set through fields here.
                PositionBlurFilter blur = new PositionBlurFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER,
                        GPUImageZoomBlurFilter.ZOOM_BLUR_FRAGMENT_SHADER);
                // Texture coordinates, so 0.5, 0.5 is the middle of the image.
                blur.blurCenter = new PointF(0.5f, 0.5f);
                blur.blurSize = 1f;
                return blur;
            default:
                // NONE lands here, and callers must treat null as drawing with no filter.
                return null;
        }
    }
}
