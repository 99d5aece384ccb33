/*
 * Each lifecycle method calls emit with its event, which disposes and completes every watch
 * waiting for that event and leaves the others in place.
 */
package com.welsavex.base;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the scopes taken with StreamOperator.scopeOf when the activity reaches each lifecycle
 * event.
 */
public class BaseActivity extends Activity {
    /**
     * Copy-on-write, so watches added or removed while emit loops don't disturb the iteration,
     * which runs over a snapshot.
     */
    public final List<LifecycleTrigger.Watch> watches = new CopyOnWriteArrayList<>();

    public void emit(LifecycleEvent event) {
        for (LifecycleTrigger.Watch watch : watches) {
            if (watch.trigger.event == event) {
                // Disposed first so the watch is detached before its observer hears completion.
                watch.dispose();
                watch.observer.onComplete();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening events fire after super, so watchers see the activity already in that state.
        emit(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        emit(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        emit(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Closing events fire before super, while the activity is still fully in the state being
        // left.
        emit(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        emit(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        emit(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }
}
