/*
 * Feeds the result of a uri check into MainActivity. It flags loading on subscribe, and on a value
 * it stores the uri as the photo, points every filter thumbnail at it and starts decoding.
 */
package com.welsavex.base;

import android.net.Uri;

import com.welsavex.film.MainActivity;

/**
 * A picked image checked on io: it becomes the photo (also of every filter's thumbnail) and is
 * decoded for the frame. Loading starts on subscribe; a failure ends it.
 */
public final class UriLoadObserver implements RsTask {
    public final MainActivity activity;

    public UriLoadObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(DisposableRef d) {
        activity.data.isLoading = true;
    }

    @Override
    public void onNext(Object value) {
        FilmData data = activity.data;
        data.photoUri = (Uri) value;
        for (FilterItem item : data.filters) {
            item.imageUri = data.photoUri;
        }
        // Every thumbnail changes at once, so the whole filter list is rebound.
        activity.binding.filterRv.getAdapter().notifyDataSetChanged();
        activity.decodeImage();
    }

    @Override
    public void onError(Throwable e) {
        // Only the error path clears isLoading here; after a value it stays set.
        activity.data.isLoading = false;
        Logger.tree.logError();
    }

    @Override
    public void onComplete() {
    }
}
