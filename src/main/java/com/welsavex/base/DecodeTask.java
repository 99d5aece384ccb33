/*
 * Meant as a Callable for background work; it reads the uri twice, first for the size and then for
 * the sampled decode.
 */
package com.welsavex.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;
import android.util.Size;

import java.util.concurrent.Callable;

/**
 * Decodes the photo no larger than it needs to be for the room, and gives the bitmap with the
 * image's own size.
 */
public final class DecodeTask implements Callable<Pair<Bitmap, Size>> {
    public final Activity activity;
    public final Uri uri;
    public final Size size;

    public DecodeTask(Activity activity, Uri uri, Size size) {
        this.activity = activity;
        this.uri = uri;
        this.size = size;
    }

    @Override
    public Pair<Bitmap, Size> call() throws Exception {
        // The size comes first because decodeSampled needs it to choose the sample size, so the
        // content at uri must be readable twice.
        Size imageSize = BitmapUtils.readSize(activity.getContentResolver(), uri);
        // The second item is the full image size, not the bitmap's, which may be smaller by the
        // sample factor.
        return new Pair<>(BitmapUtils.decodeSampled(activity.getContentResolver(), uri, imageSize, size), imageSize);
    }
}
