/*
 * Handles a click on a frame type card. It records the card's FrameType as the frame type to use
 * and opens the image picker, but ignores clicks that come within 500 ms of the last accepted one.
 */
package com.welsavex.base;

import android.view.View;

/**
 * A frame type's card: keeps the frame type and opens the image picker.
 */
public final class SpecClickListener implements View.OnClickListener {
    public final ClickAction debounce;
    public final BindingHolder binding;
    public final SpecItemAdapterDelegate delegate;

    public SpecClickListener(ClickAction debounce, BindingHolder binding, SpecItemAdapterDelegate delegate) {
        this.debounce = debounce;
        this.binding = binding;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime lives in the ClickAction passed in, so listeners built with the same one
        // share a single 500 ms window. It is updated only on an accepted click.
        if (now - debounce.lastClickTime > 500) {
            // The frame type is read from the root view's tag, which must hold a FrameType or the
            // cast throws.
            delegate.mainActivity.data.frameType = (FrameType) binding.rootView.getTag();
            AppUtils.openImagePicker(delegate.mainActivity);
            debounce.lastClickTime = now;
        }
    }
}
