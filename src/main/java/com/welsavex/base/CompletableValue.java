/*
 * Wraps a ValueFunction as a stream with no values; any code other than 0 takes the
 * run-and-complete path.
 */
package com.welsavex.base;

/**
 * A stream with no values. Code 0 subscribes to the stream that the function returns when
 * subscribed; code 2 runs the function and completes, or ends with its error.
 */
public final class CompletableValue extends AppUtils {
    public final int code;
    public final ValueFunction function;

    public CompletableValue(int code, ValueFunction function) {
        this.code = code;
        this.function = function;
    }

    @Override
    public void process(RsTask observer) {
        if (code == 0) {
            ((AppUtils) function.call()).runSafely(observer);
            return;
        }
        DisposableSlot subscription = new DisposableSlot();
        // The observer gets the slot before the call so it can dispose meanwhile; a disposed slot
        // then skips onComplete.
        observer.onSubscribe(subscription);
        try {
            function.call();
        } catch (Throwable e) {
            // Fatal errors are rethrown rather than handed to the observer.
            FatalErrors.throwIfFatal(e);
            observer.onError(e);
            return;
        }
        if (!subscription.isDisposed()) {
            observer.onComplete();
        }
    }
}
