/*
 * A Runnable that subscribes an observer to a source through runSafely, so the subscription
 * happens on whichever thread executes run.
 */
package com.welsavex.base;

/**
 * Subscribes an observer to a source when run. The code and the flag only tell callers apart.
 */
public final class SubscribeRunnable implements Runnable {
    public final int code;
    public final RsTask observer;
    public final AppUtils source;
    public final boolean flag;

    public SubscribeRunnable(int code, RsTask observer, AppUtils source, boolean flag) {
        this.code = code;
        this.observer = observer;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public void run() {
        source.runSafely(observer);
    }
}
