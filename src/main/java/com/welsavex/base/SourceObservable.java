/*
 * A source stream with two modes, chosen by constructor. A non-null scheduler means timer mode;
 * otherwise the Callable runs synchronously inside process.
 */
package com.welsavex.base;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * A stream's start: either the one value of a Callable, or a timer tick (0L) that the scheduler
 * delivers after TIMER_DELAY_MS. Each ends with onComplete, or with onError when the Callable
 * fails.
 */
public final class SourceObservable extends AppUtils {
    public static final long TIMER_DELAY_MS = 1500;

    public final Callable<?> callable;
    public final TaskScheduler scheduler;

    public SourceObservable(Callable<?> callable) {
        this.callable = callable;
        this.scheduler = null;
    }

    public SourceObservable(TaskScheduler scheduler) {
        this.callable = null;
        this.scheduler = scheduler;
    }

    @Override
    public void process(RsTask observer) {
        // The slot goes to the observer before any work, so it can dispose early; both modes
        // either check the slot or store into it.
        DisposableSlot subscription = new DisposableSlot();
        observer.onSubscribe(subscription);
        if (scheduler != null) {
            // In timer mode the scheduled task's handle is placed in the subscription slot.
            DisposableStates.replace(subscription, scheduler.scheduleDirect(() -> {
                observer.onNext(0L);
                observer.onComplete();
            }, TIMER_DELAY_MS, TimeUnit.MILLISECONDS));
            return;
        }
        Object value;
        try {
            value = callable.call();
        } catch (Throwable e) {
            // Fatal errors are rethrown first; any other error becomes onError unless the observer
            // has disposed in the meantime.
            FatalErrors.throwIfFatal(e);
            if (!subscription.isDisposed()) {
                observer.onError(e);
            }
            return;
        }
        // A disposal during call() suppresses both onNext and onComplete.
        if (!subscription.isDisposed()) {
            observer.onNext(value);
            observer.onComplete();
        }
    }
}
