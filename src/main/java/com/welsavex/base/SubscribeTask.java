/*
 * A ScheduledSubscription whose slot field is read from the inherited disposable at construction,
 * after the super constructor has run, so both name the same slot.
 */
package com.welsavex.base;

/**
 * Subscribes the callback to the completable when run; slot keeps the scheduled work.
 */
public final class SubscribeTask extends ScheduledSubscription {
    public final DisposableSlot slot = disposable;

    public SubscribeTask(RsTask callback, AppUtils completable) {
        super(callback, completable);
    }
}
