// Stand-in for Glide's Target: only the member that clearing calls.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/**
 * Declares only onLoadCleared, unlike Glide's Target.
 */
public interface Target {
    void onLoadCleared(Drawable placeholder);
}
