/*
 * Acts both as the downstream's observer and as a Runnable. run subscribes this object to source,
 * so the subscription happens on the thread that runs the task.
 */
package com.welsavex.base;

/**
 * Subscribes downstream to source when run, on whichever scheduler runs it.
 */
public class ScheduledSubscription extends UpstreamObserver implements Runnable {
    public final AppUtils source;

    public ScheduledSubscription(RsTask downstream, AppUtils source) {
        super(downstream);
        this.source = source;
    }

    @Override
    public void run() {
        source.runSafely(this);
    }
}
