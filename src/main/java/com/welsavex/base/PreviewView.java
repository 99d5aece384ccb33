/*
 * Contract for a lifecycle-aware image view that shows a data object with placeholder, loading and
 * error images, an optional filter and overlay callbacks.
 */
package com.welsavex.base;

import android.graphics.drawable.Drawable;

public
  interface PreviewView extends LifecycleHook {
    void setOverlay(OverlayCallback overlay);

    void setPlaceholder(Drawable placeholderImage);

    void setErrorImage(Drawable errorImage);

    void setFilter(ImageFilter filter);

    ImageFilter getFilter();

    void setLoadingImage(Drawable loadingImage);

    void setData(Object data);

    void setOverlayListener(OverlayCallback listener);
  }
