/*
 * A pass-through observer that also owns two disposable slots. upstream receives the source's
 * handle in onSubscribe, and disposable holds scheduled work. Events are forwarded unchanged, but
 * downstream never receives onSubscribe from here.
 */
package com.welsavex.base;

/**
 * Passes every event on to downstream. Disposing it disposes the source's subscription and the
 * scheduled work kept in disposable.
 */
public class UpstreamObserver implements RsTask, DisposableRef {
    public final RsTask downstream;
    public final DisposableSlot upstream = new DisposableSlot();
    public final DisposableSlot disposable = new DisposableSlot();

    public UpstreamObserver(RsTask downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(DisposableRef d) {
        DisposableStates.replace(upstream, d);
    }

    @Override
    public void onNext(Object value) {
        downstream.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Reflects only the upstream slot, so work held in disposable does not affect the answer.
        return upstream.isDisposed();
    }
}
