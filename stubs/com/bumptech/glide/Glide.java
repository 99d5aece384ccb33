// Stand-in for Glide: only the clear path. Glide loads nothing here, so clearing a target tells
// it that its image is gone.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.request.target.Target;

public final class Glide {
    private static final Glide INSTANCE = new Glide();

    public static Glide get(Context context) {
        return INSTANCE;
    }

    /**
     * Returns this Glide, unlike real Glide, which returns a RequestManagerRetriever.
     */
    public Glide getRequestManagerRetriever() {
        return this;
    }

    public Glide get(Activity activity) {
        return this;
    }

    public void clear(Target target) {
        target.onLoadCleared(null);
    }
}
