/*
 * Links two subscriptions: upstream, which carries the data, and scope, whose first event of any
 * kind disposes both. Downstream receives this object as its disposable, and isDisposed reads only
 * the upstream slot.
 */
package com.welsavex.base;

/**
 * Passes events on to downstream until the scope completes; then the upstream is disposed and
 * nothing more arrives.
 */
public final class ScopedObserver implements RsTask, DisposableRef {
    public final AppUtils scope;
    public final RsTask downstream;
    public final DisposableSlot upstream = new DisposableSlot();
    public final DisposableSlot scopeSubscription = new DisposableSlot();

    public ScopedObserver(AppUtils scope, RsTask downstream) {
        this.scope = scope;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(DisposableRef d) {
        // Upstream is stored before subscribing to the scope, so a scope that fires at once finds
        // it and disposes it.
        DisposableStates.replace(upstream, d);
        scope.runSafely(new RsTask() {
            @Override
            public void onSubscribe(DisposableRef d) {
                DisposableStates.replace(scopeSubscription, d);
            }

            @Override
            public void onNext(Object value) {
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                dispose();
            }

            @Override
            public void onComplete() {
                dispose();
            }
        });
        // Downstream is told last; if the scope has already fired, its first isDisposed check
        // returns true.
        downstream.onSubscribe(this);
    }

    @Override
    public void onNext(Object value) {
        if (!isDisposed()) {
            downstream.onNext(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            // The scope subscription is released before the terminal event, so a scope that fires
            // later triggers nothing further.
            scopeSubscription.dispose();
            downstream.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            scopeSubscription.dispose();
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        // Disposes the scope first, then the upstream.
        scopeSubscription.dispose();
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Only upstream counts: after onError or onComplete, which leave upstream alone, this
        // still reports false.
        return upstream.isDisposed();
    }
}
