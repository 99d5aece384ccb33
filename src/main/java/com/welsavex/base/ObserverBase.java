/*
 * Adapts RsTask to a single-value style: every onNext goes to onSuccess, onComplete does nothing,
 * and onError is left to subclasses.
 */
package com.welsavex.base;

/**
 * Observes a stream of one value: onSuccess receives it.
 */
public abstract class ObserverBase implements RsTask {
    @Override
    public abstract void onSubscribe(DisposableRef d);

    public abstract void onSuccess(Object value);

    @Override
    public void onNext(Object value) {
        onSuccess(value);
    }

    @Override
    public void onComplete() {
    }
}
