/*
 * Puts a stream on a scheduler. Code 1 runs the subscription itself as a scheduled task; any other
 * code wraps the observer in a MainThreadObserver, so only the events move threads.
 */
package com.welsavex.base;

/**
 * Code 1 subscribes to the upstream on the scheduler; code 0 delivers its events on the
 * scheduler.
 */
public final class ScheduledObservable extends AppUtils {
    public final AppUtils upstream;
    public final TaskScheduler scheduler;
    public final int code;

    public ScheduledObservable(AppUtils upstream, TaskScheduler scheduler, int code) {
        this.upstream = upstream;
        this.scheduler = scheduler;
        this.code = code;
    }

    @Override
    public void process(RsTask observer) {
        if (code == 1) {
            ScheduledSubscription subscription = new ScheduledSubscription(observer, upstream);
            // onSubscribe comes before scheduling, so the observer holds its disposable before the
            // task runs. The task's handle then goes into subscription.disposable.
            observer.onSubscribe(subscription);
            DisposableStates.replace(subscription.disposable, scheduler.scheduleDirect(subscription));
        } else {
            upstream.runSafely(new MainThreadObserver(observer, scheduler));
        }
    }
}
