/*
 * Wraps an ImageView as a Glide load target, keeping the view it draws into.
 */
package com.welsavex.base;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

/**
 * Glide's target for an image view: a cleared load leaves the placeholder (none) in it.
 */
public final class ImageTarget implements Target {
    public final ImageView view;

    public ImageTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }
}
