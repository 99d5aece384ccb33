/*
 * A source over upstream that, by code, either maps values with StreamOperator.stage or wraps the
 * observer in a ScopedObserver tied to the scope in argument. argument's type must match the code,
 * or the cast in process throws.
 */
package com.welsavex.base;

/**
 * Code 1 maps each value through a StreamFunction; code 0 ends the stream when the scope
 * completes.
 */
public final class WrappedObservable extends AppUtils {
    public final AppUtils upstream;
    public final Object argument;
    public final int code;

    public WrappedObservable(AppUtils upstream, Object argument, int code) {
        this.upstream = upstream;
        this.argument = argument;
        this.code = code;
    }

    @Override
    public void process(RsTask observer) {
        if (code == 1) {
            upstream.runSafely(StreamOperator.stage(observer, (StreamFunction) argument, false));
        } else {
            upstream.runSafely(new ScopedObserver((AppUtils) argument, observer));
        }
    }

    /**
     * Same as runSafely.
     */
    public void subscribe(RsTask observer) {
        runSafely(observer);
    }
}
