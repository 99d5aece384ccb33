/*
 * The observer contract shared by all the streams and operators in this package.
 */
package com.welsavex.base;

/**
 * Receives a stream: onSubscribe first, then any number of onNext, then at most one of onError or
 * onComplete.
 */
public interface RsTask {
    void onSubscribe(DisposableRef d);

    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}
