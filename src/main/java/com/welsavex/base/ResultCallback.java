/*
 * Observes the photo decode. onSubscribe raises the loading flag, onNext stores the result and
 * lays out the frame, and onError drops the flag and logs.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.util.Pair;
import android.util.Size;

import com.welsavex.film.MainActivity;

/**
 * Takes the decoded photo: the bitmap and image size go into FilmData, the frame is laid out and
 * loading ends.
 */
public final class ResultCallback implements RsTask {
    public final MainActivity activity;
    /**
     * The view size captured when the decode began; layoutFrame gets this value, not a newer
     * viewSize.
     */
    public final Size size;

    public ResultCallback(MainActivity activity, Size size) {
        this.activity = activity;
        this.size = size;
    }

    @Override
    public void onSubscribe(DisposableRef d) {
        activity.data.isLoading = true;
    }

    @Override
    public void onNext(Object value) {
        // The value has to be a Pair of a bitmap and a size; anything else throws
        // ClassCastException when the fields are read.
        Pair<Bitmap, Size> result = (Pair<Bitmap, Size>) value;
        FilmData data = activity.data;
        data.bitmap = result.first;
        data.imageSize = result.second;
        data.needsLayout = false;
        activity.layoutFrame(size, result.second);
        // The flag drops only after layoutFrame returns, so a layout pass during it does not start
        // another decode in LayoutListener.
        data.isLoading = false;
    }

    @Override
    public void onError(Throwable e) {
        activity.data.isLoading = false;
        Logger.tree.logError();
    }

    @Override
    public void onComplete() {
    }
}
