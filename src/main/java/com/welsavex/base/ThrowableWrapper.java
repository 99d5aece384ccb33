/*
 * Carries an error as a plain value. The tests show AppUtils.throwIfFailure rethrowing it.
 */
package com.welsavex.base;

/**
 * A failed result: holds the error in place of a value.
 */
public final class ThrowableWrapper {
    public final Throwable error;

    public ThrowableWrapper(Throwable error) {
        this.error = error;
    }
}
