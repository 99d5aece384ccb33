/*
 * Filters an upstream source: process subscribes a stage in filter mode through runSafely, and
 * WrappedObservable reuses stage in map mode. A stage keeps the source's handle from onSubscribe
 * so that a failing function can cancel it. It also keeps a done flag so that nothing follows a
 * terminal event.
 */
package com.welsavex.base;

/**
 * Filters a stream: only values that the function answers true for pass (code 25).
 */
public final class StreamOperator extends AppUtils {
    public final AppUtils upstream;
    public final int code;
    public final StreamFunction function;

    public StreamOperator(AppUtils upstream, int code, StreamFunction function) {
        this.upstream = upstream;
        this.code = code;
        this.function = function;
    }

    @Override
    public void process(RsTask observer) {
        upstream.runSafely(stage(observer, function, true));
    }

    /** The scope that ends when the activity reaches the event. */
    public static LifecycleTrigger scopeOf(BaseActivity activity, LifecycleEvent event) {
        return new LifecycleTrigger(activity, event);
    }

    /**
     * An observer that maps each value through the function, or with filter, passes only values
     * that it answers true for. A failing function ends the stream with its error.
     */
    static RsTask stage(RsTask downstream, StreamFunction function, boolean filter) {
        return new RsTask() {
            DisposableRef upstream;
            // Set by the first onError or onComplete; later values and a second terminal event are
            // dropped.
            boolean done;

            @Override
            public void onSubscribe(DisposableRef d) {
                upstream = d;
                downstream.onSubscribe(d);
            }

            @Override
            public void onNext(Object value) {
                if (done) {
                    return;
                }
                Object result;
                try {
                    result = function.apply(value);
                } catch (Throwable e) {
                    // Errors that FatalErrors treats as fatal are rethrown instead of becoming
                    // stream errors.
                    FatalErrors.throwIfFatal(e);
                    // The source is cancelled first so that it stops sending; onError then sets
                    // done.
                    upstream.dispose();
                    onError(e);
                    return;
                }
                if (!filter) {
                    downstream.onNext(result);
                } else if (Boolean.TRUE.equals(result)) {
                    downstream.onNext(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!done) {
                    done = true;
                    downstream.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (!done) {
                    done = true;
                    downstream.onComplete();
                }
            }
        };
    }
}
