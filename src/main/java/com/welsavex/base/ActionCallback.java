/*
 * Swallows every value and completion of a stream and passes only its error to ErrorHooks, so a
 * failure in work nobody waits on is still logged rather than lost.
 */
package com.welsavex.base;

/**
 * Observes work whose result nobody needs: errors go to ErrorHooks.
 */
public final class ActionCallback implements RsTask {
    public final int code;

    public ActionCallback(int code) {
        this.code = code;
    }

    @Override
    public void onSubscribe(DisposableRef d) {
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        ErrorHooks.onError(e);
    }

    @Override
    public void onComplete() {
    }
}
