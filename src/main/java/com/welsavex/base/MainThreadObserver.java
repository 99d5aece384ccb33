/*
 * Moves each upstream event onto the scheduler as a task of its own. Disposal is checked when the
 * task runs, not when it is scheduled, so an event disposed in between is dropped.
 */
package com.welsavex.base;

/**
 * Delivers each event to downstream on the scheduler, in order; nothing is delivered once disposed.
 */
public final class MainThreadObserver implements RsTask, DisposableRef {
    public final RsTask downstream;
    public final TaskScheduler scheduler;
    public final DisposableSlot upstream = new DisposableSlot();

    public MainThreadObserver(RsTask downstream, TaskScheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(DisposableRef d) {
        // The upstream subscription is stored first, then downstream receives this object, so a
        // disposal by downstream reaches upstream.
        DisposableStates.replace(upstream, d);
        downstream.onSubscribe(this);
    }

    @Override
    public void onNext(Object value) {
        scheduler.scheduleDirect(() -> {
            if (!isDisposed()) {
                downstream.onNext(value);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        scheduler.scheduleDirect(() -> {
            if (!isDisposed()) {
                downstream.onError(e);
            }
        });
    }

    @Override
    public void onComplete() {
        scheduler.scheduleDirect(() -> {
            if (!isDisposed()) {
                downstream.onComplete();
            }
        });
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        // The disposal state lives in the upstream slot, so disposing the upstream directly also
        // stops delivery here.
        return upstream.isDisposed();
    }
}
