/*
 * Listeners given the same debounce instance block each other for 500 ms. Code 0 cancels the photo
 * or opens settings; code 1 draws the frame into a bitmap and sends it through a chain that runs
 * the work on io, delivers on the main thread, is cut off at ON_DESTROY and ends in
 * SaveImageObserver.
 */
package com.welsavex.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welsavex.film.MainActivity;
import com.welsavex.film.activity.SettingActivity;

/**
 * The action (code 0) and export (code 1) buttons of MainActivity. Made with no arguments it only
 * holds lastClickTime, the 500 ms debounce that the listeners sharing it keep.
 */
public final class ClickAction implements View.OnClickListener {
    public long lastClickTime;
    public final ClickAction debounce;
    public final MainActivity activity;
    public final int code;

    public ClickAction() {
        this(null, null, -1);
    }

    public ClickAction(ClickAction debounce, MainActivity activity, int code) {
        this.debounce = debounce;
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Taps within 500 ms of the last accepted one are dropped: after one accepted at 1000, a
        // tap at 1400 is ignored and one at 1600 passes, since lastClickTime moves only on
        // accepted taps.
        if (now - debounce.lastClickTime <= 500) {
            return;
        }
        // Set before the loading check, so a tap ignored while loading still starts a new window.
        debounce.lastClickTime = now;
        FilmData data = activity.data;
        if (code == 0) {
            // Cancels the photo when one is set, else opens the settings; nothing while loading.
            if (data.isLoading) {
                return;
            }
            if (data.photoUri != null) {
                activity.clearPhoto();
            } else {
                activity.startActivity(new Intent(activity, SettingActivity.class));
            }
            return;
        }
        // Draws the frame as it shows, then saves the picture on io and reports on the main thread.
        View frame = activity.binding.frameLayout;
        // The frame must already be laid out, since createBitmap rejects a zero width or height.
        Bitmap picture = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(picture));
        ScheduledObservable subscribeOn = new ScheduledObservable(new SourceObservable(new UriSource(1, picture)), Schedulers.IO, 1);
        // The io wrapper is inner and the main-thread one outer, so the work runs on io and its
        // result is handed back on the main thread.
        ScheduledObservable observeOn = new ScheduledObservable(subscribeOn, AppSchedulers.mainThread(), 0);
        // Ties the chain to the activity's ON_DESTROY event, so it is cut off when that event is
        // reached.
        AppUtils scope = AppUtils.autoDisposable(StreamOperator.scopeOf(activity, LifecycleEvent.ON_DESTROY)).scope;
        new WrappedObservable(observeOn, scope, 0).subscribe(new SaveImageObserver(activity));
    }
}
