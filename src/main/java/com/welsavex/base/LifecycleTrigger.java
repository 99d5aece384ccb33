/*
 * Subscribing adds a Watch to the activity's watches collection and gives that Watch to the
 * observer as its disposable. The collection is thus the subscription state: a Watch still in it
 * is still waiting.
 */
package com.welsavex.base;

/**
 * A scope: completes its observers when the activity reaches the event.
 */
public final class LifecycleTrigger extends AppUtils {
    public final BaseActivity activity;
    public final LifecycleEvent event;

    public LifecycleTrigger(BaseActivity activity, LifecycleEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void process(RsTask observer) {
        // The Watch is added before onSubscribe, so isDisposed already reports false when the
        // observer first checks it.
        Watch watch = new Watch(this, observer);
        activity.watches.add(watch);
        observer.onSubscribe(watch);
    }

    /** One observer waiting for the event; disposing it stops the wait. */
    public static final class Watch implements DisposableRef {
        public final LifecycleTrigger trigger;
        public final RsTask observer;

        Watch(LifecycleTrigger trigger, RsTask observer) {
            this.trigger = trigger;
            this.observer = observer;
        }

        @Override
        public void dispose() {
            // Removal from the collection is the whole disposal.
            trigger.activity.watches.remove(this);
        }

        @Override
        public boolean isDisposed() {
            // Watch does not override equals, so membership is by identity and each subscription
            // is tracked separately.
            return !trigger.activity.watches.contains(this);
        }
    }
}
